package com.peltemex.module.bridge;

/**
 * 标记接口
 */
public interface Marker2 {
}

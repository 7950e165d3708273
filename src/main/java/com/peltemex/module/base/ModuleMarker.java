package com.peltemex.module.base;

/**
 * 模块标记接口
 */
public interface ModuleMarker {
}

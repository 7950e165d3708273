package com.hb.module.core.entity.user;

/**
 * 标记接口
 */
public interface UserEntityMarker {

}

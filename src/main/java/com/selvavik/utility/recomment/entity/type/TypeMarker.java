package com.selvavik.utility.recomment.entity.type;

/**
 * 标记接口，用于标识item的类型
 */

public interface   TypeMarker {
}

/*
 * Names the vendor push service, Xiaomi or Huawei, that issued a token.
 */
package com.selvavik.pushtask.tool;

public enum PlatFormType {

    MI_SYSTEM, //小米平台
    HW_SYSTEM; //华为平台

}

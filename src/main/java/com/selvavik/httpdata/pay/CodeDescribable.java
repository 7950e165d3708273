/*
 * Contract for objects that expose an int code and a description string.
 */
package com.selvavik.httpdata.pay;

public interface CodeDescribable
{
    int getCode();
    String getDesc();
}

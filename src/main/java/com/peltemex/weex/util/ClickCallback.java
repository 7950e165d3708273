/*
 * Callback that reports a click, carrying a string naming its type.
 */
package com.peltemex.weex.util;

public interface ClickCallback {
    void onClick(String type);
}

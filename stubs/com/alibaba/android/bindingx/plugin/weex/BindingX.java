// Stand-in for Alibaba BindingX's Weex plugin (com.alibaba.android.bindingx, not served; it binds JS expressions
// to native animations, and no JS runs here): registration does nothing.
package com.alibaba.android.bindingx.plugin.weex;

public final class BindingX {
    private BindingX() {
    }

    public static void register() {
    }
}

// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): holder of a lazily created component.
package com.taobao.weex.ui;

public interface IFComponentHolder {
}

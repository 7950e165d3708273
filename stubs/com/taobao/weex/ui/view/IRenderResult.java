// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): a view that knows its component.
package com.taobao.weex.ui.view;

import com.taobao.weex.ui.component.WXComponent;

public interface IRenderResult<T extends WXComponent> {
    T getComponent();
}

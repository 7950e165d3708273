// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): the data a component is created from.
package com.taobao.weex.ui.action;

public class BasicComponentData {
    public final String mRef;
    public final String mComponentType;
    public final String mParentRef;

    public BasicComponentData(String ref, String componentType, String parentRef) {
        this.mRef = ref;
        this.mComponentType = componentType;
        this.mParentRef = parentRef;
    }
}

// Stand-in for the Weex SDK (com.taobao.weex, not served; its JS renderer cannot run on the JVM): the edit view of input components.
package com.taobao.weex.ui.view;

import android.content.Context;
import android.widget.EditText;

public class WXEditText extends EditText {
    public WXEditText(Context context) {
        super(context);
    }
}

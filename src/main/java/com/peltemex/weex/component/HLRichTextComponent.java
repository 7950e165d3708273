/*
 * Renders the Weex "text" prop as rich text in a native TextView and reports link taps back to
 * JavaScript. The markup is converted by CustomHtml in its WEEX mode, and each tap on a link calls
 * the supplied ClickCallback, which fires an "onclick" event carrying the tapped URL under
 * "value". The constructors only forward to WXComponent.
 */
package com.peltemex.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.peltemex.weex.util.ClickCallback;
import com.peltemex.weex.util.CustomHtml;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

@Component(lazyload = false)
public class HLRichTextComponent extends WXComponent<TextView> {

    @WXComponentProp(name = "text")
    public  void setData(String text){
        TextView textView = getHostView();
        // A transparent highlight color hides the background the TextView would otherwise paint
        // over a link while it is pressed.
        textView.setHighlightColor(textView.getContext().getResources().getColor(android.R.color.transparent));
        // The whole content is replaced on each update, so the spans and the click callback built
        // for the previous text are discarded.
        textView.setText(CustomHtml.fromHtml(text, CustomHtml.Type.WEEX, new ClickCallback() {
            @Override
            public void onClick(String url) {
                Map<String, Object> params = new HashMap<>();
                params.put("value", url);
                // Each tap becomes a JavaScript "onclick" event; for a link to "a.html" the
                // payload is {value: "a.html"}.
                HLRichTextComponent.this.fireEvent("onclick", params);

            }
        }));
    }

    public HLRichTextComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public HLRichTextComponent(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, instanceId, isLazy, basicComponentData);
    }

    public HLRichTextComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, isLazy, basicComponentData);
    }

    public HLRichTextComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * Takes its arguments in a different order but forwards them to the same super constructor as
     * the one that takes isLazy before the data.
     */
    public HLRichTextComponent(WXSDKInstance instance, BasicComponentData basicComponentData, WXVContainer parent, boolean isLazy) {
        super(instance, parent, isLazy, basicComponentData);
    }

    @Override
    protected TextView initComponentHostView(@NonNull Context context)
    {
        TextView view=new TextView(context);
        // LinkMovementMethod routes touches on clickable spans to their handlers; without it the
        // links built in setData would not respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());

        return view;
    }
}

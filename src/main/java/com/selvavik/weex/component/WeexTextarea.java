/*
 * Provides a multi-line Weex text input that reports each text change through a "number" event
 * carrying the value and its length. At construction it registers a global-layout listener on the
 * activity's decor view that compares the visible window height with the full height. On each
 * change between keyboard shown and hidden, the listener fires a "keyboard" event with the height
 * scaled to a 750-unit screen width. destroy removes that listener. The last measured keyboard
 * height is kept in a static field shared by all instances.
 */
package com.selvavik.weex.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.EditText;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.AbstractEditComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXEditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class WeexTextarea extends AbstractEditComponent {
    private static final String MAX_LENGTH = "maxlength";
    private static final String PLACE_HOLDER = "placeholder";
    private static final String VALUE = "value";
    /**
     * Pixel height from the most recent keyboard showing, shared across instances. It is written
     * only when the keyboard appears, not reset to 0 when it hides.
     */
    public static float keyboardHeight = 0;

    /**
     * The visibility seen at the previous layout pass; events fire only when the new state
     * differs. It starts false, so a first pass with the keyboard hidden sends nothing.
     */
    boolean isVisiableForLast = false;
    /**
     * Kept in a field so destroy can unregister the same listener instance.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;
    private String value = "";
    Activity currentActivity = null;

    public WeexTextarea(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, isLazy, basicComponentData);
        // The instance context must be an Activity, or the cast throws. The listener is registered
        // here, before the host view is created.
        currentActivity = (Activity) instance.getContext();
        addOnSoftKeyBoardVisibleListener();
    }



    @Override
    protected WXEditText initComponentHostView(@NonNull Context context) {
        WXEditText editText = new WXEditText(context);
        final WXEditText finalEditText = editText;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            // Fires on every change, including programmatic ones. For example, clearinput sends
            // value "" and length 0. The length is String.length, so it counts UTF-16 code units.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Map<String, Object> map = new HashMap<>();
                map.put("value", finalEditText.getText().toString());

                map.put("length",  finalEditText.getText().toString().length());

                fireEvent("number", map);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        editText.addTextChangedListener(watcher);
        return editText;


    }

    private String percent(double p1, double p2) {
        double p3 = p1 / p2;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(p3 * 100);
    }

    /**
     * The multi-line input type, no single-line mode and wrapping are applied here, so they take
     * effect whenever the placeholder property is set.
     */
    @Override
    @WXComponentProp(name = PLACE_HOLDER)
    public void setPlaceholder(String value) {
        EditText editText = getHostView();
        editText.setHint(value);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
    }

    /**
     * setFilters replaces every filter already on the view with this one length limit. A
     * non-numeric value such as "ten" is logged and leaves the filters as they were.
     */
    @WXComponentProp(name = MAX_LENGTH)
    public void setMaxLength(String maxLength) {
        WXEditText editText = getHostView();
        try {
            int max = Integer.parseInt(maxLength);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        } catch (NumberFormatException e) {
            LoggerTool.e("WeexTextarea", e.getMessage());
        }
    }

    /**
     * Keeps a copy in the value field before the base class applies the value to the view.
     */
    @Override
    @WXComponentProp(name = VALUE)
    public void setValue(String value) {
        this.value = value;
        super.setValue(value);
    }

    /**
     * Sets the window to keep the keyboard hidden, then calls the public
     * setShowSoftInputOnFocus(false) on the host view through reflection. If the reflective call
     * fails, the stack trace is printed and only the window mode change remains.
     */
    public void hideSoftKeyBoard() {
        currentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(getHostView(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft input through DensityUtils on the host view instead of the base blur
     * behavior.
     */
    @Override
    @JSMethod
    public void blur() {
        DensityUtils.hideSoftInput(getHostView());
    }

    @JSMethod
    public void clearinput() {
        EditText editText = getHostView();
        editText.setText("");
    }

    /**
     * The listener is removed from the decor view before base teardown and the field is cleared,
     * so a second destroy call skips the removal.
     */
    @Override
    public void destroy() {
        if (currentActivity != null && onGlobalLayoutListener != null) {
            currentActivity.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }
        super.destroy();
    }

    /**
     * Watches the window's visible frame and fires a "keyboard" event when the soft keyboard shows or hides.
     */
    public void addOnSoftKeyBoardVisibleListener() {
        // Without an activity no listener is registered, so no "keyboard" events are sent.
        if (currentActivity == null)
            return;
        final View decorView = currentActivity.getWindow().getDecorView();
        onGlobalLayoutListener = new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);

                //计算出可见屏幕的高度
                float displayHight = r.bottom - r.top;
                //获得屏幕整体的高度
                float hight = decorView.getHeight();

                //获取看到的高度和整体的高度的比例，来判断软键盘是显示还是隐藏
                boolean visible = ((double) displayHight / hight) < 0.8;
                // statusBarHeight stays 0 when the reflective lookup below fails, and the keyboard
                // height then includes the status bar.
                int statusBarHeight = 0;
                float screenWidth = (float) DensityUtils.getScreenWidth(currentActivity);
                try {
                    // Reads the platform's internal status_bar_height resource id through
                    // reflection, then resolves it to pixels with this component's resources.
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int status_bar_height = Integer.parseInt(field.get(o).toString());
                    statusBarHeight = getContext().getResources().getDimensionPixelSize(status_bar_height);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                // Keyboard just hidden: the event reports height 0, while the static
                // keyboardHeight keeps its last value.
                if (!visible && visible != isVisiableForLast) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("height", 0);
                    fireEvent("keyboard", map);
                }
                // Keyboard just shown: for example, a decor height of 2340 and a visible frame of
                // 1400 give a ratio of 0.598, which is below 0.8. With a status bar of 80, the
                // keyboard height is 2340 - 1400 - 80 = 860 pixels. On a screen 1080 wide, the
                // event reports 860 / 1080 * 750 ≈ 597.2.
                if (visible && visible != isVisiableForLast) {
                    keyboardHeight = hight - displayHight - statusBarHeight;
                    Map<String, Object> map = new HashMap<>();
                    // When the decor height is 0 no event is sent, though keyboardHeight has
                    // already been updated.
                    if (hight != 0) {
                        map.put("height", keyboardHeight / screenWidth * 750);
                        fireEvent("keyboard", map);
                    }
                }
                // Stored after both checks so the next layout pass compares against this state.
                isVisiableForLast = visible;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }
}

/*
 * Turns the bracketed policy titles in an inflated text view into tappable blue links, and passes
 * two button taps to a listener as an integer code. At construction, initView inflates the layout
 * and reads the text already set on the text view. applyProtocolLinks then wraps each title
 * occurrence in a LinkSpan whose click opens the URL mapped to that title. The title-to-URL table
 * is a static array, so its URLs are read once when the class is first initialized, and later
 * config changes do not reach the view.
 */
package com.selvavik.hb.utility.protocol.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.config.FlightCommonConfigManager;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.widget.edit.span.ViewClickableSpan;

/**
 * 展示用户协议与隐私政策链接的视图
 */
public class UserProtocolView extends LinearLayout implements View.OnClickListener {

    /**
     * Each row is a title and the URL it opens. The leading 《 keeps 《隐私政策》 from matching inside
     * 《儿童隐私政策》, so the two links never overlap.
     */
    private static final String[][] protocolLinks = {
            new String[]{"《隐私政策》", FlightCommonConfigManager.getInstance().getConfig().getPrivacyPolicy()},
            new String[]{"《服务协议》", FlightCommonConfigManager.getInstance().getAgreementUrl()},
            new String[]{"《儿童隐私政策》", AppContext.getContext().getString(2131624165)},
    };

    // UI references.
    private TextView textView;

    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnButtonClickListener listener;

    public UserProtocolView(Context context) {
        this(context, null);
    }

    public UserProtocolView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProtocolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View root = LinearLayout.inflate(getContext(), 2131427765, this);
        textView = root.findViewById(2131297951);
        // Without LinkMovementMethod the ClickableSpan links would still draw but would ignore
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Must run after findViewById, because it rewrites whatever text the inflated layout gave
        // the text view.
        applyProtocolLinks();

        root.findViewById(2131297798).setOnClickListener(this);
        root.findViewById(2131297818).setOnClickListener(this);
    }

    private void applyProtocolLinks() {
        String text = textView.getText().toString();
        SpannableString span = new SpannableString(text);
        for (String[] pair : protocolLinks) {
            // indexOf returns -1 when a title is absent, so a missing title simply gets no span.
            int pos = text.indexOf(pair[0]);
            while (pos != -1) {
                span.setSpan(new LinkSpan(pair[1]), pos, pos + pair[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes right after the previous match, so every occurrence is
                // linked; for "《服务协议》及《服务协议》" both copies get spans.
                pos = text.indexOf(pair[0], pos + pair[0].length());
            }
        }
        textView.setText(span);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This button reports 1 and the other button reports 0; no other view ids are handled.
            case 2131297798: {
                if (listener != null) {
                    listener.onProtocolAction(1);
                }
                break;
            }
            case 2131297818: {
                if (listener != null) {
                    listener.onProtocolAction(0);
                }
                break;
            }
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onProtocolAction(int which);
    }

    /**
     * Non-static, so the click can use the enclosing view's context when opening the URL.
     */
    class LinkSpan extends ViewClickableSpan {
        public LinkSpan(final String url) {
            super(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppInstallUtil.openUrl(getContext(), url);
                }
            });
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after super, so the span keeps the base link styling and only its color becomes
            // the fixed blue.
            ds.setColor(Color.parseColor("#0078FF"));
        }
    }
}

/*
 * Shows an agreement checkbox and a link. Checking the box reports the new state to an optional
 * listener. Tapping the link reads a route string from resources and passes it, with the current
 * context, to the module manager. isAgreed reads the checkbox directly, so it returns the current
 * state even when no listener is set.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.peltemex.module.ModuleManager;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

/**
 * 编辑银行卡安全协议
 */

public class EditBankCard_SecurityAgreement extends
        LinearLayoutControlWrapView {
    private AgreeChangeListener agreeListener;
    private CheckBox agreeCheckBox;
    private View agreementLink;

    public EditBankCard_SecurityAgreement(Context context,
                                          AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断是否同意安全协议
     */
    public boolean isAgreed() {
        return agreeCheckBox.isChecked();
    }

    public void initViews() {
        agreeCheckBox = ((CheckBox) findViewById(R.id.agreeSecurity));
        agreeCheckBox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        // With no listener set, the state is kept only in the checkbox and read
                        // through isAgreed.
                        if (agreeListener != null)
                            agreeListener.onAgreeChanged(checked);

                    }
                });
        agreementLink = findViewById(R.id.agreementLink);
        agreementLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The route is read on each tap rather than cached.
                String link = getContext().getResources().getString(R.string.route_agreement_bankcard);
                ModuleManager.getInstance().canHandleScheme(
                        link, getContext());
            }
        });
    }

    public AgreeChangeListener getOnAgreeChangeListener() {
        return agreeListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Inflating must come first, because initViews finds the checkbox and link by id.
        inflater.inflate(R.layout.edit_bankcard_security_agreement, this);
        initViews();
    }

    public void setOnAgreeChangeListener(
            AgreeChangeListener listener) {
        agreeListener = listener;
    }

    /**
     * 同意安全协议的改变监听
     */
    public static abstract interface AgreeChangeListener {
        public abstract void onAgreeChanged(
                boolean agreed);
    }
}

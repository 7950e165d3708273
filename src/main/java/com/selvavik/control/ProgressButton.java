/*
 * A horizontal layout showing a title with either a progress bar or an amount view beside it. The
 * stored button text and loading prompt are what showIdle and showLoading put back in the title,
 * while setLabel and showAmount write the title directly without changing them. XML attributes can
 * set the initial text, the title size and the prompt.
 */
package com.selvavik.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.peltemex.widget.text.MoneyView;
import com.selvavik.hltmc.R;

/**
 * 这个button有两种状态, loading/idle<br>
 * 文本和loading提示内容可以通过xml配置及动态调用方法切换<br/>
 * 动态设置文本调用setButtonText, 设置loading提示内容调用setLoadingPrompt，设置label(当前显示的标题)调用setLabel<br/>
 * 通过调用showLoading, showIdle显示loading状态或idle状态
 */
public class ProgressButton extends LinearLayoutControlWrapView {
    private TextView titleView;
    private ProgressBar progressBar;
    private MoneyView amountView;
    private String buttonText;
    private String loadingPrompt;

    public ProgressButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the constructor stops here, so nothing is inflated and the view
        // fields stay null.
        if (isInEditMode()) {
            return;
        }
        setOrientation(HORIZONTAL);
        inflater.inflate(R.layout.hb_control_progress_button, this);
        setGravity(Gravity.CENTER);

        bindViews();

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        try {
            // index 0: button text
            String title = attributes.getString(0);
            // An empty or missing value leaves buttonText null, and the layout's own title text
            // shows until showIdle is called.
            if (!TextUtils.isEmpty(title)) {
                buttonText = title;
                titleView.setText(title);
            }

            // index 1: title size
            if (attributes.hasValue(1)) {
                float size = attributes.getFloat(1, 15.0f);
                // Applied in dip units, so a value of 15 means 15 dip.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            }

            // index 2: loading prompt
            if (attributes.hasValue(2)) {
                loadingPrompt = attributes.getString(2);
            }
        } catch (Exception ignored) {

        } finally {
            // recycle runs even if reading an attribute throws, and such exceptions are dropped.
            attributes.recycle();
        }
    }

    /**
     * Does not touch the progress bar, so calling it during loading leaves the spinner showing.
     */
    public void showAmount(String text, float amount) {
        titleView.setText(text);
        amountView.setAmount(amount);
        amountView.setVisibility(VISIBLE);
    }

    @Override
    public void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        titleView = (TextView) findViewById(R.id.txtTitle);
        amountView = (MoneyView) findViewById(R.id.txtMoney);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        amountView.setVisibility(View.GONE);
        // With no prompt configured, loadingPrompt is null and the title is cleared.
        titleView.setText(loadingPrompt);
    }

    public void showIdle() {
        progressBar.setVisibility(View.GONE);
        amountView.setVisibility(View.GONE);
        titleView.setText(buttonText);
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getLoadingPrompt() {
        return loadingPrompt;
    }

    /**
     * Only stores the text, and the title changes at the next showIdle. setLoadingPrompt likewise
     * waits for showLoading.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setLabel(String label) {
        titleView.setText(label);
        // Hides the amount but leaves the progress bar as it was.
        amountView.setVisibility(View.GONE);
    }

    public void setLoadingPrompt(String loadingPrompt) {
        this.loadingPrompt = loadingPrompt;
    }


}

/*
 * Compound view that shows an amount as prefix, integer part, point and fractional part, each in
 * its own inflated TextView with its own size and color. The text comes from the money_text
 * attribute, setMoneyText or setAmount. splitAmount cuts it at the first '.' into yuanText and
 * centText, optionally grouping the integer digits, and updateViews then pushes the current fields
 * into the child views. Defaults for sizes, paddings, colors, prefix and amount are set before the
 * attributes are read and act as fallbacks.
 */
package com.peltemex.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.widget.R;

import java.text.NumberFormat;
import java.util.Locale;

public class MoneyView extends LinearLayout {
    TextView prefixView;
    TextView yuanView;
    TextView pointView;
    TextView centView;
    private String moneyText = "0.00";
    private int moneyColor = Color.parseColor("#F02828");
    private int prefixColor = Color.parseColor("#F02828");
    private int yuanSize;
    private int centSize;
    private int prefixSize;
    private int prefixPadding;
    private int pointPaddingLeft;
    private int pointPaddingRight;
    private String prefixText;
    private boolean bold;
    private String centText;
    private String yuanText;
    private boolean grouping;

    public MoneyView(Context context) {
        this(context, null);
    }

    public MoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // These defaults are passed to the attribute reads below as fallbacks, e.g. 18 sp for the
        // integer part.
        yuanSize = spToPx(18);
        centSize = spToPx(14);
        prefixSize = spToPx(12);
        prefixPadding = dipToPx(4);
        pointPaddingLeft = dipToPx(3);
        pointPaddingRight = dipToPx(4);
        bold = false;

        // Inflated before the attributes are read, because updateViews looks the child views up by
        // id.
        LayoutInflater.from(getContext()).inflate(R.layout.hl_money_view, this);
        setOrientation(HORIZONTAL);
        readAttributes(context, attrs, defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .MoneyView, defStyle, 0);
        // getString returns null when the attribute is absent; the empty check below replaces it.
        moneyText = a.getString(R.styleable.MoneyView_money_text);
        moneyColor = a.getColor(R.styleable.MoneyView_money_color, moneyColor);

        yuanSize = a.getDimensionPixelSize(R.styleable.MoneyView_yuan_size, yuanSize);
        centSize = a.getDimensionPixelSize(R.styleable.MoneyView_cent_size, centSize);

        prefixText = a.getString(R.styleable.MoneyView_prefix_text);
        prefixSize = a.getDimensionPixelSize(R.styleable.MoneyView_prefix_size, prefixSize);
        prefixColor = a.getColor(R.styleable.MoneyView_prefix_color, prefixColor);

        prefixPadding = a.getDimensionPixelSize(R.styleable.MoneyView_prefix_padding, prefixPadding);
        pointPaddingLeft = a.getDimensionPixelSize(R.styleable.MoneyView_point_padding_left, pointPaddingLeft);
        pointPaddingRight = a.getDimensionPixelSize(R.styleable.MoneyView_point_padding_right, pointPaddingRight);

        grouping = a.getBoolean(R.styleable.MoneyView_grouping, false);
        bold = a.getBoolean(R.styleable.MoneyView_money_isBold, false);

        a.recycle();

        // A missing prefix falls back to ¥ and a missing amount to 0.00, so a fresh view shows ¥ 0
        // . 00.
        if (TextUtils.isEmpty(prefixText)) {
            prefixText = "¥";
        }
        if (TextUtils.isEmpty(moneyText)) {
            moneyText = "0.00";
        }

        splitAmount();

        updateViews();
    }

    private void splitAmount() {
        // Empty text returns early, leaving yuanText and centText at their previous values.
        if (TextUtils.isEmpty(moneyText)) {
            return;
        }

        // Without a '.', the index becomes the length, so the whole text is the integer part and
        // centText ends up empty: "1234.5" splits into "1234" and "5", and "1234" into "1234" and
        // "".
        int index = moneyText.indexOf(".");
        if (!moneyText.contains(".")) {
            index = moneyText.length();
        }

        yuanText = moneyText.substring(0, index);
        if (grouping) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            // Uses the default locale's grouping, e.g. 1234567 becomes 1,234,567 in an English
            // locale. It throws NumberFormatException if the integer part is not a plain long,
            // such as the "" that ".5" gives.
            yuanText = numberFormat.format(Long.valueOf(yuanText));
        }
        // no decimal point means there is no cent part
        centText = index < moneyText.length() ? moneyText.substring(index + 1, moneyText.length()) : "";
    }

    public String getMoneyText() {
        return moneyText;
    }

    public void setAmount(float amount) {
        // Exceptions from formatting, splitting or updating are caught and ignored, so setAmount
        // returns normally either way.
        try {
            // Locale.US keeps '.' as the separator that splitAmount looks for and always gives two
            // fractional digits, e.g. 3.5f becomes "3.50".
            moneyText = String.format(Locale.US, "%.2f", amount);
            splitAmount();
            updateViews();
        } catch (Exception e) {

        }
    }

    public void setGroupingUsed(boolean grouping) {
        // Only stored; it takes effect at the next setAmount or setMoneyText, when splitAmount
        // runs.
        this.grouping = grouping;
    }

    public void setMoneyText(String moneyText) {
        // Null is stored as "", which splitAmount skips.
        this.moneyText = moneyText == null ? "" : moneyText;
        splitAmount();
        updateViews();
    }

    public void setTextColor(@ColorInt int color) {
        this.moneyColor = this.prefixColor = color;
        updateViews();
    }

    /**
     * Looks the children up on each call, and hides empty parts so their space collapses.
     */
    private void updateViews() {
        prefixView = ((TextView) findViewById(R.id.tv_prefix));
        yuanView = ((TextView) findViewById(R.id.tv_yuan));
        pointView = (TextView) findViewById(R.id.tv_point);
        centView = ((TextView) findViewById(R.id.tv_cent));
        if (TextUtils.isEmpty(prefixText)) {
            prefixView.setVisibility(GONE);
        } else {
            prefixView.setVisibility(VISIBLE);
            prefixView.setText(prefixText);
            prefixView.setTextSize(TypedValue.COMPLEX_UNIT_PX, prefixSize);
            prefixView.setTextColor(prefixColor);
        }


        if (TextUtils.isEmpty(yuanText)) {
            yuanView.setVisibility(GONE);
        } else {
            yuanView.setVisibility(VISIBLE);
            yuanView.setText(yuanText);
            yuanView.setTextColor(moneyColor);
            yuanView.setTextSize(TypedValue.COMPLEX_UNIT_PX, yuanSize);
        }


        if (TextUtils.isEmpty(centText)) {
            centView.setVisibility(GONE);
        } else {
            centView.setVisibility(VISIBLE);
            centView.setText(centText);
            centView.setTextColor(moneyColor);
            centView.setTextSize(TypedValue.COMPLEX_UNIT_PX, centSize);
        }

        // The point only gets color and weight here; its text and visibility come from the layout.
        pointView.setTextColor(moneyColor);
        // Bold is applied only when the attribute is set and is never removed here.
        if (bold) {
            prefixView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            yuanView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            centView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            pointView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    private int spToPx(int sp) {
        // The cast truncates, e.g. 13.5 px becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


    private int dipToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before the cast to round, e.g. 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }
}

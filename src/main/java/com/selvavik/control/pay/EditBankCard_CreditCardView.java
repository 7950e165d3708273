/*
 * Lets the user pick a card expiry month and year on two wheels inside a dialog, and reads a CVV2
 * value from a child view. initDateItems builds the wheel entries and initDatePicker wires the
 * picker view. The picker's confirm button copies the chosen entries into expireMonth and
 * expireYear, shows them as MM/YY and notifies the listener. loadCardInfo fills the same two
 * fields from saved card data, and callers read them back through the getters and isValid.
 */
package com.selvavik.control.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.PayNameValuePair;
import com.selvavik.wheel.widget.CustomWheelView;
import com.selvavik.wheel.widget.OnWheelChangedListener;
import com.selvavik.wheel.widget.WheelView;
import com.selvavik.wheel.widget.adapters.ArrayWheelAdapter;
import com.selvavik.wheel.widget.adapters.WheelAdapter;

import java.util.ArrayList;
import java.util.Date;
import com.selvavik.hltmc.R;

/**
 * 编辑信用卡信息界面，有效期和CVV2控件
 */

public class EditBankCard_CreditCardView extends
        LinearLayoutControlWrapView implements PromptMarker {
    /**
     * Both wheels sit inside datePickerView, not in this view's own layout, so they are looked up
     * on that view in initDatePicker.
     */
    private CustomWheelView yearWheel;
    private CustomWheelView monthWheel;
    /**
     * Twelve entries starting at the current year. Each label carries a suffix character and each
     * value holds the plain four-digit year.
     */
    private PayNameValuePair[] yearItems;
    private ArrayList<PayNameValuePair> monthItems;
    private View datePickerView;
    private View expireDateButton;
    private TextView expireDateText;
    private EditBankCard_CreditCardCvv2View cvv2View;
    private Dialog pickerDialog;
    private ExpireDateListener expireDateListener;
    /**
     * Two-digit month such as "03", set by the picker's confirm button or by loadCardInfo; it
     * stays null until one of them runs.
     */
    private String expireMonth;
    /**
     * Full year string taken from the wheel entry (four digits) or from the card info;
     * getExpireYear and the date text use only its last two characters.
     */
    private String expireYear;

    public EditBankCard_CreditCardView(Context context,
                                       AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取卡的CVV2信息
     */
    public String getCVV2Code() {
        // cvv2View is assigned only in initCvv2View, so this needs onFinishInflate to have run
        // first.
        return cvv2View.getCvv2Code();
    }

    /**
     * 获取卡的失效月
     */
    public String getExpireMonth() {
        return expireMonth;
    }

    /**
     * 获取卡的失效年
     */
    public String getExpireYear() {
        // Returns the last two characters, so "2031" gives "31"; null or empty gives null.
        if (!TextUtils.isEmpty(expireYear))
            return expireYear.substring(expireYear.length() - 2,
                    expireYear.length());
        return null;
    }

    public ExpireDateListener getOnExpireDateChangeListener() {
        return expireDateListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must be inflated before initViews, because initViews finds every child by id.
        this.inflater.inflate(R.layout.edit_bankcard_credit_card, this);
        initViews();
    }

    public void setOnExpireDateChangeListener(ExpireDateListener listener) {
        expireDateListener = listener;
    }

    private void initCvv2View() {
        cvv2View = ((EditBankCard_CreditCardCvv2View) findViewById(R.id.creditCvv2Number));
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        // yearItems and monthItems must already be filled by initialize through initDateItems, or the
        // adapters below get null.
        this.expireDateButton = findViewById(R.id.creditCardExpiredDate);
        this.expireDateText = ((TextView) findViewById(R.id.creditCardExpiredDateText));
        this.expireDateButton
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Dismissing the previous dialog first keeps repeated taps from stacking
                        // dialogs; every dialog reuses the same datePickerView.
                        if (pickerDialog != null)
                            pickerDialog.dismiss();
                        pickerDialog = DialogUtils.createPlainDialog(
                                EditBankCard_CreditCardView.this.getContext(),
                                EditBankCard_CreditCardView.this.datePickerView);
                        if (pickerDialog == null)
                            return;
                        pickerDialog.show();
                    }
                });
        // Inflated with no parent so it can serve as dialog content. The click listener above
        // reads this field only when tapped, so assigning it afterwards is fine.
        this.datePickerView = ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.edit_bankcard_credit_date_picker, null);
        ((Button) this.datePickerView.findViewById(R.id.celctI_Diog_Confirm))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (pickerDialog != null)
                            pickerDialog.dismiss();
                        // The casts hold because both wheels were given PayNameValuePair arrays
                        // through setSource.
                        expireMonth = ((PayNameValuePair) monthWheel
                                .getCurrentDataItem()).getValue();
                        expireYear = ((PayNameValuePair) yearWheel
                                .getCurrentDataItem()).getValue();
                        // Example: month "03" and year "2031" give the text "03/31".
                        StringBuilder localStringBuilder = new StringBuilder(
                                expireMonth).append("/").append(
                                expireYear.substring(expireYear.length() - 2,
                                        expireYear.length()));
                        expireDateText.setText(localStringBuilder.toString());
                        // The listener receives the full year, not the two-digit form, with year
                        // before month.
                        if (expireDateListener != null)
                            expireDateListener.onExpireDateChanged(expireYear,
                                    expireMonth);
                    }
                });
        ((Button) this.datePickerView.findViewById(R.id.celctI_Diog_Canel))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        if (pickerDialog != null)
                            pickerDialog.dismiss();
                    }
                });
        // The adapter and setSource share the same array, so a wheel index maps to the same entry
        // in both.
        WheelAdapter localArrayWheelAdapter1 = new ArrayWheelAdapter<PayNameValuePair>(
                getContext(), yearItems);
        localArrayWheelAdapter1.setTextSize(18);
        yearWheel = ((CustomWheelView) this.datePickerView.findViewById(R.id.year));
        yearWheel.setSource(yearItems);
        monthWheel = ((CustomWheelView) this.datePickerView.findViewById(R.id.month));
        yearWheel.setViewAdapter(localArrayWheelAdapter1);
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wv, int oldValue,
                         int newValue) {

            }
        });
        // Both wheels start on their first entry, which is the current year and month "01".
        yearWheel.setCurrentItem(0, false);
        monthWheel.setSource(monthItems.toArray(new PayNameValuePair[monthItems.size()]));
        WheelAdapter localArrayWheelAdapter2 = new ArrayWheelAdapter<PayNameValuePair>(
                getContext(), monthItems.toArray(new PayNameValuePair[monthItems.size()]));
        localArrayWheelAdapter2.setTextSize(18);
        monthWheel.setViewAdapter(localArrayWheelAdapter2);
        monthWheel.setCurrentItem(0);
    }

    /**
     * 初始化日期元素
     */
    private void initDateItems() {
        // Date.getYear counts years since 1900, so adding 1900 gives the calendar year.
        int year = new Date().getYear() + 1900;
        yearItems = new PayNameValuePair[12];
        for (int i = 0; i < 12; i++) {
            int tmp = i + year;
            yearItems[i] = new PayNameValuePair(
                    tmp + "年",
                    String.valueOf(tmp));
        }
        monthItems = new ArrayList<PayNameValuePair>();
        for (int i = 1; i <= 12; i++) {
            // The format zero-pads to two digits, so 3 becomes "03". The label adds a suffix and
            // the value keeps only the digits.
            monthItems.add(new PayNameValuePair(
                    String.format("%1$02d", i) + "月",
                    String.format("%1$02d", i)));

        }
    }

    public void initViews() {
        initDatePicker();
        initCvv2View();
    }

    public boolean isValid() {
        // Needs a year, chosen or loaded, and a CVV2 the child view accepts; the month is not
        // checked here.
        if ((TextUtils.isEmpty(expireYear))
                || (!cvv2View.isCvv2Valid()))
            return false;
        return true;
    }

    public void loadCardInfo(CardInfo cardInfo) {
        expireYear = cardInfo.getExpireYear();
        expireMonth = cardInfo.getExpireMonth();
        // The text is set only when both parts are present. A year that is too short throws inside
        // the try, so the text stays unchanged, but the fields still keep the loaded values.
        if ((!TextUtils.isEmpty(expireMonth))
                && (!TextUtils.isEmpty(expireYear)))
            try {
                StringBuilder localStringBuilder = new StringBuilder(
                        expireMonth).append("/").append(
                        expireYear.substring(expireYear.length() - 2,
                                expireYear.length()));
                this.expireDateText.setText(localStringBuilder.toString());
            } catch (Exception localException) {
            }
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Builds the wheel entries after the base setup has run.
        initDateItems();
    }

    /**
     * 添加文本监听
     */
    public void addTextWatcher(TextWatcher watcher) {
        // One watcher covers both the CVV2 input and the expiry text. It also fires when the
        // confirm button or loadCardInfo sets the date text.
        cvv2View.addTextWatcher(watcher);
        expireDateText.addTextChangedListener(watcher);
    }

    /**
     * 过期时间监听
     */
    public static abstract interface ExpireDateListener {
        /**
         * year is the full value as held in expireYear; month is the two-digit string.
         */
        public abstract void onExpireDateChanged(
                String year, String month);
    }
}

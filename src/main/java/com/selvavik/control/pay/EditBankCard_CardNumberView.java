/*
 * Shows a card's number in a credit-card text view that this layout inflates into itself when its
 * own inflation finishes. onFinishInflate looks that text view up, so bindCard must only be called
 * afterwards; it sets the filled flag before the number text.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.util.AttributeSet;

import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.peltemex.widget.text.CreditCardTextView;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.hltmc.R;

public class EditBankCard_CardNumberView extends LinearLayoutControlWrapView {
	private CreditCardTextView cardNumberText;

	public EditBankCard_CardNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* 绑定卡号 */
	public void bindCard(CardInfo cardInfo, boolean filled) {
		cardNumberText.setFilled(filled);
		cardNumberText.setText(cardInfo.getCardNumber());
	}

	public void initViews() {
		cardNumberText = (CreditCardTextView)findViewById(R.id.text_credit_card_number);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		inflater.inflate(R.layout.edit_bankcard_cardnumber, this);
		initViews();
	}
}

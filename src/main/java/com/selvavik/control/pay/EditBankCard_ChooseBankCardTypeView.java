/*
 * Lets the user pick a bank and a card type for a card being edited. bindCardInfo is the entry
 * point: it stores the card's bank and type, applies the editable state, fills in defaults, finds
 * the bank's position, refreshes the labels, builds the two-wheel picker and reports the type to
 * the listener. Tapping the bank row opens the picker in a dialog, and its commit button reads
 * both wheels back into selectedBank and cardType. The type is kept as the wheel position in text
 * form, "0" for credit and "1" for debit.
 */
package com.selvavik.control.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.Bank;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.wheel.widget.CustomWheelView;
import com.selvavik.wheel.widget.adapters.ListWheelAdapter;

import java.util.ArrayList;
import com.selvavik.hltmc.R;

/**
 * 
 * @description: 选择银行相关
 * 
 */

public class EditBankCard_ChooseBankCardTypeView extends
		LinearLayoutControlWrapView {
	private View bankSelectView;

	private TextView bankNameView;
	private TextView cardTypeView;

	private CustomWheelView bankWheel;
	private CustomWheelView cardTypeWheel;
	private ListWheelAdapter<Bank> bankAdapter = null;
	private ListWheelAdapter<String> cardTypeAdapter = null;

	private boolean editable = true;

	private Bank selectedBank;
	private String cardType;

	private int bankIndex = 0;
	private int cardTypeIndex = 0;

	private View arrowView;
	private Dialog pickerDialog;
	private View pickerView;

	private Group<Bank> bankList = null;
	private TextViewFixTouch statusView;

	private ArrayList<String> cardTypeItems;

	private CardTypeChangeListener cardTypeListener = null;
	
	

	/**
	 * Each tap wraps the same pickerView in a new dialog, dismissing any earlier one first; with
	 * no banks bound only a toast is shown.
	 */
	private OnClickListener bankClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (bankList != null && bankList.size() > 0) {
				if (pickerDialog != null) {
					pickerDialog.dismiss();
				}
				pickerDialog = DialogUtils.createPlainDialog(getContext(),
						pickerView);
				if (pickerDialog == null) {
					return;
				}
				pickerDialog.show();
			} else {
				ToastUtil.showToast("无银行信息!",getContext());
			}
		}
	};

	public EditBankCard_ChooseBankCardTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getCardType() {
		return cardType;
	}

	public CardTypeChangeListener getOnCardTypeChangeListener() {
		return cardTypeListener;
	}

	public Bank getSelectedBank() {
		return selectedBank;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		inflater.inflate(R.layout.edit_bankcard_choose_bank, this);
		initViews();
	}

	/* 银行卡类型变更监听 */
	public static interface CardTypeChangeListener {
		public void onCardTypeChanged(String cardType);
	}

	/**
	 * An unparsable type keeps the previous index. The wheel exists only after buildPicker has
	 * run, and the labels are not refreshed here.
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
		parseCardTypeIndex();
		if (cardTypeWheel != null) {
			cardTypeWheel.setCurrentItem(cardTypeIndex);
		}
	}

	public void setOnCardTypeChangeListener(CardTypeChangeListener listener) {
		this.cardTypeListener = listener;
	}

	/**
	 * Looks the bank up by id in bankList, so bindCardInfo must have supplied the list first; the
	 * wheel moves only once the picker exists.
	 */
	public void setSelectedBank(Bank selectedBank) {
		this.selectedBank = selectedBank;
		syncSelectedBankIndex();
		if (bankWheel != null) {
			bankWheel.selectItem(bankIndex, false);
		}
	}

	/* 构建银行及银行卡类型选择菜单 */
	private void buildPicker() {
		if (bankList != null && bankList.size() > 0) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			pickerView = inflater.inflate(R.layout.popup_select_bank, null);
			Button cancel = (Button) pickerView
					.findViewById(R.id.popup_select_bank_cancel);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pickerDialog != null) {
						pickerDialog.dismiss();
					}
					// Commits the choice: the type is the type wheel's position as text, e.g.
					// position 1 gives "1", shown as debit. The listener fires only when a
					// previous type existed and differs.
					selectedBank = bankList.get(bankWheel.getCurrentItem());
					String supposeType = String.valueOf(cardTypeWheel.getCurrentItem());
					if(!TextUtils.isEmpty(cardType)
							&& !cardType.equals(supposeType)) {
						//变更回调
						if(cardTypeListener != null) {
							cardTypeListener.onCardTypeChanged(supposeType);
						}
					}
					cardType = supposeType;
					refreshLabels();
				}
			});

			// This button only closes the dialog and keeps the earlier selection.
			Button done = (Button) pickerView
					.findViewById(R.id.popup_order_information_cancel);
			done.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pickerDialog != null) {
						pickerDialog.dismiss();
					}
				}
			});

			bankAdapter = new ListWheelAdapter<Bank>(getContext(), bankList);
			bankAdapter.setTextSize(18);

			bankWheel = (CustomWheelView) pickerView
					.findViewById(R.id.chooseBankView);

			cardTypeWheel = (CustomWheelView) pickerView
					.findViewById(R.id.chooseBankCardTypeView);

			bankWheel.setViewAdapter(bankAdapter);
			bankWheel.selectItem(bankIndex, false);

			cardTypeAdapter = new ListWheelAdapter<String>(getContext(), cardTypeItems);
			cardTypeAdapter.setTextSize(18);

			cardTypeWheel.setViewAdapter(cardTypeAdapter);
			cardTypeWheel.setCurrentItem(cardTypeIndex);
		}
	}

	/* 按银行ID定位选中银行的下标，并同步银行名称 */
	private void syncSelectedBankIndex() {
		// Example: with bank ids A, B, C and a selected id B, bankIndex becomes 1 and the selected
		// bank takes that entry's name. Both ids must be non-empty to match; with no match
		// bankIndex keeps its previous value, starting at 0.
		int bankCount = bankList.size();
		for (int i = 0; i < bankCount; i++) {
			Bank bank = bankList.get(i);
			if (selectedBank != null && !TextUtils.isEmpty(selectedBank.getId())
					&& !TextUtils.isEmpty(bank.getId())) {
				if (selectedBank.getId().equals(bank.getId())) {
					try {
						bankIndex = i;
						selectedBank.setName(bank.getName());
						break;
					} catch (Exception e) {
					}
				}
			}
		}
	}

	private void parseCardTypeIndex() {
		try {
			// A null or non-numeric type throws and leaves cardTypeIndex unchanged; "1" gives 1.
			cardTypeIndex = Integer.parseInt(cardType);
		} catch (Exception ignore) {
		}
	}

	/**
	 * Type "0" shows credit and "1" debit; any other value leaves the label as it was. A non-empty
	 * bank status is rendered as HTML, an empty one hides the status view.
	 */
	public void refreshLabels() {
		if (!TextUtils.isEmpty(cardType)) {
			if (cardType.equals("0"))
				cardTypeView.setText("信用卡");
			else if (cardType.equals("1"))
				cardTypeView.setText("储蓄卡");
		}
		if(selectedBank != null) {
			bankNameView.setText(selectedBank.getName());
			String status = selectedBank.getStatusDesc();
			if(!TextUtils.isEmpty(status)) {
				statusView.setVisibility(View.VISIBLE);
				statusView.setTextViewHTML(status);
			} else {
				statusView.setVisibility(View.GONE);
			}
		}
	}

	public void initViews() {
		bankSelectView = findViewById(R.id.selectBankView);
		bankNameView = (TextView) findViewById(R.id.selectBankNameView);
		cardTypeView = (TextView) findViewById(R.id.selectBankCardTypeView);
		arrowView = findViewById(R.id.image_forward);
		statusView = (TextViewFixTouch)findViewById(R.id.text_bank_mtnstatus);
	}

	@Override
	protected void initialize() {
		super.initialize();
		// Position 0 must stay credit and position 1 debit, matching the "0" and "1" type strings
		// used by refreshLabels and the commit handler.
		cardTypeItems = new ArrayList<String>();
		cardTypeItems.add("信用卡");
		cardTypeItems.add("储蓄卡");
	}

	/* 绑定银行信息对象 */
	public void bindCardInfo(CardInfo card, Group<Bank> banks,
			boolean editable) {
		this.editable = editable;
		selectedBank = card.getBank();
		cardType = card.getCardType();

		bankList = banks;
		if (this.editable) {
			bankSelectView.setClickable(true);
			bankSelectView.setEnabled(true);
			arrowView.setVisibility(View.VISIBLE);
			bankSelectView.setOnClickListener(bankClickListener);
		} else {
			bankSelectView.setClickable(false);
			bankSelectView.setEnabled(false);
			bankNameView.setTextColor(getContext().getResources().getColor(
					R.color.gray_dark_color));
			cardTypeView.setTextColor(getContext().getResources().getColor(
					R.color.gray_dark_color));
			bankSelectView.setOnClickListener(null);
			arrowView.setVisibility(View.GONE);
		}

		// Defaults, the first bank and type "0", apply only with a non-empty bank list; otherwise
		// the indexes stay as they were and no picker is built.
		if (bankList != null && bankList.size() > 0) {
			if (selectedBank == null) {
				selectedBank = bankList.get(0);
			}
			if (TextUtils.isEmpty(cardType)) {
				cardType = "0";
			}

			syncSelectedBankIndex();
			parseCardTypeIndex();
		}
		
		refreshLabels();

		// 构建银行选择列表
		buildPicker();
		
		// The listener hears the type on every bind, even when unchanged or null.
		if(cardTypeListener != null) {
			cardTypeListener.onCardTypeChanged(cardType);
		}
	}
}

/*
 * Collects the cardholder's name, identity-document type and number, and phone. initialize loads
 * the document types from stored preferences before initViews wires the inputs, so the list and
 * its first selection exist when the type chooser is built. Tapping the type row opens that list
 * in a dialog, and picking an item updates selectedIdCard, the adapter's marked id and the label
 * together. bindCardInfo fills the fields from a card, bindFixedCardInfo can then lock name, type
 * and number, and isInputValid and the getters read the current values back.
 */
package com.selvavik.control.pay;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.edit.IdentificationCardInputView;
import com.peltemex.widget.edit.PhoneInputView;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.widget.adapter.IdCardTypeAdapter;
import com.selvavik.hltmc.R;

/**
 * 功能描述：持卡人信息（包含手机；包含证件；包含姓名）<br>
 */
public class EditBankCard_CommonInfoView extends LinearLayoutControlWrapView implements PromptMarker  {
	private EditText userNameInput; //姓名
	private ImageButton userNameClearButton;	//姓名删除
	
	private ListView idCardList; //证件列表
	private Dialog idCardDialog; //证件弹出
	private TextView idCardNameView; //证件姓名
	private IdCardTypeAdapter idCardAdapter; //证件适配器
	private IDCard selectedIdCard; //当前选中的证件
	private IDCard defaultIdCard; // 默认选中证件
	private Group<IDCard> idCardItems; //所有证件
	private IdentificationCardInputView idCardInput; //证件输入框
	private ImageButton idCardClearButton; //证件删除按钮
	private EditBankCard_PhoneView phoneView; //持卡人手机输入框
	private View idCardRow;
	private View idCardDivider;

	public EditBankCard_CommonInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IDCard getIDCard() {
		return selectedIdCard;
	}

	/**
	 * Returns null when no document type is selected, even if a number was typed; otherwise the
	 * trimmed text.
	 */
	public String getIDCardNumber() {
		if (selectedIdCard == null) {
			return null;
		} else {
			return idCardInput.getText().toString().trim();
		}
	}
	
	public String getPhone() {
		return phoneView.getPhoneNumber();
	}
	
	public String getUserName() {
		return userNameInput.getText().toString();
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		inflater.inflate(R.layout.edit_bankcard_commoninfo, this);
		initViews();
	}

	public EditBankCard_CommonInfoView(Context context) {
		super(context);
	}
	
	private void initIdCardInput() {
		idCardInput = (IdentificationCardInputView) findViewById(R.id.edit_idcard);
		idCardInput.setChange(false);
		idCardClearButton = (ImageButton) findViewById(R.id.delete_idcard);
		idCardInput.setDeleView(idCardClearButton);
		// On Enter key release the field loses focus; returning false lets the key event continue
		// to its default handling.
		idCardInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						idCardInput.clearFocus();
					}
				}
				return false;
			}
		});
		// The clear button shows only while the field is focused and non-empty.
		idCardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (idCardInput.length() > 0) {
						idCardClearButton.setVisibility(View.VISIBLE);
					} else {
						idCardClearButton.setVisibility(View.GONE);
					}
				} else {
					idCardClearButton.setVisibility(View.GONE);
				}
			}
		});
	}

	private void initPhoneView() {
		phoneView = (EditBankCard_PhoneView) findViewById(R.id.view_phoneinput);
	}

	/**
	 * Each call builds a fresh list view and adapter, so bindCardInfo can call it again to move
	 * the marked item to the new selection.
	 */
	private void initIdCardList() {
		idCardRow = findViewById(R.id.cardTypeSelectView);
		idCardNameView = (TextView) findViewById(R.id.cardTypeNameView);
		idCardDivider = findViewById(R.id.cardSpecialDivider);
		idCardList = new ListView(getContext());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		idCardList.setLayoutParams(param);
		View head = LayoutInflater.from(getContext()).inflate(
				R.layout.popup_select_cardtype_head, null);
		TextView head_text = (TextView)head.findViewById(R.id.popup_select_card_head);
		head_text.setText("请选择证件");
		// The header is not selectable and occupies position 0, so getItemAtPosition in the click
		// handler returns data items only for later positions.
		idCardList.addHeaderView(head,null,false);
		idCardList.setHeaderDividersEnabled(true);
		idCardAdapter = new IdCardTypeAdapter(getContext());
		idCardList.setAdapter(idCardAdapter);
		if (selectedIdCard != null) {
			idCardAdapter.setSelectedId(selectedIdCard.getCardID());
		}
		idCardAdapter.setItems(idCardItems);
		idCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (idCardDialog != null) {
					idCardDialog.dismiss();
				}
				IDCard item = (IDCard) parent.getItemAtPosition(position);
				// Selection, the adapter's marked id and the label are updated together so all
				// three stay in step.
				selectedIdCard = item;
				idCardAdapter.setSelectedId(item.getCardID());
				idCardAdapter.notifyDataSetChanged();
				idCardNameView.setText(item.getCardName());
			}
		});
		idCardRow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idCardDialog != null) {
					idCardDialog.dismiss();
				}
				// initialize always creates the type list, so the dialog opens even when no types
				// were loaded.
				if (idCardItems != null) {
					idCardDialog = DialogUtils.createPlainDialog(getContext(), idCardList);
					if (idCardDialog == null) {
						return;
					}
					idCardDialog.show();
				}
			}
		});
		if (selectedIdCard != null) {
			idCardNameView.setText(selectedIdCard.getCardName());
		}
	}

	private void initUserNameInput() {
		userNameInput = (EditText) findViewById(R.id.edit_name);
		userNameClearButton = (ImageButton) findViewById(R.id.delete_name);
		userNameClearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				userNameInput.setText(null);
			}
		});
		userNameInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						userNameInput.clearFocus();
					}
				}
				return false;
			}
		});
		userNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (userNameInput.length() > 0) {
						userNameClearButton.setVisibility(View.VISIBLE);
					} else {
						userNameClearButton.setVisibility(View.GONE);
					}
				} else {
					userNameClearButton.setVisibility(View.GONE);
				}
			}
		});
		// Unlike the focus listener, this shows the clear button whenever the text is non-empty,
		// focused or not.
		userNameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				int length = s.length();
				if(userNameClearButton != null) {
					if (length == 0) {
						userNameClearButton.setVisibility(View.GONE);
					} else {
						userNameClearButton.setVisibility(View.VISIBLE);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
	}
	
	
	
	/**
	 * All three values must be non-empty; the number counts as empty when no type is selected. The
	 * name is not trimmed, so spaces alone pass.
	 */
	public boolean isInputValid() {
		if (TextUtils.isEmpty(getUserName())) {
			return false;
		}
		if (TextUtils.isEmpty(getIDCardNumber())) {
			return false;
		}
		if (!TextUtils.isEmpty(getPhone())) {
			return true;
		}
		return false;
	}
	
	public void initViews() {
		initUserNameInput();
		initIdCardInput();
		// Relies on initialize having run first to load the certificates and the initial
		// selection.
		initIdCardList();
		initPhoneView();
	}

	@Override
	public void initialize() {
		super.initialize();
		idCardItems = new Group<IDCard>();
		String[] reses = SharedPreferencesHelper.getCertificate();
		IDCard item;
		if (reses != null) {
			String res = null;
			for (int i = 0; i < reses.length; i++) {
				res = reses[i];
				// Each stored entry is split at commas; its first part becomes the id and its
				// second the name.
				String[] ret = res.split(",");
				item = new IDCard();
				item.setCardID(ret[0]);
				item.setCardName(ret[1]);
				idCardItems.add(item);
			}
		}
		// The first type becomes the initial selection, and the entry with id "0" becomes the
		// default used by bindFixedCardInfo, the last one winning if several share it. Exceptions
		// are swallowed, keeping whatever was already set.
		try {
			{
				if (idCardItems != null && idCardItems.size() > 0) {
					selectedIdCard = idCardItems.get(0);
					for (int j = 0, ij = idCardItems.size(); j < ij; j++) {
						if (idCardItems.get(j).getCardID().equals(
								"0")) {
							defaultIdCard = idCardItems.get(j);
						}
					}

				}
			}
		} catch (Exception ex) {
		}
	}
	
	/**
	 * One watcher is attached to the number, name and phone inputs, so initViews must have run
	 * first.
	 */
	public void addTextWatcher(TextWatcher watcher) {
		idCardInput.addTextChangedListener(watcher);
		userNameInput.addTextChangedListener(watcher);
		phoneView.addTextWatcher(watcher);
	}

	/* 绑定卡对象 */
	public void bindCardInfo(CardInfo card) {
		PhoneInputView phoneInput = (PhoneInputView) phoneView
				.findViewById(R.id.edit_phone);
		userNameInput.setText(card.getHolderName()); // 姓名
		// The card's type is matched by id against the loaded list; with no match the earlier
		// selection stays. The list is rebuilt so its marked item follows.
		if (card.getIdcard() != null) {
			if (idCardItems != null && idCardItems.size() > 0) {
				for (IDCard item : idCardItems) {
					if (item.getCardID().equals(card.getIdcard().getCardID())) {
						selectedIdCard = item;
					}
				}
			}
			initIdCardList();
			
		}
		idCardInput.setText(card.getIdentify()); // 证件
	}

	/* 页面绑定固定值的处理 */
	public void bindFixedCardInfo(CardInfo card, String holderName,
			String idNo, IDCard holderIdType) {
		// Binds normally first; the fixed values apply only when both name and number are given,
		// otherwise every field stays editable.
		bindCardInfo(card);
		if (!TextUtils.isEmpty(holderName)
				&& !TextUtils.isEmpty(idNo)) {
			userNameInput.setText(holderName);
			userNameInput.setEnabled(false);
			// The label shows the name of the resulting selection.
			if (holderIdType == null) {
				// Without a given type the id "0" entry from initialize is used; if none was
				// loaded the selection becomes null and the label keeps its old text.
				this.selectedIdCard = defaultIdCard;
			} else {
				this.selectedIdCard = holderIdType;
			}
			if (this.selectedIdCard != null) {
				idCardNameView.setText(this.selectedIdCard.getCardName());
			}
			// Locks the type row and the number field and hides both clear buttons; the divider is
			// made invisible, so it still keeps its space.
			idCardRow.setEnabled(false);
			idCardInput.setText(idNo);
			idCardInput.setEnabled(false);
			idCardClearButton.setVisibility(View.GONE);
			userNameClearButton.setVisibility(View.GONE);
			idCardDivider.setVisibility(View.INVISIBLE);
		}
	}
}

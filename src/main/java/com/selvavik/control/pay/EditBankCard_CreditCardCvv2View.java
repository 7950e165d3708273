/*
 * Collects a credit card's security code and offers a dialog explaining it. onFinishInflate
 * inflates the layout and initViews wires the input and the help button, so the getters,
 * isCvv2Valid and addTextWatcher work only afterwards. The input hides the keyboard on Enter or a
 * done action and turns red once its text reaches four characters.
 */
package com.selvavik.control.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

public class EditBankCard_CreditCardCvv2View extends LinearLayoutControlWrapView implements PromptMarker{
	private EditText cvv2Input;
	private Button helpButton;

	public EditBankCard_CreditCardCvv2View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Checks only that some text was entered; neither length nor digits are checked.
	 */
	public boolean isCvv2Valid() {
		if (TextUtils.isEmpty(getCvv2Code())) {
			return false;
		}
		return true;
	}

	public void initViews() {
		cvv2Input = (EditText) findViewById(R.id.edit_cvv2);
		cvv2Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					android.view.KeyEvent event) {
				// A hardware Enter arrives with a key event, while soft-keyboard done, none or
				// unspecified actions arrive with a null event. Both paths hide the keyboard and
				// clear focus only when the field has a window token, and returning false keeps
				// the default editor handling.
				if (event != null) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager imm = (InputMethodManager) getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						IBinder windowToken = cvv2Input.getWindowToken();
						if (windowToken != null) {
							imm.hideSoftInputFromWindow(windowToken, 0);
							cvv2Input.clearFocus();
						}
					}
				} else if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_NONE
						|| actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
					// 判断软键盘中的回车键被点击时，隐藏软键盘
					InputMethodManager imm = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					IBinder windowToken = cvv2Input.getWindowToken();
					if (windowToken != null) {
						imm.hideSoftInputFromWindow(windowToken, 0);
						cvv2Input.clearFocus();
					}
				}
				return false;
			}
		});
		cvv2Input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Example: "123" keeps the default colour, while "1234" turns red.
				if (s.length() < 4) {
					cvv2Input.setTextColor(getContext().getResources().getColor(
							R.color.default_color));
				} else {
					cvv2Input.setTextColor(Color.RED);
				}
			}
		});
		helpButton = (Button) findViewById(R.id.help_btn);
		helpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new help view and dialog are built on every tap, and the returned dialog is
				// not kept.
				View helpView = LayoutInflater.from(getContext()).inflate(
						R.layout.common_cvv2, null);
				showHelpDialog(getContext(), helpView);
			}
		});
	}

	public String getCvv2Code() {
		return cvv2Input.getText().toString();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		inflater.inflate(R.layout.edit_bankcard_creditcard_cvv2, this);
		initViews();
	}

	private Dialog showHelpDialog(Context context, View view) {
		final Dialog dialog = new Dialog(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.popup_order_information,
				null);
		View firstBackgroundView = contentView
				.findViewById(R.id.popup_order_information_first);
		View secondBackgroundView = contentView
				.findViewById(R.id.popup_order_information_second);
		Drawable helpDrawable = context.getResources().getDrawable(
				R.drawable.custom_creditcard_cvv2_help);
		// Alpha 238 of 255 makes the shared help drawable slightly see-through behind both views.
		helpDrawable.setAlpha(238);
		firstBackgroundView.setBackgroundDrawable(helpDrawable);
		secondBackgroundView.setBackgroundDrawable(helpDrawable);

		LinearLayout dialog_popup_order_information_title_container = (LinearLayout) contentView.findViewById(R.id.dialog_popup_order_information_title_container);

		TextView titleView = new TextView(context);
		titleView.setText("关于安全码");
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		titleView.setTextColor(Color.BLACK);
		dialog_popup_order_information_title_container.addView(titleView);
		
		LinearLayout content_view = (LinearLayout) contentView
				.findViewById(R.id.content_view);
		content_view.addView(view);

		View closeButton = contentView
				.findViewById(R.id.popup_order_information_cancel);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Any exception from dismissing is printed and swallowed.
					dialog.dismiss();
				} catch (Exception ec) {
					ec.printStackTrace();
				}
			}
		});
		// The no-title feature must be requested before setContentView, or the window rejects it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		// Touching outside the dialog also closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// The window background is made transparent after show, so only the inflated layout's own
		// backgrounds are visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}


	/**
	 * Must be called after initViews, which creates the input.
	 */
	public void addTextWatcher(TextWatcher watcher) {
		cvv2Input.addTextChangedListener(watcher);
	}
}

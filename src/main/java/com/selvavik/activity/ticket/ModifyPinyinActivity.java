/*
 * Lets the user edit the romanized spelling of each uncommon character in each passenger's name
 * and hands the edited passengers back to the caller. initData reads the ProcessMember and an
 * optional passenger index from the intent. initViews then inflates one row per uncommon key/value
 * pair and groups each passenger's rows in a PinyinViewHolder, in the same order as the pairs. On
 * confirm, every row is read back by the same indices and uppercased, the pairs are written into
 * the passengers, and the member is returned as "psg_member", plus "psg_index" when an index was
 * given.
 */
package com.selvavik.activity.ticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.control.FlatButton;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.utility.method.Method3;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

/**
 * 修改拼音
 */
public class ModifyPinyinActivity extends PageIdActivity {
	/**
	 * Intent key for the ProcessMember to edit; initData calls getPassengers on it with no null
	 * check, so callers must supply it.
	 */
	public static final String namePinyinExtra = Constants.PACKAGE_PREFIX+".INTENT_EXTRA_NAMEPINGYIN";
	/**
	 * Intent key for an optional int passenger index; it is only echoed back in the result under
	 * "psg_index".
	 */
	public static final String singleNamePinyinExtra = Constants.PACKAGE_PREFIX+".INTENT_EXTRA_SINGLE_NAMEPINGYIN";
	private ProcessMember member; // 乘机人列表的引用
	private LayoutInflater inflater = null;
	private List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();
	/**
	 * Scratch list reused while building rows; it is refilled for each passenger in turn.
	 */
	ArrayList<KeyValuePair> currentUncommons = new ArrayList<KeyValuePair>();
	/**
	 * One holder per passenger, in the same order as passengers, so the confirm handler can use
	 * index i for both lists.
	 */
	ArrayList<PinyinViewHolder> viewHolders = new ArrayList<PinyinViewHolder>();
	
	
	/**
	 * Keeps each row's key TextView and pinyin EditText; position j in both lists matches the
	 * passenger's j-th uncommon pair.
	 */
	private class PinyinViewHolder{
		private ArrayList<TextView> textViews = new ArrayList<TextView>();
		private ArrayList<EditText> editTexts = new ArrayList<EditText>();
		
		public ArrayList<TextView> getTextViews() {
			return textViews;
		}
		public ArrayList<EditText> getEditTexts() {
			return editTexts;
		}
	}
	
	private void initData() {
		member = getIntent().getParcelableExtra(namePinyinExtra);
		if(getIntent().hasExtra(singleNamePinyinExtra)){
			// With no such extra, or with the default, passengerIndex stays -1 and no index is
			// returned.
			passengerIndex = getIntent().getIntExtra(singleNamePinyinExtra, -1);
		}
		passengers = member.getPassengers();
		inflater = LayoutInflater.from(this);
	}

	/** 初始化界面 */
	private void initViews() {
		TextView confirmView = (TextView)findViewById(R.id.commit);
		PressFeedback.bindPressFeedback(confirmView);
		FlatButton backButton = (FlatButton)findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 返回上一页
				Method3.setKeyboardIsHide(ModifyPinyinActivity.this, v);
				finish();
			}
		});
		confirmView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//对数据进行保存
				for(int i = 0 ; i< passengers.size() ; i++){
					ArrayList<KeyValuePair> uncommons = new ArrayList<KeyValuePair>();
					PinyinViewHolder holder = viewHolders.get(i);
					// The bound is the passenger's uncommon count, which equals the number of rows
					// built for it because both come from the same list.
					for(int j = 0 ; j< passengers.get(i).getUncommons().size() ; j++){
						KeyValuePair pair = new KeyValuePair();
						String key = holder.getTextViews().get(j).getText().toString();
						String value = holder.getEditTexts().get(j).getText().toString();
						// An empty field returns before setResult, so no result is sent and the
						// page stays open for correction.
						if(TextUtils.isEmpty(value)){
							ToastUtil.showToast("拼音不能为空", ModifyPinyinActivity.this);
							return;
						}
						pair.setKey(key);
						pair.setValue(value.toUpperCase());
						uncommons.add(pair);
					}
					// The existing list is cleared and refilled in place rather than replaced.
					passengers.get(i).getUncommons().clear();
					passengers.get(i).getUncommons().addAll(uncommons);
					member.setPassengers(passengers);
				}
				Intent it = new Intent();
				it.putExtra("psg_member", member);
				// The caller gets "psg_index" only when it passed an index in.
				if(passengerIndex != -1){
					it.putExtra("psg_index", passengerIndex);
				}
				setResult(Activity.RESULT_OK, it);
				finish();
			}
		});
		
		// 控制展示方式
		LinearLayout passengerContainer = (LinearLayout) findViewById(R.id.ticket_add_passenger_info_exist_passengers);
		for (int i = 0; i < passengers.size(); i++) {
			PinyinViewHolder holder = new PinyinViewHolder();
			// Clearing first stops pairs from the previous passenger carrying over; a null
			// passenger still gets an empty holder, which keeps holder indices aligned with
			// passengers.
			currentUncommons.clear();
			if (passengers.get(i) != null) {
				currentUncommons.addAll(passengers.get(i).getUncommons());
			}
			for (int j = 0; j < currentUncommons.size(); j++) {
				String pinyin = "";
				String character = currentUncommons.get(j).getKey();
				View view = inflater.inflate(R.layout.passenger_pinyin_item, null);
				TextView lastNameTV = (TextView) view.findViewById(R.id.lastname);
				EditText pinyinET = (EditText) view.findViewById(R.id.pinyin);
				LinearLayout multiPinyinLL = (LinearLayout)view.findViewById(R.id.multi_pinyin_info);
				TextView multiPinyinTV = (TextView)view.findViewById(R.id.multi_pinyin_tv);
				lastNameTV.setText(currentUncommons.get(j).getKey());
				pinyinET.setText(currentUncommons.get(j).getValue());
				// charAt(0) is a whole character only when the first code point fits in one char,
				// so surrogate pairs skip the lookup for alternative readings.
				if (!TextUtils.isEmpty(character) && character.toCharArray().length > 0
						&& (Character.charCount(character.codePointAt(0)) == 1)) {
					String[] pinyins = Method3.hanziToPinyin(currentUncommons.get(j).getKey()
							.charAt(0));
					// The hint row appears only for characters with more than one reading; both
					// branches add no separator, so readings "ab" and "cd" become "ABCD".
					if (pinyins != null && pinyins.length >1) {
						multiPinyinLL.setVisibility(View.VISIBLE);
						for (int m = 0; m < pinyins.length; m++) {
							pinyins[m] = pinyins[m].toUpperCase();
							if (m == pinyins.length - 1) {
								pinyin += pinyins[m];
							} else {
								pinyin += pinyins[m] + "";
							}
						}
						// The TextView's layout text is a format string that is filled with the
						// character and the joined readings.
						multiPinyinTV.setText(String.format(multiPinyinTV
								.getText().toString(), character, pinyin));
					}
				}
				holder.getTextViews().add(lastNameTV);
				holder.getEditTexts().add(pinyinET);
				passengerContainer.addView(view);
			}
			viewHolders.add(holder);
		}
	}

	/**
	 * -1 means the caller named no single passenger.
	 */
	private int passengerIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pinyin);
		// initData must run first because initViews iterates passengers and uses the inflater.
		initData();
		initViews();
	}
}

/*
 * Lets the user write a payment remark of at most 30 characters, optionally with a tag, and
 * returns it to the caller as JSON. The PayRemark from EXTRA_REMARK sets the layout: status "1"
 * shows only the text field, "2" also shows a tag list, and a non-empty expiry time shows a
 * highlighted hint. Earlier content in EXTRA_REMARK_DATA pre-fills the field and is handed to the
 * tag list. The submit button's enabled state is recomputed by isSubmittable on each text or tag
 * change, and a click returns "tag" (when chosen) and "content" under EXTRA_REMARK with RESULT_OK.
 */
package com.selvavik.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.pay.RemarkTagListView;
import com.selvavik.httpdata.pay.PayRemark;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class PayOrderEditRemarkActivity extends PageIdActivity {

	/**
	 * One key for two payloads: the incoming PayRemark parcel and the outgoing JSON string in the
	 * result intent.
	 */
	public static final String EXTRA_REMARK = Constants.PACKAGE_PREFIX + ".PayOrderEditRemarkActivity.INTENT_EXTRA_REMARK";
	
	/**
	 * Carries a JSON string of an earlier remark; its "content" pre-fills the input.
	 */
	public static final String EXTRA_REMARK_DATA = Constants.PACKAGE_PREFIX + ".PayOrderEditRemarkActivity.INTENT_EXTRA_REMARK_DATA";
	
	private PayRemark remark;
	
	private JSONObject remarkData;
	
	private View tagContainer;
	
	private RemarkTagListView tagList;
	
	private EditText remarkInput;
	
	private TextView counterView;
	
	private TextView submitButton;
	
	private TextView expiredView;
	
	/**
	 * A visible tag list requires a chosen tag, and non-empty text is required in every case.
	 */
	private boolean isSubmittable() {
		if (tagContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tagList.getTag())) {
			return false;
		}
		
		return !TextUtils.isEmpty(remarkInput.getText().toString());
	}
	
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Shows length out of 30, for example "12/30" in grey and "30/30" in red; the length
			// filter keeps count from going above 30.
			if (s != null && s.length() >= 0) {
				int count = s.length();
				counterView.setText(String.valueOf(count) + "/" + 30);
				if (count == 30){
					counterView.setTextColor(Color.RED);
				} else {
					counterView.setTextColor(Color.parseColor("#999999"));
				}
			}
			
			submitButton.setEnabled(isSubmittable());
		}
	};

	private void initViews() {
		expiredView = ViewUtil.findView(this, R.id.txt_expired);
		tagContainer = ViewUtil.findView(this, R.id.llyt_tags);
		tagList = ViewUtil.findView(this, R.id.rtlv_tags);
		View remarkLayout =  ViewUtil.findView(this, R.id.llyt_custom_content);
		remarkInput = ViewUtil.findView(this, R.id.et_remark_content);
		counterView = ViewUtil.findView(this, R.id.txt_remark_counter);
		submitButton = ViewUtil.findView(this, R.id.btn_next);
		
		// Caps the input at 30 characters, the same limit the counter shows.
		remarkInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
		remarkInput.addTextChangedListener(textWatcher);
		
		String style = remark.getStatus();
		
		String expiredTime = remark.getExpiredTime();
		if(TextUtils.isEmpty(expiredTime)){
			expiredView.setVisibility(View.GONE);
		} else {
			// The expiry time string is converted to milliseconds before it is formatted as a
			// date.
			showExpiredHint(remark.getMsg(), "", ParseUtils.parseMillis(expiredTime));
		}
		
		String btnHint = remark.getBtnText();
		if (TextUtils.isEmpty(btnHint)) {
			btnHint = "";
		}
		submitButton.setText(btnHint);
		
		// 备注的种类：状态为“1”不显示标签，只显示输入框；状态为“2”显示标签和输入框；
		if (style.equals("1")) {
			tagContainer.setVisibility(View.GONE);
		} else if (style.equals("2")) {
			tagContainer.setVisibility(View.VISIBLE);
			tagList.setOnChangeListener(new RemarkTagListView.OnTagChangeListener() {
					@Override
					public void onTagChanged(boolean isChecked) {
						submitButton.setEnabled(isSubmittable());
					}
			});
			
			// Passes remarkData to the tag list along with the remark's tags.
			tagList.setTags(remark.getTags(), remarkData);
		}
		
		String remarkContent = JsonUtil.getStringOrEmpty(remarkData, "content");
		if (!TextUtils.isEmpty(remarkContent)) {
			// setText fires textWatcher, which updates the counter and the button state;
			// setSelection moves the cursor to the end.
			remarkInput.setText(remarkContent);
			remarkInput.setSelection(remarkContent.length());
		}
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject object = new JSONObject();
				try {
					// The "tag" key is written only when a tag is chosen, so the result may hold
					// "content" alone.
					if (!TextUtils.isEmpty(tagList.getTag())) {
						object.put("tag", tagList.getTag());
					}
					object.put("content", remarkInput.getText().toString());
					
					Intent data = new Intent();
					data.putExtra(EXTRA_REMARK, object.toString());
					setResult(RESULT_OK, data);
					
					finish();
				} catch (Exception ex) {
					
				}
			}
		});
	}
	
	/**
	 * Without EXTRA_REMARK the activity finishes, and onCreate then skips initViews, which needs
	 * remark. Remark data that fails to parse leaves remarkData null.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		
		if (intent.hasExtra(EXTRA_REMARK)) {
			remark = (PayRemark) intent.getParcelableExtra(EXTRA_REMARK);
		} else {
			finish();
		}
		
		if (intent.hasExtra(EXTRA_REMARK_DATA)) {
			String jsonStr = intent.getStringExtra(EXTRA_REMARK_DATA);
			try {
				remarkData = new JSONObject(jsonStr);
			} catch (Exception ex) {
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pay_edit_remark);
		
		readIntentExtras();
		// Stops here when readIntentExtras has already called finish.
		if (isFinishing())
			return;
		
		initViews();
	}

	/**
	 * Hides the hint when msg is empty; otherwise it replaces each occurrence of tag with the
	 * formatted date padded by spaces and, when msg contained tag, styles the first occurrence of
	 * the date bold red at 12dp, else the span covers 0 to 0.
	 */
	private void showExpiredHint(String msg, String tag, long expiredTime) {
		if(TextUtils.isEmpty(msg)){
			expiredView.setVisibility(View.GONE);
			return;
		}
		remainingSeconds(expiredTime);
		String date= DateUtils.formatDate(new Date(expiredTime), "");
		int start=0;
		int end=0;
		boolean cont =msg.contains(tag);
		msg=msg.replace(tag, " "+date+" ");
		if(!cont){
			LoggerTool.d("message do not contains tag");
		}else{
			start=msg.indexOf(date);
			end=start+date.length();
		}
		expiredView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
		expiredView.setTextColor(Color.parseColor("#F02828"));
		msg=StringUtils.toHalfWidth(msg);
		SpannableString s = new SpannableString(msg);
		s.setSpan(new TextAppearanceSpan(null, Typeface.BOLD,
				dpToPx(12), ColorStateList.valueOf(Color.RED), null), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置textview的样式
		expiredView.setText(s);
	}
	
	/**
	 * Uses the activity's resources, or the system's when getSelfContext returns null; for example
	 * 12dp at density 2.0 gives 24 pixels.
	 */
	private int dpToPx(int dp) {
		Context cnx = getSelfContext();
		Resources resources = null;
		if (cnx == null){
			resources = Resources.getSystem();
		} else {
			resources = cnx.getResources();
		}
		// Convert the dps to pixels
		return  (int) TypedValue.applyDimension(
				  TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()
				);
	}
	
	/**
	 * Seconds from now until endTime, truncated by integer division and clamped at 0; an endTime
	 * 90500 ms ahead gives 90, and a past endTime gives 0.
	 */
	public int remainingSeconds(long endTime) {
		int seconds = 0;
		try {
			Calendar cal = Calendar.getInstance();
			Date today = new Date();
			cal.setTime(today);
			long now = cal.getTimeInMillis();
			seconds = (int) ((endTime - now) / 1000);
			if (seconds < 0) {
				seconds = 0;
			}
		} catch (Exception ex) {
			
		}
		return seconds;
	}
}

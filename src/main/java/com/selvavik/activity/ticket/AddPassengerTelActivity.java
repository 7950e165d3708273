/*
 * Shows one row per passenger passed in the launching intent, lets the user fill each passenger's
 * phone number and sends the numbers to the server. onCreate binds views, reads shared state and
 * starts LoadPassengerTask, whose bean drives fillPage to build the rows and set up the header
 * texts and buttons. Save collects phone and psid pairs into SubmitPassengerTask; on success the
 * updated passenger list goes to the shared refresh observable and back to the caller with
 * "ignore" set to "1". The book button instead returns "ignore" "0" after a confirmation dialog.
 * PassengerTaskManager's flags stop a second load or submit from starting while one is running,
 * and pendingPickIndex carries the row index across the contact picker round trip.
 */
package com.selvavik.activity.ticket;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.dialog.DialogUtils;
import android.text.style.ImageSpan;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.AddPassengerTelBean;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;
import com.selvavik.network.ApiRequests;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.method.MultiRefreshObservable;
import app.ticket.cache.TicketDataCenter;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPassengerTelActivity extends PageIdActivity{
	/**
	 * Shared observable from TicketDataCenter; it is notified with the updated passenger JSON only
	 * after a successful submit.
	 */
	private MultiRefreshObservable refreshObservable;
	private PassengerTaskManager taskManager;
	
	/**
	 * Holds the value of UserPreferences.getContactPhone; the popup offers it first, labelled as
	 * the contact.
	 */
	String contactName;
	/**
	 * Replaced in initFields by the "passenget_list" extra. Row order in passengerContainer
	 * follows this list's index, and a successful submit writes phones back into these objects.
	 */
	private List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();
	private LinearLayout passengerContainer;
	private Button saveButton;
	private TextView passengerContentView;
	private TextView passengerDescView;
	private Button bookButton;
	private TextView descView;
	
	/**
	 * Must run before taskManager is used, which is why onCreate calls it ahead of loadPassenger.
	 */
	private void initFields(){
		refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
		contactName = UserPreferences.getContactPhone(this);
		passengers = this.getIntent().getParcelableArrayListExtra("passenget_list");
		taskManager = new PassengerTaskManager();
	}

	/**
	 * Keeps only the views that fillPage and the row helpers touch later; it must run before any
	 * rows are added to passengerContainer.
	 */
	private void bindViews(){
		ScrollView scrollview = (ScrollView ) findViewById(R.id.scroll_view);
		LinearLayout formLayout = (LinearLayout)findViewById(R.id.layout_form);
		
		RelativeLayout passengerTitleLayout = (RelativeLayout)findViewById(R.id.layout_passenget_title);
		passengerContentView = (TextView)findViewById(R.id.txt_layout_content);
		passengerDescView = (TextView)findViewById(R.id.txt_layout_desc);
		
		passengerContainer = (LinearLayout)findViewById(R.id.layout_passengers);
		
		saveButton = (Button)findViewById(R.id.btn_save);
		bookButton = (Button)findViewById(R.id.btn_book_next);
		descView = (TextView)findViewById(R.id.txt_book_desc);
	}
	
	/**
	 * Confirmation shown by the book button. Cancel only dismisses. Continue returns RESULT_OK
	 * with "ignore" set to "0" and closes the screen without submitting any phones. Nothing is
	 * shown if DialogUtils returns null.
	 */
	private void showNoPhoneDialog(){
		View element = getLayoutInflater().inflate(R.layout.dialog_change_departure_time_layout, (ViewGroup) null);
		final Dialog dialog = DialogUtils.createDialog(element);
		if (dialog == null) {
			return;
		}
		dialog.show();
		TextView titleView = (TextView)element.findViewById(R.id.txt_dialog_title);
		titleView.setText("本次没有手机号的乘机人将使用联系人手机号继续预订");
		TextView leftButton = (TextView)element.findViewById(R.id.btn_dialog_left);
		leftButton.setText("取消");
		leftButton.setTextColor(-15495446);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		TextView rightButton = (TextView)element.findViewById(R.id.btn_dialog_right);
		rightButton.setText("继续预定");
		rightButton.setTextColor(-15495446);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.putExtra("ignore", "0");
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// Hides the spacer and shows the two-button bar, so that both Cancel and Continue are
		// visible in this shared dialog layout.
		View spaceRel = element.findViewById(R.id.layout_dialog_space);
		spaceRel.setVisibility(View.GONE);
		View rela = element.findViewById(R.id.layout_dialog_button);
		rela.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Walks every passenger row and fails on the first empty phone field. It returns false before
	 * the rows are bound, and true when the container has no rows, because the loop never runs.
	 */
	private boolean allPhonesFilled() {
		if (passengerContainer == null) {
			return false;
		}
		View v;
		EditText phoneEdit;
		for (int i = 0; i < passengerContainer.getChildCount(); i++) {
			v = passengerContainer.getChildAt(i);
			phoneEdit = (EditText) v.findViewById(R.id.ticket_info_phone);
			if (TextUtils.isEmpty(phoneEdit.getText())) {
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a successful contact pick started by the popup is handled here. READ_CONTACTS is
		// requested before the contacts provider is queried, and a denial leaves the row
		// unchanged.
		if (REQUEST_PHONE == requestCode && data != null && RESULT_OK == resultCode) {
			PermissionHelper.requestPermissions(getSelfContext(),"",
					new PermissionCallbacks.PermissionResultCallback() {
				
				@Override
				public void onGranted(List<String> grantedPermissions) {
					try {
						Uri uri = Uri.parse("content://contacts/people/");

						String phoneNumberStr = "number";
						String id = "people._ID=";
						// On ECLAIR and later it uses the phones data URI, reads column "data1"
						// and filters by "contact_id"; older systems use the legacy people URI and
						// its "number" column.
						if (AppInstallUtil.getSdkVersion() >= Build.VERSION_CODES.ECLAIR) {
							uri = Uri.parse("content://com.android.contacts/data/phones");
							phoneNumberStr = "data1";
							id = "contact_id=";
						}
						String dataId = data.getDataString();

						if (!TextUtils.isEmpty(dataId)) {
							// Keeps the last path segment of the picked URI as the contact id. For
							// example, ".../contacts/42" gives "42" and the selection
							// "contact_id=42".
							int index = 1 + dataId.lastIndexOf("/");
							if (index < 0 || index > dataId.length()) {
								return;
							}
							dataId = dataId.substring(index);
						} else {
							return;
						}

						Cursor cursor = getSelfContext().getContentResolver().query(uri, null,
								id + dataId, null, null);

						if (cursor != null) {
							if (cursor.getCount() > 0) {
								cursor.moveToFirst();
								// Only the first matching phone row is used. Its spaces are
								// stripped before it is written into the row the popup was opened
								// from.
								String phoneNum = cursor.getString(cursor.getColumnIndex(phoneNumberStr));
								if (!TextUtils.isEmpty(phoneNum)) {
									// getChildAt returns null for an index outside the container,
									// so a stale or -1 pendingPickIndex changes nothing.
									View pView = passengerContainer.getChildAt(pendingPickIndex);
									if(pView!=null){
										EditText phoneEdit = (EditText)pView.findViewById(R.id.ticket_info_phone);
										phoneEdit.setText(phoneNum.replaceAll(" ", ""));
									}
								}
							}
							cursor.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onDenied(List<String> deniedPermission) {
					
				}
			},true, Manifest.permission.READ_CONTACTS);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_passenger_tel_activity);
		bindViews();
		initFields();
		
		// The first load passes an empty verification string; the verify and voice callbacks later
		// reload with "" as well.
		taskManager.loadPassenger("");
	}
	
	/**
	 * Builds the page from a successful load. The rows come from the intent's passenger list, not
	 * from the bean. Each bean text either fills its view or, when empty, hides it.
	 */
	private void fillPage(AddPassengerTelBean bean){
		if(bean==null){
			return;
		}
		
		for(int i=0;i<passengers.size();i++){
			View passengerView = createPassengerRow(i,passengers.get(i));
			passengerContainer.addView(passengerView);
		}
		
		if(!TextUtils.isEmpty(bean.getPassengerContent())){
			// The literal "up" is fully covered by the up drawable, so only the image shows. The
			// passenger content is then appended with "down", whose four characters get the down
			// drawable. For content "abc" the span runs from 3 to 7.
			ImageSpan upBG = new ImageSpan(this, R.drawable.drawable_passenger_layout_up);
			SpannableString spanTextup = new SpannableString("up");
			spanTextup.setSpan(upBG, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			passengerContentView.setText(spanTextup);
			
			ImageSpan downBG = new ImageSpan(this, R.drawable.drawable_passenger_layout_down);
			SpannableString spanTextdown = new SpannableString(bean.getPassengerContent()+"down");
			spanTextdown.setSpan(downBG, bean.getPassengerContent().length(), bean.getPassengerContent().length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			
			passengerContentView.append(spanTextdown);
			
		}else{
			passengerContentView.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(bean.getPassengerDesc())){
			passengerDescView.setText(bean.getPassengerDesc());
		}else{
			passengerDescView.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(bean.getSavebtn())){
			saveButton.setVisibility(View.VISIBLE);
			saveButton.setText(bean.getSavebtn());
			saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saving does nothing until every row has a phone; no message is shown
					// otherwise.
					if(allPhonesFilled()){
						try{
							JSONObject phoneLogInfo = null;
							JSONArray mCityJson = new JSONArray();
							for (int i = 0; i < passengerContainer.getChildCount(); i++) {
								View passengerView = passengerContainer.getChildAt(i);
								EditText phoneEdit=(EditText)passengerView.findViewById(R.id.ticket_info_phone);
								phoneLogInfo = new JSONObject();
								phoneLogInfo.put("phone", phoneEdit.getText().toString());
								// The psid comes from the tag createPassengerRow put on the
								// EditText. The result is an array such as
								// [{"phone":"...","psid":...}], one entry per row, in row order.
								phoneLogInfo.put("psid", phoneEdit.getTag());
								mCityJson.put( phoneLogInfo);
							}
							// The submit uses an empty verification string; the manager ignores
							// the call if a submit is already running.
							taskManager.submitPassenger(mCityJson.toString(), "");
						}catch(JSONException e){
							e.printStackTrace();
						}
					}
				}
			});
		}else{
			saveButton.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(bean.getBookbtn())){
			bookButton.setVisibility(View.VISIBLE);
			bookButton.setText(bean.getBookbtn());
			bookButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showNoPhoneDialog();
				}
			});
		}else{
			bookButton.setVisibility(View.GONE);
		}
		
		if(!TextUtils.isEmpty(bean.getBtndesc())){
			// The text is parsed as HTML and given LinkMovementMethod so its links respond to
			// taps. Util.linkifyText runs only when the parsed text is a Spannable.
			descView.setText(Html.fromHtml(bean.getBtndesc()));
			descView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = descView.getText();
			if(text instanceof Spannable){
				Spannable sp = (Spannable)descView.getText();
				Util.linkifyText(sp, this, descView);
			}
		}else{
			descView.setVisibility(View.GONE);
		}
		
		
	}
	

	/**
	 * Inflates one row without a parent. The psid is tagged on both the row and its phone field:
	 * the row tag matches passengers after a submit, and the field tag goes into the save JSON.
	 * The divider is hidden on the last row only.
	 */
	private View createPassengerRow(final int index,BunkPrice.ps passenger){
		View passengerView = LayoutInflater.from(this).inflate(R.layout.add_passenger_tel_row, null);
		passengerView.setTag(passenger.getPsid());
		TextView name = (TextView)passengerView.findViewById(R.id.ticket_info_name);
		final EditText phoneEdit=(EditText)passengerView.findViewById(R.id.ticket_info_phone);
		View divideLine = passengerView.findViewById(R.id.divide_space);
		
		if(index==passengers.size()-1){
			divideLine.setVisibility(View.GONE);
		}else{
			divideLine.setVisibility(View.VISIBLE);
		}
		
		// Falls back to the passenger's Ename when the name is empty.
		if(!TextUtils.isEmpty(passenger.getName())){
			name.setText(passenger.getName());
		}else{
			name.setText(passenger.getEname());
		}
		phoneEdit.setTag(passenger.getPsid());

		// Both gaining focus and a click open the popup, and showContactPopup only opens when the
		// field is empty, so a filled field never shows it.
		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showContactPopup(v,index,phoneEdit);
				}
			}
		});
		phoneEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showContactPopup(v,index,phoneEdit);
			}
		});
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty fields use 13dp text and filled ones 16dp.
				if (s.length() == 0) {
					phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13.0f);
				} else {
					phoneEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16.0f);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The saved phone is set after the watcher is attached, so prefilled rows start at the
		// 16dp size.
		if(!TextUtils.isEmpty(passenger.getPhone())){
			phoneEdit.setText(passenger.getPhone());
		}
		return passengerView;
	}
	
	
	/**
	 * Opens a 180dp-wide drop-down under an empty phone field. It lists the contact phone first,
	 * then each other row's non-empty phone that is not already listed, then a divider when at
	 * least one entry exists, and finally an entry that opens the device contacts. Picking an
	 * entry copies its number into phoneEdit.
	 */
	private void showContactPopup(final View v,final int index,final EditText phoneEdit){
		if(TextUtils.isEmpty(((EditText)v).getText())){
			LinearLayout contentView = new LinearLayout(this);
			contentView.setOrientation(LinearLayout.VERTICAL);
			
			final PopupWindow popup = new PopupWindow(contentView, DensityUtils.dp2px(this,180.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
			popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_contact_list_bg));
			popup.setTouchable(true);
			popup.setOutsideTouchable(true);
			List<String> phones = new ArrayList<String>();
			if (!TextUtils.isEmpty(contactName)) {
				phones.add(contactName);
				final View contactView = LayoutInflater.from(this).inflate(R.layout.contact_list_item_layout, null);
				TextView contactNameView = (TextView) contactView.findViewById(R.id.txt_contact_name);
				final TextView contactPhoneView = (TextView) contactView.findViewById(R.id.txt_contact_phone);
				contactNameView.setText("联系人");
				contactPhoneView.setText(contactName);
				contactView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.dismiss();
						phoneEdit.setText(contactPhoneView.getText());
					}
				});
				contentView.addView(contactView);
			}
	
			View curView;
			for (int i = 0; i < passengerContainer.getChildCount(); i++) {
				final View contactView = LayoutInflater.from(this).inflate(R.layout.contact_list_item_layout, null);
				curView = passengerContainer.getChildAt(i);
				final TextView passengerName = (TextView) curView.findViewById(R.id.ticket_info_name);
				
				final EditText editPhone = (EditText) curView.findViewById(R.id.ticket_info_phone);
				// Removes duplicates through the phones list. If another row already holds the
				// contact phone, that row is skipped; the current row is always skipped because
				// its field is empty.
				if(TextUtils.isEmpty(editPhone.getText()) || phones.contains(editPhone.getText().toString())){
					continue;
				}
				
				phones.add(editPhone.getText().toString());
				
				TextView nameView = (TextView) contactView.findViewById(R.id.txt_contact_name);
				TextView phoneView = (TextView) contactView.findViewById(R.id.txt_contact_phone);
				nameView.setText(passengerName.getText());
				phoneView.setText(editPhone.getText());
				
				contactView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popup.dismiss();
						phoneEdit.setText(editPhone.getText());
					}
				});
				contentView.addView(contactView);
			}
	
			if (contentView.getChildCount() > 0) {
				View dividerLine = new View(this);
				dividerLine.setBackgroundColor(Color.WHITE);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this,1.0F));
				layoutParams.setMargins(0, DensityUtils.dp2px(this,5.0F), 0, DensityUtils.dp2px(this,1.0F));
				contentView.addView(dividerLine,layoutParams);
			}
	
			TextView otherContactView = new TextView(this);
			otherContactView.setText("从通讯录中选择");
			otherContactView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13.0f);
			otherContactView.setTextColor(Color.WHITE);
			otherContactView.setPadding(0, DensityUtils.dp2px(this,5.0F), 0,DensityUtils.dp2px(this,5.0F));
			
			final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			otherContactView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
					startActivityForResult(
							IntentUtil.getContactPickIntent(), REQUEST_PHONE);
					// Records which row launched the picker; onActivityResult writes the picked
					// number into that row.
					pendingPickIndex = index;
				}
			});
			contentView.addView(otherContactView, layoutParams);
	
			popup.showAsDropDown(v);
		}
	}
	
	/**
	 * Each flag is set when its task starts and is cleared only by cancelLoad or cancelSubmit.
	 * Both tasks call these from onPostExecute and onCancelled, so a new load or submit can start
	 * once the previous one has finished.
	 */
	private class PassengerTaskManager {
		private LoadPassengerTask loadTask;
		private boolean mLoadPassenger = false;
		public void loadPassenger(String vrifyimg){
			if(!mLoadPassenger){
				mLoadPassenger = true;
				loadTask = new LoadPassengerTask(getSelfContext());
				loadTask.safeExecute(vrifyimg);
			}
		}
		
		public void cancelLoad(){
			if(loadTask!=null){
				loadTask.cancel(true);
				loadTask = null;
			}
			mLoadPassenger = false;
		}
		
		private SubmitPassengerTask submitTask;
		private boolean mSubmitPassenger = false;
		public void submitPassenger(String values,String vrifyimg){
			if(!mSubmitPassenger){
				mSubmitPassenger = true;
				submitTask = new SubmitPassengerTask(getSelfContext());
				submitTask.safeExecute(values,vrifyimg);
			}
		}
		
		public void cancelSubmit(){
			if(submitTask!=null){
				submitTask.cancel(true);
				submitTask = null;
			}
			mSubmitPassenger = false;
		}
	}
	
	/**
	 * Stays -1 until a row opens the contact picker from the popup.
	 */
	private int pendingPickIndex = -1;
	private static final int REQUEST_PHONE = 1;
	
	/**
	 * Param 0 is the phone JSON and param 1 the verification string; either defaults to "" when
	 * absent. The JSON is kept in values so verify and voice can resend the same data.
	 */
	private class SubmitPassengerTask extends SafeAsyncTask<String, Void, Passenger>{
		String values = "";
		public SubmitPassengerTask(Context ctx) {
			super(ctx);
		}

		@Override
		protected Passenger doInBackground(String... params) {
			values = "";
			if(params.length>0){
				values = params[0];
			}
			String vrifyimg = "";
			if(params.length>1){
				vrifyimg = params[1];
			}
			return ApiRequests.checkPassengerInfos(getSelfContext(),values,vrifyimg);
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskManager.cancelSubmit();
		}
		
		@Override
		public void verify(String vrifyimg) {
			super.verify(vrifyimg);
			taskManager.submitPassenger(values, "");
		}
		
		@Override
		public void voice(String vrifyimg) {
			super.voice(vrifyimg);
			taskManager.submitPassenger(values, "");
		}

		@Override
		protected void onPostExecute(Passenger result) {
			super.onPostExecute(result);
			
			// On code 1 the result carries "ignore" set to "1". If the server returns no passenger
			// list, each row's phone is copied into the passenger whose psid equals the row tag,
			// and the local list is serialized. Otherwise the server's list is used. The same JSON
			// goes to the observers and to the "update_passenget" extra.
			if(result.code==1){
				Intent intent = new Intent();
				intent.putExtra("ignore", "1");
				if(result.getListPs()==null || result.getListPs().size()==0){
					View curR;
					EditText userPhoneNum;
					String psid;
					for (int i = 0; i < passengerContainer.getChildCount(); i++) {
						curR = passengerContainer.getChildAt(i);
						userPhoneNum = (EditText) curR.findViewById(R.id.ticket_info_phone);
						psid = (String)curR.getTag();
						for(BunkPrice.ps section:passengers){
							if(!TextUtils.isEmpty(psid)&&psid.equals(section.getPsid())){
								section.setPhone(userPhoneNum.getText().toString());
							}
						}
					}
					refreshObservable.setmActionType(MultiRefreshObservable.ActionType.UpdatePassenger);
					refreshObservable.notifyObservers(new Gson().toJson(passengers));
					intent.putExtra("update_passenget", new Gson().toJson(passengers));
				}else{
					refreshObservable.setmActionType(MultiRefreshObservable.ActionType.UpdatePassenger);
					refreshObservable.notifyObservers(new Gson().toJson(result.getListPs()));
					intent.putExtra("update_passenget", new Gson().toJson(result.getListPs()));
				}
				setResult(RESULT_OK, intent);
				finish();
			}else{
				// Any other code shows the server's desc as a toast and leaves the screen open for
				// another try.
				ToastUtil.showToast(result.desc,AddPassengerTelActivity.this);
			}
			
			// Clears the submit flag on both paths, so Save works again after a failure.
			taskManager.cancelSubmit();
		}
	}

	/**
	 * Loads the bean that drives the page texts, with param 0 as the verification string,
	 * defaulting to "". Only a result with code 1 reaches fillPage, and the load flag is cleared
	 * afterwards in every case.
	 */
	private class LoadPassengerTask extends SafeAsyncTask<String, Void, AddPassengerTelBean>{
		public LoadPassengerTask(Context ctx) {
			super(ctx);
		}

		@Override
		protected AddPassengerTelBean doInBackground(String... params) {
			String vrifyimg = "";
			if(params.length>0){
				vrifyimg = params[0];
			}
			return FlightNetworkApi.getAddPassengerTel(getSelfContext(),vrifyimg);
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskManager.cancelLoad();
		}
		
		@Override
		public void verify(String vrifyimg) {
			super.verify(vrifyimg);
			taskManager.loadPassenger("");
		}
		
		@Override
		public void voice(String vrifyimg) {
			super.voice(vrifyimg);
			taskManager.loadPassenger("");
		}

		@Override
		protected void onPostExecute(AddPassengerTelBean result) {
			super.onPostExecute(result);
			
			if(result.code==1){
				fillPage(result);
			}
			
			taskManager.cancelLoad();
		}
	}
}

/*
 * Shows the passenger part of an international ticket order form: the selected passengers, a
 * contact phone with its area code, and an optional student document attachment. setData copies
 * the order response into the shared CabinPrice held by TicketDataCenter, fills the phone field,
 * appends the returned passengers, then rebuilds the rows and the comma-joined id string. While
 * the view is attached to a window, a broadcast receiver refills an empty phone field and an
 * Observer on the data center's refresh observable applies passenger edits and deletions made on
 * other screens; detaching undoes both registrations. Callers read the phone, code, passengers,
 * student picture JSON and train ids back through the public getters when submitting.
 */
package com.selvavik.control.ticket;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.Util;
import com.selvavik.activity.ticket.AddOrEditPassenger;
import com.selvavik.activity.ticket.AddPassenger;
import com.selvavik.control.ManagePassengerDetailView.Certificate;
import com.selvavik.control.ManagePassengerView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.BunkPrice.Paper;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.ticket.INTCabinPrice;
import com.selvavik.httpdata.ticket.PsBean;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.ticket.TicketHelper;
import app.ticket.cache.TicketDataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class InterTicketPassengerView extends RelativeLayout{
	/**
	 * JSON array text with one object per passenger (trainId, int, idcard plus an id field matched
	 * against psid); createPassengerView parses it for each row and removeTrainIdFor rewrites it,
	 * so it must stay valid JSON or both silently skip their work.
	 */
	private String trainIds = "";
	private EditText phoneEdit;
	private View btnAddPassenger;
	private TextView tvAddPassenger, studentPicText, phoneCodeText;
	private LinearLayout layoutEmptyPassengers, passengerContainer, areaCodeLayout;
	private View dividerView;
	private OnPassengerSelectedListener passengerSelectedListener;
	private BroadcastReceiver contactReceiver;
	/**
	 * isSpecialTravel is recomputed by every setData call and forwarded to AddPassenger;
	 * showChdByAdtPriceTips comes only from its setter and is both forwarded and used to show the
	 * child tip on rows.
	 */
	private boolean isSpecialTravel = false, showChdByAdtPriceTips = false;
	/**
	 * Created once in init and added to or removed from the observable in onAttachedToWindow and
	 * onDetachedFromWindow, so the same instance must be used for both calls.
	 */
	private PassengerObserver observer;

	/**
	 * Receives refresh notifications from TicketDataCenter's observable. The cast assumes it is
	 * only ever added to a MultiRefreshObservable, which onAttachedToWindow guarantees.
	 */
	private class PassengerObserver implements Observer {

		@Override
		public void update(Observable observable, Object obj) {
			MultiRefreshObservable refreshObservable = (MultiRefreshObservable) observable;
			if (refreshObservable != null) {
				switch (refreshObservable.getActionType()) {
				case UpdatePassenger:
					// A single passenger object is written into both the CabinPrice and the
					// displayed list before the rows are rebuilt and the ids re-joined.
					if (obj != null && (obj instanceof BunkPrice.ps)) {
						BunkPrice.ps tmpPassenger = (BunkPrice.ps) obj;

						replacePassengerInPrice(tmpPassenger);

						// replace the passenger in the list used for
						// displaying passengers
						replaceSelectedPassenger(tmpPassenger);

						// rebind the passenger list to refresh display
						// values
						refreshPassengerList(selectedPassengerList);

						updatePassengerIds(selectedPassengerList);
					}
					// A JSON array of passengers is parsed with Gson and only the displayed list
					// is updated; the CabinPrice lists are left as they are in this branch.
					if (obj != null && (obj instanceof String)) {
						String tmpPassengerStr = (String) obj;
						Gson gson = new Gson();
						BunkPrice.ps[] passengers = gson.fromJson(tmpPassengerStr, BunkPrice.ps[].class);

						for (int i = 0; i < passengers.length; i++) {
							BunkPrice.ps tmpPassenger = passengers[i];
							// replace the passenger in the list used for
							// displaying passengers
							replaceSelectedPassenger(tmpPassenger);
						}
						// rebind the passenger list to refresh display
						// values
						refreshPassengerList(selectedPassengerList);

						updatePassengerIds(selectedPassengerList);

					}
					break;

				// The payload is the psid of the removed passenger; an id not in the list changes
				// nothing but the rows are still rebuilt.
				case DeletePassenger:
					if (obj != null && (obj instanceof String)) {
						String tmpPsid = (String) obj;

						// remove the passenger from selected passengers list
						// used for displaying
						// passenger reference
						removePassengerById(tmpPsid);

						// rebind the passenger list, this time without the
						// removed passenger
						refreshPassengerList(selectedPassengerList);

						updatePassengerIds(selectedPassengerList);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	public interface OnPassengerSelectedListener {
		void onPassengersChanged(List<BunkPrice.ps> passengerList);
	}

	/**
	 * Taken from TicketDataCenter in init and may be null, which is why attach and detach check it
	 * before use.
	 */
	private MultiRefreshObservable multiRefreshObservable = null;

	/**
	 * Assigned at the start of setData; createPassengerView, getCertificateMap and
	 * replacePassengerInPrice dereference it, so setData must run before any rows are built or
	 * observer updates arrive.
	 */
	private CabinPrice cabinPrice = null;
	/**
	 * The one list the rows are built from; getSelectedPassengerList hands out this same instance,
	 * so changes made by callers show on the next refresh.
	 */
	private List<BunkPrice.ps> selectedPassengerList = new ArrayList<>();
	/**
	 * Certificates keyed by CardID in insertion order, rebuilt on each setData and consulted as
	 * the last fallback when choosing a passenger's paper.
	 */
	private Map<String, Certificate> certificateMap = new LinkedHashMap<>();
	/**
	 * Psids joined with a trailing comma, for example "12,34,", passed to AddPassenger as the
	 * current selection.
	 */
	private String passengerIds = "";
	/**
	 * Starts at 86 and is replaced by setPhoneCode; isValidPhone branches on it.
	 */
	private String defaultPhoneCode = "86";  // 区号
	private LinearLayout studentPicLayout;
	/**
	 * Replaced wholesale by setStudentPaths; read at click time by the student page handler and by
	 * getPicUrlsJson.
	 */
	private List<String> studentPaths = new ArrayList<>();

	/**
	 * The order matters: the layout is inflated into this view before bindViews looks up its
	 * children, and the receiver's callback reads phoneEdit, which bindViews assigns.
	 */
	private void init() {
		observer = new PassengerObserver();

		multiRefreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
		// attachToRoot is true, so the inflated children become direct children of this
		// RelativeLayout and findViewById on this view finds them.
		LayoutInflater.from(getContext()).inflate(R.layout.fragment_inter_ticket_passenger, this, true);
		bindViews();

		// Fired by the "action_update_contact" broadcast registered on attach. It only fills the
		// phone field when it is empty, so a number already typed is never overwritten; the device
		// contact phone wins over the user's bound phone, and dashes and spaces are stripped only
		// for the validity check, not from the shown text.
		contactReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				User user = UserPreferences.loadUser(context);

				String contacts = UserPreferences.getContactPhone(context);
				if (TextUtils.isEmpty(phoneEdit.getText())) {
					if (!TextUtils.isEmpty(contacts)
							&& isValidPhone(contacts.replaceAll("-", "").replaceAll(" ", ""))) {
						// 显示系统联系人的手机号
						phoneEdit.setText(contacts);
						phoneEdit.setVisibility(View.VISIBLE);
					} else if (!TextUtils.isEmpty(user.getPhone())
							&& isValidPhone(user.getPhone().replaceAll("-", "").replaceAll(" ", ""))) {
						// 显示用户绑定的手机号
						phoneEdit.setText(user.getPhone());
						phoneEdit.setVisibility(View.VISIBLE);
					} else {
						phoneEdit.setText("");
					}
				}
			};
		};
	}

	/**
	 * Both constructors call init, so views exist before onFinishInflate runs; no single-Context
	 * constructor is declared.
	 */
	public InterTicketPassengerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public InterTicketPassengerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Only called when the view is inflated from XML; both the add button and its label lead to
	 * onAddPassengerClick.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		btnAddPassenger.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddPassengerClick();
			}
		});

		tvAddPassenger.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddPassengerClick();
			}
		});
	}

	/**
	 * With null data the CabinPrice is still fetched and the existing list is re-rendered and
	 * re-joined, so the call also works as a plain refresh.
	 */
	public void setData(INTCabinPrice.DataBeanX data) {
		cabinPrice = TicketDataCenter.getInstance().getCabinPrice();

		if (data != null) {
			certificateMap.clear();
			certificateMap.putAll(getCertificateMap());

			cabinPrice.setFlighttype(data.getFlighttype());
			cabinPrice.setEmail(data.getEmail());
			cabinPrice.setRet(data.getRet());
			cabinPrice.setParam(data.getParam());
			// The price groups are replaced only when non-empty, so an empty group list keeps
			// whatever the shared CabinPrice already held.
			if (data.getPricelist() != null && !com.peltemex.common.tool.CollectionUtils.isEmpty(data.getPricelist().getPricegrp())) {
				cabinPrice.setPriceList(data.getPricelist().getPricegrp());
			}

			if (data.getPs() != null) {
				cabinPrice.setSelfPsg(TicketHelper.convertPsBean(data.getPs()));
			}

			if (data.getCtlist() != null && data.getCtlist().getCt() != null) {
				cabinPrice.setCtList(data.getCtlist().getCt());
			}

			// Travel type "1" or "3" marks special travel; any other value, or a missing travel
			// info, resets the flag to false.
			if (data.getTravelInfo() != null && !TextUtils.isEmpty(data.getTravelInfo().getTravelType())
					&& ("1".equals(data.getTravelInfo().getTravelType()) || "3".equals(data.getTravelInfo().getTravelType()))) {
				isSpecialTravel = true;
			} else {
				isSpecialTravel = false;
			}

			// Prefills the phone unconditionally and attaches the area-code and phone-book click
			// handlers again on every setData call.
			setupPhoneAndClicks();

			// 加入接口返回的已选乘客
			loadPassengers(data.passengerList);
			// 根据票类型决定是否显示学生证件附件
			updateStudentPicVisibility(data.ticketType);
		}
		// 把页面显示切换为乘客的显示信息
		refreshPassengerList(selectedPassengerList);
		// 把选中乘客的id整理为字串保存并可以在后续提交等各个地方共用
		updatePassengerIds(selectedPassengerList);
	}

	/**
	 * Each stored entry has the form CardID,CardName,CardType; entries missing any of the three
	 * parts are dropped. Domestic flights keep types "domestic" or "all", other flights keep
	 * anything except "domestic". Example: "A1,Name,all" is kept for both, "B2,Name,domestic" only
	 * for domestic. A repeated CardID replaces the earlier value but keeps its first position in
	 * the LinkedHashMap.
	 */
	private Map<String, Certificate> getCertificateMap() {
		Map<String, Certificate> map = new LinkedHashMap<>();
		String[] certificates = SharedPreferencesHelper.getCertificate();
		if (certificates != null) {
			for (String cert : certificates) {
				if (!TextUtils.isEmpty(cert)) {
					String[] tmpArr = cert.split(",");
					if (tmpArr != null) {
						Certificate certificate = new Certificate();
						if (tmpArr.length > 0) {
							certificate.CardID = tmpArr[0];
						}
						if (tmpArr.length > 1) {
							certificate.CardName = tmpArr[1];
						}
						if (tmpArr.length > 2) {
							certificate.CardType = tmpArr[2];
						}

						if (TextUtils.isEmpty(certificate.CardID) || TextUtils.isEmpty(certificate.CardName)
								|| TextUtils.isEmpty(certificate.CardType)) {
							continue;
						}
						if ("domestic".equals(cabinPrice.getFlighttype())) {
							if ("domestic".equals(certificate.CardType) || "all".equals(certificate.CardType)) {
								map.put(certificate.CardID, certificate);
							}
						} else {
							if (!"domestic".equals(certificate.CardType)) {
								map.put(certificate.CardID, certificate);
							}
						}
					}
				}
			}
		}
		return map;
	}

	public View getBtnAddPassengerView() {
		return btnAddPassenger;
	}

	public String getPhone() {
		if (!TextUtils.isEmpty(phoneEdit.getText())) {
			return phoneEdit.getText().toString();
		}
		return "";
	}

	public String getPhoneCode() {
		if (!TextUtils.isEmpty(phoneCodeText.getText())) {
			return phoneCodeText.getText().toString();
		}
		return "";
	}

	/**
	 * Returns text only when the student layout is not GONE and there are paths, as a one-element
	 * array such as [{"urlType":"1","urls":["a.jpg","b.jpg"]}]; otherwise, or if building the JSON
	 * throws, it returns an empty string.
	 */
	public String getPicUrlsJson() {
		if (studentPicLayout.getVisibility() != View.GONE) {
			if (!com.peltemex.common.tool.CollectionUtils.isEmpty(studentPaths)) {
				try {
					JSONArray jsonArray = new JSONArray();
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("urlType", "1");
					JSONArray jsonArray2 = new JSONArray();
					for (String pic : studentPaths) {
						jsonArray2.put(pic);
					}
					jsonObject.put("urls", jsonArray2);
					jsonArray.put(jsonObject);
					return jsonArray.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return "";
	}

	public List<BunkPrice.ps> getSelectedPassengerList() {
		return selectedPassengerList;
	}

	public String getTrainIds() {
		return trainIds;
	}

	/**
	 * The receiver and observer are registered here and removed in onDetachedFromWindow;
	 * Context.unregisterReceiver throws if the receiver was not registered, so the two calls must
	 * stay paired.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().registerReceiver(contactReceiver, new IntentFilter("action_update_contact"));
		if (multiRefreshObservable != null) {
			multiRefreshObservable.addObserver(observer);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(contactReceiver);
		if (multiRefreshObservable != null) {
			multiRefreshObservable.deleteObserver(observer);
		}
	}

	public void setOnPassengerSelectedListener(OnPassengerSelectedListener listener) {
		passengerSelectedListener = listener;
	}

	/**
	 * Updates both the value isValidPhone checks against and the code shown beside the phone
	 * field.
	 */
	public void setPhoneCode(String phoneCode){
		this.defaultPhoneCode = phoneCode;
		phoneCodeText.setText(phoneCode);
	}

	/**
	 * Keeps the caller's list reference rather than a copy. An empty or null list shows the add
	 * icon; a non-empty one removes the icon, and the label text is cleared in both cases.
	 */
	public void setStudentPaths(List<String> paths){
		this.studentPaths = paths;
		if(CollectionUtils.isEmpty(studentPaths)) {
			studentPicText.setText("");
			studentPicText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_international_add), null, null, null);
		}else{
			studentPicText.setText("");
			studentPicText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}

	public void setTrainIds(String trainIds) {
		this.trainIds = trainIds;
	}

	public void setisShowCHDbyADTPriceTips(boolean isShowCHDbyADTPriceTips) {
		showChdByAdtPriceTips = isShowCHDbyADTPriceTips;
	}

	/**
	 * Uses the same priority as the contact receiver (device contact phone first, then the user's
	 * bound phone), but overwrites the field even when it already holds text.
	 */
	private void setupPhoneAndClicks() {
		User user = UserPreferences.loadUser(getContext());

		String contacts = UserPreferences.getContactPhone(getContext());
		if (!TextUtils.isEmpty(contacts) && isValidPhone(contacts.replaceAll("-", "").replaceAll(" ", ""))) {
			// 显示系统联系人的手机号
			phoneEdit.setText(contacts);
			phoneEdit.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(user.getPhone())
				&& isValidPhone(user.getPhone().replaceAll("-", "").replaceAll(" ", ""))) {
			// 显示用户绑定的手机号
			phoneEdit.setText(user.getPhone());
			phoneEdit.setVisibility(View.VISIBLE);
		} else {
			phoneEdit.setText("");
		}

		// Opens the configured area-code page with frompage=order appended; nothing happens when
		// the page config is missing or the built URL is empty.
		areaCodeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WeexContextConfigNew.WeexConfigNew weexConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig()
						.getWeexConfig();
				if (weexConfig != null) {
					String jumpUrl = weexConfig.getAreaCodeUrl();
					Map<String, String> jumpParams = new HashMap<>();
					jumpParams.put("frompage", "order");
					String restUrl = UrlParamUtils.appendParams(jumpUrl, jumpParams);
					if(!TextUtils.isEmpty(restUrl)) {
						ModuleManager.getInstance().canHandleScheme(restUrl, getContext());
					}
				}
			}
		});

		// Picks a contact through startForResult with request code 3, then asks for READ_CONTACTS
		// and, once granted, looks the number up and writes it into the phone field with dashes
		// and spaces removed; a denied permission leaves the field unchanged.
		findViewById(R.id.iv_phone_book_ticket).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityLauncher.startForResult(getContext(), new ActivityResultCallback() {
					@Override
					public void onResult(boolean success, final Intent data, int requestCode) {
						if (success) {
							PermissionHelper.requestPermissions((Activity)getContext(), "", new PermissionCallbacks.PermissionResultCallback() {
								@Override
								public void onGranted(List<String> permissionsGranted) {
									try {
										String phoneCol = "";
										String phoneNaumberCol = "";
										Uri uri = Uri.parse("content://contacts/people/");
										int apiLevel = AppInstallUtil.getSdkVersion();
										// From ECLAIR on, the phones data URI replaces the legacy
										// people URI used on older SDKs.
										if (apiLevel >= Build.VERSION_CODES.ECLAIR) {
											phoneCol = "";
											phoneNaumberCol = "";
											uri = Uri.parse("content://com.android.contacts/data/phones");
										}

										// The last path segment of the returned contact URI is
										// used as the lookup id; for ".../phones/42" that is "42".
										// With no slash, lastIndexOf gives -1, p + 1 is 0 and the
										// whole string is used.
										String text = data.getDataString();
										if (!TextUtils.isEmpty(text)) {
											int p = text.lastIndexOf("/");
											if (p + 1 >= 0 && p + 1 <= text.length()) {
												String num = text.substring(p + 1);
												Cursor cursor = getContext().getContentResolver().query(uri, null, phoneNaumberCol + num, null, null);
												if (cursor != null) {
													if (cursor.getCount() > 0) {
														cursor.moveToFirst();
														String numberStr = cursor.getString(cursor.getColumnIndex(phoneCol));
														if (!TextUtils.isEmpty(numberStr)) {
															phoneEdit.setText(numberStr.replaceAll("-", "").replaceAll(" ", "").trim());
														}
													}
													// The cursor is closed whenever it is non-null,
													// whether or not a row was read; any exception in
													// the lookup is caught and only printed.
													cursor.close();
												}
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onDenied(List<String> permissionsDenied) {

								}
							}, true, new String[]{Manifest.permission.READ_CONTACTS});
						}
					}
				}, IntentUtil.getContactPickIntent(), 3);
			}
		});
	}

	/**
	 * When isLoginRequired() returns true, AddPassenger opens directly; otherwise the login page
	 * opens first (request code 3) and AddPassenger follows only if the callback reports a
	 * successful login. Both paths store cabinPrice in the data center first so the next screen
	 * reads the same object, and pass passengerIds as the current selection with request code 2.
	 */
	private void onAddPassengerClick() {

		if (ModuleManager.getInstance().isLoginRequired()) {
			// store the order data for later use
			TicketDataCenter.getInstance().setCabinPrice(cabinPrice);

			Intent intent = new Intent(getContext(), AddPassenger.class);
			intent.putExtra(ManagePassengerView.EXTRA_SPECIAL_TRAVEL, isSpecialTravel);
			intent.putExtra(ManagePassengerView.EXTRA_IS_SELECTABLE, true);
			intent.putExtra(ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE, "add");
			intent.putExtra(ManagePassengerView.INTENT_EXTRA_SELECTION_ARRAY, passengerIds);
			intent.putExtra(ManagePassengerView.INTENT_EXTRA_FROM_PAGE, "order_international");
			intent.putExtra(ManagePassengerView.INTENT_EXTRA_IS_SHOW_CHD_TIPS, showChdByAdtPriceTips);
			intent.putExtra("from_inter_order_act", "from_inter_order_act");
			((Activity) getContext()).startActivityForResult(intent, 2);
		} else {
			ModuleManager.getInstance().startPage(getContext(), AuthManager.LOGIN_GENERAL_TYPE, new ActivityResultCallback() {
				@Override
				public void onResult(boolean isLogin, Intent data, int requestCode) {
					if (isLogin) {
						// store the order data for later use
						TicketDataCenter.getInstance().setCabinPrice(cabinPrice);

						Intent intent = new Intent(getContext(), AddPassenger.class);
						intent.putExtra(ManagePassengerView.EXTRA_SPECIAL_TRAVEL, isSpecialTravel);
						intent.putExtra(ManagePassengerView.EXTRA_IS_SELECTABLE, true);
						intent.putExtra(ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE, "add");
						intent.putExtra(ManagePassengerView.INTENT_EXTRA_SELECTION_ARRAY, passengerIds);
						intent.putExtra(ManagePassengerView.INTENT_EXTRA_FROM_PAGE, "order_international");
						intent.putExtra(ManagePassengerView.INTENT_EXTRA_IS_SHOW_CHD_TIPS, showChdByAdtPriceTips);
						((Activity) getContext()).startActivityForResult(intent, 2);
					}
				}
			}, 3);
		}
		// Runs right after the click on both paths; on the login path it runs before the login
		// callback, not after it.
		TicketDataCenter.getInstance().setTimeout(0L);
	}

	/**
	 * Must run after the layout is inflated in init; every field assigned here is dereferenced
	 * later without a null check.
	 */
	private void bindViews() {
		btnAddPassenger = findViewById(R.id.btn_add_passenger_ticket);
		tvAddPassenger = (TextView) findViewById(R.id.tv_add_passenger_ticket);
		layoutEmptyPassengers = (LinearLayout) findViewById(R.id.layout_no_passagers_ticket);
		dividerView = findViewById(R.id.passenger_divider_view);
		passengerContainer = (LinearLayout) findViewById(R.id.layout_order_passengers_ticket);
		phoneEdit = (EditText) findViewById(R.id.edit_phone_ticket);
		phoneCodeText = (TextView) findViewById(R.id.tv_phone_code_ticket);
		areaCodeLayout = (LinearLayout) findViewById(R.id.layout_area_code);
		studentPicLayout = (LinearLayout)findViewById(R.id.layout_student_pic);
		studentPicText = (TextView)findViewById(R.id.tv_student_pic);
	}

	/**
	 * The layout is shown with its click handler only when the type passes the check; otherwise it
	 * is hidden, and getPicUrlsJson then returns an empty string.
	 */
	private void updateStudentPicVisibility(String type) {
		if(TextUtils.equals("", type)){
			studentPicLayout.setVisibility(View.VISIBLE);
			studentPicLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WeexContextConfigNew config = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
					if (config != null) {
						String jumpUrl = config.getoverseasStudentUrl();
						String imgStr = "";
						// studentPaths is read at click time, so paths set later are included. For
						// paths [a.jpg] the URL gains &transientImg=["a.jpg"]; with no paths
						// nothing is appended.
						if(!CollectionUtils.isEmpty(studentPaths)){
							JSONArray jsonArray = new JSONArray();
							for(String imagePath : studentPaths){
								jsonArray.put(imagePath);
							}
							imgStr = jsonArray.toString();
						}

						if(!TextUtils.isEmpty(imgStr)){
							jumpUrl += "&transientImg=" + imgStr;
						}
						UrlHelper.openWebUrl(jumpUrl, getContext());
					}
				}
			});
		}else{
			studentPicLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilt from scratch each time: psids 12 and 34 give "12,34,", and an empty or null list
	 * gives an empty string.
	 */
	private void updatePassengerIds(List<BunkPrice.ps> passengerList) {
		// update passenger list
		passengerIds = "";
		if (passengerList != null) {
			for (BunkPrice.ps passenger : passengerList) {
				passengerIds += passenger.getPsid() + ",";
			}
		}
	}

	/**
	 * Matches by psid, skipping entries where either id is empty or "0", and replaces only the
	 * first match; a passenger not already in the list is ignored, not added.
	 */
	private void replaceSelectedPassenger(BunkPrice.ps tmpPassenger) {
		if (tmpPassenger == null) {
			return;
		}
		for (int i = 0; i < selectedPassengerList.size(); i++) {

			BunkPrice.ps orderPassenger = selectedPassengerList.get(i);

			if (!TextUtils.isEmpty(orderPassenger.getPsid()) && !TextUtils.isEmpty(tmpPassenger.getPsid())
					&& !orderPassenger.getPsid().equals("0") && !tmpPassenger.getPsid().equals("0")) {
				if (orderPassenger.getPsid().equals(tmpPassenger.getPsid())) {
					selectedPassengerList.set(i, tmpPassenger);
					break;
				}
			}
		}
	}

	/**
	 * Rebuilds every row on each call. All callers pass selectedPassengerList, so a row's delete
	 * button removes the passenger from that list itself, then re-renders, re-joins the ids and
	 * drops the passenger's train entry; the CabinPrice lists are not touched.
	 */
	private void refreshPassengerList(List<BunkPrice.ps> passengers) {

		if (passengers != null) {

			passengerContainer.removeAllViews();

			for (final BunkPrice.ps passenger : passengers) {

				View passengerView = createPassengerView(passenger);
				if (passengerView != null) {
					passengerContainer.addView(passengerView);
					passengerView.findViewById(R.id.iv_delete_order_passenger_ticket)
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									passengers.remove(passenger);

									refreshPassengerList(passengers);

									updatePassengerIds(passengers);

									removeTrainIdFor(passenger);
								}
							});
				}
			}

			// The first row's divider is hidden so the list has no top separator. With no rows the
			// add button stops being clickable and the empty-state layout is shown; a null list
			// only hides the container.
			if (passengerContainer.getChildCount() > 0) {
				passengerContainer.getChildAt(0).findViewById(R.id.view_divider_order_passenger_ticket)
						.setVisibility(View.GONE);

				passengerContainer.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				btnAddPassenger.setClickable(true);
				layoutEmptyPassengers.setVisibility(View.GONE);

			} else
			{
				passengerContainer.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				btnAddPassenger.setClickable(false);
				layoutEmptyPassengers.setVisibility(View.VISIBLE);

			}

		} else {
			passengerContainer.setVisibility(View.GONE);
		}

		// The listener is told on every rebuild, including the null-list case, where it receives
		// null.
		if (passengerSelectedListener != null) {
			passengerSelectedListener.onPassengersChanged(passengers);
		}
	}

	/**
	 * Removes the first trainIds entry whose id field equals the passenger's psid.
	 * JSONArray.remove exists only from KITKAT, so on older versions the entry stays. A parse
	 * failure leaves trainIds unchanged.
	 */
	private void removeTrainIdFor(BunkPrice.ps passenger) {
		if (passenger != null && passenger.getPsid() != null && !TextUtils.isEmpty(trainIds)) {
			JSONArray arr;
			try {
				arr = new JSONArray(trainIds);
				if (arr.length() > 0) {
					for (int i = 0; i < arr.length(); i++) {
						JSONObject trainIdObj = arr.getJSONObject(i);
						String psid = trainIdObj.optString("");
						if (TextUtils.equals(psid, passenger.getPsid())) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								arr.remove(i);
								trainIds = arr.toString();
								return;
							} else {
								return;
							}

						}
					}
				} else {
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Any exception while compiling or matching is swallowed and the method returns false.
	 */
	private boolean isValidPhone(String input) {
		boolean result = false;

		try {
			if("".equals(defaultPhoneCode)){
				Pattern reg = Pattern.compile("");
				Matcher matcher = reg.matcher(input);
				result = matcher.find();
			}else{
				// 海外不做校验限制
				result = true;
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Appends converted beans to the current selection, skipping nulls; it does not clear the list
	 * first.
	 */
	private void loadPassengers(List<PsBean> passengerList) {
		if (!CollectionUtils.isEmpty(passengerList)) {
			for (final PsBean passenger : passengerList) {
				if (passenger != null) {
					selectedPassengerList.add(TicketHelper.convertPsBean(passenger));
				}
			}
		}
	}

	/**
	 * Replaces the self passenger when its psid matches, then the first matching entry in the
	 * CabinPrice passenger list, which must be non-null; entries with empty psids are skipped.
	 */
	private void replacePassengerInPrice(BunkPrice.ps tmpPassenger) {
		if (tmpPassenger == null) {
			return;
		}
		if (cabinPrice.getSelfPsg() != null && cabinPrice.getSelfPsg().getPsid().equals(tmpPassenger.getPsid())) {
			cabinPrice.setSelfPsg(tmpPassenger);
		}

		int count = cabinPrice.getPsList().size();

		for (int i = 0; i < count; i++) {
			BunkPrice.ps orderPassenger = cabinPrice.getPsList().get(i);

			if (orderPassenger != null && !TextUtils.isEmpty(orderPassenger.getPsid())
					&& orderPassenger.getPsid().equals(tmpPassenger.getPsid())) {
				cabinPrice.getPsList().set(i, tmpPassenger);
				break;
			}
		}
	}

	/**
	 * Builds one detached row (inflated with a null parent) for a passenger. The name is set only
	 * for international flights, preferring the English name; other flight types keep the layout's
	 * text.
	 */
	private View createPassengerView(final BunkPrice.ps passenger) {
		if (passenger == null) {
			return null;
		}
		View passengerView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_order_passenger_ticket, null);

		TextView name = (TextView) passengerView.findViewById(R.id.tv_name_order_passenger_ticket);

		if("international".equals(cabinPrice.getFlighttype())){
			if(!TextUtils.isEmpty(passenger.getEname())){
				name.setText(passenger.getEname());
			}else if(!TextUtils.isEmpty(passenger.getName())){
				name.setText(passenger.getName());
			}else{
				name.setText("");
			}
		}

		final TextView type = (TextView) passengerView.findViewById(R.id.tv_travel_type_order_passenger_ticket);
		if (!TextUtils.isEmpty(passenger.getType()) && passenger.getType().toUpperCase().equals("")) {
			type.setText("");
			type.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(passenger.getType()) && passenger.getType().toUpperCase().equals("")) {
			type.setText("");
			type.setVisibility(View.VISIBLE);
		} else {
			type.setVisibility(View.GONE);
			type.setText("");
		}

		// 我的 标签
		View iv_myself_tag = passengerView.findViewById(R.id.iv_myself_tag);
		// The "myself" tag shows only when the flag is "1".
		if ("1".equals(passenger.getMyself())) {
			iv_myself_tag.setVisibility(View.VISIBLE);
		} else {
			iv_myself_tag.setVisibility(View.GONE);
		}

		TextView paperText = (TextView) passengerView
				.findViewById(R.id.tv_order_passenger_paper_text_order_passenger_ticket);

		TextView trainText = (TextView) passengerView.findViewById(R.id.tv_train_info_order_passenger_ticket);
		LinearLayout trainLayout = (LinearLayout) passengerView
				.findViewById(R.id.layout_train_info_order_passenger_ticket);
		TextView trainTextTitle = (TextView) passengerView
				.findViewById(R.id.tv_train_info_order_passenger_ticket_title);
		TextView trainTextContent = (TextView) passengerView
				.findViewById(R.id.tv_train_info_order_passenger_ticket_content);

		// The paper is chosen in up to four passes: one already marked by isSelect(); then one
		// with getSelect() "1" whose idtype equals the CabinPrice ret; then idtype "1" for
		// international or "0" otherwise, again with getSelect() "1"; finally one with getSelect()
		// "1" whose idtype is a key in certificateMap. Papers found by the later passes are marked
		// with setSelect(true), so the next rebuild finds them in the first pass.
		BunkPrice.Paper selectedPaper = null;

		// 设置证件信息,根据后台返回的参数中来确定
		for (Paper paper : passenger.getPapers()) {
			if (paper != null && paper.isSelect()) {
				selectedPaper = paper;
				break;
			}
		}

		if (selectedPaper == null) {
			for (Paper paper : passenger.getPapers()) {
				if ("1".equals(paper.getSelect()) && !TextUtils.isEmpty(cabinPrice.getRet()) && cabinPrice.getRet().equals(paper.getIdtype())) {
					paper.setSelect(true);
					selectedPaper = paper;
					break;
				}
			}
		}
		if (selectedPaper == null) {
			for (Paper paper : passenger.getPapers()) {
				if("international".equals(cabinPrice.getFlighttype())){
					if ("1".equals(paper.getIdtype()) && "1".equals(paper.getSelect())) {
						paper.setSelect(true);
						selectedPaper = paper;
						break;
					}
				}else {
					if ("0".equals(paper.getIdtype()) && "1".equals(paper.getSelect())) {
						paper.setSelect(true);
						selectedPaper = paper;
						break;
					}
				}
			}
		}

		if (selectedPaper == null) {
			for (Paper paper : passenger.getPapers()) {
				if("international".equals(cabinPrice.getFlighttype())){
					if ("1".equals(paper.getSelect()) && certificateMap.containsKey(paper.getIdtype())) {
						paper.setSelect(true);
						selectedPaper = paper;
						break;
					}
				}else{
					if ("1".equals(paper.getSelect()) && certificateMap.containsKey(paper.getIdtype())) {
						paper.setSelect(true);
						selectedPaper = paper;
						break;
					}
				}
			}
		}

		// Shows the paper's itn and idcard separated by a space.
		if (selectedPaper != null) {
			// 海外的证件类型不展示脱敏后字段
			paperText.setText(selectedPaper.getItn() + " " + selectedPaper.getIdcard());
			String strResult = "";
			// A train entry for this passenger is shown only when its trainId differs from the
			// selected paper's cdid. Example: cdid "7" with an entry holding trainId "9", int "P"
			// and idcard "E1" shows "P E1". If no entry qualifies, the train views keep the
			// layout's visibility.
			if (!TextUtils.isEmpty(trainIds)) {
				JSONArray arr;
				try {
					arr = new JSONArray(trainIds);
					if (arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject trainIdObj = arr.getJSONObject(i);
							String trainId = trainIdObj.optString("trainId");
							String psId = trainIdObj.optString("");
							String int_t = trainIdObj.optString("int");
							String idcard = trainIdObj.optString("idcard");

							if (passenger.getPsid().equals(psId)) {
								String defaultTrainId = selectedPaper.getCdid();
								if (!defaultTrainId.equals(trainId)) {

									trainLayout.setVisibility(View.VISIBLE);
									trainTextTitle.setVisibility(View.VISIBLE);
									trainText.setVisibility(View.VISIBLE);

									strResult = int_t + " " + idcard;
									trainTextContent.setText(strResult);
									break;
								}
							}
						}
					} else {
						trainText.setVisibility(View.GONE);
						trainLayout.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					trainText.setVisibility(View.GONE);
					trainLayout.setVisibility(View.GONE);
				}
			} else {
				trainText.setVisibility(View.GONE);
				trainLayout.setVisibility(View.GONE);
			}
		} else {
			paperText.setText("");
		}

		// 设置添加乘客列表的乘客信息,根据tip是否为空来进行设置是否显示
		TextView picOrDesc = (TextView) passengerView.findViewById(R.id.tv_photo_or_desc);
		// The passenger tip takes precedence over the paper description. Either is rendered as
		// HTML with clickable links. With no paper, an empty text stays visible; with a paper that
		// has no description, the view is hidden.
		if (!TextUtils.isEmpty(passenger.getTip())) {
			picOrDesc.setText(Html.fromHtml(passenger.getTip()));
			picOrDesc.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence str = picOrDesc.getText();
			if (str instanceof Spannable) {
				Util.linkifyText((Spannable) str, getContext(), picOrDesc);
			}
			picOrDesc.setVisibility(View.VISIBLE);
		} else if (selectedPaper != null && !TextUtils.isEmpty(selectedPaper.getDesc())) {
			picOrDesc.setText(Html.fromHtml(selectedPaper.getDesc()));
			picOrDesc.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence str = picOrDesc.getText();
			if (str instanceof Spannable) {
				Util.linkifyText((Spannable) str, getContext(), picOrDesc);
			}
			picOrDesc.setVisibility(View.VISIBLE);
		} else {
			if (selectedPaper == null) {
				picOrDesc.setText("");
				picOrDesc.setVisibility(View.VISIBLE);
			} else {
				picOrDesc.setVisibility(View.GONE);
			}
		}

		TextView childorinfant = (TextView) passengerView.findViewById(R.id.tv_child_or_infant_order_passenger_ticket);
		if (!TextUtils.isEmpty(passenger.getType()) && passenger.getType().toUpperCase().equals("")
				&& showChdByAdtPriceTips) {
			childorinfant.setVisibility(View.VISIBLE);
		} else {
			childorinfant.setVisibility(View.GONE);
		}

		// Opens AddOrEditPassenger in edit mode with the passenger and the CabinPrice fields. It
		// is started without a request code, so no activity result comes back to this view.
		passengerView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentEditPassenger = new Intent(getContext(), AddOrEditPassenger.class);
				intentEditPassenger.putExtra("operation_type", 1);
				intentEditPassenger.putExtra("passenger", passenger);
				intentEditPassenger.putExtra("INTENT_DATA_RET", cabinPrice.getRet());
				intentEditPassenger.putExtra("INTENT_DATA_FLIGHTTYPE", cabinPrice.getFlighttype());
				intentEditPassenger.putExtra("INTENT_DATA_DOMESTIC_URL", cabinPrice.getDomesticUrl());
				intentEditPassenger.putExtra("INTENT_DATA_INTENT_DATA_INTERNATIONAL_URL", cabinPrice.getInternationalUrl());
				intentEditPassenger.putExtra("INTENT_DATA_PARAM", cabinPrice.getParam());
				intentEditPassenger.putStringArrayListExtra("INTENT_DATA_PAPERS", cabinPrice.getPapers());
				intentEditPassenger.putExtra("FROM_PAGE", "FROM_TICKET_ORDER");
				getContext().startActivity(intentEditPassenger);

				TicketDataCenter.getInstance().setTimeout(0L);
			}
		});
		return passengerView;
	}

	/**
	 * Removes only the first entry whose psid equals the given id, skipping null entries and
	 * entries with empty ids; an unknown id leaves the list unchanged.
	 */
	private void removePassengerById(String psid) {
		int count = selectedPassengerList.size();
		int indexFound = -1;
		for (int i = 0; i < count; i++) {
			BunkPrice.ps passenger = selectedPassengerList.get(i);

			if (passenger == null || TextUtils.isEmpty(passenger.getPsid())) {
				continue;
			}

			if (passenger.getPsid().equals(psid)) {
				indexFound = i;
				break;
			}
		}

		if (indexFound > -1) {
			selectedPassengerList.remove(indexFound);
		}
	}
}

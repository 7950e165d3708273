/*
 * Lets the user pick or type the contact phone number for a ticket and returns it, with its area
 * code and country, to the calling screen. canCreate reads the starting number, code, country and
 * an optional passenger list into fields, and turns the passengers that have a phone into
 * ContactEntry rows. bindViews then sets up the title bar and views, and bindListeners wires every
 * handler and sets the tip text. The result comes back through setResult and finish, from either
 * the confirm option or a tap on a listed passenger. Contacts come from the system picker once
 * READ_CONTACTS is granted, and they only fill the edit box.
 */
package com.selvavik.activity.ticket;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.hb.module.core.db.FlightManagerDatabaseHelper;
import com.hb.module.core.util.Constants;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.widget.edit.EditTextDelete;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.utility.method.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

/**
 * 选择联系人电话
 */
public class SelectContactPhoneActivity extends BaseActivity
{
	/**
	 * Keys for the extras that readIntentExtras reads. The result intent does not use them: it
	 * uses the literal names "contact_phone", "contact_phone_code" and "contact_phone_country", so
	 * callers must read those.
	 */
	public final static String EXTRA_CONTACT_PHONE = Constants.PACKAGE_PREFIX + ".SelectContactPhoneActivity.INTENT_EXTRA_CONTACT_PHONE";
	public final static String EXTRA_PHONE_CODE = Constants.PACKAGE_PREFIX + ".SelectContactPhoneActivity.INTENT_EXTRA_PHONE_CODE";
	public final static String EXTRA_PHONE_COUNTRY = Constants.PACKAGE_PREFIX + ".SelectContactPhoneActivity.INTENT_EXTRA_PHONE_COUNTRY";
	public final static String EXTRA_PASS_LIST = Constants.PACKAGE_PREFIX + ".SelectContactPhoneActivity.INTENT_EXTRA_PASS_LIST";


	private ListView listView;
	/** 联系人电话 **/
	private EditTextDelete phoneEdit;
	/** 联系人区号 **/
	private TextView codeText;
	/** 国籍选择 **/
	private View nationalityView;
	/** 手机号码提示 **/
	private TextView tipText;

	/**
	 * Obtained in readIntentExtras. Used only at the end of bindListeners to decide whether the
	 * nationality row is shown.
	 */
	private FlightManagerDatabaseHelper dbHelper;

	/** 联系人 **/
	private List<ContactEntry> contacts = new ArrayList<ContactEntry>();
	
	/** 联系人电话 **/
	private String phoneNumber = "";
	/** 联系人区号 **/
	private String phoneCode = "86";
	/** 联系人国家 **/
	private String phoneCountry = "中国";

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_select_contact_phone;
	}

	@Override
	protected int getTitleBarColorRes(){
		return R.color.transparent_bg;
	}

	@Override
	protected boolean isImmersionBarEnabled(){
		return false;
	}

	@Override
	protected boolean canCreate(Bundle extras, Bundle savedInstanceState)
	{
		// Extras must be read here, before onViewCreated, because bindListeners reads contacts,
		// phoneNumber and phoneCode when it builds the views.
		readIntentExtras();
		return true;
	}

	/**
	 * 读取Extra中带过来的参数
	 */
	private void readIntentExtras()
	{
		Intent intent = getIntent();

		dbHelper = FlightManagerDatabaseHelper.getDatebaseHelper(getSelfContext());

		if (intent != null && intent.hasExtra(EXTRA_CONTACT_PHONE))
		{
			phoneNumber = intent.getStringExtra(EXTRA_CONTACT_PHONE);
		}
		if (intent != null && intent.hasExtra(EXTRA_PHONE_CODE))
		{
			phoneCode = intent.getStringExtra(EXTRA_PHONE_CODE);
		}
		if (intent != null && intent.hasExtra(EXTRA_PHONE_COUNTRY))
		{
			phoneCountry = intent.getStringExtra(EXTRA_PHONE_COUNTRY);
		}
		// The passenger list is read after the phone extra so that loadContacts can already
		// compare against phoneNumber and preselect the matching passenger.
		if (intent != null && intent.hasExtra(EXTRA_PASS_LIST))
		{
			ArrayList<BunkPrice.ps> passengers = intent.getParcelableArrayListExtra(EXTRA_PASS_LIST);
			if (passengers != null)
			{
				loadContacts(passengers);
			}
		}
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState, View contentView) {
		super.onViewCreated(savedInstanceState, contentView);
		bindViews();
	}

	private void bindViews()
	{

		getTitleBar().setBackIcon(R.drawable.common_back_black);
		getTitleBar().setTitle(getString(R.string.titlebar_title_contact_phone));
		getTitleBar().setTitleColor(R.color.title_black);
		// Forces the content frame to fill its parent whatever the layout file set.
		FrameLayout layoutContent = findViewById(R.id.activity_layout_content);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		layoutContent.setLayoutParams(layoutParams);
		setDarkFont(true);

		getTitleBar().setOptionVisibility(View.VISIBLE);
		getTitleBar().setOptionTextAndColor(getResources().getColor(R.color.green),getString(R.string.titlebar_title_confirm));


		listView = (ListView) findViewById(R.id.list);
		phoneEdit = (EditTextDelete) findViewById(R.id.phone);
		codeText = (TextView) findViewById(R.id.phone_code);
		nationalityView = findViewById(R.id.layout_nationality);
		tipText = (TextView) findViewById(R.id.text_tip);


		bindListeners();
	}

	private void bindListeners()
	{
		getTitleBar().setOptionClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Confirm returns whatever is typed, together with the current code and country.
				// Those two only change through the extras at start, so the code and country are
				// not checked against the typed number.
				Intent intent = new Intent();
				intent.putExtra("contact_phone", phoneEdit.getText().toString());
				intent.putExtra("contact_phone_code", phoneCode);
				intent.putExtra("contact_phone_country", phoneCountry);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		// The adapter is attached only when there is at least one contact. The text watcher checks
		// the same size before it casts listView.getAdapter(), so it never touches a missing
		// adapter.
		if (contacts.size() > 0)
		{
			listView.setAdapter(new ContactAdapter());
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Clearing the text first fires afterTextChanged, which resets every selected
					// flag. The loop then marks only the tapped row, and the list is redrawn
					// before the screen finishes.
					phoneEdit.setText("");
					int size = contacts.size();
					String phone = "";
					String code = "";
					for (int i = 0; i < size; i++){
						ContactEntry entry = contacts.get(i);
						if(i == position){
							phone = entry.phone;
							code = entry.phoneCode;
							entry.selected = true;
						}else{
							entry.selected = false;
						}
					}

					BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
					adapter.notifyDataSetChanged();


					// Picking a saved passenger returns its phone and code; the country is kept only
					// when the code matches the one passed in.
					Intent intent = new Intent();
					intent.putExtra("contact_phone", phone);
					intent.putExtra("contact_phone_code", code);
					intent.putExtra("contact_phone_country", TextUtils.equals(code, phoneCode) ? phoneCountry : "");
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			});
			listView.setVisibility(View.VISIBLE);
		}else{
			listView.setVisibility(View.GONE);
		}
		// The cursor is moved to the end so the user can type or delete straight after the
		// prefilled number.
		if (!TextUtils.isEmpty(phoneNumber))
		{
			phoneEdit.setText(phoneNumber);
			Selection.setSelection(phoneEdit.getText(), phoneEdit.getText().length());
		}else{
			phoneEdit.setText("");
		}
		// The watcher is added after the initial text is set, so the preselection made in
		// loadContacts survives. Any later edit, including a number filled in from the contact
		// picker, deselects every listed passenger.
		phoneEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (contacts.size() > 0)
				{
					for (ContactEntry entry : contacts)
					{
						if(entry != null){
							entry.selected = false;
						}
					}
					BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
					adapter.notifyDataSetChanged();
				}
			}
		});

		findViewById(R.id.layout_contact).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The picker runs first. READ_CONTACTS is requested only after it returns
				// successfully, and the lookup runs only once the permission is granted. onDenied
				// does nothing, so the edit box keeps its text.
				ActivityLauncher.startForResult(getSelfContext(), new ActivityResultCallback()
				{
					@Override
					public void onResult(boolean isSuccess, Intent data, int code)
					{
						if (isSuccess)
						{
							PermissionHelper.requestPermissions(
									getSelfContext(), "", new PermissionCallbacks.PermissionResultCallback() {
										@Override
										public void onGranted(List<String> perms) {
											try
											{

												Uri uri = Uri.parse("content://contacts/people/");
												String columnPhone = "number";
												String queryPhone = "people._ID=";
												// Older platforms use the legacy people table and
												// match on its id. From Eclair on, the phones data
												// table is queried by contact_id and the number is
												// read from the data1 column.
												if (AppInstallUtil.getSdkVersion() >= Build.VERSION_CODES.ECLAIR)
												{
													uri = Uri.parse("content://com.android.contacts/data/phones");
													columnPhone = "data1";
													queryPhone = "contact_id=";
												}

												String resultUri = data.getDataString();
												if (!TextUtils.isEmpty(resultUri))
												{
													int index = resultUri.lastIndexOf("/");
													index += 1;
													if (index >= 0 && index <= resultUri.length())
													{
														String contactId = resultUri.substring(index);

														// Only the first matching row is read. The local
														// phoneNumber hides the field, so only the edit box
														// changes. Any exception is printed and the box is
														// left as it was.
														Cursor cursor = getContentResolver().query(uri, null, queryPhone + "?", new String[]{contactId}, null);
														if (cursor != null)
														{
															if (cursor.getCount() > 0)
															{
																cursor.moveToFirst();
																String phoneNumber = cursor.getString(cursor.getColumnIndex(columnPhone));
																if (!TextUtils.isEmpty(phoneNumber))
																{
																	// "138-0000 0000" becomes "13800000000".
																	phoneNumber = phoneNumber.replaceAll("-", "").replaceAll(" ", "").trim();
																	phoneEdit.setText(phoneNumber);
																}
															}
															cursor.close();
														}
													}
												}
											}
											catch (Exception e)
											{
												e.printStackTrace();
											}
										}

										@Override
										public void onDenied(List<String> perms) {

										}
									},true, new String[]{Manifest.permission.READ_CONTACTS}
							);
						}
					}
				}
				, IntentUtil.getContactPickIntent(),
						3);
			}
		});
		nationalityView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The flag is stored before the area-code page is opened through its configured
				// scheme. If the config or its URL is empty, nothing opens.
				SharedPreferencesHelper.setPhoneCodeAreaFlag(getSelfContext(), "1");
				WeexContextConfigNew.WeexConfigNew weexConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getWeexConfig();
				if (weexConfig != null)
				{
					String scheme = weexConfig.getAreaCodeUrl();
					if (!TextUtils.isEmpty(scheme))
					{
						ModuleManager.getInstance().canHandleScheme(scheme, getSelfContext());
					}
				}
			}
		});

		// An empty code or "86" hides the "+code" label. The tip then shows phoneCountry, falling
		// back to "中国". Every tip gets the "其他" prefix when the passenger list is shown.
		if (TextUtils.isEmpty(phoneCode) || phoneCode.equals("86"))
		{
			if (!TextUtils.isEmpty(phoneCountry))
			{
				if (contacts.size() > 0)
				{
					tipText.setText(String.format("其他手机号码(%s)", phoneCountry));
				}else{
					tipText.setText(String.format("手机号码(%s)", phoneCountry));
				}
			} else
			{
				if (contacts.size() > 0)
				{
					tipText.setText("其他手机号码(中国)");
				}else{
					tipText.setText("手机号码(中国)");
				}
			}
			codeText.setVisibility(View.GONE);
		} else
		{
			// For three specific codes, the tip uses phoneCountry or else a fixed label for that
			// code.
			codeText.setText(String.format("+%s", phoneCode));
			codeText.setVisibility(View.VISIBLE);
			if ("852".equals(phoneCode))
			{
				if (!TextUtils.isEmpty(phoneCountry))
				{
					if (contacts.size() > 0)
					{
						tipText.setText(String.format("其他手机号码(%s)", phoneCountry));
					}else{
						tipText.setText(String.format("手机号码(%s)", phoneCountry));
					}
				} else
				{
					if (contacts.size() > 0)
					{
						tipText.setText("其他手机号码(中国香港)");
					}else{
						tipText.setText("手机号码(中国香港)");
					}
				}
			} else
			{
				if ("853".equals(phoneCode))
				{
					if (!TextUtils.isEmpty(phoneCountry))
					{
						if (contacts.size() > 0)
						{
							tipText.setText(String.format("其他手机号码(%s)", phoneCountry));
						}else{
							tipText.setText(String.format("手机号码(%s)", phoneCountry));
						}
					} else
					{
						if (contacts.size() > 0)
						{
							tipText.setText("其他手机号码(中国澳门)");
						}else{
							tipText.setText("手机号码(中国澳门)");
						}
					}
				} else
				{
					if ("886".equals(phoneCode))
					{
						if (!TextUtils.isEmpty(phoneCountry))
						{
							if (contacts.size() > 0)
							{
								tipText.setText(String.format("其他手机号码(%s)", phoneCountry));
							}else{
								tipText.setText(String.format("手机号码(%s)", phoneCountry));
							}
						} else
						{
							if (contacts.size() > 0)
							{
								tipText.setText("其他手机号码(中国台湾)");
							}else{
								tipText.setText("手机号码(中国台湾)");
							}
						}
					} else {
						// Any other code ignores phoneCountry. For example, code "44" with
						// passengers shows "+44" and the tip "其他手机号码(境外)".
						if (contacts.size() > 0)
						{
							tipText.setText("其他手机号码(境外)");
						}else{
							tipText.setText("手机号码(境外)");
						}
					}
				}
			}
		}

		// The nationality row only appears when the database helper reports
		// hasSendPhoneNationality.
		if(dbHelper.hasSendPhoneNationality()){
			nationalityView.setVisibility(View.VISIBLE);
		}else{
			nationalityView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onViewClicked(View view) {

	}

	/**
	 * Passengers that are null or have no phone are skipped, so row positions do not match the
	 * input list. More than one row can be preselected if several passengers share the starting
	 * number.
	 */
	private void loadContacts(List<BunkPrice.ps> passengers){
		contacts.clear();
		if(passengers != null){
			for(BunkPrice.ps p : passengers){
				if(p != null && !TextUtils.isEmpty(p.getPhone())){
					ContactEntry entry = new ContactEntry();
					// A Chinese and an English name are joined with a space, for example "Name"
					// and "ENAME" give "Name ENAME". If only one is present it is used alone, and
					// if neither is, the name is empty.
					if(!TextUtils.isEmpty(p.getName()) && !TextUtils.isEmpty(p.getEname())){
						entry.name = p.getName() + " " + p.getEname();
					}else if (!TextUtils.isEmpty(p.getName())){
						entry.name = p.getName();
					}else if (!TextUtils.isEmpty(p.getEname())){
						entry.name = p.getEname();
					}else{
						entry.name = "";
					}
					entry.myself = p.getMyself();
					entry.phone = p.getPhone();
					entry.phoneCode = p.getPhonecode();

					if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.equals(p.getPhone())){
						entry.selected = true;
					}else{
						entry.selected = false;
					}

					contacts.add(entry);
				}
			}
		}

	}

	private class ContactAdapter extends BaseAdapter{
		private LayoutInflater inflater;

		public ContactAdapter(){
			inflater = LayoutInflater.from(getSelfContext());
		}

		@Override
		public int getCount()
		{
			return contacts != null ? contacts.size() : 0;
		}

		@Override
		public ContactEntry getItem(int i)
		{
			// Positions past the end return null, and getView then leaves the recycled row as it
			// was.
			if(contacts != null && contacts.size() > i){
				return contacts.get(i);
			}
			return null;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are inflated once and reused, with their children cached in the tag, so
			// every field below must be set on each call.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_contact_selection, parent, false);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.mark = convertView.findViewById(R.id.text_mark);
				holder.phoneText = (TextView) convertView.findViewById(R.id.phone);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			ContactEntry item = getItem(position);
			if(item != null){
				if(item.selected){
					holder.avatar.setImageResource(R.drawable.common_radio_selected_green);
				}else{
					holder.avatar.setImageResource(R.drawable.common_radio_unselected_green);
				}
				holder.nameText.setText(item.name);
				// The mark is shown only for the string "1".
				if("1".equals(item.myself)){
					holder.mark.setVisibility(View.VISIBLE);
				}else{
					holder.mark.setVisibility(View.GONE);
				}
				// An empty code or "86" shows the bare number. Otherwise the code is prefixed, for
				// example "852" and "12345678" give "+852 12345678".
				if(TextUtils.isEmpty(item.phoneCode) || item.phoneCode.equals("86")){
					holder.phoneText.setText(item.phone);
				}else{
					holder.phoneText.setText(String.format("+%s %s", item.phoneCode, item.phone));
				}
			}

			return convertView;
		}

		class ViewHolder{
			ImageView avatar;
			TextView nameText;
			View mark;
			TextView phoneText;
		}
	}


	/**
	 * Fields start as empty strings, and selected drives the radio icon in the list. loadContacts
	 * sets name, myself, phone and selected, but phoneCode takes whatever getPhonecode returns, so
	 * it may be null; every reader of it goes through TextUtils.
	 */
	class ContactEntry{
		private String name = "";
		private String myself= "";
		private String phone = "";
		private String phoneCode = "";
		private boolean selected = false;
	}
}

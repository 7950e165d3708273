/*
 * Form view for the ticket-booking contact name and phone, filled in from SharedPreferencesHelper
 * when it is created. The contacts button asks the hosting activity to start a contact picker; the
 * host then passes the returned Intent to setContentOnActivityResult, which requests READ_CONTACTS
 * and fills both fields from the contacts provider. The submit button saves the pair, or clears it
 * when both fields are empty, and finishes the activity; when only one field is filled it shows a
 * toast instead. Both buttons and the contact import do nothing unless the view was created with
 * an Activity context.
 */
package com.selvavik.control.ticket;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.request.PermissionHelper;
import com.selvavik.hltmc.R;
import com.selvavik.utility.method.SharedPreferencesHelper;

import java.util.List;
import java.util.Map;

public class BookTicketPhoneView extends LinearLayout {

    /**
     * The inflater.
     */
    private LayoutInflater inflater = null;

    /**
     * The context.
     */
    private Context context = null;

    /**
     * 当前 context 对应的 activity
     */
    private Activity activity = null;

    private EditText nameEdit, phoneEdit;
    private View contactButton, submitButton;

    public BookTicketPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run before initViews, because the views looked up there exist only after the
        // layout is inflated into this view.
        init(context);
        initViews();
    }

    public void setContentOnActivityResult(final Intent data) {
        // The host activity has to forward the picker's result Intent here; null data or a
        // non-Activity context ends the call at once.
        if (null == data || null == activity) {
            return;
        }
        // Reading the contact needs READ_CONTACTS, so the query runs only in onGranted; a denial
        // leaves the fields unchanged.
        PermissionHelper.requestPermissions(activity, "", new PermissionCallbacks.PermissionResultCallback() {
            @Override
            public void onGranted(List<String> list) {
                Uri People_URI = Uri.parse("content://contacts/people/");
                String phoneStr = "number";
                String strP = "people._ID=";
                // On ECLAIR and later the phones data table is queried by contact_id and the
                // number is read from column data1; older versions use the legacy people table and
                // its number column.
                if (AppInstallUtil.getSdkVersion() >= Build.VERSION_CODES.ECLAIR) {
                    People_URI = Uri.parse("content://com.android.contacts/data/phones");
                    phoneStr = "data1";
                    strP = "contact_id=";
                }
                String uriString = data.getDataString();
                // The id is the last path segment of the returned URI, so a URI ending in /42
                // gives 42 and the selection contact_id=42.
                String id = uriString.substring(uriString.lastIndexOf("/") + 1);
                Cursor cursor = activity.getContentResolver().query(People_URI, null,
                        strP + id, null, null);
                try {
                    // Only the first matching row is used, so a contact with several numbers fills
                    // in whichever comes first; the number is trimmed before display.
                    if (cursor.moveToFirst()) {
                        String phone = cursor.getString(cursor.getColumnIndex(phoneStr));
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        nameEdit.setText(name);
                        phoneEdit.setText(phone.trim());
                    }
                } catch (Exception e) {
                    // A failure while reading is only logged, and finally still closes the cursor.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            @Override
            public void onDenied(List<String> list) {

            }
        }, true, new String[]{Manifest.permission.READ_CONTACTS});

    }

    /**
     * 初始化 context、activity 并加载布局
     * 
     * @param context
     *            the context
     */
    private void init(Context context) {
        this.context = context;
        // 判断context 是否 activity，并记录当前 activity，后续方便调用
        if (null != this.context && this.context instanceof Activity) {
            // Only an Activity context is kept here; with any other context the two buttons and
            // the contact import return early.
            this.activity = (Activity) this.context;
        }
        this.inflater = LayoutInflater.from(this.context);
        inflater.inflate(R.layout.view_book_ticket_phone, this);
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.edit_name);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        submitButton = findViewById(R.id.bt_submit);
        contactButton = findViewById(R.id.layout_contacts);
        PressFeedback.bindPressFeedback(contactButton);

        // The form is filled from the last saved name and phone, each applied only when its key is
        // present.
        Map<String, String> map = SharedPreferencesHelper.getBookPhoneSingle(context);
        if (map != null) {
            if (map.containsKey("name")) {
                nameEdit.setText(map.get("name"));
            }
            if (map.containsKey("phone")) {
                phoneEdit.setText(map.get("phone"));
            }
        }
        contactButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == activity) {
                    return;
                }
                // Uses request code 0; the picked contact comes back through the host activity's
                // result callback.
                activity.startActivityForResult(IntentUtil.getContactPickIntent(), 0);
            }
        });

        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == activity) {
                    return;
                }
                // Submitting two empty fields is a valid choice that erases the saved contact
                // before closing, while a half-filled form keeps the page open.
                String name = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) { // 都为空
                    SharedPreferencesHelper.setBookPhoneSingle(context, "", "");
                    activity.finish();
                } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) { // 有一个为空
                    ToastUtil.showToast("请填写完订票电话信息", context);
                } else {
                    SharedPreferencesHelper.setBookPhoneSingle(context, name, phone);
                    activity.finish();
                }
            }
        });
    }
}

/*
 * Collects a Chinese name and a mainland ID card number, derives a pinyin reading for each
 * character as the name is typed, and submits the credential after a confirmation dialog. Intent
 * extras read in canCreate prefill the fields. They also decide whether the save is an add or a
 * modify, and whether to return a result or go on to CredentialAuthActivity. The name TextWatcher
 * keeps pinyinPassenger in step with the name field, and that holder is shared by the pinyin
 * editor, the confirmation dialog and the JSON sent to FlightNetworkApi. A submit runs
 * validateInputs, then showConfirmDialog, then buildCredentialJson inside a background task, and
 * the screen closes when one of its two bus events arrives.
 */
package com.selvavik.activity.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.annotation.BusId;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.weex.util.NotificationHelper;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.edit.EditTextDelete;
import com.selvavik.activity.CredentialAuthActivity;
import com.selvavik.activity.base.BackgroundTaskCallback;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.control.ManagePassengerView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.ticket.IdCardUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * Subscribes to the two identity bus events handled in handleEvent, both of which close this
 * screen.
 */
@BusId(eventId = {"MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY", "MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY_LATER"})
@HLActivityConfig(isShowLineByScroll = false,isImmersionBarEnabled = false,isDefaultShowTitle = false,getMinScrollDistance = 48)
public class IdentityAuthenticationActivity extends BaseActivity {


    private EditTextDelete nameInput;
    // Shows the space-separated pinyin for the name; this text is also what CredentialAuthActivity
    // receives as the name spelling.
    private TextView pinyinText;
    private LinearLayout pinyinLayout;
    private EditTextDelete idCardInput;

    // Passenger passed in by the caller; only its elastn, en, birthday and gender values are
    // copied into the submitted JSON, each defaulting to an empty string.
    private BunkPrice.ps passenger;
    // Non-empty only when the caller passed a cdid extra; the submission is then sent as "modify"
    // with this id, otherwise as "add" with no cdid.
    private String passengerId = "";
    // When equal to "1", a successful save returns the name and card number to the caller instead
    // of opening CredentialAuthActivity.
    private String notNeedAuth = "";
    // Matches a name made only of CJK ideographs from the basic and extension A ranges, one
    // supplementary character written as a surrogate pair, and the middle dot and bullet
    // separators; any Latin letter, digit or space makes the whole match fail.
    private String chineseNamePattern = "[\\u4e00-\\u9fa5\\u3400-\\u4DBF\\uD855\\uDD84\\\u00b7\\\u2022]+";
    private String initialName;
    private String initialIdCard;
    // Holds one KeyValuePair per name character in its uncommons list, with the character as key
    // and its pinyin or an empty string as value; the name watcher creates it on the first edit
    // and rebuilds it on each one.
    private BunkPrice.ps pinyinPassenger = null;
    private TextView addPassengerText;
    private TextView submitText;
    private TextView helpText;
    private LinearLayout pinyinRowLayout;
    private TextView typeText;
    private TextView privacyPolicyText;

    // Built in canCreate from passengerTypeNames in the same order, so a list position equals an
    // index into that array.
    private List<PassengerTypeItem> passengerTypes = null;
    // Display names for the passenger type list; the entry at index 0 starts selected.
    private String[] passengerTypeNames = { "成人", "儿童", "学生", "伤残军人" };
    // Filled in canCreate from the shared flight config and opened by the help link.
    private String passengerHelpUrl = "";

    // Kept so that a tap in the type list can dismiss the dialog it was shown in.
    private Dialog typeDialog;
    private ListView typeListView;
    private TypeListAdapter typeAdapter;

    // Keeps exactly one type selected: every flag is cleared before the tapped one is set, then
    // the type label and the list are refreshed.
    private AdapterView.OnItemClickListener typeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (typeDialog != null) {
                typeDialog.dismiss();
            }
            PassengerTypeItem item = passengerTypes.get(position);
            Iterator iterator = passengerTypes.iterator();
            while(iterator.hasNext()) {
                PassengerTypeItem type = (PassengerTypeItem)iterator.next();
                type.selected = false;
            }
            item.selected = true;
            typeText.setText(item.label);
            typeAdapter.notifyDataSetChanged();
        }
    };


    // Checks in order and stops at the first failure, showing a single snackbar: empty name, name
    // not wholly matching chineseNamePattern, blank card number, then card length. Spaces are
    // removed before the length test, so "123456 78901234 5678" counts as 18 characters and
    // passes, while a 16-character number fails.
    private boolean validateInputs() {

        boolean valid = true;
        if (TextUtils.isEmpty(nameInput.getText())) {
            SnackBarUtil.showInfo(this, "姓名不能为空");
            valid = false;
        } else if (!TextUtils.isEmpty(nameInput.getText()) && !nameInput.getText().toString().matches(chineseNamePattern)) {
            SnackBarUtil.showInfo(this, "姓名需与证件中一致(全中文)");
            valid = false;
        } else if (TextUtils.isEmpty(idCardInput.getText()) || TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
            SnackBarUtil.showInfo(this, "请输入证件号码");
            valid = false;
        } else if (TextUtils.isEmpty(idCardInput.getText()) && TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
            SnackBarUtil.showResId(getSelfContext(), R.string.hltmc_error_person_cardid_empty);
            valid = false;
        } else if (!TextUtils.isEmpty(idCardInput.getText().toString())) {
            // Applies the same normalisation as buildCredentialJson and the result intent (trim,
            // then remove every space), so the length checked is the length sent.
            String cardNumber = idCardInput.getText().toString().trim().replace(" ", "");
            if ((cardNumber.length() == 15 || cardNumber.length() == 18)) {
                valid = true;
            } else {
                SnackBarUtil.showInfo(getSelfContext(), "请输入正确的身份证号码");
                valid = false;
            }
        }
        return valid;
    }

    // Serialises the form into the credential payload string that the confirm dialog's background
    // task submits.
    private String buildCredentialJson() {
        JSONObject json = new JSONObject();
        try {
            // cdid is present only for a modify, matching the submit type chosen in
            // doInBackground.
            if (!TextUtils.isEmpty(passengerId)) {
                json.put("cdid", passengerId);
            }
            if (passenger!=null) {
                json.put("elastn", TextUtils.isEmpty(passenger.getElastn()) ? "" : passenger.getElastn());
                json.put("en", TextUtils.isEmpty(passenger.getEn()) ? "" : passenger.getEn());
                json.put("birthday", TextUtils.isEmpty(passenger.getBirthday()) ? "" : passenger.getBirthday());
                json.put("gender", !TextUtils.isEmpty(passenger.getGender()) ? passenger.getGender() : "");
            }

            json.put("name", nameInput.getText());

            // The card number is sent with spaces removed; idtype "0" is the same code used to
            // pick the ID card paper returned by AddPassenger and passed to CredentialAuthActivity
            // as the card type.
            json.put("idcard", idCardInput.getText().toString().trim().replace(" ", ""));
            json.put("idtype", "0");
            // Sends the per-character readings as [{"name": character, "value": pinyin}, ...] in
            // name order; the key is omitted when no name has been typed or the name produced no
            // entries.
            if (pinyinPassenger != null && !CollectionUtils.isEmpty(pinyinPassenger.getUncommons())) {
                JSONArray array = new JSONArray();
                Iterator iterator = pinyinPassenger.getUncommons().iterator();

                while(iterator.hasNext()) {
                    KeyValuePair kv = (KeyValuePair)iterator.next();
                    JSONObject params = new JSONObject();
                    params.put("name", kv.getKey());
                    params.put("value", kv.getValue());
                    array.put(params);
                }
                json.put("chinesepinyin", array);
            }
        } catch (Exception e) {
        }

        // Returns whatever was added before any exception, since the catch block is empty.
        return json.toString();
    }
    // Looks up every view, registers this activity as click listener on the five clickable views
    // and hides the passenger type row. It must run before the name watcher is attached, because
    // the watcher writes to pinyinText and pinyinLayout.
    private void bindViews() {


        nameInput = findViewById(R.id.name_input);
        pinyinText = findViewById(R.id.pinyin_text);
        pinyinLayout = findViewById(R.id.pinyin_layout);
        idCardInput = findViewById(R.id.idcard_input);
        addPassengerText = findViewById(R.id.addpassenger_text);
        submitText = findViewById(R.id.complete_btn);
        helpText = findViewById(R.id.help_text);
        pinyinRowLayout = findViewById(R.id.pinyin_row_layout);
        typeText = findViewById(R.id.type_text);
        privacyPolicyText = findViewById(R.id.privacy_policy_text);
        pinyinText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        addPassengerText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        pinyinRowLayout.setVisibility(View.GONE);
    }

    // Shows the confirmation dialog. Submission happens only when the user confirms here, after
    // validateInputs has passed.
    private void showConfirmDialog() {
        // Reuses the shared prompt layout: its message text is hidden and a vertical block of
        // label/value rows is added to the same parent.
        View contentView = LayoutInflater.from(this).inflate(R.layout.promt_dialog, null);
        TextView titleText = contentView.findViewById(R.id.title_text);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("请确认证件信息");
        TextView cmsMsgText = contentView.findViewById(R.id.cms_msg_text);
        cmsMsgText.setVisibility(View.GONE);
        LinearLayout parent = (LinearLayout)cmsMsgText.getParent();
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setPadding(0, DensityUtils.dp2px(this, 6.0F), 0, DensityUtils.dp2px(this, 10.0F));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The name row also shows the current pinyin; a two-character name gives "name（拼音:A B ）",
        // keeping the trailing space left by the loop.
        if (!TextUtils.isEmpty(nameInput.getText().toString())) {
            String pinyin = "";
            if (pinyinPassenger != null && pinyinPassenger.getUncommons() != null && pinyinPassenger.getUncommons().size() > 0) {
                int pinyinSize = pinyinPassenger.getUncommons().size();

                for (int i = 0; i < pinyinSize; ++i) {
                    pinyin = pinyin + pinyinPassenger.getUncommons().get(i).getValue() + " ";
                }
            }

            LinearLayout nameRow = createInfoRow("中文姓名", !TextUtils.isEmpty(pinyin) ? nameInput.getText().toString() + String.format("（拼音:%s）", pinyin) : nameInput.getText().toString());
            contentLayout.addView(nameRow, layoutParams);
        }

        LinearLayout idcardRow = createInfoRow("身份证", idCardInput.getText().toString());
        contentLayout.addView(idcardRow, layoutParams);
        // Birth date and gender are derived from the typed card number by IdCardUtils, so the user
        // can check them against the card before confirming.
        LinearLayout birthRow = createInfoRow("出生日期", DateUtils.formatIsoDate(IdCardUtils.getBirthdayFromIdCard(idCardInput.getText().toString())));
        contentLayout.addView(birthRow, layoutParams);
        LinearLayout genderRow = createInfoRow("性别", IdCardUtils.getGenderFromIdCard(idCardInput.getText().toString()));
        contentLayout.addView(genderRow, layoutParams);
        parent.addView(contentLayout);
        // If the dialog cannot be created, nothing is shown and no submission happens.
        Dialog dialog = DialogUtils.createDialog(this, contentView, true);
        if (dialog == null) {
            return;
        }
        dialog.show();


        // The buttons are wired after show(); the cancel button, relabelled for editing, only
        // dismisses the dialog so the form stays filled.
        TextView cancelText = contentView.findViewById(R.id.cancel_text);
        cancelText.setText("修改");
        TextView okText = contentView.findViewById(R.id.ok_text);
        okText.setText("确认正确");
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, and a loading message is
                // passed to startRequest for the request's duration.
                dialog.dismiss();
                startRequest(new BackgroundTaskCallback<Entity<BaseData>>() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public Entity<BaseData> doInBackground() {
                        String info = buildCredentialJson();
                        // A non-empty passengerId turns the save into a modify of that record;
                        // otherwise a new credential is added.
                        String submitType = !TextUtils.isEmpty(passengerId) ? "modify" : "add";
                        return FlightNetworkApi.submitCredential(getSelfContext(), info, submitType, "");
                    }

                    @Override
                    public void onPostExecute(Entity<BaseData> response) {
                        // Code 1 means success; both card-change notifications are sent before the
                        // next step is chosen.
                        if (response != null && response.getCode() == 1) {
                            NotificationHelper.sendNotification("kNotify_CardBind_Identity_CardChange");
                            NotificationHelper.sendNotification("kNotify_CardBind_ListChange");
                            // With notneedauth equal to "1", the caller gets RESULT_OK plus
                            // bindname and the space-free bindcardno, and this screen finishes.
                            if (!TextUtils.isEmpty(notNeedAuth) && notNeedAuth.equals("1")) {
                                Intent intent = new Intent();
                                intent.putExtra("bindname", nameInput.getText().toString());
                                intent.putExtra("bindcardno", idCardInput.getText().toString().trim().replace(" ", ""));
                                setResult(Activity.RESULT_OK, intent);
                               finish();
                            } else {
                                // Otherwise this screen stays open under CredentialAuthActivity
                                // until one of the bus events in handleEvent closes it.
                                startCredentialAuth();
                            }
                        } else if (response != null) {
                            // A failed response shows its description; a null response shows
                            // nothing.
                            SnackBarUtil.showError(getSelfContext(), response.getDesc());
                        }

                    }
                }, "正在加载");
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // Passes the name, the displayed space-separated pinyin, the space-free card number, and the
    // ID card type "0" with its label to CredentialAuthActivity.
    private void startCredentialAuth() {
        Intent intent = new Intent(this, CredentialAuthActivity.class);
        intent.putExtra(".CredentialAuthActivity.INTENT_EXTRA_USERNAME", nameInput.getText().toString());
        intent.putExtra(".CredentialAuthActivity.INTENT_EXTRA_USERNAME_SPELL", pinyinText.getText().toString());
        intent.putExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NUMBER", idCardInput.getText().toString().trim().replace(" ", ""));
        intent.putExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NAME", "身份证");
        intent.putExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_TYPE", "0");
        startActivity(intent);
    }

    // Both subscribed bus events close this screen once the base class has handled them.
    @Override
    public void handleEvent(String type, ComponentEvent e) {
        super.handleEvent(type, e);

        switch(type) {
            case "MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY":
            case "MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY_LATER":
                finish();
                break;
        }
    }

    // Delegates unchanged to BaseActivity, so the background task in showConfirmDialog runs with
    // the base behaviour.
    @Override
    public void startRequest(BackgroundTaskCallback callback, String loading) {
        super.startRequest(callback, loading);
    }

    // Copies intent extras into fields and builds the passenger type list, then leaves the create
    // decision to the base class. Each extra is read only when present, so absent ones keep their
    // defaults, such as the empty passengerId and notNeedAuth.
    @Override
    protected boolean canCreate(Bundle extras,
                                Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String key = "IdentityAuthenticationActivity.passenger";
            if (intent.hasExtra(key)) {
                passenger = (BunkPrice.ps) intent.getParcelableExtra(key);
            }
            key="name";
            if (intent.hasExtra(key)) {
                initialName = intent.getStringExtra(key);
            }
            key="idcard";
            if (intent.hasExtra(key)) {
                initialIdCard = intent.getStringExtra(key);
            }
            key="cdid";
            if (intent.hasExtra(key)) {
                passengerId = intent.getStringExtra(key);
            }
            key="notneedauth";
            if (intent.hasExtra(key)) {
                notNeedAuth = intent.getStringExtra(key);
            }
        }
        passengerHelpUrl = FlightCommonConfigManager.getInstance().getPassengerHelpUrl();
        passengerTypes = new ArrayList<>();
        String[] typeNames = passengerTypeNames;
        int typeCount = typeNames.length;
        for(int index = 0; index < typeCount; ++index) {
            String name = typeNames[index];
            PassengerTypeItem item = new PassengerTypeItem();
            item.label = name;
            passengerTypes.add(item);
        }
        // The first type in passengerTypeNames starts selected.
        passengerTypes.get(0).selected = true;
        return super.canCreate(extras, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.identity_authentication_activity;
    }

    // Attaches the name watcher before prefilling, so setting an initial name runs
    // afterTextChanged and fills in its pinyin.
    @Override
    protected void onViewCreated(Bundle savedInstanceState,
                                 View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        bindViews();
        nameInput.addTextChangedListener(this.nameWatcher);
        if (!TextUtils.isEmpty(initialName)) {
            nameInput.setText(initialName);
        }
        if (!TextUtils.isEmpty(initialIdCard)) {
            idCardInput.setText(initialIdCard);
        }
    }

    @Override
    protected void onViewClicked(View view) {
        switch(view.getId()) {
            // Opens AddPassenger in select mode for ID cards; only the first passenger in the
            // returned JSON array is used.
            case R.id.addpassenger_text:
                Intent intent = new Intent(this, AddPassenger.class);
                intent.putExtra(ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE, "add");
                intent.putExtra("com.selvavik.hltmc.title", "身份认证");
                intent.putExtra(ManagePassengerView.EXTRA_CARD_TYPE, "0");
                intent.putExtra(ManagePassengerView.EXTRA_SELECT_MODE, "1");
                intent.putExtra(ManagePassengerView.EXTRA_SOURCE, "identity");
                ActivityLauncher.startForResult(this, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean success, Intent data, int requestCode) {
                        if (success) {
                            String passengers = data.getStringExtra("selected_passengers");
                            BunkPrice.ps[] passengersData = new Gson().fromJson(passengers, BunkPrice.ps[].class);
                            if (passengersData != null && passengersData.length > 0) {
                                BunkPrice.ps passenger = passengersData[0];
                                if (passenger != null) {
                                    // Takes the first paper with idtype "0"; if there is none, the
                                    // card field keeps its current text.
                                    Iterator iterator = passenger.getPapers().iterator();
                                    BunkPrice.Paper paper = null;
                                    while(iterator.hasNext()) {
                                        BunkPrice.Paper identity = (BunkPrice.Paper)iterator.next();
                                        if (identity.getIdtype().equals("0")) {
                                            paper = identity;
                                            break;
                                        }
                                    }
                                    if (paper != null) {
                                        idCardInput.setText(paper.getIdcard());
                                    }

                                    // Setting the name triggers the name watcher, which rebuilds
                                    // pinyinPassenger and replaces any pinyin edited earlier.
                                    nameInput.setText(passenger.getName());

                                }
                            }
                        }
                    }
                }, intent, 0);
                break;
            // Goes on to the confirmation dialog only when validation passes; otherwise
            // validateInputs has already shown its own message.
            case R.id.complete_btn:
                if (validateInputs()) {
                    showConfirmDialog();
                }
                break;
            // Opens the pinyin editor only when a reading is shown, passing the shared holder
            // wrapped in a ProcessMember.
            case R.id.pinyin_text:
                if (TextUtils.isEmpty(pinyinText.getText().toString())) {
                    return;
                }
                ProcessMember passengerInfo = new ProcessMember();
                passengerInfo.getPassengers().add(pinyinPassenger);
                intent = new Intent(this, ModifyPinyinActivity.class);
                intent.putExtra(ModifyPinyinActivity.namePinyinExtra, passengerInfo);
                ActivityLauncher.startForResult(this, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean success, Intent data, int requestCode) {
                        if (success) {
                            // The edited readings replace the holder's entries in place, so the
                            // confirm dialog and the payload use them; the label is rejoined with
                            // single spaces.
                            ProcessMember data1 = (ProcessMember) data.getParcelableExtra("psg_member");
                            pinyinPassenger.getUncommons().clear();
                            pinyinPassenger.getUncommons().addAll(data1.getPassengers().get(0).getUncommons());
                            String pinyinStr = "";

                            for (int i = 0; i < pinyinPassenger.getUncommons().size(); ++i) {
                                pinyinStr = pinyinStr + pinyinPassenger.getUncommons().get(i).getValue() + " ";
                            }
                            pinyinText.setText(pinyinStr.trim());
                        }

                    }
                }, intent, 0);
                break;
            case R.id.help_text:
                UrlHelper.openWebUrl(passengerHelpUrl, getSelfContext());
                break;
            // Shows the passenger type list in a plain dialog when there are types, storing it in
            // typeDialog so a tap in the list can dismiss it.
            case R.id.pinyin_row_layout:
                if (passengerTypes.size() > 0) {
                    typeDialog = DialogUtils.createPlainDialog(getSelfContext(), typeListView);
                    if( typeDialog == null){
                        return;
                    }
                    typeDialog.show();

                }
                break;
            case R.id.privacy_policy_text:
                // The privacy policy URL is read from the shared config on each tap.
                UrlHelper.openWebUrl(FlightCommonConfigManager.getInstance().getConfig().getPrivacyPolicy(), getSelfContext());
                break;
            default:
                break;
        }

    }



    // Rebuilds pinyinPassenger and the pinyin label from the whole name on every change.
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The holder is created lazily on the first edit. The pinyin click handler and
            // buildCredentialJson depend on it being non-null once any text has been typed.
            if (pinyinPassenger == null) {
                pinyinPassenger = new BunkPrice.ps();
            }

            // Entries are cleared first, so a name that is empty or not wholly Chinese leaves no
            // readings for the payload.
            pinyinPassenger.getUncommons().clear();
            if (TextUtils.isEmpty(editable)) {
                pinyinText.setText("");
            } else if (pinyinText == null) {
            } else {
                String source = editable.toString();
                // For a matching name the loop walks char indices. At a high surrogate,
                // codePointAt returns the full supplementary code point, and the next index, a low
                // surrogate, is skipped. A name of character, middle dot, character yields two
                // entries and a label of two space-separated readings.
                if (source.matches(chineseNamePattern)) {
                    pinyinLayout.setVisibility(View.VISIBLE);
                    String pinyin = "";

                    int len;
                    for(len = 0; len < source.length(); ++len) {
                        int c = source.codePointAt(len);
                        String pinyinText;
                        String s;
                        KeyValuePair currentKV;
                        // skip low surrogates (already covered by the preceding code point) and the dot separators
                        if ((c < '\udc00' || c > '\udfff') && !TextUtils.equals("·", String.valueOf(source.charAt(len))) && !TextUtils.equals("•", String.valueOf(source.charAt(len)))) {
                            // BMP characters take the first reading from Method3.hanziToPinyin;
                            // when none comes back, the character is still stored with an empty
                            // value and adds nothing to the label.
                            if (Character.charCount(c) == 1) {
                                pinyinText = String.valueOf((char)c);
                                if (!TextUtils.isEmpty(pinyinText)) {
                                    String[] pinyinArray = Method3.hanziToPinyin(pinyinText.toCharArray()[0]);
                                    if (pinyinArray != null && pinyinArray.length > 0) {
                                        s = pinyinArray[0];
                                        currentKV = new KeyValuePair();
                                        currentKV.setKey(String.valueOf(pinyinText));
                                        currentKV.setValue(s);
                                        pinyinPassenger.getUncommons().add(currentKV);
                                        pinyin = pinyin + s + " ";
                                    } else {
                                        currentKV = new KeyValuePair();
                                        currentKV.setKey(String.valueOf(pinyinText));
                                        currentKV.setValue("");
                                        pinyinPassenger.getUncommons().add(currentKV);
                                    }
                                }
                            } else {
                                // Supplementary characters are stored with an empty value unless
                                // they are the one matched below.
                                pinyinText = new String(Character.toChars(c));
                                if (!TextUtils.isEmpty(pinyinText)) {
                                    currentKV = new KeyValuePair();
                                    currentKV.setKey(pinyinText);
                                    currentKV.setValue("");
                                    // the supplementary character allowed by the name pattern is read as XIAN
                                    if (pinyinText.matches("[\\uD855\\uDD84]+")) {
                                        pinyin = pinyin + "XIAN ";
                                        currentKV.setValue("XIAN");
                                    }

                                    pinyinPassenger.getUncommons().add(currentKV);
                                }
                            }
                        }
                    }
                    // The trailing space left by the loop is trimmed before display.
                    pinyin = pinyin.trim();
                    pinyinText.setText(pinyin);
                } else {
                    pinyinLayout.setVisibility(View.GONE);
                }
            }
        }

    };

    // Builds one label/value row for the confirm dialog: both texts are 14sp in the same colour,
    // label and value share the width 3:7, and the label is right-aligned with a 16dp gap and the
    // value starting 3dp further in.
    private LinearLayout createInfoRow(String name, String content) {
        LinearLayout horizontalLinearLayout = new LinearLayout(this);
        horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Labels are right-aligned against their values.
        horizontalLinearLayout.setGravity(Gravity.TOP);
        TextView nameText = new TextView(this);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        nameText.setTextColor(-13092808);
        nameText.setText(name);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 3.0F;
        nameText.setGravity(Gravity.RIGHT);
        layoutParams.rightMargin = DensityUtils.dp2px(this, 16.0F);
        horizontalLinearLayout.addView(nameText, layoutParams);
        TextView detailText = new TextView(this);
        detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        detailText.setTextColor(-13092808);
        detailText.setText(content);
        layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 7.0F;
        layoutParams.leftMargin = DensityUtils.dp2px(this, 3.0F);
        horizontalLinearLayout.addView(detailText, layoutParams);
        return horizontalLinearLayout;
    }

    // One entry of the type list: label is the display name and selected marks the single chosen
    // type.
    private class PassengerTypeItem {
        public String label;
        public boolean selected;

        private PassengerTypeItem() {
        }
    }

    // Feeds passengerTypes to the list shown in the type dialog; positions map directly to indices
    // in that list.
    private class TypeListAdapter extends BaseAdapter {
        private TypeListAdapter() {
        }

        @Override
        public int getCount() {
            return passengerTypes == null ? 0 : passengerTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return passengerTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled TextView when given one, otherwise creates one, and reflects the
         * item's flag through setSelected.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemText = convertView instanceof TextView ? (TextView) convertView : new TextView(IdentityAuthenticationActivity.this);
            PassengerTypeItem item = passengerTypes.get(position);
            itemText.setText(item.label);
            itemText.setSelected(item.selected);
            return itemText;
        }
    }


}

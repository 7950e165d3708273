/*
 * Lets the user create, edit or delete a postal address, with a three-level province, city and
 * district wheel picker. Intent extras supply the mode, the existing address and the caller;
 * readIntentExtras must run before bindViews, because populateViews reads operateType and
 * addressInfo and the wheels need the lists that loadCityData fills. Saving and deleting either
 * stay local, using a broadcast plus the shared refresh observable, or send a hand-built JSON
 * request through AddressRequestTask, whose result notifies the same observable, may set a result
 * for a hotel caller, and finishes the page. Change flags and the inputs' change markers decide
 * whether leaving asks for confirmation.
 */
package com.selvavik.activity.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.hb.module.core.entity.general.UpdateInfo.CityData;
import com.hb.module.core.entity.general.UpdateInfo.CityDataInfo;
import com.hb.module.core.entity.general.UpdateInfo.DistrictData;
import com.hb.module.core.entity.general.UpdateInfo.ProvinceData;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.edit.EditTextDelete;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.method.MultiRefreshObservable.ActionType;
import com.selvavik.wheel.widget.OnWheelChangedListener;
import com.selvavik.wheel.widget.WheelView;
import com.selvavik.wheel.widget.adapters.ArrayWheelAdapter;

import app.base.task.async.SafeAsyncTask;
import app.ticket.cache.TicketDataCenter;

import java.util.ArrayList;
import java.util.List;

public class PostAddressOperateActivity extends PageIdActivity {

    /**公用常量选项**/
    private static final String OPERATE_TYPE_ADD = "operate_type_add";// 新建
    private static final String OPERATE_TYPE_EDIT = "operate_type_edit";// 编辑
    private static final String FROM_HOTEL_OPERATE = "from_hotel_operate";// 页面来源是从酒店购买节点过来的
    private static final String FROM_RBP = "ReimburseProofActivity";
    private static final String INTENT_EXTRA_POST_ADDR = "";
    private static final String HOTEL_POST_ADDR = "hotel_post_addr";
    private static final String HOTEL_POST_ADDR_OPERATE_TYPE = "hotel_post_addr_operate_type";
    private static final String HOTEL_POST_ADDR_ID = "hotel_post_addr_id";
    private static final String INTENT_EXTRA_POST_ADDR_OPERATE_TYPE = "post_addr_operate_type";
    private static final String INTENT_EXTRA_POST_ADDR_INFO = "post_addr_info";
    /**
     * These codes go to AddressRequestTask twice: as the action, which doInBackground maps to add,
     * modify or delete, and as the mode, which picks the branch in onPostExecute.
     */
    private static final String MODE_ADD = "0"; // 新建
    private static final String MODE_UPDATE = "1"; // 更新
    private static final String MODE_DELETE = "2"; // 删除
    private static final String FROM_SRC = "from_src";
    private static final String FROM_HOTEL_TYPE = "from_hotel_type";

    private FlatButton saveButton;
    private TextView titleView;
    private View deleteButton;
    private EditTextDelete nameInput, addressInput, phoneInput;
    private TextView cityText, tipText;
    private ToggleButton defaultToggle;
    private View cityPickerRow;
    /**
     * Inflated once in setupPickerView and reused by every dialog that the city row opens, so the
     * wheels keep their positions between openings.
     */
    private View pickerView;
    private Dialog pickerDialog;

    private MultiRefreshObservable observable = null;
    /**
     * Set before the delete confirm is shown, so that buildRequestJson sends the stored address
     * values instead of the edited fields; the cancel callback clears it again.
     */
    private boolean deleteRequested = false;// 选择删除此地址
    private boolean defaultChanged = false;// 默认地址是否被修改
    private boolean cityChanged = false;// 省市区是否被修改
    /**
     * The edit branches call this object directly without a null check, so edit mode depends on
     * the address extra being present.
     */
    private BunkPrice.tk_ct addressInfo = null; // 邮寄地址信息，有可能为空
    private String operateType = "";
    /**
     * Holds "provinceId,cityId,districtId" as joined by the picker's OK button; findSelectedIndex
     * splits it on commas to preselect each wheel.
     */
    private String cityIds = "";
    private String fromSource = "";
    /**
     * Together with fromSource, compared with FROM_HOTEL_OPERATE and FROM_RBP in onPostExecute to
     * decide how the result is returned.
     */
    private String fromHotelType = "";

    /**省市区选择**/
    private WheelView provinceWheel, cityWheel, districtWheel;
    /**
     * Each name list feeds a wheel adapter, and the matching data list is indexed by the wheel
     * position to get ids; the fill methods rebuild both lists of a level together.
     */
    private List<String> provinceNames = new ArrayList<String>();
    private List<String> cityNames = new ArrayList<String>();
    private List<String> districtNames = new ArrayList<String>();
    private List<ProvinceData> provinces = new ArrayList<ProvinceData>();
    private List<CityData> cities = new ArrayList<CityData>();
    private List<DistrictData> districts = new ArrayList<DistrictData>();

    /**
     * Reads the extras and loads the city data first, then binds and fills the views, because view
     * setup depends on both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htkt_add_post_address);
        // 读取输入参数
        readIntentExtras();

        // 查找控件
        bindViews();
    }

    /**
     * Marks the delete before asking, so a confirmed delete builds its request from the stored
     * values.
     */
    private OnClickListener deleteClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            deleteRequested = true;
            showDeleteConfirm();
        }
    };

    private OnClickListener saveClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            saveAddress();
        }
    };

    /* 点击城市选择弹框 */
    private OnClickListener cityPickerClickListener = new OnClickListener() {
        // A new dialog is created on each click around the same pickerView; if the helper returns
        // null, nothing is shown.
        @Override
        public void onClick(View v) {
            pickerDialog = DialogUtils.createPlainDialog(getSelfContext(), pickerView);
            if (pickerDialog == null) {
                return;
            }
            pickerDialog.show();
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Runs for all three inputs. When all of them have text the save button is enabled;
        // otherwise the enable-then-disable pair leaves it disabled.
        @Override
        public void afterTextChanged(Editable s) {
            if (allFieldsFilled()) {
                ViewUtil.enableClickWithFade(saveButton);
            } else {
                ViewUtil.enableClickWithFade(saveButton);
                ViewUtil.disableClickWithFade(saveButton);
            }
        }
    };

    /**
     * True if the default toggle differs from the stored value, if the picker set a new city
     * selection, or if any input reports a change; back and the navigation button use it.
     */
    private boolean hasUnsavedChanges() {
        boolean change = false;
        if (defaultChanged) {
            change = true;
        }

        if (cityChanged) {
            change = true;
        }

        if (nameInput.getIsChange() || phoneInput.getIsChange() || addressInput.getIsChange()) {
            change = true;
        }
        return change;
    }

    /**
     * Checks only the three text inputs and not the city, so save can become enabled while the
     * city is empty; validateInputs catches that case on click.
     */
    private boolean allFieldsFilled() {
        if (!TextUtils.isEmpty(nameInput.getText()) && !TextUtils.isEmpty(phoneInput.getText())
                && !TextUtils.isEmpty(addressInput.getText())) {
            return true;
        } else {
            return false;
        }
    }

    /** 验证输入合法性 */
    private boolean validateInputs() {
        boolean validated = true;
        if (TextUtils.isEmpty(nameInput.getText())) {
            validated = false;
            SnackBarUtil.showError(getSelfContext(), "请填写收件人姓名");
        } else if (TextUtils.isEmpty(phoneInput.getText())) {
            validated = false;
            SnackBarUtil.showError(getSelfContext(), "请填写手机号码");
        } else if (TextUtils.isEmpty(addressInput.getText())) {
            validated = false;
            SnackBarUtil.showError(getSelfContext(), "请填写详细地址");
        } else if (TextUtils.isEmpty(cityText.getText()) || cityText.getText().equals("")) {
            validated = false;
            SnackBarUtil.showError(getSelfContext(), "");
        }
        return validated;
    }

    /** 删除确认 */
    private void showDeleteConfirm() {
        String desc = StringUtils.toHalfWidth("确定要删除此邮寄地址吗？");
        DialogUtils.showConfirmAndCancelDialog(this, "", desc, "", new OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteRequested = false;
            }
        }, "", new OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteAddress();
            }
        });
    }

    /** 放弃修改确认 */
    private void showExitConfirm() {
        String desc = StringUtils.toHalfWidth("您对邮寄地址做了修改但尚未保存，确定离开吗？");
        DialogUtils.showConfirmAndCancelDialog(this, "", desc, "", null, "", new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Preselects the stored province; on an empty cityIds, findSelectedIndex gives 0, and on no
     * match (-1) the wheel keeps its default position.
     */
    private void setupProvinceWheel() {

        int index = findSelectedIndex(0);

        String[] data = new String[provinceNames.size()];
        data = provinceNames.toArray(data);
        ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<String>(this, data);
        wheelAdapter.setTextSize(18);
        provinceWheel.setViewAdapter(wheelAdapter);
        if (index >= 0 && provinceNames.size() > index) {
            provinceWheel.setCurrentItem(index);
        }

        // When the province changes, the city list and wheel are rebuilt, and the districts are
        // then filled from the first city of the new list.
        provinceWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {

                // A position past the end of the list gives null, which leaves the city list
                // empty.
                ProvinceData data = provinces.size() > newValue ? provinces.get(newValue) : null;

                fillCities(data);
                setupCityWheel();

                CityData city = cities.size() > 0 ? cities.get(0) : null;
                fillDistricts(city);
                setupDistrictWheel();
            }
        });
    }

    /**
     * 查找相应数据的index
     * @param lev 0-省，1-市，2-区
     * @return index, -1表示未找到
     */
    private int findSelectedIndex(int lev) {

        if (TextUtils.isEmpty(cityIds)) {
            return 0;
        }

        String[] ids = cityIds.split(",");
        int index = -1;
        if (lev == 0) {
            if (ids.length > 0) {
                for (int i = 0; i < provinces.size(); ++i) {
                    ProvinceData item = provinces.get(i);
                    if (item != null && !TextUtils.isEmpty(item.getId())
                            && item.getId().equals(ids[0])) {
                        index = i;
                        break;
                    }
                }
            }
        } else if (lev == 1) {
            if (ids.length > 1) {
                for (int i = 0; i < cities.size(); ++i) {
                    CityData item = cities.get(i);
                    if (item != null && !TextUtils.isEmpty(item.getId())
                            && item.getId().equals(ids[1])) {
                        index = i;
                        break;
                    }
                }
            }
        } else if (lev == 2) {
            if (ids.length > 2) {
                for (int i = 0; i < districts.size(); ++i) {
                    DistrictData item = districts.get(i);
                    if (item != null && !TextUtils.isEmpty(item.getId())
                            && item.getId().equals(ids[2])) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * When login is required, a stored address with ctid "0" is removed only locally and every
     * other address goes to the server. When login is not required, the delete is always local.
     */
    private void deleteAddress() {
        if (ModuleManager.getInstance().isLoginRequired()) {
            // ctid "0" is the value the offline add branch of saveAddress gives to addresses it
            // creates, so such addresses are handled without a request.
            if (OPERATE_TYPE_EDIT.equals(operateType) && "0".equals(addressInfo.getCtid())) {
                Intent intent = new Intent("action_delete_tkget");
                intent.putExtra(INTENT_EXTRA_POST_ADDR, addressInfo.getId());
                sendBroadcast(intent);

                observable.setmActionType(ActionType.DeletePostAddr);
                observable.notifyObservers(addressInfo.getId());
                SnackBarUtil.showSuccess(getSelfContext(), "已成功删除地址");
                finish();
            } else {

                String data = buildRequestJson();
                // "2" serves as both the action, which becomes "delete", and the mode, which
                // selects the delete branch in onPostExecute.
                new AddressRequestTask().safeExecute(data, MODE_DELETE, "contact", MODE_DELETE);
            }
        } else {
            Intent intent = new Intent("action_delete_tkget");
            intent.putExtra(INTENT_EXTRA_POST_ADDR, addressInfo.getId());
            sendBroadcast(intent);

            observable.setmActionType(ActionType.DeletePostAddr);
            observable.notifyObservers(addressInfo.getId());
            SnackBarUtil.showSuccess(getSelfContext(), "已成功删除地址");
            finish();
        }
    }

    /**
     * Runs only after validation passes, and follows the same split as deleteAddress: local
     * handling for offline use or for ctid "0" addresses, otherwise a request.
     */
    private void saveAddress() {
        if (validateInputs()) {

            if (ModuleManager.getInstance().isLoginRequired()) {
                if (OPERATE_TYPE_EDIT.equals(operateType) && "0".equals(addressInfo.getCtid())) {
                    addressInfo.setName(nameInput.getText().toString());
                    addressInfo.setPhone(phoneInput.getText().toString());
                    addressInfo.setAddr(addressInput.getText().toString());
                    addressInfo.setPostcode("");
                    addressInfo.setDefault(defaultToggle.isChecked());
                    addressInfo.setCityids(cityIds);
                    addressInfo.setCitys(cityText.getText().toString());

                    Intent intent = new Intent("action_update_tkget");
                    intent.putExtra(INTENT_EXTRA_POST_ADDR, addressInfo);
                    sendBroadcast(intent);

                    observable.setmActionType(ActionType.UpdatePostAddr);
                    observable.notifyObservers(addressInfo);
                    SnackBarUtil.showSuccess(getSelfContext(), "邮寄地址保存成功");
                    finish();
                } else {

                    String reqStr = buildRequestJson();

                    // For the request, add maps to action "0" and mode MODE_ADD; anything else
                    // maps to "1" and MODE_UPDATE, which are the same codes as the action.
                    String action = "";
                    if (OPERATE_TYPE_ADD.equals(operateType)) {
                        action = "0";
                    } else {
                        action = "1";
                    }
                    String mode = "";
                    if (OPERATE_TYPE_ADD.equals(operateType)) {
                        mode = MODE_ADD;
                    } else {
                        mode = MODE_UPDATE;
                    }
                    new AddressRequestTask().safeExecute(reqStr, action, "contact", mode);
                }
            } else {
                // 新增地址/保存修改，不联网，只在本地通知
                if (OPERATE_TYPE_ADD.equals(operateType)) {
                    BunkPrice.tk_ct info = new BunkPrice.tk_ct();
                    info.setId(String.valueOf(info.hashCode()));
                    info.setCtid("0");
                    info.setName(nameInput.getText().toString());
                    info.setPhone(phoneInput.getText().toString());
                    info.setAddr(addressInput.getText().toString());
                    info.setPostcode("");
                    info.setDefault(defaultToggle.isChecked());
                    info.setCitys(cityText.getText().toString());
                    info.setCityids(cityIds);

                    observable.setmActionType(ActionType.AddPostAddr);
                    observable.notifyObservers(info);
                    SnackBarUtil.showSuccess(getSelfContext(), "已成功新建地址");
                } else if (OPERATE_TYPE_EDIT.equals(operateType)) {
                    addressInfo.setName(nameInput.getText().toString());
                    addressInfo.setPhone(phoneInput.getText().toString());
                    addressInfo.setAddr(addressInput.getText().toString());
                    addressInfo.setPostcode("");
                    addressInfo.setDefault(defaultToggle.isChecked());
                    addressInfo.setCityids(cityIds);
                    addressInfo.setCitys(cityText.getText().toString());

                    Intent intent = new Intent("action_update_tkget");
                    intent.putExtra(INTENT_EXTRA_POST_ADDR, addressInfo);
                    sendBroadcast(intent);

                    observable.setmActionType(ActionType.UpdatePostAddr);
                    observable.notifyObservers(addressInfo);
                    SnackBarUtil.showSuccess(getSelfContext(), "邮寄地址保存成功");
                }
                // Reached after both offline branches; if operateType is neither add nor edit,
                // nothing is notified but the page still finishes.
                finish();
            }
        }
    }

    /** 转义 JSON 字符串值中的反斜杠和双引号 */
    private static String escapeJson(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Builds the body by string concatenation. Add sends name, phone, address, default and
     * cityids; edit puts ctid first. The closing brace is appended once at the end for every
     * branch.
     */
    private String buildRequestJson() {
        String reqStr;
        if (OPERATE_TYPE_ADD.equals(operateType)) {
            reqStr = "{" + "\"name\":\"" + escapeJson(nameInput.getText().toString()) + "\",\"phone\":\""
                    + escapeJson(phoneInput.getText().toString()) + "\"," + "\"address\":\""
                    + escapeJson(addressInput.getText().toString()) + "\",\"default\":\""
                    + (defaultToggle.isChecked() ? "" : "0") + "\"," + "\"cityids\":\"" + cityIds
                    + "\"";
        } else if (OPERATE_TYPE_EDIT.equals(operateType)) {
            // A delete sends the stored values, so edits made before pressing delete do not reach
            // the request.
            if (deleteRequested) {
                reqStr = "{" + "\"ctid\":\"" + addressInfo.getCtid() + "\"," + "\"name\":\""
                        + escapeJson(addressInfo.getName()) + "\"," + "\"phone\":\""
                        + escapeJson(addressInfo.getPhone()) + "\"," + "\"address\":\""
                        + escapeJson(addressInfo.getAddr()) + "\"," + "\"default\":\""
                        + (addressInfo.isDefault() ? "" : "0") + "\"," + "\"cityids\":\""
                        + addressInfo.getCityids() + "\"";
            } else {
                reqStr = "{" + "\"ctid\":\"" + addressInfo.getCtid() + "\"," + "\"name\":\""
                        + escapeJson(nameInput.getText().toString()) + "\"," + "\"phone\":\""
                        + escapeJson(phoneInput.getText().toString()) + "\"," + "\"address\":\""
                        + escapeJson(addressInput.getText().toString()) + "\"," + "\"default\":\""
                        + (defaultToggle.isChecked() ? "" : "0") + "\"," + "\"cityids\":\""
                        + cityIds + "\"";

                // Copying the edited values into addressInfo here lets the update branch of
                // onPostExecute broadcast and notify with the saved address.
                addressInfo.setName(nameInput.getText().toString());
                addressInfo.setPhone(phoneInput.getText().toString());
                addressInfo.setAddr(addressInput.getText().toString());
                addressInfo.setPostcode("");
                addressInfo.setDefault(defaultToggle.isChecked());
                addressInfo.setCitys(cityText.getText().toString());
                addressInfo.setCityids(cityIds);
            }
        } else {
            reqStr = "{";
        }
        reqStr += "}";
        return reqStr;
    }

    /** Activity入口参数 */
    private void readIntentExtras() {
        observable = TicketDataCenter.getInstance().getRefreshObservable();
        Intent intent = getIntent();
        if (intent != null) {
            operateType = intent.getStringExtra(INTENT_EXTRA_POST_ADDR_OPERATE_TYPE);
            if (intent.hasExtra(INTENT_EXTRA_POST_ADDR_INFO)) {
                addressInfo = intent.getParcelableExtra(INTENT_EXTRA_POST_ADDR_INFO);
                if (addressInfo != null) {
                    // Seeding cityIds from the stored address lets loadCityData and the wheels
                    // preselect its province, city and district.
                    cityIds = addressInfo.getCityids();
                }
            }

            if (intent.hasExtra(FROM_SRC)) {
                fromSource = intent.getStringExtra(FROM_SRC);
            }

            if (intent.hasExtra(FROM_HOTEL_TYPE)) {
                fromHotelType = intent.getStringExtra(FROM_HOTEL_TYPE);
            }
        }
        // Runs whether or not an intent is present, so the picker always has its lists.
        loadCityData();
    }

    /**
     * Finds the views and then calls populateViews, which needs all of them.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        deleteButton = findViewById(R.id.delete_address_btn);
        nameInput = (EditTextDelete) findViewById(R.id.post_addr_name_text);
        phoneInput = (EditTextDelete) findViewById(R.id.post_addr_phone_text);
        addressInput = (EditTextDelete) findViewById(R.id.post_addr_addr_text);
        cityText = (TextView) findViewById(R.id.city_tv);
        tipText = (TextView) findViewById(R.id.post_addr_tip_text);
        defaultToggle = (ToggleButton) findViewById(R.id.default_toggle);
        cityPickerRow = findViewById(R.id.city_content);
        saveButton = (FlatButton) findViewById(R.id.htkt_add_address_submit);

        populateViews();
    }

    private void populateViews() {
        // 标题
        if (OPERATE_TYPE_EDIT.equals(operateType)) {
            titleView.setText("编辑邮寄地址");
        } else if (OPERATE_TYPE_ADD.equals(operateType)) {
            titleView.setText("新建邮寄地址");
        }

        // 删除按钮
        if (OPERATE_TYPE_EDIT.equals(operateType)) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(deleteClickListener);
        } else if (OPERATE_TYPE_ADD.equals(operateType)) {
            deleteButton.setVisibility(View.INVISIBLE);
        }

        // 姓名
        nameInput.setIniChange(false);
        if (addressInfo != null) {
            nameInput.setText(addressInfo.getName());
        }
        // The watcher is added after the stored text is set, so filling an existing address does
        // not run the enable or disable logic.
        nameInput.addTextChangedListener(inputWatcher);

        // 电话号码
        phoneInput.setIniChange(false);
        if (addressInfo != null) {
            phoneInput.setText(addressInfo.getPhone());
        }
        phoneInput.addTextChangedListener(inputWatcher);

        // 详细地址
        addressInput.setIniChange(false);
        if (addressInfo != null) {
            addressInput.setText(addressInfo.getAddr());
        }
        addressInput.addTextChangedListener(inputWatcher);

        // 所在省市区
        if (addressInfo != null && !TextUtils.isEmpty(addressInfo.getCitys())
                && !TextUtils.isEmpty(addressInfo.getCitys().trim())) {
            // The stored region is shown only when it is not blank after trimming.
            cityText.setText(addressInfo.getCitys());
        }
        cityPickerRow.setOnClickListener(cityPickerClickListener);

        // Tip
        if (addressInfo != null && !TextUtils.isEmpty(addressInfo.getTip())) {
            tipText.setText(String.format("", addressInfo.getTip()));
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }

        // 设置为默认邮寄地址
        if (addressInfo != null) {
            defaultToggle.setChecked(addressInfo.isDefault());
        } else {
            defaultToggle.setChecked(true);
        }

        // Registered after the initial setChecked, so the initial value does not count as a
        // change. For an existing address the flag follows whether the toggle differs from the
        // stored value; for a new one any toggle sets it.
        defaultToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (addressInfo == null) {
                    defaultChanged = true;
                } else {
                    if (addressInfo.isDefault() != isChecked) {
                        defaultChanged = true;
                    } else {
                        defaultChanged = false;
                    }
                }
            }
        });

        // In add mode, save starts disabled until the watcher sees all three inputs filled.
        if (OPERATE_TYPE_ADD.equals(operateType)) { // 新建，默认不能保存
            ViewUtil.disableClickWithFade(saveButton);
        }

        // 保存按钮
        saveButton.setOnClickListener(saveClickListener);

        // 城市选择器
        setupPickerView();
    }

    /**
     * The back key is always consumed. It either asks for confirmation when there are unsaved
     * changes or finishes the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedChanges()) {
                showExitConfirm();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The navigation back listener is attached again on each resume and has the same logic as the
     * back key.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 导航条
        findViewById(R.id.navi_back_tv).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasUnsavedChanges()) {
                    showExitConfirm();
                } else {
                    finish();
                }
            }

        });
    }

    /**
     * The parameters arrive in this order: payload, action code, category, mode and an optional
     * order number. They are kept in fields so that verify and voice can resend the same request.
     */
    private class AddressRequestTask extends SafeAsyncTask<String, Void, ProcessMember> {
        private String payload = "";
        private String action = "";
        private String category = "";
        private String mode = "";
        private String orderNo = "";

        public AddressRequestTask() {
            super(PostAddressOperateActivity.this);
        }

        @Override
        protected ProcessMember doInBackground(String... params) {
            if (params.length > 0) {
                payload = params[0];
            }
            if (params.length > 1) {
                action = params[1];
            }
            if (params.length > 2) {
                category = params[2];
            }
            if (params.length > 3) {
                mode = params[3];
            }
            if (params.length > 4) {
                orderNo = params[4];
            }

            // Words that are already mapped, which a retry passes back in, match no code and stay
            // unchanged.
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("0")) {// 新增
                    action = "add";
                } else if (action.equals("1")) {// 更新
                    action = "modify";
                } else if (action.equals("2")) {// 删除
                    action = "delete";
                }
            }

            return ApiRequests.processMember(PostAddressOperateActivity.this,payload, action, category, "",
                    orderNo);
        }

        @Override
        public void safeExecute(String... params) {
            super.safeExecute(params);
        }

        /**
         * After the superclass handles the error, a new task resends the same payload, action,
         * category and mode with an empty order number.
         */
        @Override
        public void verify(String errorInfo) {
            super.verify(errorInfo);
            new AddressRequestTask().safeExecute(payload, action, category, mode, "");
        }

        @Override
        public void voice(String errorInfo) {
            super.voice(errorInfo);
            new AddressRequestTask().safeExecute(payload, action, category, mode, "");
        }

        /**
         * Code 1 runs the branch for the mode and finishes the page. Code 2 shows the server's
         * dialog. Any other code shows desc as an error only when it has no button texts and desc
         * is not empty; otherwise nothing is shown.
         */
        @Override
        protected void onPostExecute(ProcessMember rspInfo) {
            super.onPostExecute(rspInfo);
            if (rspInfo.code == 1) {
                if (MODE_ADD.equals(mode)) {
                    // As in the offline add, the id comes from the returned object's hashCode. The
                    // region typed on the page fills in when the server returns none.
                    rspInfo.getTk_ct().setId(String.valueOf(rspInfo.getTk_ct().hashCode()));
                    if (TextUtils.isEmpty(rspInfo.getTk_ct().getCitys())) {
                        rspInfo.getTk_ct().setCitys(cityText.getText().toString());
                    }

                    // 返回酒店购买界面
                    if(FROM_HOTEL_OPERATE.equals(fromHotelType)) {
                        Intent intent = new Intent();
                        intent.putExtra(HOTEL_POST_ADDR, buildAddressJson(rspInfo.getTk_ct()));
                        intent.putExtra(HOTEL_POST_ADDR_OPERATE_TYPE, 0);
                        setResult(Activity.RESULT_OK, intent);
                    } else if (FROM_RBP.equals(fromSource)) {
                        rspInfo.getTk_ct().setSelected(true);
                    }

                    observable.setmActionType(ActionType.AddPostAddr);
                    observable.notifyObservers(rspInfo.getTk_ct());
                    SnackBarUtil.showSuccess(getSelfContext(), "已成功新建地址");

                } else if (MODE_UPDATE.equals(mode)) {

                    // 返回酒店购买界面
                    if(FROM_HOTEL_OPERATE.equals(fromHotelType)) {
                        Intent intent = new Intent();
                        // addressInfo already holds the edited values that buildRequestJson copied
                        // in before the request.
                        intent.putExtra(HOTEL_POST_ADDR, buildAddressJson(addressInfo));
                        intent.putExtra(HOTEL_POST_ADDR_OPERATE_TYPE, 1);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        Intent intent = new Intent("action_update_tkget");
                        intent.putExtra(INTENT_EXTRA_POST_ADDR, addressInfo);
                        sendBroadcast(intent);
                    }

                    observable.setmActionType(ActionType.UpdatePostAddr);
                    observable.notifyObservers(addressInfo);
                    SnackBarUtil.showSuccess(getSelfContext(), "邮寄地址保存成功");

                } else if (MODE_DELETE.equals(mode)) {
                    
                    // 返回酒店购买界面
                    if(FROM_HOTEL_OPERATE.equals(fromHotelType)) {
                        // Only the id is returned to a hotel caller for a delete, with operate
                        // type 2.
                        Intent intent = new Intent();
                        intent.putExtra(HOTEL_POST_ADDR_ID, addressInfo.getId());
                        intent.putExtra(HOTEL_POST_ADDR_OPERATE_TYPE, 2);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        Intent intent = new Intent("action_delete_tkget");
                        intent.putExtra(INTENT_EXTRA_POST_ADDR, addressInfo.getId());
                        sendBroadcast(intent);
                    }

                    observable.setmActionType(ActionType.DeletePostAddr);
                    observable.notifyObservers(addressInfo.getId());
                    SnackBarUtil.showSuccess(getSelfContext(), "已成功删除地址");
                }
                // Every successful mode closes the page after notifying.
                finish();
            } else if (rspInfo.code == 2) {

                showServerMessage(rspInfo);

            } else if (TextUtils.isEmpty(rspInfo.getButtonOK())
                    && TextUtils.isEmpty(rspInfo.getButtonCancel())
                    && !TextUtils.isEmpty(rspInfo.desc)) {
                SnackBarUtil.showError(getSelfContext(), rspInfo.desc);
            }
        }
    }

    // 读取三级联动数据
    private void loadCityData() {
        try {
            String json = AppSettings.getCityDataInfoJson(this);
            Gson gson = new Gson();
            CityDataInfo cityInfo = gson.fromJson(json, CityDataInfo.class);

            fillProvinces(cityInfo);

            int index = findSelectedIndex(0);
            // An index of -1 (not found) gives null, which leaves the cities, and then the
            // districts, empty.
            ProvinceData data = index >= 0 && provinces.size() > index ? provinces.get(index) : null;
            fillCities(data);

            index = findSelectedIndex(1);
            CityData city = index >= 0 && cities.size() > index ? cities.get(index) : null;
            fillDistricts(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preselects the stored city if it is in the current list, otherwise the first city. Each call
     * registers another change listener on the wheel.
     */
    private void setupCityWheel() {

        int index = findSelectedIndex(1);

        String[] data = new String[cityNames.size()];
        data = cityNames.toArray(data);
        ArrayWheelAdapter<String> city_adapter = new ArrayWheelAdapter<String>(this, data);
        city_adapter.setTextSize(18);
        cityWheel.setViewAdapter(city_adapter);
        if (index >= 0 && cityNames.size() > index) {
            cityWheel.setCurrentItem(index);
        } else if (cityNames.size() > 0) {
            cityWheel.setCurrentItem(0);
        }

        cityWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {

                // When the city changes, only the district list and wheel are rebuilt.
                CityData city = cities.size() > newValue ? cities.get(newValue) : null;
                fillDistricts(city);
                setupDistrictWheel();
            }
        });
    }

    /**
     * Same preselection rule as the city wheel: the stored district if it is found, otherwise the
     * first one, and no change when the list is empty.
     */
    private void setupDistrictWheel() {

        int index = findSelectedIndex(2);
        String[] data = new String[districtNames.size()];
        data = districtNames.toArray(data);
        ArrayWheelAdapter<String> district_adapter = new ArrayWheelAdapter<String>(this, data);
        district_adapter.setTextSize(18);
        districtWheel.setViewAdapter(district_adapter);
        if (index >= 0 && districtNames.size() > index) {
            districtWheel.setCurrentItem(index);
        } else if (districtNames.size() > 0) {
            districtWheel.setCurrentItem(0);
        }
    }

    /**
     * Inflates the picker once, wires OK and cancel, then builds the wheels from province down to
     * district, because each level reads the list filled for the level above.
     */
    private void setupPickerView() {

        LayoutInflater inflater = LayoutInflater.from(this);
        pickerView = inflater.inflate(R.layout.layout_city_picker_view, null);

        // 完成按钮
        View okButton = pickerView.findViewById(R.id.picker_ok_button);
        okButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (pickerDialog != null && pickerDialog.isShowing()) {
                    pickerDialog.dismiss();
                }

                // Each level falls back to an empty id and name when its list is shorter than the
                // wheel position, as happens with empty lists.
                String provinceId = "";
                String provinceName = "";
                if (provinces.size() > provinceWheel.getCurrentItem()) {
                    ProvinceData item = provinces.get(provinceWheel.getCurrentItem());
                    if (item != null) {
                        provinceId = item.getId();
                        provinceName = item.getName();
                    }
                }

                String cityId = "";
                String cityName = "";
                if (cities.size() > cityWheel.getCurrentItem()) {
                    CityData item = cities.get(cityWheel.getCurrentItem());
                    if (item != null) {
                        cityId = item.getId();
                        cityName = item.getName();
                    }
                }

                String districtId = "";
                String districtName = "";
                if (districts.size() > districtWheel.getCurrentItem()) {
                    DistrictData item = districts.get(districtWheel.getCurrentItem());
                    if (item != null) {
                        districtId = item.getId();
                        districtName = item.getName();
                    }
                }

                // For example "11,1101,110105". The flag compares against the cityIds in effect at
                // that moment, and is then replaced by the new value.
                String newCityIds = provinceId + "," + cityId + "," + districtId;
                if (!newCityIds.equals(cityIds)) {
                    cityChanged = true;
                } else {
                    cityChanged = false;
                }
                cityIds = newCityIds;
                // The names are joined without a separator, and the same text is what gets saved
                // as the address's region.
                cityText.setText(provinceName + cityName + districtName);
            }
        });

        // 取消按钮
        View cancelButton = pickerView.findViewById(R.id.picker_cancel_button);
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (pickerDialog != null && pickerDialog.isShowing()) {
                    pickerDialog.dismiss();
                }
            }
        });

        provinceWheel = (WheelView) pickerView.findViewById(R.id.id_province);
        cityWheel = (WheelView) pickerView.findViewById(R.id.id_city);
        districtWheel = (WheelView) pickerView.findViewById(R.id.id_district);

        setupProvinceWheel();
        setupCityWheel();
        setupDistrictWheel();
    }

    /**
     * Clearing first removes the entries of the previous parse. A null info leaves both lists
     * empty, and null items get no name.
     */
    private void fillProvinces(CityDataInfo cityInfo) {

        provinces.clear();
        provinceNames.clear();

        if (cityInfo == null) {
            return;
        }

        provinces.addAll(cityInfo.getProvinceLists());
        for (ProvinceData item : provinces) {
            if (item != null) {
                provinceNames.add(item.getName());
            }
        }
    }

    /**
     * Clears and refills the cities for the given province; null gives empty lists, which also
     * makes the city wheel empty.
     */
    private void fillCities(ProvinceData province) {
        cities.clear();
        cityNames.clear();

        if (province == null) {
            return;
        }

        cities.addAll(province.getCityLists());
        for (CityData item : cities) {
            if (item != null) {
                cityNames.add(item.getName());
            }
        }
    }

    /**
     * Same pattern for districts; it is called after every city change so that the districts
     * always match the current city.
     */
    private void fillDistricts(CityData city) {
        districts.clear();
        districtNames.clear();

        if (city == null) {
            return;
        }

        districts.addAll(city.getDistrictLists());
        for (DistrictData item : districts) {
            if (item != null) {
                districtNames.add(item.getName());
            }
        }
    }

    /** 展示服务器返回的信息 */
    private void showServerMessage(final ProcessMember member) {
        if (TextUtils.isEmpty(member.getButtn()) || TextUtils.isEmpty(member.getCanbuttn())) {
            String sure = "";
            if (!TextUtils.isEmpty(member.getButtn())) {// 确定
                sure = member.getButtn();
            } else if (!TextUtils.isEmpty(member.getCanbuttn())) {// 取消
                sure = member.getCanbuttn();
            }
            String title = StringUtils.toHalfWidth(member.getDesc());
            DialogUtils.showConfirmDialog(this, title, "", sure, new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(member.getPhone())
                            && !TextUtils.isEmpty(member.getButtn())) {
                        IntentUtil.dialPhone(PostAddressOperateActivity.this, member.getPhone(), "TicketOrder");
                    }
                }
            });
        } else {
            DialogUtils.showConfirmAndCancelDialog(this, "", StringUtils.toHalfWidth(member.getDesc()),
                    member.getCanbuttn(), null, member.getButtn(), new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(member.getPhone())) {
                                IntentUtil.dialPhone(PostAddressOperateActivity.this, member.getPhone(), "TicketOrder");
                            }
                        }
                    });
        }
    }
    
    /** 组装返回给酒店页面的地址信息 */
    private String buildAddressJson(BunkPrice.tk_ct deliveryContact) {
        if (deliveryContact == null) {
            return "";
        }
        StringBuilder json = new StringBuilder("");
        json.append(deliveryContact.getId()).append("\",\"ctid\":\"")
        .append(deliveryContact.getCtid()).append("\",\"name\":\"")
        .append(deliveryContact.getName()).append("\",\"phone\":\"")
        .append(deliveryContact.getPhone()).append("\",\"address\":\"")
        .append(deliveryContact.getCitys()).append(deliveryContact.getAddr())
        .append("\",\"code\":\"").append(deliveryContact.getPostcode())
        .append("\",\"default\":\"").append(deliveryContact.isDefault() ? 1 : 0)
        .append("\",\"citys\":\"").append(deliveryContact.getCitys())
        .append("\",\"cityids\":\"").append(deliveryContact.getCityids()).append("\"}");
        return json.toString();
    }
}

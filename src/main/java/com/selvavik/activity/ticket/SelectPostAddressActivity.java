/*
 * Shows a list of postal addresses, either to pick one and return it to the caller or just to
 * manage them, and keeps that list in step with add, edit and delete events. onViewCreated calls
 * initConfig, which reads the intent extras and registers an AddressObserver on the shared
 * MultiRefreshObservable. It then fills the list from a passed parcel list, from a
 * semicolon-separated string in the hotel flow, or from a PassengerLoadTask query. setAddressList
 * marks the chosen entry and calls bindViews, which builds the title, the adapter and all the
 * listeners, so views exist only after data has arrived. Leaving the screen in "select_addr" mode
 * goes through setSelectionResult, and onDestroy removes the observer again.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.GsonUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.MultiRefreshObservable;
import app.ticket.cache.TicketDataCenter;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * The field addrType sets the mode: "select_addr" turns on item taps, selection icons, the confirm
 * buttons and the result on exit, while "common_info" only shows the list for editing and
 * long-press deletion.
 */
public class SelectPostAddressActivity extends BaseActivity {

    /**
     * Intent extra key for a title; when it is non-empty it replaces the title bar text set from
     * the mode.
     */
    public static final String EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".SelectPostAddressActivity.INTENT_EXTRA_TITLE";

    /**
     * Read from "post_addr_type". Other values leave the mode-based title unset and behave like a
     * non-select mode.
     */
    private String addrType = "";
    /**
     * Only the exact value "from_weex_operate" switches setSelectionResult to its string-plus-Gson
     * result format.
     */
    private String fromWeexOperate = "";
    private String customTitle = "";
    /**
     * "from_hotel_operate" switches the list source to hotelAddrList, the result to a single
     * string, and the add and edit screens to startActivityForResult.
     */
    private String fromHotelType = "";
    /**
     * Semicolon-separated JSON objects, split and parsed by parseAddressList.
     */
    private String hotelAddrList = "";
    /**
     * A single JSON object; when present, its parsed form replaces any parcelable
     * selected_post_addr as selectedAddress.
     */
    private String hotelSelectedAddr = "";
    private TextView titleView;
    private View addView;
    private ListView listView;
    /**
     * The starting choice from the extras. markSelectedAddress can replace it with the list entry
     * whose ctid equals selectedCtid, but taps in selectItem never change it.
     */
    private BunkPrice.tk_ct selectedAddress = null;
    /**
     * Backing list for the adapter. It is only cleared and refilled, never reassigned, so the
     * adapter and the ArrayList cast in setSelectionResult stay valid. Entries may be null, and
     * each loop skips them.
     */
    private List<BunkPrice.tk_ct> addressList = new ArrayList<>();
    private AddressAdapter addressAdapter = null;
    private AddressObserver addressObserver = null;
    /**
     * Shared instance from TicketDataCenter. This activity both listens to it and posts
     * SelectPostAddr and DeletePostAddr events on it.
     */
    private MultiRefreshObservable refreshObservable = null;
    /**
     * A ctid from "post_addr_cdid"; when non-empty it takes precedence over selectedAddress when
     * marking the selection.
     */
    private String selectedCtid = "";



    /**
     * Must run after the content view exists, because a list read straight from the extras goes
     * through setAddressList into bindViews, which calls findViewById at once.
     */
    private void initConfig() {

        Intent intent = getIntent();
        List<BunkPrice.tk_ct> addrList = null;

        if(intent != null) {

            addrType = intent.getStringExtra("post_addr_type");
            if(intent.hasExtra("post_addr_list")) addrList = intent.getParcelableArrayListExtra("post_addr_list");
            if(intent.hasExtra("post_addr_cdid")) selectedCtid = intent.getStringExtra("post_addr_cdid");

            if(intent.hasExtra("selected_post_addr")) {
                selectedAddress = intent.getParcelableExtra("selected_post_addr");
            }

            if (intent.hasExtra("from_hotel_type")){
                fromHotelType = intent.getStringExtra("from_hotel_type");
            }

            if (intent.hasExtra("hotel_post_addr_list")){
                hotelAddrList = intent.getStringExtra("hotel_post_addr_list");
            }

            if (intent.hasExtra("hotel_selected_post_addr")){
                hotelSelectedAddr = intent.getStringExtra("hotel_selected_post_addr");
                // Read after selected_post_addr, so the hotel string wins when both extras are
                // present.
                selectedAddress = parseAddress(hotelSelectedAddr);
            }

            if (intent.hasExtra("from_weex_operate")){
                fromWeexOperate = intent.getStringExtra("from_weex_operate");
            }

            if (intent.hasExtra(EXTRA_TITLE)) {
                customTitle = intent.getStringExtra(EXTRA_TITLE);
            }

        }

        // 初始化
        addressObserver = new AddressObserver();
        // Registered here and removed in onDestroy. Every event posted to the shared observable
        // while this screen lives reaches AddressObserver, including the ones this class posts
        // itself.
        refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
        refreshObservable.addObserver(addressObserver);

        if("from_hotel_operate".equals(fromHotelType)){
            // parseAddressList returns null for an empty string, and setAddressList treats null as
            // an empty list.
            setAddressList(parseAddressList(hotelAddrList));
        } else {
            // Outside the hotel flow, a passed list is used even when it is empty. Only when the
            // extra is absent is the list fetched, and bindViews then runs from
            // PassengerLoadTask.onPostExecute.
            if(intent.hasExtra("post_addr_list")) {
                setAddressList(addrList);
            } else {
                new PassengerLoadTask().safeExecute();
            }
        }

    }

    /**
     * Sets isSelected on every non-null entry with this precedence: a ctid match for selectedCtid,
     * then selectedAddress, then the isDefault flag. Example: with ctids A and B, B as default and
     * selectedCtid "A", only A is marked. Without selectedCtid or selectedAddress, B is marked. If
     * several entries are default, all are marked, and setSelectionResult takes the first.
     */
    private void markSelectedAddress() {

        // 判断是否更新当前选中地址
        if(!TextUtils.isEmpty(selectedCtid)) {
            BunkPrice.tk_ct tmpAddr = null;
            for (BunkPrice.tk_ct addr : addressList) {
                if (addr == null || TextUtils.isEmpty(addr.getCtid())) continue;
                if (addr.getCtid().equals(selectedCtid)) {
                    tmpAddr = addr;
                    break;
                }
            }
            // When no entry matches selectedCtid, the earlier selectedAddress is kept.
            if (tmpAddr != null) selectedAddress = tmpAddr;
        }

        // 设置默认地址或者选中地址
        for (BunkPrice.tk_ct addr : addressList) {
            if(addr == null) continue;
            if(selectedAddress == null) {
                if(addr.isDefault()) {
                    addr.setSelected(true);
                } else {
                    addr.setSelected(false);
                }
                continue;
            }
            // Matching is by ctid string, so a parceled copy of an address still maps onto its
            // list entry. A selectedAddress with an empty ctid leaves every entry unselected.
            if(!TextUtils.isEmpty(selectedAddress.getCtid()) && selectedAddress.getCtid().equals(addr.getCtid())){
                addr.setSelected(true);
            } else {
                addr.setSelected(false);
            }
        }

    }

    /**
     * Runs on every setAddressList call. Each run fetches the views again, creates a fresh adapter
     * and resets all listeners, so calling it twice does not stack handlers.
     */
    private void bindViews() {

        titleView = (TextView) findViewById(R.id.tv_title);
        addView = findViewById(R.id.more_right);
        listView = (ListView) findViewById(R.id.listview);

        initTitleAndList();
    }

    private void initTitleAndList() {

        //判断标题的名称
        if ("select_addr".equals(addrType)) {
            titleView.setText("选择邮寄地址");
            getTitleBar().setTitle("选择邮寄地址");
        } else if ("common_info".equals(addrType)) {
            titleView.setText("常用邮寄地址");
            getTitleBar().setTitle("常用邮寄地址");
        }

        // Only the title bar takes the custom title; titleView keeps the mode text.
        if(!TextUtils.isEmpty(customTitle)) {
            getTitleBar().setTitle(customTitle);
        }

        getTitleBar().setTitleColor(R.color.backStartColor);
        getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode the result is set before finish so the caller receives it. The
                // other modes finish without a result.
                if("select_addr".equals(addrType))setSelectionResult();
                finish();
            }
        });

        setDarkFont(true);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotel flow opens the editor with request code 0. The other path expects no
                // result, and list changes from it arrive through AddressObserver.
                if ("from_hotel_operate".equals(fromHotelType)){
                    Intent intent = new Intent(SelectPostAddressActivity.this, PostAddressOperateActivity.class);
                    intent.putExtra("post_addr_operate_type", "operate_type_add");
                    intent.putExtra("from_hotel_type", "from_hotel_operate");
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(SelectPostAddressActivity.this, PostAddressOperateActivity.class);
                    intent.putExtra("post_addr_operate_type", "operate_type_add");
                    startActivity( intent );
                }
            }
        });

        addressAdapter = new AddressAdapter();
        listView.setAdapter(addressAdapter);
        // Tapping to select works only in select mode, while long-press deletion is wired in every
        // mode.
        if("select_addr".equals(addrType)) {
            listView.setOnItemClickListener(itemClickListener);
        }
        listView.setOnItemLongClickListener(itemLongClickListener);

        //获取底部的选中
        FlatButton confirmButton = (FlatButton) findViewById(R.id.selectedConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionResult();
                finish();
            }
        });

        // The title bar "ok" option does the same as the bottom confirm button, and both are shown
        // only in select mode.
        getTitleBar().setOptionTextAndColor(getResources().getColor(R.color.white), getString(R.string.ok));
        getTitleBar().setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionResult();
                finish();
            }
        });

        //如果是选择地址则显示中间的否则不显示
        if ("select_addr".equals(addrType)) {
            confirmButton.setVisibility(View.VISIBLE);
            getTitleBar().setOptionVisibility(View.VISIBLE);

        } else {
            getTitleBar().setOptionVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first entry whose isSelected flag is set, which may be none, in one of three
     * formats chosen by the flow flags. The selection comes from the flags, not from the
     * selectedAddress field.
     */
    private void setSelectionResult() {

        // 判断是否选中
        BunkPrice.tk_ct tmpAddress = null;
        for(BunkPrice.tk_ct address : addressList) {
            if(address != null && address.isSelected()){
                tmpAddress = address;
                break;
            }
        }

        // Hotel flow: one string from buildAddressString, which is "" when nothing is selected.
        if ("from_hotel_operate".equals(fromHotelType)){
            Intent intent = new Intent();
            intent.putExtra("hotel_post_addr", buildAddressString(tmpAddress));
            setResult(RESULT_OK, intent);
        } else if (!TextUtils.isEmpty(fromWeexOperate) && fromWeexOperate.equals("from_weex_operate")){
            Intent intent = new Intent();
            intent.putExtra("currentaddress", buildAddressString(tmpAddress));

            GsonBuilder gsonBuilder = new GsonBuilder();
            // int fields are serialized through GsonUtils.numberAdapter.
            gsonBuilder.registerTypeAdapter(int.class, GsonUtils.numberAdapter);
            intent.putExtra("alladdress", gsonBuilder.create().toJson(addressList));
            setResult(RESULT_OK, intent);

        } else {

            //下次的直接从本页面中选中
            refreshObservable.setmActionType(MultiRefreshObservable.ActionType.SelectPostAddr);
            refreshObservable.notifyObservers(tmpAddress);

            // 回传地址
            Intent intent = new Intent();
            // "currentaddress" is left out when nothing is selected, and "alladdress" is always
            // sent.
            if (tmpAddress != null)intent.putExtra("currentaddress",tmpAddress);
            intent.putParcelableArrayListExtra("alladdress", (ArrayList<BunkPrice.tk_ct>)addressList);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == RESULT_OK){
            if (data.hasExtra("hotel_post_addr_operate_type")){
                data.getIntExtra("hotel_post_addr_operate_type", -1);
            }

            if (data.hasExtra("hotel_post_addr")){
                data.getStringExtra("hotel_post_addr");
            }

            if (data.hasExtra("hotel_post_addr_id")){
                data.getStringExtra("hotel_post_addr_id");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in initConfig. Without it, the shared observable would keep a
        // reference to the finished activity and keep calling its observer.
        refreshObservable.deleteObserver(addressObserver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title back: the result is set in select mode,
        // then the activity finishes. Returning true keeps the default back handling from running
        // as well.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if("select_addr".equals(addrType))setSelectionResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The iv_back view gets the same back behaviour, and it is set again on every resume.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("select_addr".equals(addrType))setSelectionResult();
                finish();
            }
        });
    }

    /**
     * 删除地址
     * @param address
     */
    private void deleteAddress(final BunkPrice.tk_ct address) {

        // Deletion takes one of two paths. It is local when login is not required or the ctid is
        // "0". Otherwise a server delete runs through AddressOperateTask, which does the same
        // local steps only after a success.
        if(address == null) return;

        if(ModuleManager.getInstance().isLoginRequired()) {
            if("0".equals(address.getCtid())) {
                Intent intent = new Intent("action_delete_tkget");
                intent.putExtra("", address.getId());
                sendBroadcast(intent);
                // 刷新地址列表
                refreshObservable.setmActionType(MultiRefreshObservable.ActionType.DeletePostAddr);
                // The entry itself is removed in AddressObserver's DeletePostAddr case, which
                // finds it by getId(), so this screen relies on its own event.
                refreshObservable.notifyObservers(address.getId());
                ToastUtil.showToast("已成功删除地址",getSelfContext());
            } else {
                String addressJson = buildAddressJson(address);
                // The first argument is the JSON from buildAddressJson. AddressOperateTask stores
                // it as ctid and sends it as that parameter. "2" becomes "delete", and the last
                // "2" is the flag that onPostExecute checks.
                new AddressOperateTask(address).safeExecute(addressJson, "2", "contact", "2");
            }
        } else {
            Intent intent = new Intent("action_delete_tkget");
            intent.putExtra("", address.getId());
            sendBroadcast(intent);
            // 刷新地址列表
            refreshObservable.setmActionType(MultiRefreshObservable.ActionType.DeletePostAddr);
            refreshObservable.notifyObservers(address.getId());
            ToastUtil.showToast("已成功删除地址",getSelfContext());
        }

    }

    /**
     * 将JSON对象生成字符串
     * @param address
     * @return
     */
    private String buildAddressJson(BunkPrice.tk_ct address) {

        // A null address gives "". Only ctid, name, phone, address, default ("1"/"0") and cityids
        // go into the object, not the postcode or citys.
        if(address == null) return "";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ctid", address.getCtid());
            jsonObject.put("name", address.getName());
            jsonObject.put("phone", address.getPhone());
            jsonObject.put("address", address.getAddr());
            jsonObject.put("default", address.isDefault() ? "1":"0");
            jsonObject.put("cityids", address.getCityids());
        } catch (Exception e) {
            // On a put failure, the fields added so far are still returned as JSON.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * 解析邮寄地址
     * @param jsonString
     * @return
     */
    private BunkPrice.tk_ct parseAddress(String jsonString) {

        // Returns null only for an empty string. Any other input yields a non-null tk_ct, even
        // when parsing fails.
        if(TextUtils.isEmpty(jsonString)) return null;

        BunkPrice.tk_ct address = new BunkPrice.tk_ct();
        try {
            // getString throws on the first missing key, so the fields before it stay set and the
            // rest keep their defaults. Malformed text gives an empty object that parseAddressList
            // still keeps.
            JSONObject jsonObject = new JSONObject(jsonString);
            address.setId(jsonObject.getString(""));
            address.setCtid(jsonObject.getString("ctid"));
            address.setName(jsonObject.getString("name"));
            address.setPhone(jsonObject.getString("phone"));
            address.setAddr(jsonObject.getString("address"));
            address.setPostcode(jsonObject.getString("code"));
            // Only the string "1" counts as default: {"default":"1"} gives true, and {"default":1}
            // gives false because Integer 1 does not equal "1".
            address.setDefault("1".equals(jsonObject.get("default")));
            address.setCitys(jsonObject.getString("citys"));
            address.setCityids(jsonObject.getString("cityids"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return address;
    }

    private List<BunkPrice.tk_ct> parseAddressList(String addressListString) {

        // Returns null for empty input, which setAddressList turns into an empty list.
        if(TextUtils.isEmpty(addressListString)) return null;

        List<BunkPrice.tk_ct> addressList = new ArrayList<>();
        // Example: "a;;b" splits into "a", "" and "b", and the empty middle piece parses to null
        // and is skipped. A ';' inside a value would split that object in two.
        String[] items = addressListString.split(";");
        BunkPrice.tk_ct address;
        for(String item : items) {
            address = parseAddress(item);
            if(address != null) addressList.add(address);
        }

        return addressList;
    }

    /**
     * 生成当前选中地址String
     * @param info
     * @return
     */
    private String buildAddressString(BunkPrice.tk_ct info){
        // Null gives "", which the hotel and from_weex_operate results send when nothing is
        // selected. Values are appended as they are, and type and tip are joined into one value.
        if (info == null)
            return "";

        StringBuilder builder = new StringBuilder();
        //使用id
        builder.append("").append(info.getId()).append("\",\"");
        builder.append("ctid\":\"").append(info.getCtid()).append("\",\"");

        builder.append("name\":\"").append(info.getName()).append("\",\"");
        builder.append("phone\":\"").append(info.getPhone()).append("\",\"");
        builder.append("address\":\"").append(info.getAddr()).append("\",\"");
        builder.append("code\":\"").append(info.getPostcode()).append("\",\"");
        builder.append("default\":\"").append(info.isDefault() ? "1" : "0").append("\",\"");
        builder.append("citys\":\"").append(info.getCitys()).append("\",\"");
        builder.append("type\":\"").append(info.getType()).append("").append(info.getTip()).append("\",\"");
        builder.append("cityids\":\"").append(info.getCityids()).append("\"");
        builder.append("}");
        return builder.toString();
    }

    /**
     * List点击Item
     */
    private void selectItem(int position) {
        // Positions outside the list are ignored. Otherwise exactly one non-null entry ends up
        // selected, then the list redraws.
        if(position < 0) return;
        if(addressList.size() <= position) return;

        // This local shadows the field of the same name, so a tap changes only the entries' flags
        // and never the field.
        BunkPrice.tk_ct selectedAddress;
        int count = addressList.size();
        for(int i = 0; i < count; ++i) {
            selectedAddress = addressList.get(i);
            if(selectedAddress == null) continue;
            if(i == position){
                selectedAddress.setSelected(true);
            } else {
                selectedAddress.setSelected(false);
            }
        }

        addressAdapter.notifyDataSetChanged();
    }

    /**
     * ListItem Click
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            selectItem(position);
        }
    };

    /**
     * ListItem Long Click
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // A confirm dialog guards the delete. Its cancel handler does nothing, and its confirm
            // handler calls deleteAddress with the entry captured at press time.
            final BunkPrice.tk_ct contact = addressList.get(position);
            DialogUtils.showConfirmAndCancelDialog(SelectPostAddressActivity.this, "", StringUtils.toHalfWidth("删除后将不可恢复"), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {}
            }, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress(contact);
                }
            });
            // Returning false leaves the long press unconsumed for the ListView.
            return false;
        }
    };

    /**
     * 设置邮寄地址列表
     * @param list
     */
    private void setAddressList(List<BunkPrice.tk_ct> list) {

        // Copies into the existing list, which keeps its identity for the adapter and the
        // ArrayList cast.
        addressList.clear();
        if(list != null) addressList.addAll(list);

        if("select_addr".equals(addrType)) {
            // Selection flags are computed only in select mode. In other modes the entries keep
            // the flags they arrived with.
            markSelectedAddress();
        }

        bindViews();

    }

    /**
     * 显示错误
     * @param processMember
     */
    private void showProcessMessage(ProcessMember processMember) {

        // With both button labels, a two-button dialog shows, and the getButtn side dials
        // getPhone() when a phone is given. With at most one label, a single-button dialog uses
        // it, and that button dials only when both phone and getButtn are non-empty.
        if (!TextUtils.isEmpty(processMember.getButtn()) && !TextUtils.isEmpty(processMember.getCanbuttn())) {
            DialogUtils.showConfirmAndCancelDialog(SelectPostAddressActivity.this, "", StringUtils.toHalfWidth(processMember.getDesc()), processMember.getCanbuttn(), null, processMember.getButtn(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(processMember.getPhone())) {
                        IntentUtil.dialPhone(getSelfContext(), processMember.getPhone(), "TicketOrder");
                    }
                }
            });
        } else {
            String leftDesc = "";
            if (!TextUtils.isEmpty(processMember.getButtn())) {
                leftDesc = processMember.getButtn();
            } else if (!TextUtils.isEmpty(processMember.getCanbuttn())) {
                leftDesc = processMember.getCanbuttn();
            }
            DialogUtils.showConfirmDialog(SelectPostAddressActivity.this, StringUtils.toHalfWidth(processMember.getDesc()),"", leftDesc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(processMember.getPhone()) && !TextUtils.isEmpty(processMember.getButtn())) {
                        IntentUtil.dialPhone(getSelfContext(), processMember.getPhone(), "TicketOrder");
                    }
                }
            });
        }
    }

    /**
     * 地址Adapter
     */
    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads addressList live, so notifyDataSetChanged after any in-place change is enough
            // to redraw.
            return (addressList != null ? addressList.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return (addressList != null && addressList.size() > position ? addressList.get(position) : null);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if(convertView == null) {
                // Rows are inflated once and reused through the ViewHolder stored as the view tag.
                convertView = LayoutInflater.from(SelectPostAddressActivity.this).inflate(R.layout.item_select_post_address, null);

                viewHolder = new ViewHolder();
                viewHolder.layout = convertView.findViewById(R.id.ff_layout);
                viewHolder.iconSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.defaultTag = (TextView) convertView.findViewById(R.id.tv_default);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
                viewHolder.address = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.addressTip = (TextView) convertView.findViewById(R.id.tv_address_tip);
                viewHolder.editArea = convertView.findViewById(R.id.rl_edit);
                viewHolder.deleteArea = convertView.findViewById(R.id.rl_delete);
                viewHolder.topLine = convertView.findViewById(R.id.v_top_line);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final BunkPrice.tk_ct address = addressList.get(position);
            // A null entry returns the row without binding it.
            if(address == null) return convertView;

            // Management mode hides the selection icon. Other modes show the selected or
            // unselected drawable from isSelected.
            if ("common_info".equals(addrType)){
                viewHolder.iconSelected.setVisibility(View.GONE);
                viewHolder.layout.setBackgroundResource(R.drawable.holo_new_background);
                viewHolder.layout.setPadding(DensityUtils.dp2px(SelectPostAddressActivity.this,15) , 0 , 0 ,0);
            } else {
                if (address.isSelected()) {
                    viewHolder.iconSelected.setImageResource(R.drawable.tk_ctt_selected);
                } else {
                    viewHolder.iconSelected.setImageResource(R.drawable.tk_ctt_unselected);
                }
                viewHolder.iconSelected.setVisibility(View.VISIBLE);
                viewHolder.layout.setBackgroundResource(R.drawable.click_seleted_list_new_bg);
                viewHolder.layout.setPadding(DensityUtils.dp2px(SelectPostAddressActivity.this,15) , 0 , 0 ,0);

            }
            viewHolder.name.setText(address.getName());

            if (address.isDefault()) { // 默认
                viewHolder.defaultTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.defaultTag.setVisibility(View.GONE);
            }

            viewHolder.phone.setText(address.getPhone());
            // City text and street address are joined with no separator.
            viewHolder.address.setText(address.getCitys() + address.getAddr());
            String tip = address.getTip();
            if (!TextUtils.isEmpty(tip)){
                viewHolder.addressTip.setText(tip);
                viewHolder.addressTip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.addressTip.setVisibility(View.GONE);
            }

            // Reset on every bind so a reused row edits the entry now at its position. In the
            // hotel flow it opens the editor for a result with request code 0.
            viewHolder.editArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("from_hotel_operate".equals(fromHotelType)){
                        Intent intent = new Intent(SelectPostAddressActivity.this, PostAddressOperateActivity.class);
                        intent.putExtra("post_addr_info", address);
                        intent.putExtra("post_addr_operate_type", "operate_type_edit");
                        intent.putExtra("from_hotel_type", "from_hotel_operate");
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(SelectPostAddressActivity.this, PostAddressOperateActivity.class);
                        intent.putExtra("post_addr_info", address);
                        intent.putExtra("post_addr_operate_type", "operate_type_edit");
                        startActivity( intent );
                    }
                }
            });
            // The delete area is always hidden, so long press is the only way to delete here.
            viewHolder.deleteArea.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.VISIBLE);


            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // In both list modes, a row is enabled only when getSelect() is "1" or empty. Disabled
            // rows take no taps, and in select mode they cannot be picked.
            if("select_addr".equals(addrType) || "common_info".equals(addrType)) {

                BunkPrice.tk_ct address = (BunkPrice.tk_ct) getItem(position);
                return (address != null && ("1".equals(address.getSelect()) || TextUtils.isEmpty(address.getSelect())));
            } else {
                return super.isEnabled(position);
            }
        }

        class ViewHolder {
            View layout;
            ImageView iconSelected;
            TextView name;
            TextView defaultTag;
            TextView phone;
            TextView address;
            TextView addressTip;
            View editArea;
            View deleteArea;
            View topLine;
        }
    }

    /**
     * 用于数据发生变化的时候的调用
     */
    private class AddressObserver implements Observer {

        @Override
        public void update(Observable observable, Object data) {

            // Events come from the shared observable. Action types other than the three below,
            // including the SelectPostAddr event this screen posts, change nothing here.
            MultiRefreshObservable refreshObservable = (MultiRefreshObservable)observable;
            if(refreshObservable == null) return;

            int i = 0;
            switch (refreshObservable.getActionType()) {

                case AddPostAddr:

                    if(data != null && data instanceof BunkPrice.tk_ct) {
                        BunkPrice.tk_ct addressItem = (BunkPrice.tk_ct) data;
                        // A new default address clears the default flag on all current entries
                        // first. The new one is appended at the end without changing any selection
                        // flag.
                        if(addressItem.isDefault()) {
                            for(BunkPrice.tk_ct ctInfo : addressList) {
                                if(ctInfo != null) ctInfo.setDefault(false);
                            }
                        }
                        addressList.add(addressItem);
                        addressAdapter.notifyDataSetChanged();
                    }

                    break;

                case UpdatePostAddr:

                    if(data != null && data instanceof BunkPrice.tk_ct) {

                        BunkPrice.tk_ct updateAddress = (BunkPrice.tk_ct) data;

                        for(BunkPrice.tk_ct ctInfo : addressList) {
                            // An entry matches when its non-empty id equals the update's id or its
                            // non-empty ctid equals the update's ctid. Non-matching entries lose
                            // their default flag when the update is default.
                            if(ctInfo == null || (TextUtils.isEmpty(ctInfo.getId()) || !ctInfo.getId().equals(updateAddress.getId())) &&
                                    (TextUtils.isEmpty(ctInfo.getCtid()) || !ctInfo.getCtid().equals(updateAddress.getCtid()))) {
                                if(updateAddress.isDefault()) ctInfo.setDefault(false);
                            } else {
                                ctInfo.setName(updateAddress.getName());
                                ctInfo.setPhone(updateAddress.getPhone());
                                ctInfo.setPostcode(updateAddress.getPostcode());
                                ctInfo.setCitys(updateAddress.getCitys());
                                ctInfo.setCityids(updateAddress.getCityids());
                                ctInfo.setAddr(updateAddress.getAddr());
                                ctInfo.setDefault(updateAddress.isDefault());
                                // A non-default update stops at its first match. A default one
                                // keeps looping to clear later defaults. Example: with [X default,
                                // Y], updating Y as default clears X and sets Y. Updating Y as
                                // non-default copies Y and stops, leaving X as default.
                                if(!ctInfo.isDefault()) break;
                            }
                        }

                        addressAdapter.notifyDataSetChanged();
                    }

                    break;
                case DeletePostAddr:
                    if(data != null && data instanceof String) {
                        String addrId = (String) data;
                        int targetIndex = -1;
                        BunkPrice.tk_ct ctInfo;
                        for(; i < addressList.size(); ++i) {
                            ctInfo = addressList.get(i);
                            if(ctInfo == null || TextUtils.isEmpty(ctInfo.getId())) continue;
                            if(ctInfo.getId().equals(addrId)) {
                                targetIndex = i;
                                break;
                            }
                        }

                        // Only the first entry with that id is removed.
                        if(targetIndex >= 0 && addressList.size() > targetIndex) addressList.remove(targetIndex);
                        // The flags are worked out again from selectedCtid, selectedAddress or the
                        // default. A pick made by tapping gives way to that starting choice, and
                        // if the starting choice was the deleted entry, nothing is selected.
                        if("select_addr".equals(addrType)) markSelectedAddress();
                        addressAdapter.notifyDataSetChanged();
                    }
                    break;

            }

        }
    }

    /**
     * 加载旅客信息
     */
    private class PassengerLoadTask extends SafeAsyncTask<String, Void, Passenger> {

        public PassengerLoadTask() {
            super(getSelfContext());
        }

        @Override
        protected Passenger doInBackground(String... params) {
            // Queries passengers of type "contact" with getTMC(), and the result carries the
            // address list in getListCt().
            return ApiRequests.queryPassenger(getSelfContext(), "contact", "", getTMC());
        }

        @Override
        public void verify(String errorInfo) {
            super.verify(errorInfo);
            // After the base handling, a new task repeats the query.
            new PassengerLoadTask().safeExecute();
        }

        @Override
        public void voice(String errorInfo) {
            super.voice(errorInfo);
            new PassengerLoadTask().safeExecute();
        }

        @Override
        protected void onPostExecute(Passenger result) {
            super.onPostExecute(result);
            // On code 1 the list goes through setAddressList, which also builds the views. On any
            // other code only a toast shows and bindViews is not reached, so the title, adapter
            // and buttons stay unset.
            if(result.code == 1) { // 成功
                List<BunkPrice.tk_ct> addressList = new ArrayList<>();
                addressList.addAll(result.getListCt());
                setAddressList(addressList);
            } else {
                ToastUtil.showToast(result.desc,getSelfContext());
            }

        }
    }

    /**
     * 提交地址操作（删除）
     */
    private class AddressOperateTask extends SafeAsyncTask<String, Void, ProcessMember> {

        /**
         * ctid, operation, contactType, flag and extra are filled from the execute arguments in
         * order, and extra is set only when a fifth argument is given.
         */
        private String ctid = "";
        private String operation = "";
        private String contactType = "";
        private String flag = "";
        private String extra = "";
        private BunkPrice.tk_ct addressItem;

        public AddressOperateTask(BunkPrice.tk_ct addressItem) {
            super(getSelfContext());
            this.addressItem = addressItem;
        }

        @Override
        protected ProcessMember doInBackground(String... param) {
            if(param.length > 0) ctid = param[0];
            if(param.length > 1) operation = param[1];
            if(param.length > 2) contactType = param[2];
            if(param.length > 3) flag = param[3];
            if(param.length > 4) extra = param[4];
            // Maps "0", "1" and "2" to add, modify and delete, and other values pass through
            // unchanged.
            if(!TextUtils.isEmpty(operation)) {
                if(operation.equals("0")) {
                    operation = "add";
                } else if(operation.equals("1")) {
                    operation = "modify";
                } else if(operation.equals("2")) {
                    operation = "delete";
                }
            }
            // flag is not sent and is used only in onPostExecute. The fourth request argument is
            // always "".
            return ApiRequests.processMember(getSelfContext(), ctid, operation, contactType, "", extra);
        }

        @Override
        public void verify(String errorInfo) {
            super.verify(errorInfo);
            // The retry passes the already mapped operation, such as "delete". That value matches
            // none of the codes, so it reaches the request unchanged, with extra reset to "".
            new AddressOperateTask(addressItem).safeExecute(ctid, operation, contactType, flag, "");
        }

        @Override
        public void voice(String errorInfo) {
            super.voice(errorInfo);
            new AddressOperateTask(addressItem).safeExecute(ctid, operation, contactType, flag, "");
        }

        @Override
        protected void onPostExecute(ProcessMember processMember) {
            super.onPostExecute(processMember);

            // Code 1 with flag "2" finishes a delete. Code 2 shows the server's dialog. Other
            // codes show a toast only when both getButtonOK and getButtonCancel are empty, so code
            // 1 with another flag shows nothing.
            int code = processMember.code;
            if(code == 1) {
                if("2".equals(flag)) {
                    // The hotel flow records the deleted id and operate type 2 as the result
                    // without finishing. Other flows send the delete broadcast.
                    if("from_hotel_operate".equals(fromHotelType)){
                        Intent intent = new Intent();
                        intent.putExtra("hotel_post_addr_id", addressItem.getId());
                        intent.putExtra("hotel_post_addr_operate_type", 2);
                        setResult(RESULT_OK, intent);
                    } else {
                        Intent intent = new Intent("action_delete_tkget");
                        intent.putExtra("", addressItem.getId());
                        sendBroadcast(intent);
                    }

                    // 刷新地址列表
                    refreshObservable.setmActionType(MultiRefreshObservable.ActionType.DeletePostAddr);
                    // As on the local path, the entry is removed by AddressObserver when it gets
                    // this id.
                    refreshObservable.notifyObservers(addressItem.getId());

                    ToastUtil.showToast("已成功删除地址",getSelfContext());
                }
            } else if(code == 2) {
                showProcessMessage(processMember);
            } else if(TextUtils.isEmpty(processMember.getButtonOK()) && TextUtils.isEmpty(processMember.getButtonCancel())) {
                ToastUtil.showToast(processMember.desc,getSelfContext());
            }

        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Turns off the base activity's immersion bar for this screen.
        return false;
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the views that bindViews and initTitleAndList look up.
        return R.layout.it_select_post_address;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // Runs after the base class has set up the content view, so findViewById in bindViews can
        // find the views.
        initConfig();
    }
}

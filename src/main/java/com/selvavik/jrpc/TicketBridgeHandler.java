/*
 * Bridges named routes from a hosted page to native Android screens and pickers, and sends each
 * result back through the caller's ResultCallback. handle dispatches on the route string to one
 * private opener. City searches go through ActivityLauncher with an activity-result callback.
 * Passenger selection starts AddPassenger and waits for a component event instead of an activity
 * result. The date and time pickers share the pickerView field and a bottom-sheet dialog layout.
 * The passengerEvent field holds the single pending passenger subscription, which is cleared by
 * the event itself or by release.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.componentmanager.lib.ComponentReceiver;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.SelectCityActivity;
import com.selvavik.activity.ticket.AddPassenger;
import com.selvavik.activity.ticket.SearchCityActivityForTicketMain;
import com.selvavik.control.ManagePassengerView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.PsJson;
import com.selvavik.httpdata.ResponsePassengers;
import com.selvavik.httpdata.SearchCity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.selvavik.hltmc.R;

/**
 * Route handler tied to the Activity given at construction; every screen and picker is opened from
 * that activity.
 */
public class TicketBridgeHandler extends ActivityHandler {
    /**
     * Holds the most recently built picker, shared by both picker methods; the submit and cancel
     * listeners read this field, so they act on whichever picker was built last.
     */
    private com.bigkoo.pickerview.view.TimePickerView pickerView;
    /**
     * 乘客选择结果的事件订阅，收到结果后注销
     */
    private ComponentReceiver passengerEvent = null;
    public TicketBridgeHandler(Activity sourceActivity) {
        super(sourceActivity);
    }

    /**
     * Drops a pending passenger subscription so an event arriving after release no longer reaches
     * the stored callback; safe to call repeatedly because the field is nulled.
     */
    @Override public void release() {
        if (null != passengerEvent) {
            ComponentManager.getInstance().unregister(passengerEvent);
            passengerEvent = null;
        }
    }

    @Override public void reload() {

    }
    /**
     * 根据路由逻辑执行相应的操作，并且返回结果到callback
     * @param route 路由
     * @param requestParams 请求的参数
     * @param callback 结果回调定义
     * @return 是否该handler支持处理该中路由
     */
    @Override public boolean handle(String route, Map<String, Object> requestParams,
            final ResultCallback callback) {
        // If an opener throws, for example a ClassCastException from a non-String request value,
        // the exception is only logged and handle falls through to return false, even though the
        // route matched.
        try{
            if ("selectTicketOrder".equals(route)) {
                return true;
            } else if ("selectPassenger".equals(route)) {
                openPassengerSelector(requestParams, callback);
                return true;
            }
            else if("searchCountryChangeCity".equals(route)){
                openSearchCity(requestParams, callback);
                return true;
            }
            // 返程城市选择
            else if ("nextTripChangeCity".equals(route)) {
                openSelectCity(requestParams, callback);
                return true;
            }
            //日期选择器
            else if("selectDatePicker".equals(route)){
                showDatePicker(requestParams, callback);
                return true;
            }
            else if("selectTimePicker".equals(route)){
                // The "HH:mm" pattern makes the shared date-time picker show only hour and minute
                // wheels and format the result as time only.
                showDateTimePicker(requestParams, callback,"HH:mm");
                return true;
            }
            //日期时间选择器
            else if("selectDateTimePicker".equals(route)){
                // With this pattern the picker shows year through minute, and the result is
                // formatted as date plus time.
                showDateTimePicker(requestParams, callback,"yyyy-MM-dd HH:mm");
                return true;
            }
        }
        catch (Exception e){
            LoggerTool.d(e.getMessage());;
        }

        // Reached for unknown routes and for recognised routes whose opener threw.
        return false;
    }

    /**
     * Opens SearchCityActivityForTicketMain with the trip type, the numeric "type" and the origin
     * code, then reports the chosen city as {"dst": {...}} wrapped by ResponseBuilder.successMap.
     */
    private void openSearchCity(Map<String, Object> requestParams, final ResultCallback callback){
        String type= MapUtil.getStringValue(requestParams, "type");
        String org= MapUtil.getStringValue(requestParams, "org");
        String tripType= MapUtil.getStringValue(requestParams, "tripType");
        Intent intent = new Intent(this.activity, SearchCityActivityForTicketMain.class);
        intent.putExtra(SearchCityActivityForTicketMain.TRIP_TYPE_EXTRA,tripType);
        // The "type" request value arrives as text and is converted with ParseUtils.parseInt
        // before being passed as an int extra.
        intent.putExtra("type",ParseUtils.parseInt(type));
        intent.putExtra(SearchCityActivityForTicketMain.START_CODE_EXTRA,org);
        // Request code 1 identifies this launch; the callback fires only for an OK result with
        // data, so a cancelled search never calls back.
        ActivityLauncher.startForResult(this.activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean isOk, Intent data, int requestCode) {
                if(isOk && data!=null){
                    SearchCity sc = data.getParcelableExtra(SearchCityActivityForTicketMain.CITY_EXTRA);
                    if (callback != null) {
                        Map<String, Object> dstMap = new HashMap<>();
                        Map<String, Object> resultMap = new HashMap<>();
                        // The keys are short names the page reads: "n" is the city name, "s" the
                        // code, and the other three report the selection type and its flags.
                        dstMap.put("seltype", sc.getType());
                        dstMap.put("isInternational", sc.isInternational());
                        dstMap.put("iscity", sc.isCity());
                        dstMap.put("n", sc.getName());
                        dstMap.put("s", sc.getCode());
                        resultMap.put("dst", dstMap);
                        callback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }
                }
            }
        }, intent, 1);
    }

    /**
     * 打开返程城市选择页
     * @param requestParams
     * @param callback
     */
    private void openSelectCity(Map<String, Object> requestParams, final ResultCallback callback) {
        // An empty or missing "citytype" falls back to "0" before it is handed to
        // SelectCityActivity.
        String cityType = MapUtil.getStringValue(requestParams, "citytype");
        if (TextUtils.isEmpty(cityType)) {
            cityType = "0";
        }
        Intent intent = new Intent(this.activity, SelectCityActivity.class);
        intent.putExtra(SelectCityActivity.INTENT_EXTRA_CITY_TYPE, cityType);
        ActivityLauncher.startForResult(this.activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean isOk, Intent data, int requestCode) {
                if(isOk && data != null){
                    // SelectCityActivity returns the city under its own extra key.
                    SearchCity sc = data.getParcelableExtra(SelectCityActivity.INTENT_EXTRA_CITY);
                    if (callback != null) {
                        Map<String, Object> resultMap = new HashMap<>();
                        // Unlike openSearchCity, the name and code go at the top level of the
                        // result map, with no "dst" wrapper and no type flags.
                        resultMap.put("n", sc.getName());
                        resultMap.put("s", sc.getCode());
                        callback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }
                }
            }
        }, intent, 100);
    }

    /**
     * 显示日期选择器
     * @param requestParams
     * @param callback
     */
    private void showDatePicker(Map<String, Object> requestParams, final ResultCallback callback){
        // Reads optional "title", "currentdate", "mindate" and "maxdate"; each date string goes
        // through DateUtils.parseFlexibleDate.
        final String title = MapUtil.getStringValue(requestParams, "title");
        String currentDate = MapUtil.getStringValue(requestParams, "currentdate");
        String minDate = MapUtil.getStringValue(requestParams, "mindate");
        String maxDate = MapUtil.getStringValue(requestParams, "maxdate");
        // The Android-PickerView type flags are year, month, day, hour, minute, second, so only
        // the three date wheels are shown.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // With no "currentdate" the picker opens on the present moment.
        if(TextUtils.isEmpty(currentDate)){
            selectedDate.setTime(new Date());
        }
        else{
            selectedDate.setTime(DateUtils.parseFlexibleDate(currentDate));
        }
        // With no "maxdate" the upper bound is 50 years after the selected date; the selected date
        // must be set first, because both defaults are derived from it.
        if(TextUtils.isEmpty(maxDate)){
            endDate.setTime(selectedDate.getTime());
            endDate.add(Calendar.YEAR, 50);
        }
        else{
            endDate.setTime(DateUtils.parseFlexibleDate(maxDate));
        }
        // With no "mindate" the lower bound is 50 years before the selected date, so an empty
        // request gives a 100-year window centred on the initial value.
        if(TextUtils.isEmpty(minDate)){
            startDate.setTime(selectedDate.getTime());
            startDate.add(Calendar.YEAR, -50);
        }
        else{
            startDate.setTime(DateUtils.parseFlexibleDate(minDate));
        }

        // The select listener runs only when returnData is called from the submit button, and it
        // always formats the date as "yyyy-MM-dd".
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this.activity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(callback!=null){
                    Map<String, Object> result = new HashMap<>();
                    result.put("date", DateUtils.formatDate(date, "yyyy-MM-dd"));
                    callback.onResult(ResponseBuilder.successMap(result), null);
                }
            }
        }).setLayoutRes(R.layout.view_with_header, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                // These ids come from R.layout.view_with_header, which replaces the library's
                // default header with the submit and cancel buttons and a title.
                TextView btnSubmit = (TextView) view.findViewById(R.id.btn_submit);
                TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
                TextView titleTextView = (TextView)view.findViewById(R.id.titleTextView);
                // Without a "title" value the layout's own title text is kept.
                if(!TextUtils.isEmpty(title)){
                    titleTextView.setText(title);
                }
                //确定
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData triggers the OnTimeSelectListener, which calls back, and only
                        // then is the dialog dismissed.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                //取消
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel dismisses without invoking the callback, so the page receives no
                        // result for a cancelled pick.
                        pickerView.dismiss();
                    }
                });
            }
        }).setType(type).setContentTextSize(18).setOutSideCancelable(false).isCyclic(true)
            .setBgColor(Color.WHITE).setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false).isDialog(true)
            .build();
        // getDialog is non-null because the builder was told isDialog(true); the null check still
        // guards the layout tweaks.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            // MATCH_PARENT with bottom gravity and zero side margins stretches the picker across
            // the full width at the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.BOTTOM);
            // This is applied to the built dialog after the builder's setOutSideCancelable(false),
            // so it is the last outside-touch setting made.
            dialog.setCanceledOnTouchOutside(true);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // show is called only after the dialog container and window have been configured, so the
        // first display already uses the bottom layout and slide animation.
        pickerView.show();
    }

    /**
     * 打开联系人编辑界面
     * @param requestParams
     * @param callback
     */
    private void openPassengerSelector(Map<String, Object> requestParams, final ResultCallback callback) {
        // Starts AddPassenger in add mode with selection enabled; the result is delivered through
        // the "MODULE_TICKET_EVENT_PASSENGER_FORWEEX" component event rather than an activity
        // result.
        Intent mIntent = new Intent(this.activity, AddPassenger.class);
        mIntent.putExtra(ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE, "add"); // 添加联系人模式
        mIntent.putExtra(ManagePassengerView.EXTRA_IS_SELECTABLE, true);
        // The chosen passengers come back to this page through the component event.
        mIntent.putExtra(ManagePassengerView.EXTRA_FORWARD_COMPONENT, true);

        // A null request map skips all optional extras, and the screen still opens.
        if (null != requestParams) {
            if(requestParams.containsKey("countryType")){
                mIntent.putExtra(ManagePassengerView.INTENT_EXTRA_WEEX_COUNTRYTYPE, (String)requestParams.get("countryType"));
                // Only "international" and "domestic" map to an order type; any other countryType
                // is forwarded raw with no order-type extra.
                if (TextUtils.equals("international", (String)requestParams.get("countryType"))) {
                    mIntent.putExtra(ManagePassengerView.EXTRA_ORDER_TYPE, "order_international");
                } else if (TextUtils.equals("domestic", (String)requestParams.get("countryType"))) {
                    mIntent.putExtra(ManagePassengerView.EXTRA_ORDER_TYPE, "order_domestic");
                }
            }
            if(requestParams.containsKey("allSelectedPassengers")){
                // Builds a comma-terminated list of psid values, e.g. psids 12 and 34 give
                // "12,34,"; an empty list gives "", and a map without psid contributes "null,".
                String values = "";
                List array = (List) requestParams.get("allSelectedPassengers");
                for (Object object : array) {
                    Map ojb = (Map) object;
                    values += ojb.get("psid") + ",";
                }
                mIntent.putExtra(ManagePassengerView.INTENT_EXTRA_SELECTION_ARRAY, values);
            }
            if (requestParams.containsKey("title")) {
                mIntent.putExtra("com.selvavik.hltmc.title", (String) requestParams.get("title"));
            }
            if (requestParams.containsKey("uniqueIdtype")) {
                mIntent.putExtra(ManagePassengerView.INTENT_EXTRA_UNIQUEIDTYPE, (String) requestParams.get("uniqueIdtype"));
            }
            if (requestParams.containsKey("maxSelectCount")) {
                // Every optional value is cast to String, so a number sent from the page throws
                // here before the subscription is registered and the screen is started.
                mIntent.putExtra(ManagePassengerView.INTENT_EXTRA_MAXSELECTCOUNT, (String) requestParams.get("maxSelectCount"));
            }
            if (requestParams.containsKey("domestflighttrain")) {
                mIntent.putExtra(ManagePassengerView.INTENT_EXTRA_IS_DOMEST_FLIGHTTRAIN, (String) requestParams.get("domestflighttrain"));
            }
            if (requestParams.containsKey("flightParam")) {
                mIntent.putExtra(ManagePassengerView.INTENT_EXTRA_WEEX_PARAM, (String) requestParams.get("flightParam"));
            }
        }
        // Only one passenger subscription exists at a time. If a second request arrives before the
        // first result, the existing listener is replaced, so the result goes to the latest
        // request's callback.
        if (null != passengerEvent) {
            ComponentManager.getInstance().unregister(passengerEvent);
            passengerEvent = null;
        }
        if (null == passengerEvent) {
            // Registration happens before startActivity, so an event sent while the passenger
            // screen is open already has a listener.
            passengerEvent = ComponentManager.getInstance().register(
                "MODULE_TICKET_EVENT_PASSENGER_FORWEEX", new ComponentEventListener(){
                    @Override
                    public void onEvent(Message msg, ComponentEvent event) {
                        // Both event params are JSON array strings of BunkPrice.ps objects, parsed
                        // separately with a plain Gson instance.
                        String selectedPassengers = (String) event.getParams().get("selected_passengers");
                        String allPassengers = (String) event.getParams().get("all_passengers");
                        BunkPrice.ps[] selectedJsonPassengers = new Gson().fromJson(selectedPassengers, BunkPrice.ps[].class);
                        BunkPrice.ps[] allJsonPassengers = new Gson().fromJson(allPassengers, BunkPrice.ps[].class);
                        // The selected passengers become the allSelectedPassengers field and the
                        // full list becomes allPassengers; the local names are the other way
                        // round.
                        PsJson[] allPs = convertPassengers(selectedJsonPassengers);
                        PsJson[] selectPs = convertPassengers(allJsonPassengers);
                        ResponsePassengers results = new ResponsePassengers();
                        results.setAllSelectedPassengers(allPs);
                        results.setAllPassengers(selectPs);

                        // Serialising the response and parsing it back into Map<String,Object>
                        // turns it into plain nested maps and lists; Gson reads numbers in that
                        // form as Double.
                        String json = new Gson().toJson(results);
                        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
                        Map<String, Object> resultMap = gson.fromJson(json,
                            new TypeToken<Map<String, Object>>() {
                            }.getType());

                        // The map is wrapped under "result" and passed as it is, without
                        // ResponseBuilder.successMap, unlike the other routes.
                        Map<String, Object> callbackMap = new HashMap<>();
                        callbackMap.put("result", resultMap);
                        if (callback != null) {
                            callback.onResult(callbackMap, null);
                        }
                        // Unsubscribes after the first event, so each request receives at most one
                        // passenger result.
                        ComponentManager.getInstance().unregister(passengerEvent);
                        passengerEvent = null;
                    }
                }
            );
        }
        // Started with startActivity and not for a result; the component event is the only path
        // back.
        this.activity.startActivity(mIntent);
    }

    /**
     * Copies each BunkPrice.ps into a new PsJson field by field, keeping the array order and
     * length; an empty input gives an empty array.
     */
    private PsJson[] convertPassengers(BunkPrice.ps[] selectedJsonPassengers) {
        PsJson[]  pss=new PsJson[selectedJsonPassengers.length];

        for(int i=0;i<selectedJsonPassengers.length;i++){
            PsJson ps=new PsJson();
            pss[i]=ps;

            ps.setPsid(selectedJsonPassengers[i].getPsid());
            ps.setName(selectedJsonPassengers[i].getName());
            ps.setIdcard(selectedJsonPassengers[i].getIdcard());
            ps.setItn(selectedJsonPassengers[i].getItn());
            ps.setType(selectedJsonPassengers[i].getType());
            ps.setBirthday(selectedJsonPassengers[i].getBirthday());
            ps.setCountrytype(selectedJsonPassengers[i].getCountrytype());
            ps.setValiddate(selectedJsonPassengers[i].getValiddate());
            ps.setNationality(selectedJsonPassengers[i].getNationality());
            ps.setNationalityid(selectedJsonPassengers[i].getNationalityid());
            ps.setGender(selectedJsonPassengers[i].getGender());
            ps.setPhone(selectedJsonPassengers[i].getPhone());
            ps.setPhonecode(selectedJsonPassengers[i].getPhonecode());
            ps.setPinyin(selectedJsonPassengers[i].getPinyin());
            ps.setGt(selectedJsonPassengers[i].getGt());
            ps.setJianpin(selectedJsonPassengers[i].getJianpin());
            ps.setMyself(selectedJsonPassengers[i].getMyself());
            ps.setCommon(selectedJsonPassengers[i].getCommon());
            ps.setSelect(selectedJsonPassengers[i].getSelect());
            ps.setTip(selectedJsonPassengers[i].getTip());
            ps.setSourceType(selectedJsonPassengers[i].getSourceType());
            ps.setScode(selectedJsonPassengers[i].getScode());
            ps.setErrordesc(selectedJsonPassengers[i].getErrordesc());
            ps.setLastn(selectedJsonPassengers[i].getLastn());
            ps.setCn(selectedJsonPassengers[i].getCn());
            ps.setEname(selectedJsonPassengers[i].getEname());
            ps.setEn(selectedJsonPassengers[i].getEn());
            ps.setIsnew(selectedJsonPassengers[i].isIsnew());
            ps.setEmpty(selectedJsonPassengers[i].isEmpty());
            // Papers are set only when the list is non-null and non-empty; otherwise jsonPapers is
            // left unset.
            if(selectedJsonPassengers[i].getPapers()!=null&&selectedJsonPassengers[i].getPapers().size()!=0){
                PsJson.Papers papers=new PsJson.Papers();
                ArrayList<BunkPrice.Paper> papersList = new ArrayList<BunkPrice.Paper>();
                papers.setPaper(papersList);
                for(BunkPrice.Paper paper:selectedJsonPassengers[i].getPapers())
                {
                    // The same Paper objects are added to the new list, and null entries are kept
                    // but skipped by the selection check.
                    papersList.add(paper);
                    if(null!=paper&&paper.isSelect())
                    {
                        // If several papers are marked selected, the last one's cdid wins.
                        ps.setSelectedPaperId(paper.getCdid());
                    }
                }
                ps.setJsonPapers(papers);
            }


            // Each uncommon key/value pair becomes a Chinesepinyin entry with name from the key
            // and value from the value; no pairs means chinesepinyin stays unset.
            if(selectedJsonPassengers[i].getUncommons()!=null&&selectedJsonPassengers[i].getUncommons().size()!=0){
                ArrayList<PsJson.Chinesepinyin> pys=new ArrayList<PsJson.Chinesepinyin>();
                ps.setChinesepinyin(pys);
                for(KeyValuePair keyValuePair:selectedJsonPassengers[i].getUncommons())
                {
                    PsJson.Chinesepinyin chinesepinyin=new  PsJson.Chinesepinyin();
                    chinesepinyin.setName(keyValuePair.getKey());
                    chinesepinyin.setValue(keyValuePair.getValue());
                    pys.add(chinesepinyin);
                }
            }
        }
        return pss;
    }

    /**
     * 显示日期时间选择器
     * @param requestParams
     * @param callback
     */
    private void showDateTimePicker(Map<String, Object> requestParams, final ResultCallback callback, final String pattern){
        // Same parameter handling and plus or minus 50-year defaults as showDatePicker; only the
        // wheel set and the output pattern depend on the pattern argument.
        final String title = MapUtil.getStringValue(requestParams, "title");
        String currentDate = MapUtil.getStringValue(requestParams, "currentdate");
        String minDate = MapUtil.getStringValue(requestParams, "mindate");
        String maxDate = MapUtil.getStringValue(requestParams, "maxdate");
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        if(TextUtils.isEmpty(currentDate)){
            selectedDate.setTime(new Date());
        }
        else{
            selectedDate.setTime(DateUtils.parseFlexibleDate(currentDate));
        }
        if(TextUtils.isEmpty(maxDate)){
            endDate.setTime(selectedDate.getTime());
            endDate.add(Calendar.YEAR, 50);
        }
        else{
            endDate.setTime(DateUtils.parseFlexibleDate(maxDate));
        }
        if(TextUtils.isEmpty(minDate)){
            startDate.setTime(selectedDate.getTime());
            startDate.add(Calendar.YEAR, -50);
        }
        else{
            startDate.setTime(DateUtils.parseFlexibleDate(minDate));
        }

        boolean[] type;
        // The pattern must equal "HH:mm" exactly to get the time-only wheels; any other pattern
        // shows year, month, day, hour and minute.
        if (TextUtils.equals(pattern,"HH:mm")) {
            type = new boolean[]{false,false,false, true, true, false};
        }
        else {
            type = new boolean[]{true,true,true, true, true, false};
        }

        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this.activity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(callback!=null){
                    Map<String, Object> result = new HashMap<>();
                    // The chosen time is formatted with the caller's pattern, e.g. 14:05 gives
                    // "14:05" for "HH:mm".
                    result.put("date", DateUtils.formatDate(date, pattern));
                    callback.onResult(ResponseBuilder.successMap(result), null);
                }
            }
        }).setLayoutRes(R.layout.view_with_header, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView btnSubmit = (TextView) view.findViewById(R.id.btn_submit);
                TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
                TextView titleTextView = (TextView)view.findViewById(R.id.titleTextView);
                if(!TextUtils.isEmpty(title)){
                    titleTextView.setText(title);
                }
                //确定
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData runs the listener on the picker stored in the field, then the
                        // dialog closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                //取消
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.dismiss();
                    }
                });
            }
        }).setType(type).setContentTextSize(18).setOutSideCancelable(false).isCyclic(true)
                .setBgColor(Color.WHITE).setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).isDialog(true)
                .build();
        // Same bottom-sheet dialog setup as the date-only picker.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.BOTTOM);
            dialog.setCanceledOnTouchOutside(true);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        // The result arrives asynchronously through the select listener after the user confirms.
        pickerView.show();
    }
}

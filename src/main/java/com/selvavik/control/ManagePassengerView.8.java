package com.selvavik.control;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.task.async.SafeAsyncTask;

import com.google.gson.Gson;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.BunkPrice.Paper;
import com.selvavik.httpdata.BunkPrice.ps;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.Psg;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.method.MultiRefreshObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ManagePassengerView extends LinearLayout {

    public interface BookRuleCallback {
        void onAction();
    }

    private Context context = null;

    private CabinPrice cabinPrice = null;//价格对象,包含乘机人，班期，等信息
    private String title = "";
    private String mode = "add";//add,manage
    private String fromPage = "";
    private boolean international = false;//国内国际

    private String defaultParam = "";//预设参数

    private int maxCount = 0;
    private List<BunkPrice.ps> passengers = new ArrayList<>();//显示的乘机人列表
    private String flightType = "";
    private List<BunkPrice.ps> allPassengers = new ArrayList<>();//所有的乘机人列表
    private BunkPrice.ps currentPassenger = null;//当前乘机人

    private LinearLayout noticeLayout;
    private View contentView;//内容布局
    private View emptyView;//空布局
    private LinearLayout bottomBar;
    private View contentView2;
    private View addButton2;
    private EditText searchInput;//输入框
    private String keyword = "";
    public boolean editable = false;

    private SwipeRefreshLayout refreshLayout;
    private View bottomBarView;

    private PinnedHeaderListView listView2;


    private PassengerGroupHelper submitter = new PassengerGroupHelper();
    private class PassengerGroupHelper {

        private QueryPassengerTask queryTask = null;//查询乘机人
        private boolean querying = false;//查询乘机人

        /**
         * Only one query runs at a time; a call while another is pending is dropped, not queued,
         * so its actionTag and psId are lost.
         */
        public void queryPassengers(String actionTag, String psId){
            if (querying == false) {
                querying = true;
                queryTask = new QueryPassengerTask(context);
                queryTask.safeExecute(actionTag, psId);
            }
        }

        /**
         * Safe to call repeatedly; it always resets the flag even when no task exists.
         */
        public void cancelQuery(){
            if (queryTask != null) {
                queryTask.cancel(true);
                queryTask = null;
            }
            querying = false;
        }

        private SaveSettingTask saveTask = null;//保存乘机人设置
        private boolean saving = false;//保存乘机人设置

        /**
         * Same single-flight rule as queryPassengers: a save requested while one is pending is
         * ignored.
         */
        public void startSave(String key, String value){
            if (saving == false) {
                saving = true;
                saveTask = new SaveSettingTask(key, value);
                saveTask.safeExecute();
            }
        }

        public void cancelSave(){
            if (saveTask != null) {
                saveTask.cancel(true);
                saveTask = null;
            }
            saving = false;
        }

        public void queryPassengersByFlag(String actionTag, boolean dialog){
            if (querying == false) {
                querying = true;
                queryTask = new QueryPassengerTask(context, dialog);
                queryTask.safeExecute(actionTag);
            }
        }
    }

    /**
     * 提交乘机人设置
     */
    private class SaveSettingTask extends SafeAsyncTask<Void, Void, Psg>{
        private String settingKey = "";
        private String settingValue = "";
        public SaveSettingTask(String key, String value){
            super(context);
            settingKey = key;
            settingValue = value;
        }

        @Override
        protected void onPostExecute(Psg result) {
            super.onPostExecute(result);
            // Clears the saving flag before the follow-up query, so another save can start right
            // away.
            submitter.cancelSave();
            // On success the passenger list is reloaded with an empty tag, which performs none of
            // the add or delete layout handling in QueryPassengerTask.
            if (result.code == 1) {
                SnackBarUtil.showSuccess(ManagePassengerView.this.getContext(), "设置成功");
                submitter.queryPassengers("", "");
            }else{
                // An error text is shown only when the response carries no dialog buttons and a
                // non-empty desc.
                if (TextUtils.isEmpty(result.getButtonOK()) && TextUtils.isEmpty(result.getButtonCancel())) {
                    if (!TextUtils.isEmpty(result.desc)) {
                        SnackBarUtil.showError(ManagePassengerView.this.getContext(), result.desc);
                    }
                }
            }
        }

        @Override
        protected Psg doInBackground(Void... params) {
            return FlightNetworkApi.queryPsgByPassStr(context, settingKey, settingValue, ActivityTool.getSessionId(context));
        }

    }

    private class QueryPassengerTask extends SafeAsyncTask<String, Void, Passenger>{
        String actionTag = "";
        String psId = "";
        public QueryPassengerTask(Context context, boolean dialog){
            super(context, dialog);
        }

        public QueryPassengerTask(Context context){
            super(context);
        }

        @Override
        protected Passenger doInBackground(String... params) {
            // params are positional: params[0] is actionTag and params[1] is psId, both optional.
            if (params.length > 0) {
                actionTag = params[0];
            }
            if (params.length > 1) {
                psId = params[1];
            }
            String param = "";
            if (cabinPrice != null) {
                param = cabinPrice.getParam();
            }
            // defaultParam is the fallback whenever cabinPrice is null or yields an empty param.
            if (TextUtils.isEmpty(param)) {
                param = defaultParam;
            }
            Passenger passenger = new Passenger();
            // The international flag takes precedence over fromPage when choosing the endpoint.
            if (international) {
                passenger = FlightNetworkApi.queryPassengerByTerm(context, param, "1", ActivityTool.getSessionId(context));
            }else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("order_domestic")) {//国内订单表单页
                passenger = FlightNetworkApi.queryPassengerList(context, param, "1", ActivityTool.getSessionId(context));
            }else if(!TextUtils.isEmpty(fromPage) && fromPage.equals("order_international")){//国际订单表单页
                passenger = FlightNetworkApi.queryPassengerByParam(context, param, "1", ActivityTool.getSessionId(context));
            }else{
                passenger = FlightNetworkApi.queryPassengerMap(context, param, "1", ActivityTool.getSessionId(context));
            }
            // When the first query with flag "1" succeeds with 50 or more passengers, the same
            // endpoint is queried again with flag "0"; its list replaces the first only if that
            // second call also succeeds and is non-empty, otherwise the first result is kept.
            if (passenger.code == 1 && passenger.getListPs().size() >= 50) {//"乘机人太多"
                Passenger passenger2 = new Passenger();
                if (international) {
                    passenger2 = FlightNetworkApi.queryPassengerByTerm(context, param, "0", ActivityTool.getSessionId(context));
                }else if (!TextUtils.isEmpty(fromPage) && fromPage.equals("order_domestic")) {//国内订单表单页
                    passenger2 = FlightNetworkApi.queryPassengerList(context, param, "0", ActivityTool.getSessionId(context));
                }else if(!TextUtils.isEmpty(fromPage) && fromPage.equals("order_international")){//国际订单表单页
                    passenger2 = FlightNetworkApi.queryPassengerByParam(context, param, "0", ActivityTool.getSessionId(context));
                }else{
                    passenger2 = FlightNetworkApi.queryPassengerMap(context, param, "0", ActivityTool.getSessionId(context));
                }
                if (passenger2.code == 1 && passenger2.getListPs().size() > 0) {
                    passenger.getListPs().clear();
                    passenger.getListPs().addAll(passenger2.getListPs());
                }
            }
            return passenger;
        }

        @Override
        protected void onPostExecute(Passenger response) {
            super.onPostExecute(response);
            // Clears the querying flag first so that any query started from the handlers below is
            // not ignored.
            submitter.cancelQuery();
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (response.code == 1) {


                //刷新乘机人列表，并识别默认选中的证件
                List<BunkPrice.ps> ps_list = new ArrayList<BunkPrice.ps>();
                ps_list.addAll(response.getListPs());
                // Selection state and chosen paper are carried over from the currently shown
                // passengers to the freshly loaded ones by matching psid; passengers absent from
                // the new response lose their state, and the loop is quadratic in list size.
                for (int i = 0; i < passengers.size(); i++) {
                    BunkPrice.ps ps = passengers.get(i);
                    if (ps == null) {
                        continue;
                    }
                    for (int m = 0; m < ps_list.size(); m++) {
                        BunkPrice.ps ps2 = ps_list.get(m);
                        if (ps2 == null) {
                            continue;
                        }
                        if (TextUtils.equals(ps.getPsid(), ps2.getPsid())) {
                            ps2.setSelected(ps.isSelected());
                            //选择的默认证件
                            boolean papers = false;
                            List<BunkPrice.Paper> papers_list = ps.getPapers();
                            if (!CollectionUtils.isEmpty(papers_list)) {
                                String cdid = "";
                                for (BunkPrice.Paper p : papers_list) {
                                    if (p != null && p.isSelect()) {
                                        cdid = p.getCdid();
                                    }
                                }
                                if (!TextUtils.isEmpty(cdid)) {
                                    // Exactly one paper of the new entry ends up selected when the
                                    // cdid matches; every non-matching paper is explicitly
                                    // cleared.
                                    for (BunkPrice.Paper p2 : ps2.getPapers()) {
                                        if (p2 != null && TextUtils.equals(cdid, p2.getCdid())) {
                                            p2.setSelect(true);
                                            papers = true;
                                        }else{
                                            p2.setSelect(false);
                                        }
                                    }
                                }
                            }
                            // Runs when the old entry had no selected paper or its selected cdid
                            // matches none of the new papers; the default paper is then chosen
                            // from the new entry's own papers.
                            if (!papers) {//若无选择的默认证件，重新识别默认证件
                                BunkPrice.Paper paper = selectDefaultPaper(ps_list.get(m).getPapers());
                                if (paper != null) {
                                    paper.setSelect(true);
                                }
                            }
                        }
                    }
                }
                // The shown list is replaced in place, not reassigned, so any holder of the
                // passengers reference sees the refreshed data.
                passengers.clear();
                passengers.addAll(ps_list);
                // cabinPrice is dereferenced here without a null check, although doInBackground
                // tolerates a null cabinPrice.
                cabinPrice.setPsList(ps_list);
                cabinPrice.setRet(response.getRet());
                cabinPrice.setRetip(response.getRetip());
                cabinPrice.setDomesticUrl(response.getDomesticUrl());
                cabinPrice.setDomesticTxt(response.getDomesticTxt());
                cabinPrice.setInternationalUrl(response.getInternationalUrl());
                cabinPrice.setInternationalTxt(response.getInternationalTxt());
                cabinPrice.setExplainTitle(response.getExplainTitle());
                cabinPrice.setExplainContent(response.getExplainContent());
                cabinPrice.setCtip(response.getCtip());
                cabinPrice.setGroup(response.getGroup());
                cabinPrice.setMergeable(response.getMergeable());
                cabinPrice.setPapers(response.getPapers());
                loadCertificates(response.getPapers());
                setFlightType(flightType);
                notifySelectionChanged();
                showNotice(response.getExplainTitle(), response.getExplainContent(), response.getCtip());
                setFooterVisible(response.getMergeable());

                if (actionTag.equals("AddPassenger")) {
                    if (passengers.size() > 0) {
                        setNoPserLayVisiable(2);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(VISIBLE);
                    }else{
                        setNoPserLayVisiable(1);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(GONE);
                    }
                    //添加模式下滚动到新添乘机人位置
                    if (!TextUtils.isEmpty(mode) && mode.equals("add") && !TextUtils.isEmpty(psId) && !CollectionUtils.isEmpty(allPassengers)) {
                        // Position stays 0 when psId is not found; because only position > 0
                        // triggers scrolling, a new passenger at index 0 also causes no scroll.
                        int position = 0;
                        for (int i = 0; i < allPassengers.size(); i++) {
                            BunkPrice.ps ps = allPassengers.get(i);
                            if (ps != null && !TextUtils.isEmpty(ps.getPsid()) && ps.getPsid().equals(psId)) {
                                position = i;
                                break;
                            }
                        }
                        if (position > 0 && listView2 != null) {
                            try {
                                listView2.setSelection(position);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
                if (actionTag.equals("DeletePassenger")) {
                    if (passengers.size() == 0) {
                        setNoPserLayVisiable(1);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(GONE);
                    }else{
                        setNoPserLayVisiable(2);
                        emptyView.setVisibility(GONE);
                        contentView.setVisibility(VISIBLE);
                    }
                }
            }
        }

        @Override
        public void verify(String url) {//需要校验
            super.verify(url);
            submitter.queryPassengers(actionTag, psId);
        }

        @Override
        public void voice(String url) {//需要语音校验
            super.voice(url);
            submitter.queryPassengers(actionTag, psId);
        }

    }

    /**
     * 监听乘机人修改变更
     */
    private class PassengerObserver implements Observer {
        @Override
        public void update(Observable observable, Object data) {
            MultiRefreshObservable multiRefreshObservable = (MultiRefreshObservable)observable;
            switch(multiRefreshObservable.getActionType()) {
                case AddPassenger:{//添加乘机人
                    ps psBean = null;
                    // When login is required, the server list is reloaded after a local insert;
                    // otherwise the list is maintained only in memory.
                    if (ModuleManager.getInstance().isLoginRequired()) {
                        if (data != null && data instanceof ps) {
                            psBean = ((ps) data);
                            if (isSelectablePassenger(psBean)) {
                                psBean.setSelected(true);//新添加的乘机人为默认
                            }
                            // A passenger marked as myself is moved to the top, and every other
                            // entry loses the myself mark so at most one remains.
                            if ("1".equals(psBean.getMyself())) {//本人选中,则置顶
                                for (ps p : passengers) {
                                    p.setMyself("0");
                                }
                                List<ps> temp = new ArrayList<>();
                                temp.addAll(passengers);
                                passengers.clear();
                                passengers.add(psBean);
                                passengers.addAll(temp);
                            }else{
                                passengers.add(psBean);
                            }

                        }

                        // psBean may still be null here if data was not a ps, which would throw on
                        // getPsid.
                        refreshLayout.setRefreshing(true);
                        submitter.queryPassengers("AddPassenger", psBean.getPsid());

                    }else{
                        if (data != null && data instanceof ps) {
                            psBean = ((ps) data);
                            psBean.setSelected(true);//新添加的乘机人为默认
                            if ("1".equals(psBean.getMyself())) {//本人选中,则置顶
                                for (ps p : passengers) {
                                    p.setMyself("0");
                                }
                                List<ps> temp = new ArrayList<>();
                                temp.addAll(passengers);
                                passengers.clear();
                                passengers.add(psBean);
                                passengers.addAll(temp);
                            }else{
                                passengers.add(psBean);
                            }
                            List<ps> ps_list = new ArrayList<BunkPrice.ps>();
                            ps_list.addAll(passengers);
                            cabinPrice.setPsList(ps_list);
                            setFlightType(flightType);
                            notifySelectionChanged();
                        }
                        // A JSON array of passengers is appended; a passenger flagged selected
                        // keeps that flag only when its select value is empty or "1".
                        if (data != null && data instanceof String) {
                            String json = (String)data;
                            Gson gson = new Gson();
                            ps[] pses = gson.fromJson(json, ps[].class);
                            for (ps p : pses) {
                                if (p != null && p.isSelected()) {
                                    if (!TextUtils.isEmpty(p.getSelect())) {
                                        if (!p.getSelect().equals("1")) {
                                            p.setSelected(false);
                                        }
                                    }
                                }
                                passengers.add(p);
                            }
                            List<ps> ps_list = new ArrayList<BunkPrice.ps>();
                            ps_list.addAll(passengers);
                            cabinPrice.setPsList(ps_list);
                            setFlightType(flightType);
                            notifySelectionChanged();
                        }

                        if (passengers.size() > 0) {
                            setNoPserLayVisiable(2);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(VISIBLE);
                        }else{
                            setNoPserLayVisiable(1);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(GONE);
                        }

                    }
                    break;
                }
                case UpdatePassenger:{
                    if (data != null && data instanceof ps) {
                        currentPassenger = ((ps) data);
                        // Marks only the matching psid as myself and clears it on all others; a
                        // null entry in the list reaches the else branch and throws.
                        if (currentPassenger != null && !TextUtils.isEmpty(currentPassenger.getMyself()) && currentPassenger.getMyself().equals("1")) {
                            for (int i = 0; i < passengers.size(); i++) {
                                ps ps2 = passengers.get(i);
                                if (ps2 != null && !TextUtils.isEmpty(ps2.getPsid()) && ps2.getPsid().equals(currentPassenger.getPsid())) {
                                    ps2.setMyself("1");
                                }else{
                                    ps2.setMyself("0");
                                }
                            }
                        }
                        refreshPassengerPapers();
                    }
                    break;
                }
                case DeletePassenger:{
                    if (ModuleManager.getInstance().isLoginRequired()) {
                        submitter.queryPassengers("DeletePassenger", "");
                    }else{
                        String obj = "";
                        if (data != null && data instanceof String) {
                            obj = data.toString();
                        }
                        // delIndex defaults to 0, so when no psid matches, the first passenger is
                        // removed.
                        int delIndex = 0;
                        for (int i = 0; i < passengers.size(); i++) {
                            final ps ps = passengers.get(i);
                            // Assumes every passenger and its psid are non-null.
                            if (ps.getPsid().equals(obj)) {
                                delIndex = i;
                                break;
                            }
                        }
                        if (delIndex >= 0 && passengers.size() > delIndex) {
                            passengers.remove(delIndex);
                            List<ps> ps_list = new ArrayList<BunkPrice.ps>();
                            ps_list.addAll(passengers);
                            cabinPrice.setPsList(ps_list);
                            setFlightType(flightType);
                        }
                        if (passengers.size() == 0) {
                            setNoPserLayVisiable(1);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(GONE);
                        }else{
                            setNoPserLayVisiable(2);
                            emptyView.setVisibility(GONE);
                            contentView.setVisibility(VISIBLE);
                        }
                        notifySelectionChanged();
                    }
                    break;
                }
            }
        }
    }

    private class PassengerAdapter2 extends BaseAdapter {
        private String disabledFlag = "";//乘机人禁用标示，1-不可选

        @Override
        public boolean isEnabled(int position) {
            if (mode.equals("add")) {
                ps ps = ((ps) getItem(position));
                List<Paper> p = null;
                if (ps != null) {
                    p = ps.getPapers();
                }
                Paper paper = selectDefaultPaper(p);
                return ps != null && (("1".equals(ps.getSelect())) || TextUtils.isEmpty(ps.getSelect())) && !ps.isEmpty() && paper != null && "1".equals(paper.getSelect()) && !"1".equals(disabledFlag);
            }else if (mode.equals("manage")) {
                ps ps = ((ps) getItem(position));
                return ps != null && !ps.isEmpty() && !"1".equals(disabledFlag);
            }
            return super.isEnabled(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class PassengerViewHolder {
            View rootView;
            ImageView checkIcon;
            TextView nameText;
            TextView myselfText;
            TextView idcardText;
            ImageView checkIcon2;
            TextView idView;
            View cardLayout;
            View lineView;
            View addRow;
            View emptyMark;
            TextView descText;
            View clickArea;
            TextView giftText;
            TextView remarkView;
            TextView emailView;
            TextView countryView;
            TextView birthdayView;
            View arrowView;
            View paperDivider;
            LinearLayout detailLayout;
            View divider;
            ImageView arrowIcon;
            TextView selfTag;
        }

    }

}

package com.selvavik.control;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.control.ticket.LoadingProgressViewInalDetail;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.ShareData;
import com.selvavik.share.HBShare;
import com.selvavik.share.ShareCardRenderer;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.method.Method3;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.selvavik.hltmc.R;

/**
 * 乘机人管理View
 */
public class ManagePassengerView extends LinearLayout {

    private LayoutInflater inflater = null;
    private Context context = null;
    private Activity activity = null;
    private CabinPrice cabinPrice = null;
    private String channel = "";

    private EditText searchInput;
    private ListView passengerListView;
    private String keyword = "";
    private String defaultIds = "";
    private String[] selectedIds = null;  // 可以选择的乘机人类型

    // 运行类型 add:订单增加选择乘机人 ,manage 乘机人管理
    private String type = "";

    // 跳转的页面
    private String from = "";

    private boolean needAll = false;

    // 航班类型
    private String flightType = "";  // all:所有 domestic:国内 international:国际

    private String ret = "";
    private String retip = "";


    private List<String> allLetters = new ArrayList<>();
    private List<String> allFixTitles = new ArrayList<>();
    private List<Integer> allNormalIndexs = new ArrayList<>();
    private List<Integer> allFixPositions = new ArrayList<>();
    private List<BunkPrice.ps> passengers = new ArrayList<>();
    private List<BunkPrice.ps> validPassengers = new ArrayList<>();
    private Map<String, Integer> sectionNormalIndexer = new HashMap<>();
    private Map<String, Integer> sectionFixIndexer = new HashMap<>();
    private Map<String, ManagePassengerDetailView.Certificate> allCerts = null;

    // 乘机人查询
    private PassengerGroupHelper pgh = new PassengerGroupHelper();
    private boolean flag = false;

    private View footerView;
    private View bottomView;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private PassengerAdapter2 pa2;


    private LoadingProgressViewInalDetail loadingProgressView;
    private ManagePassengerDetailView dpsv;
    public boolean noShowCheckBox = false;

    /**
     * 长按删除乘机人
     *
     * @param ps
     */
    private void showDeleteDialog(final BunkPrice.ps ps) {
        String name = "";

        // 都不为空显示中文名称+拼音
        if (!TextUtils.isEmpty(ps.getName()) && !TextUtils.isEmpty(ps.getEname())) {
            name = ps.getName() + " " + ps.getEname();
        } else if (!TextUtils.isEmpty(ps.getName())) {
            name = ps.getName();
        } else if (!TextUtils.isEmpty(ps.getEname())) {
            name = ps.getEname();
        }
        DialogUtils.showConfirmAndCancelDialog(context, "" + (name) + "",
                StringUtils.toHalfWidth("删除后将不可恢复"), "", new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dpsv = new ManagePassengerDetailView(context);
                        dpsv.handlePassenger(2, ps, type);

                    }
                }, "", new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                    }
                });


    }

    /**
     * 规范化航班类型：非 domestic/international 时返回 all
     */
    private String normalizeFilterType(String filterFlightType) {
        if (TextUtils.isEmpty(filterFlightType)) {
            return "all";
        }
        if (filterFlightType.equals("domestic")) {
            return "domestic";
        }
        if (filterFlightType.equals("international")) {
            return "international";
        }
        return "all";
    }

    //分享到微信小程序
    private void shareToWeixin(final String type) {
        ShareData headerData = buildShareData(type);

        AppDataCenter.accountId = headerData.getName();
        AppDataCenter.deviceId = "weixinapp";

        HBShare.fetchAndShowShareDialog(this.context, headerData.getName(), null, "weixinapp");

        IWXAPI api = ThirdPartyPayShareManager.createWxApi(1);
        // 微信分享是否可以用
        if (TextUtils.isEmpty(headerData.getWxMinPath()) || api == null || !api.isWXAppInstalled()) {
            SnackBarUtil.showInfo(this.context, "对不起，您的微信版本过低或还没有安装微信客户端");
            return;
        }
        try {
            api.sendReq(buildMiniProgramRequest(
                    headerData.getWxMinBackUrl(),
                    headerData.getWxMinImage(),
                    headerData.getWxMinPath(),
                    headerData.getWxMinTitle(),
                    headerData.getWxMinDesc(),
                    headerData.getWeiXinAppId()));
            AnalyticsAgent.trackEventWithExtra("android.share", new HashMap(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshPassengers() {
        refreshLayout.setRefreshing(true);
        pgh.queryPassengersByFlag("AddPassenger", false);
    }

    /**
     * 将中文字符转为拼音
     *
     * @param text
     * @return
     */
    private String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        int length = text.length();
        String result = "";
        for (int index = 0; index < length; index++) {
            int cp = text.codePointAt(index);
            // 跳过低位代理字符
            if (cp < 56320 || cp > 57343) {
                if (Character.charCount(cp) == 1) {
                    String str = String.valueOf((char) cp);
                    if (!TextUtils.isEmpty(str)) {

                        char[] pinyin0s = str.toCharArray();
                        if (pinyin0s.length > 0) {
                            String[] pinyins = Method3.hanziToPinyin(pinyin0s[0]);
                            if (pinyins != null && pinyins.length > 0) {
                                result += pinyins[0];
                                result +=" ";
                            }
                        }
                    }
                } else {
                    String str = new String(Character.toChars(cp));
                    if (!TextUtils.isEmpty(str)) {
                        String p2 = str;
                        if (p2.matches("")) {
                            result += "XIAN";
                            result+=" ";
                        }
                    }
                }
            }
        }

        return result.trim();
    }

    /**
     * 判断这个人是否可以选择
     *
     * @param type
     * @return
     */
    private boolean isAllowedType(String type) {
        boolean isAllow = false;

        for (String t : selectedIds) {
            if (t.equals(type)) {
                isAllow = true;
                break;
            }
        }
        return isAllow;
    }

    public boolean isSearchActive() {
        return flag;
    }

    private void groupPassengers(List<BunkPrice.ps> pl) {
        allLetters.clear();
        allFixTitles.clear();
        allNormalIndexs.clear();
        allFixPositions.clear();
        passengers.clear();
        sectionNormalIndexer.clear();
        sectionFixIndexer.clear();

        if (pl == null) {
            return;
        }

        // 将相同拼音声母的乘机人放入一个组
        Map<String, List<BunkPrice.ps>> gps = new HashMap<String, List<BunkPrice.ps>>();
        for (BunkPrice.ps p : pl) {
            if (p == null) {
                continue;
            }
            // 简拼为空
            if (TextUtils.isEmpty(p.getJianpin())) {
                List<KeyValuePair> m = p.getUncommons();
                if (m.size() <= 0) {
                    // 按英文名
                    if (!TextUtils.isEmpty(p.getEname())) {
                        p.setJianpin(p.getEname().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getElastn())) {
                        p.setJianpin(p.getElastn().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getLastn())) {
                        // 按姓
                        String _tpy = toPinyin(p.getLastn());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }

                    } else if (!TextUtils.isEmpty(p.getName())) {
                        // 按姓名
                        String _tpy = toPinyin(p.getName());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }
                    } else {
                        p.setJianpin("");
                    }
                } else {
                    KeyValuePair kv = m.get(0);
                    if (!TextUtils.isEmpty(kv.getValue())) {
                        p.setJianpin(kv.getValue().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getEname())) {
                        p.setJianpin(p.getEname().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getElastn())) {
                        p.setJianpin(p.getElastn().substring(0, 1).toUpperCase());
                    } else if (!TextUtils.isEmpty(p.getLastn())) {
                        // 按姓
                        String _tpy = toPinyin(p.getLastn());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }

                    } else if (!TextUtils.isEmpty(p.getName())) {
                        // 按姓名
                        String _tpy = toPinyin(p.getName());
                        if (!TextUtils.isEmpty(_tpy)) {
                            p.setJianpin(_tpy.substring(0, 1).toUpperCase());
                        } else {
                            p.setJianpin("");
                        }
                    } else {
                        p.setJianpin("");
                    }
                }
            }

            // 常用乘机人或本人单独加入一组
            if ("1".equals(p.getCommon()) || "1".equals(p.getMyself())) {
                List<BunkPrice.ps> cps = null;
                if ((cps = gps.get("")) == null) {
                    cps = new ArrayList<BunkPrice.ps>();
                    gps.put("", cps);
                }

                cps.add(p);
            }

            if ("add".equals(type)) {

                // 订单增加乘机人
                List<BunkPrice.Paper> tps = p.getPapers();
                boolean isInsertPassenger = false;
                for (BunkPrice.Paper pp : tps) {
                    if (pp == null) {
                        continue;
                    }
                    if (this.allCerts.containsKey(pp.getIdtype())) {
                        isInsertPassenger = true;
                        break;
                    }
                }

                // 如果存在可用的证件类型
                if (isInsertPassenger) {
                    // 不是常用人,则根据拼音声母将其作分类
                    if (!("1".equals(p.getCommon()) || "1".equals(p.getMyself()))) {

                        List<BunkPrice.ps> ps = null;
                        if ((ps = gps.get("")) == null) {
                            ps = new ArrayList<BunkPrice.ps>();
                            gps.put("", ps);
                        }
                        ps.add(p);

                        if (!TextUtils.isEmpty(p.getJianpin()) && p.getJianpin().length() > 0) {
                            String first = p.getJianpin().substring(0, 1).toUpperCase();
                            if ((ps = gps.get(first)) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put(first, ps);
                            }
                            ps.add(p);
                        } else {
                            if ((ps = gps.get("#")) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put("#", ps);
                            }
                            ps.add(p);
                        }
                    }
                } else {

                    // 没有可用证件的乘机人,归入需补充证件信息组
                    if (!p.isEmpty()) {
                        List<BunkPrice.ps> ps = null;

                        if ((ps = gps.get("需补充证件信息的乘机人")) == null) {
                            ps = new ArrayList<BunkPrice.ps>();
                            gps.put("需补充证件信息的乘机人", ps);
                        }
                        ps.add(p);

                    }

                }

            } else if ("manage".equals(type)) {

                List<BunkPrice.ps> ps = null;
                if ((ps = gps.get("")) == null) {
                    ps = new ArrayList<BunkPrice.ps>();
                    gps.put("", ps);
                }

                if (!p.isEmpty() && !"1".equals(p.getCommon()) && !"1".equals(p.getMyself())) {
                    ps.add(p);
                    if (!p.isEmpty()) {
                        if (!TextUtils.isEmpty(p.getJianpin()) && p.getJianpin().length() > 0) {
                            String first = p.getJianpin().substring(0, 1).toUpperCase();
                            if ((ps = gps.get(first)) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put(first, ps);
                            }
                            ps.add(p);
                        } else {
                            if ((ps = gps.get("#")) == null) {
                                ps = new ArrayList<BunkPrice.ps>();
                                gps.put("#", ps);
                            }
                            ps.add(p);
                        }

                    }
                }
            }
        }

        // 按分组键的顺序整理乘机人
        String[] keys = new String[]{"", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "#", ""};


        int che = 0;


        for (String k : keys) {
            List<BunkPrice.ps> ps = gps.get(k);
            if (ps == null) {
                continue;
            }

            // 对每一个分组里的人进行排序
            if (!"".equals(k)) {
                if ("".equals(k) && "add".equals(type) && !TextUtils.isEmpty(from) && (from.equals("order_domestic"))) {
                    Collections.sort(ps, new Comparator<BunkPrice.ps>() {
                        @Override
                        public int compare(BunkPrice.ps o1,
                                           BunkPrice.ps o2) {
                            // 空的乘机人排在前面
                            if (!o1.isEmpty() && o2.isEmpty()) {
                                return 1;
                            } else if (o1.isEmpty() && !o2.isEmpty()) {
                                return -1;
                            } else {
                                if ("1".equals(o1.getMyself()) && !"1".equals(o2.getMyself())) {
                                    return -1;
                                } else if (!"1".equals(o1.getMyself()) && "1".equals(o2.getMyself())) {
                                    return 1;
                                } else {
                                    if (TextUtils.isEmpty(o1.getSeq()) && TextUtils.isEmpty(o2.getSeq())) {
                                        if (TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                            return -1;
                                        } else if (!TextUtils.isEmpty(o1.getJianpin()) && TextUtils.isEmpty(o2.getJianpin())) {
                                            return 1;
                                        } else {
                                            if (!TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                                if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) > 0) {
                                                    return 1;
                                                } else if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) < 0) {
                                                    return -1;
                                                } else {
                                                    return 0;
                                                }
                                            } else {
                                                return 0;
                                            }
                                        }
                                    } else {

                                        if (TextUtils.isEmpty(o1.getSeq()) && !TextUtils.isEmpty(o2.getSeq())) {

                                            return 1;
                                        } else if (!TextUtils.isEmpty(o1.getSeq()) && TextUtils.isEmpty(o2.getSeq())) {
                                            return -1;

                                        } else {

                                            if (ParseUtils.parseSeq(o1.getSeq()) > ParseUtils.parseSeq(o2.getSeq())) {
                                                return 1;
                                            } else if (ParseUtils.parseSeq(o1.getSeq()) < ParseUtils.parseSeq(o2.getSeq())) {
                                                return -1;
                                            } else {
                                                return 0;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    });

                } else {
                    Collections.sort(ps, new Comparator<BunkPrice.ps>() {
                        @Override
                        public int compare(BunkPrice.ps o1,
                                           BunkPrice.ps o2) {
                            if ("1".equals(o1.getMyself()) && !"1".equals(o2.getMyself())) {
                                return -1;
                            } else if (!"1".equals(o1.getMyself()) && "1".equals(o2.getMyself())) {
                                return 1;
                            } else {
                                if (TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                    return -1;
                                } else if (!TextUtils.isEmpty(o1.getJianpin()) && TextUtils.isEmpty(o2.getJianpin())) {
                                    return 1;
                                } else {
                                    if (!TextUtils.isEmpty(o1.getJianpin()) && !TextUtils.isEmpty(o2.getJianpin())) {
                                        if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) > 0) {
                                            return 1;
                                        } else if (o1.getJianpin().compareToIgnoreCase(o2.getJianpin()) < 0) {
                                            return -1;
                                        } else {
                                            return 0;
                                        }
                                    } else {
                                        return 0;
                                    }
                                }

                            }
                        }
                    });

                }
            }

            if (!"".equals(k)) {
                if ("需补充证件信息的乘机人".equals(k)) {
                    allLetters.add("");
                } else {
                    allLetters.add(k);
                }
                allNormalIndexs.add(che);
                sectionNormalIndexer.put(k, che);
            }

            if ("".equals(k) || "".equals(k) || "需补充证件信息的乘机人".equals(k)) {
                allFixTitles.add(k);
                allFixPositions.add(che);
                sectionFixIndexer.put(k, che);
            }

            if (!"".equals(k)) {
                passengers.addAll(ps);
                che += ps.size();
            }

        }

    }

    public interface OnSearchPassengerListener {

        public void onEditPassenger();

        public void onAddPassenger();
    }

    private OnSearchPassengerListener ospl = null;

    public void resetSearch() {
        if (ospl != null) {
            ospl.onEditPassenger();
        }

        // 取消键盘输入状态
        DensityUtils.hideKeyboard(this.searchInput);
        flag = false;
        searchInput.setText("");

        validPassengers.clear();

        PassengerAdapter2 adapter = (PassengerAdapter2) passengerListView.getAdapter();
        adapter.setPassengers(validPassengers);
        adapter.notifyDataSetChanged();

        footerView.setVisibility(View.GONE);
        passengerListView.setVisibility(GONE);
        bottomView.setVisibility(View.VISIBLE);

    }

    private ShareData buildShareData(String id) {
        ShareData data = new ShareData();
        try {
            data.setWxMinTitle(getShareTitle());
            if (TextUtils.isEmpty(id)) {
                data.setWxMinPath(ShareCardRenderer.getDefaultMiniPath(context, normalizeFilterType(flightType)));
            } else {
                data.setWxMinPath(ShareCardRenderer.getMiniPath(context, id, normalizeFilterType(flightType)));
            }
            data.setWeiXinAppId(ShareCardRenderer.getMiniAppId(4));
            data.setWxMinImage(ShareCardRenderer.getMiniImage(context, 4, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 判断乘机人的类型是否在可订的价格类型中
     */
    private boolean isSelectable(BunkPrice.ps ps) {
        if (noShowCheckBox) {
            return true;
        }
        if (!TextUtils.isEmpty(from) && from.equals("identity")) {
            return true;
        }
        for (PriceGrp grp : cabinPrice.getPriceList()) {
            if (grp.getPasstype().equals(ps.getType())) {
                return true;
            }
        }
        return false;
    }

    public void onPassengersLoaded(Passenger passenger) {
        loadingProgressView.stopLoading();
        loadingProgressView.setVisibility(View.GONE);
        ret = passenger.getRet();
        retip = passenger.getRetip();
        if (cabinPrice == null) {
            cabinPrice = new CabinPrice();
        }
        cabinPrice.setRet(ret);
        cabinPrice.setRetip(retip);
        cabinPrice.setDomesticUrl(passenger.getDomesticUrl());
        cabinPrice.setDomesticTxt(passenger.getDomesticTxt());
        cabinPrice.setInternationalUrl(passenger.getInternationalUrl());
        cabinPrice.setInternationalTxt(passenger.getInternationalTxt());
        cabinPrice.setExplainTitle(passenger.getExplainTitle());
        cabinPrice.setExplainContent(passenger.getExplainContent());
        cabinPrice.setCtip(passenger.getCtip());
        cabinPrice.setGroup(passenger.getGroup());
        cabinPrice.setPapers(passenger.getPapers());
        initPaperTypes(passenger.getPapers());
        if (!TextUtils.isEmpty(flightType)) {
            cabinPrice.setFlighttype(flightType);
        }
        updatePassengerList(passenger.getListPs(), ParseUtils.parseInt(passenger.getGroup()));
        showNotice(passenger.getExplainTitle(), passenger.getExplainContent(), passenger.getCtip());
        updateMergeable(passenger.getMergeable());
    }

    private static String appendTimestamp(String prefix) {
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * 选中的乘机人类型与预订规则的类型不一致(或无法比较)时返回 true
     */
    public boolean isRuleTypeMismatch() {
        CabinPrice cabinPrice = this.cabinPrice;
        if (cabinPrice == null) {
            return true;
        }
        if (TextUtils.isEmpty(cabinPrice.getPassengerBookRule().getType())) {
            return true;
        }
        if (TextUtils.isEmpty(getSelectedPassengerType())) {
            return true;
        }
        return !getSelectedPassengerType().toUpperCase().equals(this.cabinPrice.getPassengerBookRule().getType().toUpperCase());
    }

    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        inflater.inflate(R.layout.layout_mannager_passenger, this);
        if (this.context != null) {
            if (this.context instanceof Activity) {
                this.activity = (Activity) this.context;
            }
        }


    }

    private View.OnClickListener addClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            //添加新乘机人
            openPassengerEditor(0, null);
        }
    };


    private View.OnClickListener manageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            showAddOptionsDialog();

        }


    };


    public ManagePassengerView(Context context) {
        super(context);
        new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                int pos = position - listView.getHeaderViewsCount();
                if (pos >= 0) {
                    BunkPrice.ps ps = (BunkPrice.ps) pa2.getItem(pos);
                    showDeleteDialog(ps);
                }
                return true;
            }
        };
        initView(context);
        initViews();
    }
}

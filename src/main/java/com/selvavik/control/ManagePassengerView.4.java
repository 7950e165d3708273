package com.selvavik.control;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.activity.ticket.AddOrEditPassenger;
import com.selvavik.control.ticket.LoadingProgressViewInalDetail;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.utility.UrlHelper;
import app.ticket.cache.TicketDataCenter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * <pre>
 * 常用旅客选择组件
 *
 * 运行模式：
 * - mode=add：从机票/国际机票传入
 * - mode=manage：从首页传入
 * </pre>
 */
public class ManagePassengerView extends LinearLayout {
    private View statusView;
    private View contentView;
    private ListView searchListView;
    private PassengerSelectAdapter passengerSelectAdapter;
    private PassengerAdapter passengerAdapter;
    private View limitReachedView;
    private LinearLayout headerLayout;
    private TextView headerTitleView;
    private TextView headerDescView;
    private LoadingProgressViewInalDetail loadingProgressView;
    private View searchBar;
    private EditText searchEditText;
    private FlatButton addPassengerButton;
    private View rootView;
    private View footerView;
    private LinearLayout tipLayout;
    private TextView noticeTextView;
    private TextView tipTextView;
    public boolean editable = false;
    private String keyword = "";
    private LayoutInflater inflater = null;
    private Context context = null;
    private CabinPrice cabinPrice = null;
    private String psidText = "";
    private String[] selectedPsids = null;
    private String mode = "add";
    private String orderSource = "";
    private boolean updated = false;
    private int maxPassengerCount = 0;
    private List<BunkPrice.ps> passengerList = new ArrayList<>();
    private String flightType = "";
    private String preferredIdType = "";
    private List<String> sectionTitles = new ArrayList<>();
    private List<Integer> sectionPositions = new ArrayList<>();
    private List<BunkPrice.ps> allPassengers = new ArrayList<>();
    private List<BunkPrice.ps> searchResults = new ArrayList<>();
    private Map<String, ManagePassengerDetailView.Certificate> certificateMap = null;

    public interface OnBookRuleConfirmListener {
        void onConfirm();
    }

    public void showTip(String text, String url, String notice) {
        if (tipLayout == null) {
            tipLayout = (LinearLayout) rootView.findViewById(2131296807);
        }
        if (tipTextView == null) {
            tipTextView = (TextView) rootView.findViewById(2131296808);
        }
        if (noticeTextView == null) {
            noticeTextView = (TextView) rootView.findViewById(2131296668);
        }
        if ("manage".equals(mode) || "add".equals(mode)) {
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url)) {
                tipTextView.setText(text);
                tipTextView.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
                PressFeedback.apply(tipLayout);
                tipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UrlHelper.openWebUrl(url, ManagePassengerView.this.context);
                    }
                });
            } else {
                tipTextView.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(notice)) {
                noticeTextView.setText(notice);
                noticeTextView.setVisibility(View.VISIBLE);
            } else {
                noticeTextView.setVisibility(View.GONE);
            }
        }
    }

    private BunkPrice.Paper selectPaper(List<BunkPrice.Paper> papers) {
        BunkPrice.Paper selected = null;
        if (papers != null && papers.size() != 0) {
            // 优先使用已选中的证件
            for (BunkPrice.Paper paper : papers) {
                if (paper != null && paper.isSelect()) {
                    selected = paper;
                    break;
                }
            }
            // 其次是指定且支持的证件类型
            if (selected == null) {
                for (BunkPrice.Paper paper : papers) {
                    if (paper != null && !TextUtils.isEmpty(preferredIdType) && preferredIdType.equals(paper.getIdtype())
                            && certificateMap.containsKey(preferredIdType)) {
                        paper.setSelect(true);
                        selected = paper;
                        break;
                    }
                }
            }
            // 再次按航班类型选择默认证件
            if (selected == null) {
                for (BunkPrice.Paper paper : papers) {
                    if ("international".equals(flightType)) {
                        if (paper == null || !"1".equals(paper.getIdtype()) || !"1".equals(paper.getSelect())) {
                            continue;
                        }
                        paper.setSelect(true);
                    } else {
                        if (paper == null || !"0".equals(paper.getIdtype()) || !"1".equals(paper.getSelect())) {
                            continue;
                        }
                        paper.setSelect(true);
                    }
                    selected = paper;
                    break;
                }
            }
            // 最后取第一个支持的证件
            if (selected == null) {
                for (BunkPrice.Paper paper : papers) {
                    if (paper != null && certificateMap.containsKey(paper.getIdtype())) {
                        paper.setSelect(true);
                        selected = paper;
                        break;
                    }
                }
            }
            return selected;
        }
        return selected;
    }

    private JSONObject buildPaperJson(BunkPrice.ps passenger) {
        JSONObject object = new JSONObject();
        if (passenger != null && passenger.getPapers().size() != 0) {
            JSONArray array = new JSONArray();
            try {
                for (BunkPrice.Paper paper : passenger.getPapers()) {
                    if (paper != null) {
                        JSONObject paperObject = new JSONObject();
                        paperObject.put("psid", paper.getPsid());
                        paperObject.put("cdid", paper.getCdid());
                        paperObject.put("idtype", paper.getIdtype());
                        paperObject.put("idcard", paper.getIdcard());
                        paperObject.put("validdate", paper.getValiddate());
                        paperObject.put("nationalityid", paper.getNationalityid());
                        paperObject.put("nationality", paper.getNationality());
                        array.put(paperObject);
                    }
                }
                object.put("paper", array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    private boolean matchesUncommon(BunkPrice.ps passenger, Editable input) {
        if (passenger != null && passenger.getUncommons().size() > 0) {
            Iterator<KeyValuePair> iterator = passenger.getUncommons().iterator();
            KeyValuePair pair;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                pair = iterator.next();
            } while (pair == null || TextUtils.isEmpty(pair.getValue())
                    || !pair.getValue().toUpperCase().contains(input.toString().toUpperCase()));
            return true;
        }
        return false;
    }

    private void search(Editable input) {
        searchResults.clear();
        if (!TextUtils.isEmpty(input)) {
            for (BunkPrice.ps passenger : allPassengers) {
                if (passenger != null && !passenger.isEmpty()) {
                    if (!TextUtils.isEmpty(passenger.getName()) && passenger.getName().contains(input)) {
                        searchResults.add(passenger);
                        continue;
                    }
                    if (!TextUtils.isEmpty(passenger.getEname())
                            && passenger.getEname().toUpperCase().contains(input.toString().toUpperCase())) {
                        searchResults.add(passenger);
                        continue;
                    }
                    if (matchesUncommon(passenger, input)) {
                        searchResults.add(passenger);
                    }
                }
            }
            // 关键字在姓名中出现越靠前越排在前面
            Collections.sort(searchResults, new Comparator<BunkPrice.ps>() {
                @Override
                public int compare(BunkPrice.ps first, BunkPrice.ps second) {
                    if (first.getName().indexOf(input.toString()) < second.getName().indexOf(input.toString())) {
                        return -1;
                    }
                    if (first.getName().indexOf(input.toString()) > second.getName().indexOf(input.toString())) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        PassengerSelectAdapter adapter = (PassengerSelectAdapter) searchListView.getAdapter();
        adapter.setData(searchResults);
        adapter.notifyDataSetChanged();
    }

    public void setPassengers(List<BunkPrice.ps> list, int maxCount) {
        maxPassengerCount = maxCount;
        List<BunkPrice.ps> current = passengerList;
        if (current == null) {
            passengerList = new ArrayList<>();
        } else {
            current.clear();
        }
        if ("add".equals(mode)) {
            for (BunkPrice.ps passenger : list) {
                if (passenger != null && selectedPsids != null && isSelectedPsid(passenger.getPsid())) {
                    passenger.setSelected(true);
                    continue;
                }
                passenger.setSelected(false);
            }
        }
        cabinPrice.setPsList(list);
        passengerList.addAll(list);
        setFlightType(flightType);
        refreshViews();
        if (passengerList.size() > 0) {
            setNoPserLayVisiable(2);
            statusView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            setNoPserLayVisiable(1);
            statusView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        }
    }

    private JSONArray buildUncommonJson(BunkPrice.ps passenger) {
        if (passenger != null && passenger.getUncommons().size() != 0) {
            JSONArray array = new JSONArray();
            try {
                for (KeyValuePair pair : passenger.getUncommons()) {
                    if (pair != null) {
                        JSONObject object = new JSONObject();
                        object.put("name", pair.getKey());
                        object.put("value", pair.getValue());
                        array.put(object);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return array;
        }
        return null;
    }

    public void showTipsDialog(String tips) {
        View view = inflater.inflate(2131427467, null);
        Dialog dialog = DialogUtils.createDialog(context, view);
        if (dialog == null) {
            return;
        }
        dialog.show();
        view.findViewById(2131297937).setVisibility(View.GONE);
        TextView contentText = (TextView) view.findViewById(2131297906);
        contentText.setGravity(3);
        contentText.setText(StringUtils.fromHtml(tips));
        TextView closeButton = (TextView) view.findViewById(2131296463);
        closeButton.setText("");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private static SendMessageToWX.Req buildMiniProgramReq(String webpageUrl, Bitmap bitmap, String path, String title,
            String description, String userName) {
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = TextUtils.isEmpty(webpageUrl)
                && FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig() != null
                ? FlightCommonConfigManager.getInstance().getConfig().getWeiXinPathConfig().getDefaultWebPageUrl()
                : webpageUrl;
        object.userName = userName;
        object.path = path;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = TextUtils.isEmpty(title) ? AppInstallUtil.getAppName() : title;
        message.description = description;
        message.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = message;
        req.scene = 0;
        return req;
    }

    private void startPassengerEdit(int operationType, BunkPrice.ps passenger) {
        TicketDataCenter.getInstance().setCabinPrice(cabinPrice);
        if (operationType != 0 && operationType != 3) {
            Intent intent = new Intent(context, AddOrEditPassenger.class);
            intent.putExtra("operation_type", operationType);
            intent.putExtra("passenger", passenger);
            intent.putExtra("INTENT_DATA_FLIGHTTYPE", cabinPrice.getFlighttype());
            intent.putExtra("INTENT_DATA_RET", preferredIdType);
            if (TextUtils.equals(orderSource, "order_international")) {
                intent.putStringArrayListExtra("INTENT_DATA_PAPERS", cabinPrice.getPapers());
            }
            if (!TextUtils.equals(orderSource, "order_domestic") && !TextUtils.equals(orderSource, "order_international")) {
                intent.putExtra("FROM_PAGE", "FROM_PENSON");
            } else {
                intent.putExtra("FROM_PAGE", "FROM_TICKET");
            }
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddOrEditPassenger.class);
            intent.putExtra("operation_type", operationType);
            intent.putExtra("INTENT_DATA_FLIGHTTYPE", cabinPrice.getFlighttype());
            intent.putExtra("INTENT_DATA_RET", preferredIdType);
            if (TextUtils.equals(orderSource, "order_international")) {
                intent.putStringArrayListExtra("INTENT_DATA_PAPERS", cabinPrice.getPapers());
            }
            if (!TextUtils.equals(orderSource, "order_domestic") && !TextUtils.equals(orderSource, "order_international")) {
                intent.putExtra("FROM_PAGE", "FROM_PENSON");
            } else {
                intent.putExtra("FROM_PAGE", "FROM_TICKET");
            }
            context.startActivity(intent);
        }
    }

    public void showBookRuleTips(OnBookRuleConfirmListener listener) {
        DialogUtils.showConfirmDialog(context, StringUtils.fromHtml(cabinPrice.getPassengerBookRule().getTips()).toString(), "", "",
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 强制规则下不继续
                if (!"1".equals(ManagePassengerView.this.cabinPrice.getPassengerBookRule().getStrength())) {
                    OnBookRuleConfirmListener callback = listener;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            }
        });
    }

    public void setFlightType(String type) {
        flightType = type;
        if (cabinPrice != null && !TextUtils.isEmpty(type)) {
            cabinPrice.setFlighttype(type);
        }
        List<BunkPrice.ps> list = new ArrayList<>();
        passengerList.clear();
        passengerList.addAll(cabinPrice.getPsList());
        int myselfFound = 0;
        for (BunkPrice.ps passenger : passengerList) {
            if (passenger != null) {
                if ("1".equals(passenger.getMyself())) {
                    if (!"1".equals(passenger.getMyself())) {
                        passenger.setMyself("1");
                    }
                    myselfFound = 1;
                }
                list.add(passenger);
            }
        }
        // 没有本人时在首位插入一个空的占位旅客
        if (("add".equals(mode) || "manage".equals(mode)) && myselfFound == 0 && list.size() > 0) {
            BunkPrice.ps placeholder = new BunkPrice.ps();
            placeholder.setEmpty(true);
            placeholder.setCommon("1");
            list.add(0, placeholder);
        }
        buildSections(list);
        updateHeader();
        if (maxPassengerCount > 0 && allPassengers.size() >= maxPassengerCount) {
            limitReachedView.setVisibility(View.VISIBLE);
        } else {
            limitReachedView.setVisibility(View.GONE);
        }
        passengerAdapter.notifyDataSetChanged();
        passengerSelectAdapter.setData(list);
        passengerSelectAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            setNoPserLayVisiable(1);
            statusView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else {
            setNoPserLayVisiable(2);
            statusView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void setSourceFrom(String source) {}

    public interface ActionCallback {
        void onCancel();
    }

    public interface DismissCallback {
        void onDismiss2();
    }

    public interface OnPassengerCountChangeListener {
        void onCountChanged(int count);
    }

    public interface OnPassengerSelectListener {
        void onSelected(int position);
    }

    public interface OnPassengerActionListener {
        void onAdd();

        void onFinish();
    }

    private class PassengerAdapter2 extends BaseAdapter {
        private List<BunkPrice.ps> passengers;

        public PassengerAdapter2(List<BunkPrice.ps> passengers) {
            this.passengers = passengers;
        }

        public int getCount() {
            return this.passengers != null ? this.passengers.size() : 0;
        }

        public Object getItem(int position) {
            return this.passengers != null && this.passengers.size() > position ? this.passengers.get(position) : null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PassengerViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ManagePassengerView.this.context).inflate(R.layout.item_my_passenger, null);
                viewHolder = new PassengerViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.txvNamePser);
                viewHolder.papersLayout = (LinearLayout) convertView.findViewById(R.id.linPaperContent);
                viewHolder.hiddenView = convertView.findViewById(R.id.txvHidden);
                viewHolder.checkView = convertView.findViewById(R.id.frameCheckBox);
                viewHolder.editView = convertView.findViewById(R.id.linEdit);
                viewHolder.deleteView = convertView.findViewById(R.id.linDel);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PassengerViewHolder) convertView.getTag();
            }

            BunkPrice.ps passenger = (BunkPrice.ps) this.getItem(position);
            if (passenger != null) {
                if (!TextUtils.isEmpty(passenger.getName()) && !TextUtils.isEmpty(passenger.getEname())) {
                    viewHolder.nameView.setText(passenger.getName() + " " + passenger.getEname());
                } else if (!TextUtils.isEmpty(passenger.getName())) {
                    viewHolder.nameView.setText(passenger.getName());
                } else if (!TextUtils.isEmpty(passenger.getEname())) {
                    viewHolder.nameView.setText(passenger.getEname());
                }

                viewHolder.hiddenView.setVisibility(View.GONE);
                viewHolder.papersLayout.removeAllViews();

                int size = passenger.getPapers().size();
                for (int i = 0; i < size; ++i) {
                    BunkPrice.Paper paper = (BunkPrice.Paper) passenger.getPapers().get(i);
                    TextView idView = new TextView(ManagePassengerView.this.context);
                    idView.setTextColor(-8355712);
                    idView.setTextSize(1, 14.0F);
                    idView.setText(paper.getItn() + " " + paper.getIdcard());
                    LayoutParams layoutParams = new LayoutParams(-2, -2);
                    if (i > 0) {
                        layoutParams.topMargin = DensityUtils.dip2px(ManagePassengerView.this.context, 2.0F);
                    }
                    viewHolder.papersLayout.addView(idView, layoutParams);
                }

                if (viewHolder.papersLayout.getChildCount() > 0) {
                    viewHolder.papersLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.papersLayout.setVisibility(View.GONE);
                }

                viewHolder.checkView.setVisibility(View.GONE);
                viewHolder.editView.setVisibility(View.VISIBLE);
                viewHolder.deleteView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class PassengerViewHolder {
            TextView nameView;
            View hiddenView;
            LinearLayout papersLayout;
            View checkView;
            View editView;
            View deleteView;
        }
    }

    private class PaperAdapter extends BaseAdapter {
        private List<BunkPrice.Paper> data;

        public PaperAdapter(List<BunkPrice.Paper> data) {
            this.data = data;
        }

        public int getCount() {
            return this.data != null ? this.data.size() : 0;
        }

        public Object getItem(int position) {
            if (this.data == null || this.data.size() <= position) {
                return null;
            }
            return this.data.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PaperViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ManagePassengerView.this.context).inflate(R.layout.item_paper, null);
                viewHolder = new PaperViewHolder();
                viewHolder.itnView = (TextView) convertView.findViewById(R.id.txvItn);
                viewHolder.idcardView = (TextView) convertView.findViewById(R.id.txvIdCard);
                viewHolder.descView = (TextView) convertView.findViewById(R.id.txvDescribe);
                viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.imvSelect);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PaperViewHolder) convertView.getTag();
            }

            BunkPrice.Paper paper = (BunkPrice.Paper) this.getItem(position);
            if (paper != null) {
                viewHolder.itnView.setText(paper.getItn());
                if ("1".equals(paper.getSelect()) && ManagePassengerView.this.certificateMap.containsKey(paper.getIdtype())) {
                    viewHolder.itnView.setTextColor(Color.BLACK);
                    viewHolder.descView.setTextColor(-13453590);
                } else {
                    viewHolder.itnView.setTextColor(-6776423);
                    viewHolder.descView.setTextColor(-38892);
                }

                viewHolder.idcardView.setText(paper.getIdcard());
                if ("1".equals(paper.getSelect()) && ManagePassengerView.this.certificateMap.containsKey(paper.getIdtype())) {
                    viewHolder.idcardView.setTextColor(-8355712);
                } else {
                    viewHolder.idcardView.setTextColor(-6776423);
                }
                if (!TextUtils.isEmpty(paper.getDesc())) {
                    viewHolder.descView.setText(paper.getDesc());
                    viewHolder.descView.setVisibility(View.VISIBLE);
                    paper.setSelect(false);
                } else {
                    viewHolder.descView.setVisibility(8);
                }

                if (paper.isSelect()) {
                    viewHolder.checkIcon.setImageResource(R.drawable.check_select);
                } else {
                    viewHolder.checkIcon.setImageResource(R.drawable.check_normal);
                }
            }
            return convertView;
        }

        public boolean isEnabled(int position) {
            BunkPrice.Paper paper = (BunkPrice.Paper) this.getItem(position);
            return paper == null || ("1".equals(paper.getSelect()) && ManagePassengerView.this.certificateMap.containsKey(paper.getIdtype())) ? super.isEnabled(position) : false;
        }

        class PaperViewHolder {
            TextView itnView;
            TextView idcardView;
            TextView descView;
            ImageView checkIcon;
        }
    }

    private class PassengerAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.SectionHeaderUpdater, AbsListView.OnScrollListener {
        private Context context;

        public PassengerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getPinnedHeaderState(int position) {
            if (position == 0) {
                return 0;
            } else {
                int prevPosition = position - 1;
                int prevSection = this.getSectionForPosition(prevPosition);
                int sectionEndPosition = this.getPositionForSection(prevSection + 1);
                return sectionEndPosition != -1 && prevPosition == sectionEndPosition - 1 ? 2 : 1;
            }
        }

        public int getCount() {
            return ManagePassengerView.this.allPassengers != null ? ManagePassengerView.this.allPassengers.size() : 0;
        }

        public Object getItem(int position) {
            return ManagePassengerView.this.allPassengers != null && ManagePassengerView.this.allPassengers.size() > position ? ManagePassengerView.this.allPassengers.get(position) : null;
        }

        public int getPositionForSection(int sectionIndex) {
            if (sectionIndex >= 0 && sectionIndex < ManagePassengerView.this.sectionPositions.size()) {
                return (Integer) ManagePassengerView.this.sectionPositions.get(sectionIndex);
            }
            return -1;
        }

        public int getSectionForPosition(int position) {
            if (position >= 0 && position < this.getCount()) {
                int result = Arrays.binarySearch(ManagePassengerView.this.sectionPositions.toArray(), position);
                return result < 0 ? -result - 2 : result;
            } else {
                return -1;
            }
        }

        public Object[] getSections() {
            return ManagePassengerView.this.sectionTitles != null ? ManagePassengerView.this.sectionTitles.toArray() : null;
        }
    }
}

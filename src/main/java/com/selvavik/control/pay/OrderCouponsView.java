/*
 * Shows the coupon row of an order preview and a popup dialog for choosing a coupon.
 * onFinishInflate binds the views, and bindCouponInfo then loads the data. bindCouponInfo rounds
 * the price, splits the coupons into usable and unusable groups, appends a placeholder with no id
 * that stands for using no coupon, and builds the popup list from section adapters. Tapping the
 * row opens the dialog; tapping a different coupon dismisses it and passes that coupon to
 * OnCouponSelectListener. setSelectedCoupons records a chosen coupon, and selectedCoupon and
 * selectedPrice feed refreshSelectedView, getConsumeJson and isCouponApplicable.
 */
package com.selvavik.control.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.peltemex.widget.text.MoneyView;
import com.selvavik.httpdata.pay.Coupons;
import com.selvavik.httpdata.pay.CouponsInfo;
import com.selvavik.widget.adapter.CouponAdapter;
import com.selvavik.widget.adapter.CompositeAdapter;
import com.selvavik.widget.adapter.GroupAdapter;
import com.selvavik.widget.adapter.StringListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class OrderCouponsView extends LinearLayoutControlWrapView {
    private MoneyView couponAmountView;
    private TextView arrowTextView, couponAmountLabel, titleView;
    private View couponArea;
    private Dialog  popupDialog;
    private ListView couponList;
    private CompositeAdapter couponListAdapter;
    private CouponAdapter couponAdapter;

    /**
     * Holds the enabled coupons plus, when any exist, the placeholder appended last; it is null
     * until the first loadCoupons.
     */
    private Group<Coupons> availableCoupons;

    /**
     * The coupon shown on the row. An entry with an empty id means no coupon is used, and null
     * means none can be chosen.
     */
    private Coupons selectedCoupon = null;
    private LinearLayout popupContainer;
    private double orderPrice = 0D;   //0表示不可用,可用时,至少大于0
    /**
     * Parsed from the chosen coupon's amount text; reset to 0 whenever the selection falls back to
     * the last entry.
     */
    private double selectedPrice = 0D;
    private Group<Coupons> unavailableCoupons = new Group<Coupons>();
    private String infoText = "";
    /**
     * Cleared when bindCouponInfo receives no coupons; while false, setOrderPrice is ignored.
     */
    private boolean enabled = true;
    private int availableCount = 0;
    /**
     * Titles for the section row that separates unusable coupons; it holds one entry when any
     * unusable coupons exist.
     */
    private ArrayList<String> sectionTitles = new ArrayList<String>();

    @Override
    protected void initialize() {
        super.initialize();
        if(isInEditMode()) {
        }
    }

    private void disableViews() {
        titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_hint));
        couponAmountView.setTextColor(getContext().getResources().getColor(R.color.text_color_hint));
        arrowTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_hint));
        couponArea.setClickable(false);
        couponArea.setEnabled(false);
    }

    /**
     * Uses primary colours when at least one usable entry exists and error colours otherwise; the
     * row becomes clickable in both cases.
     */
    private void enableViews() {
        titleView.setTextColor(getContext().getResources().getColor(R.color.text_color_primary_overlay));
        if (availableCoupons != null && availableCoupons.size() > 0) {
            couponAmountView.setTextColor(getContext().getResources().getColor(R.color.delta_primary_color));
            arrowTextView.setTextColor(getContext().getResources().getColor(R.color.delta_primary_color));
        } else {
            couponAmountView.setTextColor(getContext().getResources().getColor(R.color.finance_balance_text_error));
            arrowTextView.setTextColor(getContext().getResources().getColor(R.color.finance_balance_text_error));
        }
        couponArea.setClickable(true);
        couponArea.setEnabled(true);
        couponArea.setAlpha(1.0f);
    }

    /**
     * Compares by id. Null on either side counts as changed, while two empty ids (the placeholder)
     * or equal ids count as the same. Selected id "7" against tapped "7" gives false; against
     * tapped "" it gives true.
     */
    private boolean isCouponChanged(Coupons couponsInfo){
        if((selectedCoupon == null) || (couponsInfo == null)){
            return true;
        }
        if(TextUtils.isEmpty(selectedCoupon.getId()) && TextUtils.isEmpty(couponsInfo.getId())){
            return false;
        }
        if(!TextUtils.isEmpty(selectedCoupon.getId()) && !TextUtils.isEmpty(couponsInfo.getId())){
            if(selectedCoupon.getId().equals(couponsInfo.getId())){
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the popup list from the current groups, so loadCoupons must run first. The usable
     * section starts with its last entry, the placeholder, selected. A section row and an unusable
     * section follow only when there are unusable coupons.
     */
    private void buildPopup() {
        popupContainer = (LinearLayout)inflater.inflate(R.layout.order_preview_coupons_popup_view, null);
        couponList = new ListView(getContext());
        couponList.setVerticalScrollBarEnabled(false);
        couponList.setFastScrollEnabled(false);
        couponList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        couponListAdapter = new CompositeAdapter(getContext());
        if(availableCoupons.size() > 0) {
            couponAdapter = new CouponAdapter(getContext());
            couponAdapter.setItems(availableCoupons);
            int s = availableCoupons.size();
            couponAdapter.setSelectedCoupon(availableCoupons.get(s - 1));
            couponListAdapter.addAdapter("可用", couponAdapter);
        }
        if(unavailableCoupons.size() > 0) {
            couponListAdapter.addAdapter("section", new StringListAdapter(sectionTitles, getContext()));
            GroupAdapter<Coupons> unavailableCouponAdapter = new CouponAdapter(getContext());
            unavailableCouponAdapter.setItems(unavailableCoupons);
            couponListAdapter.addAdapter("不可用",unavailableCouponAdapter);
        }
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.spacer_view, null);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.spacer_view, null);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(getContext(), 15f)));
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(getContext(), 15f)));
        couponList.addHeaderView(headerView);
        couponList.addFooterView(footerView);
        couponList.setAdapter(couponListAdapter);
        couponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on any tap. The null check skips the spacer header and footer,
                // which carry no data item, and an unchanged choice raises no callback.
                if(popupDialog != null) {
                    popupDialog.dismiss();
                }
                Coupons couponsInfo = (Coupons) parent.getItemAtPosition(position);
                if(couponsInfo != null && isCouponChanged(couponsInfo) && selectListener != null){
                    selectListener.onCouponSelected(couponsInfo);
                }
            }
        });
        //set default selection
        int s = availableCoupons.size();
        // The first coupon flagged as default wins. couponAdapter exists here because the loop
        // only runs when the usable group is non-empty.
        for(int i=0; i<s; i++){
            Coupons coupon = availableCoupons.get(i);
            if(coupon.isDefaultSelected()){
                Coupons defaultSelectedCoupon = coupon;
                selectedCoupon = defaultSelectedCoupon;
                couponAdapter.setSelectedCoupon(defaultSelectedCoupon);
                selectedPrice = ParseUtils.toDouble(selectedCoupon.getAmount());
                break;
            }
        }
        couponList.setDividerHeight(0);
        couponList.setCacheColorHint(getContext().getResources().getColor(R.color.view_background));
        couponList.setSelector(R.drawable.bg_transparent);
        // Makes the row text reflect the default or placeholder before the dialog is ever shown.
        refreshSelectedView();
        couponListAdapter.notifyDataSetChanged();
        popupContainer.addView(couponList);
    }

    /**
     * True only when the coupon alone covers the order: a 25 coupon on a 20 order gives true, a 10
     * coupon gives false, and a zero amount always gives false.
     */
    public boolean isCouponApplicable() {
        return selectedPrice >= orderPrice && selectedPrice > 0;
    }

    public boolean isCouponSelected() {
        return isSelected();
    }

    /**
     * Falls back to the last usable entry like resetToLast, but also reports that entry to the
     * listener.
     */
    public void resetSelection() {
        selectedPrice = 0D;
        selectedCoupon = availableCoupons != null ? availableCoupons.get(availableCoupons.size() - 1) : null;
        if(couponAdapter != null) {
            couponAdapter.setSelectedCoupon(selectedCoupon);
        }
        if(selectListener != null ) {
            selectListener.onCouponSelected(selectedCoupon);
        }
        refreshSelectedView();
    }

    /**
     * Chooses the row text from the selection. Null shows the none-available text in error colour,
     * and an entry with no id shows the prompt and hides the amount. Type 3 labels a cash-back
     * coupon and shows its cash-back amount; any other type shows a minus sign and the face
     * amount, or 0.00 when that is blank.
     */
    private void refreshSelectedView() {
        if (selectedCoupon != null) {
            arrowTextView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(selectedCoupon.getId())) {
                String amount = selectedCoupon.getAmount();
                if(TextUtils.isEmpty(amount)){
                    amount = "0.00";
                }
                String type = selectedCoupon.getType();
                if(!TextUtils.isEmpty(type) && TextUtils.equals(type, "3")){
                    arrowTextView.setText("返现");
                    amount = selectedCoupon.getCashBackAmount();
                } else {
                    arrowTextView.setText("- ");
                }
                couponAmountView.setVisibility(VISIBLE);
                couponAmountView.setAmount(ParseUtils.toFloat(amount));
                if(!TextUtils.isEmpty(infoText)) {
                    couponAmountLabel.setVisibility(VISIBLE);
                    couponAmountLabel.setText(infoText);
                } else {
                    couponAmountLabel.setVisibility(GONE);
                }
            } else {
                arrowTextView.setText("请选择");
                couponAmountView.setVisibility(GONE);
                couponAmountLabel.setVisibility(GONE);
            }
            couponAmountView.setTextColor(getContext().getResources().getColor(R.color.delta_primary_color));
            arrowTextView.setTextColor(getContext().getResources().getColor(R.color.delta_primary_color));
        } else {
            couponAmountView.setVisibility(GONE);
            arrowTextView.setTextColor(getContext().getResources().getColor(R.color.finance_balance_text_error));
            arrowTextView.setText("无可用");
        }
    }

    public OrderCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCouponSelectListener {
        void onCouponSelected(Coupons coupon);
    }

    private OnCouponSelectListener selectListener;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflater.inflate(R.layout.order_preview_coupons_view, this);
        bindViews();
    }

    public void setBackground(int resid){
        couponArea.setBackgroundResource(resid);
    }

    public void setIsEnable(boolean isEnable){
        this.enabled = isEnable;
    }

    /**
     * Returns an array with one type-1 entry for a real coupon, carrying its amount text and id.
     * The placeholder or an empty selection yields an empty array rather than null.
     */
    public JSONArray getConsumeJson(){
        JSONArray jsonArray = new JSONArray();
        if(selectedCoupon != null && !TextUtils.isEmpty(selectedCoupon.getId())) {
            JSONObject object = new JSONObject();

            try {
                object.put("type", "1");
                object.put("count", selectedCoupon.getAmount());
                object.put("quanid", selectedCoupon.getId());
                jsonArray.put(object);
            } catch (JSONException e) {
            }
        }
        LoggerTool.d(jsonArray.toString());
        return jsonArray;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getSelectCouponPrice() {
        return selectedPrice;
    }

    public Coupons getSelectedCoupon(){
        return selectedCoupon;
    }

    /**
     * The count includes the placeholder, since it is marked enabled when it is appended.
     */
    private void countAvailableCoupons() {
        availableCount = 0;
        for(Coupons coupon : availableCoupons) {
            if(coupon.isEnable()) {
                availableCount++;
            }
        }
    }

    /**
     * Clears the previous state first, so repeated binds don't accumulate entries. Enabled coupons
     * go to the usable group and the rest to the unusable one. The placeholder is appended and
     * selected only when at least one usable coupon exists. For example, two enabled coupons and
     * one disabled give three usable entries and one section title.
     */
    private void loadCoupons(Group<Coupons> coupons) {
        sectionTitles.clear();
        if(availableCoupons == null) {
            availableCoupons = new Group<Coupons>();
        }
        availableCoupons.clear();
        unavailableCoupons.clear();
        selectedCoupon = null;
        selectedPrice = 0D;
        if(coupons != null && coupons.size() != 0) {
            for (Coupons coupon : coupons) {
                if (coupon.isEnable()) {
                    availableCoupons.add(coupon);
                } else {
                    unavailableCoupons.add(coupon);
                }
            }
            if(availableCoupons.size() > 0) {
                Coupons coupon = new Coupons();
                coupon.setEnable(true);
                coupon.setName("不使用优惠劵");
                selectedCoupon = coupon;
                availableCoupons.add(coupon);
            }
            if(unavailableCoupons.size() > 0) {
                sectionTitles.add("不可用");
            }
        }
    }

    /**
     * A null info hides the row. An info with no coupons keeps the row visible but greyed, and
     * blocks later price updates. Otherwise the popup is rebuilt and updates are allowed again.
     */
    public void bindCouponInfo(CouponsInfo coupons, double price, Drawable arrow) {
        orderPrice = ParseUtils.roundPrice(price);
        setVisibility(VISIBLE);
        if(coupons == null || coupons.getCoupons() == null || coupons.getCoupons().size() <= 0) {
            resetToLast();
            disableViews();
            enabled = false;
            if(coupons == null) {
                setVisibility(GONE);
            }
        } else {
            infoText = coupons.getInfo();
            loadCoupons(coupons.getCoupons());
            buildPopup();
            enabled = true;
        }
        WebStateHelper.setBackground(couponArea, arrow);
    }

    /**
     * Each tap wraps the prebuilt container in a fresh dialog. Before any coupons were bound there
     * is no container, so the tap does nothing.
     */
    private OnClickListener openPopupListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if(popupDialog != null) {
                popupDialog.dismiss();
            }
            if(popupContainer == null) return;
            popupDialog = DialogUtils.createPlainDialog(getContext(), popupContainer);
            if(popupDialog == null) return;
            popupDialog.show();

        }
    };

    public void bindViews() {
        titleView = (TextView) findViewById(R.id.CouponPreviewLabelTextView);
        arrowTextView = (TextView)findViewById(R.id.CouponAmountLabelTextView);
        couponArea = findViewById(R.id.CouponArea);
        couponAmountView = (MoneyView) findViewById(R.id.CouponAmountView);
        couponAmountLabel = (TextView)findViewById(R.id.CouponLabelTextView);

        couponArea.setOnClickListener(openPopupListener);
        findViewById(R.id.disclosureArrowImageView);

    }
    /**
     * A zero or negative price greys the row and falls back to the last entry. A positive price
     * re-enables the row, and also drops the selection when hasCoupons is false. No listener is
     * called.
     */
    public void setOrderPrice(double price, boolean hasCoupons) {
        if(!enabled) return;
        orderPrice = ParseUtils.roundPrice(price);
        if(orderPrice <= 0) {
            orderPrice = 0D;
            resetToLast();
            disableViews();
        } else {
            if(!hasCoupons) {
                resetToLast();
            }
            enableViews();
        }
    }

    /**
     * Overrides View.isSelected to mean a coupon is marked in the adapter; it is false before
     * buildPopup has created an adapter.
     */
    @Override
    public boolean isSelected(){
        return couponAdapter != null && couponAdapter.hasSelectedCoupon();
    }

    public void setOnSelectUseCouponPayListener(OnCouponSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Uses couponAdapter and couponListAdapter directly, so buildPopup must have run with usable
     * coupons. A null argument is ignored.
     */
    public void setSelectedCoupons(Coupons coupons) {
        if(coupons != null) {
            selectedCoupon = coupons;
            couponAdapter.setSelectedCoupon(selectedCoupon);
            selectedPrice = ParseUtils.toDouble(coupons.getAmount());
            refreshSelectedView();
            couponListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverts to the last usable entry, normally the placeholder, or to null when the group is
     * empty or unset. Unlike resetSelection, it does not notify the listener.
     */
    public void resetToLast() {
        selectedPrice = 0D;
        selectedCoupon = availableCoupons != null && availableCoupons.size() > 0 ? availableCoupons.get(availableCoupons.size() - 1) : null;
        if(couponAdapter != null) {
            couponAdapter.setSelectedCoupon(selectedCoupon);
        }
        refreshSelectedView();
    }
}

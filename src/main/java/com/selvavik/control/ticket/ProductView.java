/*
 * Builds a ticket order's add-on product section from a list of product groups and tracks which
 * products the user has picked. setProductInfo splits the input by type: groups typed "car" feed a
 * horizontal append list whose picks live in selectAppend, and every other group is merged into
 * one bean whose rows are inflated into productListLayout, with picks kept in insureProducts. Rows
 * built from product groups embed a horizontal variant list, and choosing a variant swaps which
 * product of that group sits in insureProducts. After the rows are built, a banner is styled from
 * the insure group's check or unCheck settings, depending on whether any visible product is
 * picked. User toggles in the append list, on product rows and on variants report the affected
 * product through InsureSelectedListener.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.widget.adapter.BaseRecyclerAdapter;
import com.peltemex.widget.layout.FlowLayout;
import com.selvavik.httpdata.ticket.TicketOrderInfo;
import com.selvavik.httpdata.ticket.TicketOrderProductBean;
import com.selvavik.utility.UrlHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.selvavik.hltmc.R;

/**
 * 创建行程产品列表
 */
public class ProductView extends LinearLayout{

    /**
     * Set in initViews and reused by renderProductGroups to inflate one row per product or product
     * group.
     */
    private LayoutInflater inflater;
    private LinearLayout insureContainer;
    private RecyclerView productRecycler;
    private LinearLayout foldLayout, productListLayout;
    private TextView titleView,noteView;
    private AppendProductAdapter appendAdapter;
    private TextView expandButton;
    private Context context;
    /**
     * Car products that are currently picked, whether because they must be bought, were
     * preselected or were tapped; the getter hands out this same list.
     */
    private List<TicketOrderProductBean> selectAppend;
    /**
     * Products picked in the row list, with at most one entry per product group (its current
     * variant); the getter and updateInsureSection read this same list.
     */
    private List<TicketOrderProductBean> insureProducts;
    /**
     * Products from every group typed "car", in input order after sorting; positions here match
     * adapter positions in the append list click handler.
     */
    private List<TicketOrderProductBean> carProducts;
    private View insureDivider,foldDivider;
    /**
     * Optional; every notifying call site checks it for null first.
     */
    private InsureSelectedListener listenner;
    private DecimalFormat format = new DecimalFormat("0");
    /**
     * The three lists must exist before initViews and any setProductInfo call, because the
     * handlers and getters use them without null checks.
     */
    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectAppend=new ArrayList<>();
        insureProducts = new ArrayList<>();
        carProducts = new ArrayList<>();
        this.context=context;
        initViews();
    }

    /**
     * Returns the live list rather than a copy, so callers see later taps and the reset done by
     * the next setProductInfo.
     */
    public List<TicketOrderProductBean> getInsureList(){
        return insureProducts;
    }

    /**
     * Returns the live list; it is cleared and rebuilt on each setProductInfo call.
     */
    public List<TicketOrderProductBean> getSelectAppend(){
        return selectAppend;
    }

    public void setOnInsureSelectedListener(InsureSelectedListener listener) {
        this.listenner=listener;
    }

    /**
     * Can be called again with fresh data: the picked lists, the car list and the inflated rows
     * are cleared first, so nothing from an earlier call remains in them.
     */
    public void setProductInfo(List<TicketOrderInfo.XproductsBean> products) {
        insureProducts.clear();
        productListLayout.removeAllViews();
        selectAppend.clear();
        carProducts.clear();
        String header="";
        TicketOrderInfo.XproductsBean merged = new TicketOrderInfo.XproductsBean();
        if (!CollectionUtils.isEmpty(products)) {
            for (TicketOrderInfo.XproductsBean bean : products) {
                if (bean == null) {
                    continue;
                }
                List<TicketOrderProductBean> groupProducts = bean.products;
                // Sorts in place by numeric seq, and an empty seq counts as Integer.MAX_VALUE so
                // it goes last; for example, seqs "2", "" and "1" become "1", "2", "".
                if (groupProducts != null) Collections.sort(groupProducts, new Comparator<TicketOrderProductBean>() {
                    @Override
                    public int compare(TicketOrderProductBean lhs, TicketOrderProductBean rhs) {
                        return Integer.valueOf((TextUtils.isEmpty(lhs.seq))?Integer.MAX_VALUE:ParseUtils.parseInt(lhs.seq))
                                .compareTo(Integer.valueOf((TextUtils.isEmpty(rhs.seq))?Integer.MAX_VALUE:ParseUtils.parseInt(rhs.seq)));
                    }
                });
                // Product groups are sorted by their own seq with the same rule, and then each
                // group's products are sorted as well.
                List<TicketOrderInfo.XproductsBean.ProductGroups> productGroups = bean.productGroups;
                if (!CollectionUtils.isEmpty(productGroups)) {
                    Collections.sort(productGroups, new Comparator<TicketOrderInfo.XproductsBean.ProductGroups>() {
                        @Override
                        public int compare(TicketOrderInfo.XproductsBean.ProductGroups lhs, TicketOrderInfo.XproductsBean.ProductGroups rhs) {
                            return Integer.valueOf((TextUtils.isEmpty(lhs.seq))?Integer.MAX_VALUE:ParseUtils.parseInt(lhs.seq))
                                    .compareTo(Integer.valueOf((TextUtils.isEmpty(rhs.seq))?Integer.MAX_VALUE:ParseUtils.parseInt(rhs.seq)));
                        }
                    });
                    for (TicketOrderInfo.XproductsBean.ProductGroups ProductGroups : productGroups) {
                        if (ProductGroups == null) {
                            continue;
                        }
                        List<TicketOrderProductBean> group = ProductGroups.products;
                        // Empty or null product lists are left unsorted; later rendering skips
                        // such groups.
                        if (!CollectionUtils.isEmpty(ProductGroups.products)) {
                            if (!CollectionUtils.isEmpty(group)) {
                                Collections.sort(group, new Comparator<TicketOrderProductBean>() {
                                    @Override
                                    public int compare(TicketOrderProductBean lhs, TicketOrderProductBean rhs) {
                                        return Integer.valueOf((TextUtils.isEmpty(lhs.seq))?Integer.MAX_VALUE:ParseUtils.parseInt(lhs.seq))
                                                .compareTo(Integer.valueOf((TextUtils.isEmpty(rhs.seq))?Integer.MAX_VALUE:ParseUtils.parseInt(rhs.seq)));
                                    }
                                });
                            }

                        }
                    }
                }
                // Every bean not typed "car" is folded into merged, so products and groups from
                // several such beans end up in one list in input order. Only the bean typed
                // "insure" supplies the title, check styles, showSize and button text. If no
                // insure bean is present, those fields stay unset.
                if (!TextUtils.equals(bean.type,"car")) {
                    if (TextUtils.equals(bean.type, "insure")) {
                        merged.check=bean.check;
                        merged.unCheck=bean.unCheck;
                        merged.title=bean.title;
                        merged.type=bean.type;
                        merged.showSize=bean.showSize;
                        merged.showButtonTxt=bean.showButtonTxt;
                    }
                    // The lists are created lazily, so merged keeps null lists when the input
                    // holds only car beans or is empty; renderProductGroups checks for that.
                    if (merged.products == null) {
                        merged.products = new ArrayList<>();
                    }
                    if (merged.productGroups == null) {
                        merged.productGroups = new ArrayList<>();
                    }
                    if (!CollectionUtils.isEmpty(bean.products)) {
                        merged.products.addAll(bean.products);
                    }
                    if (!CollectionUtils.isEmpty(bean.productGroups)) {
                        merged.productGroups.addAll(bean.productGroups);
                    }
                } else {
                    // Car beans add their products to the append list. The last car bean with a
                    // non-empty title supplies the header text.
                    if (groupProducts != null) {
                        carProducts.addAll(groupProducts);
                    }
                    if (!TextUtils.isEmpty(bean.title)) {
                        header = bean.title;
                    }
                }
            }
        }

        // Rows must exist before the visibility scan below, which decides whether the whole fold
        // section is shown.
        renderProductGroups(merged);
        boolean hideAll = true;
        // hideAll stays true when every row is GONE, for example when each one is marked isHide
        // "1" or the limit is 0.
        for (int i = 0; i < productListLayout.getChildCount(); i++) {
            View child = productListLayout.getChildAt(i);
            if (child != null && child.getVisibility() == View.VISIBLE) {
                hideAll = false;
                break;
            }
        }
        // The section is shown only when at least one row is visible. Otherwise the list, its
        // divider and the fold layout are all hidden, even though rows exist.
        if (productListLayout.getChildCount() > 0 && !hideAll) {
            View last = productListLayout.getChildAt(productListLayout.getChildCount() - 1);
            // Removes the bottom separator of the last row, which may be a hidden one, so the list
            // does not end in a stray line.
            last.findViewById(R.id.line_bottom).setVisibility(View.GONE);
            productListLayout.setVisibility(VISIBLE);
            foldDivider.setVisibility(View.VISIBLE);
            foldLayout.setVisibility(VISIBLE);
            // The expand button reveals every row whose tagged product is not marked isHide "1",
            // lifting the showSize limit, and then hides itself.
            expandButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    expandButton.setVisibility(View.GONE);
                    for (int i = 0; i < productListLayout.getChildCount(); i++) {
                        View child = productListLayout.getChildAt(i);
                        // Each row's tag is the product it currently shows; group rows copy the
                        // group's hide flag onto that product, so hidden groups stay hidden here.
                        TicketOrderProductBean bean_ = (TicketOrderProductBean) child.getTag();
                        if (bean_ != null && !TextUtils.equals(bean_.isHide, "1")) {
                            child.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            productListLayout.setVisibility(GONE);
            foldDivider.setVisibility(View.GONE);
            foldLayout.setVisibility(GONE);
        }
        // Runs after the row list because it only reads carProducts, which the loop above filled.
        setupAppendList();
        // With no car header, the note keeps whatever text it already had.
        if (!TextUtils.isEmpty(header)) {
            noteView.setText(header);
        }
        // Gets the raw input, not merged, so it can find the bean typed "insure" on its own.
        updateInsureSection(products);
    }

    /**
     * Shows the append list only when car products exist. Products marked mustBuy "1" or select
     * "1" are flagged as picked and added to selectAppend once.
     */
    private void setupAppendList() {
        if (CollectionUtils.isEmpty(carProducts)) {
            insureDivider.setVisibility(View.GONE);
            insureContainer.setVisibility(View.GONE);
        } else {
            insureDivider.setVisibility(View.VISIBLE);
            insureContainer.setVisibility(View.VISIBLE);
            for (TicketOrderProductBean bean : carProducts) {
                if (bean == null) {
                    continue;
                }
                if (TextUtils.equals(bean.mustBuy, "1") || TextUtils.equals(bean.select, "1")) {
                    bean.isSelect = true;
                    if (!selectAppend.contains(bean)) {
                        selectAppend.add(bean);
                    }
                }
            }
            // A fresh layout manager and adapter are made on each call, so repeated setProductInfo
            // calls replace the earlier append list.
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            productRecycler.setLayoutManager(manager);
            appendAdapter = new AppendProductAdapter(carProducts);
            // Passes the sum of the three passenger counts to the adapter as its quantity.
            appendAdapter.setQuantity(adultCount + childCount + infantCount);

            productRecycler.setAdapter(appendAdapter);
            // With no item animator, notifyDataSetChanged redraws the toggled item without change
            // animations.
            productRecycler.setItemAnimator(null);
            appendAdapter.setItemChangeListener(new BaseRecyclerAdapter.OnItemChangeListener() {
                @Override
                public void onItemChanged(BaseQuickAdapter adapter, View view, int pos, int viewType) {
                        // pos is used as an index into carProducts, the same list the adapter was
                        // built on.
                        TicketOrderProductBean bean = carProducts.get(pos);
                        // Products that must be bought cannot be unpicked; such a tap returns
                        // early and does not notify the listener.
                        if (TextUtils.equals("1", bean.mustBuy)) {
                            return;
                        }
                        bean.isSelect = !bean.isSelect;
                        if (bean.isSelect) {
                            if (!selectAppend.contains(bean)) {
                                selectAppend.add(bean);
                            }
                        } else {
                            selectAppend.remove(bean);
                        }
                        // Redraws the whole adapter so that each item reflects its flipped
                        // isSelect flag.
                        adapter.notifyDataSetChanged();
                    if (listenner != null) {
                        listenner.onInsureSelected(bean);
                    }
                }
            });
        }
    }

    /**
     * Inflates the layout straight into this LinearLayout (attachToRoot true). Every findViewById
     * below depends on that inflation having run first.
     */
    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.fragment_time_product, this, true);
        insureContainer=(LinearLayout)findViewById(R.id.insure_container);
        productRecycler = (RecyclerView) findViewById(R.id.product_recycler);
        foldLayout = (LinearLayout) findViewById(R.id.fold_layout);
        productListLayout = (LinearLayout) findViewById(R.id.product_list);
        titleView = (TextView)findViewById(R.id.title);
        noteView=(TextView)findViewById(R.id.text);
        insureDivider=findViewById(R.id.divider_insure);
        foldDivider=findViewById(R.id.divider_fold);
        expandButton = (TextView) findViewById(R.id.expand_button);
        insureCheckLayout=(LinearLayout)findViewById(R.id.insure_check);
        insureIcon=(ImageView)findViewById(R.id.insure_icon);
        insureTitle=(TextView)findViewById(R.id.insure_title);
        insureSubTitle=(TextView)findViewById(R.id.insure_sub_title);
        insureSubIcon=(ImageView)findViewById(R.id.insure_sub_icon);
        insureThirdTitle=(TextView)findViewById(R.id.insure_third_title);
    }


    /**
     * Fills a row's price, name and optional subtitle from one product. The subtitle is rendered
     * as HTML and hidden when empty, and the price gets the currency mark through formatPrice.
     */
    private void bindProductText(View itemView, final TicketOrderProductBean bean) {
        TextView subTitle = (TextView) itemView.findViewById(R.id.subtitle);
        TextView price = (TextView) itemView.findViewById(R.id.product_price);
        price.setText(formatPrice(bean.priceForShow));

        if (!TextUtils.isEmpty(bean.subTitle)) {
            subTitle.setText(Html.fromHtml(bean.subTitle));
            subTitle.setVisibility(View.VISIBLE);
        } else {
            subTitle.setVisibility(View.GONE);
        }
        TextView name = (TextView) itemView.findViewById(R.id.product_name);
        String nameStr = bean.name;
        name.setText(nameStr);
    }

    /**
     * Passenger counts, starting at 0, used for the append adapter quantity and for the variant
     * price text in setupSubProducts.
     */
    private int childCount = 0, adultCount = 0,infantCount = 0;
    private LinearLayout insureCheckLayout;
    private ImageView insureIcon;
    private TextView insureTitle,insureSubTitle,insureThirdTitle;
    private ImageView insureSubIcon;

    /**
     * Chooses the banner style. The loop has no break, so if several beans are typed "insure" the
     * last one supplies the check settings. With an empty input the method returns and leaves the
     * banner as it was.
     */
    private void updateInsureSection(List<TicketOrderInfo.XproductsBean> products){
        if (CollectionUtils.isEmpty(products)) {
            return;
        }

        TicketOrderInfo.XproductsBean productInfo = null;
        for(TicketOrderInfo.XproductsBean type:products){
            if(type != null && !TextUtils.isEmpty(type.type)){
                if(type.type.equals("insure")){
                    productInfo = type;
                }
            }
        }
        // 获取是否已经选择过保险产品
        List<TicketOrderProductBean> tmp = new ArrayList<>();
        // noInsure becomes true only when insureProducts holds no product that is both non-null
        // and not marked isHide "1".
        boolean noInsure = false;
        for (int i = 0; i < getInsureList().size(); i++) {
            TicketOrderProductBean bean = getInsureList().get(i);
            if (bean != null && !TextUtils.equals(bean.isHide, "1")) {
                tmp.add(bean);
            }
        }
        if (CollectionUtils.isEmpty(tmp)) {
            noInsure=true;
        }else{
            noInsure=false;
        }

        // Passes 0 to show the unCheck style and 1 to show the check style.
        if (noInsure) {
            bindInsureCheck(productInfo, 0);
        } else {
            bindInsureCheck(productInfo,1);
        }
    }
    /**
     * Hides the banner unless the product bean and both of its check and unCheck styles exist.
     * Otherwise choose 1 applies check and any other value applies unCheck. Background, icon,
     * title colors, sub-icon and the optional third line all come from the chosen style.
     */
    public void bindInsureCheck(TicketOrderInfo.XproductsBean products,int choose){

        if (products == null || products.check == null || products.unCheck == null) {
            insureCheckLayout.setVisibility(GONE);
            return;
        }
        insureCheckLayout.setVisibility(VISIBLE);
        if(choose==1){
            TicketOrderInfo.XproductsBean.CheckBean checkBean = products.check;
            insureCheckLayout.setBackgroundColor(ColorUtil.parseColor(checkBean.bgColor));
            // The icon is loaded at 22 dp square, and the same drawable resource is passed for
            // both the placeholder and the error image.
            GlideImageLoader.getInstance().load(checkBean.icon, insureIcon, R.drawable.jpush_notification_icon,R.drawable.jpush_notification_icon,
                    DensityUtils.dpToPx(context, 22), DensityUtils.dpToPx(context, 22), null);
            insureTitle.setText(checkBean.title);
            insureTitle.setTextColor(ColorUtil.parseColor(checkBean.color));
            // A null or empty subtitle is written as an empty string, so the previous style's text
            // does not linger.
            insureSubTitle.setText(!TextUtils.isEmpty(checkBean.subTitle) ? checkBean.subTitle : "");
            insureSubTitle.setTextColor(ColorUtil.parseColor(checkBean.color));
            // The sub-icon is hidden when the style gives no icon address, so an earlier image is
            // not left showing.
            if (!TextUtils.isEmpty(checkBean.subIcon)) {
                GlideImageLoader.getInstance().load(checkBean.subIcon, insureSubIcon);
                insureSubIcon.setVisibility(VISIBLE);
            } else {
                insureSubIcon.setVisibility(GONE);
            }
            if(!TextUtils.isEmpty(checkBean.thirdTitle)){
                insureThirdTitle.setVisibility(VISIBLE);
                insureThirdTitle.setText(checkBean.thirdTitle);
                insureThirdTitle.setTextColor(ColorUtil.parseColor(checkBean.color));
            }else{
                insureThirdTitle.setVisibility(GONE);
            }
        }else{
            TicketOrderInfo.XproductsBean.CheckBean unCheckBean = products.unCheck;
            insureCheckLayout.setBackgroundColor(ColorUtil.parseColor(unCheckBean.bgColor));
            GlideImageLoader.getInstance().load(unCheckBean.icon, insureIcon, R.drawable.jpush_notification_icon,R.drawable.jpush_notification_icon,
                    DensityUtils.dpToPx(context, 22), DensityUtils.dpToPx(context, 22), null);
            insureTitle.setText(unCheckBean.title);
            insureTitle.setTextColor(ColorUtil.parseColor(unCheckBean.color));
            insureSubTitle.setText(!TextUtils.isEmpty(unCheckBean.subTitle) ? unCheckBean.subTitle : "");
            insureSubTitle.setTextColor(ColorUtil.parseColor(unCheckBean.color));
            if (!TextUtils.isEmpty(unCheckBean.subIcon)) {
                GlideImageLoader.getInstance().load(unCheckBean.subIcon, insureSubIcon);
                insureSubIcon.setVisibility(VISIBLE);
            } else {
                insureSubIcon.setVisibility(GONE);
            }
            if(!TextUtils.isEmpty(unCheckBean.thirdTitle)){
                insureThirdTitle.setVisibility(VISIBLE);
                insureThirdTitle.setText(unCheckBean.thirdTitle);
                insureThirdTitle.setTextColor(ColorUtil.parseColor(unCheckBean.color));
            }else{
                insureThirdTitle.setVisibility(GONE);
            }

        }
    }

    /**
     * Inflates one row per non-empty product group, then one row per plain product, into
     * productListLayout. Both loops share counter c for the showSize limit. For example, with
     * showSize 2, two groups and one product, rows 0 and 1 are visible and row 2 is hidden until
     * expand is tapped. A missing or non-numeric showSize gives -1, which means no limit.
     */
    private void renderProductGroups(TicketOrderInfo.XproductsBean products) {
        if (products == null) {
            return;
        }
        int showSize = ParseUtils.parseIntOrDefault(products.showSize, -1);
        // The expand button is shown only when there is a positive limit and a label for it.
        if (showSize > 0 && !TextUtils.isEmpty(products.showButtonTxt)) {
            expandButton.setVisibility(VISIBLE);
            expandButton.setText(products.showButtonTxt);
        }
        titleView.setText(TextUtils.isEmpty(products.title) ? "" : products.title);
        int c = 0;
        if (!CollectionUtils.isEmpty(products.productGroups)) {
            for (final TicketOrderInfo.XproductsBean.ProductGroups productGroup : products.productGroups) {
                if (productGroup == null) {
                    continue;
                }
                if (!CollectionUtils.isEmpty(productGroup.products)) {
                    // Rows are inflated without a parent and added explicitly further down with
                    // addView.
                    final View itemView = inflater.inflate(R.layout.fragment_time_product_item, null);
                    View mPadding = itemView.findViewById(R.id.product_panel);
                    final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.product_checkbox);
                    ImageView noteIcon = (ImageView) itemView.findViewById(R.id.title_note);
                    RecyclerView sub_recycler = (RecyclerView) itemView.findViewById(R.id.sub_recycler);
                    final ImageView expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
                    final LinearLayout expandLayout = (LinearLayout) itemView.findViewById(R.id.layout_expand);
                    expandIcon.setVisibility(View.VISIBLE);
                    // The first product marked select "1" becomes the group's variant and marks
                    // the group picked. If none is marked, the first product is shown but the
                    // group stays unpicked.
                    for (TicketOrderProductBean bean : productGroup.products) {
                        if (TextUtils.equals(bean.select, "1")) {
                            productGroup.isSelect = true;
                            productGroup.selectProduct = bean;
                            break;
                        }
                    }
                    if (productGroup.selectProduct == null) {
                        productGroup.selectProduct = productGroup.products.get(0);
                    }
                    final TicketOrderProductBean productBean = productGroup.selectProduct;
                    if (productGroup.isSelect) {
                        checkBox.setChecked(true);
                        // Only picked groups put their variant into insureProducts, and the
                        // contains check keeps it from being added twice.
                        if (!insureProducts.contains(productBean)) {
                            insureProducts.add(productBean);
                        }

                    }
                    PressFeedback.bindPressFeedback(noteIcon);
                    PressFeedback.expandTouchArea(noteIcon);
                    noteIcon.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads selectProduct when tapped, not when bound, so the note follows
                            // whichever variant is current.
                            openProductNote(productGroup.selectProduct);
                        }
                    });
                    bindProductText(itemView, productBean);
                    bindTags(itemView, productBean);
                    // The group's hide flag is copied onto its variant because the expand handler
                    // only looks at the tagged product.
                    if (TextUtils.equals("1", productGroup.isHide)) {
                        productBean.isHide = productGroup.isHide;
                    }
                    itemView.setTag(productBean);
                    mPadding.setOnClickListener(new OnClickListener() {
                        @Override
                            public void onClick(View v) {
                                    // Flips the checkbox and keeps insureProducts, the group flag
                                    // and the variant list in step with it. The cast works because
                                    // setupSubProducts always installs a SubProductAdapter before
                                    // any click can happen.
                                    checkBox.setChecked(!checkBox.isChecked());
                                    if (checkBox.isChecked()) {
                                        if (!insureProducts.contains(productGroup.selectProduct)) {
                                            insureProducts.add(productGroup.selectProduct);
                                        }
                                        productGroup.isSelect = true;
                                        itemView.setTag(productGroup.selectProduct);
                                        ((SubProductAdapter) sub_recycler.getAdapter()).setSelection(true, productGroup.selectProduct.id);
                                        sub_recycler.getAdapter().notifyDataSetChanged();
                                    } else {
                                        productGroup.isSelect = false;
                                        insureProducts.remove(productGroup.selectProduct);
                                        itemView.setTag(productGroup.selectProduct);
                                        ((SubProductAdapter) sub_recycler.getAdapter()).setSelection(false, productGroup.selectProduct.id);
                                        sub_recycler.getAdapter().notifyDataSetChanged();
                                    }
                                    if (listenner != null) {
                                        listenner.onInsureSelected(productGroup.selectProduct);
                                    }
                            }});
                    // Must run after selectProduct is resolved above, since the variant adapter is
                    // initialised with its id.
                    setupSubProducts(itemView, productGroup);

                    expandLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sub_recycler.getVisibility() == View.VISIBLE) {
                                sub_recycler.setVisibility(GONE);
                                expandIcon.setRotation(0);
                            } else {
                                sub_recycler.setVisibility(VISIBLE);
                                expandIcon.setRotation(180);
                            }
                        }
                    });
                    // Groups with isFold "0" start with the variant list open and the arrow
                    // rotated. Other groups keep the layout's default visibility.
                    if (TextUtils.equals(productGroup.isFold, "0")) {
                        sub_recycler.setVisibility(VISIBLE);
                        expandIcon.setRotation(180);
                    }
                    productListLayout.addView(itemView);
                    // A group row is hidden when it is beyond the limit or its isHide is "1".
                    // Otherwise it is shown explicitly.
                    if ((showSize > -1 && c >= showSize) || TextUtils.equals("1", productGroup.isHide)) {
                        itemView.setVisibility(View.GONE);
                    } else {
                        itemView.setVisibility(View.VISIBLE);
                    }
                    c++;
                }
            }
        }

        if (!CollectionUtils.isEmpty(products.products)) {
            // Plain products get rows without a variant list. Their tag is fixed to their own
            // bean.
            for (final TicketOrderProductBean bean : products.products) {
                final View itemView = inflater.inflate(R.layout.fragment_time_product_item, null);
                View mPadding = itemView.findViewById(R.id.product_panel);
                final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.product_checkbox);
                ImageView noteIcon = (ImageView) itemView.findViewById(R.id.title_note);
                PressFeedback.bindPressFeedback(noteIcon);
                PressFeedback.expandTouchArea(noteIcon);
                noteIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProductNote(bean);
                    }
                });
                bindProductText(itemView, bean);
                bindTags(itemView, bean);
                itemView.setTag(bean);

                                    // Products with select "1" or mustBuy "1" start checked, with
                                    // a faded, disabled checkbox, and are added to insureProducts
                                    // once.
                                    if ((!TextUtils.isEmpty(bean.select) && bean.select.equals("1")) || "1".equals(bean.mustBuy)) {
                                        checkBox.setChecked(true);
                                        if("1".equals(bean.mustBuy)){
                                            ViewUtil.disableWithFade(checkBox);
                                            checkBox.setEnabled(false);
                                        }else{
                                            ViewUtil.disableWithFade(checkBox);
                                            checkBox.setClickable(false);
                                            checkBox.setEnabled(false);
                                        }
                                        if (!insureProducts.contains(bean)) {
                                            insureProducts.add(bean);
                                        }
                                    }


                mPadding.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                                // Must-buy rows ignore taps. Other rows toggle the
                                                // checkbox from code, which works even on a disabled
                                                // checkbox, and add the product to or remove it from
                                                // insureProducts.
                                                if ("1".equals(bean.mustBuy)) {
                                                return;
                                            }
                                        checkBox.setChecked(!checkBox.isChecked());
                                        if (checkBox.isChecked()) {
                                            if (!insureProducts.contains(bean)) {
                                                insureProducts.add(bean);
                                            }
                                            itemView.setTag(bean);
                                        } else {
                                            insureProducts.remove(bean);
                                            itemView.setTag(bean);
                                        }
                                        if (listenner != null) {
                                            listenner.onInsureSelected(bean);
                                        }
                    }
                });
                // The hide flag is applied first, and then the showSize limit can hide the row as
                // well. A row is visible only if it passes both checks.
                if (!TextUtils.isEmpty(bean.isHide) && bean.isHide.equals("1")) {
                    itemView.setVisibility(View.GONE);
                } else {
                    itemView.setVisibility(View.VISIBLE);
                }
                productListLayout.addView(itemView);
                if (showSize > -1 && c >= showSize) {
                    itemView.setVisibility(View.GONE);
                }
                c++;
            }
        }

    }

    /**
     * Builds a group's horizontal variant list. Tapping a different variant takes the old one out
     * of insureProducts, adds the new one, checks the row and rewrites the row's name, subtitle
     * and price for that variant.
     */
    private void setupSubProducts(final View itemView, final TicketOrderInfo.XproductsBean.ProductGroups productGroup) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView subRecycler = (RecyclerView) itemView.findViewById(R.id.sub_recycler);
        final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.product_checkbox);
        final TextView priceView = (TextView) itemView.findViewById(R.id.product_price);
        final TextView subTitle = (TextView) itemView.findViewById(R.id.subtitle);
        final TextView name = (TextView) itemView.findViewById(R.id.product_name);
        final View layout_adults = itemView.findViewById(R.id.layout_adults);
        final TextView price_adult = (TextView) itemView.findViewById(R.id.price_adults);
        final TextView number_adult = (TextView) itemView.findViewById(R.id.number_adults);
        final View layout_children = itemView.findViewById(R.id.layout_children);
        final TextView price_children = (TextView) itemView.findViewById(R.id.price_children);
        final TextView number_children = (TextView) itemView.findViewById(R.id.number_children);
        subRecycler.setLayoutManager(manager);
        subRecycler.addItemDecoration(new SpaceItemDecoration(getContext(), 8));
        SubProductAdapter adapter = new SubProductAdapter(productGroup.products);
        // selectProduct is never null here, because renderProductGroups falls back to the first
        // product before calling this method.
        adapter.setSelection(productGroup.isSelect, productGroup.selectProduct.id);
        subRecycler.setAdapter(adapter);
        subRecycler.setItemAnimator(null);
        adapter.setItemChangeListener(new BaseRecyclerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChanged(BaseQuickAdapter adapter, View view, int pos, int viewType) {
                    // One pass marks the tapped product picked and clears isSelect on every other
                    // product in the group.
                    for (int i = 0; i < productGroup.products.size(); i++) {
                        TicketOrderProductBean bean = productGroup.products.get(i);
                        if (i == pos) {
                            // Tapping the variant that is already picked does nothing and sends no
                            // listener call.
                            if (productGroup.isSelect && TextUtils.equals(productGroup.selectProduct.id, bean.id)) {
                                return;
                            }
                            insureProducts.remove(productGroup.selectProduct);
                            bean.isSelect = true;
                            productGroup.selectProduct = bean;
                            productGroup.isSelect = true;
                            if (!insureProducts.contains(bean)) {
                                insureProducts.add(bean);
                            }
                            checkBox.setChecked(true);
                    // For a total of 1 or less the price shows alone, otherwise with " x" and the
                    // total. When adult and child prices differ, that text may be replaced below.
                    // For example, with 2 adults, 1 child and different prices, the price shows
                    // alone and two breakdown rows appear, "x2" at priceForShow and "x1" at
                    // chdPriceForShow.
                    int productCount=childCount+adultCount+infantCount;
                            if(productCount<=1) {
                                priceView.setText("¥" + bean.priceForShow);
                            }else{
                                priceView.setText("¥" + bean.priceForShow + " x" + (childCount+adultCount+infantCount));
                            }
                            if(!TextUtils.equals(bean.priceForShow,bean.chdPriceForShow)) {
                                if(adultCount>0&&childCount>0) {
                                    priceView.setText("¥" + bean.priceForShow);
                                    layout_adults.setVisibility(View.VISIBLE);
                                    price_adult.setText("成人 x" + adultCount);
                                    number_adult.setText("¥" + bean.priceForShow);
                                    layout_children.setVisibility(View.VISIBLE);
                                    price_children.setText("儿童 x" + childCount);
                                    number_children.setText("¥" + bean.chdPriceForShow);
                                }else{
                                    layout_adults.setVisibility(View.GONE);
                                    layout_children.setVisibility(View.GONE);
                                    if(adultCount>0) {
                                        priceView.setText("¥" + bean.priceForShow+ " x" + (childCount+adultCount+infantCount));
                                    }else{
                                        priceView.setText("¥" + bean.chdPriceForShow+ " x" + (childCount+adultCount+infantCount));
                                    }
                                }
                            }else{
                                layout_adults.setVisibility(View.GONE);
                                layout_children.setVisibility(View.GONE);
                            }


                            name.setText((!TextUtils.isEmpty(bean.name)) ? bean.name : "");
                            if (!TextUtils.isEmpty(bean.subTitle)) {
                                subTitle.setText(Html.fromHtml(bean.subTitle));
                                subTitle.setVisibility(View.VISIBLE);
                            } else {
                                subTitle.setVisibility(View.GONE);
                            }
                            // Retagging makes the expand handler and later taps use the newly
                            // chosen variant.
                            itemView.setTag(bean);
                        } else {
                            bean.isSelect = false;
                        }
                    }
                    // Tells the adapter which id is now picked before the full redraw.
                    if (adapter instanceof SubProductAdapter) {
                        ((SubProductAdapter) adapter).setSelection(true, productGroup.selectProduct.id);
                    }
                    adapter.notifyDataSetChanged();
                    if (listenner != null) {
                        listenner.onInsureSelected(productGroup.selectProduct);
                    }
            }
        });
    }

    /**
     * Opens a web page only for products whose type is "1" and whose note has a non-empty url. Any
     * other product does nothing.
     */
    private void openProductNote(TicketOrderProductBean bean) {
        if(!TextUtils.isEmpty(bean.type)){
            if(bean.type.equals("1")){
                if (bean.note != null && !TextUtils.isEmpty(bean.note.url)) {
                    UrlHelper.openWebUrl(bean.note.url, context);
                }
            }
        }
    }

    /**
     * Rebuilds the tag chips of a row. Each non-null tag becomes an 11 dp text with 3 dp and 1 dp
     * padding and a rounded outline in the tag's color. The stroke is half of 1 dp in pixels with
     * integer division, so 3 px per dp gives 1 px.
     */
    private void bindTags(View itemView, TicketOrderProductBean bean) {
        FlowLayout tagLayout = (FlowLayout) itemView.findViewById(R.id.tag_layout);
        tagLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(bean.tags)) {
            for (TicketOrderProductBean.TagsBean tag:bean.tags) {
                if(tag==null){
                    continue;
                }
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tv.setTextColor(ColorUtil.parseColor(tag.color));
                tv.setText(tag.title);
                tv.setPadding(DensityUtils.dpToPx(getContext(), 3), DensityUtils.dpToPx(getContext(), 1), DensityUtils.dpToPx(getContext(), 3), DensityUtils.dpToPx(getContext(), 1));
                GradientDrawable drawable=new GradientDrawable();
                drawable.setStroke(DensityUtils.dpToPx(context,1)/2, ColorUtil.parseColor(tag.color,0xff7200ff));
                drawable.setCornerRadius(DensityUtils.dpToPx(context,2));
                tv.setBackground(drawable);
                tagLayout.addView(tv);
            }
            // Null tags are skipped, so a list holding only nulls still ends up hiding the layout.
            if(tagLayout.getChildCount()>0){
                tagLayout.setVisibility(VISIBLE);
            }else {
                tagLayout.setVisibility(GONE);
            }

        } else {
            tagLayout.setVisibility(GONE);
        }
    }

    /**
     * Puts the currency mark from the string resources in front of the number, or straight after a
     * leading minus sign. For example, "30" becomes mark+"30" and "-30" becomes "-"+mark+"30". A
     * null or empty price gives an empty string.
     */
    private String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) return "";
        if(price.startsWith("-")){
            StringBuilder sb=new StringBuilder(price);
            sb.insert(sb.indexOf("-")+1,getResources().getString(R.string.rmb_mark));
            return sb.toString();
        }
        return getResources().getString(R.string.rmb_mark) + price;
    }

    /**
     * Called after user taps only, never during setProductInfo, and gets the product whose state
     * changed, or the newly chosen variant of a group.
     */
    public interface InsureSelectedListener{
        void onInsureSelected(TicketOrderProductBean bean);
    }
}

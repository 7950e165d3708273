/*
 * Shows the add-on products of a ticket order in a RecyclerView, binding each
 * TicketOrderProductBean onto a FolderViewHolder in convert. Each row shows the name, a
 * struck-through original price, the display price, an optional count mark, colored tag chips and
 * a checkbox that mirrors selection or must-buy state. The count is adapter-wide state that
 * setQuantity stores and every bind reads. A tap on a row's note area opens either the note's URL
 * or a product page built from the Weex configuration, and products flagged hidden are collapsed
 * to zero size.
 */
package com.selvavik.control.ticket;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.widget.adapter.BaseRecyclerAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.ticket.TicketOrderProductBean;
import com.selvavik.utility.UrlHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附加产品列表适配器
 */
public class AppendProductAdapter extends BaseRecyclerAdapter<TicketOrderProductBean, AppendProductAdapter.FolderViewHolder> {

    /**
     * Shown as "x" plus this value on rows that qualify; because every row reads it at bind time,
     * a change reaches a row only when that row is bound again.
     */
    private int quantity = 0; // 乘次

    public AppendProductAdapter(@Nullable List<TicketOrderProductBean> data) {
        super(R.layout.item_append_product, data);
    }

    /**
     * Binds one product onto a recycled holder, so each visibility or size setting is written in
     * both branches; leaving out an else branch would let a row keep the state of the product it
     * showed before.
     */
    @Override
    protected void convert(FolderViewHolder holder, final TicketOrderProductBean item) {
        holder.nameView.setText(item.name);
        if (TextUtils.isEmpty(item.origPrice)) {
            holder.origPriceView.setVisibility(View.GONE);
        } else {
            holder.origPriceView.setVisibility(View.VISIBLE);
            holder.origPriceView.setText(mContext.getResources().getString(R.string.rmb_symbol) + item.origPrice);
            // setFlags replaces the paint flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            holder.origPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        // An empty display price leaves the field blank instead of showing the currency symbol on
        // its own.
        holder.priceView.setText(TextUtils.isEmpty(item.priceForShow) ? "" : mContext.getResources().getString(R.string.rmb_symbol) + item.priceForShow);
        // 只有当乘次大于1，且购买类型不为3时才显示乘次
        if (quantity > 1 && !TextUtils.equals(item.buyType, "3")) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText("x" + quantity);
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        // Tags are rebuilt from scratch on each bind; when the list is empty the old tag views
        // stay in place, but the container is made INVISIBLE, which keeps its height in the row.
        if (!CollectionUtils.isEmpty(item.tags)) {
            holder.tagsLayout.removeAllViews();
            for (TicketOrderProductBean.TagsBean tagBean : item.tags) {
                // Null entries are skipped, so a list holding only nulls ends with no children and
                // is hidden below.
                if (tagBean == null) {
                    continue;
                }
                TextView tagView = new TextView(mContext);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                tagView.setTextColor(ColorUtil.parseColor(tagBean.color));
                tagView.setText(tagBean.title);
                tagView.setPadding(DensityUtils.dip2px(mContext, 3.0f), DensityUtils.dip2px(mContext, 1.0f),
                        DensityUtils.dip2px(mContext, 3.0f), DensityUtils.dip2px(mContext, 1.0f));
                tagView.setSingleLine(true);
                tagView.setEllipsize(TextUtils.TruncateAt.END);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The border is half the pixel size of 1dp using integer division, so 3 px gives a
                // 1 px stroke and 1 px gives 0.
                gradientDrawable.setStroke(DensityUtils.dip2px(mContext, 1.0f) / 2, ColorUtil.parseColor(tagBean.color, 0xff7200ff));
                gradientDrawable.setCornerRadius(DensityUtils.dip2px(mContext, 2.0f));
                tagView.setBackground(gradientDrawable);
                holder.tagsLayout.addView(tagView);
            }
            if (holder.tagsLayout.getChildCount() > 0) {
                holder.tagsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.tagsLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tagsLayout.setVisibility(View.INVISIBLE);
        }

        // A tap opens the note's own URL when its type is "1" and the URL is set; otherwise it
        // opens the product Weex page with productids set to this item's id and type set to 0.
        PressFeedback.expandTouchArea(holder.noteLayout);
        holder.noteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.note != null && !TextUtils.isEmpty(item.note.type) && item.note.type.equals("1") && !TextUtils.isEmpty(item.note.url)) {
                    UrlHelper.openWebUrl(item.note.url, mContext);
                } else {
                    WeexContextConfigNew weexContextConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
                    // If no config is loaded the base URL is empty and nothing is opened.
                    String url = weexContextConfig != null ? weexContextConfig.getProductWeexUrl() : "";
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Map<String, String> maps = new HashMap<>();
                    maps.put("productids", item.id);
                    maps.put("type", "0");
                    url = UrlParamUtils.appendParams(url, maps);
                    UrlHelper.openWebUrl(url, mContext);
                }
            }
        });

        // The box is only set from the data: a selected or must-buy ("1") product shows as
        // checked, and this adapter registers no listener on it.
        if (item.isSelect || TextUtils.equals("1", item.mustBuy)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Hidden products are collapsed to zero size as well as set to GONE; the else branch
        // restores WRAP_CONTENT because a recycled holder keeps the zeroed params from a hidden
        // row.
        if (TextUtils.equals("1", item.isHide)) {
            ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.contentLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only stores the value; no refresh is triggered here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Looks up the row's views once per holder, so convert only sets their content.
     */
    public static class FolderViewHolder extends ExtendBaseViewHolder {
        LinearLayout contentLayout;
        TextView nameView;
        TextView origPriceView;
        TextView priceView;
        TextView countView;
        LinearLayout tagsLayout;
        LinearLayout noteLayout;
        CheckBox checkBox;

        public FolderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            origPriceView = (TextView) itemView.findViewById(R.id.tv_price_orig);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            tagsLayout = (LinearLayout) itemView.findViewById(R.id.ll_tag_container);
            noteLayout = (LinearLayout) itemView.findViewById(R.id.ll_note_container);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.product_content_layout);
        }
    }
}

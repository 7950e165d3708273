/*
 * Lists coupons for the user to pick from, using GroupAdapter for the items and the context. The
 * caller stores the chosen coupon with setSelectedCoupon, and getView compares each row's id with
 * it to decide which checkbox is ticked. A coupon with an empty id is drawn as a separate empty
 * layout with its own checkbox. Other coupons have their fields copied into a CouponDetail that
 * CouponsInfoView renders. Disabled coupons are faded, and isEnabled reports them as not
 * clickable.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.peltemex.common.tool.ViewUtil;
import com.selvavik.control.CouponsInfoView;
import com.selvavik.httpdata.CouponDetail;
import com.selvavik.httpdata.pay.Coupons;
import com.selvavik.hltmc.R;

public class CouponAdapter extends GroupAdapter<Coupons> {
	/**
	 * The chosen coupon, or null when nothing is chosen. A selection whose id is empty still ticks
	 * the empty row in getView.
	 */
	private Coupons selectedCoupon;
	
	public CouponAdapter(Context context) {
		super(context);
	}

	public void setSelectedCoupon(Coupons selectedCoupon) {
		this.selectedCoupon = selectedCoupon;
	}
	
	/**
	 * Returns true only for a real coupon, so a selection whose id is null or empty, which matches
	 * the empty row, returns false.
	 */
	public boolean hasSelectedCoupon(){
		return null != selectedCoupon && !TextUtils.isEmpty(selectedCoupon.getId());
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder viewHolder;
		// Child views are looked up once per inflated row and cached in the tag. Because recycled
		// rows reuse the holder, each branch below must reset every view state it changes.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_select_view, null);

			viewHolder = new CouponViewHolder();
			viewHolder.couponView = (CouponsInfoView) convertView.findViewById(R.id.coupon_view);
			viewHolder.contentLayout = convertView.findViewById(R.id.layout_content);
			viewHolder.emptyLayout = convertView.findViewById(R.id.layout_empty);
			viewHolder.emptyCheckBox = (CheckBox) convertView.findViewById(R.id.empty_checkbox);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.coupon_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder) convertView.getTag();
		}
		Coupons coupon = getItem(position);
		boolean checked = false;
		// A row is checked when both ids are non-empty and equal, or when both are empty. For
		// example, a selection with id null matches a row with id "" because TextUtils.isEmpty
		// treats them alike, while a selection with id "A1" never matches an empty row.
		if (null != selectedCoupon && 
				((!TextUtils.isEmpty(selectedCoupon.getId())
				&& !TextUtils.isEmpty(coupon.getId())
				&& selectedCoupon.getId().equals(coupon.getId()))
				|| (TextUtils.isEmpty(selectedCoupon.getId())
				&& TextUtils.isEmpty(coupon.getId())))) {
			checked = true;
		}
		
		// Each branch hides the other layout so that a recycled row never shows both.
		if (TextUtils.isEmpty(coupon.getId())) {
			viewHolder.emptyLayout.setVisibility(View.VISIBLE);
			viewHolder.contentLayout.setVisibility(View.GONE);
			viewHolder.emptyCheckBox.setEnabled(coupon.isEnable());
			viewHolder.emptyCheckBox.setChecked(checked);
		} else {
			viewHolder.emptyLayout.setVisibility(View.GONE);
			viewHolder.contentLayout.setVisibility(View.VISIBLE);
			viewHolder.checkBox.setEnabled(coupon.isEnable());
			viewHolder.checkBox.setChecked(checked);
			if (coupon.isEnable()) {
				ViewUtil.enableWithFade(viewHolder.couponView);
			} else {
				ViewUtil.disableWithFade(viewHolder.couponView);
			}
			CouponDetail detail = new CouponDetail();
			detail.setName(coupon.getName());
			detail.setType(coupon.getType());
			detail.setSubTitle(coupon.getSubTitle());
			detail.setExpire(coupon.getExpireTime());
			detail.setSummary(coupon.getSummary());
			
			String amount = coupon.getAmount();
			// The price is set only when an amount is present; otherwise CouponDetail keeps its
			// own default.
			if(!TextUtils.isEmpty(amount)){
				detail.setPrice(amount);
			}
			
			viewHolder.couponView.bindDetail(detail);
		}
		return convertView;
	}
	
	/**
	 * Disabled coupons cannot be clicked in the list.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnable();
	}

	class CouponViewHolder {
		private CouponsInfoView couponView;
		private View contentLayout;
		private View emptyLayout;
		private CheckBox emptyCheckBox;
		private CheckBox checkBox;
	}
}

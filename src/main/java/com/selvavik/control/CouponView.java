/*
 * Shows a tappable coupon row for a cabin price, fed either by a CabinPrice or by an INTCabinPrice
 * coupon bean through the two setData overloads. Each overload either binds a selected coupon
 * (name, description, extra text) and stores it, or falls back to a name-only line and clears both
 * stored coupons. A tap notifies the listener and then, while showCoupon is true, builds a
 * coupon-selection URL from the configured base URL, flightParam, the stored coupon id and cdIds,
 * and opens it. The fromBean flag decides which stored coupon supplies the id, so the matching
 * setData should run before taps.
 */
package com.selvavik.control;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.WeexContextConfigNew;
import com.peltemex.common.util.url.UrlParamUtils;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.ticket.INTCabinPrice;
import com.selvavik.utility.UrlHelper;

public class CouponView extends LinearLayout
{

	/**
	 * Set to true by setData(CouponBean) and reset nowhere in this class, so once a bean has been
	 * bound, taps take the id from jsonSelectCoupon even after a later setData(CabinPrice).
	 */
	private boolean fromBean = false;

	private TextView nameView;
	private TextView descView;
	private TextView externalTextView;

	private OnCouponCheckedListener checkedListener;

	private CabinPrice.SelectCoupon selectCoupon;

	private INTCabinPrice.DataBeanX.CouponBean.SelectBean jsonSelectCoupon;

	private Activity activity;
	/**
	 * Gates only the URL opening on tap; the checked listener runs either way.
	 */
	private boolean showCoupon = true;
	private String cdIds;
	/**
	 * Copied from the CabinPrice in setData and appended on every tap, whatever its value.
	 */
	private String flightParam;
	public CouponView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// The cast requires an Activity context; a plain Context throws ClassCastException here.
		// The activity is used both for inflating and for opening the coupon page.
		activity = (Activity) context;
		// Children are inflated here in the constructor, which is why onFinishInflate can already
		// look them up.
		initView();
	}

	public INTCabinPrice.DataBeanX.CouponBean.SelectBean getJsonSelectCoupon() {
		return jsonSelectCoupon;
	}

	public CabinPrice.SelectCoupon getSelectCoupon()
	{
		return selectCoupon;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// These ids come from fm_coupon_view, attached to this view by initView.
		nameView = (TextView) findViewById(R.id.f_coupon_view_name);
		descView = (TextView) findViewById(R.id.f_coupon_view_desc);
		externalTextView = (TextView) findViewById(R.id.f_coupon_view_desc_external);
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view)
			{

				if (checkedListener != null)
				{
					// The listener runs before the URL is built, so it fires even when showCoupon
					// is false.
					checkedListener.onCouponChecked();
				}
				if(showCoupon){
					// 进入 h5 选择优惠券
					WeexContextConfigNew weexUrlConfig = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig();
					String couponWeexUrl ="";
					// With no config the base stays empty and the URL begins with the query
					// fragment alone.
					if(weexUrlConfig!=null){
						couponWeexUrl =  weexUrlConfig.getCouponWeexUrl();
					}

					// Every parameter is joined with '&', never '?'. Order is flightparam, then id
					// if present, then cdids if non-empty, e.g. base +
					// "&flightparam=p&id=7&cdids=c", each value encoded.
					String couponUrl = couponWeexUrl + "&flightparam=" + UrlParamUtils.encode(flightParam);
					// fromBean picks which stored coupon supplies the id; a null coupon or null id
					// omits the id parameter.
					if(fromBean){
						if (getJsonSelectCoupon() != null && getJsonSelectCoupon().getId() != null) {
							couponUrl = couponUrl + "&id=" + UrlParamUtils.encode(getJsonSelectCoupon().getId());
						}
					}else {
						if (getSelectCoupon() != null && getSelectCoupon().getId() != null) {
							couponUrl = couponUrl + "&id=" + UrlParamUtils.encode(getSelectCoupon().getId());
						}
					}
					if(!TextUtils.isEmpty(cdIds)){
						couponUrl = couponUrl+"&cdids="+ UrlParamUtils.encode(cdIds);
					}
					UrlHelper.openWebUrl(couponUrl, activity);
				}

			}
		});
	}

	public void setData(CabinPrice cabinPrice)
	{
		if (cabinPrice == null)
		{
			return;
		}
		// Stored before the branch so the tap URL has it whether or not a coupon is selected.
		flightParam = cabinPrice.getFlightParam();
		if (cabinPrice.getSelectCoupon() != null)
		{
			bindSelectCoupon(cabinPrice.getSelectCoupon());
		}
		else
		{
			bindCouponName(cabinPrice.getCouponName());
		}
	}

	public void setJsonSelectCoupon(INTCabinPrice.DataBeanX.CouponBean.SelectBean couponBean) {
		this.jsonSelectCoupon = couponBean;
	}

	public void setOnCouponCheckeddListener(
			OnCouponCheckedListener checkedListener)
	{
		this.checkedListener = checkedListener;
	}

	public void setSelectCoupon(CabinPrice.SelectCoupon selectCoupon)
	{
		this.selectCoupon = selectCoupon;
	}

	private void initView()
	{

		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		layoutInflater.inflate(R.layout.fm_coupon_view, this, true);

	}

	public interface OnCouponCheckedListener
	{
		void onCouponChecked();
	}

	public void bindJsonCoupon(INTCabinPrice.DataBeanX.CouponBean.SelectBean selectCoupon){
		if ( selectCoupon != null) {
			setVisibility(VISIBLE);

			descView.setVisibility(VISIBLE);

			boolean isGrey = !TextUtils.isEmpty(selectCoupon.getType())&&selectCoupon.getType().equals("0");
			boolean isWhite = !TextUtils.isEmpty(selectCoupon.getType())&&selectCoupon.getType()
							.equals("1");

			// Name and extra-text colors are the same for every coupon type.
			nameView.setTextColor(getResources().getColor(R.color.f_dlg_info_fc));
			externalTextView.setTextColor(0xFFF3980F);

			nameView.setText(selectCoupon.getName());
			descView.setText(selectCoupon.getDesc());
			externalTextView.setText(selectCoupon.getExternalText());
			// Stored after display so a later tap can read its id; a null argument leaves the view
			// and stored coupon unchanged.
			setJsonSelectCoupon(selectCoupon);
		}

	}
	/**
	 * A null bean hides the whole view and clears the JSON coupon. fromBean is set after binding, so later taps send the JSON
	 * coupon's id.
	 */
	public void setData(INTCabinPrice.DataBeanX.CouponBean data) {
		// A null bean hides the view but leaves fromBean unchanged.
		if(data==null){
			this.setVisibility(GONE);
			setJsonSelectCoupon(null);
			return;
		}
		if (data.getSelect() != null)
		{
			bindJsonCoupon(data.getSelect());
		}
		else
		{
			bindCouponName(data.getName());
		}
		fromBean = true;
	}

	/**
	 * Same steps as bindJsonCoupon for the CabinPrice coupon type; a null coupon changes nothing.
	 */
	public void bindSelectCoupon(CabinPrice.SelectCoupon selectCoupon)
	{
		if ( selectCoupon != null) {
			setVisibility(VISIBLE);


			descView.setVisibility(VISIBLE);


			boolean isGrey = !TextUtils.isEmpty(selectCoupon.getType())&&selectCoupon.getType().equals("0");
			boolean isWhite = !TextUtils.isEmpty(selectCoupon.getType())&&selectCoupon.getType().equals("1");

			nameView.setTextColor(getResources().getColor(R.color.f_dlg_info_fc));
			externalTextView.setTextColor(0xFFF3980F);

			nameView.setText(selectCoupon.getName());
			descView.setText(selectCoupon.getDesc());
			externalTextView.setText(selectCoupon.getExternalText());
			setSelectCoupon(selectCoupon);
		}
	}

	/**
	 * An empty name hides the whole view. Otherwise only the name is shown. Both stored
	 * coupons are cleared, so a tap sends no id.
	 */
	public void bindCouponName(String name)
	{
		if (TextUtils.isEmpty(name))
		{
			setVisibility(GONE);
			setSelectCoupon(null);
			setJsonSelectCoupon(null);
			return;
		}

		setVisibility(VISIBLE);
		// Only the name line stays; the bind methods make descView visible again.
		descView.setVisibility(GONE);


		if (!TextUtils.isEmpty(name))
		{
			nameView.setText(name);
		}
		// Clears any extra text left over from an earlier coupon binding.
		externalTextView.setText("");
		setSelectCoupon(null);
		setJsonSelectCoupon(null);
	}
}

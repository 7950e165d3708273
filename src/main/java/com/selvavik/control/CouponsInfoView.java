/*
 * Fills a coupon card from a CouponDetail: each text field is shown when non-empty and otherwise
 * hidden, the background depends on the coupon type, and the price shows either the summary text
 * or a formatted amount whose first character is raised by a span. Both constructors inflate the
 * same layout and then resolve the child views, so bindDetail and setGravity work only after
 * construction. showExpireDate is read during bindDetail, so setShowExpireDate must come first to
 * take effect.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.control.pay.TopAlignSuperscriptSpan;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.CouponDetail;

public class CouponsInfoView extends LinearLayoutControlWrapView
{

	/**
	 * Inner row that receives the gravity passed to setGravity.
	 */
	private LinearLayout container;
	private TextView priceView;
	private TextView expireView;
	private TextView nameView;
	private TextView tipView;
	private TextView subTitleView;
	private TextView extendView;
	private View backgroundView;
	public CouponsInfoView(Context context)
	{
		super(context);

		inflater.inflate(R.layout.fm_coupons_info_view, this);
		findViews();

	}

	public void bindDetail(CouponDetail detail)
	{
		// detail must be non-null; the first getter call on null throws.
		String name = detail.getName();
		if (!TextUtils.isEmpty(name))
		{
			nameView.setVisibility(VISIBLE);
			nameView.setText(name);
		}
		else
		{
			nameView.setVisibility(GONE);
		}

		String tip = detail.getTip();
		if (!TextUtils.isEmpty(tip))
		{
			tipView.setVisibility(VISIBLE);
			tipView.setText(tip);
		}
		else
		{
			tipView.setVisibility(GONE);
		}

		String price = detail.getPrice();
		if (!TextUtils.isEmpty(price))
		{
			priceView.setVisibility(VISIBLE);
			// The summary is passed so a zero price can show it instead of an amount.
			setPriceText(priceView, price,-1,detail.getSummary());
		}
		else
		{
			priceView.setVisibility(GONE);
		}

		String expire = detail.getExpire();
		// The expiry line needs both a non-empty value and showExpireDate set to true.
		if (!TextUtils.isEmpty(expire)&&showExpireDate)
		{
			expireView.setVisibility(VISIBLE);
			expireView.setText(expire);
		}
		else
		{
			expireView.setVisibility(GONE);
		}

		String icon = detail.getIcon();
		if (!TextUtils.isEmpty(icon))
		{

		}
		String type = detail.getType();

		
		// Type "3" gets the stamp background; any other value, including null, gets the price
		// background.
		if(!TextUtils.isEmpty(type)&&TextUtils.equals(type,"3")){
			backgroundView.setBackgroundResource(R.drawable.coupon_stamp_bg);
		}else{
			backgroundView.setBackgroundResource(R.drawable.coupon_price_bg);
		}
		
		String subTitle = detail.getSubTitle();
		if (!TextUtils.isEmpty(subTitle))
		{
			subTitleView.setVisibility(VISIBLE);
			subTitleView.setText(subTitle);
		}
		else
		{
			// Unlike the other fields, an empty subtitle only clears the text and leaves the
			// view's visibility as it was.
			subTitleView.setText("");
		}
		
		String tipExtend = detail.getExtendInfo();
		if(!TextUtils.isEmpty(tipExtend)){
		    extendView.setVisibility(VISIBLE);
		    extendView.setText(tipExtend);
		}else{
		    extendView.setVisibility(GONE);
		}
		
		String tipExtendColor = detail.getExtendColor();
		// With no color given, the view keeps whatever text color it had from an earlier bind; a
		// given color is parsed with a fixed default as the fallback.
		if(!TextUtils.isEmpty(tipExtendColor)){
		    int parseColor = ColorUtil.parseColor(tipExtendColor, Color.parseColor("#ff8000"));
		    extendView.setTextColor(parseColor);
		}
	}

	public void findViews()
	{
		nameView = (TextView) findViewById(2131297824);
		priceView = (TextView) findViewById(R.id.coupon_view_price);
		expireView = (TextView) findViewById(R.id.coupon_view_expire);
		tipView = (TextView) findViewById(R.id.f_coupon_view_tip);
		container = (LinearLayout) findViewById(R.id.layout_coupon_go);
		backgroundView = findViewById(R.id.layout_coupon_money_bgs);
		subTitleView = (TextView) findViewById(R.id.coupon_view_sub_name);
		extendView = (TextView) findViewById(R.id.coupon_view_expire_extend);
	}
	
	@Override
	public void setGravity(int g)
	{
		container.setGravity(g);
	}
	private boolean showExpireDate = true;
	
	public void setShowExpireDate(boolean showExpireDate)
	{
		this.showExpireDate = showExpireDate;
	}

	public CouponsInfoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflater.inflate(R.layout.fm_coupons_info_view, this);
		findViews();
	}
	
	/**
	 * Any exception is caught and ignored, so the view can keep its earlier text. The priceColor
	 * argument is not read.
	 */
	private void setPriceText(TextView view, String price, int priceColor, String summary){
		try{
			if(!TextUtils.isEmpty(price)){
				float priceFloat = ParseUtils.parseFloat(price);
				// Example: "0" or "0.00" shows the summary at 16dip instead of an amount.
				if(priceFloat==0.0f){
					view.setText(summary);
					view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
				}else{
					view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
					// Example: a price of "50" is formatted through common_price_format, and the
					// span raises only the character at index 0 of the result.
					price = getContext().getString(R.string.common_price_format, price);
					SpannableString span = new SpannableString(price);
					span.setSpan(new TopAlignSuperscriptSpan(0.35f), 0,
							(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					view.setText(span);
				}
			}else{
				view.setText("");
			}
		}catch(Exception ex){}
	}


}

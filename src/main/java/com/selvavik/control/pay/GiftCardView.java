/*
 * Shows one gift card row with a toggle and tracks whether its amount can be applied to the order.
 * bindExtendInfo loads the amount, availability and texts together with the order price.
 * setOrderPrice, clearSelection, resetSelection and enableIfAvailable then move the row between
 * disabled and enabled by changing valid, checked and the toggle. getSelectedPrice and
 * getConsumeJson report the deduction, the smaller of amount and order price, only while the row
 * is available, checked and valid.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.httpdata.pay.PayExtendInfo;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * 礼品卡
 */
public class GiftCardView extends LinearLayoutControlWrapView
{
	/**
	 * Card amount parsed from the bound extend info; it stays 0 until bindExtendInfo runs.
	 */
	private double amount = 0;
	private double orderPrice = 0;


	/**
	 * Source of truth for selection; toggleButton only mirrors it.
	 */
	private boolean checked = false;

	/**
	 * Taken from extendInfo.isEnable. While false, setOrderPrice, resetSelection and
	 * enableIfAvailable return at once.
	 */
	private boolean available = false;
	/**
	 * Cleared by clearSelection and set again by enableIfAvailable or resetSelection.
	 */
	private boolean valid = true;

	private TextView titleView;
	private TextViewFixTouch subTitleView;
	private ToggleButton toggleButton;
	private View toggleArea;
	private CheckChangeListener checkListener;
	private View tipButton;

	private PayExtendInfo extendInfo;

	public GiftCardView(Context context)
	{
		this(context, null);
	}

	public GiftCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void initialize()
	{
		super.initialize();
		if (isInEditMode())
		{
		}
	}

	/**
	 * 禁用红包样式
	 */
	private void applyDisabledStyle()
	{
		titleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_third));
		subTitleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_third));

		toggleArea.setClickable(false);
		toggleArea.setEnabled(false);
		toggleButton.setClickable(false);
		toggleButton.setEnabled(false);
	}

	/**
	 * 开启红包样式
	 */
	private void applyEnabledStyle()
	{
		if (amount > 0)
		{
			titleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_second));
			subTitleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_second));
		}
		else
		{
			titleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_second));
			subTitleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_second));
		}
		toggleArea.setClickable(true);
		toggleArea.setEnabled(true);
		toggleButton.setClickable(true);
		toggleButton.setEnabled(true);
		toggleArea.setAlpha(1);
	}

	/**
	 * 是否能消耗
	 */
	public boolean canConsume()
	{
		// The amount must cover the whole order: amount 50 with price 80 gives false even when
		// checked.
		boolean canUse = checked && amount >= orderPrice && available;//amount是代金券的金额
		return canUse;
	}

	/**
	 * 清除已选
	 */
	public void clearSelection()
	{
		if (amount > 0)
		{
			toggleArea.setClickable(false);
			toggleButton.setChecked(false);
		}
		else
		{
			toggleButton.setVisibility(View.VISIBLE);
		}
		// Whichever branch ran, the toggle ends up disabled.
		toggleButton.setEnabled(false);//代金券的选择按钮不可用

		// With orderPrice at 0, enableIfAvailable returns early, so only a positive setOrderPrice
		// re-enables the row.
		orderPrice = 0;//把订单的支付价格设置为0
		valid = false;//设置为不可用
		checked = false;//设置为不选择

		applyDisabledStyle();
	}

	/**
	 * 启用如果可用的话
	 */
	public void enableIfAvailable()
	{
		if (!available)
			return;
		if (orderPrice <= 0)
			return;

		if (amount > 0)
		{
			toggleArea.setClickable(true);
			toggleButton.setVisibility(View.VISIBLE);
			toggleButton.setEnabled(true);
			applyEnabledStyle();
		}
		else
		{
			// With a zero amount the toggle is shown but disabled, and valid still becomes true.
			toggleButton.setVisibility(View.VISIBLE);
			toggleButton.setEnabled(false);
		}
		valid = true;
	}

	/**
	 * 初始化view，对子view进行初始配置
	 */
	public void initViews()
	{
		titleView = (TextView)findViewById(R.id.title_text);
		subTitleView = (TextViewFixTouch)findViewById(R.id.hint_text);
		toggleButton = (ToggleButton)ViewUtil.findView(this, R.id.toggle);
		toggleArea = findViewById(R.id.toggle_panel);

		toggleButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				toggleCheck();
			}
		});

		tipButton = ViewUtil.findView(this, R.id.tipButton);
		tipButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				showTip();
			}
		});
	}

	/**
	 * 禁用view
	 */
	public void disableView()
	{
		applyDisabledStyle();
	}

	/**
	 * 获取消耗的json数据
	 */
	public JSONObject getConsumeJson()
	{
		JSONObject obj = new JSONObject();

		if (!checked)
			return null;
		if (!available)
			return null;
		if (!valid)
			return null;

		try
		{
			// Example: amount 30 with price 100 gives 30, while price 20 gives 20; the result is
			// then rounded.
			double count = ParseUtils.round(orderPrice > amount ? amount : orderPrice);
			// Written as !(count > 0), so zero, negative and NaN all return null.
			if (!(count > 0))
				return null;
			obj.put("type", "7");
			obj.put("count", ParseUtils.formatNumber(String.valueOf(count)));
		}
		catch (JSONException localJSONException)
		{
			return null;
		}
		LoggerTool.d(obj.toString());
		return obj;
	}

	/**
	 * 获取选择的价格
	 */
	public double getSelectedPrice()
	{
		if(!available)
			return 0;
		if (!checked)
			return 0;
		if (!valid)
			return 0;

		// Same minimum as getConsumeJson, but not rounded.
		return orderPrice > amount ? amount : orderPrice;
	}

	/**
	 * 是否被选择
	 */
	public boolean isChecked()
	{
		return checked;
	}

	/**
	 * 绑定扩展信息
	 */
	public void bindExtendInfo(PayExtendInfo extendInfo, double orderPrice)
	{
		if(extendInfo != null)
		{
			this.extendInfo = extendInfo;//后台返回来的扩展信息
			this.amount = ParseUtils.parseDouble(extendInfo.getAmount());//代金券金额
			this.orderPrice = orderPrice;//将要支付的价格
			this.available = extendInfo.isEnable();//扩展信息是否可用

			String title = extendInfo.getTitle();//扩展信息的title
			String subTitle = extendInfo.getSubTitle();//代金券的信息的subtitle
			extendInfo.getIconUrl();
			String tip = extendInfo.getTip();//tip提示

			// Negative prices are clamped to 0.
			if (this.orderPrice <= 0){
				this.orderPrice = 0;
			}

			if (TextUtils.isEmpty(tip))
			{
				tipButton.setVisibility(View.GONE);
			}
			else
			{
				tipButton.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(title))
			{
				titleView.setText(title);
			}
			else
			{
				titleView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(subTitle))
			{
				subTitleView.setVisibility(View.VISIBLE);
				subTitleView.setTextViewHTML(subTitle);
			}
			else
			{
				subTitleView.setVisibility(View.GONE);
			}
			toggleArea.setBackgroundResource(R.drawable.peltemex_order_form_bg);
			// A zero amount, a zero price or no availability disables the row, but it stays
			// visible.
			if ((amount == 0) || (this.orderPrice == 0) || (!this.available))//代金券金额为0、订单价格为0或不可用时
			{
				clearSelection(); //清空选择
			}
			setVisibility(View.VISIBLE);//设置为可见
		}
		else
		{
			// clearSelection uses the child views, so initViews must have run even when info is
			// null.
			clearSelection();//清空选择
			setVisibility(View.GONE);//设置为不可见
		}
	}

	/**
	 * 设置点击监听
	 */
	public void setClicklistener(CheckChangeListener checkListener)
	{
		this.checkListener = checkListener;
	}

	/**
	 * 设置是否选择
	 */
	public void setIsCheck(boolean checked)
	{
		this.checked = checked;
		// ToggleButton.setChecked does not call the click listener, so checkListener is not
		// notified here.
		toggleButton.setChecked(this.checked);
	}

	/**
	 * 设置订单价格
	 */
	public void setOrderPrice(double orderPrice)
	{
		if (!this.available)
			return;

		this.orderPrice = orderPrice;
		if (this.orderPrice <= 0)
		{
			this.orderPrice = 0;
			// clearSelection also sets checked to false; setIsCheck additionally updates the
			// toggle's checked state.
			setIsCheck(false);
			clearSelection();
		}
		else
		{
			enableIfAvailable();
		}
	}

	@Override
	public void onFinishInflate()
	{
		super.onFinishInflate();
		this.inflater.inflate(R.layout.layout_giftcard, this);
		initViews();
	}

	/**
	 * 恢复样式
	 */
	public void restoreStyle()
	{
		// Enabled colours come back only when both flags are true; otherwise the current style is
		// left as is.
		if (this.valid && this.available)
			applyEnabledStyle();
	}

	/**
	 * 重置选项
	 */
	public void resetSelection()
	{
		if (!this.available)
			return;
		if (amount > 0)
		{
			toggleArea.setClickable(true);
			toggleButton.setChecked(false);
			toggleButton.setEnabled(true);

			titleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_second));
			subTitleView.setTextColor(getContext().getResources().getColor(R.color.peltemex_uvl_grey_second));

			applyEnabledStyle();
		}
		else
		{
			toggleButton.setVisibility(View.VISIBLE);
			toggleButton.setEnabled(false);
		}
		valid = true;
		checked = false;
	}

	/**
	 * 如果选择了的话
	 */
	public void toggleIfSelected(PayExtendInfo extendInfo)
	{
		if (extendInfo == null)
			return;
		if (!extendInfo.isSelected())
			return;
		if ((!this.available) || (!this.valid))
			return;
		if (amount <= 0)
			return;
		// This flips the state rather than forcing it on, so a second call with a selected info
		// unchecks the row.
		toggleCheck();
	}

	/**
	 * 切换选择
	 */
	private void toggleCheck()
	{
		boolean selectable = false;
		// The flag flips first, so canConsume below sees the new state.
		checked = !checked;
		toggleButton.setChecked(checked);
		// With no listener, canConsume is never evaluated.
		if (checkListener != null)
		{
			selectable = canConsume();
			checkListener.onCheckChanged(checked, selectable);
		}
	}


	/**
	 * 显示提示
	 */
	private void showTip()
	{
		if (extendInfo == null)
			return;
		// If the tip is empty, bindExtendInfo has already hidden the button that leads here.
		String content = extendInfo.getTip();
		DialogUtils.showConfirmDialog(getContext(), content, null,
				"我知道了", null,
				3);
	}

	/**
	 * 选择改变监听
	 */
	public static  interface CheckChangeListener
	{
		public  void onCheckChanged(boolean checked, boolean ableChecked);
	}
}

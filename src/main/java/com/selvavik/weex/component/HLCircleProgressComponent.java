/*
 * Bridges a Weex circular-progress element to a native CircleProgressView by turning the string
 * properties sent from script into typed setter calls. Numeric properties are parsed, and any that
 * fail to parse are logged and skipped, so the view keeps its earlier value. Width and spacing
 * values are doubled before they reach the view. Color properties keep only the text inside the
 * parentheses and add an alpha of 1 before ColorUtil parses them. Flag properties count as true
 * only for the text "1".
 */
package com.selvavik.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;

import com.peltemex.common.tool.ColorUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.weex.component.view.CircleProgressView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

public class HLCircleProgressComponent extends WXComponent<CircleProgressView> {
	private static final String TAG = "HLCircleProgressComponent";
	private static final String INSIDE_CIRCLE_BACKGROUND_COLOR = "insideCircleBackgroundColor";
	private static final String BETWEEN_SPACE = "betweenSpace";
	private static final String PERCENT_SIZE = "percentSize";
	private static final String PERCENT_CONTENT = "percentContent";
	private static final String NUMBER_SIZE = "numberSize";
	private static final String PROGRESS_TEXT = "progressText";
	private static final String INSIDE_CIRCLE_WIDTH = "insideCircleWidth";
	private static final String OUTSIDE_CIRCLE_WIDTH = "outsideCircleWidth";
	private static final String INSIDE_CIRCLE_COLOR = "insideCircleColor";
	private static final String OUTSIDE_CIRCLE_COLOR = "outsideCircleColor";
	private static final String PROGRESS = "progress";
	private static final String MARGIN_T = "marginT";
	private static final String ANIMATION = "animation";


	public HLCircleProgressComponent(WXSDKInstance instance, BasicComponentData basicComponentData, WXVContainer parent) {
		super(instance, parent, basicComponentData);
	}

	public HLCircleProgressComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
		super(instance, parent, basicComponentData);
	}

	public HLCircleProgressComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
		super(instance, parent, type, basicComponentData);
	}

	/**
	 * Only the text "1", after trimming surrounding whitespace, turns the animation on. "0",
	 * "true" or "" all turn it off.
	 */
	@WXComponentProp(name = ANIMATION)
	public void setAnimation(String value) {
		getHostView().setShowAnimation(value.trim().equals("1"));
	}

	/**
	 * The parsed float is doubled, so "5" reaches the view as 10. Text such as "5px" fails to
	 * parse, is logged, and leaves the current spacing in place.
	 */
	@WXComponentProp(name = BETWEEN_SPACE)
	public void setBetweenSpace(String value) {
		try {
			getHostView().setBetweenSpace(Float.parseFloat(value) * 2);
		} catch (NumberFormatException e) {
			LoggerTool.e(TAG, e.getMessage());
		}
	}

	/**
	 * The value must contain "(" and a later ")". For example, "rgb(255,0,0)" becomes "255,0,0"
	 * and then "255,0,0,1" before ColorUtil parses it. The two color setters below use the same
	 * extraction but target different parts of the view.
	 */
	@WXComponentProp(name = INSIDE_CIRCLE_BACKGROUND_COLOR)
	public void setInsideCircleBackgroundColor(String value) {
		LoggerTool.d(TAG, "setInsideCircleBackgroundColor:: " + value);
		value = value.substring(value.indexOf("(") + 1, value.lastIndexOf(")"));
		int color = ColorUtil.parseColor(value + ",1");
		getHostView().setCircleColor(color);
	}

	@WXComponentProp(name = INSIDE_CIRCLE_COLOR)
	public void setInsideCircleColor(String value) {
		LoggerTool.d(TAG, "setInsideCircleColor:: " + value);

		value = value.substring(value.indexOf("(") + 1, value.lastIndexOf(")"));
		int color = ColorUtil.parseColor(value + ",1");
		getHostView().setRoundProgressColor(color);
	}

	/**
	 * Doubled like the spacing, so "3" gives a circle width of 6.
	 */
	@WXComponentProp(name = INSIDE_CIRCLE_WIDTH)
	public void setInsideCircleWidth(String value) {
		try {
			getHostView().setCircleWidth(Float.parseFloat(value) * 2);
		} catch (NumberFormatException e) {
			LoggerTool.e(TAG, e.getMessage());
		}
	}

	/**
	 * Integer.parseInt is used, so a fractional value such as "12.5" is rejected and logged,
	 * unlike the float-based width setters.
	 */
	@WXComponentProp(name = MARGIN_T)
	public void setMarginT(String value) {
		try {
			getHostView().setMarginTop(Integer.parseInt(value));
		} catch (NumberFormatException e) {
			LoggerTool.e(TAG, e.getMessage());
		}
	}

	/**
	 * Sets the size of the progress number text; it needs an integer string, and any other value
	 * is logged and ignored.
	 */
	@WXComponentProp(name = NUMBER_SIZE)
	public void setNumberSize(String value) {
		try {
			getHostView().setProgressTextSize(Integer.parseInt(value));
		} catch (NumberFormatException e) {
			LoggerTool.e(TAG, e.getMessage());
		}
	}

	@WXComponentProp(name = OUTSIDE_CIRCLE_COLOR)
	public void setOutsideCircleColor(String value) {
		LoggerTool.d(TAG, "setOutsideCircleColor:: " + value);
		value = value.substring(value.indexOf("(") + 1, value.lastIndexOf(")"));
		int color = ColorUtil.parseColor(value + ",1");
		getHostView().setOuterCircleColor(color);
	}

	@WXComponentProp(name = OUTSIDE_CIRCLE_WIDTH)
	public void setOutsideCircleWidth(String value) {
		try {
			getHostView().setOutsideCircleWidth(Float.parseFloat(value) * 2);
		} catch (NumberFormatException e) {
			LoggerTool.e(TAG, e.getMessage());
		}
	}

	/**
	 * The text goes to the view unchanged, with no parsing.
	 */
	@WXComponentProp(name = PERCENT_CONTENT)
	public void setPercentContent(String value) {
		getHostView().setPercentText(value);
	}

	@WXComponentProp(name = PERCENT_SIZE)
	public void setPercentSize(String value) {
		try {
			getHostView().setProgressPercentTextSize(Integer.parseInt(value));
		} catch (NumberFormatException e) {
			LoggerTool.e(TAG, e.getMessage());
		}
	}

	/**
	 * Only values from 0 to 100 inclusive are applied. "150" or "-1" are dropped without a log
	 * entry. "NaN" parses but fails both comparisons, so it is also dropped.
	 */
	@WXComponentProp(name = PROGRESS)
	public void setProgress(String value) {
		try {
			float progress = Float.parseFloat(value);
			if (progress >= 0 && progress <= 100)
				getHostView().setProgress(progress);
		} catch (NumberFormatException e) {
			LoggerTool.e(TAG, e.getMessage());
		}
	}

	/**
	 * Follows the same "1"-only rule as the animation flag, here for showing the progress text.
	 */
	@WXComponentProp(name = PROGRESS_TEXT)
	public void setProgressText(String value) {
		getHostView().setShowProgressText(value.trim().equals("1"));
	}

	@Override
	protected boolean setProperty(String key, Object param) {
		return super.setProperty(key, param);
	}


	/**
	 * The view receives a reference back to this component at creation, before any property setter
	 * runs against it.
	 */
	@Override
	protected CircleProgressView initComponentHostView(@NonNull Context context) {
		CircleProgressView view = new CircleProgressView(context);
		view.holdComponent(this);
		return view;
	}

}

/*
 * A vertical wrapper that stores an item click listener and, in its constructor, builds child
 * layout params with full width, wrapped height and a 15 dp top margin.
 */
package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;

/**
 * 按钮容器
 */
public class ButtonGroupContainer extends LinearLayoutControlWrapView {

	/**
	 * The listener type is the method-less interface declared in ButtonGroupLinearLayout, so it is
	 * only kept and returned here.
	 */
	private ButtonGroupLinearLayout.OnPanelItemClickListener onItemClickListener;

	private android.widget.LinearLayout.LayoutParams childParams;

	public ButtonGroupContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);

		try {
			childParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// dpToPxInt turns the 15 dp gap into pixels for the current screen density.
			int spaceTop = DensityUtils.dpToPxInt(getContext(), 15.0f);
			childParams.setMargins(0, spaceTop, 0, 0);

		}catch (Exception e){

		}
	}

	public ButtonGroupLinearLayout.OnPanelItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	/**
	 * 是否第一个子节点有topMargin
	 * @param visible
	 */
	public void setFirstChildHasMarginTop(boolean visible) {

	}
	/**
	 * 是否隐藏第二个字段
	 * @param hidden
	 */
	public void setHiddenIconWidget(boolean hidden) {


	}

	public void setOnPanelItemClickListener(
			ButtonGroupLinearLayout.OnPanelItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}

/*
 * Inflates layout_button_grouplayout into itself and keeps its inner LinearLayout. removeAllViews
 * clears that inner layout instead of this view, so the inflated wrapper stays. It also stores a
 * panel item click listener.
 */
package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

public class ButtonGroupLinearLayout extends LinearLayoutControlWrapView {

	private LinearLayout innerLayout;
	private OnPanelItemClickListener onItemClickListener;

	public ButtonGroupLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflater.inflate(R.layout.layout_button_grouplayout, this);

		initViews();
	}

	/**
	 * Must run after inflating, because the inner layout is looked up among the inflated children.
	 */
	public void initViews() {

		innerLayout = (LinearLayout) findViewById(R.id.buttongroup_layout);

	}

	public OnPanelItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	/**
	 * 移除当前布局中所有子控件
	 */
	@Override
	public void removeAllViews() {
		innerLayout.removeAllViews();
	}

    /**
     * 是否隐藏第二个字段
     *
     * @param hidden
     */
    public void setHiddenIconWidget(boolean hidden) {

    }

	public void setOnPanelItemClickListener(
            OnPanelItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Declares no methods, so holders of this listener can only store and return it.
	 */
	public interface OnPanelItemClickListener {

	}

}

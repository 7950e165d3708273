/*
 * A LinearLayout that styles its children as one joined group of buttons with dividers between
 * them. onMeasure counts the visible children and re-measures them smaller to free room for the
 * dividers. onLayout shifts each child past the dividers before it, gives it a StateListDrawable
 * background for its position and tags it with that position. dispatchDraw draws a divider after
 * each child tagged middle. The counts written in onMeasure are read by the later passes and by
 * the touch code, so they only hold after a measure.
 */
package com.selvavik.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

import com.selvavik.hltmc.R;

public class ButtonGroupLayout extends LinearLayout {
	//选中的索引
	private int selectedIndex = -1;
	// 按下时所在按钮的索引
	private int downIndex = -1;
	// 多个按钮时分隔线（仅支持线性布局排列多个按钮）
	private Drawable divider;
	// 多个按钮时第一个按钮的背景Id
	private int firstPressedBg;
	// 多个按钮时中间按钮的背景Id
	private int middlePressedBg;
	// 多个按钮时最后一个按钮的背景Id
	private int lastPressedBg;
	// 只有一个按钮时的按钮背景Id
	private int onlyOnePressedBg;
	// 是否保持选中（点亮）状态
	private boolean alwaysSelect;
	// 是否显示顶部分隔线
	private boolean showTopDivider;
	// 是否显示底部分隔线
	private boolean showBottomDivider;
	/**
	 * Set on every measure. It is 0 before the first one, so no loop runs and childIndexAt finds
	 * nothing until then.
	 */
	private int childCount;
	private int visibleChildCount;
	/**
	 * Index of the last child that is VISIBLE with a nonzero measured size; onLayout uses it when
	 * exactly one such child exists.
	 */
	private int lastVisibleIndex;
	/**
	 * Reused by dispatchDraw so drawing does not allocate.
	 */
	private Rect tempRect = new Rect();
    /**
     * The layout's own background from the constructor. It is put back on every measure, because a
     * measure with no visible children clears it.
     */
    private android.graphics.drawable.Drawable originalBackground;
	private int dividerHeight;
	private int dividerWidth;
	/**
	 * Each child's own background, captured the first time it is styled, so that every layout pass
	 * builds its state list from it.
	 */
	private final WeakHashMap<View, Drawable> childBackgrounds = new WeakHashMap<View, Drawable>();

	public ButtonGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Styleable indexes: 3 is the divider; 2, 5, 4 and 6 are the pressed backgrounds for
		// first, middle, last and only; 7 is alwaysSelect; 1 is the top divider and 0 the bottom
		// one. A resource id of 0 means unset.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonGroupLayout);
		try {
			divider = typedArray.getDrawable(3);
			firstPressedBg = typedArray.getResourceId(2,0);
			middlePressedBg = typedArray.getResourceId(5,0);
			lastPressedBg = typedArray.getResourceId(4,0);
			onlyOnePressedBg = typedArray.getResourceId(6,0);
			alwaysSelect = typedArray.getBoolean(7,false);
			showTopDivider = typedArray.getBoolean(1,false);
			showBottomDivider = typedArray.getBoolean(0,false);

			originalBackground = getBackground();
		} finally {
			typedArray.recycle();
		}
		if(divider != null){
			// For a drawable with no intrinsic size these are 0. The dividerHeight > 0 and
			// dividerWidth > 0 checks in onMeasure then skip the resizing.
			dividerHeight = Math.max(0, divider.getIntrinsicHeight());
			dividerWidth = Math.max(0, divider.getIntrinsicWidth());
		}
	}

	/**
	 * 获取点击位置的View索引
	 * @param x
	 * @param y
	 * @return
	 */
	private int childIndexAt(float x, float y){
		// Child bounds are in this layout's coordinates, the same space as getX and getY in
		// onInterceptTouchEvent. The first child containing the point wins, and -1 means none
		// does.
		for(int i = 0;i< childCount;i++){
			View curHitView = getChildAt(i);
			Rect hitRect = new Rect(curHitView.getLeft(),curHitView.getTop(),curHitView.getRight(),curHitView.getBottom());
			if(hitRect.contains((int)x,(int)y)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * 设置点击AlwaysSelect时的选中状态
	 * @param index
	 */
	private void setSelectionChild(int index){
		// Selects only the child at index; -1 or an out-of-range index clears every child's
		// selection.
		for(int i = 0;i< childCount;i++){
			View curView = getChildAt(i);
			if(i == index){
				curView.setSelected(true);
			}else{
				curView.setSelected(false);
			}
		}
	}

    @Override
    protected void dispatchDraw(Canvas canvas) {
		Rect tempRect = this.tempRect;
		// The top divider is drawn only in vertical orientation, across the top dividerHeight
		// pixels.
		if(getOrientation() == LinearLayout.VERTICAL){
			if(showTopDivider && divider != null){
				tempRect.left = 0;
				tempRect.top = 0;
				tempRect.right = getRight();
				tempRect.bottom = dividerHeight;
				divider.setBounds(tempRect);
				divider.draw(canvas);
			}
		}

		// A child tagged middle gets a divider just below it (vertical) or to its right
		// (horizontal), in the gap onLayout opened by shifting the later children. Children tagged
		// last get no divider.
		for(int i = 0;i< childCount;i++){
			View child = getChildAt(i);
			int childLeft = child.getLeft();
			int childTop = child.getTop();
			int childRight = child.getRight();
			int childBot = child.getBottom();
			Integer tag = (Integer) child.getTag(R.id.list_width_layout_button_index);
			if(tag != null && BUTTON_POS_MIDDLE ==tag){
				if(divider != null){
					if(getOrientation() == LinearLayout.VERTICAL){
						tempRect.left = childLeft;
						tempRect.top = childBot;
						tempRect.right = childRight;
						tempRect.bottom = childBot + dividerHeight;
					}else{
						tempRect.left = childRight;
						tempRect.top = childTop;
						tempRect.right = childRight + dividerWidth;
						tempRect.bottom = childBot;
					}

					divider.setBounds(tempRect);
					divider.draw(canvas);
				}
			}
		}

		// In alwaysSelect mode the selection is re-applied on every draw; with no selection yet,
		// the first child is shown selected.
		if(alwaysSelect && childCount > 0){
			if(selectedIndex == -1){
				setSelectionChild(0);
			}else{
				setSelectionChild(selectedIndex);
			}
		}

        // Called after the dividers are drawn, so children paint over them wherever they overlap.
        super.dispatchDraw(canvas);
    }

	/**
	 * 获取第一个按钮按下时的背景Id
	 * @return
	 */
	public int getResIdFirstButtonPressedBg() {
		return firstPressedBg;
	}

	/**
	 * 获取最后一个按钮按下时的背景Id
	 * @return
	 */
	public int getResIdLastButtonPressedBg() {
		return lastPressedBg;
	}

	/**
	 * 获取中间按钮按下时的背景Id
	 * @return
	 */
	public int getResIdMiddleButtonPressedBg() {
		return middlePressedBg;
	}

	/**
	 * 获取只有一个按钮时按下的背景Id
	 * @return
	 */
	public int getResIdTheOnlyOneButtonPressedBg() {
		return onlyOnePressedBg;
	}

	/**
	 * 获取当前处于按下状态的按钮下标
	 * @return
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Returns false for every event, so the children still receive all touches; this method only
	 * observes them.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action){
			case MotionEvent.ACTION_DOWN:
				downIndex = childIndexAt(x, y);
				break;

			case MotionEvent.ACTION_UP:
				// A tap counts only when DOWN and UP land in the same child. For example, down in
				// child 1 and up in child 2 changes nothing.
				if(downIndex > -1){
					if(downIndex == childIndexAt(x, y)){
						selectedIndex = downIndex;
						//相同方法，改变背景
						setSelectionChild(selectedIndex);
					}
				}
				break;
		}

		return false;
	}

	@Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
		// A single visible child gets the only-one background and is tagged last, so dispatchDraw
		// puts no divider after it.
		if(visibleChildCount == 1){
			//only one
			View onlyOne = getChildAt(lastVisibleIndex);
			onlyOne.setBackgroundDrawable(createPressedDrawable(BUTTON_POS_THEONLYONE,originalBackgroundOf(onlyOne)));
			onlyOne.setTag(R.id.list_width_layout_button_index,BUTTON_POS_LAST);
			onlyOne.layout(onlyOne.getLeft(),onlyOne.getTop(),onlyOne.getRight(),onlyOne.getBottom());
		}else if(childCount > 1){//大于1则处理多个显示问题

			// Each child that is not GONE and has a nonzero measured size first gets the middle
			// background and tag. The first and last of them are restyled after the loop, and if
			// both are the same child, the last style wins.
			int firstButtonIndex = -1;
			int lastButtonIndex = -1;
			int realChildIndex = -1;
			for(int i = 0;i< childCount;i++){
				View curView = getChildAt(i);
				if(curView != null && curView.getVisibility() != View.GONE && curView.getMeasuredWidth() > 0 && curView.getMeasuredHeight() > 0){
					if(firstButtonIndex < 0){
						firstButtonIndex = i;
					}
					if(i > lastButtonIndex){
						lastButtonIndex = i;
					}

					curView.setBackgroundDrawable(createPressedDrawable(BUTTON_POS_MIDDLE,originalBackgroundOf(curView)));
					curView.setTag(R.id.list_width_layout_button_index, BUTTON_POS_MIDDLE);

					// realChildIndex counts these children from 0, so the k-th one is shifted by k
					// divider sizes. Skipped children reuse the shift of the previous counted one.
					++realChildIndex;
				}else{
					curView.setTag(R.id.list_width_layout_button_index, BUTTON_POS_LAST);
				}

				// Example, vertical, without padding or margins, with a 2 px divider and three 100
				// px children. onMeasure makes them 100, 98 and 98, and super.onLayout places them
				// at 0, 100 and 198. Shifts of 0, 2 and 4 then move them to 0, 102 and 202,
				// leaving 2 px gaps at 100 and 200.
				int curViewLeft = curView.getLeft();
				int curViewTop = curView.getTop();
				int curViewRight = curView.getRight();
				int curViewBottom = curView.getBottom();
				if(getOrientation() == LinearLayout.VERTICAL){
					// With a top divider, every child is shifted by one extra dividerHeight so the
					// top strip stays free.
					if(showTopDivider){
						final int offset = realChildIndex * dividerHeight;
						curView.layout(curViewLeft,curViewTop + dividerHeight + offset,curViewRight,curViewBottom + dividerHeight + offset);
					}else if(showBottomDivider){
						curView.layout(curViewLeft,curViewTop + realChildIndex * dividerHeight,curViewRight,curViewBottom + realChildIndex * dividerHeight);
					}else{
						curView.layout(curViewLeft, curViewTop + realChildIndex * dividerHeight, curViewRight, curViewBottom + realChildIndex * dividerHeight);
					}
				}else{
					curView.layout(curViewLeft + realChildIndex * dividerWidth, curViewTop, curViewRight + realChildIndex * dividerWidth, curViewBottom);
				}
			}

			if(firstButtonIndex > -1){
				View firstButton = getChildAt(firstButtonIndex);
				firstButton.setBackgroundDrawable(createPressedDrawable(BUTTON_POS_FIRST,originalBackgroundOf(firstButton)));
			}

			if(lastButtonIndex > -1){
				View lastButton = getChildAt(lastButtonIndex);
				lastButton.setBackgroundDrawable(createPressedDrawable(BUTTON_POS_LAST,originalBackgroundOf(lastButton)));
				// 如果最后一个可见按钮已经设置了底部分隔线就不要在居中绘制分隔线了
				if(!showBottomDivider){
					lastButton.setTag(R.id.list_width_layout_button_index,BUTTON_POS_LAST);
				}
			}
		}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Only VISIBLE children with a nonzero measured size count here, while onLayout also
		// counts INVISIBLE ones.
		visibleChildCount = 0;
		lastVisibleIndex = 0;
		childCount = getChildCount();
		for(int i = 0;i< childCount;i++){
			View childView = getChildAt(i);
			if(childView.getVisibility() == View.VISIBLE && childView.getMeasuredWidth() > 0 && childView.getMeasuredHeight() > 0){
				++visibleChildCount;
				lastVisibleIndex = i;
			}
		}

		setBackgroundDrawable(originalBackground);

		//如果为一个按钮
		if(visibleChildCount == 1){
		}else if(visibleChildCount == 0){//无可见按钮 清空背景
			setBackgroundDrawable(null);
		}
		else if(childCount > 1){//大于1则处理多个显示问题
			final int measuredHeight = getMeasuredHeight();
			final int measuredWidth = getMeasuredWidth();
			if(getOrientation() == LinearLayout.VERTICAL){
				//竖向布局 只能还原高度，因为横向占满
				if(measuredWidth > 0 && measuredHeight > 0 && childCount > 1 && dividerHeight > 0){

					// The first visible child keeps its full height unless a top or bottom divider
					// is shown; every later visible child loses dividerHeight. So n visible
					// children free n-1 or n divider heights, which is the room onLayout's shifts
					// use. With only a bottom divider, the extra strip ends up below the last
					// child.
					int showButtonLastIndex = -1;
					for(int i = 0;i< childCount;i++){
						View curView = getChildAt(i);
						if(curView.getVisibility() == View.VISIBLE){
							if(showButtonLastIndex == -1){
								if(showTopDivider || showBottomDivider){
									showButtonLastIndex = i;
								}else{
									showButtonLastIndex = i;
									continue;
								}
							}

							int curWidth = curView.getMeasuredWidth();
							int curHeight = curView.getMeasuredHeight();
							int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(curWidth, MeasureSpec.EXACTLY);
							int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(curHeight - dividerHeight, MeasureSpec.EXACTLY);
							curView.measure(widthMeasureSpecNew,heightMeasureSpecNew);
						}
					}
				}
			}else{
				if(measuredWidth > 0 && measuredHeight > 0 && childCount > 1 && dividerWidth > 0){
					// The total divider width is spread over all children, hidden ones included,
					// using integer division. A 3 px divider across 4 children gives 9/4 = 2 px
					// taken from each, and the remaining 1 px is taken from the first child.
					final int dividerWidthMulti = (dividerWidth * (childCount - 1)) / childCount;
					final int dividerWidthRest = (dividerWidth * (childCount - 1)) % childCount;
					for(int i = 0;i< childCount;i++){
						View curView = getChildAt(i);
						int curWidth = curView.getMeasuredWidth();
						int curHeight = curView.getMeasuredHeight();
						int widthMeasureSpecNew = MeasureSpec.makeMeasureSpec(curWidth - dividerWidthMulti - (i < dividerWidthRest ? 1 : 0), MeasureSpec.EXACTLY);
						int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(curHeight, MeasureSpec.EXACTLY);
						curView.measure(widthMeasureSpecNew,heightMeasureSpecNew);
					}
				}
			}
		}
    }

	/**
	 * 设置第一个按钮按下时的背景Id
	 */
	public void setResIdFirstButtonPressedBg(int curIndex) {
		// Only stored. onLayout rebuilds every child's background on each pass, so the new id
		// takes effect at the next layout.
		firstPressedBg = curIndex;
	}

	/**
	 * 设置最后一个按钮按下时的背景Id
	 */
	public void setResIdLastButtonPressedBg(int curIndex) {
		lastPressedBg = curIndex;
	}

	/**
	 * 设置中间按钮按下时的背景Id
	 */
	public void setResIdMiddleButtonPressedBg(int curIndex) {
		middlePressedBg = curIndex;
	}

	/**
	 * 设置只有一个按钮时按下的背景Id
	 */
	public void setResIdTheOnlyOneButtonPressedBg(int curIndex) {
		onlyOnePressedBg = curIndex;
	}

	/**
	 * 设置当前处于按下状态的按钮下标
	 */
	public void setSelectedIndex(int curIndex) {
		// Only stored, and no redraw is requested. Children show it at the next draw when
		// alwaysSelect is on; otherwise it is not pushed to them here.
		selectedIndex = curIndex;
	}

	/**
	 * Position codes stored as child tags under list_width_layout_button_index and passed to
	 * createPressedDrawable. Only BUTTON_POS_MIDDLE makes dispatchDraw draw a divider.
	 */
	private static final int BUTTON_POS_FIRST = 1;
	private static final int BUTTON_POS_MIDDLE = 2;
	private static final int BUTTON_POS_LAST = 3;
	private static final int BUTTON_POS_THEONLYONE = 4;

	/**
	 * 构造用于设置按钮背景的状态图片
	 *
	 * @param buttonPosType
	 *            按钮类型(首、中、尾)
	 * @param defaultStateDrawable
	 *            默认状态图片（除已按下（点击时）状态外其它状态的图片）
	 * @return
	 */
	private Drawable createPressedDrawable(int buttonPosType,Drawable defaultStateDrawable) {
		// A StateListDrawable picks the first matching entry, and an empty state set matches any
		// state, so the fallback must be added last. If the position's resource id is 0, no state
		// is added and the returned drawable shows nothing.
		StateListDrawable btnBackgroud = new StateListDrawable();

		switch (buttonPosType){
			case BUTTON_POS_FIRST:
				if(firstPressedBg != 0){
					if(alwaysSelect){
						btnBackgroud.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(firstPressedBg));
					}else{
						btnBackgroud.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(firstPressedBg));
					}

					if(defaultStateDrawable != null){
						btnBackgroud.addState(new int[]{}, defaultStateDrawable);
					}else{
						btnBackgroud.addState(new int[]{}, getResources().getDrawable(R.drawable.appbg_list_item_selector));
					}
				}
				break;

			case BUTTON_POS_LAST:
				if(lastPressedBg != 0){
					if(alwaysSelect){
						btnBackgroud.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(lastPressedBg));
					}else{
						btnBackgroud.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(lastPressedBg));
					}

					if(defaultStateDrawable != null){
						btnBackgroud.addState(new int[]{}, defaultStateDrawable);
					}else{
						btnBackgroud.addState(new int[]{}, getResources().getDrawable(R.drawable.appbg_list_item_selector));
					}
				}
				break;

			case BUTTON_POS_MIDDLE:
				if(middlePressedBg != 0){
					if(alwaysSelect){
						btnBackgroud.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(middlePressedBg));
					}else{
						btnBackgroud.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(middlePressedBg));
					}

					if(defaultStateDrawable != null){
						btnBackgroud.addState(new int[]{}, defaultStateDrawable);
					}else{
						btnBackgroud.addState(new int[]{}, getResources().getDrawable(R.drawable.appbg_list_item_selector));
					}
				}
				break;

			// The only-one case uses the pressed state even when alwaysSelect is set.
			case BUTTON_POS_THEONLYONE:
				if(onlyOnePressedBg != 0){
					btnBackgroud.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(onlyOnePressedBg));
					if(defaultStateDrawable != null){
						btnBackgroud.addState(new int[] { },defaultStateDrawable);
					}else{
						btnBackgroud.addState(new int[] { }, getResources().getDrawable(R.drawable.appbg_list_item_selector));
					}
				}
				break;
		}

		return btnBackgroud;
	}

	/**
	 * Caching the first background seen keeps later passes wrapping the child's own background,
	 * not the StateListDrawable a previous pass set. A child with no background is cached as null
	 * and gets appbg_list_item_selector as its fallback.
	 */
	private Drawable originalBackgroundOf(View child) {
		if(!childBackgrounds.containsKey(child)){
			childBackgrounds.put(child, child.getBackground());
		}
		return childBackgrounds.get(child);
	}

}

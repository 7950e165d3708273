/*
 * Draws a horizontal tab bar whose items split the screen width evenly, marking the selected one
 * with a highlight text colour and an underline image inside the item. onFinishInflate inflates
 * the layout and binds the item container and the shared indicator, so setDisplayInfo only works
 * after inflation. When another item is tapped, the listener is told first, then all colours are
 * reset and the tapped item is highlighted. The shared indicator then slides from the old item's
 * offset to the new one; when it stops, the item's own underline appears and the shared one is
 * hidden. currentIndex carries the selection through these steps.
 */
package com.selvavik.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.List;
import com.selvavik.hltmc.R;

public class AniSwitchMenu extends LinearLayout {

	private LinearLayout itemContainer;
	private ImageView indicator;

	private int currentIndex = 0;
	private int screenWidth = 0;
	private int itemWidth = 0;
	private int itemWidthHalf = 0;
	private int indicatorWidthHalf = 0;
	private int itemCount = 0;
	private Context context;

	private OnSelectClickListener selectListener;
	
	/**
	 * Clears only the tab items; the inflated container and shared indicator stay, so
	 * setDisplayInfo can add fresh tabs.
	 */
	@Override
	public void removeAllViews() {
		itemContainer.removeAllViews();
	}
	
	/**
	 * The context must be an Activity for this cast; the display width read here is fixed for all
	 * later item sizes.
	 */
	public AniSwitchMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.screenWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		((Activity) getContext()).getLayoutInflater().inflate(R.layout.adj_ani_switch_menu, this);
		bindViews();
	}

	/**
	 * Each item width is the screen width divided by the item count, using integer division. For
	 * example, 1080 px and 4 items give 270, with a half of 135, an indicator 180 wide and an
	 * indicator half of 90. An empty list throws ArithmeticException on the division. New items
	 * are appended to any already present.
	 */
	public void setDisplayInfo(List<KeyValuePair> menuInfo) {
		this.itemCount = menuInfo.size();

		this.itemWidth = screenWidth / itemCount;
		this.itemWidthHalf = itemWidth / 2;
		this.indicator.getLayoutParams().width = itemWidth * 2 / 3;
		this.indicator.getLayoutParams().height = DensityUtils.dip2px(getContext(), 2);
		this.indicatorWidthHalf = indicator.getLayoutParams().width / 2;
		LoggerTool.v("pw", "ItemWidth_half:" + itemWidthHalf);
		LoggerTool.v("pw", "ImgWidth_half:" + indicatorWidthHalf);

		for (int i = 0; i < menuInfo.size(); i++) {
			String text = menuInfo.get(i).getKey();
			View v = createItemView(text, i);
			itemContainer.addView(v);
		}

		resetItemColors();
		// A stored index beyond the new item count falls back to the first item, and the listener
		// is then told of the selection even without a tap.
		if (currentIndex >= itemCount) {
			currentIndex = 0;
		}
		setIndicate(currentIndex);

		if (this.selectListener != null) {
			this.selectListener.onSelect(currentIndex);
		}
	}

	/**
	 * Highlights the item at position without resetting the others; its underline shows only when
	 * there are two or more items. A position out of range changes nothing, including
	 * currentIndex.
	 */
	public void setIndicate(int position) {
		if (itemContainer.getChildCount() > 0) {
			for (int i = 0; i < itemContainer.getChildCount(); i++) {
				if (position == i) {
					LinearLayout item = (LinearLayout) itemContainer.getChildAt(i);
					TextView text = (TextView) ((RelativeLayout) item.getChildAt(0)).getChildAt(0);
					ImageView img = (ImageView) ((RelativeLayout) item.getChildAt(0)).getChildAt(1);

					text.setTextColor(getContext().getResources().getColor(R.color.adj_ani_switch_menu_selected_text));
					if (itemContainer.getChildCount() > 1) {
						img.setVisibility(View.VISIBLE);
					} else {
						img.setVisibility(View.INVISIBLE);
					}

					this.currentIndex = position;
					break;
				}
			}
		}
	}
	
	/**
	 * Runs the same steps as setIndicate: highlights position, shows its underline when more than
	 * one item exists, and records it in currentIndex.
	 */
	public void setIndicate_me(int position) {
		if (itemContainer.getChildCount() > 0) {
			for (int i = 0; i < itemContainer.getChildCount(); i++) {
				if (position == i) {
					LinearLayout item = (LinearLayout) itemContainer.getChildAt(i);
					TextView text = (TextView) ((RelativeLayout) item.getChildAt(0)).getChildAt(0);
					ImageView img = (ImageView) ((RelativeLayout) item.getChildAt(0)).getChildAt(1);

					text.setTextColor(getContext().getResources().getColor(R.color.adj_ani_switch_menu_selected_text));
					
					if (itemContainer.getChildCount() > 1) {
						img.setVisibility(View.VISIBLE);
					} else {
						img.setVisibility(View.INVISIBLE);
					}

					this.currentIndex = position;
					break;
				}
			}
		}
	}

	public void setOnSelectClickListener(OnSelectClickListener listener) {
		this.selectListener = listener;
	}

	private void bindViews() {
		this.itemContainer = (LinearLayout) this.findViewById(R.id.adj_ani_switch_menu_item_container);
		this.indicator = (ImageView) this.findViewById(R.id.adj_ani_switch_menu_indicator);
	}

	/**
	 * Zero width with weight 1 makes all items share the row equally; the click handler reads back
	 * the position stored as the tag.
	 */
	private View createItemView(String text, int position) {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
		param.weight = 1;
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(param);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setTag(position);
		container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				// Taps on the current item, and any tap while no listener is set, are ignored.
				if (currentIndex != position && selectListener != null) {
					selectListener.onSelect(position);
					resetItemColors();

					LinearLayout item = (LinearLayout) v;
					TextView text = (TextView) ((RelativeLayout) item.getChildAt(0)).getChildAt(0);
					text.setTextColor(getContext().getResources().getColor(R.color.adj_ani_switch_menu_selected_text));

					ImageView img = (ImageView) ((RelativeLayout) item.getChildAt(0)).getChildAt(1);

					if (position > currentIndex) {
						// Each offset centres the indicator under an item: index * itemWidth +
						// (itemWidthHalf - indicatorWidthHalf). With 270, 135 and 90, moving from
						// item 0 to item 2 slides from 45 to 585.
						animateIndicator(currentIndex * itemWidth + (itemWidthHalf - indicatorWidthHalf), (position)
								* itemWidth + (itemWidthHalf - indicatorWidthHalf), img);
					} else {
						animateIndicator(currentIndex * itemWidth + (itemWidthHalf - indicatorWidthHalf), (position)
								* itemWidth + (itemWidthHalf - indicatorWidthHalf), img);
					}

					currentIndex = position;
				}
			}
		});

		// This local RelativeLayout is separate from the itemContainer field.
		RelativeLayout itemContainer = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.adj_ani_switch_menu_item, null);

		TextView textView = (TextView) itemContainer.getChildAt(0);
		textView.setText(text);

		ImageView indicator_item = (ImageView) itemContainer.findViewById(R.id.adj_ani_switch_menu_indicator_item);
		// The underline is sized from itemWidth, so setDisplayInfo sets itemWidth before creating
		// items.
		indicator_item.getLayoutParams().width = itemWidth * 2 / 3;
		indicator_item.getLayoutParams().height = DensityUtils.dip2px(getContext(), 2);

		container.addView(itemContainer);
		return container;
	}

	/**
	 * The shared indicator is visible only while it moves: it is shown at the start and hidden at
	 * the end, when the target item's own underline takes over.
	 */
	private void animateIndicator(int fromXDelta, int toXDelta, final ImageView img) {
		TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
		anim.setDuration(250);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				indicator.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				img.setVisibility(View.VISIBLE);
				indicator.setVisibility(View.GONE);
			}
		});
		indicator.startAnimation(anim);
	}

	/**
	 * Gives every item the normal text colour and hides its underline; callers highlight the
	 * chosen item afterwards.
	 */
	public void resetItemColors() {
		if (itemContainer.getChildCount() > 0) {
			for (int i = 0; i < itemContainer.getChildCount(); i++) {

				LinearLayout item = (LinearLayout) itemContainer.getChildAt(i);
				TextView text = (TextView) ((RelativeLayout) item.getChildAt(0)).getChildAt(0);

				ImageView img = (ImageView) ((RelativeLayout) item.getChildAt(0)).getChildAt(1);
				text.setTextColor(getContext().getResources().getColor(R.color.adj_ani_switch_menu_text));
				img.setVisibility(View.INVISIBLE);
			}
		}
	}

	public static interface OnSelectClickListener {
		void onSelect(int position);
	}

}

/*
 * Draws a horizontal row of rounded-rect page indicators, one per item, with the selected item in
 * its own colour and width, and sizes itself exactly to that row. bindRecyclerView ties it to a
 * RecyclerView. A horizontal layout manager's adapter-change hook and an AdapterObserver feed item
 * counts into setCount, and scroll events feed the first visible position into setSelectedIndex.
 * Appearance comes from the IndicatorView styleable, held in a Style object that both onMeasure
 * and onDraw read, so an attribute change must be followed by requestLayout and invalidate, as
 * setStyle does.
 */
package com.peltemex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.peltemex.common.tool.ViewUtil;

@SuppressWarnings("WeakerAccess")
public class IndicatorView extends View {

	/**
	 * One anti-aliased paint whose colour is switched per item inside onDraw.
	 */
	private Paint paint;
	/**
	 * Reused across frames and loop iterations; its left edge advances by each item's width plus
	 * spacing.
	 */
	private RectF itemRect = new RectF();
	/**
	 * Holds geometry, colours and the item count, so setCount, onMeasure and onDraw all read the
	 * same count.
	 */
	private Style style;
	/**
	 * Starts at 0 and is never range-checked; an index outside 0..itemCount-1 leaves every item in
	 * the normal colour.
	 */
	private int selectedIndex;
	private OnIndexChangeListener indexChangeListener;
	/**
	 * Observer currently registered on the bound adapter, or null; kept so it can be unregistered
	 * when the adapter changes.
	 */
	private AdapterObserver adapterObserver;

	public IndicatorView(Context context) {
		this(context, null);
	}

	public IndicatorView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		paint = new Paint();
		paint.setAntiAlias(true);
		// Style reads the attributes and recycles the TypedArray itself.
		style = new Style(context.obtainStyledAttributes(attrs, R.styleable.IndicatorView));

		if (isInEditMode()) {
			setCount(style.itemCount);
		}
	}

	/**
	 * A null RecyclerView is ignored. The call replaces the RecyclerView's layout manager, so any
	 * manager set before is lost, and each call adds another scroll listener.
	 */
	public void bindRecyclerView(@Nullable RecyclerView recyclerView) {
		if (recyclerView == null) {
			return;
		}

		// Overriding onAdapterChanged makes later setAdapter calls move the observer from the old
		// adapter to the new one and reset the count; a null adapter sets the count to 0.
		final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
				super.onAdapterChanged(oldAdapter, newAdapter);
				if (adapterObserver != null) {
					adapterObserver.adapter.unregisterAdapterDataObserver(adapterObserver);
					adapterObserver = null;
				}
				if (newAdapter == null) {
					setCount(0);
					return;
				}
				setCount(newAdapter.getItemCount());
				adapterObserver = new AdapterObserver(newAdapter);
				newAdapter.registerAdapterDataObserver(adapterObserver);
			}
		};

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// findFirstVisibleItemPosition returns a negative NO_POSITION when nothing is laid
				// out, which the guard skips; the selection follows the leftmost visible item,
				// even one partly scrolled off.
				int childPosition = layoutManager.findFirstVisibleItemPosition();
				if(childPosition >=0) {
					setSelectedIndex(childPosition);
				}
			}
		});

		// onAdapterChanged fires only on later adapter changes, so an adapter that is already
		// attached is picked up here.
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if(adapter != null) {
			setCount(adapter.getItemCount());
			adapterObserver = new AdapterObserver(adapter);
			adapter.registerAdapterDataObserver(adapterObserver);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Visibility is re-evaluated on each draw: the view is shown only with at least two items
		// and a non-zero laid-out height.
		if (style.itemCount > 1 && getHeight() != 0) {
			ViewUtil.show(this);
		} else {
			ViewUtil.hide(this);
			return;
		}

		// Each item spans the full view height; the rect starts at x 0 and is advanced in the
		// loop.
		itemRect.left = 0;
		itemRect.right = 0;
		itemRect.top = 0;
		itemRect.bottom = getHeight();

		for (int i = 0; i < style.itemCount; i++) {
			boolean selected = selectedIndex == i;
			// Example: item width 8, selected width 16, space 4, three items, index 1 selected
			// gives rects 0–8, 12–28 and 32–40, ending exactly at getTotalWidth of 40.
			itemRect.right = itemRect.left + (selected ? style.getSelectedItemWidth() : style.getItemWidth());

			paint.setColor(selected ? style.selectedColor : style.normalColor);

			canvas.drawRoundRect(itemRect, style.itemRadius, style.itemRadius, paint);

			itemRect.left = itemRect.right + style.itemSpace;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width and height come only from Style; the parent's measure specs are not consulted.
		setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) style.getTotalWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) style.getDefaultItemHeight(), MeasureSpec.EXACTLY));
	}

	/**
	 * An unchanged count returns at once, so repeated observer callbacks with the same size do no
	 * work. A count of 0 or 1 calls hide and skips layout and redraw.
	 */
	public void setCount(int count) {
		if (style.itemCount == count) {
			return;
		}
		style.itemCount = count;

		if (count <= 1) {
			ViewUtil.hide(this);
			return;
		} else {
			ViewUtil.show(this);
		}
		requestLayout();
		invalidate();
	}

	public void setOnIndexChangeListener(OnIndexChangeListener indexChangeListener) {
		this.indexChangeListener = indexChangeListener;
	}

	/**
	 * The listener fires only on an actual change, after the redraw is requested, and receives the
	 * new index.
	 */
	public void setSelectedIndex(int selectedIndex) {
		if (this.selectedIndex != selectedIndex) {
			this.selectedIndex = selectedIndex;
			invalidate();
			if (indexChangeListener != null) {
				indexChangeListener.onIndexChanged(this.selectedIndex);
			}
		}
	}

	/**
	 * A style resource of 0 is ignored. Only attributes present in the style overwrite current
	 * values, so anything it omits keeps its earlier setting.
	 */
	public void setStyle(@StyleRes int styleRes) {
		if (styleRes == 0) {
			return;
		}

		style.applyAttributes(getContext().obtainStyledAttributes(styleRes, R.styleable.IndicatorView));

		requestLayout();
		invalidate();
	}

	/**
	 * Indicator geometry in pixels; a zero width or height means the value is derived from another
	 * one, which the getters resolve on each read.
	 */
	private static class Style {
		private float itemRadius;
		private float itemWidth;
		private float itemHeight;
		private float itemSpace;
		private float selectedItemWidth;
		/**
		 * -1 until a count is set through the attribute or setCount.
		 */
		private int itemCount = -1;
		private int normalColor = Color.WHITE;
		private int selectedColor = Color.BLACK;

		Style(TypedArray typedArray) {
			applyAttributes(typedArray);
		}

		public float getDefaultItemHeight() {
			return getItemHeight();
		}

		public float getItemHeight() {
			// Zero height falls back to the item width, giving square or circular items.
			return itemHeight == 0 ? getItemWidth() : itemHeight;
		}

		public float getItemWidth() {
			// Zero width falls back to the diameter, e.g. radius 3 with no width gives 6.
			return itemWidth == 0 ? itemRadius * 2 : itemWidth;
		}

		public float getSelectedItemWidth() {
			// Zero selected width makes the selected item as wide as the others.
			return selectedItemWidth == 0 ? getItemWidth() : selectedItemWidth;
		}

		public float getTotalWidth() {
			// The result is 0 whenever the item width, after the radius fallback, is under 1.
			if (getItemWidth() < 1) {
				return 0;
			}
			// One selected item plus itemCount-1 normal items, each normal item adding one
			// spacing; e.g. 16 + 2 × (8 + 4) = 40 for three items.
			return getSelectedItemWidth() + (this.itemCount - 1) * (this.getItemWidth() + itemSpace);
		}

		/**
		 * Each attribute is written only if present, so later calls layer over earlier ones. The
		 * array is recycled at the end and must not be used by the caller afterwards.
		 */
		void applyAttributes(TypedArray a) {
			if (a.hasValue(R.styleable.IndicatorView_iv_item_radius)) {
				itemRadius = a.getDimension(R.styleable.IndicatorView_iv_item_radius, 0);
			}
			if (a.hasValue(R.styleable.IndicatorView_iv_item_space)) {
				itemSpace = a.getDimension(R.styleable.IndicatorView_iv_item_space, 0);
			}
			if (a.hasValue(R.styleable.IndicatorView_iv_item_height)) {
				itemHeight = a.getDimension(R.styleable.IndicatorView_iv_item_height, 0);
			}
			if (a.hasValue(R.styleable.IndicatorView_iv_item_width)) {
				itemWidth = a.getDimension(R.styleable.IndicatorView_iv_item_width, 0);
			}
			if (a.hasValue(R.styleable.IndicatorView_iv_item_width_selected)) {
				selectedItemWidth = a.getDimension(R.styleable.IndicatorView_iv_item_width_selected, 0);
			}
			if (a.hasValue(R.styleable.IndicatorView_iv_normal_color)) {
				normalColor = a.getColor(R.styleable.IndicatorView_iv_normal_color, 0xffffffff);
			}
			if (a.hasValue(R.styleable.IndicatorView_iv_selected_color)) {
				selectedColor = a.getColor(R.styleable.IndicatorView_iv_selected_color, 0xff000000);
			}
			if (a.hasValue(R.styleable.IndicatorView_iv_item_count)) {
				itemCount = a.getColor(R.styleable.IndicatorView_iv_item_count, 0xffffffff);
			}

			a.recycle();
		}
	}

	public interface OnIndexChangeListener {
		void onIndexChanged(int index);
	}

	/**
	 * Recomputes the count from the adapter on every kind of change notification, whatever range
	 * was reported; setCount drops calls that leave the count unchanged.
	 */
	private class AdapterObserver extends RecyclerView.AdapterDataObserver {

		private RecyclerView.Adapter adapter;

		AdapterObserver(RecyclerView.Adapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onChanged() {
			super.onChanged();
			setCount(adapter.getItemCount());
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			super.onItemRangeInserted(positionStart, itemCount);
			setCount(adapter.getItemCount());
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			super.onItemRangeRemoved(positionStart, itemCount);
			setCount(adapter.getItemCount());
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			super.onItemRangeChanged(positionStart, itemCount);
			setCount(adapter.getItemCount());
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
			super.onItemRangeChanged(positionStart, itemCount, payload);
			setCount(adapter.getItemCount());
		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			super.onItemRangeMoved(fromPosition, toPosition, itemCount);
			setCount(adapter.getItemCount());
		}
	}
}

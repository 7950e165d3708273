/*
 * RecyclerView that lays calendar items out in a seven-column grid, with optional header and
 * footer items that span a full row. The CalendarMonth fields are reused as positions: year holds
 * the adapter position of the selected day, and month holds the position scrolled to first. A tap
 * moves the selected look from the old position to the new one, and once the item animator
 * finishes on the selected position the chosen-date listener is called. Scrolling reports the
 * first visible position and toggles the fixed week bar.
 */
package com.selvavik.control.calendarnew;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.hb.module.core.entity.general.SpecialDateInfo;
import com.selvavik.hltmc.R;

/**
 * 功能：日历控件
 */
public class CalendarView extends RecyclerView {
	private Context context;
	private CalendarAdapter adapter;
	private String headerText;
	private int headerResId;
	private int footerResId;
	private boolean hasHeader;
	private boolean hasFooter;
	private GridLayoutManager layoutManager;
	private CalendarMonth data;
	private CalendarDay selectedDay;
	private View fixedWeekBar;

	public CalendarView(Context context, @Nullable AttributeSet attrs){
		this(context, attrs, 0);
	}

	public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		this.context = context;
		layoutManager = new GridLayoutManager(context, 7);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs){
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
		int font, maxMonth;
		headerText = ta.getString(R.styleable.CalendarView_header_text);
		// Header and footer exist only when their layout attributes are given; -1 marks an absent
		// one.
		headerResId = ta.getResourceId(R.styleable.CalendarView_header_layout, -1);
		hasHeader = headerResId != -1;
		footerResId = ta.getResourceId(R.styleable.CalendarView_footer_layout, -1);
		hasFooter = footerResId != -1;
		font = ta.getInt(R.styleable.CalendarView_font, -1);
		maxMonth = ta.getInt(R.styleable.CalendarView_max_month, 13);
		ta.recycle();
		// Fires after the change animation of the item at data.year, the selected position, so the
		// listener runs once the new selection has been redrawn.
		setItemAnimator(new DefaultItemAnimator(){
			@Override
			public void onAnimationFinished(ViewHolder viewHolder){
				super.onAnimationFinished(viewHolder);
				if (selectedDay != null && viewHolder.getAdapterPosition() == data.year && chooseDateListener != null)
					chooseDateListener.onDateChosen(selectedDay);
			}
		});
	}

	/**
	 * 屏蔽外部添加的滚动监听
	 */
	@Override
	public final void addOnScrollListener(OnScrollListener listener){

	}

	private void setFixedWeekBarViewIsShow(int visibility){
		if (fixedWeekBar.getVisibility() != visibility){
			fixedWeekBar.setVisibility(visibility);
		}
	}

	int scrollOffset = 0;
	private OnFirstVisiblePositionListener firstVisibleListener;

	@Override
	public void onScrolled(int dx, int dy){
		super.onScrolled(dx, dy);
		scrollOffset += dy;
		int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
		if (firstVisibleListener != null){
			firstVisibleListener.onFirstVisiblePositionChanged(firstVisibleItemPosition);
		}
		if (fixedWeekBar != null){
			// The bar shows whenever position 0 is no longer the first visible item.
			if (firstVisibleItemPosition > 0){
				setFixedWeekBarViewIsShow(VISIBLE);
			} else {
				setFixedWeekBarViewIsShow(View.INVISIBLE);
			}
		}
	}

	private void setData(CalendarMonth data){
		this.data = data;
		if (hasFooter){
			// Each insert at index 0 shifts every day by one, so the stored positions move too:
			// with a header and a footer, a selection at 10 becomes 12 and a month position of 5
			// becomes 7. A month position of 0 stays 0, keeping the scroll at the top.
			this.data.days.add(0, new CalendarDay(2));
			this.data.year += 1;
			if (this.data.month != 0)
				this.data.month += 1;

		}
		if (hasHeader){
			// Inserted after the footer, so the header ends at position 0.
			this.data.days.add(0, new CalendarDay(1));
			this.data.year += 1;
			if (this.data.month != 0)
				this.data.month += 1;
		}
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// 非日期项占满一行
				return CalendarView.this.data.days.get(position).type < 4 ? 7 : 1;
			}
		});
		setLayoutManager(layoutManager);
		CalendarAdapter.OnItemClickListener itemClickListener = new CalendarAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(CalendarDay dateEntity, int position) {
				// year still holds the previous selection, which goes back to type 8 if marked or
				// 5 otherwise, while the tapped day becomes type 7; each notifyItemChanged rebinds
				// just that cell.
				int year = CalendarView.this.data.year;
				CalendarView.this.data.year = position;
				selectedDay = dateEntity;

				if (CalendarView.this.data.days.get(year).marked) {
					CalendarView.this.data.days.get(year).type = 8;
				} else {
					CalendarView.this.data.days.get(year).type = 5;
				}
				adapter.notifyItemChanged(year);

				CalendarView.this.data.days.get(position).type = 7;
				adapter.notifyItemChanged(position);
			}
		};
		adapter = new CalendarAdapter(context, this.data.days, itemClickListener);
		adapter.setHeaderText(headerResId, headerText);
		adapter.setItemLayout(footerResId);
		setAdapter(adapter);
		scrollToPosition(this.data.month);//scroll to this month
	}

	private OnChooseDateListener chooseDateListener;

	public void setOnChooseDateListener(OnChooseDateListener chooseDateListener){
		this.chooseDateListener = chooseDateListener;
	}

	public void setSpecialDateInfo(@NonNull SpecialDateInfo info) {
	}

	public void setOnFirstVisibleItemPositionChangeListener(OnFirstVisiblePositionListener listener){
		this.firstVisibleListener = listener;
	}

	public interface OnChooseDateListener {
		void onDateChosen(CalendarDay selectedDay);
	}

	public interface OnFirstVisiblePositionListener{
		void onFirstVisiblePositionChanged(int position);
	}
}

/*
 * A LinearLayout that, when built from XML, inflates the edit-info price layout into itself. Once
 * inflation finishes, it looks up its header, ADT and CHD views.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selvavik.hltmc.R;

public class TicketOrder_Price_List extends LinearLayout {

	/**
	 * This is the only constructor, and it takes an AttributeSet, so the view is built from a
	 * layout.
	 */
	public TicketOrder_Price_List(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}
	
	private void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become direct children of this view.
		inflater.inflate(R.layout.layout_ticket_order_edit_info_price, this,
				true);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		LinearLayout headContainer = (LinearLayout) findViewById(R.id.head_container);
		LinearLayout adtContainer = (LinearLayout) findViewById(R.id.adt_container);
		LinearLayout adtPriceList = (LinearLayout) findViewById(R.id.adt_price_list);
		TextView adtCountText = (TextView) findViewById(R.id.adt_count_text);//adt人数
		LinearLayout chdContainer = (LinearLayout) findViewById(R.id.chd_container);
		LinearLayout chdPriceList = (LinearLayout) findViewById(R.id.chd_price_list);
		TextView chdCountText = (TextView) findViewById(R.id.chd_count_text);//chd人数

	}
}

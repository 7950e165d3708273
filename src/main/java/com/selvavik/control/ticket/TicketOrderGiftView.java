/*
 * Vertical LinearLayout that holds a list of usable gifts; the list starts empty, and the shown
 * methods do not add to it.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selvavik.httpdata.ticket.TicketOrderInfo.GiftsBean;

import java.util.ArrayList;
import java.util.List;

public class TicketOrderGiftView extends LinearLayout {

	private List<GiftsBean> usableGifts = new ArrayList<>();

	public TicketOrderGiftView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext());
		setOrientation(VERTICAL);
	}

	/**
	 * Returns the live internal list, not a copy, so callers see and share its contents.
	 */
	public List<GiftsBean> getUsableGifts() {
		return usableGifts;
	}

	public void setGiftInfo(List<GiftsBean> giftsInfo) {
	}
}

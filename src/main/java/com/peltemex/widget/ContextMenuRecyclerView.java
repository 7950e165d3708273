package com.peltemex.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class ContextMenuRecyclerView extends RecyclerView
{
	private AdapterView.AdapterContextMenuInfo menuInfo;

	public ContextMenuRecyclerView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ContextMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Records the adapter position and item id of the child before its
	 * context menu is requested.
	 * 
	 * @return Whether a context menu was shown.
	 */
	@Override
	public boolean showContextMenuForChild(View originalView)
	{
		// The position is read here, before the menu is shown, because the long-pressed child may
		// be rebound later; it can be NO_POSITION for a child that is being removed.
		final int longPressPosition = getChildAdapterPosition(originalView);
		final long longPressId = getChildItemId(originalView);
		// Replaced on every request, so only the latest long-pressed child is kept.
		menuInfo = new AdapterView.AdapterContextMenuInfo(originalView, longPressPosition, longPressId);
		return super.showContextMenuForChild(originalView);
	}

	/**
	 * Returns the menu info of the child whose context menu was last requested.
	 * 
	 * @return Extra information about the item for which the context menu
	 *         should be shown.
	 */
	@Override
	public AdapterView.AdapterContextMenuInfo getContextMenuInfo()
	{
		// Null until a child has asked for a context menu.
		return menuInfo;
	}
}

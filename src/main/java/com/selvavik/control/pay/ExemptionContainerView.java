/*
 * Vertical container. The orientation is set after the super constructor handles attrs, so
 * children always stack top to bottom.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltemex.widget.layout.LinearLayoutControlWrapView;

public class ExemptionContainerView extends LinearLayoutControlWrapView
{
	public ExemptionContainerView(final Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initLayout();
	}

	private void initLayout()
	{
		setOrientation(LinearLayout.VERTICAL);
	}
}

/*
 * Displays a money amount as a value text followed by a unit text, both inflated from a layout;
 * the constructor applies the styled color and size to both, and setValue shows or hides the whole
 * view.
 */
package com.selvavik.hb.main.personal.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

public class MoneyView extends LinearLayoutControlWrapView{

	private TextView valueView;
	private TextView unitView;

	public MoneyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater.inflate(R.layout.widget_my_money_view, this);
		// Must follow the inflate call, since the child text views only exist once the layout has
		// been added.
		initViews();
		setGravity(Gravity.CENTER_VERTICAL);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MoneyView);

		try {
			//默认字体大小
			float fDefaultSize = 19;
			//单位与价格的字体距差
			float fDiffSize = 3;
			
			int unitColor = typedArray.getColor(R.styleable.MoneyView_mmv_textColor, context.getResources().getColor(R.color.default_orange));
			unitView.setTextColor(unitColor);
			valueView.setTextColor(unitColor);
			
			float textSize = typedArray.getFloat(R.styleable.MoneyView_mmv_textSize, fDefaultSize);
			valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			// The unit is drawn 3dp smaller than the value, so the default size gives 19dp for the
			// value and 16dp for the unit.
			unitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize - fDiffSize);
			
		} catch (Exception exception) {
		} finally {
			// In finally so the attributes are recycled even when reading them throws.
			typedArray.recycle();
		}
	}


	public void initViews() {
		unitView = (TextView) findViewById(R.id.txt_money_unit);
		valueView = (TextView) findViewById(R.id.txt_money_value);
	}

	public void setValue(String text) {
		if(!TextUtils.isEmpty(text)){
			valueView.setText(text);
			setVisibility(View.VISIBLE);
		}else{
			// Null or empty text hides the view without clearing the old value text.
			setVisibility(View.GONE);
		}
	}
}

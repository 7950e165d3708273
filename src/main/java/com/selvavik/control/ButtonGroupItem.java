/*
 * A card row widget. Both constructors inflate widget_card_small into this view and then look up
 * its parts. The attribute constructor configures those parts from the ButtonGroupItem styleable
 * by index. The public setters then show or hide each part depending on whether its input is empty
 * or false. Clicks and tags go to the inner click target view, not to the item itself, so a
 * listener set with setItemClickListener sees the tag passed to setTag.
 */
package com.selvavik.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;
import com.selvavik.hltmc.R;

/**
 * 按钮组的item
 */
public class ButtonGroupItem extends LinearLayoutControlWrapView {

	private TextView title;
	private ImageView icon;
	private TextViewFixTouch descTextView;
	private TextView tipText;
	private View line;
	private TextView rightLabel;
	private ImageView newBadge;
	private View iconContainer;
	private View clickTarget;
	private View arrow;

	public ButtonGroupItem(Context context) {
		super(context);

		inflater.inflate(R.layout.widget_card_small, this);

		initViews();
	}

	/**
	 * Must run after the layout is inflated, because each lookup searches this view's children;
	 * calling it earlier leaves the fields null.
	 */
	public void initViews() {

		icon = (ImageView) findViewById(R.id.iv_left);
		title = (TextView) findViewById(R.id.tv_title);
		descTextView = (TextViewFixTouch) findViewById(R.id.tv_desc);
		line = findViewById(R.id.v_line);
		rightLabel = (TextView) findViewById(R.id.tv_r_label);
		TextView extraLabel = (TextView) findViewById(2131297911);
		iconContainer = findViewById(R.id.lv_left);
		clickTarget = findViewById(R.id.clickTarget);
		newBadge = (ImageView) findViewById(R.id.lv_r1);
		tipText = (TextView) findViewById(R.id.tv_tips);
		arrow = findViewById(R.id.img_rightarrow);

	}

	public TextViewFixTouch getDescTextView() {
		return descTextView;
	}

	/**
	 * getIconImageView, getImgControl and getIv_icon all return the same icon view.
	 */
	public ImageView getIconImageView() {
		return icon;
	}
	
	public ImageView getImgControl() {
		return icon;
	}
	
	public ImageView getIv_icon() {
		return icon;
	}

	/**
	 * A null bitmap makes the icon INVISIBLE, so it still takes up its space, unlike the GONE used
	 * by the other setters.
	 */
	public void setIconImg(Bitmap bitmap) {
		if (bitmap != null) {
			icon.setVisibility(View.VISIBLE);
			icon.setImageBitmap(bitmap);
		}else{
			icon.setVisibility(View.INVISIBLE);
		}

	}

	public void setImgNew(boolean isNew) {
		if (isNew) {
			newBadge.setVisibility(View.VISIBLE);
		} else {
			newBadge.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置item点击事件
	 * 
	 */
	public void setItemClickListener(View.OnClickListener onClickListener) {
		// The listener receives the click target view, whose tag is the one set through setTag.
		clickTarget.setOnClickListener(onClickListener);
	}

	public void setRightLabel(String rLabel) {
		if (!TextUtils.isEmpty(rLabel)) {
			rightLabel.setVisibility(View.VISIBLE);
			rightLabel.setText(rLabel);
		}else{
			// 为空隐藏
            rightLabel.setVisibility(View.GONE);
		}

	}

	public void setSecondLineTitle(String secondLineTitle) {
		if (!TextUtils.isEmpty(secondLineTitle)) {
			descTextView.setVisibility(View.VISIBLE);
			descTextView.setTextViewHTML(secondLineTitle);
		} else {
			descTextView.setVisibility(View.GONE);
		}

	}

	public void setShowLine(boolean ShowLine) {
		if (ShowLine) {
			line.setVisibility(View.VISIBLE);
		} else {
			line.setVisibility(View.GONE);
		}
	}

	/**
	 * Overridden so the tag lands on the click target, the view handed to the click listener;
	 * getTag on the item itself does not return it.
	 */
	@Override
	public void setTag(Object obj) {
		clickTarget.setTag(obj);
	}

    public void setTipTxt(String tipTxt) {
        if(!TextUtils.isEmpty(tipTxt)){
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(tipTxt);
        }else{
        	tipText.setVisibility(View.GONE);
		}
    }

	/**
	 * Unlike the other setters, this one shows the title even for null or empty text.
	 */
	public void setTitle(String title) {
		this.title.setVisibility(View.VISIBLE);
		this.title.setText(title);
	}
	
	/**
	 * The size is applied in dp units, so the system font scale does not change it.
	 */
	public void setTitleSize(float sp) {
		this.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sp);
	}

	public ButtonGroupItem(Context context, AttributeSet attrs) {

		super(context, attrs);

		inflater.inflate(R.layout.widget_card_small, this);

		initViews();

		// Attributes are read by index into the ButtonGroupItem styleable. An exception stops the
		// remaining steps, but finally still recycles the array.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ButtonGroupItem);

		try {
			Drawable iconImgDrawable = typedArray.getDrawable(0);
			if (iconImgDrawable != null) {
				icon.setImageDrawable(iconImgDrawable);
				icon.setVisibility(View.VISIBLE);
			} else {
				// Without a drawable, both the icon and its container are hidden, so the row loses
				// the icon's space.
				iconContainer.setVisibility(View.GONE);
				icon.setVisibility(View.GONE);
			}

			// When the attribute is absent (-1), the layout's own scale type stays. Otherwise the
			// value indexes SCALE_TYPES, so 6 selects CENTER_CROP.
			int scaleType = typedArray.getInt(1, -1);
			if (scaleType >= 0) {
				icon.setScaleType(SCALE_TYPES[scaleType]);
			}

			String titleText = typedArray.getString(3);
			if (!TextUtils.isEmpty(titleText)) {
				title.setText(titleText);
			} else {
				title.setVisibility(View.GONE);
			}

			String descText = typedArray.getString(9);
			if (!TextUtils.isEmpty(descText)) {
				descTextView.setVisibility(View.VISIBLE);
				descTextView.setTextViewHTML(descText);
			} else {
				descTextView.setVisibility(View.GONE);
			}
			Boolean light = typedArray.getBoolean(7, true);
			if (light) {
				line.setVisibility(View.VISIBLE);
			} else {
				line.setVisibility(View.GONE);
			}
			// The visibility set here is replaced by the index 5 text check below, which shows the
			// label only when that text is non-empty.
			Boolean right1Vu = typedArray.getBoolean(8, false);
			if (right1Vu) {
				rightLabel.setVisibility(View.VISIBLE);
			} else {
				rightLabel.setVisibility(View.GONE);
			}

			@SuppressWarnings("deprecation")
			Drawable rightlablevg = typedArray.getDrawable(4);
			if (rightlablevg != null) {
				rightLabel.setBackgroundDrawable(rightlablevg);
			}

			// 右侧标签文字
			String btnSingleText = typedArray.getString(5);
			if (!TextUtils.isEmpty(btnSingleText)) {
				rightLabel.setVisibility(View.VISIBLE);
				rightLabel.setText(btnSingleText);
			}else{
				rightLabel.setVisibility(View.GONE);
			}

			// 更改title颜色
			int titleColor = typedArray.getColor(2, Color.BLACK);
			title.setTextColor(titleColor);

			// When turned off, the arrow is INVISIBLE rather than GONE, so it keeps its space.
			Boolean showpan = typedArray.getBoolean(6, true);
			if (showpan) {
				arrow.setVisibility(View.VISIBLE);
			} else {
				arrow.setVisibility(View.INVISIBLE);
			}
			
			// The default title size is 16, applied in dp as in setTitleSize.
			float tvTitleSize = typedArray.getFloat(10, 16f);
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tvTitleSize);

		} catch (Exception e) {

		} finally {
			typedArray.recycle();
		}
	}

    /**
     * The attribute's integer picks an entry by position, from 0 for MATRIX to 7 for
     * CENTER_INSIDE. A larger value throws ArrayIndexOutOfBoundsException inside the constructor's
     * try.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = { ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE };
}

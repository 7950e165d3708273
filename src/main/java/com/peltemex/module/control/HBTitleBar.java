/*
 * Title bar built from an inflated layout with back, close and title views and two FlatButton
 * options. The constructor reads XML attributes into fields first and then wires the views, so
 * initViews can apply the title, the option's icon and text, a style and a root background from
 * them. Chained setters return the bar and change the child views directly. applyStyle switches
 * the back icon, text colours and close icon between a light and a dark look. The back view
 * finishes the hosting Activity unless a BackInterceptor says no.
 */
package com.peltemex.module.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.R;

public class HBTitleBar extends LinearLayout
{
	/**
	 * Consulted on each back click; returning false keeps the Activity open.
	 */
	public interface BackInterceptor{
		boolean canGoBack();
	}
	private RelativeLayout titleContainer;
	private TextView backView;
	private FlatButton optionButton,leftOptionButton;
	private TextView titleView;
	private Context context;
	private String titleText,optionText;
	private Drawable optionIcon;
	private boolean optionTextHidden;
	private View lineView, closeView,rootView;
	private BackInterceptor backInterceptor;
	/**
	 * -1 means no style was given in XML; applyStyle overwrites it with the style it last applied.
	 */
	private int titleStyle=-1;
	/**
	 * Width in pixels that long titles are shrunk to; it is computed on the first long title and
	 * reused afterwards.
	 */
	private int titleWidth = -1;
	/**
	 * -999 means there was no titleBg attribute, so no root background is set.
	 */
	private int titleBackground=-999;

	public HBTitleBar(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
    public HBTitleBar setCloseBackground(@DrawableRes  int imageResource){
        closeView.setBackgroundResource(imageResource);
        return this;
    }

    public HBTitleBar setLeftOptionColor(@ColorInt int color)
    {
        leftOptionButton.setTextColor(color);
        return this;
    }

    public HBTitleBar setLeftOptionVisibility(int visibility) {
        leftOptionButton.setVisibility(visibility);
        return this;
    }


    /**
     * Same effect as setLeftOptionVisibility.
     */
    public HBTitleBar setLeftOptionState(int visibility) {
        leftOptionButton.setVisibility(visibility);
        return this;
    }
    public HBTitleBar setOptionRightIcon(@DrawableRes int optinRightIcon) {
        optionButton.setRightIcon(optinRightIcon);
        return this;
    }

    public int getLeftOptionVisibility(){
        return leftOptionButton.getVisibility();
    }
	public View getLineView() {
		return lineView;
	}


	public FlatButton getOptionButton() {
		return optionButton;
	}

	public int getOptionVisibility(){
		return optionButton.getVisibility();
	}

	public View getTitleContainerView(){
		return rootView;
	}

	public View getTitleView(){
		return titleView;
	}


	public HBTitleBar setOptionColor(@ColorInt int color)
	{
		optionButton.setTextColor(color);
		return this;
	}

	public HBTitleBar setOptionVisibility(int visibility) {
		optionButton.setVisibility(visibility);
		return this;
	}

	public HBTitleBar setTitleBackgroundColor(@ColorInt int color)
	{
		if (titleView != null)
		{
			titleView.setBackgroundColor(color);
		}
		return this;
	}

	public HBTitleBar setTitleWidth(int width)
	{
		applyStyle(width, -999,true);
		return this;
	}

	/**
	 * Takes a colour resource id and resolves it before passing it on to setRootBackgroundColor.
	 */
	public HBTitleBar setRootBackgroundRes(@ColorRes int color)
	{
		if (null!=rootView)
		{
			setRootBackgroundColor(getResources().getColor(color));
		}
		return this;
	}

	public HBTitleBar setRootBackgroundColor(@ColorInt int color)
	{
		if (null!=rootView)
		{
			rootView.setBackgroundColor(color);
		}
		return this;
	}

	/**
	 * The view goes in front of the inflated layout at index 0 and the default title row is
	 * hidden. A view that is already a child is ignored, so repeated calls add it only once.
	 */
	public void setCustomView(View view){
		if(indexOfChild(view)==-1)
		{
			addView(view, 0);
			ViewUtil.hide(rootView);
		}
	}

	public void setLineVisibility(int visibility) {
		lineView.setVisibility(visibility);
	}

	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		// Clicks on the bar go to the inflated root view, not to this LinearLayout itself.
		rootView.setOnClickListener(listener);
	}

	public void setOnTitleClickListener(OnClickListener listener)
	{
		titleView.setOnClickListener(listener);
	}

	public void setTitleAlpha(float alpha)
	{
		if (null!=titleView)
		{
			titleView.setAlpha(alpha);
		}
	}

	/**
	 * Takes a colour resource id; use setTitleColorInt for an already resolved colour.
	 */
	public void setTitleColor(@ColorRes int color)
	{
		if (null!=titleView)
		{
			titleView.setTextColor(getResources().getColor(color));
		}
	}

	public void setTitleColorInt(@ColorInt int color)
	{
		if (null!=titleView)
		{
			titleView.setTextColor(color);
		}
	}

	public void setTitleOnlongClickListenner(OnLongClickListener onlongClickListenner)
	{
		titleView.setOnLongClickListener(onlongClickListenner);
	}

	public HBTitleBar(Context context, AttributeSet attrs, int defStyle)
	{
		// defStyle is not passed to super; it is only used when reading attributes.
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.hl_title_bar_view, this);
		// Attributes must be read before initViews, which applies titleText, optionIcon,
		// optionText, titleStyle and titleBackground.
		readAttributes(attrs, defStyle);
		initViews();
	}

	private void readAttributes(AttributeSet attrs, int defStyle) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HBTitleBar, defStyle, 0);
		titleText = a.getString(R.styleable.HBTitleBar_titleText);
		optionIcon = a.getDrawable(R.styleable.HBTitleBar_optionIcon);
		optionText = a.getString(R.styleable.HBTitleBar_optionText);
		optionTextHidden = a.getBoolean(R.styleable.HBTitleBar_optionTextHidden, false);
		titleStyle = a.getInt(R.styleable.HBTitleBar_titleStyle, -1);
        titleBackground=a.getResourceId(R.styleable.HBTitleBar_titleBg, -999);
        a.recycle();
	}

	public HBTitleBar setTitle(String titleString)
	{
		// Setting a title always hides titleContainer.
		titleContainer.setVisibility(View.GONE);
		titleView.setText(titleString);
		//在title过长的时候，就将其字体缩小
		if(!TextUtils.isEmpty(titleString)){
			// Titles over 10 characters are shrunk when the context is an Activity. For example,
			// if dip2px returns 300 for 120 dp on a display 1080 px wide, titleWidth becomes 780
			// and is cached for later titles.
			if(titleString.length()>10&&context instanceof Activity){
				if(titleWidth<=0)
				{
					titleWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth()- DensityUtils.dip2px(context, 120.0f);
				}
				ViewUtil.shrinkTextToFit(titleView, titleWidth, 18, 13);
			}else{
				// Titles of 10 characters or fewer get a fixed 18 dip; an empty title keeps
				// whatever size it had.
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}
		return this;
	}
	
	private void initViews()
	{
		rootView = findViewById(R.id.root);
		TextView flagView = (TextView) findViewById(R.id.v_flag);
		titleView = (TextView) findViewById(R.id.title);
		backView = (TextView) findViewById(R.id.back);
        optionButton = (FlatButton) findViewById(R.id.btn_option);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        leftOptionButton = (FlatButton) findViewById(R.id.btn_option_temp);
        closeView=findViewById(R.id.btn_close);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the Activity when no interceptor is set or canGoBack returns true;
                // with any other Context the click does nothing.
                if ((context instanceof Activity || context instanceof FragmentActivity)
                        &&(backInterceptor==null||(backInterceptor!=null&&backInterceptor.canGoBack()))) {
                    ((Activity) context).finish();
                }
            }
        });
		if (!TextUtils.isEmpty(titleText))
		{
			setTitle(titleText);
		}
		PressFeedback.expandTouchArea(backView);
		PressFeedback.bindPressFeedback(backView);
		// optionTextHidden sets the starting state; the icon and text check below keeps the button
		// hidden when it is set.
		if (optionTextHidden)
		{
			optionButton.setVisibility(GONE);
		}
		else
		{
			optionButton.setVisibility(VISIBLE);
		}
		
		if (optionIcon != null || !TextUtils.isEmpty(optionText))
		{
			optionButton.setVisibility(optionTextHidden ? GONE : VISIBLE);
			if (optionIcon != null)
			{
				optionButton.setLeftIcon(optionIcon);
			}
			if (!TextUtils.isEmpty(optionText))
			{
				optionButton.setMiddleTxt(optionText);
			}
		}
		else
		{
			// INVISIBLE rather than GONE, so the option keeps its space in the bar even with
			// nothing to show.
			optionButton.setVisibility(View.INVISIBLE);
		}
		lineView=ViewUtil.findView(this, R.id.v_line);
		// reChange is true, so the style is applied even though titleStyle already holds the same
		// value.
		if(titleStyle!=-1){
			setTitleStyle(titleStyle,true);
		}
         if(titleBackground!=-999){
             setRootBackgroundRes(titleBackground);
         }
	}

    public HBTitleBar setOptionClickListener(OnClickListener onClickListener) {
        optionButton.setOnClickListener(onClickListener);
        return this;
    }

    public HBTitleBar setBackVisibility(int backVisibility) {
		if(backView!=null)
        backView.setVisibility(backVisibility);
        return this;
    }

	public HBTitleBar setOptionTextAndColor(@ColorInt int color,String optionText) {
		optionButton.setMiddleTxt(optionText);
		optionButton.setTextColor(color);
		return this;
	}

	public HBTitleBar setOptionText(String optionText) {
		optionButton.setMiddleTxt(optionText);
		return this;
	}

	public HBTitleBar setBackInterceptor(BackInterceptor backInterceptor) {
		this.backInterceptor = backInterceptor;
		return this;
	}

	/**
	 * Replaces the built-in back listener, so the Activity is no longer finished by this view and
	 * the BackInterceptor is no longer consulted.
	 */
	public HBTitleBar setBackClickListener(OnClickListener backClickListener) {
		backView.setOnClickListener(backClickListener);
		return this;
	}

	public HBTitleBar setBackIcon(@DrawableRes int backIcon) {
		if(backView!=null&&backView instanceof TextView)
		{
			backView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(backIcon),null,null,null);
		}
		return this;
	}

	public HBTitleBar applyStyle(int titleStyle,int background,boolean reChange){
		// Skips the work when the requested style is already current, unless reChange forces it.
		if(this.titleStyle==titleStyle&&reChange==false){
			return this;
		}
		this.titleStyle=titleStyle;
		switch (titleStyle){
			// Style 1 gives a white back icon, title and option texts.
			case 1:
				setBackIcon(R.drawable.hl_back_btn_white);
				setTitleColorInt(Color.WHITE);
				setCloseBackground(R.drawable.hl_delete_icon);
                setOptionColor(Color.WHITE);
                setLeftOptionColor(Color.WHITE);
				break;
			// Style 2 gives a black back icon, title and left option, the dark close icon, and the
			// right option in hl_title_right_button_color.
			case 2:
				setBackIcon(R.drawable.hl_back_btn_black);
				setTitleColorInt(Color.BLACK);
				setLeftOptionColor(Color.BLACK);
                setOptionColor(getResources().getColor(R.color.hl_title_right_button_color));
				setCloseBackground(R.drawable.hl_black_delete_icon);
				break;
			// Any other value, including -1, gives the white look but with the right option in
			// hl_title_right_button_color.
			default:
				setBackIcon(R.drawable.hl_back_btn_white);
				setTitleColorInt(Color.WHITE);
                setLeftOptionColor(Color.WHITE);
                setOptionColor(getResources().getColor(R.color.hl_title_right_button_color));
				setCloseBackground(R.drawable.hl_delete_icon);
				break;
		}
        // -999 keeps the current root background.
        if(background!=-999){
            setRootBackgroundRes(background);
        }
		return this;
	}

	public HBTitleBar setTitleStyle(int titleStyle,boolean reChange){
		return applyStyle(titleStyle,-999,reChange);
	}

}

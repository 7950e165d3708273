/*
 * A CompoundButton that draws a sliding on/off switch at its right edge, with a thumb that can be
 * dragged and optional labels on the track's two halves. The constructor reads styled attributes
 * into drawables, texts and sizes. onMeasure lazily builds a StaticLayout per label and sizes the
 * switch, and onLayout places the switch rectangle by vertical gravity. onDraw then paints track,
 * side labels, thumb and the on/off text. Touch handling moves mThumbPosition between 0 and
 * getThumbScrollRange() and commits on release, while setChecked snaps the thumb to either end.
 * All labels share one TextPaint, and all padding reads share one scratch Rect.
 */
package com.peltemex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;

import com.peltemex.module.tool.log.LoggerTool;

public class Switch extends CompoundButton
{
    /**
     * Merged into the drawable state in onCreateDrawableState while checked, so selector drawables
     * can show their checked variant.
     */
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    /**
     * Colors for the side labels; 0 means keep whatever color the shared text paint already has.
     */
    private int leftTextColor;
    private int rightTextColor;
    private Layout mTextOnLayout;
    private Layout mTextOffLayout;
    /**
     * Side-label layouts; null until onMeasure builds them, and reset to null by setLeftText or
     * setRightText so the next measure rebuilds them.
     */
    private Layout leftTextLayout;
    private Layout rightTextLayout;
    /**
     * 0 idle, 1 finger went down on the thumb, 2 dragging past the touch slop.
     */
    private int mTouchMode;
    /**
     * Last touch point; during a drag mTouchX advances only when the thumb actually moves.
     */
    private float mTouchX;
    private float mTouchY;
    /**
     * Thumb offset in pixels from the left end of the track, kept between 0 and
     * getThumbScrollRange(); 0 is off, the full range is on.
     */
    private float mThumbPosition;
    private int mSwitchWidth;
    private int mThumbHeight;
    /**
     * Width of the thumb content: the wider of the on/off texts plus mThumbTextPadding, set in
     * onMeasure.
     */
    private int maxTextWidth;
    /**
     * Despite the names, these four hold the whole switch rectangle computed in onLayout; onDraw
     * and hitThumb derive the thumb from them.
     */
    private int mThumbLeft;
    private int mThumbTop;
    private int mThumbRight;
    private int mThumbBottom;
    private Context context;
    /**
     * Switch height in pixels, 50 unless the style sets it; onMeasure uses it both as the switch
     * height and as the minimum measured height.
     */
    private int switchMinHeight = 0;
    private int thumbMargin = 0;
    /**
     * One tracker for the view's lifetime; every touch event is fed to it so a release can measure
     * fling speed.
     */
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    /**
     * Side labels are drawn only when their visibility equals VISIBLE; the setters do not
     * invalidate, so a change shows on the next draw.
     */
    private int leftTextVisibility = View.GONE;
    private int rightTextVisibility = View.GONE;
    /**
     * Scratch rect overwritten by every getPadding call; each method reads it right after filling
     * it.
     */
    private final Rect mTempRect = new Rect();
    /**
     * Shared paint for every label layout, so a color set before drawing one layout carries over
     * to the layouts drawn after it.
     */
    private TextPaint mTextPaint;
    private Drawable thumbDrawable;
    private Drawable trackDrawable;
    private CharSequence mTextOn;
    private CharSequence mTextOff;
    private CharSequence leftText;
    private CharSequence rightText;
    private int mThumbTextPadding;
    private int mSwitchMinWidth;
    private int mSwitchPadding;
    private ColorStateList mSwitchTextColor;
    /**
     * Scaled platform values read once in the constructor: slop in pixels, fling velocity in
     * pixels per second.
     */
    private int mTouchSlop;
    private int mMinFlingVelocity;

    public Switch(Context context)
    {
        this(context, null);
        this.context = context;
    }

    public Switch(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.f_switchStyle);
        this.context = context;
    }

    /**
     * The two shorter constructors chain here, the one-argument form through the two-argument
     * form, which supplies the f_switchStyle theme attribute as the default style.
     */
    public Switch(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        this.mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.mTextPaint.density = displayMetrics.density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Switch, defStyle, 0);
        this.thumbDrawable = array.getDrawable(R.styleable.Switch_f_thumb);
        this.trackDrawable = array.getDrawable(R.styleable.Switch_f_track);
        this.mTextOn = array.getText(R.styleable.Switch_f_textOn);
        this.mTextOff = array.getText(R.styleable.Switch_f_textOff);
        this.leftText = array.getText(R.styleable.Switch_f_left_text);
        this.rightText = array.getText(R.styleable.Switch_f_right_text);
        this.mThumbTextPadding = array.getDimensionPixelSize(R.styleable.Switch_f_thumbTextPadding, 0);
        this.mSwitchMinWidth = array.getDimensionPixelSize(R.styleable.Switch_f_switchMinWidth, 0);
        this.mSwitchPadding = array.getDimensionPixelSize(R.styleable.Switch_f_switchPadding, 0);
        this.switchMinHeight = array.getDimensionPixelSize(R.styleable.Switch_f_switchHeight, 50);
        this.thumbMargin = array.getDimensionPixelSize(R.styleable.Switch_f_switchThumbMargin, 0);
        // Without a switch-specific color, the button's own text colors are used.
        ColorStateList colorStateList = array.getColorStateList(R.styleable.Switch_f_switchTextColor);
        if (colorStateList != null)
            this.mSwitchTextColor = colorStateList;
        else
            this.mSwitchTextColor = getTextColors();
        int textSize = array.getDimensionPixelSize(R.styleable.Switch_f_switchTextSize, 0);
        // A size of 0 means the attribute is absent, and the paint keeps its default size.
        if ((textSize != 0) && (textSize != this.mTextPaint.getTextSize()))
        {
            this.mTextPaint.setTextSize(textSize);
            requestLayout();
        }
        LoggerTool.d("WidgetDebug", "mTextOn:" + this.mTextOn);
        LoggerTool.d("WidgetDebug", "mTextOff:" + this.mTextOff);
        LoggerTool.d("WidgetDebug", "mThumbTextPadding:" + this.mThumbTextPadding);
        LoggerTool.d("WidgetDebug", "mSwitchMinWidth:" + this.mSwitchMinWidth);
        LoggerTool.d("WidgetDebug", "mSwitchPadding:" + this.mSwitchPadding);
        int appearanceId = array.getResourceId(R.styleable.Switch_f_switchTextAppearance, 0);
        // Only typeface and textStyle are taken from the appearance resource.
        if (appearanceId != 0)
            setSwitchTextAppearance(context, appearanceId);
        array.recycle();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
        this.mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // setChecked here sets mThumbPosition while mSwitchWidth is still 0; onLayout recomputes
        // it once sizes are known.
        refreshDrawableState();
        setChecked(isChecked());
    }

    /**
     * Ends a drag. An UP on an enabled view commits a state chosen by fling direction or thumb
     * position, while a CANCEL, or any release while disabled, snaps the thumb back to the current
     * checked state.
     */
    private void handleTouchUp(MotionEvent event)
    {
        boolean newState = false;
        this.mTouchMode = 0;
        boolean commitChange = (event.getAction() == MotionEvent.ACTION_UP) && isEnabled();
        // The superclass gets a cancel instead of the real event, so it clears its pressed state
        // and does not also toggle the button with a click.
        cancelSuperTouch(event);
        if (commitChange)
        {
            // Units of 1000 give pixels per second, matching mMinFlingVelocity. Example: with a
            // minimum of 50, a velocity of -300 is a fling to off, while a velocity of 20 falls
            // back to the thumb position.
            this.mVelocityTracker.computeCurrentVelocity(1000);
            float xVelocity = this.mVelocityTracker.getXVelocity();
            if (Math.abs(xVelocity) > this.mMinFlingVelocity)
            {
                if (xVelocity > 0.0F)
                    newState = true;
            }
            else
            {
                newState = getTargetCheckedState();
            }
            setCheckedInternal(newState);
        }
        else
        {
            setCheckedInternal(isChecked());
        }
    }

    /**
     * True when the thumb is at or past the middle of its range. The half uses integer division,
     * so for a range of 61 the thumb must reach 30.
     */
    private boolean getTargetCheckedState()
    {
        return this.mThumbPosition >= getThumbScrollRange() / 2;
    }

    /**
     * Track width left once the thumb and the track's horizontal padding are removed; 0 without a
     * track. Example: min width 120, text width 40, thumb text padding 10 and padding 5 and 5 give
     * a 120 px switch, maxTextWidth 50 and a range of 60. Without a larger min width the range is
     * 0, because onMeasure's switch width then equals exactly the thumb plus the padding.
     */
    private int getThumbScrollRange()
    {
        if (this.trackDrawable == null)
            return 0;
        this.trackDrawable.getPadding(this.mTempRect);
        return this.mSwitchWidth - this.maxTextWidth - this.mTempRect.left - this.mTempRect.right;
    }

    /**
     * Stores the context, then reads typeface and textStyle, each -1 when absent, and hands them
     * to applyTextStyle.
     */
    public void setSwitchTextAppearance(Context context, int resId)
    {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        applyTextStyle(array.getInt(R.styleable.TextAppearance_typeface, -1), array.getInt(R.styleable.TextAppearance_textStyle, -1));
        array.recycle();
    }

    /**
     * Adds the on or off text to the event itself and returns false, without calling the
     * superclass population.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
    {
        LoggerTool.d("WidgetDebug", "dispatchPopulateAccessibilityEvent");
        populateAccessibilityText(event);
        return false;
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        int[] drawableState = getDrawableState();
        if (this.thumbDrawable != null)
            this.thumbDrawable.setState(drawableState);
        if (this.trackDrawable != null)
            this.trackDrawable.setState(drawableState);
        invalidate();
    }

    @Override
    public int getCompoundPaddingRight()
    {
        int padding = super.getCompoundPaddingRight() + this.mSwitchWidth;
        if (!TextUtils.isEmpty(getText()))
            padding += this.mSwitchPadding;
        return padding;
    }

    public CharSequence getTextOff()
    {
        return this.mTextOff;
    }

    public CharSequence getTextOn()
    {
        return this.mTextOn;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace)
    {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int thumbLeft = this.mThumbLeft;
        int thumbTop = this.mThumbTop;
        int thumbRight = this.mThumbRight;
        int thumbBottom = this.mThumbBottom;
        this.trackDrawable.setBounds(thumbLeft, thumbTop, thumbRight, thumbBottom);
        this.trackDrawable.draw(canvas);
        this.trackDrawable.getPadding(this.mTempRect);
        int innerLeft = thumbLeft + this.mTempRect.left;
        int innerTop = this.mTempRect.top + thumbTop;
        int innerRight = thumbRight - this.mTempRect.right;
        int innerBottom = thumbBottom - this.mTempRect.bottom;
        // Clips to the track's inner horizontal span. The clip is set outside any save/restore
        // pair, so it also limits the thumb drawn below.
        canvas.clipRect(innerLeft, thumbTop, innerRight, thumbBottom);
        if (this.leftTextVisibility == View.VISIBLE)
        {
            canvas.save();
            // Centers the left label at the switch center minus half of maxTextWidth, shifted
            // right by thumbMargin. Example: switch from 0 to 120, maxTextWidth 50, a 20 px label
            // and margin 0 give (120-50)/2 - 10 = 25, so the label spans 25 to 45 around x 35.
            canvas.translate((thumbLeft + thumbRight - this.maxTextWidth) / 2 - this.leftTextLayout.getWidth() / 2 + this.thumbMargin, (innerTop + innerBottom) / 2 - this.leftTextLayout.getHeight() / 2);
            // A color of 0 keeps the paint's current color, which may come from an earlier draw.
            if (this.leftTextColor != 0)
                this.mTextPaint.setColor(this.leftTextColor);
            this.leftTextLayout.draw(canvas);
            canvas.restore();
        }
        if (this.rightTextVisibility == View.VISIBLE)
        {
            canvas.save();
            // Mirrors the left label: it is centered at the switch center plus half of
            // maxTextWidth, shifted left by thumbMargin. With the same numbers, a 20 px label
            // spans 75 to 95.
            canvas.translate((thumbLeft + thumbRight - this.maxTextWidth) / 2 - this.rightTextLayout.getWidth() / 2 + this.maxTextWidth - this.thumbMargin, (innerTop + innerBottom) / 2 - this.rightTextLayout.getHeight() / 2);
            if (this.rightTextColor != 0)
                this.mTextPaint.setColor(this.rightTextColor);
            this.rightTextLayout.draw(canvas);
            canvas.restore();
        }
        canvas.save();
        // mTempRect now holds the thumb's padding, replacing the track padding already folded into
        // the inner edges.
        this.thumbDrawable.getPadding(this.mTempRect);
        // Rounds the float position to the nearest pixel.
        int thumbOffset = (int) (this.mThumbPosition + 0.5F);
        // The thumb spans maxTextWidth plus its own padding, starting at the track's inner left
        // edge plus the offset; thumbMargin then shrinks it on all four sides.
        int thumbBoundsLeft = innerLeft - this.mTempRect.left + thumbOffset;
        int thumbBoundsRight = innerLeft + thumbOffset + this.maxTextWidth + this.mTempRect.right;
        this.thumbDrawable.setBounds(thumbBoundsLeft + this.thumbMargin, thumbTop + this.thumbMargin, thumbBoundsRight - this.thumbMargin, thumbBottom - this.thumbMargin);
        this.thumbDrawable.draw(canvas);
        // When a switch text color is set, it replaces any side-label color left in the paint,
        // picked for the current drawable state.
        if (this.mSwitchTextColor != null)
            this.mTextPaint.setColor(this.mSwitchTextColor.getColorForState(getDrawableState(), this.mSwitchTextColor.getDefaultColor()));
        this.mTextPaint.drawableState = getDrawableState();
        Layout layout;
        // Chooses the text by thumb position, not by isChecked(), so the label flips mid-drag once
        // the thumb passes halfway.
        if (getTargetCheckedState())
            layout = this.mTextOnLayout;
        else
            layout = this.mTextOffLayout;
        // Centers the text on the thumb bounds as they were before the margin shrink.
        canvas.translate((thumbBoundsLeft + thumbBoundsRight) / 2 - layout.getWidth() / 2, (innerTop + innerBottom) / 2 - layout.getHeight() / 2);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        this.mThumbPosition = isChecked() ? getThumbScrollRange() : 0.0F;
        int switchRight = getWidth() - getPaddingRight();
        int switchLeft = switchRight - this.mSwitchWidth;
        int switchTop;
        int switchBottom;
        // Any other vertical gravity aligns to the top padding.
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK)
        {
        case Gravity.CENTER_VERTICAL:
            // Centers within the padded height. Example: padding 0, height 100 and switch height
            // 50 give top 25 and bottom 75.
            switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 - this.mThumbHeight / 2;
            switchBottom = this.mThumbHeight + switchTop;
            break;
        case Gravity.BOTTOM:
            switchBottom = getHeight() - getPaddingBottom();
            switchTop = switchBottom - this.mThumbHeight;
            break;
        default:
            switchTop = getPaddingTop();
            switchBottom = this.mThumbHeight + switchTop;
            break;
        }
        this.mThumbLeft = switchLeft;
        this.mThumbTop = switchTop;
        this.mThumbBottom = switchBottom;
        this.mThumbRight = switchRight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.mTextOnLayout == null)
            this.mTextOnLayout = makeLayout(this.mTextOn);
        if (this.mTextOffLayout == null)
            this.mTextOffLayout = makeLayout(this.mTextOff);
        if (this.leftTextLayout == null)
        {
            if (!TextUtils.isEmpty(this.leftText))
                this.leftTextLayout = makeLayout(this.leftText);
            else
                this.leftTextLayout = makeLayout("");
        }
        if (this.rightTextLayout == null)
        {
            if (!TextUtils.isEmpty(this.rightText))
                this.rightTextLayout = makeLayout(this.rightText);
            else
                this.rightTextLayout = makeLayout("");
        }
        // The same track padding later reduces the thumb range in getThumbScrollRange.
        this.trackDrawable.getPadding(this.mTempRect);
        int textWidth = Math.max(this.mTextOnLayout.getWidth(), this.mTextOffLayout.getWidth());
        int switchWidth = Math.max(this.mSwitchMinWidth, this.mThumbTextPadding + textWidth + this.mTempRect.left + this.mTempRect.right);
        int switchHeight = this.switchMinHeight;
        this.maxTextWidth = textWidth + this.mThumbTextPadding;
        // the clamped values are not used; the switch keeps its own size
        if (widthMode == Integer.MIN_VALUE)
            Math.min(widthSize, switchWidth);
        if (heightMode == Integer.MIN_VALUE)
            Math.min(heightSize, switchHeight);
        // Stored before super.onMeasure, because TextView's measuring calls
        // getCompoundPaddingRight, which adds this width.
        this.mSwitchWidth = switchWidth;
        this.mThumbHeight = switchHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is raised to fit the switch; the measured width is the superclass's,
        // which already counts the switch through compound padding.
        if (getMeasuredHeight() < switchHeight)
            setMeasuredDimension(getMeasuredWidth(), switchHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        this.mVelocityTracker.addMovement(event);
        int action = event.getActionMasked();
        LoggerTool.d("WidgetDebug", "MotionEvent : " + action);
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
        {
            LoggerTool.d("WidgetDebug", "MotionEvent.ACTION_DOWN");
            float downX = event.getX();
            float downY = event.getY();
            // A press off the thumb leaves mode 0, so later moves in that gesture never drag.
            if (isEnabled() && hitThumb(downX, downY))
            {
                LoggerTool.d("WidgetDebug", "Enable in widget rect");
                this.mTouchMode = 1;
                this.mTouchX = downX;
                this.mTouchY = downY;
            }
            break;
        }
        case MotionEvent.ACTION_MOVE:
            LoggerTool.d("WidgetDebug", "MotionEvent.ACTION_MOVE");
            switch (this.mTouchMode)
            {
            case 1:
            {
                LoggerTool.d("WidgetDebug", "TOUCH_MODE_DOWN:mTouchSlop = " + this.mTouchSlop);
                float moveX = event.getX();
                float moveY = event.getY();
                // Either axis past the slop starts a drag, even a mostly vertical one.
                if ((Math.abs(moveX - this.mTouchX) > this.mTouchSlop) || (Math.abs(moveY - this.mTouchY) > this.mTouchSlop))
                {
                    this.mTouchMode = 2;
                    // Stops ancestors from intercepting later events of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    this.mTouchX = moveX;
                    this.mTouchY = moveY;
                    // Returning here keeps this move from the superclass.
                    return true;
                }
                break;
            }
            case 2:
            {
                LoggerTool.d("WidgetDebug", "TOUCH_MODE_DRAGGING");
                float dragX = event.getX();
                float deltaX = dragX - this.mTouchX;
                // Clamps to the range from 0 to getThumbScrollRange(). mTouchX moves only when the
                // position changes, so motion past either end is not tracked: at the far right,
                // dragging 20 px further and then 10 px back leaves the thumb at the end.
                float newPosition = Math.max(0.0F, Math.min(this.mThumbPosition + deltaX, getThumbScrollRange()));
                if (newPosition != this.mThumbPosition)
                {
                    this.mThumbPosition = newPosition;
                    this.mTouchX = dragX;
                    invalidate();
                }
                return true;
            }
            default:
                break;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            LoggerTool.d("WidgetDebug", "MotionEvent.ACTION_UP|ACTION_CANCEL");
            if (this.mTouchMode == 2)
            {
                handleTouchUp(event);
                // The release is consumed here; handleTouchUp already sent the superclass a
                // cancel.
                return true;
            }
            // A release without a drag resets the mode and clears the tracker, then falls through
            // to the superclass.
            this.mTouchMode = 0;
            this.mVelocityTracker.clear();
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setChecked(boolean checked)
    {
        // Snaps the thumb to 0 or the full range without animation; drag releases also end here
        // through setCheckedInternal.
        super.setChecked(checked);
        this.mThumbPosition = checked ? getThumbScrollRange() : 0.0F;
        invalidate();
    }

    /**
     * Drops the cached layout and requests a layout, so onMeasure rebuilds it from the new text.
     */
    public void setLeftText(CharSequence leftText)
    {
        this.leftText = leftText;
        this.leftTextLayout = null;
        requestLayout();
    }

    public void setLeftTextColor(int color)
    {
        this.leftTextColor = color;
    }

    public void setLeftTextVisibility(int visibility)
    {
        this.leftTextVisibility = visibility;
    }

    public void setRightText(CharSequence rightText)
    {
        this.rightText = rightText;
        this.rightTextLayout = null;
        requestLayout();
    }

    public void setRightTextColor(int color)
    {
        this.rightTextColor = color;
    }

    public void setRightTextVisibility(int visibility)
    {
        this.rightTextVisibility = visibility;
    }

    public void setSwitchTextColor(ColorStateList colors)
    {
        this.mSwitchTextColor = colors;
    }

    public void setSwitchTrack(int resId)
    {
        this.trackDrawable = ContextCompat.getDrawable(this.context, resId);
        this.trackDrawable.setCallback(this);
        this.trackDrawable.setState(getDrawableState());
        requestLayout();
        invalidate();
    }

    public void setSwitchTypeface(Typeface typeface)
    {
        // Compares by reference, so an equal but distinct Typeface still triggers a new layout.
        if (this.mTextPaint.getTypeface() != typeface)
        {
            this.mTextPaint.setTypeface(typeface);
            requestLayout();
            invalidate();
        }
    }

    public void setTextOff(CharSequence textOff)
    {
        this.mTextOff = textOff;
        this.mTextOffLayout = null;
        requestLayout();
    }

    public void setTextOn(CharSequence textOn)
    {
        this.mTextOn = textOn;
        this.mTextOnLayout = null;
        requestLayout();
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable)
    {
        return super.verifyDrawable(drawable) || (drawable == this.thumbDrawable) || (drawable == this.trackDrawable);
    }

    private void applyTextStyle(int typefaceIndex, int style)
    {
        Typeface typeface = null;
        switch (typefaceIndex)
        {
        case 1:
            typeface = Typeface.SANS_SERIF;
            break;
        case 2:
            typeface = Typeface.SERIF;
            break;
        case 3:
            typeface = Typeface.MONOSPACE;
            break;
        default:
            break;
        }
        applyTypefaceStyle(typeface, style);
    }

    public void applyTypefaceStyle(Typeface typeface, int style)
    {
        if (style > 0)
        {
            Typeface styledTypeface;
            if (typeface == null)
                styledTypeface = Typeface.defaultFromStyle(style);
            else
                styledTypeface = Typeface.create(typeface, style);
            setSwitchTypeface(styledTypeface);
            int typefaceStyle = styledTypeface != null ? styledTypeface.getStyle() : 0;
            // emulate the styles the typeface itself cannot provide
            int missingStyle = ~typefaceStyle & style;
            this.mTextPaint.setFakeBoldText((missingStyle & Typeface.BOLD) != 0);
            this.mTextPaint.setTextSkewX((missingStyle & Typeface.ITALIC) != 0 ? -0.25F : 0.0F);
        }
        else
        {
            this.mTextPaint.setFakeBoldText(false);
            this.mTextPaint.setTextSkewX(0.0F);
            setSwitchTypeface(typeface);
        }
    }

    public void populateAccessibilityText(AccessibilityEvent event)
    {
        if (this.mTextOnLayout != null)
        {
            if (isChecked())
            {
                CharSequence text = this.mTextOnLayout.getText();
                CharSequence description = TextUtils.isEmpty(text) ? this.context.getString(R.string.switch_on) : text;
                event.getText().add(description);
            }
            else
            {
                CharSequence text = this.mTextOffLayout.getText();
                CharSequence description = TextUtils.isEmpty(text) ? this.context.getString(R.string.switch_off) : text;
                event.getText().add(description);
            }
        }
    }

    private Layout makeLayout(CharSequence text)
    {
        return new StaticLayout(text, this.mTextPaint, (int)Math.ceil(Layout.getDesiredWidth(text, this.mTextPaint)), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
    }

    private boolean hitThumb(float x, float y)
    {
        this.thumbDrawable.getPadding(this.mTempRect);
        int thumbTop = this.mThumbTop - this.mTouchSlop;
        int thumbLeft = this.mThumbLeft + (int)(this.mThumbPosition + 0.5F) - this.mTouchSlop;
        int thumbRight = thumbLeft + this.maxTextWidth + this.mTempRect.left + this.mTempRect.right + this.mTouchSlop;
        int thumbBottom = this.mThumbBottom + this.mTouchSlop;
        return (x > thumbLeft) && (x < thumbRight) && (y > thumbTop) && (y < thumbBottom);
    }

    private void cancelSuperTouch(MotionEvent event)
    {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void setCheckedInternal(boolean checked)
    {
        setChecked(checked);
    }
}

/*
 * Vertical LinearLayout that shows a child TextView clipped to a maximum number of lines, plus a
 * toggle view that animates between the clipped height and the full height. setText marks a
 * measurement as pending. The next onMeasure measures the text without a line limit, and only if
 * it has more lines than maxCollapsedLines does it record the full text height, clip the text
 * again, show the toggle and record the collapsed height. A click on the toggle, or on the text if
 * so configured, flips the state, updates the indicator and runs an ExpandAnimation that resizes
 * both this layout and the text view on each frame; touches are intercepted while it runs. The
 * children are looked up by id in onFinishInflate, so setText and clicks need inflation to have
 * finished.
 */
package com.peltemex.widget.text;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.widget.R;

/**
 * Expandable TextView
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final int DEFAULT_MAX_LINES = 4;
    private static final boolean DEFAULT_TOGGLE_ON_TEXT_CLICK = true;
    protected TextView textView;
    protected View toggleView;
    /**
     * True while the text is clipped to maxCollapsedLines: onMeasure clips when it is true, a
     * click that sets it true animates down to collapsedHeight, and the listener receives its
     * inverse.
     */
    private boolean expanded = true;
	/** animation duration , in millisecond*/
    private int animDuration;
	/** alpha of the text at the start of the animation */
    private float animAlphaStart;
	/** is animating now */
    private boolean animating;
	/** set the maximum lines of collapsed state */
    private int maxCollapsedLines;
	/** whether a click on the text toggles expand/collapse */
    private boolean toggleOnTextClick;
	/** the full height of the text */
    private int fullHeight;
	/** the height of this view in collapse state*/
    private int collapsedHeight;
    private SparseBooleanArray collapsedStates;
    /**
     * Layout height minus text view height in the clipped state, i.e. the room taken by the toggle
     * and padding; it is subtracted from every animated height to get the text view's max height.
     */
    private int extraHeight;
    private int position;
    private OnExpandStateChangeListener listener;
    @IdRes
    private int expandableTextId;
    @IdRes
    private int toggleId;
    /**
     * Set by setText so that only the next onMeasure does the two-pass line check; later passes
     * measure normally.
     */
    private boolean measurePending;
    /**
     * Built in readAttributes, bound to the toggle view in findViews, and updated on every click.
     */
    private ExpandIndicator indicator;

	
    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }


    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @Nullable
    public CharSequence getText() {
        // Before inflation finishes, textView is still null, so an empty string is returned
        // instead.
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }

    @Override
    public void onClick(View v) {
        // The toggle stays GONE when the text fits in maxCollapsedLines, so clicks on the text are
        // ignored in that case.
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        expanded = !expanded;
        indicator.setExpanded(expanded);

        if (collapsedStates != null) {
            collapsedStates.put(position, expanded);
        }

        // Cleared in onAnimationEnd; until then onInterceptTouchEvent takes every touch, so a
        // second toggle cannot start mid-animation.
        animating = true;
        Animation animation;
        if (expanded) {
            // Clipping: animate from the current height back to the height recorded in onMeasure.
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Unclipping: grow by the hidden part of the text. For example, layout 200, text view
            // 160 and full text 400 give an end height of 200 + 400 - 160 = 440.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - textView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                applyAlphaAnimation(textView, animAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                if (listener != null) {
                    // Passes the inverted field, so listeners get true after the text has been
                    // unclipped.
                    listener.onExpandStateChanged(textView, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Cancels any animation still attached to this layout before the new one starts.
        clearAnimation();
		// 启动变化动画
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While animating, touches go to this layout's own handling instead of its children.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally when no text change is pending, or when the layout is GONE because the
        // text is empty.
        if (!measurePending || (getVisibility() == GONE)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        measurePending = false;
        // First pass: toggle hidden and no line limit, to learn the real line count.
        toggleView.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The text fits, so the unclipped measurement stands and the toggle stays hidden, which
        // also turns onClick into a no-op.
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }
		
        // Read from the unclipped layout, before the line limit below changes it.
        fullHeight = calcFullHeight(textView);
		
        if (expanded) {
			
            textView.setMaxLines(maxCollapsedLines);
        }
        toggleView.setVisibility(VISIBLE);
		
        // Second pass, with the toggle visible and the text clipped, gives the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// record the heights used by the animation
        if (expanded) {
            // Laid-out heights exist only after layout, so the gap between this layout and the
            // text view is read in a posted task.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    extraHeight = getHeight() - textView.getHeight();
                }
            });
			
            // The measured height is already available and becomes the target height of the
            // clipping animation.
            collapsedHeight = getMeasuredHeight();
        }
    }


    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        if (LinearLayout.HORIZONTAL == orientation) {
            // Only vertical is accepted, and readAttributes sets vertical itself.
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setText(@Nullable CharSequence text) {
        // Needs textView and the layout params to exist, i.e. inflation done and the view attached
        // to a parent.
        measurePending = true;
        textView.setText(text);
        // Empty or null text hides the whole layout, which also makes onMeasure skip the line
        // check.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        clearAnimation();
        // An animation leaves a fixed pixel height in the layout params; resetting it to
        // wrap-content lets the new text size the layout.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyAlphaAnimation(View view, float alpha) {
        // From API 11 the alpha is set on the view directly; below that, a zero-length
        // AlphaAnimation with fill-after holds the value.
        if (hasHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            // make it instant
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
		
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        animAlphaStart = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
        // The child ids default to R.id.expandable_text and R.id.expand_collapse when the layout
        // does not set them.
        expandableTextId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandableTextId, R.id.expandable_text);
        toggleId = typedArray.getResourceId(R.styleable.ExpandableTextView_expandCollapseToggleId, R.id.expand_collapse);
        toggleOnTextClick = typedArray.getBoolean(R.styleable.ExpandableTextView_expandToggleOnTextClick, DEFAULT_TOGGLE_ON_TEXT_CLICK);

        // Built before recycle because it reads the indicator attributes from the same array.
        indicator = createIndicator(getContext(), typedArray);
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // Stays hidden until setText supplies non-empty text.
        setVisibility(GONE);
    }

    private void findViews() {
        textView = (TextView) findViewById(expandableTextId);
        // When text clicks should not toggle, the listener is removed and the text is made
        // non-clickable, so the text no longer consumes taps.
        if (toggleOnTextClick) {
            textView.setOnClickListener(this);
        } else {
            textView.setOnClickListener(null);
            textView.setClickable(false);
        }
        toggleView = findViewById(toggleId);
		// 绑定UI和indicator
        indicator.bindView(toggleView);
        // The bindView call above must come first, because setExpanded writes to the bound view.
        // The toggle must be an ImageButton for image indicators or a TextView for text
        // indicators, or the cast in bindView fails.
        indicator.setExpanded(expanded);
        toggleView.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getIndicatorDrawable(@NonNull Context context, @DrawableRes int resId) {
        Resources res = context.getResources();
        // On Lollipop and later, the themed overload is used so that theme attributes inside the
        // drawable resolve.
        return hasLollipop() ? res.getDrawable(resId, context.getTheme()) : res.getDrawable(resId);
    }

    private static int calcFullHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        // getLineTop of the line count is the bottom of the last line. For example, 6 lines of 40
        // px give 240, and top and bottom compound padding of 8 each make 256. This needs the
        // layout built by a prior measure.
        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() +
                textView.getCompoundPaddingBottom();
    }

    private static ExpandIndicator createIndicator(@NonNull Context context, TypedArray typedArray) {
        ExpandIndicator indicator;
        // Type 0 uses drawables, falling back to the built-in more/less icons when unset; type 1
        // uses strings, which may be null; any other value throws.
        switch (typedArray.getInt(R.styleable.ExpandableTextView_expandToggleType, 0)) {
            case 0:
                Drawable expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandIndicator);
                Drawable collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseIndicator);
                if (expandDrawable == null) {
                    expandDrawable = getIndicatorDrawable(context, R.drawable.ic_expand_more_black);
                }
                if (collapseDrawable == null) {
                    collapseDrawable = getIndicatorDrawable(context, R.drawable.ic_expand_less_black);
                }
                indicator = new ImageExpandIndicator(expandDrawable, collapseDrawable);
                break;
            case 1:
                String expandText = typedArray.getString(R.styleable.ExpandableTextView_expandIndicator);
                String collapseText = typedArray.getString(R.styleable.ExpandableTextView_collapseIndicator);
                indicator = new TextExpandIndicator(expandText, collapseText);
                break;
            default:
                throw new IllegalStateException("Must be of enum:EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
        }
        return indicator;
    }

    public interface OnExpandStateChangeListener {
        /**
         * Called when the expand state changes.
         *
         * @param textView
         * @param isExpanded true if the TextView has been expanded.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    interface ExpandIndicator {
        void setExpanded(boolean isExpanded);

        void bindView(View toggleView);
    }

    /**
     * Shows one of two strings on a TextView toggle; with the outer flag meaning clipped,
     * expandText shows while the text is clipped.
     */
    static class TextExpandIndicator implements ExpandIndicator {
        private final String expandText, collapseText;
        private TextView textView;

        public TextExpandIndicator(String expandText, String collapseText) {
            this.expandText = expandText;
            this.collapseText = collapseText;
        }

        @Override
        public void setExpanded(boolean expanded) {
            textView.setText(expanded ? expandText : collapseText);
        }

        @Override
        public void bindView(View toggleView) {
            this.textView = (TextView) toggleView;
        }
    }

    static class ImageExpandIndicator implements ExpandIndicator {
        private final Drawable expandDrawable, collapseDrawable;
        private ImageButton imageButton;

        public ImageExpandIndicator(Drawable expandDrawable, Drawable collapseDrawable) {
            this.expandDrawable = expandDrawable;
            this.collapseDrawable = collapseDrawable;
        }

        @Override
        public void setExpanded(boolean expanded) {
            imageButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);
        }

        @Override
        public void bindView(View toggleView) {
            this.imageButton = (ImageButton) toggleView;
        }
    }

    /**
     * Resizes the given view between two heights over animDuration, moving the text view's max
     * height and alpha along with it.
     */
    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View view;

        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }


        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear blend of the two heights, e.g. 200 to 440 at 0.5 gives 320.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The text view gets the new height minus the toggle area; setMaxHeight replaces the
            // line limit set in onMeasure, so the text can grow past it.
            textView.setMaxHeight(newHeight - extraHeight);
            // Alpha ramps from animAlphaStart at the start to 1 at the end, and the step is
            // skipped when the start value is exactly 1.
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                applyAlphaAnimation(textView, animAlphaStart + interpolatedTime * (1.0f - animAlphaStart));
            }
            // The layout's height is forced on every frame, which is why setText later restores
            // wrap-content.
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }


        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that this animation changes the view's bounds.
            return true;
        }
    }
}

/*
 * Hosts an ad and its close button in a custom container. The container sizes itself from the ad's
 * aspect ratio or, before an ad arrives, from its background drawable's intrinsic ratio.
 * Construction reads styled attributes, sets the background, and creates the state object, the web
 * view holder and the close-button helper, which share one result listener. On success that
 * listener stores the ad, shows the view and asks the helper to add a close button, which onLayout
 * pins to the right edge; a failure hides the view. dispatchDraw can clip all children to a
 * rounded rectangle.
 */
package com.selvavik.utility.ad.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.launchad.LaunchAdCallback;
import com.hb.module.core.listener.OnFinishListener;
import com.hb.module.core.listener.OnAdResultListener;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.notch.NotchDetector;
import com.selvavik.hltmc.R;

public class AdView extends ViewGroup {

    private Drawable normalBackground;
    private Drawable focusBackground;

    private boolean roundCorners;
    /**
     * Radius in pixels. It defaults to 6dp when the attribute is absent.
     */
    private float cornerRadius;
    private AdCloseButtonHelper closeButtonHelper;
    private OnFinishListener adClickListener;

    private Advertising advertising;


    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        if (roundCorners) {
            // Clip the children to a rounded rectangle
            Path path = new Path();
            // Traces the outline clockwise from the left edge, with each corner a 90° arc inside a
            // 2r square. For example, width 300 and r 18 put the top-right arc in (264, 0, 300,
            // 36), sweeping from -90°.
            path.moveTo(0, cornerRadius);
            path.arcTo(new RectF(0, 0, cornerRadius * 2, cornerRadius * 2), -180, 90);
            path.lineTo(width - cornerRadius, 0);
            path.arcTo(new RectF(width - cornerRadius * 2, 0, width, cornerRadius * 2),
                    -90, 90);
            path.lineTo(width, height - cornerRadius);
            path.arcTo(new RectF(width - cornerRadius * 2, height - cornerRadius *
                    2, width, height), 0, 90);
            path.lineTo(cornerRadius, height);
            path.arcTo(new RectF(0, height - cornerRadius * 2, cornerRadius * 2, height)
                    , 90, 90);
            path.close();
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AdCloseButton) {
                // Any align other than "rightbottom", including null, pins the close button to the
                // top-right corner. Coordinates are local, so r - l is the view's own width.
                if (TextUtils.equals(((AdCloseButton) child).getAlign(), "rightbottom")) {
                    child.layout((r - l) - child.getMeasuredWidth(), (b - t) - child.getMeasuredHeight(), r - l, b - t);
                } else {
                    child.layout((r - l) - child.getMeasuredWidth(), 0, r - l, child.getMeasuredHeight());
                }
            } else {
                // Every other child sits at the top-left at its measured size.
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = 0;
        // When the ad has dimensions, the height follows the ad's ratio. For example, width 1080
        // for a 640×100 ad gives round(1080 × 100 / 640) = 169.
        if (advertising != null && advertising.getWidthInt() != 0 && advertising.getHeightInt() != 0) {
            height = Math.round(width * ((float) advertising.getHeightInt() / advertising.getWidthInt()));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // This branch measures the children and returns; the fallback below measures them at
            // the height it settles on.
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            // 测量子View（目前为关闭按钮）
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            return;
        } else {
            height = computeHeightForWidth(width);
        }

        // A zero height, from zero width or from no usable drawable ratio, falls back to the
        // default ViewGroup measurement.
        if (height > 0) {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Children get the full width and exactly the height just settled on.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }


    public void setOnAdClickListener(OnFinishListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.AdView);
        // Attributes are read by their position within the AdView styleable.
        roundCorners = a.getBoolean(3, false);
        cornerRadius = a.getDimension(2, DensityUtils.dp2px(getContext(), 6f));
        normalBackground = a.getDrawable(0);
        focusBackground = a.getDrawable(1);
        a.getResourceId(4, 0);
        // If only one background is given, it serves for both states.
        if (null == normalBackground) {
            normalBackground = focusBackground;
        }
        if (null == focusBackground) {
            focusBackground = normalBackground;
        }
        a.recycle();
        initHelpers();
    }

    private void initHelpers() {
        AdView ad = this;
        // NotchDetector.supported selects the focus background. computeHeightForWidth makes the
        // same choice, so the fallback height matches the drawable that is shown.
        ad.setBackground(NotchDetector.supported ? focusBackground : normalBackground);
        OnAdResultListener stateListener = new OnAdResultListener() {
            @Override
            public void onResult(boolean success, Advertising detail) {
                // Visibility follows each result, so a later failure hides a view that was shown
                // earlier.
                ViewUtil.setVisible(AdView.this, success);
                if (success) {
                    advertising = detail;
                    closeButtonHelper.show(detail);
                }
            }
        };
        new AdViewState(ad, stateListener, adClickListener);
        new AdWebViewHolder(AdView.this, stateListener);
        // Assigned after the listener is created. The listener reads it only when a result is
        // reported.
        closeButtonHelper = new AdCloseButtonHelper(AdView.this, new LaunchAdCallback() {
            @Override
            public void onReady() {
            }
        });
    }

    private int computeHeightForWidth(int width) {
        if (0 == width) {
            return 0;
        }
        Drawable drawable = NotchDetector.supported ? focusBackground : normalBackground;
        if (null == drawable) {
            return 0;
        }
        int h = drawable.getIntrinsicHeight();
        int w = drawable.getIntrinsicWidth();
        if (0 != w && 0 != h) {
            // For example, a 750×200 drawable at width 1080 gives round(1080 × 200 / 750) = 288.
            return Math.round(width * ((float) h / w));
        } else {
            return 0;
        }
    }

}

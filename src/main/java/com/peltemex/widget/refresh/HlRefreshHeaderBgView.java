/*
 * A square layout with a top and a bottom shadow view. It shifts itself vertically by a base
 * margin plus the requested translation. When pulled down, it moves the top shadow against that
 * shift so the shadow keeps its place, clamped so both shadows still fit inside the view.
 */
package com.peltemex.widget.refresh;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peltemex.widget.R;
import com.peltemex.widget.layout.SquareLayout;

public class HlRefreshHeaderBgView extends SquareLayout {
    public HlRefreshHeaderBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private View shadowTopView;
    private View shadowBottomView;
    private int defaultMarginTop;

    public HlRefreshHeaderBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = FrameLayout.inflate(getContext(), R.layout.hl_refresh_header_bg_view, this);
        shadowTopView = view.findViewById(R.id.v_shadow_top);
        shadowBottomView = view.findViewById(R.id.v_shadow_bottom);
    }

    public void setDefaultMarginTop(int defaultMarginTop) {
        this.defaultMarginTop = defaultMarginTop;
        // A value of 0 skips the shadow branch in setTranslationY, so the next line places the top
        // shadow itself and cancels the base margin.
        setTranslationY(0);
        shadowTopView.setTranslationY(-defaultMarginTop);
    }

    @Override
    @CallSuper
    public void setTranslationY(float translationY) {
        super.setTranslationY(defaultMarginTop + translationY);
        if (translationY > 0) {
            // keep the top shadow in place, but never push both shadows past the view's height
            float finalShadowTop = -getTranslationY();
            // The clamp leaves room for both shadow heights, e.g. height 300 with shadows of 20
            // and 30 caps the top shadow at 250.
            if (finalShadowTop + shadowTopView.getHeight() + shadowBottomView.getHeight() > getHeight()) {
                finalShadowTop = getHeight() - shadowTopView.getHeight() - shadowBottomView.getHeight();
            }
            shadowTopView.setTranslationY(finalShadowTop);
        }
    }
}

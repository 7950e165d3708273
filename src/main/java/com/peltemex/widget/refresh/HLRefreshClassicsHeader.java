package com.peltemex.widget.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class HLRefreshClassicsHeader extends ClassicsHeader {


    private OnHeaderMoveListener moveListener;

    public HLRefreshClassicsHeader(Context context) {
        super(context);
    }


    /**
     * Gets the same five values passed to onMoving on every call, after the superclass has
     * handled them.
     */
    public interface OnHeaderMoveListener {
        public void onHeaderMove(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);
    }

    public HLRefreshClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HLRefreshClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the kernel is kept, in the inherited mRefreshKernel. The superclass version is not called, and
     * height and maxDragHeight are ignored.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.mRefreshKernel = kernel;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // Superclass handling runs first. A null listener just means no callback.
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight);
        if (moveListener != null) {
            moveListener.onHeaderMove(isDragging, percent, offset, headerHeight, extendHeight);
        }
    }

    public void setOnHeaderMoveListener(OnHeaderMoveListener moveListener) {
        this.moveListener = moveListener;
    }
}

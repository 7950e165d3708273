// Stand-in for the preview library's com.previewlibrary.wight.SmoothImageView: an ImageView whose enter/exit
// transitions complete at once (no animation).
package com.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmoothImageView extends ImageView {
    public enum Status { STATE_NORMAL, STATE_IN, STATE_OUT }

    public interface onTransformListener {
        void onTransformCompleted(Status status);
    }

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void transformIn(onTransformListener listener) {
        if (listener != null) {
            listener.onTransformCompleted(Status.STATE_IN);
        }
    }

    public void transformOut(onTransformListener listener) {
        if (listener != null) {
            listener.onTransformCompleted(Status.STATE_OUT);
        }
    }
}

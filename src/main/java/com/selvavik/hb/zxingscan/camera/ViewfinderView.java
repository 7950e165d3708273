package com.selvavik.hb.zxingscan.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: dims everything outside a centred square frame, outlines the frame
 * and moves a scan line through it while the camera is open.
 */
public class ViewfinderView extends View {
    private static final long FRAME_DELAY = 40L;

    private CameraManager cameraManager;
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(0xFF3D8BFF);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float side = Math.min(width, height) * 0.65f;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, top + side, maskPaint);
        canvas.drawRect(left + side, top, width, top + side, maskPaint);
        canvas.drawRect(0, top + side, width, height, maskPaint);
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
        if (cameraManager != null && cameraManager.isOpen()) {
            lineOffset = (lineOffset + side / 50f) % side;
            canvas.drawLine(left, top + lineOffset, left + side, top + lineOffset, framePaint);
            postInvalidateDelayed(FRAME_DELAY, (int) left, (int) top, (int) (left + side), (int) (top + side));
        }
    }
}

/*
 * Shows a camera preview with a scan frame drawn over it, and takes still pictures. The owner
 * passes an opened Camera to setCamera, which caches the supported preview sizes and asks for a
 * layout. onMeasure then picks a preview size close to the view's shape, and surfaceCreated and
 * surfaceChanged bind the surface, apply that size, NV21 format and the largest picture size, and
 * start the preview. FocusFrameView sits above the SurfaceView, covering everything outside a
 * centred rectangle and marking its corners. takePicture sends the JPEG bytes, or an empty result,
 * to the caller's Handler, and setup failures go to the PreviewErrorListener.
 */
package com.selvavik.activity.ticket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.common.tool.DensityUtils;

import java.util.List;
import com.selvavik.hltmc.R;

/**
 * Acts both as a ViewGroup with two children and as the callback for its own SurfaceView's holder,
 * so surface lifecycle events drive the camera directly.
 */
public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Supported preview sizes of the current camera, filled by setCamera; while this is null,
     * onMeasure leaves previewSize unchanged.
     */
    private List<Size> previewSizes;
    /**
     * Preview size chosen in onMeasure and applied to the camera in surfaceChanged.
     */
    private Size previewSize;
    private Camera camera;
    private PreviewErrorListener errorListener;
    /**
     * Set by the owner and read back through isNeedInitCameraInResume; surfaceDestroyed resets it
     * to false every time.
     */
    private boolean needInitCameraInResume = false;
    private FocusFrameView focusFrameView;

    public CameraPreview(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // The SurfaceView is added first, so it is child 0, which onLayout fetches by index; the
        // frame view added after it draws on top.
        addView(surfaceView);
        focusFrameView = new FocusFrameView(context);
        addView(focusFrameView);

    }

    private void setPictureSize(Camera.Parameters params) {
        // Picks the supported picture size with the most pixels, and on a tie keeps the earlier
        // entry because the comparison is strict. For example, 4000×3000 (12,000,000 pixels) wins
        // over 4608×2592 (11,943,936). A null list leaves params untouched, while an empty list
        // passes 0×0.
        List<Size> listSize = params.getSupportedPictureSizes();

        if (listSize == null) {
            return;
        }
        int largestPictureWidth = 0;
        int largestPictureHeight = 0;
        int largestPicturePixels = 0;
        for (int i = 0; i < listSize.size(); i++) {
            Size sizeTemp = listSize.get(i);
            int pictureWidth = sizeTemp.width;
            int pictureHeight = sizeTemp.height;
            int picturePixels = pictureWidth * pictureHeight;
            if (picturePixels > largestPicturePixels) {
                largestPicturePixels = picturePixels;
                largestPictureWidth = pictureWidth;
                largestPictureHeight = pictureHeight;
            }
        }
        params.setPictureSize(largestPictureWidth, largestPictureHeight);
    }

    public String applyFocusMode() {
        if (camera == null) {
            // Returns an empty string and changes nothing when no camera has been set.
            return "";
        }
        Camera.Parameters params = camera.getParameters();
        String focusMode;
        // Devices whose Build.MANUFACTURER equals the literal here try auto focus first; all
        // others try continuous-picture focus first.
        if (!TextUtils.equals("samsung", Build.MANUFACTURER)) {
            focusMode = Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else {
            focusMode = Parameters.FOCUS_MODE_AUTO;
        }
        // Falls back from the preferred mode to auto when auto is supported, and otherwise
        // re-applies the camera's current mode, so the returned string is always the mode that was
        // set.
        if (containsValue(focusMode, params.getSupportedFocusModes()))
            params.setFocusMode(focusMode);
        else if (containsValue(Parameters.FOCUS_MODE_AUTO, params.getSupportedFocusModes())) {
            focusMode = Parameters.FOCUS_MODE_AUTO;
            params.setFocusMode(focusMode);
        } else {
            focusMode = (params.getFocusMode());
            params.setFocusMode(focusMode);
        }

        // Changes to the fetched Parameters take effect only once they are written back to the
        // camera here.
        camera.setParameters(params);
        return focusMode;
    }

    private boolean containsValue(String key, List<String> list) {
        if (list == null) {
            return false;
        }
        // A null list counts as not containing the key.
        return list.indexOf(key) >= 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out only when the bounds changed and children exist; child 0 is the SurfaceView,
        // and the frame view gets the same bounds so the frame lies exactly over the preview.
        if (changed && getChildCount() > 0) {
            final View child = getChildAt(0);
            final int width = r - l;
            final int height = b - t;
            //以保证cameraDemo永远都在布局的中间
            int Area = width * height;
            //保持ratio
            if (Area > Area) {
                int previewWidth = Area / height;
                // Center the child SurfaceView within the parent.
                final int start = (width - previewWidth) / 2;
                final int end = (width + previewWidth) / 2;
                child.layout(start, 0, end, height);
                focusFrameView.layout(start, 0, end, height);
            } else {
                int previewHeight = Area / width;
                final int start = (height - previewHeight) / 2;
                final int end = (height + previewHeight) / 2;
                child.layout(0, start, width, end);
                focusFrameView.layout(0, start, width, end);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent's specs allow, because no content size is computed; the
        // preview size is then chosen for these measured dimensions.
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (previewSizes != null) {
            // Target preview height is the view height when it is above 720 and at most 1080,
            // otherwise 720. A view 1000 px tall targets 1000, while 600 or 1920 px both target
            // 720.
            int rationHeight = height > 720 && height <= 1080 ? height : 720;
            previewSize = chooseOptimalSize(previewSizes, width, height, rationHeight);
        }
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (this.camera != null) {
            try {
                // Caching the sizes and requesting a layout lets onMeasure choose previewSize
                // before surfaceChanged applies it. If reading the parameters throws, the error is
                // only printed and previewSizes keeps any earlier value.
                previewSizes = this.camera.getParameters().getSupportedPreviewSizes();
                requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the listener that receives the error text when binding or starting the preview
     * fails.
     */
    public void setmIinitCamera(PreviewErrorListener listener) {
        this.errorListener = listener;
    }

    public void setmNeedInitCameraInResume(boolean needInitCameraInResume) {
        this.needInitCameraInResume = needInitCameraInResume;
    }

    /**
     * Receives the message text resolved from the app's string resources.
     */
    public interface PreviewErrorListener {
        void onError(String errMessage);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                // previewSize comes from onMeasure; if none has been chosen yet, the exception
                // falls into the catch below and is reported to the error listener.
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                parameters.setPreviewFormat(ImageFormat.NV21);
                // The picture size is set on the same Parameters object, so one setParameters call
                // applies the preview and capture settings together.
                setPictureSize(parameters);
                requestLayout();
                camera.setParameters(parameters);
                // The preview starts only after the parameters are applied; any failure in this
                // block is reported with the same message as in surfaceCreated.
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                if (null != errorListener) {
                    errorListener.onError(getResources().getString(R.string.err_scan_ticket_preview_create_camera));
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                // Binds the camera to this holder, and surfaceChanged starts the preview
                // afterwards. With no camera set nothing happens, and a failure is reported to the
                // listener without printing a stack trace.
                camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            if (null != errorListener) {
                errorListener.onError(getResources().getString(R.string.err_scan_ticket_preview_create_camera));
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            try {
                // Stops the preview because the surface it draws into is going away; a failure is
                // printed and ignored.
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        needInitCameraInResume = false;
    }

    private Size chooseOptimalSize(final List<Size> sizes, int width, int height, int rationHeight) {
        // A preview size counts as a match when its width/height ratio is within 0.2 of the view's
        // ratio.
        final double ASPECT_TOLERANCE = 0.2;
        double targetRatio = (double) width / height;
        // A null list returns null, which leaves previewSize null.
        if (sizes == null) return null;
        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = rationHeight;
        // Among matching sizes, keeps the one whose height is closest to targetHeight, and the
        // earlier size on a tie. For a 1920×1080 view (ratio 1.778, target 1080): 640×480 (ratio
        // 1.333) is skipped, 1280×720 is 360 away and 1920×1080 is 0 away, so 1920×1080 wins.
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;
            //满足大小的，并且最小的
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        // When no size is within tolerance, for instance a 1080×1920 view (ratio 0.5625) against
        // only landscape sizes, the ratio is ignored and the height closest to the target wins.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Overlay that leaves a centred rectangle clear for the preview, fills the rest with an opaque
     * colour and draws green corner brackets.
     */
    private class FocusFrameView extends View {
        /**
         * Corner arm length and stroke width, given in dp and converted to pixels in the
         * constructor.
         */
        private float WIDTH_C = 30;
        private float LINE_WIDTH = 3;
        /**
         * Path holding the clear rectangle, which onDraw clips out.
         */
        private Path path = new Path();
        private RectF mFrameRect = new RectF();
        private Paint paint;
        private Paint maskPaint;

        @SuppressWarnings("deprecation")
		public FocusFrameView(Context context) {
            super(context);
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            float density = getResources().getDisplayMetrics().density;
            paint.setTextSize(16 * density);

            // Renders this view in a software layer so the path clipping in onDraw runs on the
            // software canvas.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            maskPaint = new Paint();
            maskPaint.setColor(0xffeeeeee);
            maskPaint.setAntiAlias(true);

            // At density 2, the arms become 60 px long and the strokes 6 px wide.
            WIDTH_C = WIDTH_C * density;
            LINE_WIDTH = LINE_WIDTH * density;
        }

        /**
         * Insets the frame by 17% of the width on the left and right, and by 12.5% of the height
         * on the top and bottom. A 1080×1920 view gives left 183.6, top 240, right 896.4 and
         * bottom 1680.
         */
        public void updateFrameRect() {
            float ratio = 0.125f;
            float hRatio = 0.17f;
            float maskTop = getHeight() * ratio;
            float curWidth = getWidth() * hRatio;
            float bottom = getHeight() - maskTop;
            float right = getWidth() - curWidth;

            // Resetting first keeps a single rectangle in the path instead of adding one per size
            // change.
            path.reset();
            mFrameRect.set(curWidth, maskTop, right, bottom);
            path.addRect(mFrameRect, Path.Direction.CW);
        }

        @Override
        public void onDraw(Canvas canvas) {
            //边框
            canvas.save();
            // The DIFFERENCE clip paints the opaque colour only outside the frame, so the
            // SurfaceView shows through inside it; save and restore drop the clip before the
            // corners are drawn.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawColor(0xff271915);
            canvas.restore();

            //边角
            paint.setColor(Color.GREEN);

            float cornerLength = WIDTH_C;
            float stroke = LINE_WIDTH;
            paint.setStrokeWidth(stroke);
            // Horizontal arms reach half a stroke past the corner to fill the square left where
            // the butt-ended vertical arm meets them; with a 6 px stroke the overhang is 3 px.
            float offset = stroke/2;

            // Each corner gets one horizontal and one vertical arm of cornerLength, running inward
            // along the frame edges.
            canvas.drawLine(mFrameRect.left - offset, mFrameRect.top, mFrameRect.left + cornerLength, mFrameRect.top, paint);
            canvas.drawLine(mFrameRect.left, mFrameRect.top, mFrameRect.left, mFrameRect.top + cornerLength, paint);

            canvas.drawLine(mFrameRect.right - cornerLength, mFrameRect.top, mFrameRect.right + offset, mFrameRect.top, paint);
            canvas.drawLine(mFrameRect.right, mFrameRect.top, mFrameRect.right, mFrameRect.top + cornerLength, paint);

            canvas.drawLine(mFrameRect.right - cornerLength, mFrameRect.bottom, mFrameRect.right + offset, mFrameRect.bottom, paint);
            canvas.drawLine(mFrameRect.right, mFrameRect.bottom - cornerLength, mFrameRect.right, mFrameRect.bottom, paint);

            canvas.drawLine(mFrameRect.left - offset, mFrameRect.bottom, mFrameRect.left + cornerLength, mFrameRect.bottom, paint);
            canvas.drawLine(mFrameRect.left, mFrameRect.bottom - cornerLength, mFrameRect.left, mFrameRect.bottom, paint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Recomputes the frame on every resize, including the first layout, so path and
            // mFrameRect stay empty until then.
            updateFrameRect();
        }
    }

    /**
     * 拍照
     */
    public void takePicture(final Handler handler) {
        // Does nothing when no camera is set.
        if (camera != null) {
            // Only the third callback, which receives JPEG data, is given; the shutter and raw
            // callbacks are null.
            camera.takePicture(null, null, new PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // When DensityUtils.isAvailable() returns false, the image is dropped and the
                    // preview restarted, because the camera stops previewing after a capture; the
                    // handler gets no message.
                    boolean available = DensityUtils.isAvailable();
                    if (!available) {
                        CameraPreview.this.camera.startPreview();
                        return;
                    }
                    // Non-empty data goes to the handler as message 101, with the bytes under
                    // "camera_image_data"; null or zero-length data sends an empty message 102.
                    // Both are delivered on the thread of the caller's Handler.
                    if (data != null && data.length > 0) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("camera_image_data", data);
                        message.what = 101;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(102);
                    }
                }
            });
        }
    }
    /** Whether the preview surface is already there, so a camera set now can start at once. */
    public boolean hasSurface() {
        return surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid();
    }

    /**
     * Exposes the flag set by setmNeedInitCameraInResume, which reads false again once the surface
     * has been destroyed.
     */
    public boolean isNeedInitCameraInResume() {
        return needInitCameraInResume;
    }
}

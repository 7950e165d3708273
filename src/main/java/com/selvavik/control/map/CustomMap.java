/*
 * Classifies raw touches on a map view into single tap, double tap, scroll and long press before
 * passing them to the map, and reports each to the GestureListener given to setActionListener.
 * dispatchTouchEvent keeps copies of the last DOWN and UP, a PAN or ZOOM mode and two flags, and
 * isDoubleTap compares them with each new DOWN. A long press is a delayed handler message that is
 * cancelled by movement, a second finger, UP or CANCEL. The DOWN and UP of a double tap never
 * reach the map, and neither does the UP after a long press; every other event still does.
 */
package com.selvavik.control.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;

public class CustomMap extends MapView {

    private GestureListener listener;

    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * Set by the handler when the long press fires, and read on the next UP so that the release is
     * not also reported as a single tap.
     */
    public boolean longPressFired = false;
    /**
     * True from the second DOWN of a double tap until its UP or a CANCEL, so that the UP is also
     * kept from the map.
     */
    private boolean doubleTapInProgress = false;
    // Fires the long press for the current down event
    Handler gestureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is ever sent. It maps the stored DOWN position through the map
            // projection, so the listener gets latitude and longitude, not pixels.
            switch (msg.what) {
                case 0:
                    longPressFired = true;
                    LatLng latLng = getMap().getProjection().fromScreenLocation(new Point((int) downEvent.getX(),
                            (int) downEvent.getY()));
                    double latitude = latLng.latitude;
                    double longitude = latLng.longitude;
                    if (listener != null) {
                        listener.onLongPress(latitude, longitude);
                    }
                    break;
                default:
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    };
    /**
     * Holds the touch slop squared, so it can be compared with a squared distance without a square
     * root.
     */
    private int touchSlopSquare;
    GestureMode mode;
    /**
     * These hold copies made with MotionEvent.obtain, because the framework reuses the event it
     * passes in. Each copy is recycled before it is replaced.
     */
    MotionEvent downEvent, lastUpEvent;
    private int doubleTapSlopSquare;
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    public CustomMap(Context context) {
        super(context);
        initTouchSlop();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            float x = ev.getX();
            float y = ev.getY();

            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A second DOWN close in time and place to the last tap is consumed here. It
                    // does not reset the mode or the stored DOWN.
                    if (downEvent != null && lastUpEvent != null && isDoubleTap(downEvent, lastUpEvent, ev)) {
                        if (listener != null) {
                            listener.onDoubleTap(ev);
                        }
                        doubleTapInProgress = true;
                        return true;
                    }
                    longPressFired = false;
                    doubleTapInProgress = false;
                    if (downEvent != null) {
                        downEvent.recycle();
                    }
                    downEvent = MotionEvent.obtain(ev);
                    mode = GestureMode.PAN;
                    gestureHandler.removeMessages(0);
                    // getDownTime uses the same uptime clock as sendEmptyMessageAtTime. With a tap
                    // timeout of 100 ms and a long-press timeout of 400 ms, the message fires 500
                    // ms after the DOWN unless it is removed first.
                    gestureHandler.sendEmptyMessageAtTime(0, downEvent.getDownTime() + TAP_TIMEOUT
                            + LONG_PRESS_TIMEOUT);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger cancels the long press. The ZOOM mode lasts until the next
                    // DOWN, so no scroll or single tap is reported for the rest of the gesture.
                    mode = GestureMode.ZOOM;
                    gestureHandler.removeMessages(0);
                    LoggerTool.d("muti point down ---");
                    break;
                case MotionEvent.ACTION_MOVE:

                    int dX = (int) (x - downEvent.getX());
                    int dY = (int) (y - downEvent.getY());
                    // Example: a move of 6 px right and 8 px down gives 36 + 64 = 100. With a slop
                    // of 8 (64), that is past the slop, so the long press is cancelled and, in PAN
                    // mode, a scroll is reported.
                    int l = (dX * dX) + (dY * dY);
                    if (l > touchSlopSquare) {
                        gestureHandler.removeMessages(0);
                    }

                    if (mode == GestureMode.PAN && l > touchSlopSquare && listener != null) {
                        listener.onScroll(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    MotionEvent currentUp = MotionEvent.obtain(ev);
                    if (lastUpEvent != null) {
                        lastUpEvent.recycle();
                    }

                    lastUpEvent = currentUp;
                    gestureHandler.removeMessages(0);
                    // The second tap's DOWN was consumed, so its UP is consumed as well.
                    if (doubleTapInProgress) {
                        doubleTapInProgress = false;
                        return true;
                    }
                    if (mode != GestureMode.ZOOM) {
                        // The long press was already reported, so returning true keeps this UP
                        // from the map and from onSingleTap.
                        if (longPressFired) {
                            longPressFired = false;
                            return true;
                        }
                        if (listener != null) {
                            listener.onSingleTap(ev);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    gestureHandler.removeMessages(0);
                    doubleTapInProgress = false;
                    break;
            }
        } catch (Exception e) {
        }
        // Every event not returned above reaches the map, including any event whose handling
        // threw, because the catch is empty.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only logs, then leaves interception to MapView.
        LoggerTool.d("onTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }

    public void setActionListener(GestureListener listener) {
        this.listener = listener;
    }

    private void initTouchSlop() {
        // Uses the application context's configuration and squares both slops to match the squared
        // distances in dispatchTouchEvent and isDoubleTap.
        ViewConfiguration configuration = ViewConfiguration.get(
                AppContext.getContext());
        int doubleTapslop = configuration.getScaledDoubleTapSlop();
        int touchSlop = configuration.getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
        doubleTapSlopSquare = doubleTapslop * doubleTapslop;
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 监听
     */
    public interface GestureListener {
        /**
         * Only onLongPress receives map coordinates; the other callbacks get the raw MotionEvent.
         */
        public void onDoubleTap(MotionEvent e);

        public void onSingleTap(MotionEvent e);

        public void onScroll(MotionEvent e);

        public void onLongPress(double latitude, double longitude);

    }

    public CustomMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a layout editor preview the slop squares stay 0.
        if (isInEditMode()) {
            return;
        }
        initTouchSlop();
    }

    public CustomMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    public CustomMap(Context context, AMapOptions aMapOptions) {
        super(context, aMapOptions);
        initTouchSlop();
    }

    private boolean isDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent event) {
        // The gap is measured from the previous UP to the new DOWN and must not exceed the
        // double-tap timeout.
        long deltaTime = event.getEventTime() - firstUp.getEventTime();
        if (deltaTime > DOUBLE_TAP_TIMEOUT) {
            return false;
        }
        if (firstDown != null && firstUp != null) {
            // These two variables hold the x then the y difference despite their names; the sum of
            // squares is the same either way. Example: a first tap down at (100,100) and up at
            // (110,105) gives 100 + 25 = 125, which is within 400.
            int deltaY = (int) firstDown.getX() - (int) firstUp.getX();
            int deltaX = (int) firstDown.getY() - (int) firstUp.getY();
            if (deltaY * deltaY + deltaX * deltaX > 400) {
                return false;
            }
        }

        // Example: a new DOWN at (120,100) against a first DOWN at (100,100) gives 400, which must
        // be strictly below the squared double-tap slop.
        int deltaX = (int) firstDown.getX() - (int) event.getX();
        int deltaY = (int) firstDown.getY() - (int) event.getY();
        return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare;
    }

    /**
     * Set to PAN on each first DOWN and to ZOOM when another finger goes down.
     */
    private enum GestureMode {
        PAN, ZOOM
    }
}

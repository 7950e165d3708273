/*
 * Base for ZXing-style scan screens. It owns the camera manager and the decode handler, while
 * subclasses supply the SurfaceHolder, the ViewfinderView, decode handling and the inactivity
 * timer. Each resume builds a fresh CameraManager and opens the camera either at once, if the
 * preview surface still exists, or when surfaceCreated fires. Each pause stops the handler, closes
 * the camera and detaches the surface callback. hasSurface is the state that links the surface
 * callbacks to these lifecycle steps.
 */
package com.selvavik.hb.view.scan;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.hb.zxingscan.camera.CameraManager;
import com.selvavik.hb.zxingscan.camera.CaptureActivityHandler;
import com.selvavik.hb.zxingscan.camera.InactivityTimer;
import com.selvavik.hb.zxingscan.camera.ViewfinderView;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

public abstract class AbstractScanQRCodeActivity extends PageIdActivity implements SurfaceHolder.Callback {


    protected boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Never assigned here; a subclass must set it before onResume, because resumeCamera,
     * pauseCamera and onDestroy all call it.
     */
    protected InactivityTimer inactivityTimer;
    private CaptureActivityHandler handler;
    protected MediaPlayer mediaPlayer;
    private CameraManager cameraManager;
    private Map<DecodeHintType, ?> decodeHints;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasSurface = false;
        // Another component can close this screen by posting this event.
        registerEventBus("MODULE_PERSON_EVENT_ACTION_CLOSE_SCAN", new ComponentEventListener() {
            @Override
            public void onEvent(Message msg, ComponentEvent event) {
                AbstractScanQRCodeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Only drops the reference; the player itself is not released here.
            mediaPlayer = null;
        }

        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCamera();
    }

    private void resumeCamera() {
        // A new manager on every resume pairs with closeDriver in pauseCamera. Clearing handler
        // lets initCamera build a new one for this manager.
        cameraManager = new CameraManager(getApplication());
        getViewfinderView().setCameraManager(cameraManager);
        handler = null;
        showViewfinder();
        SurfaceHolder surfaceHolder = getSurfaceHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        inactivityTimer.onResume();
    }

    public abstract SurfaceHolder getSurfaceHolder();

    private void showViewfinder() {
        getViewfinderView().setVisibility(View.VISIBLE);
    }

    public abstract ViewfinderView getViewfinderView();

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Fails fast when the subclass supplies no holder.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Guards against a late surfaceCreated arriving after resume already opened the camera.
        if (getCameraManager().isOpen()) {
            LoggerTool.d("initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            getCameraManager().openDriver(surfaceHolder);
            if (handler == null) {
                // Created only after the driver opened. If opening fails, the handler stays null
                // and only a message is shown.
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, getCameraManager());
            }
        } catch (IOException ioe) {
            SnackBarUtil.showInfo(getSelfContext(), "相机不可用");
            LoggerTool.d(ioe.getMessage());
        } catch (RuntimeException e) {
            SnackBarUtil.showInfo(getSelfContext(), "相机不可用");
            LoggerTool.d("Unexpected error initializing camera", e);
        }
    }

    public void pauseCamera() {
        if (handler != null) {
            // The decode handler stops before the camera driver closes, so no decode runs on a
            // closed camera.
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        cameraManager.closeDriver();
        // Detaches the callback only when no surface exists, matching addCallback in resumeCamera.
        // With a live surface the callback stays, so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = getSurfaceHolder();
            surfaceHolder.removeCallback(this);
        }
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    public abstract void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    public abstract void restartPreview();

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LoggerTool.d("surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            LoggerTool.d("*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Only the first creation opens the camera; repeated calls while the surface exists do
        // nothing.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next resume then waits for surfaceCreated instead of opening the camera directly.
        hasSurface = false;
    }

}

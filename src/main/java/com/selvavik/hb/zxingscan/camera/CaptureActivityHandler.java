package com.selvavik.hb.zxingscan.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selvavik.hb.view.scan.AbstractScanQRCodeActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan loop of a scan page: starts the preview, decodes preview frames one at a time on a
 * worker thread, and passes the first barcode found to the page's handleDecode; a frame without a
 * barcode asks for the next one.
 */
public class CaptureActivityHandler extends Handler {
    static final int MSG_DECODE = 1;
    static final int MSG_DECODE_SUCCEEDED = 2;
    static final int MSG_DECODE_FAILED = 3;

    private final AbstractScanQRCodeActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureActivityHandler(AbstractScanQRCodeActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // Without formats every format zxing knows is tried.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        cameraManager.startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    /** Decodes one frame on the worker thread and reports the outcome to this handler. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        if (data != null && width > 0 && height > 0) {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException | IllegalArgumentException e) {
                result = null;
            } finally {
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(MSG_DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(MSG_DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == MSG_DECODE_SUCCEEDED) {
            activity.handleDecode((Result) message.obj, null, 1.0f);
        } else if (message.what == MSG_DECODE_FAILED) {
            requestFrame();
        }
    }

    /** Stops the preview and the decode thread; pending results are dropped. */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }
}

/*
 * Base for vision detectors that share one static VisionManager, set up by init, and reach the
 * remote service through it. BarcodeDetector's detect calls checkWorkThread, checkFrame and
 * prepare in turn. prepare binds the service and asks whether the subclass's engine type is
 * supported, returning 0 only when both steps succeed. Errors travel as integer codes, and
 * errorResult wraps one in a JSON object.
 */
package app.vision.base;

import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import app.vision.aidl.IHwVisionService;
import app.vision.common.VisionFrame;
import app.vision.log.HwLog;
import app.vision.manager.VisionManager;

import com.huawei.hiai.common.AIRuntimeException;
import com.huawei.hiai.common.UnsupportedAbilityException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VisionBase {
    /**
     * Static, so init affects every detector instance, and it must run before bindService reads
     * this field.
     */
    private static VisionManager serviceManager;
    protected IHwVisionService service = null;

    /**
     * The context is not stored; the service comes only from the shared manager.
     */
    protected VisionBase(Context context) {

    }

    public static void init(Context context, ConnectionCallback callback) {
        if (context == null) {
            throw new AIRuntimeException(201);
        }

        serviceManager = VisionManager.getInstance();
        serviceManager.init(context, callback);
    }

    private boolean isNotMainThread() {
        return Thread.currentThread() != Looper.getMainLooper().getThread();
    }
    public int prepare() {
        int engineType = getEngineType();
        HwLog.debug("VisionBase", "prepare() engine type:" + engineType + "thread"+ Process.myTid());
        // A failed bind returns 521 before the service is queried.
        if (521 == bindService()) {
            return 521;
        }
        boolean supported = false;
        try {
            if (service == null) {
                HwLog.error("VisionBase", "prepare  service is null");
                return 521;
            }
            supported = service.isSupported(engineType);
        } catch (RemoteException e) {
            HwLog.error("VisionBase", "Start engine error: " + e.getMessage());
            return -1;
        } catch (UnsupportedAbilityException e) {
            HwLog.error("VisionBase", "Start engine error: " + e.getMessage());
            // detect later folds -2 into -1 through convertStatus.
            return -2;
        }
        if (!supported) {
            return -1;
        }
        return 0;
    }

    public abstract int getEngineType();


    public int bindService() {
        checkWorkThread();
        // Replaces the instance's service field on every call, and prepare reads that field next.
        service = serviceManager.getService();
        if (service == null) {
            HwLog.error("VisionBase", "Bind service Failed.");
            return 521;
        }

        return 0;
    }

    public void checkWorkThread() {
        if (!isNotMainThread()) {
            throw new AIRuntimeException("detect shoud do in work thread");
        }
    }

    public JSONObject errorResult(int errorCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultCode", errorCode);
        } catch (JSONException e) {
            HwLog.error("VisionBase", "setResultErrorCode " + e.getMessage());
        }
        return jsonObject;
    }

    public int checkFrame(VisionFrame frame) {

        // A frame passes when it has either an image path or a bitmap; 201 means it has neither.
        if ((frame == null) || ((TextUtils.isEmpty(frame.getImagePath())) && (frame.getBitmap() == null))) {
            HwLog.error("VisionBase", "Input frame or bitmap is null");
            return 201;
        }
        if (frame.isBitmapOnly()) {
            return 211;
        }
        return 210;
    }

    public int convertStatus(int status) {
        if (521 == status) {
            return 521;
        }
        // Every status except 521 and -10 becomes -1, including 0 and -2.
        if (-10 != status) {
            return -1;
        }
        return -10;
    }
}

/*
 * Runs barcode detection on a frame through the shared remote vision service and turns its JSON
 * reply into BarcodeResult objects. detect rejects main-thread calls, validates the frame and runs
 * prepare. It then shrinks and converts the bitmap and passes it to annotate with the BarcodeTypes
 * parameters serialized by Gson. Failures come back as a JSON object holding only a resultCode,
 * for which convertResult returns null because there is no barcode entry.
 */
package app.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.RemoteException;

import app.vision.aidl.ResultCallback;
import app.vision.base.VisionBase;
import app.vision.common.VisionFrame;
import app.vision.log.HwLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;
import com.huawei.hiai.vision.visionkit.internal.Feature;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeDetector extends VisionBase {
    private BarcodeTypes params = new BarcodeTypes();

    public BarcodeDetector(Context context) {
        super(context);
    }

    public JSONObject detect(VisionFrame frame, ResultCallback callback) {
        HwLog.debug("BarcodeDetector","detect");
        checkWorkThread();

        int checkFrameParam = checkFrame(frame);
        // Only codes 210 and 211 from checkFrame let detection go on; any other code, such as 201
        // for a missing frame, becomes the resultCode.
        if ((checkFrameParam != 210) && (checkFrameParam != 211)) {
            return errorResult(checkFrameParam);
        }

        int res = prepare();
        if (res != 0) {
            // convertStatus keeps 521 and -10 and turns any other nonzero status, such as -2, into
            // -1.
            res= convertStatus(res);
            HwLog.error("BarcodeDetector", "Can't start engine, try restart app, status " + res);
            return errorResult(res);
        }

        JSONObject result;
        try {
            Gson gson = new Gson();
            Feature feature = new Feature();
            feature.setParameters(gson.toJson(this.params));
            feature.addDetectType(262145);
            Bitmap bitmap = prepareBitmap(frame);
            AnnotateResult annotateResult = this.service.annotate(bitmap, feature, callback);
            if ((annotateResult == null) || (annotateResult.getResult() == null)) {
                HwLog.error("BarcodeDetector", "detect error: result is null");
                return errorResult(101);
            }
            // A reply string that is not valid JSON reaches the JSONException branch and yields
            // resultCode 101.
            result = new JSONObject(annotateResult.getResult());
        } catch (RemoteException e) {
            HwLog.error("BarcodeDetector", "detect error: " + e.getMessage());
            result = errorResult(101);
        } catch (JSONException e) {
            HwLog.error("BarcodeDetector", "convert json error: " + e.getMessage());
            result = errorResult(101);
        }

        return result;
    }

    public List<BarcodeResult> convertResult(JSONObject jsonObject) {
        List<BarcodeResult> results = null;
        if (jsonObject == null) {
            HwLog.error("BarcodeDetector", "convertResult object is null ");
            return results;
        }
        if (!jsonObject.has("barcode")) {
            HwLog.error("BarcodeDetector", "convertResult no barcode result ");
            return results;
        }

        Gson gson = new Gson();
        try {
            Type type = new TypeToken<List<BarcodeResult>>() {
            }.getType();
            // The "barcode" value is read as a string and parsed again by Gson into a list; a
            // JSONException leaves results null.
            results = (List) gson.fromJson(jsonObject.getString("barcode"), type);
        } catch (JSONException e) {
            HwLog.error("BarcodeDetector", "convertResult json error: " + e.getMessage());
        }
        return results;
    }

    @Override
    public int getEngineType() {
        return 262145;
    }

    // Downscales the frame's bitmap so that its longer side is near 720 pixels.
    private Bitmap prepareBitmap(VisionFrame frame) {
        Bitmap bitmap = null;
        // Input type 1 returns the frame's bitmap untouched, with no scaling and no ARGB copy.
        if (frame.getInputType() == 1) {
            return frame.getBitmap();
        }
        bitmap = frame.getBitmap();
        // For input type 2, the bitmap first shrinks by a sample size taken from its longer side:
        // 4000 by 3000 gives 720/4000 = 0.18, sample size 4, and a 1000 by 750 result.
        if (frame.getInputType() == 2) {
            bitmap = scaleBitmap(bitmap, 1.0F / calculateSampleSize(720.0F
                    / (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight())));
        }
        float f = 720.0F
                / (bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight());
        // This pass scales only when the longer side is at least 1440 pixels: the 1000-wide
        // example gives 0.72 and stays as it is, while 1440 gives 0.5 and shrinks to 720.
        if (f <= 0.5D) {
            bitmap = scaleBitmap(bitmap, f);
        }

        bitmap = copyToArgb(bitmap);
        return bitmap;
    }

    private static int calculateSampleSize(float scale) {
        // The result is 1/scale rounded down, kept as a power of two up to 8 or as a multiple of 8
        // above that: 5 gives 4, 10 gives 8 and 27 gives 24.
        int i = (int) Math.floor(1.0D / scale);
        if (i <= 1) {
            return 1;
        }
        if (i <= 8) {
            i = Integer.highestOneBit(i);
        } else {
                i = i / 8 * 8;
        }
        return i;
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            HwLog.error("BarcodeDetector", "resizeBitmapByScale: bitmap null");
            return null;
        }

        int w = Math.round(bitmap.getWidth() * ratio);
        int h = Math.round(bitmap.getHeight() * ratio);
        if ((w == bitmap.getWidth()) && (h == bitmap.getHeight())) {
            return bitmap;
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.scale(ratio, ratio);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        // The source bitmap, which can be the frame's own bitmap, is recycled here, so only the
        // returned bitmap may be used afterwards.
        bitmap.recycle();

        return scaledBitmap;
    }

    private static Bitmap copyToArgb(Bitmap bitmap) {
        // A bitmap with a known config is returned as it is; only one whose getConfig is null is
        // copied to ARGB_8888, and the original is recycled.
        if ((bitmap == null) || (bitmap.getConfig() != null)) {
            return bitmap;
        }

        Bitmap dstBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        HwLog.debug("BarcodeDetector",
                String.format("bitmap(%s) will be recycled [mWidth=%d, mHeight=%d]", new Object[]{bitmap, Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight())}));
        bitmap.recycle();

        return dstBitmap;
    }
}

/*
 * Lets the user photograph a passport with the device camera or pick a stored image, sends a
 * compressed JPEG for recognition, and hands the recognized info back to the calling activity.
 * onResume opens the default camera and attaches it to a CameraPreview, and onPause releases it.
 * While a camera is held, a Handler loop on message 100 repeats autofocus. Captured bytes arrive
 * through message 101, and gallery picks arrive as a path; both go to RecognizeController, which
 * runs one RecognizeTask at a time. The task decodes the image, crops and rotates camera images,
 * writes a JPEG to the external cache and calls the recognition API. On success it sets RESULT_OK
 * and finishes; on failure it shows a warning and restarts the preview.
 */
package com.selvavik.activity.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.tool.MediaHelper;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.click.DebounceClickListener;
import com.peltemex.widget.layout.WaitAniLayout;
import com.selvavik.httpdata.PassportRecognizeData;
import com.selvavik.httpdata.PassportRecognizeInfo;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.SharedPreferencesHelper;
import app.base.task.async.SafeAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

/**
 * Scans a passport with the camera (or picks an image) and returns the recognized info.
 */

public class ScanPassportActivity extends Activity {
    /**
     * Result extra key under which a PassportRecognizeInfo is returned, set only together with
     * RESULT_OK just before finish().
     */
    public static final String GET_PASSPORT_INFO = Constants.PACKAGE_PREFIX + "ScanPassportActivity.GET_PASSPORT_INFO";

    private RelativeLayout rootLayout;
    private CameraPreview cameraPreview;
    private ViewGroup overlayLayout;
    private ViewGroup contentView;

    private View backButton;
    private View questionButton;
    private View shutterButton;
    private View galleryButton;
    private View flashButton;
    private ImageView flashIcon;

    /**
     * Non-null only between startPreview and releaseCamera; the flash helpers and
     * scheduleAutoFocus all test it first, so they do nothing while the activity is paused.
     */
    private Camera camera = null;
    /**
     * Written by RecognizeTask.doInBackground and recycled in onDestroy; it holds the last
     * decoded, possibly cropped, image.
     */
    private Bitmap capturedBitmap;

    private OrientationListener orientationListener;
    private RecognizeController recognizer;

    //0:关闭闪光灯 1：打开闪光灯
    private View.OnClickListener flashToggleListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cast unboxes the Integer tag, so the tag must already be set before the first
            // click; initViews and releaseCamera both reset it to 0.
            if (v.getId() == R.id.flash_button) {
                // Tag 0 means the torch is off and 1 means it is on; each click flips the tag and
                // swaps the icon between the auto and off drawables.
                if ((int) v.getTag() == 0) {
                    turnOnTorch();
                    v.setTag(1);
                    flashIcon.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_flash_auto));
                } else {
                    turnOffFlash();
                    v.setTag(0);
                    flashIcon.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_flash_off));
                }
            }
        }
    };
    /**
     * 点击事件
     */
    private DebounceClickListener clickListener = new DebounceClickListener() {

        @Override
        public void onSafeClick(View v) {
            // Handles back, help, shutter and gallery; the flash button uses flashToggleListener
            // instead.
            switch (v.getId()) {
//                返回
                case R.id.back_button:

                    finish();
                    break;

//                帮助
                case R.id.question_button:
                    // 帮助
                    View dialogView = LayoutInflater.from(ScanPassportActivity.this).inflate(R.layout.ticket_no_help_dialog, null);
                    View closeView = dialogView.findViewById(R.id.close_view);
                    // createDialog already shows the dialog, so nothing more is needed here beyond
                    // wiring the close view.
                    final Dialog dialog = createDialog(ScanPassportActivity.this, dialogView);
                    closeView.setOnClickListener(new DebounceClickListener() {

                        @Override
                        public void onSafeClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                                // Re-applies the immersive flags because showing a dialog can
                                // bring the system bars back over the activity.
                                hideSystemUi();
                            }
                        }
                    });
                    break;

//                拍摄
                case R.id.shutter_button:
                    // Any exception from the capture request is swallowed, so a failed press
                    // leaves the screen unchanged with no message.
                    try {
                        if (cameraPreview != null) {
                            cameraPreview.takePicture(messageHandler);
                        }
                    } catch (Exception e) {
                    }
                    break;

                case R.id.gallery_button:
                    RxObserver<String> observer = new RxObserver<String>() {

                        @Override
                        public void onNext(String path) {
                            // An empty path means no usable image was picked; it is reported
                            // instead of starting a recognition.
                            if (!TextUtils.isEmpty(path)) {
                                recognizer.startRecognize(null, path);
                            } else {
                                SnackBarUtil.showInfo(ScanPassportActivity.this, getResources().getString(R.string.invalid_image_file));
                            }
                        }
                    };
                    // Subscribes to the picker; a non-empty path reaches startRecognize with null
                    // bytes, so RecognizeTask takes its file branch.
                    MediaHelper.pickImage(ScanPassportActivity.this, MediaHelper.FROM_SYSTEM_ALBUM, "", false).subscribe(observer);

                    break;

            }
        }
    };

    // 100: 自动对焦 101: 拍照完成 102: 拍照失败
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 100 runs one autofocus step, 101 carries captured bytes, 102 reports a failed
            // capture.
            switch (msg.what) {
                case 100: {
                    // scheduleAutoFocus posts another 100 after 2000 ms, so one message starts a
                    // loop that lasts as long as camera is non-null.
                    ScanPassportActivity.this.scheduleAutoFocus();
                    break;
                }

                case 101: {
                    Bundle bundle = msg.getData();
                    // The bytes are expected under the key camera_image_data; a missing key, null
                    // or zero-length array is ignored with no feedback.
                    if (bundle != null && bundle.containsKey("camera_image_data")) {
                        byte[] data = bundle.getByteArray("camera_image_data");
                        if (data != null && data.length > 0) {
                            recognizer.startRecognize(data, "");
                        }
                    }
                    break;
                }

                case 102: {
                    SnackBarUtil.showInfo(ScanPassportActivity.this, getResources().getString(R.string.capture_failed));
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Static, so every instance of this activity shares it; the listener writes it on the main
     * thread and applyRotation reads it inside doInBackground.
     */
    private static int sensorRotation = 0;

    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // An unknown reading counts as upright, so it falls into the 0 bucket.
            if (orientation == ORIENTATION_UNKNOWN) {
                orientation = 0;
            }
            orientation %= 360;
            // 将传感器角度归为 0/90/180/270
            int newRotation = 0;
            // Buckets: 0 to 44 and 315 to 359 map to 0, 45 to 134 to 90, 135 to 224 to 180, 225 to
            // 314 to 270; for example 100 gives 90 and 330 gives 0.
            if (orientation >= 45) {
                if (orientation < 135) {
                    newRotation = 90;
                } else if (orientation < 225) {
                    newRotation = 180;
                } else if (orientation < 315) {
                    newRotation = 270;
                }
            }

            // Only a change to a new bucket is stored and logged, so small jitter inside one
            // bucket does nothing.
            if (sensorRotation != newRotation) {
                sensorRotation = newRotation;
                Log.v("pw5", "" + sensorRotation);
            }
        }
    };

    private class RecognizeController {
        /**
         * True from startRecognize until cancelTask; it keeps a second capture or pick from
         * starting a parallel upload.
         */
        private boolean busy = false;
        private RecognizeTask recognizeTask = null;

        public RecognizeController() {

        }

        /**
         * A request made while busy is dropped without any message, not queued.
         */
        public void startRecognize(byte[] data, String path) {
            if (!busy) {
                busy = true;
                recognizeTask = new RecognizeTask(data, path);
                recognizeTask.safeExecute();
            }
        }

        /**
         * Cancels and forgets the current task and clears busy; RecognizeTask calls it when it
         * finishes or is cancelled, which makes the controller ready for the next image.
         */
        public void cancelTask() {
            if (recognizeTask != null) {
                recognizeTask.cancel(true);
                recognizeTask = null;
            }
            busy = false;
        }

        public void stop() {
            cancelTask();
        }
    }

    /**
     * Either imageData (camera bytes) or imagePath (picked file) is used; bytes take priority when
     * both are given.
     */
    private class RecognizeTask extends SafeAsyncTask<Void, Void, Entity<PassportRecognizeData>> {
        private Dialog progressDialog;
        private byte[] imageData = null;
        private String imagePath = "";

        public RecognizeTask(byte[] data, String path) {
            super(ScanPassportActivity.this, false);
            imageData = data;
            imagePath = path;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Only the task the controller still holds may tear down state. After cancelTask has
            // cleared recognizeTask, a later onCancelled for the same task, or for an older one,
            // returns here.
            if (recognizer.recognizeTask != this) {
                return;
            }

            recognizer.cancelTask();
            hideSystemUi();
            // Restarts the camera preview so the user can capture again after cancelling.
            startPreview();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Builds a full-screen progress dialog with a five-frame scanning animation and a
            // cancel control.
            View dialogView = LayoutInflater.from(ScanPassportActivity.this).inflate(R.layout.ticket_scan_progress_dialog, null);
            TextView messageText = (TextView) dialogView.findViewById(R.id.information_text);
            messageText.setText(getResources().getString(R.string.passport_recognize));

            final WaitAniLayout aniLayout = ViewUtil.findView(dialogView, R.id.ani_layout);
            List<Drawable> sources = new ArrayList<>();
            sources.add(getResources().getDrawable(R.drawable.ticket_scan_ani_1));
            sources.add(getResources().getDrawable(R.drawable.ticket_scan_ani_2));
            sources.add(getResources().getDrawable(R.drawable.ticket_scan_ani_3));
            sources.add(getResources().getDrawable(R.drawable.ticket_scan_ani_4));
            sources.add(getResources().getDrawable(R.drawable.ticket_scan_ani_5));
            aniLayout.setDrawables(sources);

            View cancelView = dialogView.findViewById(R.id.cancel_view);
            PressFeedback.bindPressFeedback(cancelView);
            progressDialog = new Dialog(ScanPassportActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(dialogView);
            // Back can dismiss the dialog, but touches outside it cannot.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            // The dialog has its own window, so it needs the same immersive flags as the activity
            // or the bars reappear while it shows.
            int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            progressDialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
            // Stops the animation however the dialog is dismissed: by cancel, by back, or in
            // onPostExecute.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (aniLayout != null) {
                        aniLayout.stopAnimation();
                    }
                }
            });
            progressDialog.show();

            cancelView.setOnClickListener(new DebounceClickListener() {

                @Override
                public void onSafeClick(View v) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        // Calls onCancelled directly. Because recognizeTask is still this task, it
                        // reaches cancelTask, which also requests cancellation of the running
                        // work.
                        onCancelled();
                    }
                }
            });
        }

        @Override
        public void verify(String verifyID) {
            super.verify(verifyID);

            // Re-runs recognition with the same bytes or path after the base callback.
            // startRecognize does nothing if busy is still true at this point.
            recognizer.startRecognize(imageData, imagePath);
        }

        @Override
        public void voice(String mobileNumber) {
            super.voice(mobileNumber);

            recognizer.startRecognize(imageData, imagePath);
        }

        @Override
        protected void onPostExecute(Entity<PassportRecognizeData> result) {
            super.onPostExecute(result);

            // cancelTask runs first so busy is cleared before the result is handled; the failure
            // branch can then start the preview for a fresh attempt.
            hideSystemUi();
            recognizer.cancelTask();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Success needs code 1 and a non-null data object with non-null passport info;
            // anything else, including a null result, takes the failure branch.
            if (result != null && result.getCode() == 1 && result.getData() != null && result.getData().getPassportRecognizeInfo() != null) {
                PassportRecognizeInfo passportInfo = result.getData().getPassportRecognizeInfo();
                Intent intent = new Intent();
                intent.putExtra(GET_PASSPORT_INFO, passportInfo);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Failure shows a custom warning toast and reopens the preview; the activity stays
                // open.
                View toastView = LayoutInflater.from(ScanPassportActivity.this).inflate(R.layout.ticket_scan_warning_toast, null);
                ToastUtil.showCustomView(toastView, ScanPassportActivity.this);
                startPreview();
            }
        }

        @Override
        protected Entity<PassportRecognizeData> doInBackground(Void... params) {
            // Reset first so a failed decode cannot leave an older image to be uploaded.
            capturedBitmap = null;
            if (imageData != null && imageData.length > 0) {
                // Camera bytes are decoded with a size limit of 4000000, then cropped and rotated
                // by cropBitmap.
                capturedBitmap = ImageUtils.decodeByteArraySampled(imageData, -1, 4000000);
                if (capturedBitmap != null) {
                    capturedBitmap = cropBitmap(capturedBitmap);
                }
            } else if (!TextUtils.isEmpty(imagePath)) {
                // Picked files are decoded with a limit of 1600 * 1024 = 1638400 and are neither
                // cropped nor rotated.
                File tempFile = new File(imagePath);
                if (tempFile.exists()) {
                    capturedBitmap = ImageUtils.decodeFileSampled(tempFile.getAbsolutePath(), -1, 1600 * 1024);
                }
            }

            if (capturedBitmap != null) {
                String imageName = "";
                String outputPath = "";
                try {
                    Log.v("pw5", "compress bitmap width:" + capturedBitmap.getWidth());
                    Log.v("pw5", "compress bitmap height:" + capturedBitmap.getHeight());
                    // A generated name gives each capture its own file, written under the passport
                    // subfolder of the external cache.
                    imageName = ImageUtils.generateImageFileName(".jpg");
                    String dirPath = getExternalCacheDir() + File.separator + "passport";
                    File tmpDir = new File(dirPath);
                    if (!tmpDir.exists()) {
                        // mkdir creates only this last folder level, and its result is not
                        // checked; a failed write then surfaces as the exception below.
                        tmpDir.mkdir();
                    }

                    outputPath = dirPath + File.separator + imageName;
                    FileOutputStream output = new FileOutputStream(outputPath);

                    // JPEG at quality 80 is what gets uploaded, not the original bytes or file.
                    capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
                    output.close();
                } catch (Exception e) {
                    LoggerTool.v("pw5", "" + e.getMessage());
                }

                File compressedFile = new File(outputPath);
                if (compressedFile.exists()) {

                    // Blocking network call on the background thread; its Entity goes straight to
                    // onPostExecute.
                    return ApiRequests.recognizePassport(ScanPassportActivity.this, outputPath, imageName);
                }
            }
            // Null means no image or no written file; onPostExecute treats it like a failed
            // recognition.
            return null;
        }
    }

    /**
     * 回收位图
     */
    private void recycleBitmap() {
        if (capturedBitmap != null) {
            // Recycling frees the pixel memory now, so the bitmap must not be drawn or read after
            // this.
            capturedBitmap.recycle();
            capturedBitmap = null;
            Runtime.getRuntime().gc();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无标题、全屏、常亮并隐藏系统栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features and flags are set before super.onCreate and setContentView because
        // requestWindowFeature must run before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);

        super.onCreate(savedInstanceState);

        // The camera preview fills the grey root layout; initViews adds the transparent overlay
        // with the controls on top of it.
        cameraPreview = new CameraPreview(this);
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(0xFF666666);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(cameraPreview, layoutParams);
        this.setContentView(rootLayout);
        // Created here but enabled only in onResume, so sensorRotation stays frozen while the
        // activity is paused.
        orientationListener = new OrientationListener(this);
        //初始化
        initViews();
        //设置监听器
        setListeners();
        //问号处显示问答框：Dialog
        showQuestionTipDialog();

        //识别
        recognizer = new RecognizeController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the autofocus loop, cancels any running upload and frees the decoded bitmap.
        messageHandler.removeMessages(100);
        recognizer.stop();
        recycleBitmap();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //启动相机
        startPreview();
        // Paired with onPause: the camera is opened and orientation tracked only while the
        // activity is in the foreground.
        orientationListener.enable();

    }

    @Override
    protected void onPause() {
        super.onPause();

        //释放相机资源
        releaseCamera();
        // releaseCamera leaves camera null, so the pending 100 message finds no camera and the
        // focus loop stops by itself.
        orientationListener.disable();
    }

    /**
     * Returns true only when the mode actually changed to off. It returns false with no camera, no
     * parameters, no supported flash modes, when flash is already off, or when off is not a
     * supported mode.
     */
    private boolean turnOffFlash() {
        if (camera == null) {
            return false;
        }
        Camera.Parameters params = camera.getParameters();

        if (params == null)
            return false;

        List<String> flashModes = params.getSupportedFlashModes();
        // Check if camera flash exists
        String flashMode = params.getFlashMode();
        if (flashModes == null) {
            return false;
        }
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            // Turn off the flash
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);

            return true;
        } else {
            return false;
        }
    }

    /**
     * 隐藏状态和底部导航
     */
    private void hideSystemUi() {
        // KitKat and later get sticky immersive mode; older versions get low-profile instead, with
        // the other flags the same.
        int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(uiFlags);

    }

    /**
     * 设置监听器
     */
    private void setListeners() {
        //返回、帮助、拍照、图片路径、闪光灯
        backButton.setOnClickListener(clickListener);
        questionButton.setOnClickListener(clickListener);
        shutterButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);
        // Flash uses the plain listener, so its toggles are not debounced.
        flashButton.setOnClickListener(flashToggleListener);

        // Errors reported by the preview are shown to the user as a toast.
        cameraPreview.setmIinitCamera(new CameraPreview.PreviewErrorListener() {
            @Override
            public void onError(final String message) {
                showToast(message);
            }
        });
    }

    /**
     * 初始化
     */
    private void initViews() {

        // Transparent full-screen container stacked above the camera preview so the inflated
        // controls overlay the live image.
        overlayLayout = new LinearLayout(this);
        int color = getResources().getColor(android.R.color.transparent);
        overlayLayout.setBackgroundColor(color);
        rootLayout.addView(overlayLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.ticket_passport_overlay, null);
        RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlayLayout.addView(contentView, overlayLayoutParams);

        //返回
        backButton = ViewUtil.findView(contentView, R.id.back_button);
        PressFeedback.bindPressFeedback(backButton);
        //帮助
        questionButton = ViewUtil.findView(contentView, R.id.question_button);
        PressFeedback.bindPressFeedback(questionButton);
        //拍照
        shutterButton = ViewUtil.findView(contentView, R.id.shutter_button);
        PressFeedback.bindPressFeedback(shutterButton);
        ImageView logoView = ViewUtil.findView(contentView, R.id.logo_view);
        //图片路径
        galleryButton = ViewUtil.findView(contentView, R.id.gallery_button);

        //闪光灯
        flashIcon = ViewUtil.findView(contentView, R.id.flash_icon);
        flashButton = ViewUtil.findView(contentView, R.id.flash_button);
        PressFeedback.bindPressFeedback(flashButton);
        // Initial torch state 0 (off), which the flash click handler needs to find before the
        // first click.
        flashButton.setTag(0);
        flashIcon.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_flash_off));

    }

    /**
     * 打开闪光灯
     */
    private boolean turnOnTorch() {
        // Returns true only when torch mode is newly applied. It returns false when there is no
        // camera or no parameters, when torch is already on or unsupported, and when any parameter
        // call throws.
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters params = camera.getParameters();

            if (params == null) {
                return false;
            }
            List<String> flashModes = params.getSupportedFlashModes();
            if (flashModes == null) {
                return false;
            } else {
                String flashMode = params.getFlashMode();
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                    // Turn on the flash
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(params);
                        return true;
                    } else {
                        return false;
                    }
                } else if (!flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    return false;
                }
            }
        } catch (Exception ex) {

        }

        return false;
    }

    private void startPreview() {
        try {
            // Reuses a held camera and opens the default one only when none is held, so calling
            // this again after a failed recognition does not open the camera twice.
            if (camera == null) {
                camera = android.hardware.Camera.open();
            }

            cameraPreview.setCamera(camera);
            setCameraOrientation();
            // If the preview surface already exists, its holder callbacks are driven by hand with
            // the view's current size, so the newly attached camera starts drawing.
            if (cameraPreview.hasSurface()) {
                cameraPreview.surfaceCreated(cameraPreview.surfaceHolder);
                cameraPreview.surfaceChanged(cameraPreview.surfaceHolder, 0, cameraPreview.surfaceView.getWidth(),
                        cameraPreview.surfaceView.getHeight());
                // Starts the autofocus loop 100 ms after the preview is set up.
                messageHandler.sendEmptyMessageDelayed(100, 100);
            }
            cameraPreview.setmNeedInitCameraInResume(true);
        } catch (Exception e) {
            // Any failure, including a camera that cannot be opened, ends in this toast; camera
            // may still be null afterwards.
            showToast(getResources().getString(R.string.camera_open_failed));
        }
    }

    private void releaseCamera() {
        try {
            if (camera != null) {
                // The callback and the preview's reference are cleared before release so nothing
                // touches the camera after it is freed.
                camera.setOneShotPreviewCallback(null);
                cameraPreview.setCamera(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A newly opened camera starts with no torch applied by this screen, so the toggle and
        // icon return to off.
        flashButton.setTag(0);
        flashIcon.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_flash_off));
    }

    private void setCameraOrientation() {
        // Orientation data is read from camera id 0.
        int cameraId = 0; // back-facing camera
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // For a sensor mounted at 90 with display rotation 0 this gives 90; at display rotation
        // 270 it gives (90 - 270 + 360) % 360 = 180.
        result = (info.orientation - degrees + 360) % 360;

        camera.setDisplayOrientation(result);
        // Continuous-picture focus needs no manual triggers; any other mode gets the periodic
        // autofocus loop starting after 2000 ms.
        if (!TextUtils.equals(cameraPreview.applyFocusMode(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            messageHandler.sendEmptyMessageDelayed(100, 2000);
        }
    }

    private void showQuestionTipDialog() {
        // Shows the help dialog on the first visit only, depending on a stored preference.
        if (SharedPreferencesHelper.isNeedShowQuestionTipDialog(this)) {
            // Posting to the button defers the dialog until the view hierarchy has been attached
            // to its window.
            questionButton.post(new Runnable() {

                @Override
                public void run() {
                    // 帮助
                    View dialogView = LayoutInflater.from(ScanPassportActivity.this).inflate(R.layout.ticket_no_help_dialog, null);
                    View closeView = dialogView.findViewById(R.id.close_view);
                    final Dialog dialog = createDialog(ScanPassportActivity.this, dialogView);
                    closeView.setOnClickListener(new DebounceClickListener() {

                        @Override
                        public void onSafeClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                                hideSystemUi();
                            }
                        }
                    });
                }
            });
            // The flag is cleared at once, so the tip will not show again even if this dialog is
            // never closed by the user.
            SharedPreferencesHelper.setNeedShowQuestionTipDialog(ScanPassportActivity.this, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 carries a content URI that is converted to a file path before
                // recognition; an empty path shows the invalid-image message.
                case 1:
                    if (resultData != null) {
                        Uri uri = resultData.getData();
                        if (uri != null) {
                            String imagePath = MediaHelper.getPathFromUri(uri, "");
                            if (!TextUtils.isEmpty(imagePath)) {
                                recognizer.startRecognize(null, imagePath);
                            } else {
                                SnackBarUtil.showInfo(ScanPassportActivity.this, getResources().getString(R.string.invalid_image_file));
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        // Runs for every result, because returning from another activity can leave the system bars
        // visible.
        hideSystemUi();
    }

    private void scheduleAutoFocus() {
        if (camera != null) {
            try {
                // Passes no callback, so the focus result is ignored; a failure is only printed,
                // and the loop continues.
                camera.autoFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reposting only while camera is non-null keeps the loop at one step every 2000 ms
            // until the camera is released.
            messageHandler.sendEmptyMessageDelayed(100, 2000);
        }

    }

    /**
     * Builds a full-screen, bottom-aligned dialog that closes on outside touch, and returns it
     * already shown.
     */
    private Dialog createDialog(Context context, View dialogView) {
        Dialog dialog = new Dialog(context, R.style.dialogNoTitle);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        int uiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        dialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width and height change to full screen.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        dialog.show();

        return dialog;
    }

    private void showToast(String msg) {
        ToastUtil.showText(msg, this);
    }

    // 裁掉四周边缘，并按传感器方向旋转
    private Bitmap cropBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            applyRotation(matrix);
            // Removes 12.5% at top and bottom and 17% at each side. For example, 4000x3000 keeps
            // the region at (680, 375) sized 2640x2250, and a 90 degree rotation then yields
            // 2250x2640.
            float cropHeight = bitmap.getHeight() * 0.125f;
            float cropWidth = bitmap.getWidth() * 0.17f;
            float remainHeight = bitmap.getHeight() - cropHeight * 2.0f;
            bitmap = Bitmap.createBitmap(bitmap, (int) cropWidth, (int) cropHeight, (int) (bitmap.getWidth() - 2.0f * cropWidth), (int) remainHeight, matrix, false);
        }

        return bitmap;
    }

    /**
     * Maps the last sensor rotation to a bitmap rotation. Sensor 0 rotates by 90, sensor 90
     * rotates by 180, sensor 180 rotates by 270, and sensor 270 leaves the image as it is.
     */
    private void applyRotation(Matrix matrix) {
        // Equivalent to rotating by (sensorRotation + 90) % 360, so 270 maps to 0 and the image
        // stays as captured.
        switch (sensorRotation) {
            case 0:
                matrix.postRotate(90);
                break;

            case 90:
                matrix.postRotate(180);
                break;

            case 180:
                matrix.postRotate(270);
                break;

            case 270:
                matrix.postRotate(0);
                break;

            default:
                break;
        }
    }
}

/*
 * Camera screen that decodes codes with an HMS scan kit RemoteView, uploads the decoded text and
 * type, and acts on the server reply. launchForResult first asks for the camera permission and
 * starts the screen only once it is granted. It passes isReturnResult, isNeedHandled and
 * target_page as extras, which onCreate reads back. Each decode beeps and vibrates, may set an
 * activity result, then pauses scanning and runs ScanCodeUploadTask. A success opens the returned
 * URL or shows a confirm dialog; a failure shows the server message with a retry view that resumes
 * scanning.
 */
package com.selvavik.hb.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.module.core.task.BaseAsyncTask.OnFinishedListener;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.ScanQRCodeResult;
import com.selvavik.utility.UrlHelper;
import app.scan.upload.ScanCodeUploadTask;
import app.startup.ScanTypeNames;

import java.io.IOException;
import java.util.List;
import com.selvavik.hltmc.R;

public class ScanQRCodeActivity extends PageIdActivity {

    private FrameLayout mScanContainer;
    int screenWidth;
    int screenHeight;
    private RemoteView remoteView;
    private TextView mDescTv;

    /**
     * Set by handleScanResult and read by uploadScanResult, including the re-upload after a login,
     * so they always hold the last decoded code.
     */
    private String scanResultValue = "";
    private String scanResultType = "";

    private View mRetryView;


    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;

    /**
     * When true, each decode is returned to the caller as RESULT_OK with resultString and
     * resultType extras.
     */
    private boolean isReturnResult = false;

    /**
     * Only matters together with isReturnResult: when this is false the screen finishes right
     * after setting the result and skips the upload.
     */
    private boolean isNeedHandled = true;

    private ImageView mLightImageView;

    private String targetPage = "target_page_dynamic";

    /**
     * Index 0 is shown after the light is toggled from off, index 1 after it is toggled from on.
     */
    private int[] lightImageResIds = {R.drawable.btn_flash_light, R.drawable.btn_flash_dark};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged instead of crashing the activity.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.scan_qrcode);
            this.playBeep = true;
            int ringerMode = ((AudioManager) this.getSystemService(AUDIO_SERVICE)).getRingerMode();

            // Silent and vibrate ringer modes turn off the beep; vibration stays on.
            if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                this.playBeep = false;
            }

            // Must run after playBeep is decided, because initBeepSound builds a player only when
            // playBeep is true.
            initBeepSound();

            this.vibrate = true;
            Intent intent = getIntent();
            this.isReturnResult = intent.getBooleanExtra("isReturnResult", false);
            this.isNeedHandled = intent.getBooleanExtra("isNeedHandled", true);
            // Yields null when the launcher sent no target_page extra, which replaces the field's
            // default.
            this.targetPage = intent.getStringExtra("target_page");

            initViews(savedInstanceState);
        }catch (Exception e){
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The player is released before the RemoteView is torn down.
        remoteView.onDestroy();
    }

    @Override
    public void onLoginSuccessBySpecialUrl(String from) {
        //登录成功后继续执行扫描数据上传
        uploadScanResult();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }


    public static void launch(final Activity activity, String targetPage) {
        // Starts a handled scan that returns no result and has no callback.
        launchForResult(activity, false, true, targetPage, null);
    }


    public static void launchForResult(final Activity activity, final boolean isReturnResult, final boolean isNeedHandled, String targetPage, final ActivityResultCallback callback) {
        if (activity != null && activity instanceof Activity) {
            PermissionHelper.requestPermissions(activity, "",
                    new PermissionCallbacks.PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> permissions) {
                            // Runs only on grant; onDenied does nothing, so without camera
                            // permission the screen never opens.
                            Intent intent = new Intent(activity, ScanQRCodeActivity.class);
                            if (!TextUtils.isEmpty(targetPage)) {
                                intent.putExtra("target_page", targetPage);
                            }
                            intent.putExtra("isReturnResult", isReturnResult);
                            intent.putExtra("isNeedHandled", isNeedHandled);

                            // Request code 3002 routes the activity result to the given callback.
                            ActivityLauncher.startForResult(activity, callback, intent, 3002);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    }, true, new String[]{Manifest.permission.CAMERA});
        }
    }

    private void initViews(Bundle savedInstanceState) {

        mScanContainer = findViewById(R.id.fl_scanner_container);
        float density = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect rect = new Rect();
        // Centers a 360dp square on the screen. For example, at density 3.0 on a 1080x2340 screen
        // the side is 1080px, giving left 0, right 1080, top 630 and bottom 1710.
        rect.left = screenWidth/2 - (int)(360*density)/2;
        rect.right = screenWidth/2 + (int)(360*density)/2;
        rect.top = screenHeight/2 - (int)(360*density)/2;
        rect.bottom = screenHeight/2 + (int)(360*density)/2;
        // The bounding box limits decoding to that square.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();

        mLightImageView = (ImageView) findViewById(R.id.light_iv_marker);
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // The light icon is only ever shown here; it is never hidden again.
                if (visible) {
                    mLightImageView.setVisibility(View.VISIBLE);
                }
            }
        });

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Ignores empty or blank decodes; only the first code in the array is handled.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    handleScanResult(result[0]);
                }
            }
        });

        // Forwards the saved state to the RemoteView before it is added to the container.
        remoteView.onCreate(savedInstanceState);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScanContainer.addView(remoteView, params);

        findViewById(R.id.bar_title);

        mRetryView = findViewById(R.id.ll_error_retry);
        PressFeedback.bindPressFeedback(mRetryView);
        mRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing unless the retry view is showing. A click hides it and
                // restarts the scanning that pauseScanning stopped.
                if (mRetryView.getVisibility() == View.VISIBLE) {
                    mRetryView.setVisibility(View.GONE);
                    remoteView.resumeContinuouslyScan();
                }
            }
        });

        remoteView.resumeContinuouslyScan();

        mDescTv = (TextView) findViewById(R.id.tv_descripe);

        initLightSwitch();


    }

    private void initLightSwitch() {
        mLightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows the light status read before the switch: on gives the second
                // drawable, off gives the first.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    mLightImageView.setImageResource(lightImageResIds[1]);
                } else {
                    remoteView.switchLight();
                    mLightImageView.setImageResource(lightImageResIds[0]);
                }
            }
        });
    }

    private void handleScanResult(HmsScan result) {

        // Feedback plays before any branch, so even a finish without upload beeps and vibrates.
        playBeepAndVibrate();
        this.scanResultValue = result.getOriginalValue();
        this.scanResultType = ScanTypeNames.getScanTypeName(result);

        if (this.isReturnResult) {
            Intent intent = new Intent();
            intent.putExtra("resultString", this.scanResultValue);
            intent.putExtra("resultType", this.scanResultType);
            // With isNeedHandled true, the result stays set while the upload continues, so the
            // caller still receives it when the screen later finishes.
            setResult(RESULT_OK, intent);
            if (!isNeedHandled) {
                finish();
                return;
            }


        }

        LoggerTool.d("AnalyseResultStr:" + scanResultValue + "BarCodeType:" + scanResultType);
        // Always reached unless the screen finished above.
        pauseScanning();
    }


    private void pauseScanning() {
        // Pausing first means no further decodes arrive while the upload runs.
        remoteView.pauseContinuouslyScan();
        LoggerTool.d(this.scanResultValue);
        uploadScanResult();
    }

    /**
     * Builds the player at most once, and only when beeping is allowed.
     */
    private void initBeepSound() {
        if (this.playBeep && this.mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.completionListener);
            AssetFileDescriptor readRaw = getResources().openRawResourceFd(R.raw.scan);
            try {
                mediaPlayer.setDataSource(readRaw.getFileDescriptor(),
                        readRaw.getStartOffset(), readRaw.getLength());
                // The descriptor is closed once the player has taken its data source.
                readRaw.close();
                mediaPlayer.setVolume(0.1F, 0.1F);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves no player, so playBeepAndVibrate skips the sound and still
                // vibrates.
                this.mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (this.playBeep) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        }
        // vibrate is always true in this class, so each handled decode vibrates for 200 ms.
        if (this.vibrate) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200L);
        }
    }

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer player) {
            // Rewinding after each play lets the next start play the beep from the beginning.
            player.pause();
            player.seekTo(0);
        }
    };

    private void uploadScanResult() {
        ScanCodeUploadTask task = new ScanCodeUploadTask(getSelfContext(), "正在上传二维码信息...");
        task.setScanContent(this.scanResultValue);
        task.setScanType(this.scanResultType);
        task.setOnFinishedListener(new OnFinishedListener<ScanQRCodeResult>() {


            @Override
            public void onFinished(final ScanQRCodeResult result) {

                // Code 1 is the success branch; any other code keeps the screen open with the
                // retry view.
                if (result.code == 1) {

                    String url = result.getActionUrl();


                    if (!TextUtils.isEmpty(targetPage)) {

                        // The target page is added as one more query parameter, and any existing
                        // parameters are kept.
                        url = Uri.parse(url).buildUpon().appendQueryParameter("target_page", targetPage).build().toString();
                    }

                    // For the dynamic target page, a URL without type=passscantostatus shows a
                    // confirm dialog instead of navigating. Its button resumes scanning, and the
                    // screen stays open.
                    if ("target_page_dynamic".equals(targetPage) && !url.contains("type=passscantostatus")) {
                        String title = getString(R.string.scan_qrcode_dialog_title);
                        String content = getString(R.string.scan_qrcode_dialog_content);
                        String textBtn = getString(R.string.dialog_no);
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                remoteView.resumeContinuouslyScan();
                            }
                        };
                        DialogUtils.showConfirmDialog(getSelfContext(), title, content, textBtn, listener);
                        return;
                    }

                    UrlHelper.openWebUrl(url, getSelfContext());
                    ScanQRCodeActivity.this.finish();
                } else {

                    // Scanning stays paused until the user taps the retry view.
                    mDescTv.setText(result.getDesc());
                    mRetryView.setVisibility(View.VISIBLE);
                }

            }
        });

        task.safeExecute();
    }

}

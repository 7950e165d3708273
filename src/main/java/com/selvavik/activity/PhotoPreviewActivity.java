/*
 * Shows images in the preview library's pager and adds a save button that downloads the current
 * image into the device album. A click first requests storage permissions through
 * PermissionHelper, and only a grant leads to saveImage. saveImage skips a URL whose file already
 * exists, downloads with a FileCallback and hands the file to MediaHelper. As an ActivityHost it
 * holds the pending permission callback and a map of activity-result callbacks keyed by request
 * code; each callback is called once and then dropped.
 */
package com.selvavik.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.http.model.RequestProgress;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.GetRequest;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.NetClient;
import com.peltemex.common.net.callback.FileCallback;
import com.peltemex.common.tool.Md5Util;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.host.ActivityHost;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.MediaHelper;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.utility.image.ImageViewInfo;
import com.previewlibrary.GPreviewActivity;

import java.io.File;
import java.util.List;
import com.selvavik.hltmc.R;

public class PhotoPreviewActivity extends GPreviewActivity implements ActivityHost {
    /**
     * Read from the "imagePaths" extra. saveImage indexes it by the pager's current item, so it
     * must be in page order.
     */
    private List<ImageViewInfo> imageInfos;

    View saveView;
    /**
     * Created on each save; shown in onStart and dismissed on success or error.
     */
    private Dialog progressDialog;
    // 权限申请回调
    private PermissionCallbacks.PermissionRequestCallback permissionCallback;

    /**
     * Keyed by request code; an entry is removed once its result arrives, so each callback runs
     * only once.
     */
    private SparseArray<ActivityResultCallback> activityCallbacks = new SparseArray<>();

    private void saveImage() {
        String url = imageInfos.get(getViewPager().getCurrentItem()).getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = MediaHelper.getSaveDir() ;
        // The name is the MD5 of the URL plus .jpg, so one URL always maps to one file and a
        // repeat save stops at the exists check.
        String fileName = Md5Util.md5(url) + ".jpg";
        File file = new File(path, fileName);
        if (FileUtil.exists(file)) {
            // Reported through showError even though it means the image is already saved.
            SnackBarUtil.showError(this, "图片已经保存到相册");
            return;
        }
        // The dialog is built on the current page's context taken from AppManager.
        progressDialog = DialogUtils.createLoadingDialog("正在下载图片...", AppManager
                .getInstance().getCurrentPage().getSelfContext(), true, null);
        ((GetRequest) NetClient.get(url).tag(this)).execute(new FileCallback(path, fileName) {
            @Override
            public void onSuccess(HttpResult<File> response) {
                // The button is restored before the body is checked, so it comes back on every
                // outcome.
                saveView.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                if (response.getBody() == null) {
                    SnackBarUtil.showError(PhotoPreviewActivity.this, "图片保存失败");
                    return;
                }
                // Only a non-null downloaded file is copied to the album, and the message shows
                // whether that copy succeeded.
                boolean result = MediaHelper.saveImageToAlbum((Context) PhotoPreviewActivity.this,
                        response.getBody().getAbsolutePath());
                SnackBarUtil.showError(PhotoPreviewActivity.this, result ? "图片保存成功" : "图片保存失败");
            }

            @Override
            public void onError(HttpResult<File> response) {
                SnackBarUtil.showError(PhotoPreviewActivity.this, "图片下载失败");
                saveView.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                // Hiding the button means it can't be tapped again until success or error restores
                // it.
                saveView.setVisibility(View.GONE);
                progressDialog.show();
            }

            @Override
            public File convertBytes(byte[] data) {
                return null;
            }

            @Override
            public void downloadProgress(RequestProgress progress) {
            }

            @Override
            public byte[] toBytes(File file) {
                return new byte[0];
            }
        });
    }

    @Override
    public SparseArray<ActivityResultCallback> getActivityAsyncCallback() {
        return activityCallbacks;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a callback registered under this request code is run; unknown codes are ignored.
        ActivityResultCallback async = activityCallbacks.get(requestCode);
        if (async != null) {
            async.onResult(resultCode == RESULT_OK, data, requestCode);
            activityCallbacks.remove(requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageInfos = getIntent().getParcelableArrayListExtra("imagePaths");

        saveView = findViewById(R.id.iv_save);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // saveImage runs only from onGranted; a denial does nothing.
                PermissionHelper.requestPermissions(PhotoPreviewActivity.this,
                        "为了保存拍照图片到相册",
                        new PermissionCallbacks.PermissionResultCallback() {
                            @Override
                            public void onGranted(List<String> grantedPermissions) {
                                saveImage();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                            }
                        }, true,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black);
        mImmersionBar.init();

        // 按压效果
        PressFeedback.bindPressFeedback(saveView);
    }

    /**
     * The layout holds iv_save, which onCreate looks up after super.onCreate returns.
     */
    @Override
    public int setContentLayout() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array, which Android passes when a request is interrupted, is
        // ignored and leaves the callback pending.
        if (permissions == null || permissions.length == 0) {
            return;
        }

        // Only the permission names are passed on, not grantResults; the callback is then cleared
        // so it runs only once.
        if (permissionCallback != null) {
            permissionCallback.onPermissionsResult(permissions);
            permissionCallback = null;
        }
    }

    @Override
    public void setRequestPermissionCallback(PermissionCallbacks.PermissionRequestCallback callback) {
        permissionCallback = callback;
    }

    @Override
    public void setScreenShotEnable(boolean enable) {

    }
}

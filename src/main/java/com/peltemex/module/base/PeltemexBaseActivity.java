/*
 * Plain Activity base that hosts module pages. It reads a TMC value from the launching intent and
 * attaches it to every intent it starts. It keeps result callbacks keyed by request code and a
 * one-shot permission callback. The first onResume registers the subclass's notify handler with
 * AppManager under the base class name, and onDestroy unregisters it, cancels queued tasks and
 * releases the external handler. Saved and restored state is handed to AppManager.
 */
package com.peltemex.module.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.peltemex.common.base.permission.PermissionCallbacks.PermissionRequestCallback;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.host.ActivityHost;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.Cancelable;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.List;

public abstract class PeltemexBaseActivity extends Activity implements ModuleMarker, ModulePage, ActivityHost {

    /**
     * Defaults to Object.toString, which is the class name plus a hash, until setPageName replaces
     * it.
     */
    private String pageName = this.toString();
    /**
     * onActivityResult removes each entry after calling it, so a stored callback runs at most once
     * for its request code.
     */
    private SparseArray<ActivityResultCallback> activityCallbacks = new SparseArray<>();

    protected List<Cancelable> asyncTasks = new ArrayList<>();
    /**
     * "0" marks an absent TMC, and processTmcFromIntent falls back to it.
     */
    private String tmc = "0";

    private PermissionRequestCallback permissionCallback;

    private Handler notifyHandler;
    ReleasableRequestHandler externalHandler;

    protected void processTmcFromIntent(Intent intent) {
        String tmc = intent.getStringExtra(WeexPageExtras.EXTRA_TMC);
        // TextUtils.isEmpty treats both a missing extra (null) and "" as empty.
        if (TextUtils.isEmpty(tmc)) {
            this.tmc = "0";
        }else
            this.tmc = tmc;
    }

    /**
     * Called on the first onResume, and the result is registered with AppManager.
     */
    public abstract Handler getNotifyHandler();

    @Override
    public Activity getSelfContext() {
        return this;
    }

    @Override
    public SparseArray<ActivityResultCallback> getActivityAsyncCallback() {
        return activityCallbacks;
    }

    @Override
    public String getClassName() {
        // Reports the base class name whatever the runtime subclass is.
        return PeltemexBaseActivity.class.getName();
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void setPageName(String name) {
        pageName = name;
    }

    @Override
    public String getTMC() {
        return tmc;
    }

    @Override
    public void setTMC(String tmc) {
        this.tmc = tmc;
    }

    @Override
    public void setSendTmc(boolean isSend) {

    }

    @Override
    public boolean isForceSendTmc() {
        // Always true here, and setSendTmc ignores its argument.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks this page as current before the stored callback runs.
        AppManager.setCurrentPage(this);
        ActivityResultCallback callback = activityCallbacks.get(requestCode);
        if(callback != null){
            // Success is true only for RESULT_OK; for example, RESULT_CANCELED gives false.
            callback.onResult(resultCode == Activity.RESULT_OK, data, requestCode);
            activityCallbacks.remove(requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processTmcFromIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The key must match the one used to register in onResume, or the handler stays
        // registered.
        AppManager.unregisterHandler(PeltemexBaseActivity.class.getName(), notifyHandler);
        clearAsyncTasks();
        if (externalHandler != null) {
            externalHandler.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppInstallUtil.onActivityPause(getSelfContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An interrupted permission request delivers empty arrays; the callback is then kept for a
        // later result.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        if (permissionCallback != null) {

            // Only the permission names are forwarded; grantResults is not passed on.
            permissionCallback.onPermissionsResult(permissions);
            // Cleared so that one request's callback fires once.
            permissionCallback = null;
        }
    }

    @Override
    public void setRequestPermissionCallback(PermissionRequestCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppManager.getInstance().restoreState(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from registering again; the handler stays
        // registered until onDestroy.
        if (notifyHandler == null) {
            notifyHandler = getNotifyHandler();
            AppManager.registerHandler(PeltemexBaseActivity.class.getName(), notifyHandler);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppManager.getInstance().saveState(this, outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggerTool.d("PeltemexBaseActivity", "onStop");
    }

    /**
     * 设置外部调用的handler
     *
     * @param externalHandler
     */
    @Override
    public void setExternalHandler(ReleasableRequestHandler externalHandler) {
        // The previous handler is released before it is replaced, so at most one is held.
        if (this.externalHandler != null) {
            this.externalHandler.release();
        }
        this.externalHandler = externalHandler;
    }

    @Override
    public void startActivity(Intent intent) {
        // Copies this page's TMC onto the outgoing intent before launching it.
        ActivityTool.attachTmc(this, intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ActivityTool.attachTmc(this, intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setScreenShotEnable(boolean enable) {

    }

    public void clearAsyncTasks() {
        for (Cancelable asyncTask : asyncTasks) {
            // Null entries and tasks that report they cannot be cancelled are skipped, but the
            // clear below still drops them.
            if (asyncTask != null && asyncTask.IsCanCancel()) {
                asyncTask.cancel();
            }
        }
        asyncTasks.clear();
    }

}

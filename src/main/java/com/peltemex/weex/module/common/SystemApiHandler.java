/*
 * Serves a fixed set of system commands from Weex pages. These cover notifications, page name and
 * TMC access on a ModulePage host, going back to a named page, HTTP requests, app-install checks,
 * and runtime permission status, requests and settings. handle matches the method name and returns
 * true for every name it dispatches and false otherwise, so other names fall through to the next
 * handler. Notification subscriptions are keyed by a per-object instanceId, so release can drop
 * all of this object's subscriptions at once. Results reach the ResultCallback as success maps,
 * most of them carrying a string "value".
 */
package com.peltemex.weex.module.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.AppManager;
import com.peltemex.module.bridge.ActivityAwareHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.network.HttpRequestTask;
import com.peltemex.weex.util.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemApiHandler extends ActivityAwareHandler {
    /**
     * handle never reads this list, so a name added here also needs its own branch in handle.
     * Being a mutable static list, it is shared by every instance.
     */
    public static List<String> supportedMethods = new ArrayList<>();

    static {
        supportedMethods.add("setPageName");
        supportedMethods.add("updateTitle");
        supportedMethods.add("createWebView");
        supportedMethods.add("addNotification");
        supportedMethods.add("sendNotification");
        supportedMethods.add("removeNotification");
        supportedMethods.add("createHttpRequest");
        supportedMethods.add("navigateBackTo");
        supportedMethods.add("getTmc");
        supportedMethods.add("setTmc");
        supportedMethods.add("getSystemPrivacyAuthorizationStatus");
        supportedMethods.add("jumpToSystemPrivacyAuthorizationSetting");
        supportedMethods.add("applySystemPrivacyAuthorization");
        supportedMethods.add("isInstallApp");
        supportedMethods.add("showSystemPrivacyAuthorizationDenyPromptView");
    }

    /**
     * Taken from this object's hash code so NotificationHelper can keep this handler's
     * registrations apart from others; release passes it to unregisterAll.
     */
    private String instanceId = "";

    public SystemApiHandler(Context context) {
        super(context);
        instanceId = String.valueOf(this.hashCode());
    }

    /**
     * Nothing is kept that needs restoring when the activity starts again.
     */
    @Override
    public void reload() {

    }

    @Override
    public boolean handle(String method, Map<String, Object> params, ResultCallback resultCallback) {
        // The helper-returning branches also return true, so every name matched here counts as
        // handled, even when parameters are missing or no result is sent.
        if ("addNotification".equals(method)) {
            return addNotification(params, resultCallback);
        } else if ("removeNotification".equals(method)) {
            return removeNotification(params, resultCallback);
        } else if ("sendNotification".equals(method)) {
            return sendNotification(params, resultCallback);
        } else if ("navigateBackTo".equals(method)) {
            return navigateBackTo(params, resultCallback);
        } else if ("setPageName".equals(method)) {
            return setPageName(params, resultCallback);
        } else if ("createHttpRequest".equals(method)) {
            return createHttpRequest(params, resultCallback);
        } else if ("getTmc".equals(method)) {
            getTmc(params, resultCallback);
            return  true;
        } else if ("setTmc".equals(method)) {
            setTmc(params, resultCallback);
            return true;
        } else if ("getSystemPrivacyAuthorizationStatus".equals(method)) {
            getSystemPrivacyAuthorizationStatus(params, resultCallback);
            return true;
        } else if ("jumpToSystemPrivacyAuthorizationSetting".equals(method)) {
            jumpToSystemPrivacyAuthorizationSetting(params, resultCallback);
            return true;
        } else if ("applySystemPrivacyAuthorization".equals(method)) {
            applyPrivacyAuthorization(params, resultCallback);
            return true;
        } else if ("isInstallApp".equals(method)) {
            isInstallApp(params, resultCallback);
            return true;
        } else if ("showSystemPrivacyAuthorizationDenyPromptView".equals(method)) {
            showPermissionDenyPrompt(params, resultCallback);
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // Drops every notification this object registered, whatever its name.
        NotificationHelper.unregisterAll(instanceId);
    }


    /**
     * The task gets the callback and answers it itself; this method returns true before any
     * response arrives.
     */
    private boolean createHttpRequest(Map<String, Object> params, final ResultCallback resultCallback) {
        HttpRequestTask requestTask = new HttpRequestTask(activity, params, resultCallback);
        requestTask.start();

        return true;
    }

    private boolean navigateBackTo(Map<String, Object> params, ResultCallback resultCallback) {
        String pageName = MapUtil.getStringValue(params, "pageName");
        String forbiddenanimated = MapUtil.getStringValue(params, "forbiddenanimated");
        // Only the exact string "1" turns the animation off; any other value, or none, keeps it.
        boolean forbidAnimated = !TextUtils.isEmpty(forbiddenanimated) && TextUtils.equals(forbiddenanimated, "1");
        // The work runs only when checkParams returns false for pageName, the same gate the
        // notification commands use.
        if (!ResponseBuilder.checkParams(resultCallback, pageName)) {
            boolean hasPage = AppManager.getInstance().hasPageName(pageName);
            Map<String, Object> resultMap = new HashMap<>();
            // NO and YES spell out both codes so the page can compare "value" against them; a
            // found page replies {NO:"0", YES:"1", value:"1"}.
            resultMap.put("NO", "0");
            resultMap.put("YES", "1");
            if (hasPage) {
                resultMap.put("value", "1");
                if (resultCallback != null) {
                    // The result goes out before finishPagesUntil runs, so it is sent ahead of any
                    // page closing.
                    resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
                }
                AppManager.getInstance().finishPagesUntil(pageName, forbidAnimated);
            } else {
                resultMap.put("value", "0");
                if (resultCallback != null) {
                    resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
                }
            }
        }
        return true;
    }

    private boolean sendNotification(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "sendNotification"));
        String name = MapUtil.getStringValue(params, "name");
        String value = MapUtil.getStringValue(params, "value");
        if (!ResponseBuilder.checkParams(resultCallback, name)) {
            // Passes value on under name through NotificationHelper; on success the caller's
            // callback receives nothing.
            NotificationHelper.sendNotificationWithData(name, value);
        }
        return true;
    }

    private boolean setPageName(Map<String, Object> params, ResultCallback resultCallback) {
        String pageName = MapUtil.getStringValue(params, "pageName");
        // The name is applied only when the host is a ModulePage; in every case the call counts as
        // handled and sends no result.
        if (!ResponseBuilder.checkParams(resultCallback, pageName) && activity != null) {
            if (null != activity && activity instanceof ModulePage) {
                ((ModulePage) activity).setPageName(pageName);
            }
        }
        return true;
    }

    private void showPermissionDenyPrompt(Map<String, Object> params, final ResultCallback resultCallback) {
        String type = ParseUtils.getString(params, "type");
        final String sceneId = ParseUtils.getString(params, "sceneId");
        final Map resultMap = new HashMap<>();
        int permissionType = -1;
        // Type matching is case-sensitive here, unlike the status query; a missing type reads as
        // "" (ParseUtils.getString never gives null) and counts as unknown.
        switch (type) {
            case "Location":
                permissionType = 0;
                break;
            case "Contact":
                permissionType = 1;
                break;
            case "Camera":
                permissionType = 2;
                break;
            case "Storage":
                permissionType = 3;
                break;
        }
        // An unknown type leaves permissions null, which replies "4" without asking for any
        // permission.
        String[] permissions = null;
        switch (permissionType) {
            case 0:
                // Location asks for fine and coarse together, and Storage below asks for read and
                // write external storage together.
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                break;
            case 1:
                permissions = new String[]{Manifest.permission.READ_CONTACTS};
                break;
            case 2:
                permissions = new String[]{Manifest.permission.CAMERA};
                break;
            case 3:
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                break;
        }
        if (permissions != null) {
            PermissionHelper.PermissionRequestBuilder builder = new PermissionHelper.PermissionRequestBuilder(activity);
            // With a sceneId the request is tagged with it and the dialog flag is false; without
            // one the dialog flag is true.
            builder.setShowDialog(TextUtils.isEmpty(sceneId));
            builder.setCallback(new PermissionCallbacks.PermissionResultCallback() {
                @Override
                public void onGranted(List<String> perms) {
                    // Reply codes: "1" from onGranted, "2" from onDenied, "4" for an unrecognised
                    // type.
                    resultMap.put("value", "1");
                    if (resultCallback != null) {
                        resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }

                }

                @Override
                public void onDenied(List<String> perms) {
                    resultMap.put("value", "2");
                    if (resultCallback != null) {
                        resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }
                }
            });
            builder.setPermissions(permissions);
            if (!TextUtils.isEmpty(sceneId)) {
                builder.setTag(sceneId);
            }
            builder.request();
        } else {
            resultMap.put("value", "4");
            if (resultCallback != null) {
                resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
        }
    }

    /**
     * The callback goes to NotificationHelper instead of being answered here; release later
     * removes it through instanceId.
     */
    public boolean addNotification(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "addNotification"));
        String name = MapUtil.getStringValue(params, "name");
        if (!ResponseBuilder.checkParams(resultCallback, name)) {
            NotificationHelper.register(instanceId, name, resultCallback);
        }
        return true;
    }

    //<editor-fold describe="隐私授权">
    public void getSystemPrivacyAuthorizationStatus(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "getSystemPrivacyAuthorizationStatus"));
        Map<String, Object> resp = new HashMap<>();
        // With no activity nothing is sent, and a host that is not a ModulePage gets no reply
        // either.
        if (activity == null) {
            return;
        }

        if (null != activity && activity instanceof ModulePage) {
            String[] typeArr = new String[]{"Location", "Contact", "Camera", "Storage"};
            String type = ParseUtils.getString(params, "type");
            // An empty type, or "all" in any case, checks all four kinds; otherwise type is read
            // as a comma list, e.g. "camera,Storage".
            if(!TextUtils.isEmpty(type) && !TextUtils.equals(type.toUpperCase(),"ALL")){
                typeArr = type.split(",");
            }
            // Reached for a type such as ",", whose split leaves no elements; the reply is then an
            // empty success map with no "status" key.
            if(typeArr == null || typeArr.length==0){
                if (resultCallback != null) {
                    resultCallback.onResult(ResponseBuilder.successMap(resp), null);
                }
                return;
            }
            // Status keys keep the caller's spelling, so "camera,LOCATION" yields keys camera and
            // LOCATION. Parts are not trimmed, so "Camera, Storage" maps " Storage" to "4".
            for (int i =0;i<typeArr.length;i++) {
                String permission = typeArr[i];
                int permissionType = -1;
                // Matching ignores case here, unlike the request and prompt commands. Each known
                // kind maps to "1" when all of its permissions are held and to "2" otherwise.
                switch (permission.toUpperCase()) {
                    case "LOCATION":
                        permissionType = 0;
                        break;
                    case "CONTACT":
                        permissionType = 1;
                        break;
                    case "CAMERA":
                        permissionType = 2;
                        break;
                    case "STORAGE":
                        permissionType = 3;
                        break;
                }
                boolean isAccept = false;
                switch (permissionType) {
                    case 0:
                        isAccept = PermissionHelper.hasPermissionsCompat(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                        resp.put(permission, isAccept ? "1" : "2");
                        break;
                    case 1:
                        isAccept = PermissionHelper.hasPermissionsCompat(activity, Manifest.permission.READ_CONTACTS);
                        resp.put(permission, isAccept ? "1" : "2");
                        break;
                    case 2:
                        isAccept = PermissionHelper.hasPermissionsCompat(activity, Manifest.permission.CAMERA);
                        resp.put(permission, isAccept ? "1" : "2");
                        break;
                    case 3:
                        isAccept = PermissionHelper.hasPermissionsCompat(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        resp.put(permission, isAccept ? "1" : "2");
                        break;
                    default:
                        resp.put(permission, "4");
                        break;
                }

            }
            if (resultCallback != null) {
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("status", resp);
                resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
        }
    }

    public void applyPrivacyAuthorization(Map<String, Object> params, final ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "applySystemPrivacyAuthorization"));
        final String type = ParseUtils.getString(params, "type");
        final String hintMessage = ParseUtils.getString(params, "permissionPrompt");
        final Map<String, Object> resultMap = new HashMap<>();
        int permissionType = -1;
        // A missing type reads as "" (ParseUtils.getString never gives null) and counts as unknown.
        switch (type) {
            case "Location":
                permissionType = 0;
                break;
            case "Contact":
                permissionType = 1;
                break;
            case "Camera":
                permissionType = 2;
                break;
            case "Storage":
                permissionType = 3;
                break;
        }
        String[] permissions = null;
        switch (permissionType) {
            case 0:
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                break;
            case 1:
                permissions = new String[]{Manifest.permission.READ_CONTACTS};
                break;
            case 2:
                permissions = new String[]{Manifest.permission.CAMERA};
                break;
            case 3:
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                break;
        }
        if (permissions != null) {
            PermissionHelper.PermissionRequestBuilder builder = new PermissionHelper.PermissionRequestBuilder(activity);
            // The dialog is always shown here, and permissionPrompt is passed as the common prompt
            // text; reply codes match showPermissionDenyPrompt.
            builder.setShowDialog(true);
            builder.setCallback(new PermissionCallbacks.PermissionResultCallback() {
                @Override
                public void onGranted(List<String> perms) {
                    resultMap.put("value", "1");
                    if (resultCallback != null) {
                        resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }

                }

                @Override
                public void onDenied(List<String> perms) {
                    resultMap.put("value", "2");
                    if (resultCallback != null) {
                        resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }
                }
            });
            builder.setPermissions(permissions);
            builder.setCommonPrompt(hintMessage);
            builder.request();
        } else {
            resultMap.put("value", "4");
            if (resultCallback != null) {
                resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
        }
    }

    /**
     * Opens this app's details page in system settings through ActivityLauncher with request code
     * 9000. No result is sent to the callback, and any exception from the launch is discarded.
     */
    public void jumpToSystemPrivacyAuthorizationSetting(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "jumpToSystemPrivacyAuthorizationSetting"));
        try {
            String appPkgName = AppContext.getContext().getPackageName();
            Intent appIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appIntent.setData(Uri.fromParts("package", appPkgName, null));
            ActivityLauncher.startForResult(
                    activity,
                    null, appIntent, 9000);
        } catch (Exception ex) {
        }
    }
    //</editor-fold>

    public boolean removeNotification(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "removeNotification"));
        String name = MapUtil.getStringValue(params, "name");
        // Removes only this object's subscription for name; those registered under other
        // instanceIds stay in place.
        if (!ResponseBuilder.checkParams(resultCallback, name)) {
            NotificationHelper.unregister(instanceId, name);
        }

        return true;
    }

    public void getTmc(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "getTmc"));
        Map<String, Object> resultMap = new HashMap<>();

        // A host that is not a ModulePage replies "0" in place of a TMC value.
        if (null != activity && activity instanceof ModulePage) {
            String tmc = ((ModulePage) activity).getTMC();
            resultMap.put("value", tmc);
        } else {
            resultMap.put("value", "0");
        }
        if (resultCallback != null) {
            resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }

    public void setTmc(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "setTmc"));
        Map<String, Object> resultMap = new HashMap<>();
        if (activity == null) {
            return;
        }

        // The value is stored only on a ModulePage host; no branch of this method answers the
        // callback.
        if (null != activity && activity instanceof ModulePage) {
            String value = ParseUtils.getString(params, "value");
            ((ModulePage) activity).setTMC(value);
        }
    }

    public void isInstallApp(Map<String, Object> params, ResultCallback resultCallback) {
        LoggerTool.d(String.format("=======exectue method : %s", "isInstallApp"));
        // Null or empty params reply with error code -1002. A non-empty map without appIdentifier
        // still goes on to the install check.
        if (params == null || params.isEmpty()) {
            if (resultCallback != null) {
                resultCallback.onResult(null, ResponseBuilder.errorFromCode(-1002));
            }
            return;
        }

        String appIdentifier = ParseUtils.getString(params, "appIdentifier");
        Map<String, Object> resultMap = new HashMap<>();
        // Without a callback the install check is skipped entirely; otherwise "1" means installed
        // and "0" means not.
        if (resultCallback != null) {
            resultMap.put("value", AppInstallUtil.isAppInstalled(activity, appIdentifier) ? "1" : "0");
            resultCallback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }

}

/*
 * Decides how the app reacts to a newer version recorded in VersionInfoStore. checkUpdate looks
 * for that version's apk at a per-version path. If the apk is present, or the network is not wifi,
 * it asks for a prompt through showUpgradeDialogIfNeeded, which limits prompts by a maximum count
 * and a 12-hour gap; on wifi it starts DownloadService instead. showUpdateDialog builds the
 * prompt, installs or downloads on confirm, and records each showing in VersionInfoStore, which is
 * the state that gate reads. deleteOldApks removes apks not named for the stored version.
 */
package com.selvavik.hb.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.module.config.entity.VersionUp;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.NetworkUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.tool.StorageUtils;
import com.peltemex.module.tool.dialog.DialogQueue;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.hb.service.DownloadService;
import com.selvavik.hltmc.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.Random;

/**
 * App版本更新工具
 */
public class AppUpdateUtil {

    /**
     * 展示升级提示框
     *
     * @param context   上下文
     * @param versionUp 升级信息
     */
    public static void showUpdateDialog(final Context context, final VersionUp versionUp) {
        //随机选取一个百分比数值
        String[] strings = {"70", "80", "90"};
        View updateView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        updateView.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        final ImageView closeImageView = (ImageView) updateView.findViewById(R.id.iv_update_dialog_close);
        TextView tvVersionCode = (TextView) updateView.findViewById(R.id.tv_update_0);
        tvVersionCode.setText(versionUp.getVersionName());
        TextView tvBeat = (TextView) updateView.findViewById(R.id.tv_update_beat);
        // nextInt(3) picks index 0, 1 or 2, so the bound must match the three entries of strings.
        tvBeat.setText(strings[new Random().nextInt(3)] + context.getResources().getString(R.string.txt_version_desc));
        TextView tvDescription = (TextView) updateView.findViewById(R.id.tv_update_des);
        // Turns literal backslash-n pairs in the description text into real line breaks.
        tvDescription.setText(versionUp.getDes().replace("\\n", "\n"));
        View uploadButton = updateView.findViewById(R.id.tv_update_ok);
        PressFeedback.bindPressFeedback(uploadButton);
        uploadButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Firing the close icon runs its listener set below, which dismisses the dialog
                // before the install or download starts.
                closeImageView.performClick();
                // An apk already at this version's path is installed straight away; otherwise the
                // download service is started.
                if (isApkDownloaded(versionUp.getVersionName())) {
                    //安装apk
                    AppInstallUtil.installApk(context, getApkPath(versionUp.getVersionName()));
                    return;
                }
                //开启service
                startDownloadService(context, versionUp);
            }
        });
        final Dialog dialog = new Dialog(context, R.style.dlg_common);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Window features must be requested before setContentView, which is why this comes
            // before the content is set.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.setContentView(updateView);
        dialog.setCanceledOnTouchOutside(false);
        // With both calls, back presses and outside touches do nothing; only the close icon or the
        // update button leave the dialog.
        dialog.setCancelable(false);
        closeImageView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                DialogUtils.dismissDialog(dialog);
            }
        });
        DialogQueue dialogQueue = DialogQueue.getInstance();
        DialogQueue.QueueItem queueItem = DialogQueue.QueueItem.create();
        queueItem.setDialog(dialog);
        queueItem.setContext(context);
        // The dialog goes through the shared queue under a fixed id instead of being shown
        // directly.
        queueItem.setDialogId("version_update_dialog");
        queueItem.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //记录弹窗次数和时间
                String versionName = VersionInfoStore.getNextVersionName();
                // Counts and times are keyed by the stored next version name, the same key
                // showUpgradeDialogIfNeeded reads; a count of 2 becomes 3 and the time becomes now
                // in milliseconds.
                long popClickCount = VersionInfoStore.getPopClickCount(versionName);
                VersionInfoStore.setPopClickCount(versionName, ++popClickCount);
                VersionInfoStore.setPopClickTimeLength(versionName, new Date().getTime());
            }
        });
        dialogQueue.show(queueItem);

    }

    /**
     * 判断指定版本号，apk是否已下载
     *
     * @param versionName 版本号
     * @return true - apk已下载, false - apk未下载
     */
    public static boolean isApkDownloaded(String versionName) {
        return FileUtil.exists(getApkPath(versionName));
    }

    /**
     * 开启service
     *
     * @param versionUp 升级信息
     */
    public static void startDownloadService(Context context, VersionUp versionUp) {
        // Returns quietly when the context, the info, its url or its version name is missing.
        if (context == null || versionUp == null || TextUtils.isEmpty(versionUp.getUrl()) || TextUtils.isEmpty(versionUp.getVersionName())) {
            return;
        }
        try {
            Intent serviceIntent = new Intent(context, DownloadService.class);
            // The whole VersionUp travels as an intent extra under the key versionUp.
            serviceIntent.putExtra("versionUp", versionUp);
            context.startService(serviceIntent);
        } catch (Exception e) {
            // A failure to start the service is only logged, never thrown to the caller.
            LoggerTool.e(e.getMessage());
        }
    }

    /**
     * 检测升级情况
     * 判断更新逻辑
     * <p>
     * 1.检测apk是否已下载，如果已下载直接弹出Dialog
     * <p>
     * 2.如果apk没有下载，
     * <p>
     * 如果是wifi直接开启service下载。
     * <p>
     * 如果数据,则弹出提示框
     */
    public static void checkUpdate(Context context, long showUpdateMaxCount) {
        VersionUp nextVersion = VersionInfoStore.getNextVersion();
        if (nextVersion == null) {
            LoggerTool.e("AppUpdateUtil", "sp中没有新的版本信息，不处理");
            return;
        }
        String versionName = nextVersion.getVersionName();
        // With nothing stored, getNextVersion yields an empty VersionUp, so an empty name is how
        // the no-update case arrives here.
        if (TextUtils.isEmpty(versionName)) {
            LoggerTool.e("AppUpdateUtil", "sp中没有新的版本号，不处理");
            return;
        }
        LoggerTool.d("AppUpdateUtil", "发现新版本号：" + versionName);
        if (isApkDownloaded(versionName)) {
            LoggerTool.d("AppUpdateUtil", "版本号为" + versionName + "版本的apk已下载，直接弹出Dialog");
            // A downloaded apk skips the network check, but the prompt is still subject to the
            // count and time limits.
            showUpgradeDialogIfNeeded(nextVersion, showUpdateMaxCount);
        } else {
            LoggerTool.d("AppUpdateUtil", "版本号为" + versionName + "版本的apk未下载，开始判断网络");
            //3.判断网络类型
            String networkType = NetworkUtils.getNetworkType(AppContext.getContext());
            // The value error means there is no network, and in that case nothing happens.
            if (TextUtils.equals(networkType, "error")) {
                LoggerTool.e("AppUpdateUtil", "当前无网络，不弹出Dialog");
                //什么都不做
            } else if (networkType.equals("wifi")) {
                //4.wifi环境下，apk未下载。
                LoggerTool.d("AppUpdateUtil", "当前处于wifi下，并且apk不存在，开启下载Service");
                // On wifi the apk is fetched in the background without a prompt; any other network
                // type asks for the prompt instead.
                startDownloadService(context, nextVersion);
            } else {
                LoggerTool.d("AppUpdateUtil", "当前处于非wifi下，弹出升级提示框");
                showUpgradeDialogIfNeeded(nextVersion, showUpdateMaxCount);
            }
        }
    }

    /**
     * 获取apk路径
     *
     * @param versionCode 版本号，不同版本号对应不同apk
     */
    public static String getApkPath(String versionCode) {
        String path = StorageUtils.getDownloadDir();
        String apkName = "FlightManager_" + versionCode + ".apk";
        // The directory and name are joined with no separator added, so version 3.1 yields the
        // download directory followed by the fixed prefix, 3.1 and .apk.
        return path + apkName;
    }

    /**
     * 判断是否需要弹出提示框
     *
     * @param showUpdateMaxCount 允许显示的最大弹出次数
     */
    private static void showUpgradeDialogIfNeeded(VersionUp nextVersion, long showUpdateMaxCount) {
        long popClickCount = VersionInfoStore.getPopClickCount(nextVersion.getVersionName());
        LoggerTool.d("AppUpdateUtil", "当前版本\n" +
                "允许弹出升级提示框" + showUpdateMaxCount + "次\n" +
                "已弹出升级提示框" + popClickCount + "次");
        // Once the stored count reaches showUpdateMaxCount, no more prompts for this version come
        // from here; with a maximum of 3, counts 0 to 2 pass.
        if (popClickCount < showUpdateMaxCount) {
            // newDate - oldDate ，大于60min*60sec*1000毫秒
            long newDate = new Date().getTime();
            long oldDate = VersionInfoStore.getPopClickTimeLength(nextVersion.getVersionName());
            int limitHours = 12;
            // Integer division truncates to whole hours, so 11 hours 59 minutes gives 11 and is
            // refused while 12 hours passes; a stored time of 0, the default before any showing,
            // always passes.
            if ((newDate - oldDate) / (1000 * 60 * 60) >= limitHours) {
                // No dialog is built here; the version info is sent as a component event, and
                // showing the prompt is left to its handler.
                ComponentManager.getInstance().sendEvent("MODULE_COMMON_EVENT_NEW_VERSION_SHOW_DIALOG",
                        ComponentEvent.create("INTENT_EXTRA_VERSION_UP", nextVersion));
            } else {
                LoggerTool.d("AppUpdateUtil", "距离上次弹出升级框不满" + limitHours + "小时，不弹出");
            }
        } else {
            LoggerTool.e("AppUpdateUtil", "当前版本弹出升级提示框已超过最大次数，不弹出升级提示");
        }
    }


    /**
     * 删除所有老版本的apk
     */
    public static void deleteOldApks() {
        // Runs on an io thread and returns at once; the caller gets no result or completion
        // signal.
        Observable.just(StorageUtils.getDownloadDir())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String path) {
                        // Without an sd card the stream ends empty and nothing is deleted.
                        if (!DensityUtils.hasSdCard()) { //没有sd卡提前返回
                            return false;
                        }
                        File path1 = new File(path);
                        if (!path1.exists()) {
                            // A missing download directory is created; the stream only continues
                            // if a directory then exists.
                            path1.mkdir();
                        }
                        if (path1.exists() && path1.isDirectory()) {
                            return true;
                        }
                        return false;
                    }
                })
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) {
                        // Each entry of the directory is emitted on its own, including non-apk
                        // files and subdirectories.
                        return Observable.fromArray(new File(s).listFiles());
                    }
                })
                .subscribe(new RxObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        LoggerTool.d("AppUpdateUtil", "正在删除" + file.getName());
                        //1.文件存在且为文件
                        //2.文件后缀名为apk
                        //3.版本号和新版本号不相等
                        String name = file.getName();
                        if (!name.endsWith(".apk")) {
                            return;
                        }
                        // A file is kept when its name contains the prefix plus the stored next
                        // version name; with next version 3.1, the apk for 3.1 stays and one for
                        // 3.0 is deleted.
                        if (file.exists() && file.isFile() && !name.contains("FlightManager_" + VersionInfoStore.getNextVersionName())) {
                            FileUtil.deleteFile(file);
                        }
                    }
                });
    }
}

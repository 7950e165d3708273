/*
 * Holds app flow until the user accepts the current user agreement, then reports the acceptance to
 * the server. ensureAgreed shows a blocking dialog unless the stored accepted version reaches the
 * current one. It emits true right after acceptance or false if the agreement was already
 * accepted. It then checks, on the io scheduler, for a report that failed earlier and resends it.
 * A report waits for a device uid, sends one request, and on failure stores the version so the
 * next ensureAgreed call resends it.
 */
package com.selvavik.hb.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import app.startup.AppExitHelper;

import com.amap.api.maps.MapsInitializer;
import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.hb.module.core.util.DeviceTokenManager;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.hb.utility.protocol.control.UserProtocolView;
import com.selvavik.network.FlightUrlBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UserProtocolUtil {
    /**
     * Any stored accepted version that parses below this number makes isProtocolAgreed false and
     * brings the dialog back.
     */
    private static final int CURRENT_USER_PROTOCOL_VERSION = 3;
    private static final String TAG = "UserProtocolUtil";

    public static boolean isProtocolAgreed() {
        // A stored "3" passes; a stored "2" fails and the dialog is shown.
        return (CURRENT_USER_PROTOCOL_VERSION <= ParseUtils.toInt(UserProtocolPrefs.getLastAllowVersion()));
    }

    public static boolean hasLocalAgreement() {
        return UserProtocolPrefs.hasLastAllowVersion();
    }

    //保存同意请求失败的版本号
    private static void saveAgreedVersion(String agreedVersion) {
        UserProtocolPrefs.saveAllowErrorVersion(agreedVersion);
    }


    /**
     * 显示用户协议的逻辑
     */
    public static Observable<Boolean> ensureAgreed(@NonNull Activity mThis) {
        //当协议未同意时，需要先拉起协议界面
        //当协议已同意时，【静默】探测是否有请求失败的协议，有就重发
        return showProtocolDialog(mThis)
                .onErrorReturn(throwable -> {
                    // Any error from the dialog stream is turned into true so the flow goes on.
                    // The follow-up check for earlier failed reports then runs on the io scheduler
                    // after each emission.
                    LoggerTool.e(TAG, "发生未知错误，跳过");
                    return true;
                })
                .observeOn(Schedulers.io())
                .doOnNext(it -> checkPreviousAgreement()); //检查上次同意失败的用户协议
    }

    private static Observable<Boolean> showProtocolDialog(@NonNull Activity mThis) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // The check runs at subscription time. When the agreement is already accepted, the map
            // SDK privacy flags are set and false is emitted without building a dialog.
            if (isProtocolAgreed()) {
                MapsInitializer.updatePrivacyShow(mThis, true, true);    //SDK合规使用方案
                MapsInitializer.updatePrivacyAgree(mThis, true);    //用户统一使用协议隐私政策规范
                LoggerTool.d(TAG, String.format("用户协议（版本号：%s）已经同意过", CURRENT_USER_PROTOCOL_VERSION));
                // 已经同意过
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }

            UserProtocolView protocolView = new UserProtocolView(mThis);
            Dialog mDialog = new Dialog(mThis);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be dismissed by back or by an outside touch. The stream ends only
            // through the agree button; declining resets app data and never emits.
            mDialog.setCancelable(false);
            mDialog.setContentView(protocolView);

            Window mWindow = mDialog.getWindow();
            if (mWindow != null) {
                mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                mWindow.setGravity(Gravity.CENTER);
                // Both width and height are 80% of the screen size.
                mWindow.getAttributes().width = (int) (DensityUtils.getScreenWidth(mThis) * 0.8f);
                mWindow.getAttributes().height = (int) (DensityUtils.getScreenHeight(mThis) * 0.8f);
            }

            protocolView.setOnButtonClickListener(buttonPosition -> {
                // Position 0 is agree. The version is saved before the dialog closes and true is
                // emitted, and the server report starts only after the emission. Position 1 is
                // decline.
                if (buttonPosition == 0) {
                    //同意
                    LoggerTool.d(TAG, "用户同意协议");
                    LoggerTool.d(TAG, "本地保存协议版本号");

                    MapsInitializer.updatePrivacyShow(mThis, true, true);    //SDK合规使用方案
                    MapsInitializer.updatePrivacyAgree(mThis, true);    //用户统一使用协议隐私政策规范

                    //同意后，标记已记录，和协议版本号一致
                    UserProtocolPrefs.saveLastAllowVersion(String.valueOf(CURRENT_USER_PROTOCOL_VERSION));

                    DialogUtils.dismissDialog(mDialog);
                    ComponentManager.getInstance().postEvent("MODULE_EVENT_AGREE_AGREEMENT");
                    emitter.onNext(true);
                    emitter.onComplete();
                    sendAgreeRequest(String.valueOf(CURRENT_USER_PROTOCOL_VERSION));
                } else if (buttonPosition == 1) {
                    //不同意
                    LoggerTool.d(TAG, "用户不同意协议");
                    AppExitHelper.resetAppData();
                }
            });

            mDialog.setContentView(protocolView);
            DialogUtils.showDialog(mDialog);
            LoggerTool.d(TAG, "开始显示用户协议Dialog");
        });
    }

    /**
     * 请求同意
     */
    private static Observable<Entity> requestAgree(String version) {
        // A blocking GET is built with request id 103017 and "protocolId" set to the version. Only
        // a parsed entity with code 1 counts as success. A null result or any other code becomes
        // an error, so sendAgreeRequest stores the version as failed.
        return Observable.create(
                (ObservableOnSubscribe<Entity>) emitter -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("protocolId", version);
                    String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), 103017, params);

                    AbstractJsonParser<Entity> mParser = new DefaultJsonParser<>(new GsonBuilder(), null);
                    NetworkHelper.get(url, mParser);

                    Entity entity = mParser.getResult();
                    if (entity != null && entity.getCode() == 1) {
                        emitter.onNext(entity);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("同意用户协议请求失败"));
                    }
                }
        );
    }

    /**
     * 轮询uid，查询到后发送一次同意请求，请求失败时保存版本号
     */
    private static void sendAgreeRequest(String version) {
        // The interval ticks at once and then every 2 seconds, for at most 20 ticks (about 38 s).
        // Ticks pass only once a uid is present, and take(1) keeps the first such tick, so one
        // request is sent. If the uid appears on the third tick (4 s), the request goes then. If
        // no uid appears in 20 ticks, the stream ends with no request and nothing is saved.
        LoggerTool.d(TAG, "发送同意协议请求");

        //每2秒轮询一次，最多20次
        Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .doOnSubscribe(it -> LoggerTool.d(TAG, "开始轮询"))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .take(20L)
                //限制条件，当且仅当查询到uid时，才去上报
                .filter((Predicate<Long>) it -> {
                    String mUid = DeviceTokenManager.getInstance().getUid();
                    // A uid that is empty or equal to "0" counts as not yet known.
                    boolean mPermit = !TextUtils.isEmpty(mUid) && !TextUtils.equals(mUid, "0");
                    if (mPermit) {
                        LoggerTool.d(TAG, String.format("第%s次 => 已查询到uid:%s", (it + 1), mUid));
                    } else {
                        LoggerTool.d(TAG, String.format("第%s次 => 未查询到uid", (it + 1)));
                    }
                    return mPermit;
                })
                .take(1L)
                .flatMap(it -> requestAgree(version))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Entity>() {
                    @Override
                    public void onNext(Entity value) {
                        LoggerTool.d(TAG, "发送同意协议请求成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached on a network failure, a result code other than 1, or a polling
                        // error. The version is stored so checkPreviousAgreement resends it later.
                        super.onError(e);
                        LoggerTool.e(TAG, "发送同意协议请求失败，保存失败版本号");
                        //保存同意失败的协议
                        saveAgreedVersion(version);
                    }
                });
    }

    /**
     * 检查上一次用户协议同意是否成功，如果失败，重新发送请求
     */
    private static void checkPreviousAgreement() {
        LoggerTool.e(TAG, "正在检查上次同意协议是否成功");
        // No stored failed version means there is nothing to resend.
        String lastAgreedVersion = UserProtocolPrefs.getAllowErrorVersion();
        if (TextUtils.isEmpty(lastAgreedVersion)) {
            return;
        }
        LoggerTool.e(TAG, String.format("用户协议（版本号：%s）同意请求失败，开始重新发送请求", lastAgreedVersion));
        sendAgreeRequest(lastAgreedVersion);
    }

}

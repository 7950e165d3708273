/*
 * Runs the app's launch screen. It decides between a launch ad and a logo, performs start-up
 * initialization, and then hands off to the main or login screen. onCreate first calls
 * handleNonRootLaunch; a launch on top of an existing task only opens the intent URL and finishes.
 * Otherwise initLaunchAd builds the full-screen layout and the ad callbacks. The agreement check
 * from UserProtocolUtil then gates network preloading before initAppData parses the intent, starts
 * background cleanup and calls gotoMain. showAd, fed by AdLoadObserver, either gives the ad to
 * LaunchAdLayout or waits one second before calling gotoMain.
 */
package com.selvavik.hb.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.Toast;

import com.hb.module.core.ad.entity.AdLaunch;
import com.hb.module.core.launchad.AdCloseDbHelper;
import com.hb.module.core.launchad.AdStateHolder;
import com.hb.module.core.launchad.LaunchAdUtil;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.DeviceTokenManager;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.hb.update.AppUpdateUtil;
import com.selvavik.hb.session.UidUpdateCallback;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.hltmc.activity.Main;
import com.selvavik.utility.ad.AdEventTracker;
import com.selvavik.utility.ad.launch.contorl.LaunchAdLayout;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.login.LoginManager;
import com.selvavik.utility.method.SharedPreferencesHelper;
import app.startup.AppInitializer;
import app.startup.HbLifeCallback;
import app.startup.StartupLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 启动广告页。
 */
public class Loading extends PageIdActivity {
    /**
     * Stays empty unless the launch intent carries data. A non-empty value makes showAd skip the
     * ad, and it is handed to the next screen.
     */
    private String deepLinkUrl = "";
    /**
     * Holds the "ad" query parameter, and "0" forces the logo path. It becomes null when the
     * parameter is absent, which TextUtils.equals tolerates.
     */
    private String adParam = "";

    /**
     * Set only by showAd. The click and shown callbacks read this field rather than the callback
     * argument.
     */
    private AdLaunch adLaunch;

    private LaunchAdLayout adLayout;

    /**
     * Returns isTaskRoot(). When the activity starts on top of an existing task, it only opens the
     * intent URL and closes, and AdStateHolder.isReady stays false for 500 ms before being set
     * back to true.
     */
    private boolean handleNonRootLaunch() {
        boolean result = isTaskRoot();
        if (!result) {
            AdStateHolder.getInstance().isReady = false;
            openIntentUrl();
            finish();
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new RxObserver<Long>() {
                        @Override
                        public void onNext(Long val) {
                            AdStateHolder.getInstance().isReady = true;
                        }
                    });
        }
        return result;
    }

    /**
     * onSafeClick dereferences the adLaunch field. The ad layout only receives data when showAd
     * got a non-null ad, so a click arrives after the field is set.
     */
    private DebounceClickListener adClickListener = new DebounceClickListener() {
        @Override
        public void onSafeClick(View v) {
            // Navigation starts first, then the click is reported and the jump URL is offered to
            // ModuleManager.
            skipAd();
            // isClicked is raised only when the ad has a jump URL, but the scheme is passed to
            // ModuleManager either way.
            if (!TextUtils.isEmpty(adLaunch.getJumpUrl())) {
                AdStateHolder.getInstance().isClicked = true;
            }
            AdEventTracker.reportClickAsync(adLaunch);
            ModuleManager.getInstance().canHandleScheme(adLaunch.getJumpUrl(), Loading.this);
        }
    };

    private void skipAd() {
        gotoMain();
    }

    /*
     * 初始化推送
     */
    private void initPush() {
        // A failure while fetching the token is only printed and never stops start-up.
        try {
            ModuleManager.getInstance().getSessionToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseIntentData() {
        Map<String, String> params = new HashMap<>();
        if (getIntent() != null && getIntent().getData() != null) {
            adParam = getIntent().getData().getQueryParameter("ad");
            String user = getIntent().getData().getQueryParameter("user");
            if (!TextUtils.isEmpty(user)) {
                params.put("user", user);
            }
            deepLinkUrl = getIntent().getDataString();
        }
        // isLoading reflects whether a deep link arrived. With no intent data, deepLinkUrl keeps
        // its initial empty string and the flag is false.
        AdStateHolder.getInstance().isLoading = !TextUtils.isEmpty(deepLinkUrl);
    }

    private void initAppData() {
        // 加入APP生命周期监听
        AppManager.getInstance().addObserver(new HbLifeCallback());

        LoggerTool.d("Loading", "初始化基础数据");
        DeviceTokenManager.getInstance();

        TaskExecutor.getInstance().submit(new UidUpdateCallback());
        StartupLoader.checkDataVersions(true);

        // Parsing comes before gotoMain below, so deepLinkUrl is filled in when it is placed on
        // the next screen's intent.
        parseIntentData();
        initPush();

        AppUpdateUtil.deleteOldApks();

        // 后台清理过期数据
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                try {
                    // 清理过期广告
                    AdCloseDbHelper.getInstance().deleteExpiredRecords();

                    LoginManager.cleanExpired();
                } catch (Exception ex) {
                    LoggerTool.e(ex.getMessage());
                }
                e.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Boolean>() {
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void onNext(Boolean isSuccess) {
                    }
                });

        // Navigation happens right away, without waiting for the background cleanup to finish.
        gotoMain();

        AnalyticsAgent.startSession();
        AnalyticsAgent.sendOpenEvent(this, getModuleName());
    }

    private void initLaunchAd() {
        // Preference migration failures are reported and swallowed, so the splash layout is still
        // set up.
        try {
            SharedPreferencesHelper.encryptUserInfo();
            UserPreferences.migrateLegacyPrefs();
        } catch (Exception ex) {
            CrashReporter.report((Throwable) ex, "encryptUserInfo");
        }

        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lets the layout draw behind the status bar for a full-screen splash.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);

        setContentView(2131427583, false);

        // adaptNotch posts its work, so the insets are read after the layout is attached.
        adaptNotch();

        adLayout = findViewById(2131297112);

        // An ad error or a finished ad leads to skipAd, which calls gotoMain; a click goes through
        // adClickListener.
        adLayout.setOnLaunchAdListener(new LaunchAdLayout.LaunchAdListener() {
            @Override
            public void onAdClick(AdLaunch adLaunch) {
                super.onAdClick(adLaunch);
                // The click goes through the debounce listener with no view; onSafeClick never
                // reads its view argument.
                adClickListener.onClick(null);
            }

            @Override
            public void onAdError(AdLaunch adLaunch) {
                super.onAdError(adLaunch);
                skipAd();
            }

            @Override
            public void onAdShown(AdLaunch adLaunch) {
                super.onAdShown(adLaunch);
                // Uses the field set by showAd, and trackAdExpose returns early if it is null.
                trackAdExpose(Loading.this.adLaunch);
                // 统计展示记录
                LaunchAdUtil.recordShowAsync(Loading.this.adLaunch);
            }

            @Override
            public void onAdFinished(AdLaunch adLaunch) {
                super.onAdFinished(adLaunch);
                skipAd();
            }
        });

        try {
            if (DensityUtils.rooted){
                PrefsStore.init();
                // The flag defaults to true, so on a rooted device the warning shows on the first
                // launch, is then stored as false, and does not show again.
                if (PrefsStore.getPrefs("").getBoolean("common_root_flag", true)){
                    // 已获取ROOT权限, 弹出提示
                    Toast.makeText(AppContext.getContext(), "您的手机已被root，系统存在风险，请注意", Toast.LENGTH_LONG).show();
                    PrefsStore.init();
                    PrefsStore.getPrefs("").putBoolean("common_root_flag", false).apply();
                }
            }
        } catch (Exception ex){
            LoggerTool.e(ex.getMessage());
        }
    }


    private void showLogoDelayed() {
        // After a one-second pause, it continues to gotoMain on the main thread, with the observer
        // bound to this activity.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<Long>(this) {
                    @Override
                    public void onNext(Long aLong) {
                        gotoMain();
                    }
                });
    }

    /**
     * 打开Intent中的Url
     */
    private void openIntentUrl() {
        // Called only from handleNonRootLaunch. Here the URL goes straight to ModuleManager
        // instead of being carried to the main screen.
        if (getIntent() != null) {
            deepLinkUrl = getIntent().getDataString();
            if (!TextUtils.isEmpty(deepLinkUrl)) {
                LoggerTool.d("Loading", "Intent中的Url：" + deepLinkUrl);
                ModuleManager.getInstance().canHandleScheme(deepLinkUrl, this);
            } else {
                LoggerTool.d("Loading", "Intent中没有Url");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 在闪屏页退出程序
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // A non-root launch returns here and skips ad setup and the agreement check entirely.
            boolean isTaskRoot = handleNonRootLaunch();
            if (!isTaskRoot) {
                LoggerTool.d("Loading", "ActivityTask不为空");
                return;
            }
            initLaunchAd();
            // initAppData runs when the agreement stream emits, whether ok is true or false; only
            // network preloading depends on the result.
            UserProtocolUtil.ensureAgreed(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverLife<Boolean>(this) {
                        @Override
                        public void onNext(@NonNull Boolean ok) {
                            if (ok) {
                                AppInitializer.preloadNetwork();
                            }
                            initAppData();
                        }
                    });
        } catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    /**
     * 尝试适配刘海屏幕
     */
    @TargetApi(Build.VERSION_CODES.P)
    public void adaptNotch() {
        final View decorView=getWindow().getDecorView();
        // Posted so it runs after the decor view is attached, because getRootWindowInsets returns
        // null before that.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                        //1. 获取 WindowInsets
                        WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                        if(rootWindowInsets==null){
                            LoggerTool.e("TAG", "rootWindowInsets为空了");
                            return;
                        }
                        //2. 获取 DisplayCutout，即刘海屏区域
                        DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                        if (displayCutout == null) {
                            return;
                        }
                        List<Rect> cut = displayCutout.getBoundingRects();
                        if (cut == null||cut.size()==0) {
                            LoggerTool.e("TAG", "不是刘海屏");
                            return;
                        }
                        LoggerTool.e("TAG", "刘海屏数量:" + cut.size());
                        NotchDetector.supported=true;

                        int insert=displayCutout.getSafeInsetTop();
                        // A top inset of 0 leaves notchHeight at its previous value.
                        if(insert>0) {
                            NotchDetector.notchHeight = insert;
                        }
                    }
                } catch (Throwable e) {
                    CrashReporter.report(e, "NotchSupport");
                }
            }
        });
    }

    public void gotoMain() {
        // While LoginManager reports a pending state, navigation is skipped and the splash stays
        // open.
        if (LoginManager.getInstance().isPending()) {
            return;
        }
        LoggerTool.d("Loading", "进入主页");

        Intent intent;

        // When isLoginRequired returns true the target is Main; otherwise it is the login screen
        // with the general login type.
        if (ModuleManager.getInstance().isLoginRequired()) {
            intent = new Intent(getSelfContext(), Main.class);
        } else {
            intent = new Intent(getSelfContext(), HBLoginActivity.class);
            intent.putExtra("Login_Type", AuthManager.LOGIN_GENERAL_TYPE);
        }
        // The deep link, possibly empty, goes to either screen under this key.
        intent.putExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK", deepLinkUrl);
        startActivity(intent);
        finish();
        // The same animation is used for enter and exit. The call must follow startActivity and
        // finish to apply to this transition.
        overridePendingTransition(2130771993, 2130771993);
    }

    private void trackAdExpose(AdLaunch adLaunch) {
        if (adLaunch == null) {
            return;
        }

        // 上报展示
        AdEventTracker.reportEventAsync(adLaunch.getId(), "expose", adLaunch.getOuterTongjiUrl(), adLaunch.getExposeTrackingUrl());
    }

    final void showAd(AdLaunch adLaunch) {
        this.adLaunch = adLaunch;
        // The logo path is taken when no ad loaded, when the "ad" parameter is "0", or when a deep
        // link is present. So a deep-linked launch skips an available ad and reaches gotoMain
        // after one second.
        if (adLaunch == null || TextUtils.equals(adParam, "0") || !TextUtils.isEmpty(deepLinkUrl)) {
            LoggerTool.d("Loading", "显示logo");
            showLogoDelayed();
        } else {
            adLayout.setData(adLaunch);
        }
    }
}

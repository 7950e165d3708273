/*
 * Runs the app's main screen: a three-page ViewPager of Weex fragments driven by a TabLayout, plus
 * the startup work, event wiring and exit handling around it. onCreate must create the fragments
 * map and call registerEventListeners, which creates immersionBar and captures the deep link,
 * before initTabs, because the adapter's getItem writes into that map and applies that bar. Tab
 * changes from the tab bar, the pay broadcast, bus events, intents and the back key all go through
 * selectTab, which keeps the pager and the status bar in step. onDestroy undoes the registrations
 * made at startup, and the back key's double-press path tears the app down through logoutAndExit.
 */
package com.selvavik.hltmc.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.gyf.barlibrary.ImmersionBar;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.config.entity.FlightCommonConfig;
import com.hb.module.config.entity.VersionUp;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.db.CacheStore;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.launchad.AdStateHolder;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.NetworkUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.exception.CustomException;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.weex.cache.WeexCacheRegistry;
import com.peltemex.weex.util.NotificationHelper;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.floatingview.FloatingClickListener;
import com.peltemex.widget.floatingview.FloatingMagnetView;
import com.peltemex.widget.floatingview.FloatingViewHelper;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.activity.base.SecurityDialogView;
import com.selvavik.app.http.ping.HttpPingDataBase;
import com.selvavik.app.http.ping.HttpPingInfo;
import com.selvavik.hb.update.AppUpdateUtil;
import com.selvavik.hb.update.VersionInfoStore;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.hb.service.DownloadService;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.NativeValueStore;
import com.selvavik.network.ApiRequests;
import com.selvavik.pushtask.tool.PushTokenStore;
import com.selvavik.utility.PromptDialogHelper;
import com.selvavik.utility.ad.pop.PopAdManager;
import com.selvavik.utility.dynamic.DynamicMessageUtil;
import com.selvavik.utility.login.LoginManager;
import com.selvavik.utility.message.MessageSync;
import com.selvavik.utility.method.ScreenshotContentObserver;
import app.http.SettingsStore;
import app.base.task.async.SafeAsyncTask;
import app.db.MessageDao;
import app.page.BaseWeexFragment;
import app.page.WeexLaunchFragment;
import app.core.push.PushDispatcher;
import app.startup.StartupLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Main extends NativeBaseActivity implements SecurityDialogView, ModulePage {

    private static final String tag = "MainActivity";

    /**
     * Window in milliseconds during which a second back press on the home tab exits the app;
     * onKeyDown clears exitPending once it has passed.
     */
    private static final long CONFIRM_EXIT_DURATION = 3000L;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Set by the first back press on the home tab and cleared by a delayed runnable, so only two
     * presses inside CONFIRM_EXIT_DURATION exit.
     */
    private boolean exitPending = false;
    /**
     * Receives the pay-success broadcast registered in registerEventListeners and switches to the
     * tab named by its tab_index extra.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LoggerTool.v("MainActivity", "mRegisterReceiver");
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            // Bundle.getInt returns 0 when the key is missing, so a broadcast whose extras lack
            // tab_index switches to the first tab.
            int tabIndex = bundle.getInt("tab_index");
            selectTab(tabIndex);
        }
    };

    /**
     * Pages made by the adapter, keyed by position; selectTab reads it to restyle the status and
     * title bar of the page it shows.
     */
    private SparseArray<WeexLaunchFragment> fragments;

    /**
     * Created in registerEventListeners and handed to every page, so it must exist before initTabs
     * builds the adapter.
     */
    private ImmersionBar immersionBar;
    /**
     * Deep link from the launching or newest intent, handed to ModuleManager to open.
     */
    private String deepLinkUrl;

    /**
     * Keeps at most one LoginTask running at a time; see LoginTaskController.
     */
    private LoginTaskController taskController = new LoginTaskController();

    public Main() {
        // the Handler binds to the current looper; the instance itself is not kept
        new Handler();
    }

    /**
     * Returning early when the pager is already on index stops a loop: setCurrentItem makes the
     * pager's page listener select the tab, onTabSelected calls back here with the same index, and
     * this check ends it.
     */
    private void selectTab(int index) {
        if (viewPager.getCurrentItem() == index) {
            LoggerTool.d("Main", "changing return" + index);
            return;
        }

        LoggerTool.d("Main", "changed:" + index);
        // Passing false switches pages without the scroll animation.
        viewPager.setCurrentItem(index, false);

        // May be null when the adapter has not made this page yet, or when the page was restored
        // by the fragment manager without going through getItem.
        BaseWeexFragment c = fragments.get(index);
        if (c != null) {
            c.setStatusBar(immersionBar);
            c.applyTitleBarStyle();
        }
    }

    /**
     * Set once the push LoginTask is launched; nothing in this class clears it, so
     * processPushLogin launches at most once per activity instance.
     */
    private boolean loginPushStarted;

    private void processPushLogin() {
        // Any one of these ends the call: a user token of "0", a push token of "android", a token
        // already marked successful, or a launch that already happened.
        if (RequestParamUtils.getUserToken().equals("0") || PushTokenStore.getToken(this).equals("android")
                || PushTokenStore.isTokenSuccess(this) || loginPushStarted) {
            return;
        }

        loginPushStarted = true;

        LoggerTool.d("HBPush", "ProcessPushMsgLogin");
        app.push.login.LoginTask loginTask = new app.push.login.LoginTask(this);
        loginTask.safeExecute(new String[]{""});
    }

    /**
     * 获取版本，检查版本是否需要更新
     */
    private void checkNewVersion() {
        // Each step returns quietly on missing data: no config, no newVersion, an empty URL, or a
        // version code of 32 or less; for example code 33 with a URL goes on, while code 32 stops.
        FlightCommonConfig flightCommonConfig = FlightCommonConfigManager.getInstance().getConfig();
        if (flightCommonConfig == null) {
            return;
        }

        VersionUp newVersion = flightCommonConfig.newVersion;
        if (newVersion == null) {
            return;
        }

        String versionUrl = newVersion.getUrl();
        if (TextUtils.isEmpty(versionUrl)) {
            return;
        }

        int versionCode = newVersion.getVersionCode();
        if (versionCode <= 32) {
            return;
        }

        // The version is saved before the event is posted; the handler in eventListener,
        // registered just before this method runs, passes the times value on to
        // AppUpdateUtil.checkUpdate.
        VersionInfoStore.saveNextVersion(newVersion);
        ComponentManager.getInstance().postEvent(
                "MODULE_COMMON_EVENT_NEW_VERSION",
                ComponentEvent.create("ver_pop_count", newVersion.getTimes())
        );
    }

    /**
     * Shuts down background work, resets the saved status flags, ends the analytics session, stops
     * the download service and finishes the activity, then one second later kills the process only
     * if analytics reports itself disabled.
     */
    private void logoutAndExit() {
        TaskExecutor.getInstance().shutdown();
        ScreenshotContentObserver.stopObserve();
        SharedPreferences preferences = getSharedPreferences("toolsstatus", MODE_PRIVATE);
        preferences.edit().putBoolean("isconect", false).commit();
        getSharedPreferences("loadstatus", Context.MODE_PRIVATE).edit().putBoolean("verfrist", true).commit();
        getSharedPreferences("about", Context.MODE_PRIVATE).edit().putBoolean("isconect", false).commit();
        AnalyticsAgent.endSession();
        stopService(new Intent(getSelfContext(), DownloadService.class));
        finish();
        // Delaying the kill by 1000 ms lets finish and the work above proceed before the process
        // ends; any exception from the check or the kill is swallowed.
        getUiHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (!AnalyticsAgent.isEnabled()) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                } catch (Exception e) {
                    // Ignore
                }
            }
        }, 1000L);
    }

    /**
     * Handles the component-bus actions registered in registerEventListeners; an action with no
     * case here does nothing.
     */
    private ComponentEventListener eventListener = new ComponentEventListener() {

        @Override
        public void onEvent(Message what, ComponentEvent event) {
            switch (event.getAction()) {
                // Rechecks data versions, passing false through to StartupLoader.
                case "MODULE_COMMON_EVENT_ACTION_UPDATE_BASE_DATA": {
                    StartupLoader.checkDataVersions(false);
                }
                break;

                case "MODULE_COMMON_EVENT_NEW_VERSION": {
                    // The ver_pop_count parameter carries the times value posted by
                    // checkNewVersion.
                    AppUpdateUtil.checkUpdate(getSelfContext(), (long) event.getParam("ver_pop_count"));
                }
                break;

                case "MODULE_COMMON_EVENT_NEW_VERSION_SHOW_DIALOG": {
                    AppUpdateUtil.showUpdateDialog(getSelfContext(), (VersionUp) event.getParam("INTENT_EXTRA_VERSION_UP"));
                }
                break;

                case "MODULE_MAIN_EVENT_ACTION_CHANGE_TAB_INDEX": {
                    // The index arrives as a string and is parsed; a null or empty string leaves
                    // the tab unchanged.
                    String index = (String) event.getParam("INTENT_EXTRA_TAB_INDEX");
                    if (!TextUtils.isEmpty(index)) {
                        selectTab(ParseUtils.toInt(index));
                    }
                }
                break;

                case "MODULE_MAIN_EVENT_ACTION_WRITE_PUSHTOKEN": {
                    processPushLogin();
                }
                break;
                case "HBWeexGTSettingNotify": {
                    String notificationExtra = (String) event.getParam(NotificationHelper.notificationExtraKey);
                    // Pulls the gtSetting field out of the notification's JSON extra and stores it
                    // as app_pr_status only when it is non-empty.
                    String pr = JsonUtil.getJsonString(notificationExtra, "gtSetting");

                    if (!TextUtils.isEmpty(pr)) {
                        PrefsStore.init();
                        PrefsStore.getPrefs("").putString("app_pr_status", pr).commit();
                    }
                }
                break;

                case "MODULE_EVENT_AGREE_AGREEMENT": {
                    // After the agreement is accepted, attaches the floating view to this activity
                    // and dispatches pending push messages.
                    FloatingViewHelper.getInstance().attach(getSelfContext());
                    PushDispatcher.dispatchPendingMessages();
                    break;
                }
            }
        }
    };

    /**
     * Registers eventListener for every action that onDestroy unregisters; the two lists must stay
     * in step.
     */
    private void registerEventListeners() {
        ComponentManager componentManager = ComponentManager.getInstance();
        componentManager.register("MODULE_DYNAMIC_EVENT_ACTION_NEW_MESSAGE", eventListener, 0);
        componentManager.register("MODULE_COMMON_EVENT_ACTION_UPDATE_BASE_DATA", eventListener, 0);
        componentManager.register("MODULE_COMMON_EVENT_NEW_VERSION", eventListener, 0);
        componentManager.register("MODULE_COMMON_EVENT_NEW_VERSION_SHOW_DIALOG", eventListener, 0);
        componentManager.register("MODULE_PERSON_EVENT_ACTION_REFRESH_SHOP_NUM", eventListener, 0);
        componentManager.register("MODULE_MAIN_EVENT_ACTION_CHANGE_TAB_INDEX", eventListener, 0);
        componentManager.register("MODULE_MAIN_EVENT_ACTION_WRITE_PUSHTOKEN", eventListener, 0);
        componentManager.register("HBWeexGTSettingNotify", eventListener, 0);
        componentManager.register("MODULE_EVENT_AGREE_AGREEMENT", eventListener, 0);

        // Runs after the registrations so the NEW_VERSION event it may post reaches eventListener.
        checkNewVersion();

        // Android 14 requires an app-private receiver to say so.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(payReceiver, new IntentFilter("com.selvavik.action.paysuccess"), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(payReceiver, new IntentFilter("com.selvavik.action.paysuccess"));
        // Must be created here, before initTabs, because the adapter's getItem applies it to each
        // new page.
        immersionBar = ImmersionBar.with(this);

        // Only captured here; onCreate opens it after this method returns.
        if (getIntent().hasExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK")) {
            deepLinkUrl = getIntent().getStringExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK");
            LoggerTool.v("MainActivity", "Main OnCreate url:" + deepLinkUrl);
        }
    }

    /**
     * Builds the three tabs and the pager and links them both ways: pager swipes move the tab
     * indicator, and tab taps go through selectTab.
     */
    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.main_vp_viewpager);

        // With three pages and a limit of 2, every page is within reach of any current page, so
        // all three stay alive and switching tabs does not rebuild Weex pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                selectTab(index);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        // The page count of 3 must match the three tabs added below and the three URL cases in
        // getItem.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions 0, 1 and 2 map to the main, manager and user tab URLs from the Weex
                // URL config; any other position would leave url null.
                String url = null;
                switch (position) {
                    case 0:
                        url = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getTabMainWeexUrl();
                        break;
                    case 1:
                        url = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getTabManagerWeexUrl();
                        break;
                    case 2:
                        url = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getTabUserWeexUrl();
                        break;
                }

                // Each new page gets the shared status bar and is recorded in fragments so
                // selectTab can restyle it later.
                BaseWeexFragment fragment = WeexLaunchFragment.newInstance(getSelfContext(), url);
                fragment.setStatusBar(immersionBar);
                fragments.put(position, (WeexLaunchFragment) fragment);

                return fragment;
            }

        };
        viewPager.setAdapter(adapter);

        TabLayout.Tab homeTab = tabLayout.newTab();
        homeTab.setCustomView(R.layout.tab_widget_item);
        homeTab.setText("首页");
        homeTab.setIcon(R.drawable.tab_main_selector);
        // Adding the first tab as selected fires onTabSelected, which reaches selectTab(0) and
        // returns at its same-index check since the pager already shows page 0.
        tabLayout.addTab(homeTab, true);
        TabLayout.Tab managerTab = tabLayout.newTab();
        managerTab.setCustomView(R.layout.tab_widget_item);
        managerTab.setText("管理");
        managerTab.setIcon(R.drawable.tab_manager_selector);
        tabLayout.addTab(managerTab, false);
        TabLayout.Tab userTab = tabLayout.newTab();
        userTab.setCustomView(R.layout.tab_widget_item);
        userTab.setText("我的");
        userTab.setIcon(R.drawable.tab_user_selector);
        tabLayout.addTab(userTab, false);

        // Opens the tab requested by the launching intent; getIntExtra falls back to 0 when the
        // extra is not an int.
        if (getIntent().hasExtra("INTENT_EXTRA_TAB_INDEX")) {
            selectTab(getIntent().getIntExtra("INTENT_EXTRA_TAB_INDEX", 0));
        }
    }

    /**
     * Starts the startup work in order: initial data, push login, system config fetch, message
     * sync, cache cleanup, dynamic message sync, pop-up ads, and finally ping reporting when the
     * device is online.
     */
    private void initData() {
        StartupLoader.loadInitialData();

        processPushLogin();

        requestNetworkEntity();
        MessageSync.syncMessages(false);

        TaskExecutor.getInstance().submit(new BackgroundTask<FlightCommonConfigManager>() {

            @Override
            public FlightCommonConfigManager doInBackground() {
                // Cache cleanup runs off the main thread; it returns null and its callbacks are
                // empty, so neither success nor failure is acted on.
                CacheStore.getInstance().deleteExpiredCache("1");
                return null;
            }

            @Override
            public void onFinish(FlightCommonConfigManager aVoid) {

            }

            @Override
            public void onFailure(Exception err) {

            }
        });

        DynamicMessageUtil.syncInBackground();

        PopAdManager.loadAndShow(getSelfContext());

        // Ping records are reported only when online.
        if (NetworkUtils.isNetworkConnected(AppContext.getContext())) {
            Observable.create(new ObservableOnSubscribe<List<HttpPingInfo>>() {

                @Override
                public void subscribe(ObservableEmitter<List<HttpPingInfo>> emitter) throws Exception {
                    try {
                        HttpPingDataBase instance = HttpPingDataBase.getInstance(AppContext.getContext());
                        // Records are deleted by id as they are read, before the list is emitted,
                        // so a later launch does not read them again; a failure is only logged and
                        // nothing is emitted, so onNext does not run.
                        List<HttpPingInfo> pingInfoList = instance.getPingDao().queryRecent(5);
                        for (HttpPingInfo httpPingInfo : pingInfoList) {
                            instance.getPingDao().deleteById(httpPingInfo.getId());
                        }
                        emitter.onNext(pingInfoList);
                    } catch (Exception e1) {
                        LoggerTool.e(e1.getMessage());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<List<HttpPingInfo>>() {

                @Override
                public void onNext(List<HttpPingInfo> pingInfoList) {
                    // On the main thread, each record's error text becomes a CustomException and
                    // is handed to CrashReporter.
                    LoggerTool.d("datas size :" + pingInfoList.size());
                    for (HttpPingInfo info : pingInfoList) {
                        CustomException exception = new CustomException(info.getError());
                        CrashReporter.report(exception, "test");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * Fetches the system configuration off the main thread; the result is only logged by its code
     * and failures are ignored.
     */
    private void requestNetworkEntity() {
        TaskExecutor.getInstance().submit(new BackgroundTask<Entity>() {

            @Override
            public void onFinish(Entity entity) {
                LoggerTool.v(tag, "code:" + entity.getCode());
            }

            @Override
            public Entity doInBackground() {
                return ApiRequests.fetchSystemConfig(getSelfContext());
            }

            @Override
            public void onFailure(Exception err) {

            }
        });
    }

    /**
     * Shown only when notifications are off and getApnsStatus has never been written; for example,
     * with notifications off the first launch shows it, and after a tap on deny no later launch
     * does.
     */
    private void showApnsPermissionDialog() {
        String showedStr = PrefsStore.getPrefs("common").getString("getApnsStatus", "");
        if (!NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled() && TextUtils.isEmpty(showedStr)) {
            LayoutInflater inflater = LayoutInflater.from(getSelfContext());
            View dialogView = inflater.inflate(R.layout.dialog_apn_view, null);
            Dialog dialog = DialogUtils.createDialog(getSelfContext(), dialogView);

            View enterSettingBtn = dialogView.findViewById(R.id.apn_dialog_tv_confirm);
            PressFeedback.bindPressFeedback(enterSettingBtn);
            enterSettingBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Going to settings does not write getApnsStatus, so the dialog comes back on
                    // a later launch if notifications are still off; the same holds when the
                    // dialog is cancelled.
                    Intent intent = AppInstallUtil.getSettingIntent(AppContext.getContext());
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            View denyBtn = dialogView.findViewById(R.id.apn_dialog_tv_deny);
            PressFeedback.bindPressFeedback(denyBtn);
            PressFeedback.expandTouchArea(denyBtn);
            denyBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PrefsStore.getPrefs("common").edit().putString("getApnsStatus", "1").apply();
                    dialog.dismiss();
                }
            });

            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Startup order matters: the fragments map and registerEventListeners, which set immersionBar
     * and deepLinkUrl, come before the deep link is opened and before initTabs builds pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoggerTool.v(tag, "onCreate");

        setContentView(R.layout.activity_main);

        // Marks the privacy notice as shown and agreed for the location client here and, below,
        // for the map services settings.
        AMapLocationClient.updatePrivacyShow(AppManager.getInstance().getCurrentActivity(), true, true);
        AMapLocationClient.updatePrivacyAgree(AppContext.getContext(), true);

        ScreenshotContentObserver.startObserve();

        fragments = new SparseArray<WeexLaunchFragment>();

        registerEventListeners();

        // The inner catch logs privacy failures so dispatchPendingMessages still runs; the outer
        // catch silently drops failures from the dispatch.
        try {
            try {
                ServiceSettings.updatePrivacyShow(getSelfContext(), true, true);
                ServiceSettings.updatePrivacyAgree(getSelfContext(), true);
            } catch (Exception e) {
                LoggerTool.e(e.getMessage());
            }

            PushDispatcher.dispatchPendingMessages();
        } catch (Exception e) {
            // Ignore;
        }

        if (!TextUtils.isEmpty(deepLinkUrl)) {
            // The return value of canHandleScheme is not used.
            ModuleManager.getInstance().canHandleScheme(deepLinkUrl, getSelfContext());
        }

        // The user agent is stored only once, when none has been saved yet.
        if (TextUtils.isEmpty(SettingsStore.getUserAgent(AppContext.getContext()))) {
            SettingsStore.saveUserAgent(AppContext.getContext());
        }

        initTabs();
        initData();
        showApnsPermissionDialog();

        // Refreshes the session in the background; the result and any failure are ignored.
        TaskExecutor.getInstance().submit(new BackgroundTask<Object>() {

            @Override
            public int hashCode() {
                return 102130;
            }

            @Override
            public Object doInBackground() {
                return ApiRequests.refreshSession(getSelfContext());
            }

            @Override
            public void onFinish(Object user) {

            }

            @Override
            public void onFailure(Exception err) {

            }
        });

        // Starts the push-token LoginTask unless the controller already has one running.
        taskController.startLoginTask();

        // For a signed-out user, shows a floating login button at the bottom right, 8 dp from the
        // right edge with a bottom margin of 300 pixels.
        if (AppDataCenter.isNotLogin()) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            lp.setMargins(0, lp.topMargin, DensityUtils.dpToPx(8), 300);
            FloatingViewHelper floatingView = FloatingViewHelper.getInstance();
            floatingView.setIcon(R.drawable.ic_float_login);
            floatingView.setLayoutParams(lp);
            floatingView.show();

            FloatingViewHelper.getInstance().setClickListener(new FloatingClickListener() {
                @Override
                public void onClick(FloatingMagnetView magnetView) {
                    // A tap asks for the user protocol to be accepted; the emitted Boolean is not
                    // used here.
                    UserProtocolUtil.ensureAgreed(AppManager.getInstance().getCurrentActivity())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverLife<Boolean>(Main.this.getSelfContext()) {

                                @Override
                                public void onError(Throwable error) {
                                    super.onError(error);
                                }

                                @Override
                                public void onNext(@NonNull Boolean aBoolean) {

                                }
                            });
                }
            });
        }

        PromptDialogHelper.showPromptDialog(getSelfContext());
    }

    /**
     * Tears down what onCreate set up: logs out, unregisters the pay receiver, cancels the login
     * task, closes the message store, releases the Weex caches and the status bar helper, and
     * drops the component-bus registrations.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Writes preference_weex_loaded as true before the rest of teardown.
        PrefsStore.getPrefs("jrpc_weex").putBoolean("preference_weex_loaded", true).commit();

        LoginManager.getInstance().logout();
        LoginManager.getInstance().clear();
        unregisterReceiver(payReceiver);

        taskController.cancelLoginTask();

        MessageDao.getInstance().close();
        WeexCacheRegistry.releaseAll();

        if (immersionBar != null) {
            immersionBar.destroy();
        }

        PrefsStore.clearCache();

        // These nine names mirror the nine registered in registerEventListeners and must be kept
        // in step with them.
        ComponentManager.getInstance().unregister("MODULE_DYNAMIC_EVENT_ACTION_NEW_MESSAGE");
        ComponentManager.getInstance().unregister("MODULE_COMMON_EVENT_ACTION_UPDATE_BASE_DATA");
        ComponentManager.getInstance().unregister("MODULE_COMMON_EVENT_NEW_VERSION");
        ComponentManager.getInstance().unregister("MODULE_COMMON_EVENT_NEW_VERSION_SHOW_DIALOG");
        ComponentManager.getInstance().unregister("MODULE_PERSON_EVENT_ACTION_REFRESH_SHOP_NUM");
        ComponentManager.getInstance().unregister("MODULE_MAIN_EVENT_ACTION_CHANGE_TAB_INDEX");
        ComponentManager.getInstance().unregister("MODULE_MAIN_EVENT_ACTION_WRITE_PUSHTOKEN");
        ComponentManager.getInstance().unregister("HBWeexGTSettingNotify");
        ComponentManager.getInstance().unregister("MODULE_EVENT_AGREE_AGREEMENT");
    }

    /**
     * Back on a non-home tab returns to the home tab; on the home tab the first press arms exit
     * for CONFIRM_EXIT_DURATION and a second press inside that window exits. For example, presses
     * at 0 s and 2 s exit, while presses at 0 s and 4 s only show the prompt twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPager.getCurrentItem() != 0) {
                selectTab(0);
            } else {
                if (!exitPending) {
                    SnackBarUtil.showInfoWithCancel(getSelfContext(), String.format("再按一次退出%s", getResources().getString(R.string.app_name)), true);
                    exitPending = true;
                    // The delayed reset closes the exit window 3000 ms after the first press.
                    getUiHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, CONFIRM_EXIT_DURATION);
                } else {
                    // Exit path: stops background work, clears stored native values,
                    // denied-permission prefs and the snackbar, closes the activities through
                    // AppManager, then runs logoutAndExit.
                    TaskExecutor.getInstance().shutdown();
                    NativeValueStore.values.clear();
                    PrefsStore.getPrefs("setting_permission_denied").edit().clear().apply();
                    SnackBarUtil.dismissByContext(getSelfContext());
                    AppManager.getInstance().exit();
                    logoutAndExit();

                    // shownIds is cleared only when it exists.
                    if (AdStateHolder.getInstance().shownIds != null) {
                        AdStateHolder.getInstance().shownIds.clear();
                    }
                }
            }
            // Every back press is consumed here, so the default back handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls see this intent; a tab index in the extras wins over a
     * deep link, and an intent without extras is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("INTENT_EXTRA_TAB_INDEX")) {
            selectTab(bundle.getInt("INTENT_EXTRA_TAB_INDEX"));
        } else {
            if (intent.hasExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK")) {
                // The deep link is stored and opened here, as onCreate does for the launching
                // intent.
                deepLinkUrl = intent.getStringExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK");
                LoggerTool.v("MainActivity", "onNewIntent url:" + deepLinkUrl);
                if (!TextUtils.isEmpty(deepLinkUrl)) {
                    ModuleManager.getInstance().canHandleScheme(deepLinkUrl, getSelfContext());
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Registers the push token for login off the main thread and reports back to taskController so
     * another run can start later.
     */
    private class LoginTask extends SafeAsyncTask<Void, Void, Entity<BaseData>> {

        public LoginTask() {
            // Runs with the application context rather than the activity.
            super(Main.this.getApplicationContext(), false);
        }

        @Override
        protected void onPostExecute(Entity<BaseData> result) {
            super.onPostExecute(result);
            // Only a non-null result with code 1 triggers a reset and resync of dynamic messages;
            // in every case the controller is released.
            if (result != null && result.getCode() == 1) {
                DynamicMessageUtil.resetAndSync();
            }
            taskController.release();
        }

        /**
         * Both verify and voice ask the controller for a new run, which starts only if release or
         * cancelLoginTask has already cleared its running flag.
         */
        @Override
        public void verify(String tokenIsEmpty) {
            super.verify(tokenIsEmpty);
            taskController.startLoginTask();
        }

        @Override
        public void voice(String type) {
            super.voice(type);
            taskController.startLoginTask();
        }

        @Override
        protected Entity<BaseData> doInBackground(Void... params) {
            return ApiRequests.registerPushToken(Main.this, "login");
        }
    }

    /**
     * Allows one LoginTask at a time: running is set on start and cleared by release or
     * cancelLoginTask.
     */
    private class LoginTaskController {

        private LoginTask loginTask;
        private boolean running = false;

        public LoginTaskController() {

        }

        /**
         * Cancels the task, interrupting it if it is running, and clears the reference and the
         * flag; onDestroy calls it.
         */
        public void cancelLoginTask() {
            if (loginTask != null) {
                loginTask.cancel(true);
                loginTask = null;
            }
            running = false;
        }

        /**
         * Reached from onPostExecute, where the task has already finished, so the cancel has no
         * effect on it; clearing the reference and the running flag is what lets startLoginTask
         * run again.
         */
        public void release() {
            if (loginTask != null) {
                loginTask.cancel(true);
                loginTask = null;
            }
            running = false;
        }

        /**
         * A call while running is true does nothing, so repeated calls do not start parallel
         * tasks.
         */
        public void startLoginTask() {
            if (!running) {
                running = true;
                loginTask = new LoginTask();
                loginTask.safeExecute();
            }
        }
    }

}

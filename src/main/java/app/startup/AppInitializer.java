/*
 * Sets up the app at startup, feeding configuration into shared singletons such as NetClient,
 * WebNavigator, StatisticsFacade and the Weex engine, since the class itself holds no fields.
 * initialize runs the main-thread steps in sequence: Rx error handler, MMKV, router, bridge, crash
 * reporter, HTTP clients, lifecycle observers and Weex. It then hands component notification,
 * cache housekeeping and analytics setup to an io-scheduler worker and returns without waiting. If
 * the user protocol has been agreed, it ends with preloadNetwork, which starts the device-id
 * helper and push channel and requests encryption setup in the background.
 */
package app.startup;

import android.app.Application;
import android.support.annotation.WorkerThread;

import app.core.push.PushDispatcher;
import app.crash.CrashHandler;
import app.network.interceptor.EncryptingInterceptor;
import app.weex.adapter.WeexHttpAdapter;

import app.config.AppConfig;
import app.http.SettingsStore;

import com.hb.module.config.NativePermissionManager;
import com.hb.module.config.VersionConfigManager;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.PinningTrustManager;
import com.hb.module.core.router.CoreInterceptor;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.model.HttpHeaders;
import com.peltemex.common.http.model.HttpParams;
import com.peltemex.common.net.NetClient;
import com.peltemex.common.net.cache.HttpCacheManager;
import com.peltemex.common.net.ssl.SslHelper;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.WebViewUtils;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.componentmanager.lib.IComponent;
import com.peltemex.componentmanager.router.common.UriRouter;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.base.ActivityLifecycleHandler;
import com.peltemex.common.tool.storage.prefs.Prefs;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.statistics.StatisticsFacade;
import com.peltemex.module.statistics.Entity.EventUploader;
import com.peltemex.module.statistics.StatisticsOptions.CommonParamsProvider;
import com.peltemex.module.statistics.StatisticsOptions;
import com.peltemex.module.tool.OaidHelper;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxHelper;
import com.peltemex.weex.component.HLRichTextComponent;
import com.peltemex.weex.component.HlChart;
import com.peltemex.weex.image.ImageLoaderAdapter;
import com.peltemex.weex.image.JsExceptionAdapter;
import com.selvavik.app.router.LoginAuthInterceptor;
import com.selvavik.app.router.PayInterceptor;
import com.selvavik.app.router.ThirdPartyPrivacyInterceptor;
import com.selvavik.hb.app.BridgeHelper;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.hb.weex.HBGJHLOneApi;
import com.selvavik.network.ApiRequests;
import com.selvavik.weex.component.HLCarMap;
import com.selvavik.weex.component.HLCircleProgressComponent;
import com.selvavik.weex.component.WeexAdWebView;
import com.selvavik.weex.component.WeexTextarea;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.utils.LogLevel;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import io.reactivex.schedulers.Schedulers;

public class AppInitializer {

    /**
     * initialize calls this only when UserProtocolUtil reports the protocol as agreed. The push
     * channel is initialized before it is registered. An Exception from any of the synchronous
     * steps is logged by its message and skips the steps after it.
     */
    public static void preloadNetwork() {
        Application application = AppContext.getApplication();
        try {
            StartupLoader.init();
            new OaidHelper(null).init(application);
            PushDispatcher.getInstance().getChannel().init();
            PushDispatcher.getInstance().getChannel().register();

            // 使用reactiveX 保证在子线程执行
            Observable.just(1)
                    .observeOn(Schedulers.io())
                    .doOnNext(new io.reactivex.functions.Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            try {
                                // A Throwable from the request is dropped here, so it reaches
                                // neither the outer catch, which has already returned by then, nor
                                // the Rx error handler.
                                ApiRequests.requestEncrypt();
                            } catch (Throwable e) {
                            }
                        }
                    }).subscribe();
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
    }

    /**
     * Iterates every IComponent provider that ServiceLoader finds and calls afterConnected on
     * each, in the loader's order. initialize calls this from its io-scheduler consumer.
     * ServiceLoader creates providers lazily, so a provider that fails to load throws during
     * iteration and ends the loop; the caller's Throwable catch then logs it and skips the later
     * housekeeping steps.
     */
    @WorkerThread
    private static void notifyComponentsConnected() {
        ServiceLoader<IComponent> serviceLoader = ServiceLoader.load(IComponent.class);
        for (IComponent component : serviceLoader) {
            LoggerTool.d("IComponent");
            component.afterConnected();
        }
    }

    /**
     * Builds a single UriRouter with the core, login, pay and third-party privacy interceptors. It
     * is handed to WebNavigator before WebNavigator.init runs, so init sees the configured router.
     */
    private static void registerRouters() {
        UriRouter router = new UriRouter(
                AppContext.getContext());
        router.addInterceptor(new CoreInterceptor(), 60);
        router.addInterceptor(new LoginAuthInterceptor());
        router.addInterceptor(new PayInterceptor(), new ThirdPartyPrivacyInterceptor());
        WebNavigator.setRouter(router);
        WebNavigator.init();
    }

    /**
     * Configures StatisticsFacade with an uploader backed by ApiRequests.reportEvents, batching
     * limits, fixed app name and version labels, an upload interval and a provider of common
     * parameters. It runs on the io-scheduler worker inside its own try, so it still runs when the
     * housekeeping steps before it fail.
     */
    private static void initAnalytics() {
        StatisticsOptions.Builder builder = new StatisticsOptions.Builder();
        builder.setHttpAdapter(new EventUploader() {
            @Override
            public boolean upload(String jsonData) {
                Entity<BaseData> response = ApiRequests.reportEvents(jsonData);
                // An upload counts as successful only for a non-null response with code 1. A null
                // response or any other code, such as 0, reports failure.
                return (response != null && response.getCode() == 1);
            }
        });
        builder.setQueryLimit(100);
        builder.setMinBatchCount(20);
        builder.setAppVersion("hlsl");
        builder.setAppName("hlapp");
        // TimeUnit.MINUTES.toMillis(2) gives 120000 ms between uploads.
        builder.setUploadInterval(TimeUnit.MINUTES.toMillis(2));
        builder.setCommonParamsProvider(new CommonParamsProvider() {
            @Override
            public Map<String, String> getCommonParams() {
                // A new map is built on every call. linkmode and linkcode are added only after the
                // protocol is agreed, and phoneid only when ModuleManager reports that login is
                // required. linkmcc is added unless an earlier lookup threw. An exception stops
                // the filling, but the partly filled map is still returned.
                Map<String, String> commonParams = new HashMap<>();
                try {
                    if (UserProtocolUtil.isProtocolAgreed()) {
                        commonParams.put("linkmode", DensityUtils.getLinkMode(AppContext.getContext()));
                        commonParams.put("linkcode", DensityUtils.getLinkCode(AppContext.getContext()));
                    }
                    if (ModuleManager.getInstance().isLoginRequired()) {
                        commonParams.put("phoneid", ModuleManager.getInstance().getStoragePath());
                    }
                    commonParams.put("linkmcc", DensityUtils.getMccMnc(AppContext.getContext()));
                } catch (Exception e) {
                    LoggerTool.e(e.getMessage());
                }
                return commonParams;
            }
        });
        StatisticsFacade.init(builder.build());
    }

    /**
     * Maps each Weex tag name to its component class. initWeex calls this after
     * WXSDKEngine.initialize. A WXException from one registration stops the ones after it and
     * propagates to the caller.
     */
    public static void registerWeexComponents() throws WXException {
        WXSDKEngine.registerComponent("hl-adview", WeexAdWebView.class);
        WXSDKEngine.registerComponent("hl-richtext", HLRichTextComponent.class);
        WXSDKEngine.registerComponent("hl-circleprogress", HLCircleProgressComponent.class);
        WXSDKEngine.registerComponent("hl-textarea", WeexTextarea.class);

        WXSDKEngine.registerComponent("hl-carmap", HLCarMap.class);
        WXSDKEngine.registerComponent("hl-chart", HlChart.class);

    }

    /**
     * The steps before the crash-reporter install, and those from initHttpClient through
     * setChannelId, are not wrapped in try. An exception there propagates out of initialize and
     * skips everything after it, including the background work and preloadNetwork.
     */
    public static void initialize(Application application) {
        RxHelper.installErrorHandler();
        MMKV.initialize(application);
        AppConfig.emptyValue = "5.4.7";
        registerRouters();
        BridgeHelper.getInstance().initBridge();
        try {
            // The handler is built with whatever default uncaught-exception handler is installed
            // at this moment. If installing it fails, the stack trace is printed and startup
            // continues.
            CrashReporter.install(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler(), AppContext.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initHttpClient(application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
        // CommonLifeCallback becomes an AppManager page observer here, so it receives the
        // page-duration, save and restore, and resume events.
        AppManager.getInstance().addObserver(new CommonLifeCallback());
        initWeex(application);
        WebViewUtils.reset();
        AppDataCenter.getInstance().setChannelId(SettingsStore.getEncryptFactorType(AppContext.getContext()));


        // The startup steps below run on a worker thread from the Schedulers.io() scheduler, so
        // initialize returns without waiting for them. A Throwable from one step is logged and
        // skips the steps after it, except initAnalytics, which runs in its own try.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .doOnNext(new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        try {
                            notifyComponentsConnected();
                            DensityUtils.initialize(AppContext.getContext());
                            // The setting_permission_denied store is cleared on every startup, and
                            // commit writes it synchronously on this worker thread.
                            PrefsStore.getPrefs("setting_permission_denied").edit().clear().commit();
                            VersionConfigManager.getInstance().update();
                            Prefs prefs = PrefsStore.getPrefs("common");
                            // When the stored sp_cache_version differs from 32, the HTTP cache is
                            // cleared, and then 32 is written. A missing value reads as the
                            // default 1. For example, a fresh install (1) or a stored 31 clears
                            // the cache once, and later starts that read 32 skip the clear.
                            if (prefs.getInt("sp_cache_version", 1) != 32) {
                                HttpCacheManager.getInstance().clear();
                            }
                            prefs.edit().putInt("sp_cache_version", 32).commit();
                            ImageUtils.deleteCompressCache("");
                        } catch (Throwable e) {
                            LoggerTool.e(String.valueOf(e));
                        }
                        try {
                            initAnalytics();
                        } catch (Throwable e) {
                            LoggerTool.e(String.valueOf(e));
                        }
                    }
                }).subscribe();
        // 检查用户协议查看状态，如果用户同意则进行数据预加载
        if (UserProtocolUtil.isProtocolAgreed()) {
            preloadNetwork();
        }
    }

    /**
     * Builds the Weex InitConfig with image, HTTP and JS-exception adapters, and lowers Weex
     * logging to ERROR in non-debuggable builds before the engine starts. It then registers the
     * HLOneApi module, the custom components and BindingX, in that order. A WXException is printed
     * and skips the registrations after it, while other exceptions propagate to initialize.
     */
    private static void initWeex(Application application) {
        InitConfig.Builder builder = new InitConfig.Builder()
                .setImgAdapter(new ImageLoaderAdapter())
                .setHttpAdapter(new WeexHttpAdapter())
                .setJSExceptionAdapter(new JsExceptionAdapter());

        if (!WXEnvironment.isApkDebugable()) {
            WXEnvironment.sLogLevel = LogLevel.ERROR;
        }

        try {
            WXSDKEngine.initialize(application, builder.build());
            // 模块注册
            WXSDKEngine.registerModule("HLOneApi", HBGJHLOneApi.class);
            // 组件注册
            registerWeexComponents();
            // 动画绑定
            com.alibaba.android.bindingx.plugin.weex.BindingX.register();
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one OkHttpClient.Builder with 20000 ms (20 s) read, write and connect timeouts,
     * HTTP/1.1 and HTTP/2, and EncryptingInterceptor, and uses it for two clients. The main
     * client's SSL setup depends on proxyEnable, while the default client always gets the default
     * SSL config.
     */
    private static void initHttpClient(Application application) {

        // Both start empty and become NetClient's shared headers and params further down.
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        httpBuilder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        httpBuilder.connectTimeout(20000L, TimeUnit.MILLISECONDS);

        SslHelper.SslConfig sslConfig;


        // With proxyEnable set, a PinningTrustManager is used and no hostname verifier is set here.
        // If creating it fails, the code falls back to the default SSL config and
        // SslHelper.hostnameVerifier, which is the same setup as the non-proxy branch.
        if (NativePermissionManager.getInstance().getConfig().proxyEnable) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                sslConfig = SslHelper.create(new PinningTrustManager());
                LoggerTool.i("HLTrustManager");
            } catch (Exception e) {
                sslConfig = SslHelper.createDefault();
                httpBuilder.hostnameVerifier(SslHelper.hostnameVerifier);
            }
        } else {
            sslConfig = SslHelper.createDefault();
            httpBuilder.hostnameVerifier(SslHelper.hostnameVerifier);
        }


        httpBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);

        //支持Http2.0
        List<Protocol> list = new ArrayList<>();
        // OkHttp accepts a protocol list only if it contains HTTP_1_1. HTTP_2 is then used where
        // the server negotiates it.
        list.add(Protocol.HTTP_1_1);
        list.add(Protocol.HTTP_2);
        httpBuilder.protocols(list);

        // As an application interceptor it sees each call once, before OkHttp's own retry and
        // redirect handling.
        httpBuilder.addInterceptor(new EncryptingInterceptor());

        NetClient httpClientManager = NetClient.getInstance();
        // NetClient is initialized with the application before it receives the client and its
        // request defaults: NO_CACHE, a cache time of -1 and a retry count of 0.
        httpClientManager.init(application);
        httpClientManager.setOkHttpClient(httpBuilder.build());
        httpClientManager.setCacheMode(CacheMode.NO_CACHE);
        httpClientManager.setCacheTime(-1L);
        httpClientManager.setRetryCount(0);
        httpClientManager.setHttpHeaders(headers);
        httpClientManager.setHttpParams(params);

        // 第二个客户端使用默认 SSL 配置
        SslHelper.SslConfig sslConfig2 = SslHelper.createDefault();
        // The builder is reused after the first build. The default client therefore carries the
        // same timeouts, protocols and EncryptingInterceptor as the main client, plus the default
        // SSL config and hostname verifier. It differs in SSL setup only when the pinning branch
        // was taken above.
        httpBuilder.hostnameVerifier(SslHelper.hostnameVerifier);
        httpBuilder.sslSocketFactory(sslConfig2.socketFactory, sslConfig2.trustManager);
        NetClient.getInstance().setDefaultOkHttpClient(httpBuilder.build());
    }

}

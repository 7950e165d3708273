/*
 * Collects module-wide settings through a fluent Builder and freezes them into package-private
 * final fields. The Builder starts with empty strings for appKey and baseUrl, an empty interceptor
 * list and an empty extras map, and keeps the application context of the one passed in. setUiCore,
 * setStatistics and addInterceptor reject null with IllegalArgumentException; the other setters
 * take any value. build() hands the builder to the private constructor, which copies each field.
 */
package com.peltemex.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.peltemex.module.bridge.RequestHandler;
import com.peltemex.module.host.ModuleManager;
import com.peltemex.module.statistics.StatisticsConfig;

import home.tab.interceptor.HomeTabInterceptor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 配置
 */
public final class ModuleConfig {
    /**
     * extras and interceptors are the same map and list objects the builder holds, so adding to
     * the builder after build() also changes this config.
     */
    final ModuleManager uiCore;
    final StatisticsConfig statistics;
    final ArrayList<HomeTabInterceptor> interceptors;
    final boolean debug;
    final String appKey;
    final String baseUrl;
    final HashMap<String,Object> extras;
    final RequestHandler options;

    /**
     * Reached only through Builder.build(); each builder field is copied by reference.
     */
    private ModuleConfig(Builder builder) {

        Context context = builder.context;
        uiCore = builder.uiCore;
        statistics = builder.statistics;
        interceptors = builder.interceptors;
        debug = builder.debug;
        appKey = builder.appKey;
        baseUrl = builder.baseUrl;
        String appSecret = builder.tag;
        extras = builder.extras;
        options = builder.options;
    }

    /**
     * ModuleConfig实例对象配置类
     */
    public static class Builder {

        private Context context;
        private ModuleManager uiCore;
        private StatisticsConfig statistics;
        private boolean debug;
        private RequestHandler options;
        /**
         * appKey and baseUrl default to empty strings, but their setters accept null and overwrite
         * the default.
         */
        private String appKey = "";
        private String baseUrl = "";
        private String tag = "";
        private HashMap<String,Object> extras;
        private ArrayList<HomeTabInterceptor> interceptors = new ArrayList<>();

        public Builder(Context context) {

            // context must be non-null; keeping the application context avoids holding an Activity
            // for as long as the config lives.
            this.context = context.getApplicationContext();
            extras = new HashMap<>();
        }


        /**
         * ui核心配置，不能为空
         */
        public Builder setUiCore(ModuleManager uiCore) {

            // build() does not require this setter to have been called; a builder that never calls
            // it yields a null uiCore.
            if (uiCore == null) {
                throw new IllegalArgumentException("IUICore can not be null.");
            }
            this.uiCore = uiCore;
            return this;
        }

        /**
         * 设置app key
         */
        public Builder setAppKey(String appKey) {

            this.appKey = appKey;
            return this;
        }

        /**
         * 设置统计
         */
        public Builder setStatistics(@NonNull StatisticsConfig statisticsConfig) {

            // @NonNull is only an annotation for tooling, so this explicit check enforces it at
            // runtime.
            if (statisticsConfig == null) {
                throw new IllegalArgumentException("IStatisticsManager can not be null.");
            }
            this.statistics = statisticsConfig;
            return this;
        }

        /**
         * 设置拦截器
         */
        public Builder addInterceptor(@NonNull HomeTabInterceptor interceptor) {

            if (interceptor == null) {
                throw new IllegalArgumentException("IStatisticsManager can not be null.");
            }
            // Interceptors accumulate in call order; one added twice appears twice.
            interceptors.add(interceptor);
            return this;
        }

        /**
         * 设置是否调试
         */
        public Builder setDebug(boolean debug) {

            this.debug = debug;
            return this;
        }

        /**
         * 设置统一的根路径url地址
         */
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * 校验参数后创建配置
         */
        public ModuleConfig build() {

            validate();
            return new ModuleConfig(this);
        }

        /**
         * 参数校验
         */
        private void validate() {

        }

        /**
         * 添加额外参数
         */
        public Builder putExtra(String key, Object value) {
            // A repeated key replaces the earlier value; HashMap accepts null keys and values.
            this.extras.put(key,value);
            return this;
        }
        /**
         * 设置请求框架的参数项
         */
        public Builder setOptions(RequestHandler options) {
            this.options = options;
            return this;
        }
    }
}

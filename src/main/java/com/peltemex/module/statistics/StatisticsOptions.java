/*
 * Carries facade-level settings to StatisticsManager.init and StatisticsFacade.init: batch limits,
 * upload interval, uploader, common params provider, app name and version. Builder fields start at
 * 0 or null and are copied as they are by build. StatisticsManager treats limits of 0 or below as
 * unset, but it always passes uploadInterval and httpAdapter to EventHandlerBuilder, which rejects
 * an interval under 120000 ms or a null uploader.
 */
package com.peltemex.module.statistics;

import com.peltemex.module.statistics.Entity.EventUploader;

import java.util.Map;

/**
 *
 * 将外观层的信息 和下面模块逻辑层分离开
 *
 * */
public class StatisticsOptions {

    final int queryLimit;
    final long uploadInterval;

    final int minBatchCount;

    CommonParamsProvider commonParamsProvider;

    EventUploader httpAdapter;

    final String appName ;
    final String appVersion;

    private StatisticsOptions(Builder builder) {
        this.queryLimit = builder.queryLimit;
        this.uploadInterval = builder.uploadInterval;
        this.commonParamsProvider = builder.commonParamsProvider;
        this.httpAdapter = builder.httpAdapter;
        this.minBatchCount = builder.minBatchCount;
        this.appName = builder.appName;
        this.appVersion = builder.appVersion;
    }

    /**
     * Queried on every tracked event. A null or empty result drops the event, and a non-empty map
     * becomes the event's "user" object.
     */
    public interface CommonParamsProvider {
         Map<String,String> getCommonParams();
    }

    public static class Builder {

        private int queryLimit;
        private long uploadInterval;
        String appName;
        String appVersion;
        int minBatchCount;

        CommonParamsProvider commonParamsProvider;
        EventUploader httpAdapter;

        public Builder() {
        }

        /**
         * Rejects only 0; negative values are stored and then ignored by StatisticsManager.init.
         */
        public Builder setQueryLimit(int limit){
            if (limit == 0) {
                throw new IllegalArgumentException("count must more than 0.");
            }
            this.queryLimit = limit;

            return this;
        }

        public Builder setMinBatchCount(int count){
            if (count == 0) {
                throw new IllegalArgumentException("count must more than 0.");
            }
            this.minBatchCount = count;
            return this;
        }

        /**
         * Not checked here, because EventHandlerBuilder enforces the 120000 ms minimum.
         */
        public Builder setUploadInterval(long interval){
            this.uploadInterval = interval;
            return this;
        }

        public Builder setAppName(String name){
            this.appName = name;
            return this;
        }

        public Builder setCommonParamsProvider(CommonParamsProvider provider){
            this.commonParamsProvider = provider;
            return this;
        }

        public Builder setHttpAdapter(EventUploader adapter){
            this.httpAdapter = adapter;
            return this;
        }

        public Builder setAppVersion(String version){
            this.appVersion = version;
            return this;
        }

        public StatisticsOptions build(){
            return new StatisticsOptions(this);
        }

    }
}

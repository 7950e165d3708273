/*
 * Immutable holder of the settings AnalyticsAgent reads: the application context, dimension names,
 * common params merged into every event, and the provider of device id, user id and channel. It is
 * built only through Builder, whose setters reject null. Fields that are never set stay null.
 */
package com.peltemex.module.statistics;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Map;

public final class StatisticsConfig {

    final Context context;
    final String[] dimensions;
    /**
     * Stored by reference, so later changes to the map show up in merged events.
     */
    final Map<String,String> commonParams;
    final StatisticsInfoProvider statisticsInfo;


    private StatisticsConfig(Builder builder){
        this.context = builder.context;
        this.commonParams = builder.commonParams;
        this.statisticsInfo = builder.statisticsInfo;
        this.dimensions = builder.dimensions;
    }

    public static class Builder{

        Context context;
        String[] dimensions;
        Map<String,String> commonParams;
        StatisticsInfoProvider statisticsInfo;

        public Builder(Context context) {
            // Keeps the application context rather than the given one, so a passed Activity is not
            // retained.
            this.context = context.getApplicationContext();
        }

        public Builder setCommonParams(@NonNull Map<String,String> commonParams){
            if (commonParams == null)throw new IllegalArgumentException("commonParams can not be null.");
            this.commonParams = commonParams;
            return this;
        }

        public Builder setStatisticsInfo(@NonNull StatisticsInfoProvider statisticsInfo){
            if (statisticsInfo == null)throw new IllegalArgumentException("IStatisticsManager can not be null.");
            this.statisticsInfo = statisticsInfo;
            return this;
        }

        public Builder setDimensions(@NonNull String[] dimensions){
            if (dimensions == null)throw new IllegalArgumentException("dimensions can not be null.");
            this.dimensions = dimensions;
            return this;
        }

        public StatisticsConfig build(){
            validate();

            return new StatisticsConfig(this);
        }

        private void validate() {

        }
    }
}

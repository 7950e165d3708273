/*
 * Process-wide singleton that owns the single EventHandler; init builds it from StatisticsOptions
 * and keeps the common params provider. trackEvent and flush forward to the handler. init must
 * come first: before it, trackEvent returns quietly because no provider is set, while flush throws
 * TraceNotInitializedException.
 */
package com.peltemex.module.statistics;

import com.peltemex.module.statistics.Entity.EventUploader;

import java.util.Map;

/**
 * 事件管理器
 * */
public class StatisticsManager {

    public static final class TraceNotInitializedException extends RuntimeException {
        private TraceNotInitializedException() {
            super("You must first initialize traceTool.");
        }
    }


    StatisticsOptions.CommonParamsProvider commonParamsProvider;
    HandlerHolder handlerHolder;

    private final static StatisticsManager instance = new StatisticsManager();

    public static StatisticsManager getInstance(){
        return instance;
    }

    public synchronized void init(StatisticsOptions options) {
        // Later calls are ignored once a handler exists, so the first options win.
        if (handlerHolder != null)return;

        final EventHandler.EventHandlerBuilder eventHandlerBuilder = new EventHandler.EventHandlerBuilder();
        commonParamsProvider = options.commonParamsProvider;

        // Zero or negative limits are left at the builder default of 0, so EventHandler keeps its
        // own 100.
        if (options.queryLimit > 0) {
            eventHandlerBuilder.setQueryLimit(options.queryLimit);
        }

        if (options.minBatchCount > 0) {
            eventHandlerBuilder.setMinBatchCount(options.minBatchCount);
        }

        long uploadInterval = options.uploadInterval;
        // Called unconditionally, so the options must carry an interval of at least 120000 ms or
        // init throws, and that includes the options default of 0.
        eventHandlerBuilder.setUploadInterval(uploadInterval);

        EventUploader eventUploader = options.httpAdapter;
        // Throws when the options carry no uploader.
        eventHandlerBuilder.setHttpAdapter(eventUploader);

        EventHandler handler = eventHandlerBuilder.build();

        this.handlerHolder = new HandlerHolder(handler);
    }

    /**
     * reportError returns null and throws nothing, so reporting an argument problem does not stop
     * the caller.
     */
    static Object reportIllegalArgument(Class exceptionType, String message) {
        return reportError(exceptionType, message, null);
    }

    // exception  传进来的异常没使用
    static Object reportError(Class exceptionType, String message,
                              Exception exception) {
        return null;
    }

    public void flush() {
        getEventHandler().flush();
    }

    EventHandler getEventHandler() {
        if (handlerHolder == null) {
            throw new TraceNotInitializedException();
        }
        return handlerHolder.handler;
    }

    private final class HandlerHolder {
        EventHandler handler;

        private HandlerHolder(EventHandler handler) {
            this.handler = handler;
        }
    }


    /**
     * @param eventId   事件id
     * @param attributes  自定义属性
     *
     * */
    public void trackEvent(String eventId, Map<String, String> attributes){

        // Events are dropped without error when the provider is missing or returns no params. The
        // params travel on as the header attributes.
        if (commonParamsProvider == null)return;

        Map<String, String> commonParams = commonParamsProvider.getCommonParams();
        if (commonParams == null || commonParams.isEmpty()){
            return;
        }

        getEventHandler().postEvent(eventId, attributes ,commonParams);
    }
}

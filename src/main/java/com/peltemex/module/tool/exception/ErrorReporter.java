package com.peltemex.module.tool.exception;

/**
 * 错误上报
 */
public interface ErrorReporter extends Thread.UncaughtExceptionHandler
{

    /**
     * 报告异常
     */
    void reportException(Exception e, String extra);

    /**
     * 报告错误
     */
    void reportThrowable(Throwable t, String extra);

    /**
     * 报告消息
     */
    void reportMessage(String messageTitle, String message, String traceInfo);

}

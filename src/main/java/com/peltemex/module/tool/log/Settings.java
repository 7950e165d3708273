package com.peltemex.module.tool.log;

import android.util.Log;

/**
 * Printer settings, set by chained calls after LoggerTool.init(): the tag, how many caller frames
 * to show with each message, the lowest level printed, and the sink that writes the lines.
 */
public final class Settings {

    private String tag;
    private int methodCount = 2;
    private LogLevel logLevel = LogLevel.FULL;
    private LogAdapter logAdapter;

    Settings(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public Settings methodCount(int methodCount) {
        this.methodCount = Math.max(0, methodCount);
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public Settings logAdapter(LogAdapter logAdapter) {
        this.logAdapter = logAdapter;
        return this;
    }

    public LogAdapter getLogAdapter() {
        if (logAdapter == null) {
            logAdapter = new LogAdapter() {
                @Override public void v(String tag, String message) { Log.v(tag, message); }
                @Override public void d(String tag, String message) { Log.d(tag, message); }
                @Override public void i(String tag, String message) { Log.i(tag, message); }
                @Override public void w(String tag, String message) { Log.w(tag, message); }
                @Override public void e(String tag, String message) { Log.e(tag, message); }
                @Override public void wtf(String tag, String message) { Log.wtf(tag, message); }
            };
        }
        return logAdapter;
    }
}

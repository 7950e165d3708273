/*
 * Logging engine behind LoggerTool: it holds Settings, formats messages, JSON and XML, and writes
 * them out.
 */
package com.peltemex.module.tool.log;

public interface Printer {
    Settings init(String tag);

    Settings getSettings();

    /**
     * Returns a Printer using the given tag and method count for the next output, as LoggerTool.t
     * exposes.
     */
    Printer t(String tag, int methodCount);

    void resetSettings();

    void v(String tag, Object... args);

    void i(String tag, Object... args);

    void e(String tag, Object... args);

    void w(String tag, Object... args);

    void d(Object object);

    void d(String tag, Object... args);

    void e(Throwable throwable, String tag, Object... args);

    /**
     * Single-string variants take a ready message instead of varargs to format.
     */
    void v(String tag, String onlyLog);

    void d(String tag, String onlyLog);

    void i(String tag, String onlyLog);

    void w(String tag, String onlyLog);

    void e(String tag, String onlyLog);

    void log(LogLevel logLevel, String tag, String content, Throwable throwable);

    void json(String json);

    void xml(String xml);
}

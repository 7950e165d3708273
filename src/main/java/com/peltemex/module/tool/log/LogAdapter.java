/*
 * Contract for a logging backend with one tag-and-message method per severity, from verbose to
 * wtf.
 */
package com.peltemex.module.tool.log;

public interface LogAdapter {

    void v(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);

    void wtf(String tag, String message);
}

/*
 * Static entry point for error reporting: install registers an ErrorReporter as the default
 * uncaught-exception handler and keeps it, and the report methods pass messages and errors to it.
 * Before a successful install, each report method returns without doing anything.
 */
package com.peltemex.module.tool.exception;

public class CrashReporter
{

    private static ErrorReporter handler;

    public static void install(ErrorReporter h)
    {
        // When the current default handler is already an ErrorReporter, neither the default
        // handler nor the stored reference changes, so a second install keeps the first reporter.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter))
        {
            handler = h;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    public static void reportMessage(String tag, String msg)
    {
        // Copied to a local once, so the null check and the call use the same reference.
        ErrorReporter r = handler;
        if (null == r)
        {
            return;
        }
        // Messages are sent with empty trace info.
        r.reportMessage(tag, msg, "");
    }

    /**
     * 上报异常
     *
     * @param e 异常
     */
    public static void report(Exception e)
    {
        // The cast selects the (Throwable, String) overload rather than (Exception, String), so
        // this path reaches reportThrowable and ignores a null exception.
        report((Throwable) e, "");
    }

    /**
     * 上报错误
     *
     * @param e     异常
     * @param extra 拓展信息
     */
    public static void report(Throwable e, String extra)
    {
        ErrorReporter r = handler;
        if (null == r)
        {
            return;
        }
        if (e == null)
        {
            return;
        }
        r.reportThrowable(e, extra);
    }

    /**
     * 上报异常
     *
     * @param e     异常
     * @param extra 拓展信息
     */
    public static void report(Exception e, String extra)
    {
        ErrorReporter r = handler;
        if (null == r)
        {
            return;
        }
        r.reportException(e, extra);
    }

}

/*
 * Static front door for logging. Every call forwards to one shared Printer held in a static field,
 * so init with a new printer changes output for all later callers, wherever they are. The init
 * overloads store the printer and let it set itself up with a tag, returning its Settings. The t
 * overloads return a Printer for a one-off tag or method count. The remaining methods pass their
 * arguments on unchanged, except where noted.
 */
package com.peltemex.module.tool.log;

public class LoggerTool {

    private static final String DEFAULT_TAG = "printf-log";
    /**
     * Created when the class loads, so logging works even if init is never called.
     */
    private static Printer printerInstance = new LoggerPrinter();

    private LoggerTool() {
        // no instance
    }

    /**
     * Stores the printer first, then initialises it with the default tag through the two-argument
     * overload.
     */
    public static Settings init(Printer printer) {
        printerInstance = printer;
        return init(printerInstance, DEFAULT_TAG);
    }

    /**
     * Keeps whichever printer is current and re-initialises it with the default tag.
     */
    public static Settings init() {
        return init(printerInstance, DEFAULT_TAG);
    }

    public static Settings init(Printer printer, String tag) {
        printerInstance = printer;
        return printerInstance.init(tag);
    }

    /**
     * Takes the method count from the current printer's settings, so only the tag changes for this
     * call.
     */
    public static Printer t(String tag) {
        return printerInstance.t(tag, printerInstance.getSettings().getMethodCount());
    }

    /**
     * A null tag is passed, so the printer decides which tag to use.
     */
    public static Printer t(int methodCount) {
        return printerInstance.t(null, methodCount);
    }

    public static Printer t(String tag, int methodCount) {
        return printerInstance.t(tag, methodCount);
    }

    public static void v(String tag, Object... args) {
        printerInstance.v(tag, args);
    }

    /**
     * With two String arguments Java picks this overload over the varargs one, because exact
     * matches win before varargs are considered.
     */
    public static void v(String tag, String onlyLog) {
        printerInstance.v(tag, onlyLog);
    }

    public static void d(String tag, Object... args) {
        printerInstance.d(tag, args);
    }

    public static void d(String tag, String onlyLog) {
        printerInstance.d(tag, onlyLog);
    }

    public static void d(Object object) {
        printerInstance.d(object);
    }

    public static void i(String tag, Object... args) {
        printerInstance.i(tag, args);
    }

    public static void i(String tag, String onlyLog) {
        printerInstance.i(tag, onlyLog);
    }

    public static void w(String tag, Object... args) {
        printerInstance.w(tag, args);
    }

    public static void w(String tag, String onlyLog) {
        printerInstance.w(tag, onlyLog);
    }

    /**
     * Passes a null throwable so this goes through the printer's throwable-aware error method.
     */
    public static void e(String tag, Object... args) {
        printerInstance.e(null, tag, args);
    }

    public static void e(Throwable throwable, String tag, Object... args) {
        printerInstance.e(throwable, tag, args);
    }

    public static void e(String tag, String onlyLog) {
        printerInstance.e(tag, onlyLog);
    }

    /**
     * Routed through log at ERROR level, since the Printer has no error method taking a string and
     * a throwable.
     */
    public static void e(String tag, String onlyLog, Throwable throwable) {
        log(LogLevel.ERROR, tag, onlyLog, throwable);
    }

    /**
     * Formats the json content and print it
     *
     * @param json the json content
     */
    public static void json(String json) {
        printerInstance.json(json);
    }

    /**
     * Formats the xml content and print it
     *
     * @param xml the xml content
     */
    public static void xml(String xml) {
        printerInstance.xml(xml);
    }

    public static void log(LogLevel logLevel, String tag, String content, Throwable throwable) {
        printerInstance.log(logLevel, tag, content, throwable);
    }

    /**
     * Clear logs settings
     */
    public static void resetSettings() {
        printerInstance.resetSettings();
    }

}

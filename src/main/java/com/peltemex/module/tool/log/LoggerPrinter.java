package com.peltemex.module.tool.log;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Default Printer. Methods taking (message, args...) format the message with the args; methods
 * taking (tag, onlyLog) print the text under that tag. t() sets a tag and method count for the
 * next message on the calling thread only.
 */
public class LoggerPrinter implements Printer {

    private static final int JSON_INDENT = 2;

    private Settings settings = new Settings("printf-log");
    private final ThreadLocal<String> localTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<>();

    @Override
    public Settings init(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("tag may not be null or empty");
        }
        settings = new Settings(tag);
        return settings;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public Printer t(String tag, int methodCount) {
        if (tag != null) {
            localTag.set(tag);
        }
        localMethodCount.set(methodCount);
        return this;
    }

    @Override
    public void resetSettings() {
        settings = new Settings(settings.getTag());
    }

    @Override
    public void v(String tag, Object... args) {
        log(LogLevel.VERBOSE, null, format(tag, args), null);
    }

    @Override
    public void i(String tag, Object... args) {
        log(LogLevel.INFO, null, format(tag, args), null);
    }

    @Override
    public void e(String tag, Object... args) {
        e(null, tag, args);
    }

    @Override
    public void w(String tag, Object... args) {
        log(LogLevel.WARN, null, format(tag, args), null);
    }

    @Override
    public void d(Object object) {
        log(LogLevel.DEBUG, null, String.valueOf(object), null);
    }

    @Override
    public void d(String tag, Object... args) {
        log(LogLevel.DEBUG, null, format(tag, args), null);
    }

    @Override
    public void e(Throwable throwable, String tag, Object... args) {
        log(LogLevel.ERROR, null, format(tag, args), throwable);
    }

    @Override
    public void v(String tag, String onlyLog) {
        log(LogLevel.VERBOSE, tag, onlyLog, null);
    }

    @Override
    public void d(String tag, String onlyLog) {
        log(LogLevel.DEBUG, tag, onlyLog, null);
    }

    @Override
    public void i(String tag, String onlyLog) {
        log(LogLevel.INFO, tag, onlyLog, null);
    }

    @Override
    public void w(String tag, String onlyLog) {
        log(LogLevel.WARN, tag, onlyLog, null);
    }

    @Override
    public void e(String tag, String onlyLog) {
        log(LogLevel.ERROR, tag, onlyLog, null);
    }

    @Override
    public synchronized void log(LogLevel logLevel, String tag, String content, Throwable throwable) {
        String oneShotTag = localTag.get();
        Integer oneShotCount = localMethodCount.get();
        localTag.remove();
        localMethodCount.remove();
        LogLevel threshold = settings.getLogLevel();
        if (threshold == LogLevel.NONE || logLevel == null || logLevel.ordinal() < threshold.ordinal()) {
            return;
        }
        String finalTag = !TextUtils.isEmpty(tag) ? tag : (!TextUtils.isEmpty(oneShotTag) ? oneShotTag : settings.getTag());
        StringBuilder message = new StringBuilder();
        int methodCount = oneShotCount != null ? oneShotCount : settings.getMethodCount();
        appendCaller(message, methodCount);
        message.append(content == null ? "null" : content);
        if (throwable != null) {
            message.append('\n').append(Log.getStackTraceString(throwable));
        }
        LogAdapter adapter = settings.getLogAdapter();
        String text = message.toString();
        switch (logLevel) {
            case VERBOSE:
            case FULL:
                adapter.v(finalTag, text);
                break;
            case DEBUG:
                adapter.d(finalTag, text);
                break;
            case INFO:
                adapter.i(finalTag, text);
                break;
            case WARN:
                adapter.w(finalTag, text);
                break;
            default:
                adapter.e(finalTag, text);
                break;
        }
    }

    @Override
    public void json(String json) {
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                d(new JSONObject(trimmed).toString(JSON_INDENT));
            } else if (trimmed.startsWith("[")) {
                d(new JSONArray(trimmed).toString(JSON_INDENT));
            } else {
                e("Invalid Json", json);
            }
        } catch (JSONException ex) {
            e(ex, "Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        if (TextUtils.isEmpty(xml)) {
            d("Empty/Null xml content");
            return;
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter out = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
            d(out.toString().replaceFirst(">", ">\n"));
        } catch (Exception ex) {
            e(ex, "Invalid xml");
        }
    }

    private static String format(String message, Object... args) {
        if (args == null || args.length == 0 || message == null) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (Exception ex) {
            // A message that is no format string is printed with its args appended.
            StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    /**
     * Adds up to methodCount frames of the code that called the logger, nearest first.
     */
    private static void appendCaller(StringBuilder out, int methodCount) {
        if (methodCount <= 0) {
            return;
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int start = -1;
        for (int i = 0; i < trace.length; i++) {
            String cls = trace[i].getClassName();
            if (cls.equals(LoggerPrinter.class.getName()) || cls.equals(LoggerTool.class.getName())) {
                start = i + 1;
            }
        }
        if (start < 0) {
            return;
        }
        for (int i = start; i < trace.length && i < start + methodCount; i++) {
            StackTraceElement e = trace[i];
            out.append(e.getClassName()).append('.').append(e.getMethodName())
                    .append(" (").append(e.getFileName()).append(':').append(e.getLineNumber()).append(")\n");
        }
    }
}

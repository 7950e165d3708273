package app.vision.log;

import com.peltemex.module.tool.log.LoggerTool;

/**
 * Log of the HiAI vision classes, written through the app's logger.
 */
public class HwLog {

    public static void debug(String tag, String msg) {
        LoggerTool.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerTool.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerTool.e(tag, msg);
    }
}

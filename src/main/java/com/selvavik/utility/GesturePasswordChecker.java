package com.selvavik.utility;

import com.peltemex.widget.gesturelocker.GestureIndicatorView;
import com.peltemex.widget.gesturelocker.GestureLockerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of setting a gesture password: a pattern of at least 4 dots is drawn, then drawn again
 * the same to confirm it.
 */
public class GesturePasswordChecker {
    private static final int MIN_POINTS = 4;

    private List<Integer> firstPattern;
    private boolean valid = true;
    private boolean confirmed = false;
    private String message = "绘制解锁图案";

    /** Readies both views for a first drawing. */
    public static void resetViews(GestureLockerView locker, GestureIndicatorView indicator) {
        GestureUtils.resetLocker(locker, null);
        if (indicator != null) {
            indicator.reset();
        }
    }

    public void reset() {
        firstPattern = null;
        valid = true;
        confirmed = false;
        message = "绘制解锁图案";
    }

    /** Takes one drawing: the first is kept when long enough, the second must repeat it. */
    public void inputPattern(List<Integer> pattern) {
        if (pattern == null || pattern.size() < MIN_POINTS) {
            valid = false;
            message = "至少连接" + MIN_POINTS + "个点，请重新绘制";
        } else if (firstPattern == null) {
            firstPattern = new ArrayList<>(pattern);
            valid = true;
            message = "请再次绘制解锁图案";
        } else if (firstPattern.equals(pattern)) {
            valid = true;
            confirmed = true;
            message = "手势密码设置成功";
        } else {
            valid = false;
            message = "与上次绘制不一致，请重新绘制";
        }
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getMessage() {
        return message;
    }
}

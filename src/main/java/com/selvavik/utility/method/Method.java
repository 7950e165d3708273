package com.selvavik.utility.method;

import android.app.Dialog;
import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.view.View;
import android.widget.TextView;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.dialog.DialogUtils;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Screen helpers: the status bar height, lunar festival names for the calendar and the list
 * dialogs of the pages.
 */
public final class Method {

    private Method() {
    }

    /** Height of the status bar in pixels, which immersive pages pad their top by. */
    public static int getBarHeight() {
        return DensityUtils.getStatusBarHeight(AppContext.getContext());
    }

    /**
     * The lunar (农历) festival of a date, month 1-based: 春节, 元宵, 端午, 七夕, 中秋, 重阳,
     * 腊八 and 除夕 (last day of the twelfth month); "" for any other day.
     */
    public static String getHolidayNL(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        solar.clear();
        solar.set(year, month - 1, day, 12, 0, 0);
        ChineseCalendar lunar = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+8"));
        lunar.setTimeInMillis(solar.getTimeInMillis());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
            return "";
        }
        if (lunarMonth == 1 && lunarDay == 1) {
            return "春节";
        } else if (lunarMonth == 1 && lunarDay == 15) {
            return "元宵";
        } else if (lunarMonth == 5 && lunarDay == 5) {
            return "端午";
        } else if (lunarMonth == 7 && lunarDay == 7) {
            return "七夕";
        } else if (lunarMonth == 8 && lunarDay == 15) {
            return "中秋";
        } else if (lunarMonth == 9 && lunarDay == 9) {
            return "重阳";
        } else if (lunarMonth == 12 && lunarDay == 8) {
            return "腊八";
        } else if (lunarMonth == 12 && lunarDay == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
            return "除夕";
        }
        return "";
    }

    /** Shows a list of buttons under a title; null when there are no buttons. */
    public static Dialog popDialogMenu(Context context, List<TextView> buttons, String title, int hotnum) {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        return popListButtonDialogMenu(context, buttons, titleView, null, hotnum);
    }

    /** Shows a list of buttons under a title view and an optional message; null when there are no buttons. */
    public static Dialog popListButtonDialogMenu(Context context, List<TextView> buttons, View title, String message, int hotnum) {
        Dialog dialog = DialogUtils.createListDialog(context, buttons, title, hotnum, message, -1);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }
}

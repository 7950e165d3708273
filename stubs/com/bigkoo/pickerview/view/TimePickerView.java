// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): small working replacement, a date/time picker:
// the caller's header layout above one NumberPicker per field that the type switches on, limited to the range, in a
// dialog (or a plain container when not a dialog).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final ViewGroup contentContainer;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColor);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        Calendar current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                NumberPicker picker = new NumberPicker(options.context);
                picker.setWrapSelectorWheel(options.cyclic);
                pickers[i] = picker;
                wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        content.addView(wheels);
        contentContainer = new FrameLayout(options.context);
        contentContainer.addView(content);
        setTime(current);
        if (options.dialog) {
            dialog = new Dialog(options.context);
            dialog.setCancelable(options.cancelable);
            dialog.setContentView(contentContainer);
        }
    }

    /** Puts the wheels on the given time, kept inside the range. */
    private void setTime(Calendar time) {
        if (options.startDate != null && time.before(options.startDate)) {
            time = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && time.after(options.endDate)) {
            time = (Calendar) options.endDate.clone();
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = time.getActualMinimum(field);
            int max = time.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : time.get(Calendar.YEAR) - 100;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : time.get(Calendar.YEAR) + 100;
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(time.get(field));
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Tells the listener the date on the wheels, kept inside the range. */
    public void returnData() {
        Calendar picked = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                picked.set(FIELDS[i], pickers[i].getValue());
            }
        }
        if (options.startDate != null && picked.before(options.startDate)) {
            picked = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked = (Calendar) options.endDate.clone();
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(picked.getTime(), contentContainer);
        }
    }
}

package com.peltemex.common.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Toasts that may be asked for from any thread; empty messages and a null context show nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence msg, Context context) {
        showText(msg, context, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg, Context context) {
        show(msg, context);
    }

    public static void showShort(CharSequence msg, Context context) {
        show(msg, context);
    }

    public static void showText(CharSequence msg, Context context) {
        show(msg, context);
    }

    public static void showLong(CharSequence msg, Context context) {
        showText(msg, context, Toast.LENGTH_LONG);
    }

    public static void showCustomView(View view, Context context) {
        showViewToast(view, context, Toast.LENGTH_SHORT);
    }

    public static void showViewToast(final View view, final Context context, final int duration) {
        if (view == null || context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(context.getApplicationContext());
                toast.setView(view);
                toast.setDuration(duration);
                toast.show();
            }
        });
    }

    private static void showText(final CharSequence msg, final Context context, final int duration) {
        if (TextUtils.isEmpty(msg) || context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, duration).show();
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}

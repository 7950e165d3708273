package com.selvavik.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog that shows a message with the seconds left, then closes itself and reports onFinish.
 * Cancelling it (its button or back) stops the count and reports onCancel instead; only one of the
 * two is ever reported. A countdown of zero or less finishes as soon as the dialog shows.
 */
public class CountdownDialog {
    private static final long TICK = 1000L;

    private final Context context;
    private String message;
    private long countdown;
    private CountdownListener listener;
    private Dialog dialog;
    private CountDownTimer timer;
    private boolean done;

    public CountdownDialog(Context context) {
        this.context = context;
    }

    public CountdownDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /** Time to wait, in milliseconds. */
    public CountdownDialog setCountdown(long millis) {
        this.countdown = millis;
        return this;
    }

    public CountdownDialog setListener(CountdownListener listener) {
        this.listener = listener;
        return this;
    }

    /** Text shown with the given milliseconds left, counted in whole seconds rounded up. */
    String formatMessage(long millisLeft) {
        long seconds = (Math.max(0, millisLeft) + TICK - 1) / TICK;
        return (message == null ? "" : message) + " (" + seconds + "s)";
    }

    public Dialog build() {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        final TextView messageView = new TextView(context);
        messageView.setText(formatMessage(countdown));
        root.addView(messageView);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dialog.cancel());
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                stop();
                if (!done) {
                    done = true;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (countdown <= 0) {
                    finish();
                    return;
                }
                timer = new CountDownTimer(countdown, TICK) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        messageView.setText(formatMessage(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        finish();
                    }
                };
                timer.start();
            }
        });
        return dialog;
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void finish() {
        stop();
        if (done) {
            return;
        }
        done = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onFinish();
        }
    }
}

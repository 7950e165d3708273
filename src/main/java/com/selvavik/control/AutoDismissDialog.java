/*
 * Shows a short, non-cancelable message dialog that closes itself after a set time. Callers fill a
 * Builder with context, message, duration and listener, and build() hands that Builder to one
 * shared instance, replacing any config it held. show() makes a fresh Dialog from that config and
 * posts a delayed runnable on a main-thread Handler to dismiss it. Dismissing the current dialog
 * calls the listener's onDismiss and then clears the dialog, the text view and the config, so
 * show() does nothing again until the next build().
 */
package com.selvavik.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selvavik.hltmc.R;

public class AutoDismissDialog
{

    public static class Builder
    {
        private Context context;

        /**
         * Display time in milliseconds; it stays 3000 unless setDuration gets a positive value.
         */
        private long duration = 3000;

        private String message;

        private DialogListener listener;

        public Builder(Context context)
        {
            this.context = context;
        }

        /**
         * Each build() overwrites the shared instance's config, so the last Builder built is the
         * one the next show() uses.
         */
        public AutoDismissDialog build()
        {
            return AutoDismissDialog.getInstance(this);
        }

        public Context getContext()
        {
            return context;
        }

        public long getDuration()
        {
            return duration;
        }

        public String getMessage()
        {
            return message;
        }

        public DialogListener getListener()
        {
            return listener;
        }

        /**
         * dialog的显示时长
         *
         * @param duration 毫秒
         */
        public Builder setDuration(long duration)
        {
            // Zero or negative values are ignored, keeping the previous duration.
            if (duration > 0)
                this.duration = duration;
            return this;
        }

        public Builder setMessage(String message)
        {
            this.message = message;
            return this;
        }

        public Builder setListener(DialogListener listener)
        {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Bound to the looper of the thread that first builds the dialog, which the constructor
     * requires to be the main one, so the timed dismiss runs on the UI thread.
     */
    private Handler handler;

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile AutoDismissDialog instance;

    private Builder config;

    private Dialog dialog;

    private TextView messageView;

    /**
     * Reads the dialog field when it fires, so it closes whichever dialog is current at that
     * moment.
     */
    private Runnable dismissRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (dialog != null)
                dialog.dismiss();
        }
    };

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener()
    {

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            // Releases the dialog and its config once the current dialog has closed.
            if (dialog == AutoDismissDialog.this.dialog)
            {
                AutoDismissDialog.this.dialog = null;
                messageView = null;
                config = null;
            }
        }
    };

    /**
     * new Handler() takes the current thread's looper, and anything but the main looper throws;
     * only the first getInstance call runs this check.
     */
    private AutoDismissDialog()
    {
        handler = new Handler();
        if (handler.getLooper() != Looper.getMainLooper())
        {
            throw new IllegalThreadStateException("current thread is not ui thread.");
        }
    }

    public static AutoDismissDialog getInstance(Builder config)
    {
        if (instance == null)
        {
            synchronized (AutoDismissDialog.class)
            {
                if (instance == null)
                {
                    instance = new AutoDismissDialog();
                }
            }
        }
        // Assigned outside the lock on every call, replacing the config of any dialog built
        // earlier.
        instance.config = config;
        return instance;
    }

    public void show()
    {
        // A new Dialog is made on every show, so the isShowing check below is always true; an
        // earlier dialog still showing is dismissed first. The runnable only dismisses the newest dialog.
        if (config == null)
            return;
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new Dialog(config.getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(config.getContext())
                .inflate(R.layout.custom_fast_message, null);
        messageView = (TextView) contentView.findViewById(R.id.fast_msg_tv);
        if (TextUtils.isEmpty(config.getMessage()))
        {
            messageView.setVisibility(View.GONE);
        }
        else
        {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(config.getMessage());
        }
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        messageView.setText(config.getMessage());
        if (!dialog.isShowing())
        {
            dialog.show();
            if (config.getListener() != null)
                config.getListener().onShow();
            // Captured now, so a later build() that swaps config cannot redirect this dialog's
            // onDismiss to another listener; the shared cleanup runs after the user callback.
            final DialogListener shownListener = config.getListener();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface d)
                {
                    if (shownListener != null)
                        shownListener.onDismiss();
                    dismissListener.onDismiss(d);
                }
            });
            // Cancels a timer left from an earlier show so the new dialog gets its full time:
            // shown at 0 ms and again at 1000 ms, with 3000 ms each, it closes at 4000 ms, not
            // 3000 ms.
            handler.removeCallbacks(dismissRunnable);
            handler.postDelayed(dismissRunnable, config.getDuration());
        }
    }

    public interface DialogListener
    {

        /**
         * dialog展示时调用
         */
        void onShow();

        /**
         * dialog消失时调用
         */
        void onDismiss();
    }
}

package app.base.task.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AsyncTask for a request that may need the user: it shows a wait dialog while it runs, and when
 * the server answers with a "verify" or "speech" button action it asks the user and passes the
 * button value to {@link #verify(String)} or {@link #voice(String)}. Those record the value as a
 * one-time request parameter ("verify" / "speech", read by {@link #takeVerifyParams()} when the
 * next request URL is built); subclasses then start a fresh task, since a task runs only once.
 */
public abstract class SafeAsyncTask<Params, Progress, Result> extends BaseAsyncTask<Params, Progress, Result> {

    private static final String TAG = "SafeAsyncTask";

    private static final Map<String, String> pendingParams = new LinkedHashMap<>();

    private final Context context;
    private String waitDesc;
    private final boolean cancelable;
    private boolean showDialog;
    private ProgressDialog dialog;

    public SafeAsyncTask(Context context) {
        this(context, "", true, true);
    }

    public SafeAsyncTask(Context context, boolean showDialog) {
        this(context, "", true, showDialog);
    }

    public SafeAsyncTask(Context context, String waitDesc) {
        this(context, waitDesc, true, true);
    }

    public SafeAsyncTask(Context context, String waitDesc, boolean cancelable) {
        this(context, waitDesc, cancelable, true);
    }

    public SafeAsyncTask(Context context, String waitDesc, boolean cancelable, boolean showDialog) {
        this.context = context;
        this.waitDesc = waitDesc;
        this.cancelable = cancelable;
        this.showDialog = showDialog;
    }

    public Context getDialogContext() {
        return context;
    }

    public void setEnableWaitIndicator(boolean enable) {
        this.showDialog = enable;
    }

    /** The wait dialog's text; takes effect when set before the task executes. */
    public void setWaitDesc(String waitDesc) {
        this.waitDesc = waitDesc;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A dialog needs a live Activity window; any other context runs without one.
        if (!showDialog || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            dialog = new ProgressDialog(context);
            if (!TextUtils.isEmpty(waitDesc)) {
                dialog.setMessage(waitDesc);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    cancel(true);
                }
            });
            dialog.show();
        } catch (Exception e) {
            dialog = null;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        dismissDialog();
        if (result instanceof HttpResponse2) {
            askVerification((HttpResponse2) result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        dismissDialog();
    }

    /** Ends the wait indicator, then tells the finished listener; called when the task ends. */
    @Override
    protected void executeFinished() {
        dismissDialog();
        super.executeFinished();
    }

    private void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }

    /** The server asked for a verification: the value is sent once with the next request. */
    public void verify(String value) {
        putPendingParam("verify", TextUtils.isEmpty(value) ? "true" : value);
    }

    /** The server asked for a voice (speech) verification code. */
    public void voice(String value) {
        putPendingParam("speech", TextUtils.isEmpty(value) ? "true" : value);
    }

    private void askVerification(final HttpResponse2 response) {
        final String action = response.getAction();
        if (!"verify".equals(action) && !"speech".equals(action)) {
            askCustomButtons(response);
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        String ok = TextUtils.isEmpty(response.getButtonOK()) ? "确定" : response.getButtonOK();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(response.getDesc())
                .setCancelable(false)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if ("verify".equals(action)) {
                            verify(response.getButtonValue());
                        } else {
                            voice(response.getButtonValue());
                        }
                    }
                });
        if (!TextUtils.isEmpty(response.getTitle())) {
            builder.setTitle(response.getTitle());
        }
        if (!TextUtils.isEmpty(response.getButtonCancel())) {
            builder.setNegativeButton(response.getButtonCancel(), null);
        }
        try {
            builder.show();
        } catch (Exception e) {
            LoggerTool.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * A button of the server's dialog was pressed: "verify" and "speech" record their value for
     * the next request; subclasses act on their own button actions.
     */
    public void onButtonClick(ButtonInfo buttonInfo, View view) {
        if ("verify".equals(buttonInfo.getButtonAction())) {
            verify(buttonInfo.getButtonValue());
        } else if ("speech".equals(buttonInfo.getButtonAction())) {
            voice(buttonInfo.getButtonValue());
        }
    }

    /** Shows the server's own buttons (the first two) under its message; a press goes to onButtonClick. */
    private void askCustomButtons(HttpResponse2 response) {
        final Group<ButtonInfo> buttons = response.getCustomButtonList();
        if (buttons == null || buttons.isEmpty() || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final ButtonInfo first = buttons.get(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(response.getDesc())
                .setCancelable(false)
                .setPositiveButton(first.getButtonName(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onButtonClick(first, null);
                    }
                });
        if (buttons.size() > 1) {
            final ButtonInfo second = buttons.get(1);
            builder.setNegativeButton(second.getButtonName(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    onButtonClick(second, null);
                }
            });
        }
        if (!TextUtils.isEmpty(response.getTitle())) {
            builder.setTitle(response.getTitle());
        }
        try {
            builder.show();
        } catch (Exception e) {
            LoggerTool.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    private static void putPendingParam(String key, String value) {
        synchronized (pendingParams) {
            pendingParams.put(key, value);
        }
    }

    /** Returns the one-time verification parameters and clears them, so each is sent once. */
    public static Map<String, String> takeVerifyParams() {
        synchronized (pendingParams) {
            Map<String, String> params = new LinkedHashMap<>(pendingParams);
            pendingParams.clear();
            return params;
        }
    }
}

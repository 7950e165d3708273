/*
 * Sits between a request and a caller's ResultCallback, driving a button dialog around the
 * request's lifecycle. onStart shows the dialog and records the request so cancel and IsCanCancel
 * can reach its raw call. onDataReady and onFailure dismiss the dialog, and a failure carrying a
 * description and buttons is turned into a button list the user can act on. Button taps come back
 * through doAction, which handles a few built-in actions and passes the rest to overridable hooks.
 * Each event is forwarded to the wrapped callback when one is set.
 */
package com.hb.module.core.request.callback;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.core.http.HttpExecutor;
import com.hb.module.core.http.RequestConfig;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.module.AppManager;
import com.peltemex.module.base.dialog.ButtonActionListener;
import com.peltemex.module.base.dialog.ButtonDialogCallback;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.http.entity.HttpResponse2;

import java.util.HashMap;

public class ActionCallbackHandler<R extends HttpResponse2, TResult extends Parcelable> implements ResultCallback<R, TResult>, ButtonActionListener {
    private ButtonDialogCallback view;
    private ResultCallback<R, TResult> callback;
    private Request<R, ? extends Request> request;
    private RequestConfig.Builder requestBuilder;

    /**
     * The dialog must be non-null here, because this handler registers itself as its button
     * listener before any null-checked use.
     */
    public ActionCallbackHandler(ButtonDialogCallback buttonDialogHandler, ResultCallback<R, TResult> callback) {
        view = buttonDialogHandler;
        this.callback = callback;
        view.setCallback(this);
    }

    public static <R extends HttpResponse2, TResult extends Parcelable> ActionCallbackHandler<R, TResult> create(
            ButtonDialogCallback dialog, ResultCallback<R, TResult> callback) {
        return new ActionCallbackHandler<>(dialog, callback);
    }

    @Override
    public boolean IsCanCancel() {

        // Nothing can be cancelled before onStart has stored a request; after that, the answer
        // follows the raw call's cancel flag.
        if (request == null) {
            return false;
        }

        return !request.getRawCall().isCanceled();
    }

    @Override
    public void onFailure(R failed) {
        if (view != null) {
            view.dismiss();
        }
        //失败的处理
        if (failed != null) {
            String ok = failed.getButtonOK();
            String cancel = failed.getButtonCancel();
            String action = failed.getAction();
            String desc = failed.getDesc();
            String title = failed.getTitle();
            String cancelAction = failed.getCancelAction();

            String actionValue = failed.getButtonValue();
            String cancelActionValue = failed.getCancelButtonValue();

            HashMap<String, String> actionParams = failed.getButtonParams();
            HashMap<String, String> cancelActionParams = failed.getCancelButtonParams();

            Group<ButtonInfo> actions = failed.getCustomButtonList();

            // A dialog is shown only when there is a description and at least one button source;
            // otherwise the description is just toasted. Custom buttons keep their order, and the
            // OK and then the cancel button are appended, e.g. two custom buttons plus ok and
            // cancel give four buttons in that order.
            boolean hasAction = (!TextUtils.isEmpty(ok) || !TextUtils.isEmpty(cancel)
                    || (actions != null && actions.size() > 0))
                    && !TextUtils.isEmpty(desc);
            if (hasAction) {
                if (actions == null) {
                    actions = new Group<>();
                }

                if (!TextUtils.isEmpty(ok)) {
                    ButtonInfo info = new ButtonInfo();
                    info.setButtonName(ok);
                    // A button without an action keeps only its name, so doAction ignores a tap on
                    // it.
                    if (!TextUtils.isEmpty(action)) {
                        info.setButtonAction(action);
                        info.setButtonValue(actionValue);
                        info.setButtonParams(actionParams);
                    }
                    actions.add(info);
                }

                if (!TextUtils.isEmpty(cancel)) {
                    ButtonInfo info = new ButtonInfo();
                    info.setButtonName(cancel);
                    if (!TextUtils.isEmpty(cancelAction)) {
                        info.setButtonAction(cancelAction);
                        info.setButtonValue(cancelActionValue);
                        info.setButtonParams(cancelActionParams);
                    }
                    actions.add(info);
                }

                if (view != null) {
                    view.showButtons(title, desc, actions);
                }
            } else {
                if (view != null) {
                    view.showToast(failed.getDesc());
                }
            }


        } else {
            if (view != null) {
                view.showToast("");
            }
        }
        // The wrapped callback hears the failure after the dialog or toast has been set up,
        // whichever path was taken.
        if (callback != null) {
            callback.onFailure(failed);
        }
    }

    @Override
    public void cancel() {
        if (view != null) {
            view.dismiss();
        }

        if (request == null) {
            return;
        }
        request.getRawCall().cancel();
    }

    @Override
    public void doAction(ButtonInfo info, View button) {
        String action = info.getButtonAction();

        if (!TextUtils.isEmpty(info.getButtonAction())) {

            if (action.equals("refresh")) {

                refresh(info.getButtonValue());
            } else if (action.equals("verify")) {
                // A verify button with no value resubmits with 'true'.
                String value = info.getButtonValue();
                if (TextUtils.isEmpty(value)) {
                    value = "true";
                }
                submitVerify(value);
            } else if (action.equals("goback")) {
                //点击返回键
                AppManager.broadcastMessageTo(new String[]{}, 40001, null);
            } else if (action.equals("speech")) {
                view.showMessage(MapUtil.getStringValue(info.getButtonParams(), "phone"), MapUtil.getStringValue(info.getButtonParams(), "txt"));

            } else {

                // Any other action is treated as a route. A resolvable route also sets the dialog
                // title, and handleAction runs either way.
                RouteInfo route = UriRouter.getInstance().resolve(new UriRouteRequest(getContext(), action));

                if (route != null && route.isValid()) {
                    view.showTitle(action);
                }

                this.handleAction(info, button);
            }
        }
    }

    @Override
    public void onStart(Request<R, ? extends Request> request) {

        if (view != null) {
            view.show();
        }
        if (callback != null) {
            callback.onStart(request);
        }

        // Stored after forwarding, so the wrapped callback's onStart runs before cancellation
        // becomes possible.
        this.request = request;
    }

    @Override
    public void onDataReady(TResult result) {

        if (view != null) {
            view.dismiss();
        }
        if (callback != null) {
            callback.onDataReady(result);
        }
    }

    @Override
    public void onSuccess(R result) {

        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public Context getContext() {
        if (view != null) {
            return view.getContext();
        }
        return null;
    }

    public ActionCallbackHandler<R, TResult> setRequestBuilder(RequestConfig.Builder requestBuilder) {
        this.requestBuilder = requestBuilder;
        return this;
    }

    /**
     * Requires setRequestBuilder to have been called first. Adds the verify value to that builder
     * and re-executes it with this handler as callback, so the retry's outcome comes back through
     * the same dialog flow.
     */
    public void submitVerify(String value) {
        //重新提交数据
        requestBuilder.addParam("verify", value);
        HttpExecutor.executeAsync(requestBuilder, this);
    }

    /**
     * Hook for subclasses, called after route handling for any action other than refresh, verify,
     * goback or speech.
     */
    public void handleAction(ButtonInfo info, View button) {
        //do nothing
    }

    /**
     * Hook for subclasses, called with the button value of a refresh action.
     */
    public void refresh(String actionValue) {
        //do nothing
    }
}

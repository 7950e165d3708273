/*
 * Starts social sharing through ShareLauncher with a ShareDialog wrapping a ShareView, and each
 * public entry point attaches ShareStatListener. That listener reacts to share start, success and
 * failure by logging analytics events and calling fetchAndShowShareDialog. fetchAndShowShareDialog
 * reports the share to the server on an I/O thread and returns to the main thread. If the reply
 * succeeds and carries buttons, it shows a dialog listing them, and tapping a button opens its
 * URL. CallbackShareListener turns the same share outcomes into a map for a bridge ResultCallback.
 */
package com.selvavik.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.module.core.util.HttpResultHelper;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.entity.Group;
import com.peltemex.module.sharelaunch.ShareLauncher;
import com.peltemex.module.share.common.ShareCallbackAdapter;
import com.peltemex.module.share.model.SharePlatform;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.rx.ObserverLife;
import com.selvavik.httpdata.ShareUpload;
import com.selvavik.share.view.ShareDialog;
import com.selvavik.share.view.ShareView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selvavik.hltmc.R;

public class HBShare {

    /**
     * Builds the button dialog from a layout. When title is empty, the layout's own title text
     * stays.
     */
    private static void showShareDialog(final Context context, final Group<ShareUpload.Btn> buttons, String title) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.view_share_buttons, null);
        ListView listView = contentView.findViewById(R.id.list);
        TextView titleView = contentView.findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        listView.setAdapter(new ButtonAdapter(context, buttons));

        final Dialog dialog = new Dialog(context, R.style.CouponDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A button whose getAc() is empty only closes the dialog; otherwise its value is
                // opened as a web URL first.
                if (!TextUtils.isEmpty(buttons.get(position).getAc())) {
                    com.selvavik.utility.UrlHelper.openWebUrl(buttons.get(position).getAc(), context);
                }
                dialog.cancel();
            }
        });
        listView.setDividerHeight(0);
        // The dialog is shown only for an Activity context that is not finishing; with any other
        // context it is built and then dropped unshown.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Only the statistics listener is attached, so the caller gets no notice of the outcome.
     */
    public static void share(Context context, Object shareData) {
        final ShareLauncher.Builder builder = ShareLauncher.builder();
        builder.setContext(context);
        builder.setData(shareData);
        builder.setDialog(new ShareDialog(context, new ShareView(context)));
        builder.addCallback(new ShareStatListener());
        builder.build().share();
    }

    /**
     * Same as share, but the caller's adapter is added after the statistics listener and receives
     * the same share events.
     */
    public static void shareWithListener(Context context, Object shareData, ShareCallbackAdapter shareListener) {
        final ShareLauncher.Builder builder = ShareLauncher.builder();
        builder.setContext(context);
        builder.setData(shareData);
        builder.setDialog(new ShareDialog(context, new ShareView(context)));
        builder.addCallback(new ShareStatListener());
        builder.addCallback(shareListener);
        builder.build().share();
    }

    /**
     * Wraps the bridge callback in CallbackShareListener, so the caller gets a value/type map for
     * success or failure.
     */
    public static void shareWithCallback(Context context, Object shareData, ResultCallback callback) {
        final ShareLauncher.Builder builder = ShareLauncher.builder();
        builder.setContext(context);
        builder.setData(shareData);
        builder.setDialog(new ShareDialog(context, new ShareView(context)));
        builder.addCallback(new ShareStatListener());
        builder.addCallback(new CallbackShareListener(callback));
        builder.build().share();
    }

    /**
     * Returns before any network call when shareType or to is empty, so a platform with no type
     * never triggers an upload; shareId may be null.
     */
    public static void fetchAndShowShareDialog(final Context context, final String shareType, final String shareId, final String to) {
        if (TextUtils.isEmpty(shareType) || TextUtils.isEmpty(to)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<ShareUpload>() {
            @Override
            public void subscribe(ObservableEmitter<ShareUpload> emitter) {
                // Runs on the io scheduler through subscribeOn. RxJava's create routes an
                // exception thrown here to the observer's onError instead of the caller.
                emitter.onNext(com.selvavik.network.ApiRequests.uploadShare(context, shareType, shareId, to));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ShareUpload>() {
                    @Override
                    public boolean test(ShareUpload shareUpload) throws Exception {
                        // Drops failed replies and replies with no buttons, so the dialog only
                        // ever opens with at least one row.
                        return HttpResultHelper.isSuccess(shareUpload) && !CollectionUtils.isEmpty(shareUpload.getBtns());
                    }
                }).subscribe(new ObserverLife<ShareUpload>(context) {
            @Override
            public void onNext(ShareUpload response) {
                // Runs on the main thread because of observeOn, which the dialog creation needs.
                showShareDialog(context, response.getBtns(), response.getT());
            }
        });
    }

    /**
     * List adapter for the server buttons, with one row per Btn whose text is getN().
     */
    private static class ButtonAdapter extends BaseAdapter {

        private Group<ShareUpload.Btn> buttons;
        private Context context;

        ButtonAdapter(Context context, Group<ShareUpload.Btn> buttons) {
            this.context = context;
            this.buttons = buttons;
        }

        @Override
        public int getCount() {
            return buttons.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and its holder only when there is no recycled view; a recycled view
            // carries its holder in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_share_button, parent, false);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(R.id.button);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ShareUpload.Btn button = getItem(position);
            holder.textView.setText(button.getN());
            return convertView;
        }

        @Override
        public ShareUpload.Btn getItem(int position) {
            return buttons.get(position);
        }

        /**
         * Every row reports id 0; the click handler in showShareDialog looks rows up by position
         * instead.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView textView;
        }
    }

    /**
     * Reports both outcomes through ResponseBuilder.success, with a null second argument. Success
     * sends {value: "1", type: platform type}, and failure sends value "0" with the same type key.
     */
    private static class CallbackShareListener extends ShareCallbackAdapter {

        private ResultCallback callback;

        CallbackShareListener(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Context context, SharePlatform platform) {
            // Base behaviour runs first; with a null callback nothing else happens.
            super.onFailure(context, platform);
            if (callback != null) {
                Map<String, String> map = new HashMap<>();
                map.put("value", "0");
                map.put("type", platform.getType());
                callback.onResult(ResponseBuilder.success((Object) map), null);
            }
        }

        @Override
        public void onSuccess(Context context, SharePlatform platform) {
            super.onSuccess(context, platform);
            if (callback != null) {
                Map<String, String> map = new HashMap<>();
                map.put("value", "1");
                map.put("type", platform.getType());
                callback.onResult(ResponseBuilder.success((Object) map), null);
            }
        }
    }

    /**
     * Logs analytics on success and reports start, success and failure to the server through
     * fetchAndShowShareDialog, using commonParams from the base adapter.
     */
    private static class ShareStatListener extends ShareCallbackAdapter {

        @Override
        public void onFailure(Context context, SharePlatform platform) {
            super.onFailure(context, platform);
            if (commonParams != null) {
                // Passes commonParams.shareId, the status "0" and the platform type. A null
                // commonParams skips the report.
                fetchAndShowShareDialog(context, commonParams.shareId, "0", platform.getType());
            }
        }

        @Override
        public void onSuccess(Context context, SharePlatform platform) {
            super.onSuccess(context, platform);
            // With an empty platform type or no commonParams, no event is tracked and nothing is
            // uploaded.
            if (TextUtils.isEmpty(platform.getType()) || commonParams == null) {
                return;
            }
            // One map is reused and cleared before each event, so keys from one event never leak
            // into the next.
            Map<String, String> params = new HashMap<>();

            // For example, fromStr "home" tracks the event "home.share" with {share: platform
            // type}.
            if (!TextUtils.isEmpty(commonParams.fromStr)) {
                params.clear();
                params.put("share", platform.getType());
                AnalyticsAgent.trackEventWithExtra(commonParams.fromStr + ".share", params, "hlsl");
            }

            // An invite origin adds an "android.invite.click" event with from and to.
            if (!TextUtils.isEmpty(commonParams.from)) {
                params.clear();
                params.put("from", commonParams.from);
                params.put("to", platform.getType());
                AnalyticsAgent.trackEventWithExtra("android.invite.click", params, "hlsl");
            }

            // "android.share" is tracked on every success that gets this far, with the simple
            // class name of the context as its origin.
            params.clear();
            params.put("from", context.getClass().getSimpleName());
            params.put("to", platform.getType());
            AnalyticsAgent.trackEventWithExtra("android.share", params, "hlsl");

            // The success report sends status "1", after all analytics events.
            fetchAndShowShareDialog(context, commonParams.shareId, "1", platform.getType());
        }

        @Override
        public void onStart(Context context, SharePlatform platform) {
            super.onStart(context, platform);
            if (commonParams != null) {
                // The start report sends a null status, which fetchAndShowShareDialog accepts
                // because it checks only shareType and to.
                fetchAndShowShareDialog(context, commonParams.shareId, null, platform.getType());
            }
        }
    }

}

/*
 * Shared flow for QQ targets: invoke finds an Activity, creates a Tencent SDK instance from the
 * "qq" module extra and checks that the QQ client is installed. It then hands off to the
 * subclass's execQQShare with a listener that forwards SDK results to the ShareCallback. Chained
 * setters fill the title, summary, URL and image fields, and these travel through a Parcel after
 * the base fields.
 */
package com.peltemex.module.share.model;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.widget.SnackBarUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public abstract class AbsPlatformQQ extends AbsPlatform {

    Tencent mTencent;
    String title = "";
    String summary = "";
    String targetUrl = "";
    String imgUrl = "";
    String localImgUrl = "";

    /**
     * Visibility depends on title alone: with title "" the platform is hidden, even if a URL or
     * image is set.
     */
    @Override
    public boolean isShow() {
        return !TextUtils.isEmpty(title);
    }

    @Override
    public void invoke(final Context context, final ShareCallback callback) {
        // The Activity comes from the passed context if it is one, otherwise from the current
        // ModulePage; if both are missing, the share fails at once without touching the SDK.
        Activity activity = (context instanceof Activity)
                ? ((Activity) context) : null;
        if (null == activity) {
            ModulePage currentPage = AppManager.getInstance().getCurrentPage();
            if (null != currentPage) {
                activity = currentPage.getSelfContext();
            }
        }
        if (null == activity) {
            callback.onFailure(context, this);
            return;
        }
        // From API 24 (Android N), the SDK instance also receives a FileProvider authority built
        // from the package name; for example, com.example.app becomes
        // com.example.app.fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String name = AppInstallUtil.getPackageName(context);
            mTencent = Tencent.createInstance(ModuleManager.getInstance().getExtra("qq").toString(),
                    activity, name + ".fileprovider");
        } else {
            mTencent = Tencent.createInstance(ModuleManager.getInstance().getExtra("qq").toString(), activity);
        }

        // A missing QQ client shows an error snackbar and reports failure, so execQQShare is not
        // reached.
        boolean installed = mTencent.isQQInstalled(AppContext.getContext());
        if (!installed) {
            SnackBarUtil.showError(context, "对不起，您还没有安装QQ客户端");
            callback.onFailure(context, this);
            return;
        }
        // SDK results map onto the callback: onComplete to success, onCancel to cancel, and both
        // onError and onWarning to failure.
        execQQShare(activity, new IUiListener() {
            @Override
            public void onCancel() {
                callback.onCancel(context, AbsPlatformQQ.this);
            }

            @Override
            public void onComplete(Object o) {
                callback.onSuccess(context, AbsPlatformQQ.this);
            }

            @Override
            public void onError(UiError uiError) {
                callback.onFailure(context, AbsPlatformQQ.this);
            }

            @Override
            public void onWarning(int i) {
                callback.onFailure(context, AbsPlatformQQ.this);
            }
        });
    }

    /**
     * 执行QQ分享
     */
    protected abstract void execQQShare(Activity activity, IUiListener listener);

    /**
     * Reads the base fields via super, then title, summary, targetUrl, imgUrl and localImgUrl in
     * writeToParcel's order.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        title = in.readString();
        summary = in.readString();
        targetUrl = in.readString();
        imgUrl = in.readString();
        localImgUrl = in.readString();
    }

    public AbsPlatformQQ setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public AbsPlatformQQ setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
        return this;
    }

    public AbsPlatformQQ setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public AbsPlatformQQ setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public AbsPlatformQQ setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(targetUrl);
        dest.writeString(imgUrl);
        dest.writeString(localImgUrl);
    }
}

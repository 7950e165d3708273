/*
 * Shares a webpage-style message to the WeChat timeline by filling in the execWXShare hook of
 * AbsPlatformWeChat. It first checks the supported API level of the installed WeChat against
 * WECHAT_FRIEND_MIN_VER. If the api is missing or the level is too low, it reports failure and
 * stops. Otherwise the flow matches the plain WeChat platform: register the transaction id with
 * PendingShareManager, build the message from url, imgBytes and thumbBytes with
 * generateWXMediaMessage, then send it on the main thread with the timeline scene. Parcelable
 * support writes the parent's fields first, then url and the two byte arrays.
 */
package com.peltemex.module.share.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.R;
import com.peltemex.module.sharelaunch.PendingShareManager;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.widget.SnackBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PlatformWeChatFriendCircle extends AbsPlatformWeChat implements Parcelable {
    private static final int WECHAT_FRIEND_MIN_VER = 0x21020001;
    private String url = "";
    private byte[] imgBytes = null;
    private byte[] thumbBytes = null;

    public PlatformWeChatFriendCircle() {
        setShareTitle("朋友圈");
        setShareIconRes(R.drawable.hl_share_icon_wechat_friend_circle);
    }

    /**
     * This requires an api instance and a supported API level strictly greater than
     * WECHAT_FRIEND_MIN_VER. A value equal to the constant counts as too old.
     */
    private boolean isFriendEnable() {
        IWXAPI api = this.api;
        return api != null && api.getWXAppSupportAPI() > WECHAT_FRIEND_MIN_VER;
    }

    @Override
    protected void execWXShare(final Context context, final ShareCallback callback) {
        // On this early return nothing is registered with PendingShareManager. The caller learns
        // of the failure only through callback.onFailure, after a snackbar notice.
        if (!isFriendEnable()) {
            SnackBarUtil.showInfo(context, "对不起，您的微信版本过低");
            callback.onFailure(context, this);
            return;
        }
        final String transaction = buildTransaction("webpage");
        PendingShareManager.getInstance().register(context, transaction, this, callback);

        generateWXMediaMessage(url, imgBytes, thumbBytes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<WXMediaMessage>(context) {
                    @Override
                    public void onNext(WXMediaMessage wxMediaMessage) {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = transaction;
                        req.message = wxMediaMessage;
                        // The timeline scene sends this to the friend circle rather than to a
                        // chat.
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;

                        PlatformWeChatFriendCircle.this.api.sendReq(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the caller is told the
                        // share failed.
                        super.onError(e);
                        callback.onFailure(context, PlatformWeChatFriendCircle.this);
                    }
                });
    }

    @Override
    public String getType() {
        return "weixinFriendCircle";
    }

    @Override
    public boolean isShow() {
        // Any non-empty title, url or description, or either image form, is enough to show this
        // platform.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(url)
                || !TextUtils.isEmpty(desc) || img != null || imgBytes != null;
    }

    @Override
    public int getSortOrder() {
        // Returns -90, while both other WeChat platforms return -100.
        return -90;
    }

    public PlatformWeChatFriendCircle setUrl(String url) {
        this.url = url;
        return this;
    }

    public PlatformWeChatFriendCircle setImgBytes(byte[] imgBytes) {
        this.imgBytes = imgBytes;
        return this;
    }

    public PlatformWeChatFriendCircle setThumbBytes(byte[] thumbBytes) {
        this.thumbBytes = thumbBytes;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeByteArray(this.imgBytes);
        dest.writeByteArray(this.thumbBytes);
    }

    /**
     * Reads parent fields through readFromParcel, then url, imgBytes and thumbBytes, in the order
     * writeToParcel wrote them.
     */
    protected PlatformWeChatFriendCircle(Parcel parcel) {
        super();
        readFromParcel(parcel);
        this.url = parcel.readString();
        this.imgBytes = parcel.createByteArray();
        this.thumbBytes = parcel.createByteArray();
    }

    public static final Creator<PlatformWeChatFriendCircle> CREATOR = new Creator<PlatformWeChatFriendCircle>() {
        @Override
        public PlatformWeChatFriendCircle createFromParcel(Parcel source) {
            return new PlatformWeChatFriendCircle(source);
        }

        @Override
        public PlatformWeChatFriendCircle[] newArray(int size) {
            return new PlatformWeChatFriendCircle[size];
        }
    };
}

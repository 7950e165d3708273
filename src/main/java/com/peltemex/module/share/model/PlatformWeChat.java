/*
 * Shares a webpage-style message to WeChat by filling in the execWXShare hook of
 * AbsPlatformWeChat. The url, imgBytes and thumbBytes set through the chained setters go to the
 * inherited generateWXMediaMessage. The message it emits is wrapped in a SendMessageToWX request
 * and sent on the main thread. The transaction id is registered with PendingShareManager before
 * the message is built, and the same id is put on the request. For Parcelable support, the
 * parent's fields are written first and then this class's three fields, in a fixed order.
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
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PlatformWeChat extends AbsPlatformWeChat implements Parcelable {
    private String url = "";
    private byte[] imgBytes = null;
    private byte[] thumbBytes = null;

    public PlatformWeChat() {
        setShareTitle("微信");
        setShareIconRes(R.drawable.hl_share_icon_wechat);
    }

    @Override
    protected void execWXShare(final Context context, final ShareCallback callback) {
        // The "webpage" tag goes into buildTransaction, and the resulting id is captured as final
        // so onNext can put the same value on the request that was registered.
        final String transaction = buildTransaction("webpage");
        PendingShareManager.getInstance().register(context, transaction, this, callback);

        // observeOn routes both onNext and onError to the main thread before sendReq or the
        // failure callback runs. No scene is assigned on this request, unlike the friend-circle
        // platform, which sets the timeline scene.
        generateWXMediaMessage(url, imgBytes, thumbBytes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<WXMediaMessage>(context) {
                    @Override
                    public void onNext(WXMediaMessage wxMediaMessage) {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = transaction;
                        req.message = wxMediaMessage;
                        PlatformWeChat.this.api.sendReq(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and then the caller's
                        // callback is told the share failed so it does not wait for a response
                        // that never comes.
                        super.onError(e);
                        callback.onFailure(context, PlatformWeChat.this);
                    }
                });
    }

    @Override
    public String getType() {
        return "weixin";
    }

    @Override
    public boolean isShow() {
        // The platform shows when there is anything at all to share: a non-empty title, url or
        // description, or either image form. With everything empty or null this returns false, and
        // Share.addPlatform then drops the platform.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(url)
                || !TextUtils.isEmpty(desc) || imgBytes != null || img != null;
    }

    @Override
    public int getSortOrder() {
        return -100;
    }

    public PlatformWeChat setUrl(String url) {
        this.url = url;
        return this;
    }

    public PlatformWeChat setImgBytes(byte[] imgBytes) {
        this.imgBytes = imgBytes;
        return this;
    }

    public PlatformWeChat setThumbBytes(byte[] thumbBytes) {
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
     * Reads must follow the order writeToParcel writes: parent fields through readFromParcel, then
     * url, imgBytes and thumbBytes. A null array written by writeByteArray comes back as null from
     * createByteArray.
     */
    protected PlatformWeChat(Parcel parcel) {
        super();
        readFromParcel(parcel);
        this.url = parcel.readString();
        this.imgBytes = parcel.createByteArray();
        this.thumbBytes = parcel.createByteArray();
    }

    public static final Creator<PlatformWeChat> CREATOR = new Creator<PlatformWeChat>() {
        @Override
        public PlatformWeChat createFromParcel(Parcel source) {
            return new PlatformWeChat(source);
        }

        @Override
        public PlatformWeChat[] newArray(int size) {
            return new PlatformWeChat[size];
        }
    };
}

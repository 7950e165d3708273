/*
 * Shares a WeChat mini-program card into a chat session by filling in the execWXShare hook of
 * AbsPlatformWeChat. Unlike the webpage platforms, it builds the request synchronously in
 * buildWXMiniReq and sends it at once. The request is built from the appId, path, backupUrl,
 * share-ticket flag and program type set by the chained setters. The transaction id is registered
 * with PendingShareManager before sending. isShow offers this platform only when both appId and
 * path are present.
 */
package com.peltemex.module.share.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.R;
import com.peltemex.module.sharelaunch.PendingShareManager;
import com.peltemex.module.share.common.ShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

public class PlatformWeChatApp extends AbsPlatformWeChat implements Parcelable {
    public static final String WECHAT_APP_MINI_PROGRAM_TYPE_RELEASE = "0";
    public static final String WECHAT_APP_MINI_PROGRAM_TYPE_TEST = "1";
    public static final String WECHAT_APP_MINI_PROGRAM_TYPE_PREVIEW = "2";

    private String backupUrl = "";
    private String appId = "";
    private String path = "";
    private String withShareTicket = "";
    private String programType;

    public PlatformWeChatApp() {
        setShareTitle("微信好友");
        setShareIconRes(R.drawable.hl_share_icon_wechat_app);
    }

    @Override
    protected void execWXShare(Context context, ShareCallback callback) {
        // Registration comes before sendReq, so the transaction id is already known to
        // PendingShareManager when the request carrying it goes out.
        final String transaction = buildTransaction("miniProgram");
        PendingShareManager.getInstance().register(context, transaction, this, callback);

        SendMessageToWX.Req req = buildWXMiniReq(transaction);
        api.sendReq(req);
    }

    /**
     * 创建小程序消息
     *
     * @param transaction 标识一个请求
     * @return 消息请求
     */
    private SendMessageToWX.Req buildWXMiniReq(String transaction) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = backupUrl; // 网页链接
        miniProgramObj.userName = appId;     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径
        // An empty or null withShareTicket defaults to true. Any other value gives true only when
        // it is exactly "1", so "0", "true" and "yes" all give false.
        if (TextUtils.isEmpty(withShareTicket)){
            miniProgramObj.withShareTicket = true;
        } else {
            miniProgramObj.withShareTicket = TextUtils.equals("1", withShareTicket);
        }
        // Parsed values 0, 1 and 2 pass straight through. Any other parsed result falls to 0, the
        // same as the release value.
        switch (ParseUtils.parseInt(programType)) {//正式版:0，测试版:1，体验版:2
            case 0: miniProgramObj.miniprogramType = 0; break;
            case 1: miniProgramObj.miniprogramType = 1; break;
            case 2: miniProgramObj.miniprogramType = 2; break;
            default: miniProgramObj.miniprogramType = 0;
        }


        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // An empty title falls back to the app name. The description is passed as it is, even when
        // it is empty.
        msg.title = TextUtils.isEmpty(title) ? AppInstallUtil.getAppName() : title;
        msg.description = desc;
        // img is compressed against a 400 * 1024 = 409600 byte cap. When that yields a non-empty
        // array, the field itself is replaced by the decoded bitmap, so later reads of img see the
        // recompressed image. A null or empty result leaves the original img for setThumbImage.
        byte[] thumbData = ImageUtils.compressToMaxSize(this.img, 400 * 1024L);
        if (thumbData != null && thumbData.length > 0) {
            this.img = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
        }
        msg.setThumbImage(this.img); //小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        // The chat-session scene is set explicitly, while the friend-circle platform uses the
        // timeline scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    @Override
    public String getType() {
        return "weixinapp";
    }

    @Override
    public boolean isShow() {
        // Both path and appId must be non-empty. Title, description and images play no part here,
        // unlike the webpage platforms.
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(appId);
    }

    @Override
    public int getSortOrder() {
        return -100;
    }

    public PlatformWeChatApp setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
        return this;
    }

    public PlatformWeChatApp setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public PlatformWeChatApp setPath(String path) {
        this.path = path;
        return this;
    }

    public PlatformWeChatApp setProgramType(String programType) {
        this.programType = programType;
        return this;
    }

    public PlatformWeChatApp setWithShareTicket(String withShareTicket) {
        this.withShareTicket = withShareTicket;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // withShareTicket is written last so that it survives a parcel round trip.
        super.writeToParcel(dest, flags);
        dest.writeString(this.backupUrl);
        dest.writeString(this.appId);
        dest.writeString(this.path);
        // programType has no initializer and can be null. writeString accepts null, and readString
        // returns it as null.
        dest.writeString(this.programType);
        dest.writeString(this.withShareTicket);
    }

    protected PlatformWeChatApp(Parcel parcel) {
        super();
        readFromParcel(parcel);
        this.backupUrl = parcel.readString();
        this.appId = parcel.readString();
        this.path = parcel.readString();
        // The read order must match writeToParcel exactly: parent fields, backupUrl, appId, path,
        // programType, withShareTicket.
        this.programType = parcel.readString();
        this.withShareTicket = parcel.readString();
    }

    public static final Creator<PlatformWeChatApp> CREATOR = new Creator<PlatformWeChatApp>() {
        @Override
        public PlatformWeChatApp createFromParcel(Parcel source) {
            return new PlatformWeChatApp(source);
        }

        @Override
        public PlatformWeChatApp[] newArray(int size) {
            return new PlatformWeChatApp[size];
        }
    };
}

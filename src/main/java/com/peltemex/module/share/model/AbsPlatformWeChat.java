/*
 * Shared base for WeChat targets. Each instance creates an IWXAPI from the "weixin" module extra
 * when it is constructed. invoke checks that the WeChat app is installed and otherwise reports
 * failure, leaving the actual send to the subclass's execWXShare. Subclasses can use
 * buildTransaction for request IDs and generateWXMediaMessage to build the message off the main
 * thread, with a thumbnail chosen and shrunk by makeWeChatThumbData.
 */
package com.peltemex.module.share.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.widget.SnackBarUtil;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public abstract class AbsPlatformWeChat extends AbsPlatform {

    /**
     * Fallback thumbnails made from the default icon are scaled to fit 100 by 100 pixels.
     */
    private static final int MAX_THUMB_WIDTH = 100;
    private static final int MAX_THUMB_HEIGHT = 100;
    /**
     * 32 * 1024 = 32768 bytes, the target size for thumbnails compressed from a bitmap or a byte
     * array.
     */
    private static final long MAX_THUMB_BYTE = 32 * 1024;
    /**
     * 400 * 1024 = 409600 bytes; package-visible, so subclasses in this package can use it.
     */
    final static long MAX_IMG_BYTE = 400 * 1024;
    /**
     * Selects the media object in generateWXMediaMessage: 3000 (the default) builds a web page
     * object, 3001 an image object.
     */
    private int contentType = 3000;
    String title = "";
    String desc = "";
    Bitmap img = null;
    IWXAPI api;

    AbsPlatformWeChat() {
        api = WXAPIFactory.createWXAPI(AppContext.getContext(),
                ModuleManager.getInstance().getExtra("weixin").toString(), true);
    }

    @Override
    public void invoke(Context context, ShareCallback callback) {
        if (null != api && api.isWXAppInstalled()) {
            execWXShare(context, callback);
        } else {
            SnackBarUtil.showError(context, "对不起，您还没有安装微信客户端");
            callback.onFailure(context, this);
        }
    }

    /**
     * 生成请求ID
     */
    String buildTransaction(final String header) {
        // With header "img" and a clock reading of 12345 ms, the ID is "img12345"; a null or empty
        // header gives just "12345".
        return TextUtils.isEmpty(header) ? String.valueOf(System.currentTimeMillis()) :
                header + System.currentTimeMillis();
    }

    /**
     * 生成wechat消息体
     */
    Observable<WXMediaMessage> generateWXMediaMessage(final String contentUrl, final byte[] imgByte,
                                             final byte[] thumbImgByte) {
        // Nothing runs until subscription; subscribeOn(io) moves message building, including
        // thumbnail compression, onto an IO thread, and the observable emits one message and then
        // completes.
        return Observable.create(new ObservableOnSubscribe<WXMediaMessage>() {
            @Override
            public void subscribe(ObservableEmitter<WXMediaMessage> e) {
                WXMediaMessage wxMsg = null;
                if (contentType == 3000) {
                    WXWebpageObject webObject = new WXWebpageObject();
                    webObject.webpageUrl = contentUrl;
                    wxMsg = new WXMediaMessage(webObject);
                } else if (contentType == 3001) {
                    WXImageObject imgObject = new WXImageObject();
                    imgObject.imageData = imgByte;
                    wxMsg = new WXMediaMessage(imgObject);
                }
                if (wxMsg != null) {
                    wxMsg.title = title;
                    wxMsg.description = desc;
                    // The thumbnail is computed for both content types, so in web page mode the
                    // image bytes still feed it.
                    wxMsg.thumbData = makeWeChatThumbData(imgByte, thumbImgByte);
                }
                e.onNext(wxMsg);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Picks the first available source: the img Bitmap field, then imgByte, then thumbImgByte,
     * each compressed toward MAX_THUMB_BYTE. With none set, it falls back to the module's default
     * icon, scaled to 100 by 100 and PNG-encoded without passing through the byte compression.
     */
    private byte[] makeWeChatThumbData(final byte[] imgByte, final byte[] thumbImgByte) {
        byte[] finalByte = null;
        if (img != null) {
            finalByte = ImageUtils.compressToMaxSize(img, MAX_THUMB_BYTE);
        } else if (imgByte != null) {
            finalByte = ImageUtils.compressBytesToMaxSize(imgByte, MAX_THUMB_BYTE);
        } else if (thumbImgByte != null) {
            finalByte = ImageUtils.compressBytesToMaxSize(thumbImgByte, MAX_THUMB_BYTE);
        } else {
            Resources r = AppContext.getContext().getResources();
            Drawable d = r.getDrawable(ModuleManager.getInstance().getDefaultIconRes());
            Bitmap bmp = ImageUtils.drawableToBitmap(d);
            Bitmap bmpThumb = ImageUtils.scaleToFit(bmp, MAX_THUMB_HEIGHT, MAX_THUMB_WIDTH);
            finalByte = ImageUtils.toPngBytes(bmpThumb);
        }
        return finalByte;
    }

    /**
     * 执行wechat 分享逻辑
     */
    protected abstract void execWXShare(Context context, ShareCallback callback);

    /**
     * Reads title, desc, the possibly null Bitmap and contentType after the base fields, mirroring
     * writeToParcel's order.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        title = in.readString();
        desc = in.readString();
        img = in.readParcelable(Bitmap.class.getClassLoader());
        contentType = in.readInt();
    }

    public AbsPlatformWeChat setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public AbsPlatformWeChat setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public AbsPlatformWeChat setImg(Bitmap img) {
        this.img = img;
        return this;
    }

    public AbsPlatformWeChat setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeParcelable(img, flags);
        dest.writeInt(contentType);
    }
}

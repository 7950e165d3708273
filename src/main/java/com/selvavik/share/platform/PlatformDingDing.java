/*
 * DingDing share entry. It holds a title, picture URL, content type, text, link and PNG image
 * bytes. On invoke it hands itself to ThirdPartyPayShareManager and maps the numeric result to a
 * ShareCallback success, cancel or failure call. Instances are filled either by the Bitmap
 * constructor, which gives an image-only share as ImageShareConvert builds, or by the setters.
 * Instances cross components as a Parcelable, so the write order and the read order must match.
 */
package com.selvavik.share.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.share.model.AbsPlatform;
import com.selvavik.hltmc.R;
import com.selvavik.share.ThirdPartyPayShareManager;

import java.util.Map;

public class PlatformDingDing extends AbsPlatform {

    private String title = "";  // 分享标题
    private String picUrl = ""; // 分享标题图标URL
    /**
     * Defaults to CONTENT_TYPE_IMAGE (2); set it to CONTENT_TYPE_WEB (1) for a link share. It is
     * public and is parcelled as an int.
     */
    public int shareType = CONTENT_TYPE_IMAGE; // 分享类型，参考 CONTENT_TYPE_WEB、CONTENT_TYPE_IMAGE

    /**
     * 分享的文本内容、链接及图片数据
     */
    private String content = "";
    private String link = "";
    /**
     * Stays null unless the Bitmap constructor or setImage fills it. A null array survives the
     * parcel as null through writeByteArray and createByteArray.
     */
    private byte[] image = null;
    //分享类型为图片
    public static final int CONTENT_TYPE_IMAGE = 2;
    //分享类型为Web
    public static final int CONTENT_TYPE_WEB = 1;

    public PlatformDingDing() {
        setShareIconRes(R.drawable.ic_dingding);
        setShareTitle("钉钉");
    }

    /**
     * this() runs first so the icon and label are set. The bitmap is then stored only as PNG
     * bytes, and the Bitmap object itself is not kept.
     */
    public PlatformDingDing(Bitmap bitmap) {
        this();
        this.image = ImageUtils.toPngBytes(bitmap);
    }

    @Override
    public String getType() {
        return "dingding";
    }

    @Override
    public int getSortOrder() {
        return -65;
    }

    @Override
    public boolean isShow() {
        // Returns false for every instance, unlike PlatformImage, which is shown while it holds a
        // bitmap.
        return false;
    }


    @Override
    public void invoke(Context context, ShareCallback shareCallback) {
        // The result arrives later through the manager. The anonymous class captures
        // shareCallback, so shareCallback must be non-null by the time the manager reports back.
        ThirdPartyPayShareManager.getInstance().shareViaDingDing(context, this, new ThirdPartyPayShareManager.PayResultCallback() {
            @Override
            public void onResult(int errCode, Map<String, Object> extData, Activity wxEntryActivity) {
                // 0 goes to onSuccess and -2 goes to onCancel; any other code, e.g. -1, goes to
                // onFailure. The activity passed on is the one the manager reports, not the
                // invoking context.
                switch (errCode) {
                    case 0: // 成功
                        shareCallback.onSuccess(wxEntryActivity, PlatformDingDing.this);
                        break;
                    case -2: // 用户取消
                        shareCallback.onCancel(wxEntryActivity, PlatformDingDing.this);
                        break;
                    default:
                        shareCallback.onFailure(wxEntryActivity, PlatformDingDing.this);
                        break;
                }
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state is written first, then six fields in a fixed order that the Parcel
        // constructor reads back one for one. A new field must be added at the same position in
        // both places.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.picUrl);
        dest.writeInt(this.shareType);
        dest.writeString(this.content);
        dest.writeString(this.link);
        dest.writeByteArray(this.image);
    }

    protected PlatformDingDing(Parcel in) {
        // The no-arg constructor does not run on this path, so the icon and label come only from
        // whatever the parent restores.
        super.readFromParcel(in);
        this.title = in.readString();
        this.picUrl = in.readString();
        this.shareType = in.readInt();
        this.content = in.readString();
        this.link = in.readString();
        this.image = in.createByteArray();
    }

    public static final Parcelable.Creator<PlatformDingDing> CREATOR = new Parcelable.Creator<PlatformDingDing>() {
        @Override
        public PlatformDingDing createFromParcel(Parcel source) {
            return new PlatformDingDing(source);
        }

        @Override
        public PlatformDingDing[] newArray(int size) {
            return new PlatformDingDing[size];
        }
    };
}

/*
 * Parcelable holder for one preview item: an image URL, an optional video URL, a user label,
 * on-screen bounds and a gif flag. Bounds are not set by either constructor and arrive only
 * through setBounds. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.selvavik.utility.image;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ImageViewInfo implements IThumbViewInfo {

    private Rect mBounds;
    private String url;
    /**
     * Defaults to an empty string, so getUser returns "" rather than null until it is set.
     */
    private String user = "";
    private String videoUrl;
    /**
     * Only setGif and the parcel touch this flag; isGif() ignores it and works from the URL.
     */
    private boolean isGif = false;


    public ImageViewInfo(String url) {
        this.url = url;
    }

    public ImageViewInfo(String videoUrl, String url) {
        this.url = url;
        this.videoUrl = videoUrl;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    @Override
    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isGif() {
        // For "a/b.GIF" the text from the last dot is ".GIF", which lowercases to a match, so the
        // result is true. With no dot, substring(-1) throws, and the catch returns false. For
        // "a.gif?x=1" the ending is ".gif?x=1", which gives false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String end = url.substring(url.lastIndexOf("."));
            if (TextUtils.isEmpty(end)) {
                return false;
            }
            if (end.toLowerCase().equals(".gif")) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // Bounds may be null here; writeParcelable records that, and readParcelable gives null
        // back.
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.user);
        dest.writeString(this.videoUrl);
        // The flag is stored as a byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
    }

    protected ImageViewInfo(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.user = in.readString();
        this.videoUrl = in.readString();
        this.isGif = in.readByte() != 0;
    }

    /**
     * Parcelable rebuilds instances through this CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ImageViewInfo> CREATOR = new Parcelable.Creator<ImageViewInfo>() {
        @Override
        public ImageViewInfo createFromParcel(Parcel source) {
            return new ImageViewInfo(source);
        }

        @Override
        public ImageViewInfo[] newArray(int size) {
            return new ImageViewInfo[size];
        }
    };
}

/*
 * QQ Zone share: builds the Bundle for the Tencent SDK from AbsPlatformQQ's fields and chooses
 * between publishToQzone and shareToQzone depending on whether a target URL is set.
 */
package com.peltemex.module.share.model;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.R;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

public class PlatformQQZone extends AbsPlatformQQ implements Parcelable {

    public PlatformQQZone() {
        setShareTitle("QQ空间");
        setShareIconRes(R.drawable.hl_share_icon_qq_zone);
    }

    @Override
    protected void execQQShare(Activity activity, IUiListener listener) {
        Bundle params = new Bundle();
        // The image list holds at most one entry: imgUrl if set, else localImgUrl, else it stays
        // empty.
        ArrayList<String> imageUrls = new ArrayList<String>();
        if (!TextUtils.isEmpty(imgUrl)) {
            imageUrls.add(imgUrl);
        }else if (!TextUtils.isEmpty(localImgUrl)){
            imageUrls.add(localImgUrl);
        }
        // Without targetUrl, the content goes to publishToQzone with req_type 3, the summary and
        // the images, and the title is not sent.
        if (TextUtils.isEmpty(targetUrl)) {
            params.putInt("req_type", 3);
            params.putString("summary", summary);
            params.putStringArrayList("imageUrl", imageUrls);
            mTencent.publishToQzone(activity, params, listener);
        } else {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", targetUrl);
            params.putString("summary", summary);
            params.putStringArrayList("imageUrl", imageUrls);
            mTencent.shareToQzone(activity , params, listener);
        }
    }

    @Override
    public String getType() {
        return "shareqqzone";
    }

    @Override
    public int getSortOrder() {
        // A fixed -70, after QQ friend (-80) and before SMS (-60) in ascending order.
        return -70;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Reads everything through the inherited readFromParcel; no extra fields follow.
     */
    protected PlatformQQZone(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PlatformQQZone> CREATOR = new Creator<PlatformQQZone>() {
        @Override
        public PlatformQQZone createFromParcel(Parcel in) {
            return new PlatformQQZone(in);
        }

        @Override
        public PlatformQQZone[] newArray(int size) {
            return new PlatformQQZone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

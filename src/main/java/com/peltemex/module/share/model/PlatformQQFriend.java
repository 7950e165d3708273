/*
 * QQ friend share: fills the Bundle for Tencent.shareToQQ from the fields held by AbsPlatformQQ,
 * which runs the launch and callback flow.
 */
package com.peltemex.module.share.model;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.R;
import com.tencent.tauth.IUiListener;

public class PlatformQQFriend extends AbsPlatformQQ implements Parcelable {

    public PlatformQQFriend() {
        setShareTitle("QQ");
        setShareIconRes(R.drawable.hl_share_icon_qq);
    }

    @Override
    protected void execQQShare(Activity activity, IUiListener listener) {
        Bundle params = new Bundle();
        // req_type is 5 when targetUrl is empty and 1 otherwise, so setting a URL alone changes
        // the request kind sent to the SDK.
        if (TextUtils.isEmpty(targetUrl)) {
            params.putInt("req_type", 5);
        }else {
            params.putInt("req_type", 1);
        }
        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);
        // Image priority is remote imgUrl under "imageUrl", then localImgUrl under
        // "imageLocalUrl", then an empty "imageUrl"; for example, with both set only the remote
        // URL is sent.
        if (!TextUtils.isEmpty(imgUrl)) {
            params.putString("imageUrl", imgUrl);
        } else if (!TextUtils.isEmpty(localImgUrl)) {
            params.putString("imageLocalUrl", localImgUrl);
        }else {
            params.putString("imageUrl", "");
        }
        mTencent.shareToQQ(activity , params, listener);
    }

    @Override
    public String getType() {
        return "shareqq";
    }

    @Override
    public int getSortOrder() {
        return -80;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * The Parcel constructor relies on the inherited readFromParcel, since this class adds no
     * fields of its own.
     */
    protected PlatformQQFriend(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<PlatformQQFriend> CREATOR = new Creator<PlatformQQFriend>() {
        @Override
        public PlatformQQFriend createFromParcel(Parcel in) {
            return new PlatformQQFriend(in);
        }

        @Override
        public PlatformQQFriend[] newArray(int size) {
            return new PlatformQQFriend[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

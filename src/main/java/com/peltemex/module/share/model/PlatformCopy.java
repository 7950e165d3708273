/*
 * Clipboard platform: invoke puts copyText on the system clipboard, shows an info snackbar and
 * reports success at once. It is listed only when copyText is non-empty, and copyText rides in the
 * Parcel after the base fields.
 */
package com.peltemex.module.share.model;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.R;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.widget.SnackBarUtil;

public class PlatformCopy extends AbsPlatform implements Parcelable {

    private String copyText = "";

    public PlatformCopy() {
        setShareTitle("复制");
        setShareIconRes(R.drawable.hl_share_icon_copy);
    }

    @Override
    public void invoke(Context context, ShareCallback callback) {
        // There is no cancel or failure path; success follows the clipboard write.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(copyText);
        SnackBarUtil.showInfo(context, "文本已复制到剪贴板");
        callback.onSuccess(context, this);
    }

    @Override
    public boolean isShow() {
        return !TextUtils.isEmpty(copyText);
    }

    @Override
    public String getType() {
        return "copy";
    }

    /**
     * Returns a fixed -40 instead of the base sortOrder field, placing copy after QQ (-80), QQ
     * Zone (-70), SMS (-60) and mail (-50) when sorted ascending.
     */
    @Override
    public int getSortOrder() {
        return -40;
    }

    public PlatformCopy setCopyText(String copyText) {
        this.copyText = copyText;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(copyText);
    }

    /**
     * Rebuilds the object in writeToParcel's order: the base fields through super.readFromParcel,
     * then copyText.
     */
    protected PlatformCopy(Parcel in) {
        super.readFromParcel(in);
        copyText = in.readString();
    }

    public static final Creator<PlatformCopy> CREATOR = new Creator<PlatformCopy>() {
        @Override
        public PlatformCopy createFromParcel(Parcel in) {
            return new PlatformCopy(in);
        }

        @Override
        public PlatformCopy[] newArray(int size) {
            return new PlatformCopy[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

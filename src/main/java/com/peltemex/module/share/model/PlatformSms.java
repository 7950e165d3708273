/*
 * SMS platform: invoke filters smsText through StringUtils.stripSegments with '<' and '>' as
 * delimiters, opens the SMS intent with the result and reports success right away. It is listed
 * only when smsText is non-empty, and smsText follows the base fields in the Parcel.
 */
package com.peltemex.module.share.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.R;
import com.peltemex.module.share.common.ShareCallback;

public class PlatformSms extends AbsPlatform implements Parcelable {

    private String smsText = "";

    public PlatformSms() {
        setShareTitle("短信");
        setShareIconRes(R.drawable.hl_share_icon_sms);
    }

    @Override
    public void invoke(Context context, ShareCallback callback) {
        // The stored smsText is left unchanged; only the copy sent to the intent is filtered.
        String msg = StringUtils.stripSegments(smsText, "<", ">");
        IntentUtil.sendSms(context, msg);
        callback.onSuccess(context, this);
    }

    @Override
    public boolean isShow() {
        return !TextUtils.isEmpty(smsText);
    }

    @Override
    public String getType() {
        return "sms";
    }

    @Override
    public int getSortOrder() {
        // A fixed -60 that ignores the sortOrder field.
        return -60;
    }

    public PlatformSms setSmsText(String smsText) {
        this.smsText = smsText;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(smsText);
    }

    /**
     * readFromParcel here is AbsPlatform's version, which consumes the base fields so that smsText
     * is read next, matching writeToParcel.
     */
    protected PlatformSms(Parcel in) {
        readFromParcel(in);
        smsText = in.readString();
    }

    public static final Creator<PlatformSms> CREATOR = new Creator<PlatformSms>() {
        @Override
        public PlatformSms createFromParcel(Parcel in) {
            return new PlatformSms(in);
        }

        @Override
        public PlatformSms[] newArray(int size) {
            return new PlatformSms[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

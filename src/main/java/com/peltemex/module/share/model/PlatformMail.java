/*
 * Email platform that builds a message from subject, content and an optional Bitmap. invoke
 * launches an email intent, attaching the image as a file when it can be saved, and reports
 * success right after launching. It is listed when any of subject, content or image is present,
 * and all three ride in the Parcel.
 */
package com.peltemex.module.share.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.R;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.tool.StorageUtils;

import java.io.File;

public class PlatformMail extends AbsPlatform implements Parcelable {

    private String subject = "";
    private String content = "";
    private Bitmap mailImg = null;

    public PlatformMail() {
        setShareTitle("邮件");
        setShareIconRes(R.drawable.hl_share_icon_mail);
    }

    @Override
    public void invoke(Context context, ShareCallback callback) {
        // An attachment needs both an image and external storage; otherwise a plain email goes out
        // with subject and content only.
        if (null != mailImg) {
            if (DensityUtils.hasExternalStorage()) {
                // The image is saved under the fixed name mail_temp.jpg in the directory given by
                // StorageUtils.getImageDirPath(false).
                File imgFile = ImageUtils.saveBitmapWithName(mailImg, new File(StorageUtils.getImageDirPath(false)),
                        "mail_temp.jpg");
                // If saving the image fails, a plain email is sent instead.
                if (null != imgFile) {
                    IntentUtil.sendEmailWithAttachment(context, subject, content, imgFile.getAbsolutePath());
                } else {
                    IntentUtil.sendEmail(context, subject, content);
                }
            } else {
                IntentUtil.sendEmail(context, subject, content);
            }
        } else {
            IntentUtil.sendEmail(context, subject, content);
        }
        // Success is reported once the intent is started, whichever branch ran; the callback does
        // not learn whether the mail was sent.
        callback.onSuccess(context, this);
    }

    @Override
    public boolean isShow() {
        // For example, subject "" and content "" with an image set still shows the entry; all
        // three empty hides it.
        return !TextUtils.isEmpty(subject) || !TextUtils.isEmpty(content) || null != mailImg;
    }

    @Override
    public String getType() {
        return "mail";
    }

    @Override
    public int getSortOrder() {
        return -50;
    }

    public PlatformMail setContent(String content) {
        this.content = content;
        return this;
    }

    public PlatformMail setMailImg(Bitmap mailImg) {
        this.mailImg = mailImg;
        return this;
    }

    public PlatformMail setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subject);
        dest.writeString(content);
        dest.writeParcelable(mailImg, flags);
    }

    /**
     * Reads the base fields first, then subject, content and the nullable Bitmap using Bitmap's
     * class loader, matching writeToParcel.
     */
    protected PlatformMail(Parcel in) {
        super.readFromParcel(in);
        subject = in.readString();
        content = in.readString();
        mailImg = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<PlatformMail> CREATOR = new Creator<PlatformMail>() {
        @Override
        public PlatformMail createFromParcel(Parcel in) {
            return new PlatformMail(in);
        }

        @Override
        public PlatformMail[] newArray(int size) {
            return new PlatformMail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

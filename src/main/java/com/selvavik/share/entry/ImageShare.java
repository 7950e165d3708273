/*
 * Parcelable holder for a single Bitmap. The ShareConvert annotation names ImageShareConvert,
 * which turns this holder into a Share.
 */
package com.selvavik.share.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.module.share.common.ShareConvert;
import com.selvavik.share.convert.ImageShareConvert;

@ShareConvert(converter = ImageShareConvert.class)
public class ImageShare implements Parcelable {

    public Bitmap bitmap;

    public ImageShare(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the bitmap is written, so the Parcel constructor reads exactly one parcelable back.
        // A null bitmap is written and read back as null.
        dest.writeParcelable(this.bitmap, flags);
    }

    /**
     * Leaves bitmap null, and ImageShareConvert would then pass null to every platform it builds.
     */
    public ImageShare() {
    }

    protected ImageShare(Parcel in) {
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Parcelable.Creator<ImageShare> CREATOR = new Parcelable.Creator<ImageShare>() {
        @Override
        public ImageShare createFromParcel(Parcel source) {
            return new ImageShare(source);
        }

        @Override
        public ImageShare[] newArray(int size) {
            return new ImageShare[size];
        }
    };
}

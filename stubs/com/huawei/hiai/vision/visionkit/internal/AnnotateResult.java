// Stand-in for Huawei HiAI vision (com.huawei.hiai, not served; its engine is a service on Huawei devices): the engine's answer (JSON text).
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnotateResult implements Parcelable {
    public static final Parcelable.Creator<AnnotateResult> CREATOR = new Parcelable.Creator<AnnotateResult>() {
        @Override
        public AnnotateResult createFromParcel(Parcel source) {
            return new AnnotateResult(source.readString());
        }

        @Override
        public AnnotateResult[] newArray(int size) {
            return new AnnotateResult[size];
        }
    };

    private final String result;

    public AnnotateResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
    }
}

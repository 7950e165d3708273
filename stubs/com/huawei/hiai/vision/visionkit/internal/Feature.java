// Stand-in for Huawei HiAI vision (com.huawei.hiai, not served; its engine is a service on Huawei devices): what to detect, sent to the engine.
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Feature implements Parcelable {
    private String parameters;
    private final List<Integer> detectTypes = new ArrayList<>();

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public void addDetectType(int type) {
        detectTypes.add(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parameters);
        dest.writeList(detectTypes);
    }
}

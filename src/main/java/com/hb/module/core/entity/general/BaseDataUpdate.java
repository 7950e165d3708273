/*
 * Bundles an AboutContent and a BasicData behind the fields of BaseData and moves all three
 * through a Parcel as nested parcelables. Both parts start as empty instances, so the getters
 * return non-null values until a setter or a parcel supplies null.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class BaseDataUpdate extends BaseData {

    private AboutContent aboutContent = new AboutContent();
    private BasicData basicData = new BasicData();

    public AboutContent getAboutContent() {
        return this.aboutContent;
    }

    public void setAboutContent(final AboutContent aboutContent) {
        this.aboutContent = aboutContent;
    }

    public BasicData getBasicData() {
        return this.basicData;
    }

    public void setBasicData(final BasicData basicData) {
        this.basicData = basicData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records each object's class name before its fields, so the reader needs
        // a class loader that can resolve it; the two objects are read back in this same order.
        dest.writeParcelable(this.aboutContent, flags);
        dest.writeParcelable(this.basicData, flags);
    }

    public BaseDataUpdate() {
    }

    protected BaseDataUpdate(final Parcel in) {
        super(in);
        // Passing each class's own loader lets readParcelable resolve the recorded name. A null
        // written by writeParcelable comes back as null, which replaces the empty default.
        this.aboutContent = in.readParcelable(AboutContent.class.getClassLoader());
        this.basicData = in.readParcelable(BasicData.class.getClassLoader());
    }

    public static final Creator<BaseDataUpdate> CREATOR = new Creator<BaseDataUpdate>() {
        @Override
        public BaseDataUpdate createFromParcel(final Parcel source) {
            return new BaseDataUpdate(source);
        }

        @Override
        public BaseDataUpdate[] newArray(final int size) {
            return new BaseDataUpdate[size];
        }
    };
}

/*
 * Models a typed, titled block holding a list of Region entries, each with a type, code and name,
 * together with two display strings and a tip id, and parcels it for Android. TypeRegion writes
 * its own strings around a typed list of Regions, and its Parcel constructor reads them back in
 * that exact order using Region.CREATOR.
 */
package com.selvavik.utility.recomment.entity.type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TypeRegion implements TypeMarker, Parcelable {

    public String tipid;
    /**
     * ctyName and fltData start with non-null default text, but a restored instance takes whatever
     * was parceled, so a null written here comes back as null rather than the default.
     */
    public String ctyName = "北京";
    public String fltData = "时间筛选";

    public String type;
    public String title;
    public List<Region> region;

    /**
     * Replaces a null tipid with "" and stores it, so this getter never returns null.
     */
    public String getTipid() {
        if (tipid==null) {
            tipid="";
        }
        return tipid;
    }

    public void setTipid(String tipid) {
        this.tipid = tipid;
    }

    public String getCtyName() {
        return ctyName;
    }

    public void setCtyName(String ctyName) {
        this.ctyName = ctyName;
    }

    public String getFltData() {
        return fltData;
    }

    public void setFltData(String fltData) {
        this.fltData = fltData;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Region> getRegion() {
        return region;
    }

    public void setRegion(List<Region> region) {
        this.region = region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order is type, title, region, ctyName, fltData, tipid, which is not the declaration
     * order; the Parcel constructor must keep this exact sequence or every later field is read
     * from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeTypedList(this.region);
        dest.writeString(this.ctyName);
        dest.writeString(this.fltData);
        dest.writeString(this.tipid);
    }

    public TypeRegion() {
    }

    protected TypeRegion(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        // Since writeTypedList stores no class names, Region.CREATOR builds each entry; a list
        // written as null comes back as null, otherwise as a new ArrayList.
        this.region = in.createTypedArrayList(Region.CREATOR);
        this.ctyName = in.readString();
        this.fltData = in.readString();
        this.tipid = in.readString();
    }

    public static final Parcelable.Creator<TypeRegion> CREATOR = new Parcelable.Creator<TypeRegion>() {
        @Override
        public TypeRegion createFromParcel(Parcel source) {
            return new TypeRegion(source);
        }

        @Override
        public TypeRegion[] newArray(int size) {
            return new TypeRegion[size];
        }
    };

    /**
     * Region parcels its three strings as type, code, name, and its Parcel constructor reads them
     * in that order.
     */
    public static class Region implements Parcelable {
        public String type;
        public String code;
        public String name;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.code);
            dest.writeString(this.name);
        }

        public Region() {
        }

        protected Region(Parcel in) {
            this.type = in.readString();
            this.code = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
            @Override
            public Region createFromParcel(Parcel source) {
                return new Region(source);
            }

            @Override
            public Region[] newArray(int size) {
                return new Region[size];
            }
        };
    }


}

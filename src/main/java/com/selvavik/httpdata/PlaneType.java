/*
 * Holds one aircraft-type record: a title, an image address, two text/value pairs for age and
 * seats, and two lists of key/value entries, all moved between Android components through a
 * Parcel. The protected constructor reads the parcel in exactly the order writeToParcel writes it,
 * after the parent's own fields. CREATOR calls that constructor, so these three pieces must change
 * together.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：机型信息实体类
 */
public class PlaneType extends BaseData {

    /**
     * Every string field starts as "", so a new object returns empty text rather than null; only a
     * null passed to a setter or read back from a parcel makes one null.
     */
    private String title = "";
    private String planeImgUrl = "";

    private String agetext = "";
    private String age = "";
    private String seatttext = "";
    private String seat = "";

    /**
     * Both lists start empty. The setters store the caller's list itself, so later edits through
     * either reference show up here.
     */
    private List<KeyValuePair> planList = new ArrayList<KeyValuePair>();
    private List<KeyValuePair> planeInfo = new ArrayList<KeyValuePair>();

    public PlaneType() {
    }

    protected PlaneType(Parcel in) {
        // The parent's fields come first because writeToParcel calls super before writing its own;
        // reading them anywhere else would shift every value below.
        super(in);
        this.title = in.readString();
        this.planeImgUrl = in.readString();
        this.agetext = in.readString();
        this.age = in.readString();
        this.seatttext = in.readString();
        this.seat = in.readString();
        // writeTypedList stores no class names, so KeyValuePair.CREATOR must rebuild the items; a
        // list written as null comes back null, not empty.
        this.planList = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.planeInfo = in.createTypedArrayList(KeyValuePair.CREATOR);
    }

    public String getAge() {
        return age;
    }

    public String getAgetext() {
        return agetext;
    }

    public List<KeyValuePair> getPlanList() {
        return planList;
    }

    public String getPlaneImgUrl() {
        return planeImgUrl;
    }

    public List<KeyValuePair> getPlaneInfo() {
        return planeInfo;
    }

    public String getSeat() {
        return seat;
    }

    public String getSeatttext() {
        return seatttext;
    }

    /**
     * Overrides the parent's title accessor, so a caller holding this object as the parent type
     * still gets this class's own title field.
     */
    @Override
    public String getTitle() {
        return title;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgetext(String agetext) {
        this.agetext = agetext;
    }

    public void setPlanList(List<KeyValuePair> planList) {
        this.planList = planList;
    }

    public void setPlaneImgUrl(String planeImgUrl) {
        this.planeImgUrl = planeImgUrl;
    }

    public void setPlaneInfo(List<KeyValuePair> planeInfo) {
        this.planeInfo = planeInfo;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setSeatttext(String seatttext) {
        this.seatttext = seatttext;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order is title, image address, age text, age, seat text, seat, then the two
        // lists; the constructor reads them in that same sequence.
        dest.writeString(this.title);
        dest.writeString(this.planeImgUrl);
        dest.writeString(this.agetext);
        dest.writeString(this.age);
        dest.writeString(this.seatttext);
        dest.writeString(this.seat);
        dest.writeTypedList(this.planList);
        dest.writeTypedList(this.planeInfo);
    }

    public static final Parcelable.Creator<PlaneType> CREATOR = new Parcelable.Creator<PlaneType>() {
        @Override
        public PlaneType createFromParcel(Parcel source) {
            return new PlaneType(source);
        }

        @Override
        public PlaneType[] newArray(int size) {
            return new PlaneType[size];
        }
    };
}

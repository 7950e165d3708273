/*
 * Carries six public string fields that callers set directly, with no getters or setters, and
 * flattens them into an Android Parcel in the order dep, arr, date, orgair, dstair, fben.
 */
package com.selvavik.httpdata.elucidate;

public class TicketTipRequestData implements android.os.Parcelable {
    /**
     * All six start as null, unlike the empty-string defaults elsewhere, so a reader can see null
     * even without a parcel round trip; writeString accepts null.
     */
    public String dep;
    public String arr;
    public String date;
    public String orgair;
    public String dstair;
    public String fben;

    public TicketTipRequestData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The Parcel constructor mirrors this write order, so a field added here needs its
        // matching read at the same spot.
        dest.writeString(this.dep);
        dest.writeString(this.arr);
        dest.writeString(this.date);
        dest.writeString(this.orgair);
        dest.writeString(this.dstair);
        dest.writeString(this.fben);
    }

    /**
     * Reads back the six strings in the order writeToParcel wrote them.
     */
    protected TicketTipRequestData(android.os.Parcel in) {
        this.dep = in.readString();
        this.arr = in.readString();
        this.date = in.readString();
        this.orgair = in.readString();
        this.dstair = in.readString();
        this.fben = in.readString();
    }

    /**
     * Lets Parcel readers rebuild the object through the protected constructor; newArray returns
     * an all-null array of the given size.
     */
    public static final android.os.Parcelable.Creator<TicketTipRequestData> CREATOR = new android.os.Parcelable.Creator<TicketTipRequestData>() {
        @Override
        public TicketTipRequestData createFromParcel(android.os.Parcel source) {
            return new TicketTipRequestData(source);
        }

        @Override
        public TicketTipRequestData[] newArray(int size) {
            return new TicketTipRequestData[size];
        }
    };
}

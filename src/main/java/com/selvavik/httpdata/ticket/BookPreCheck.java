/*
 * Carries three string results of a booking check as public fields with no getters or setters, and
 * passes them between Android components as a Parcelable. The only declared constructor reads from
 * a Parcel.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class BookPreCheck implements Parcelable {

    /**
     * status
     * false：验价失败（检查失败）
     * true：验价成功（检查通过）
     */
    public String processResult;

    /**
     * 与机票预订参数travelbookingid要求保持一致
     */
    public String travelBookingId;

    /**
     * true：去商务通下单
     * false：留在现有界面继续协商
     */
    public String tmc;

    protected BookPreCheck(Parcel in) {
        travelBookingId = in.readString();
        processResult = in.readString();
        tmc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order travelBookingId, processResult, tmc must match the reads in the constructor
        // above.
        dest.writeString(travelBookingId);
        dest.writeString(processResult);
        dest.writeString(tmc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookPreCheck> CREATOR = new Creator<BookPreCheck>() {
        @Override
        public BookPreCheck createFromParcel(Parcel in) {
            return new BookPreCheck(in);
        }

        @Override
        public BookPreCheck[] newArray(int size) {
            return new BookPreCheck[size];
        }
    };
}

/*
 * Collects a page of points records plus a sinceId cursor and parcels them on top of BaseData.
 * Records are added one at a time through addPointRecord, which creates the list on first use and
 * skips repeats. The nested PointRecord type holds each entry's raw strings and formats color and
 * time when they are read. The parcel order is BaseData, the record list, then sinceId.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.entity.BaseData;
import com.peltemex.common.tool.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountPointsDetailBean extends BaseData {
    /**
     * Null until the first addPointRecord call, so getPointRecords returns null rather than an
     * empty list for a bean with no records.
     */
    private List<PointRecord> mPointRecords = null;
    private String sinceId;

    public AccountPointsDetailBean() {
    }

    public void addPointRecord(PointRecord record) {
        if (mPointRecords == null) {
            mPointRecords = new ArrayList<>();
        }
        // PointRecord does not override equals, so contains compares references. The same instance
        // is skipped, but a separate object with identical fields is still added.
        if (!mPointRecords.contains(record)) {
            mPointRecords.add(record);
        }
    }


    public List<PointRecord> getPointRecords() {
        return mPointRecords;
    }

    public String getSinceId() {
        return sinceId;
    }

    public void setSinceId(String sinceId) {
        this.sinceId = sinceId;
    }

    public static class PointRecord implements Parcelable {
        private String time, score, color, txt, url;

        public PointRecord() {
        }

        /**
         * ColorUtil.parseColor converts the stored text on every call, and no getter returns the
         * raw string.
         */
        public int getColor() {
            return ColorUtil.parseColor(color);
        }

        public String getScore() {
            return score;
        }

        public String getTime() {
            // TextUtils.isEmpty treats null and "" alike, so either one shows the dashed
            // placeholder instead of a blank date.
            return TextUtils.isEmpty(time) ? "----/--/--" : time;
        }

        public String getTxt() {
            return txt;
        }

        public String getUrl() {
            return url;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.time);
            dest.writeString(this.score);
            dest.writeString(this.color);
            dest.writeString(this.txt);
            dest.writeString(this.url);
        }

        protected PointRecord(Parcel in) {
            this.time = in.readString();
            this.score = in.readString();
            this.color = in.readString();
            this.txt = in.readString();
            this.url = in.readString();
        }

        public static final Creator<PointRecord> CREATOR = new Creator<PointRecord>() {
            @Override
            public PointRecord createFromParcel(Parcel source) {
                return new PointRecord(source);
            }

            @Override
            public PointRecord[] newArray(int size) {
                return new PointRecord[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null, so a bean with no records round-trips as null rather than as an empty
        // list.
        dest.writeTypedList(this.mPointRecords);
        dest.writeString(this.sinceId);
    }

    protected AccountPointsDetailBean(Parcel in) {
        super(in);
        this.mPointRecords = in.createTypedArrayList(PointRecord.CREATOR);
        this.sinceId = in.readString();
    }

    public static final Parcelable.Creator<AccountPointsDetailBean> CREATOR = new Parcelable.Creator<AccountPointsDetailBean>() {
        @Override
        public AccountPointsDetailBean createFromParcel(Parcel source) {
            return new AccountPointsDetailBean(source);
        }

        @Override
        public AccountPointsDetailBean[] newArray(int size) {
            return new AccountPointsDetailBean[size];
        }
    };
}

/*
 * Holds one flight's tracking response on top of whatever BaseData carries: flight details and
 * display strings, a refresh period, a list of position samples and a list of picture addresses.
 * The outer class and both nested item classes are Parcelable, so the whole tree can be flattened
 * into an Android Parcel and rebuilt. When the outer writer hands each list to
 * Parcel.writeTypedList, every item's own writeToParcel is called, and the reading constructor
 * rebuilds the items through their CREATOR fields. Each reader must consume values in exactly the
 * order its writer produced them, or every later field is read from the wrong position.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;

/**
 * 飞机轨迹数据响应实体
 */
public class FlightTrackData extends BaseData
{
    /**
     * Written first after the BaseData state, so it is also the first field the parcel constructor
     * reads after super(in).
     */
    private String flightNo = "";
    // 提示
    private String hint = "";
    // 航班描述
    private String flightdesc = "";
    // 航班轨迹包含信息
    private ArrayList<TrackDataItem> trackDataItems;
    // 航班状态
    private String state = "";
    /**
     * Like most string fields here, these start as empty strings on a new instance. After a parcel
     * round trip they hold whatever was written, and that includes null if a setter stored null.
     */
    private String cabinurl = "";
    private String com = "";
    private String comenglish = "";
    private String tel = "";
    private String model = "";
    private String flyage = "";
    private String sharetext = "";
    // 飞机图片
    private String img = "";
    // 航班图片详情
    private ArrayList<FlightImageUrl> flightImageUrlList = new ArrayList<FlightImageUrl>();
    // 刷新周期
    private int freshPeriod;

    public String getCabinurl() {
        return cabinurl;
    }

    public String getCom() {
        return com;
    }

    public String getComenglish() {
        return comenglish;
    }

    /**
     * Returns the internal list itself rather than a copy, so changes made by a caller show up in
     * this object and in anything parceled from it afterwards.
     */
    public ArrayList<FlightImageUrl> getFlightImageUrlList() {
        return flightImageUrlList;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlightdesc() {
        return flightdesc;
    }

    public String getFlyage() {
        return flyage;
    }

    /**
     * Zero on a freshly constructed instance until a setter or the parcel constructor fills it. No
     * unit is applied anywhere in this class.
     */
    public int getFreshPeriod() {
        return freshPeriod;
    }

    public String getHint() {
        return hint;
    }

    public String getImg() {
        return img;
    }

    public String getModel() {
        return model;
    }

    public String getSharetext() {
        return sharetext;
    }

    public String getState() {
        return state;
    }

    public String getTel() {
        return tel;
    }

    /**
     * The backing field has no initializer, so this returns null on an instance built with the
     * no-arg constructor until setTrackDataItems is called.
     */
    public ArrayList<TrackDataItem> getTrackDataItems() {
        return trackDataItems;
    }

    public void setCabinurl(String cabinurl) {
        this.cabinurl = cabinurl;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setComenglish(String comenglish) {
        this.comenglish = comenglish;
    }

    /**
     * Stores the given reference, so a later null here is written by writeTypedList as a null list
     * and read back as null.
     */
    public void setFlightImageUrlList(
            ArrayList<FlightImageUrl> flightImageUrlList) {
        this.flightImageUrlList = flightImageUrlList;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public void setFlightdesc(String flightdesc) {
        this.flightdesc = flightdesc;
    }

    public void setFlyage(String flyage) {
        this.flyage = flyage;
    }

    public void setFreshPeriod(int freshPeriod) {
        this.freshPeriod = freshPeriod;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSharetext(String sharetext) {
        this.sharetext = sharetext;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Keeps the caller's list instance; edits made to it later are reflected here.
     */
    public void setTrackDataItems(ArrayList<TrackDataItem> trackDataItems) {
        this.trackDataItems = trackDataItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class state goes first, which matches super(in) being the first call in the parcel
        // constructor. Moving either call breaks the pairing.
        super.writeToParcel(dest, flags);
        dest.writeString(this.flightNo);
        // freshPeriod is written second, not in declaration order. The read at the matching
        // position in the parcel constructor must stay in step with this.
        dest.writeInt(this.freshPeriod);
        dest.writeString(this.hint);
        dest.writeString(this.flightdesc);
        // Parcel.writeTypedList writes a negative length for a null list, and createTypedArrayList
        // returns null for it, so a null track list survives the round trip as null rather than as
        // an empty list.
        dest.writeTypedList(this.trackDataItems);
        dest.writeString(this.state);
        dest.writeString(this.cabinurl);
        dest.writeString(this.com);
        dest.writeString(this.comenglish);
        dest.writeString(this.tel);
        dest.writeString(this.model);
        dest.writeString(this.flyage);
        dest.writeString(this.sharetext);
        dest.writeString(this.img);
        // The image list is the final entry, so any new field appended to the writer must be
        // appended after the matching read in the constructor as well.
        dest.writeTypedList(this.flightImageUrlList);
    }

    /**
     * Leaves trackDataItems null and flightImageUrlList as an empty list; every string field
     * starts empty and freshPeriod starts at zero.
     */
    public FlightTrackData() {
    }

    /**
     * Mirrors writeToParcel step for step. For example, if a new string were written after img, it
     * would also have to be read after img and before the image list, or the image list would be
     * decoded from the wrong bytes.
     */
    protected FlightTrackData(Parcel in) {
        super(in);
        this.flightNo = in.readString();
        this.freshPeriod = in.readInt();
        this.hint = in.readString();
        this.flightdesc = in.readString();
        // The items are rebuilt through TrackDataItem.CREATOR, which calls the nested class's
        // parcel constructor once per element.
        this.trackDataItems = in.createTypedArrayList(TrackDataItem.CREATOR);
        this.state = in.readString();
        this.cabinurl = in.readString();
        this.com = in.readString();
        this.comenglish = in.readString();
        this.tel = in.readString();
        this.model = in.readString();
        this.flyage = in.readString();
        this.sharetext = in.readString();
        this.img = in.readString();
        this.flightImageUrlList = in.createTypedArrayList(FlightImageUrl.CREATOR);
    }

    /**
     * Android's Parcelable mechanism looks up this public static field to recreate instances from
     * a Parcel, and newArray supplies typed arrays of the requested size.
     */
    public static final Creator<FlightTrackData> CREATOR = new Creator<FlightTrackData>() {
        @Override
        public FlightTrackData createFromParcel(Parcel source) {
            return new FlightTrackData(source);
        }

        @Override
        public FlightTrackData[] newArray(int size) {
            return new FlightTrackData[size];
        }
    };

    /**
     * 飞机轨迹信息响应实体
     */
    public static class TrackDataItem implements Parcelable
    {
        // 经度
        private String longtitute = "";
        // 纬度
        private String latitute = "";
        // 高度
        private String altitute = "";
        // 速度
        private String speed = "";
        // 方向
        private String direction = "";
        // 当前时间标记
        private String createTime = "";
        /**
         * Like the other strings in this item, it is kept exactly as received; nothing in this
         * class parses or checks it.
         */
        private String passedTime = "";
        // 是否已经降落
        private boolean isLanded;
        private String ackNo = "";
        private String registerNo = "";

        public String getAckNo() {
            return ackNo;
        }

        /**
         * Altitude, speed, direction and the coordinates are strings, so any numeric use needs
         * parsing by the caller.
         */
        public String getAltitute() {
            return altitute;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDirection() {
            return direction;
        }

        public String getLatitute() {
            return latitute;
        }

        public String getLongtitute() {
            return longtitute;
        }

        public String getPassedTime() {
            return passedTime;
        }

        public String getRegisterNo() {
            return registerNo;
        }

        public String getSpeed() {
            return speed;
        }

        /**
         * Returns false unless a setter or the parcel constructor has set the flag.
         */
        public boolean isLanded() {
            return isLanded;
        }

        public void setAckNo(String ackNo) {
            this.ackNo = ackNo;
        }

        public void setAltitute(String altitute) {
            this.altitute = altitute;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setLanded(boolean landed) {
            isLanded = landed;
        }

        public void setLatitute(String latitute) {
            this.latitute = latitute;
        }

        public void setLongtitute(String longtitute) {
            this.longtitute = longtitute;
        }

        public void setPassedTime(String passedTime) {
            this.passedTime = passedTime;
        }

        public void setRegisterNo(String registerNo) {
            this.registerNo = registerNo;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        /**
         * Zero means the parcel carries no file descriptors for this item.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Implements Parcelable directly, with no superclass state, so the first value written
         * here is the longitude string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.longtitute);
            dest.writeString(this.latitute);
            dest.writeString(this.altitute);
            dest.writeString(this.speed);
            dest.writeString(this.direction);
            dest.writeString(this.createTime);
            dest.writeString(this.passedTime);
            // The boolean is written as a single byte, 1 or 0, because it is placed between
            // strings in the stream.
            dest.writeByte(this.isLanded ? (byte) 1 : (byte) 0);
            dest.writeString(this.ackNo);
            dest.writeString(this.registerNo);
        }

        public TrackDataItem() {
        }

        /**
         * Reads the ten values in the same order writeToParcel wrote them.
         */
        protected TrackDataItem(Parcel in) {
            this.longtitute = in.readString();
            this.latitute = in.readString();
            this.altitute = in.readString();
            this.speed = in.readString();
            this.direction = in.readString();
            this.createTime = in.readString();
            this.passedTime = in.readString();
            // Any nonzero byte becomes true, so the 1 written for true reads back as true and the
            // 0 written for false reads back as false.
            this.isLanded = in.readByte() != 0;
            this.ackNo = in.readString();
            this.registerNo = in.readString();
        }

        /**
         * The outer class's createTypedArrayList uses this creator to rebuild each track sample.
         */
        public static final Creator<TrackDataItem> CREATOR = new Creator<TrackDataItem>() {
            @Override
            public TrackDataItem createFromParcel(Parcel source) {
                return new TrackDataItem(source);
            }

            @Override
            public TrackDataItem[] newArray(int size) {
                return new TrackDataItem[size];
            }
        };
    }

    /**
     * 航班图片地址
     */
    public static class FlightImageUrl implements Parcelable {
        // 缩略图地址
        private String thumbImageUrl = "";
        // 原图地址
        private String originalImageUrl = "";

        public String getOriginalImageUrl() {
            return originalImageUrl;
        }

        public String getThumbImageUrl() {
            return thumbImageUrl;
        }

        public void setOriginalImageUrl(String originalImageUrl) {
            this.originalImageUrl = originalImageUrl;
        }

        public void setThumbImageUrl(String thumbImageUrl) {
            this.thumbImageUrl = thumbImageUrl;
        }

        /**
         * No file descriptors are written, so the flags value is zero.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The thumbnail address is written before the original address; the parcel constructor
         * reads them back in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.thumbImageUrl);
            dest.writeString(this.originalImageUrl);
        }

        public FlightImageUrl() {
        }

        /**
         * Reads the thumbnail address first and the original address second, matching the writer.
         */
        protected FlightImageUrl(Parcel in) {
            this.thumbImageUrl = in.readString();
            this.originalImageUrl = in.readString();
        }

        /**
         * Used by the outer class's parcel constructor to rebuild each entry of the image list.
         */
        public static final Creator<FlightImageUrl> CREATOR = new Creator<FlightImageUrl>() {
            @Override
            public FlightImageUrl createFromParcel(Parcel source) {
                return new FlightImageUrl(source);
            }

            @Override
            public FlightImageUrl[] newArray(int size) {
                return new FlightImageUrl[size];
            }
        };
    }
}

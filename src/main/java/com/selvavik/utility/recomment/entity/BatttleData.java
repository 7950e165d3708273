/*
 * A Parcelable holder for one two-sided topic: its id, type and text, the participant count, each
 * side's rate and word, the chosen side, a detail link and whether the user took part. All values
 * are kept as strings except partake. The fields are written and read in one fixed order, so the
 * Parcel round-trip works only while writeToParcel and the Parcel constructor list them
 * identically.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BatttleData implements Parcelable{

    private String id;
    private String topicType;
    private String topicContent;
    private String participants;
    private String conSideRate;
    private String optimisticSideRate;
    private String conSideWord;
    private String optimisticSideWord;
    private String supportSide;
    private String detailUrl;
    /**
     * The only non-string field. It is parcelled as a single byte.
     */
    private boolean partake;

    public String getConSideRate() {
        return conSideRate;
    }

    public String getConSideWord() {
        return conSideWord;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    public String getOptimisticSideRate() {
        return optimisticSideRate;
    }

    public String getOptimisticSideWord() {
        return optimisticSideWord;
    }

    public String getParticipants() {
        return participants;
    }

    public String getSupportSide() {
        return supportSide;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public String getTopicType() {
        return topicType;
    }

    public boolean isPartake() {
        return partake;
    }

    public void setConSideRate(String conSideRate) {
        this.conSideRate = conSideRate;
    }

    public void setConSideWord(String conSideWord) {
        this.conSideWord = conSideWord;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptimisticSideRate(String optimisticSideRate) {
        this.optimisticSideRate = optimisticSideRate;
    }

    public void setOptimisticSideWord(String optimisticSideWord) {
        this.optimisticSideWord = optimisticSideWord;
    }

    public void setPartake(boolean partake) {
        this.partake = partake;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public void setSupportSide(String supportSide) {
        this.supportSide = supportSide;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    /**
     * Leaves every string null and partake false until the setters run.
     */
    public BatttleData() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in BatttleData(Parcel). Inserting or
        // moving one field shifts every later read.
        dest.writeString(this.id);
        dest.writeString(this.topicType);
        dest.writeString(this.topicContent);
        dest.writeString(this.participants);
        dest.writeString(this.conSideRate);
        dest.writeString(this.optimisticSideRate);
        dest.writeString(this.conSideWord);
        dest.writeString(this.optimisticSideWord);
        dest.writeString(this.supportSide);
        dest.writeString(this.detailUrl);
        // true becomes 1 and false becomes 0. On reading, any non-zero byte counts as true.
        dest.writeByte(this.partake ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them; the byte is read last.
     */
    protected BatttleData(Parcel in) {
        this.id = in.readString();
        this.topicType = in.readString();
        this.topicContent = in.readString();
        this.participants = in.readString();
        this.conSideRate = in.readString();
        this.optimisticSideRate = in.readString();
        this.conSideWord = in.readString();
        this.optimisticSideWord = in.readString();
        this.supportSide = in.readString();
        this.detailUrl = in.readString();
        this.partake = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild objects, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<BatttleData> CREATOR = new Parcelable.Creator<BatttleData>() {
        @Override
        public BatttleData createFromParcel(Parcel source) {
            return new BatttleData(source);
        }

        @Override
        public BatttleData[] newArray(int size) {
            return new BatttleData[size];
        }
    };
}

/*
 * Holds one banner within an Advertising ad: ids, image and jump URLs, an index and tracking URLs.
 * Gson accepts alternate JSON keys for id and the image URL, and the getters hide null or empty
 * values behind empty strings and lists. It is parcelled with a fixed field order shared by
 * writeToParcel and the Parcel constructor.
 */
package com.hb.module.core.ad.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvertisingBannerItem implements Parcelable {

    /**
     * Reads either "id" or "adid" from JSON; when both are present, Gson keeps the one processed
     * last, and it writes the key "id".
     */
    @SerializedName(value = "id", alternate = {"adid"})
    private String id = "";
    private String mediaId = "";
    /**
     * Reads "url" or "imageUrl"; serialization always uses "url".
     */
    @SerializedName(value = "url", alternate = {"imageUrl"})
    private String imageUrl = "";
    private String jumpUrl = "";
    private String index = "";
    /**
     * Both tracking lists start as null, unlike the empty defaults in AdLaunch; the getters below
     * cover that.
     */
    private ArrayList<String> exposeTrackingUrl = null;
    private ArrayList<String> clickTrackingUrl = null;
    @SerializedName("otmUrl")
    private String outerTongjiUrl = "";

    public ArrayList<String> getClickTrackingUrl() {
        // The empty branch returns a fresh list that is not stored, so adding to it on an item
        // with no URLs does not change the item. When URLs are present, the field itself is
        // returned.
        ArrayList<String> urls = new ArrayList<>();
        if (clickTrackingUrl == null || clickTrackingUrl.size() <= 0) {
        } else {
            urls = clickTrackingUrl;
        }
        return urls;
    }

    /**
     * Same rule as getClickTrackingUrl.
     */
    public ArrayList<String> getExposeTrackingUrl() {
        ArrayList<String> urls = new ArrayList<>();
        if (exposeTrackingUrl == null || exposeTrackingUrl.size() <= 0) {
        } else {
            urls = exposeTrackingUrl;
        }
        return urls;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
    }

    public String getIndex() {
        return index;
    }

    public String getJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getOuterTongjiUrl() {
        return outerTongjiUrl;
    }

    public void setClickTrackingUrl(ArrayList<String> clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public void setExposeTrackingUrl(ArrayList<String> exposeTrackingUrl) {
        this.exposeTrackingUrl = exposeTrackingUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOuterTongjiUrl(String outerTongjiUrl) {
        this.outerTongjiUrl = outerTongjiUrl;
    }

    public AdvertisingBannerItem() {
        super();
    }

    public static final Creator<AdvertisingBannerItem> CREATOR = new Creator<AdvertisingBannerItem>() {
        @Override
        public AdvertisingBannerItem createFromParcel(Parcel in) {
            return new AdvertisingBannerItem(in);
        }

        @Override
        public AdvertisingBannerItem[] newArray(int size) {
            return new AdvertisingBannerItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.mediaId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.index);
        dest.writeStringList(this.exposeTrackingUrl);
        dest.writeStringList(this.clickTrackingUrl);
        dest.writeString(this.outerTongjiUrl);
    }

    protected AdvertisingBannerItem(Parcel in) {
        this.id = in.readString();
        this.mediaId = in.readString();
        this.imageUrl = in.readString();
        this.jumpUrl = in.readString();
        this.index = in.readString();
        // createStringArrayList returns null for a list that was written as null, so the null
        // default survives the round trip.
        this.exposeTrackingUrl = in.createStringArrayList();
        this.clickTrackingUrl = in.createStringArrayList();
        this.outerTongjiUrl = in.readString();
    }
}

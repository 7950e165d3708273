/*
 * Holds a recommended server code and the list of server groups that can be chosen. Gson fills it
 * from JSON through the serialized names, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same order, the string first
 * and the typed list second, because a Parcel is read back by position.
 */
package com.hb.module.core.entity.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hb.module.config.entity.ServerGroup;

import java.util.ArrayList;

public class ServerRecommend implements Parcelable {

    /**
     * Gson fills this from the JSON key "recommend". The empty default stays when that key is
     * absent.
     */
    @SerializedName("recommend")
    String recommendServerCode = "";

    /**
     * Gson fills this from the JSON key "servercodes". On unparcel, ServerGroup.CREATOR rebuilds
     * each element.
     */
    @SerializedName("servercodes")
    ArrayList<ServerGroup> availableServerList = new ArrayList<>();

    public ArrayList<ServerGroup> getAvailableServerList() {
        return availableServerList;
    }

    public String getRecommendServerCode() {
        return recommendServerCode;
    }

    public void setAvailableServerList(ArrayList<ServerGroup> availableServerList) {
        this.availableServerList = availableServerList;
    }

    public void setRecommendServerCode(String recommendServerCode) {
        this.recommendServerCode = recommendServerCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recommendServerCode);
        dest.writeTypedList(this.availableServerList);
    }

    public ServerRecommend() {
    }

    protected ServerRecommend(Parcel in) {
        this.recommendServerCode = in.readString();
        this.availableServerList = in.createTypedArrayList(ServerGroup.CREATOR);
    }

    public static final Parcelable.Creator<ServerRecommend> CREATOR = new Parcelable.Creator<ServerRecommend>() {
        @Override
        public ServerRecommend createFromParcel(Parcel source) {
            return new ServerRecommend(source);
        }

        @Override
        public ServerRecommend[] newArray(int size) {
            return new ServerRecommend[size];
        }
    };
}

/*
 * Carries server settings read from JSON: a "dver" version string, a Group of ServerGroup entries
 * under "servers" and a "domain" list of host strings. It reports its version to the base class
 * only as a name, while the version code is fixed. Parcel writing and reading cover the base
 * class's fields first, then version, groups and the list in that order.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.Group;

import java.util.ArrayList;

public class ServerConfig extends BaseConfig implements Parcelable {
    @SerializedName("dver")
    String version = "";

    @SerializedName("servers")
    Group<ServerGroup> serverGroups;

    @SerializedName("domain")
    ArrayList<String> legalServer;

    public ServerConfig() {
    }

    public ArrayList<String> getLegalServer() {
        return legalServer;
    }

    public Group<ServerGroup> getServerGroups() {
        return serverGroups;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String getVersionName() {
        return version;
    }

    /**
     * Always -1; the dver string returned by getVersionName is the only version this config
     * carries.
     */
    @Override
    public int getVersionCode() {
        return -1;
    }

    public void setLegalServer(ArrayList<String> legalServer) {
        this.legalServer = legalServer;
    }

    public void setServerGroups(Group<ServerGroup> serverGroups) {
        this.serverGroups = serverGroups;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.version);
        dest.writeParcelable(this.serverGroups, flags);
        dest.writeStringList(this.legalServer);
    }

    protected ServerConfig(Parcel in) {
        super(in);
        this.version = in.readString();
        // readParcelable needs a class loader that can load the written type, here taken from
        // Group, to rebuild serverGroups; a null group written earlier comes back null.
        this.serverGroups = in.readParcelable(Group.class.getClassLoader());
        this.legalServer = in.createStringArrayList();
    }


    public static final Creator<ServerConfig> CREATOR = new Creator<ServerConfig>() {
        @Override
        public ServerConfig createFromParcel(Parcel source) {
            return new ServerConfig(source);
        }

        @Override
        public ServerConfig[] newArray(int size) {
            return new ServerConfig[size];
        }
    };
}

/*
 * Holds four version strings on top of the fields of BaseData, plus a lazily created list of
 * DataVersionItem entries, each a biz, version and pid triple. Only the parent's fields and the
 * four strings go through the Parcel. The item list is filled through addDataVersionItem or the
 * public field and stays only on the instance that built it. DataVersionItem has its own write and
 * read pair and its own CREATOR, so it can be parceled by itself.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

public class DataVersionList extends BaseData {

    private String banks = "";
    private String citys = "";
    private String serverVersion = "";
    private String airport = "";
    /**
     * Public and null until the first addDataVersionItem. writeToParcel does not include it, so an
     * instance rebuilt from a parcel has it null.
     */
    public List<DataVersionItem> dataVersionItemList;


    public void addDataVersionItem(DataVersionItem dataVersionItem){
        // Creates the list on first use. Entries are appended with no duplicate or null check, so
        // adding the same item twice stores it twice.
        if(this.dataVersionItemList == null){
            this.dataVersionItemList = new ArrayList<>();
        }
        this.dataVersionItemList.add(dataVersionItem);
    }

    public String getBanks() {
        return this.banks;
    }

    public void setBanks(final String banks) {
        this.banks = banks;
    }

    public String getCitys() {
        return this.citys;
    }

    public void setCitys(final String citys) {
        this.citys = citys;
    }

    public String getServerVersion() {
        return this.serverVersion;
    }

    public void setServerVersion(final String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getAirport() {
        return this.airport;
    }

    public void setAirport(final String airport) {
        this.airport = airport;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The parent's fields go first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.banks);
        dest.writeString(this.citys);
        dest.writeString(this.serverVersion);
        dest.writeString(this.airport);
    }

    public DataVersionList() {
    }

    /**
     * Reads banks, citys, serverVersion and airport in the order they were written; the item list
     * is not read and stays null.
     */
    protected DataVersionList(final Parcel in) {
        super(in);
        this.banks = in.readString();
        this.citys = in.readString();
        this.serverVersion = in.readString();
        this.airport = in.readString();
    }

    public static final Creator<DataVersionList> CREATOR = new Creator<DataVersionList>() {
        @Override
        public DataVersionList createFromParcel(final Parcel source) {
            return new DataVersionList(source);
        }

        @Override
        public DataVersionList[] newArray(final int size) {
            return new DataVersionList[size];
        }
    };


    /**
     * Three public strings, null by default, flattened as biz, version, pid; the Parcel
     * constructor reads them back in that order.
     */
    public static class DataVersionItem implements Parcelable{
        public String biz;
        public String version;
        public String pid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.biz);
            dest.writeString(this.version);
            dest.writeString(this.pid);
        }

        public DataVersionItem() {
        }

        protected DataVersionItem(final Parcel in) {
            this.biz = in.readString();
            this.version = in.readString();
            this.pid = in.readString();
        }

        public static final Creator<DataVersionItem> CREATOR = new Creator<DataVersionItem>() {
            @Override
            public DataVersionItem createFromParcel(final Parcel source) {
                return new DataVersionItem(source);
            }

            @Override
            public DataVersionItem[] newArray(final int size) {
                return new DataVersionItem[size];
            }
        };
    }
}

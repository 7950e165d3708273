/*
 * Holds one page of POIAddress results with paging state (current index, total pages) and a flag,
 * and parcels them after the BaseData fields. The Parcel constructor reads exactly what
 * writeToParcel writes, in the same order, and the list getter never returns null.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.Group;

public class MapPoiSearchResult extends BaseData {
    // 存放poi数据
    private Group<POIAddress> poiAddrArrayList = new Group<POIAddress>();
    // 加载更多过来的页数
    private int mPageIndex = 0;
    // 总的页数
    private int mTotalPage = 1;
    // 是否显示上一次定位点
    private boolean isUserLastData = false;


    public MapPoiSearchResult() {

    }

    protected MapPoiSearchResult(Parcel in) {
        super(in);
        // readParcelable uses the class name stored by writeParcelable, so a null list comes back
        // as null; getPoiAddrArrayList covers that case.
        this.poiAddrArrayList = in.readParcelable(Group.class.getClassLoader());
        this.mPageIndex = in.readInt();
        this.mTotalPage = in.readInt();
        this.isUserLastData = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.poiAddrArrayList, 0);
        dest.writeInt(this.mPageIndex);
        dest.writeInt(this.mTotalPage);
        // The boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.isUserLastData ? (byte) 1 : (byte) 0);
    }

    public static final Creator<MapPoiSearchResult> CREATOR = new Creator<MapPoiSearchResult>() {
        @Override
        public MapPoiSearchResult createFromParcel(Parcel in) {
            return new MapPoiSearchResult(in);
        }

        @Override
        public MapPoiSearchResult[] newArray(int size) {
            return new MapPoiSearchResult[size];
        }
    };

    public int getPageIndex() {
        return mPageIndex;
    }

    public Group<POIAddress> getPoiAddrArrayList() {
        // Replaces a null list, left by setPoiAddrArrayList(null) or by unparceling a null, with a
        // new empty one and keeps it, so items added by a caller are seen on later calls.
        if (poiAddrArrayList == null) {
            this.poiAddrArrayList = new Group<POIAddress>();
        }
        return poiAddrArrayList;
    }

    public int getTotalPage() {
        return mTotalPage;
    }

    public boolean isUseLastData() {
        return isUserLastData;
    }

    public void setPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    public void setPoiAddrArrayList(Group<POIAddress> poiAddrArrayList) {
        this.poiAddrArrayList = poiAddrArrayList;
    }

    public void setTotalPage(int mTotalPage) {
        this.mTotalPage = mTotalPage;
    }

    public void setUserLastData(boolean userLastData) {
        isUserLastData = userLastData;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}

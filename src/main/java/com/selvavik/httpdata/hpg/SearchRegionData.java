/*
 * Holds a search result: status, total and cost strings, a list of ReComment entries, and one
 * extra ReComment in hotroute. writeToParcel flattens the strings, then the list as a typed list,
 * then hotroute together with its class name. The protected constructor reads them back in that
 * order, using ReComment.CREATOR for the list and ReComment's class loader for the single item.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.utility.recomment.entity.ReComment;

import java.util.List;

public class SearchRegionData implements Parcelable {

    private String status;
    private String total;
    private String cost;
    private List<ReComment> datas;
    private ReComment hotroute;

    public SearchRegionData() {
    }

    public String getCost() {
        return cost;
    }

    public List<ReComment> getDatas() {
        return datas;
    }

    public ReComment getHotroute() {
        return hotroute;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDatas(List<ReComment> datas) {
        this.datas = datas;
    }

    public void setHotroute(ReComment hotroute) {
        this.hotroute = hotroute;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.total);
        dest.writeString(this.cost);
        // writeTypedList stores only element data, so the reader must supply ReComment.CREATOR. A
        // null list is written as a -1 count and comes back null.
        dest.writeTypedList(this.datas);
        // writeParcelable also records the concrete class name, which readParcelable resolves with
        // the class loader passed below.
        dest.writeParcelable(this.hotroute, flags);
    }

    protected SearchRegionData(Parcel in) {
        this.status = in.readString();
        this.total = in.readString();
        this.cost = in.readString();
        this.datas = in.createTypedArrayList(ReComment.CREATOR);
        this.hotroute = in.readParcelable(ReComment.class.getClassLoader());
    }

    public static final Creator<SearchRegionData> CREATOR = new Creator<SearchRegionData>() {
        @Override
        public SearchRegionData createFromParcel(Parcel source) {
            return new SearchRegionData(source);
        }

        @Override
        public SearchRegionData[] newArray(int size) {
            return new SearchRegionData[size];
        }
    };
}

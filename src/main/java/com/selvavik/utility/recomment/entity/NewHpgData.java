/*
 * A Parcelable response body with status, total and cost strings, a list of TypeMarker items and a
 * ReCommentJump. Gson builds it through NewHpgDataDeserializer rather than by reflection. The
 * Parcel form writes the three strings, then the list, then the jump, and the Parcel constructor
 * reads them back in that order.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.selvavik.utility.recomment.entity.type.TypeMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation makes Gson parse this type only through NewHpgDataDeserializer, so new JSON
 * fields have to be handled there.
 */
@JsonAdapter(NewHpgDataDeserializer.class)
public class NewHpgData implements Parcelable {

    /**
     * The fields are public and also have getters, so code can reach them either way.
     */
    public String status;
    public String total;
    public String cost;
    public List<TypeMarker> datas;
    public ReCommentJump jump;

    public String getCost() {
        return cost;
    }

    public List<TypeMarker> getDatas() {
        return datas;
    }

    public ReCommentJump getJump() {
        return jump;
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

    public void setDatas(List<TypeMarker> datas) {
        this.datas = datas;
    }

    public void setJump(ReCommentJump jump) {
        this.jump = jump;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public NewHpgData() {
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
        // writeList passes each element through Parcel.writeValue, so every TypeMarker item must
        // be a kind of value a Parcel can write.
        dest.writeList(this.datas);
        // writeParcelable also records the class name, so the jump can be rebuilt with the
        // matching class loader.
        dest.writeParcelable(this.jump, flags);
    }

    protected NewHpgData(Parcel in) {
        this.status = in.readString();
        this.total = in.readString();
        this.cost = in.readString();
        // datas is always given a fresh ArrayList, which readList then fills, using TypeMarker's
        // class loader to resolve element classes.
        this.datas = new ArrayList<TypeMarker>();
        in.readList(this.datas, TypeMarker.class.getClassLoader());
        // Read last, matching the write order.
        this.jump = in.readParcelable(ReCommentJump.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewHpgData> CREATOR = new Parcelable.Creator<NewHpgData>() {
        @Override
        public NewHpgData createFromParcel(Parcel source) {
            return new NewHpgData(source);
        }

        @Override
        public NewHpgData[] newArray(int size) {
            return new NewHpgData[size];
        }
    };

}

/*
 * Bundles six child objects on top of BaseData so the whole set can travel through an Android
 * Parcel. Each child starts as a new empty instance, so the getters return non-null objects unless
 * a setter stores null or a parcel yields null. writeToParcel lets BaseData write its own fields
 * first and then writes each child with writeParcelable. The protected Parcel constructor reads
 * them back in that same sequence, and CREATOR is what the platform calls to run that constructor.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.ad.entity.GeneralAd;
import com.hb.module.core.ad.entity.GeneralAdButton;
import com.hb.module.core.entity.BaseData;

public class GeneralData extends BaseData {
    private Uud uud = new Uud();
    private CityDataVersion cityDataVersion = new CityDataVersion();
    private GeneralAd generalAd = new GeneralAd();
    private GeneralAdButton generalAdButton = new GeneralAdButton();
    private DataVersion dataVersion = new DataVersion();
    private ReviewData reviewData = new ReviewData();


    public CityDataVersion getCityDataVersion() {
        return cityDataVersion;
    }

    public DataVersion getDataVersion() {
        return dataVersion;
    }

    public GeneralAd getGeneralAd() {
        return generalAd;
    }

    public GeneralAdButton getGeneralAdButton() {
        return generalAdButton;
    }

    public ReviewData getReviewData() {
        return reviewData;
    }

    public Uud getUud() {
        return uud;
    }

    public void setCityDataVersion(CityDataVersion cityDataVersion) {
        this.cityDataVersion = cityDataVersion;
    }

    public void setDataVersion(DataVersion dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setGeneralAd(GeneralAd generalAd) {
        this.generalAd = generalAd;
    }

    public void setGeneralAdButton(GeneralAdButton generalAdButton) {
        this.generalAdButton = generalAdButton;
    }

    public void setReviewData(ReviewData reviewData) {
        this.reviewData = reviewData;
    }

    public void setUud(Uud uud) {
        this.uud = uud;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The parcel order puts cityDataVersion before uud, unlike the field declarations. The
        // Parcel constructor must read in exactly this order, because a Parcel carries no field
        // names and a swap would hand a child the wrong bytes.
        dest.writeParcelable(this.cityDataVersion, flags);
        dest.writeParcelable(this.uud, flags);
        dest.writeParcelable(this.generalAd, flags);
        dest.writeParcelable(this.generalAdButton, flags);
        dest.writeParcelable(this.dataVersion, flags);
        dest.writeParcelable(this.reviewData, flags);
    }

    public GeneralData() {
    }

    protected GeneralData(Parcel in) {
        super(in);
        // Each read passes the child's own class loader so the framework can find that child's
        // CREATOR. A null written by writeParcelable comes back here as null.
        this.cityDataVersion = in.readParcelable(CityDataVersion.class.getClassLoader());
        this.uud = in.readParcelable(Uud.class.getClassLoader());
        this.generalAd = in.readParcelable(GeneralAd.class.getClassLoader());
        this.generalAdButton = in.readParcelable(GeneralAdButton.class.getClassLoader());
        this.dataVersion = in.readParcelable(DataVersion.class.getClassLoader());
        this.reviewData = in.readParcelable(ReviewData.class.getClassLoader());
    }

    /**
     * Must stay public, static and named CREATOR, or the platform cannot rebuild a GeneralData
     * from a Parcel.
     */
    public static final Parcelable.Creator<GeneralData> CREATOR = new Parcelable.Creator<GeneralData>() {
        @Override
        public GeneralData createFromParcel(Parcel source) {
            return new GeneralData(source);
        }

        @Override
        public GeneralData[] newArray(int size) {
            return new GeneralData[size];
        }
    };
}

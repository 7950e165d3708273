/*
 * Holds a block of reference data: a dver string, lists of Card, ExtraCard, psgtypels and
 * KeyValuePair, and three URL strings. It flattens all of it into a Parcel. Each list travels as a
 * typed list, so its element class must supply a CREATOR, which the Parcel constructor hands to
 * createTypedArrayList. The write and read methods list the fields in the same order, and that
 * order is the only thing tying each value to its field.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class BasicData implements Parcelable {

    private String dver = "";
    /**
     * The lists start empty, so a new instance returns empty lists rather than null. The setters
     * accept any list, including null, which writeTypedList then writes as a null marker.
     */
    private List<Card> listCards = new ArrayList<>();
    private List<ExtraCard> extraCardList = new ArrayList<>();
    private List<psgtypels> listPsgTypels = new ArrayList<>();
    private List<KeyValuePair> listCabins = new ArrayList<>();
    private String configUrl = "";
    private String noteTripUrl = "";
    private String proofTypeUrl = "";

    public String getDver() {
        return this.dver;
    }

    public void setDver(final String dver) {
        this.dver = dver;
    }

    public List<Card> getListCards() {
        return this.listCards;
    }

    public void setListCards(final List<Card> listCards) {
        this.listCards = listCards;
    }

    public List<ExtraCard> getExtraCardList() {
        return this.extraCardList;
    }

    public void setExtraCardList(final List<ExtraCard> extraCardList) {
        this.extraCardList = extraCardList;
    }

    public List<psgtypels> getListPsgTypels() {
        return this.listPsgTypels;
    }

    public void setListPsgTypels(final List<psgtypels> listPsgTypels) {
        this.listPsgTypels = listPsgTypels;
    }

    public List<KeyValuePair> getListCabins() {
        return this.listCabins;
    }

    public void setListCabins(final List<KeyValuePair> listCabins) {
        this.listCabins = listCabins;
    }

    public String getConfigUrl() {
        return this.configUrl;
    }

    public void setConfigUrl(final String configUrl) {
        this.configUrl = configUrl;
    }

    public String getNoteTripUrl() {
        return this.noteTripUrl;
    }

    public void setNoteTripUrl(final String noteTripUrl) {
        this.noteTripUrl = noteTripUrl;
    }

    public String getProofTypeUrl() {
        return this.proofTypeUrl;
    }

    public void setProofTypeUrl(final String proofTypeUrl) {
        this.proofTypeUrl = proofTypeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.dver);
        // Each typed list is written as a count followed by each element's own writeToParcel
        // output, so every element class must also keep its write and read orders matched.
        dest.writeTypedList(this.listCards);
        dest.writeTypedList(this.extraCardList);
        dest.writeTypedList(this.listPsgTypels);
        dest.writeTypedList(this.listCabins);
        dest.writeString(this.configUrl);
        dest.writeString(this.noteTripUrl);
        dest.writeString(this.proofTypeUrl);
    }

    public BasicData() {
    }

    protected BasicData(final Parcel in) {
        this.dver = in.readString();
        // Rebuilt lists are ArrayLists made by createTypedArrayList. Each read here must stand in
        // the same position as its write in writeToParcel.
        this.listCards = in.createTypedArrayList(Card.CREATOR);
        this.extraCardList = in.createTypedArrayList(ExtraCard.CREATOR);
        this.listPsgTypels = in.createTypedArrayList(psgtypels.CREATOR);
        this.listCabins = in.createTypedArrayList(KeyValuePair.CREATOR);
        this.configUrl = in.readString();
        this.noteTripUrl = in.readString();
        this.proofTypeUrl = in.readString();
    }

    public static final Creator<BasicData> CREATOR = new Creator<BasicData>() {
        @Override
        public BasicData createFromParcel(final Parcel source) {
            return new BasicData(source);
        }

        @Override
        public BasicData[] newArray(final int size) {
            return new BasicData[size];
        }
    };
}

/*
 * Holds the user's bank cards together with the cardholder name, on top of FlightManagerBaseData.
 * getCards creates an empty Group on first access, so it never returns null. In parcel form the
 * card count comes first and each card follows, so the reader knows how many cards to rebuild.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.ParcelUtils;

/**
 * 我的银行卡返回数据模型
 */
public class BankCardsResult extends FlightManagerBaseData {

    public static final Parcelable.Creator<BankCardsResult> CREATOR = new Creator<BankCardsResult>() {
        @Override
        public BankCardsResult createFromParcel(final Parcel source) {
            return new BankCardsResult(source);
        }

        @Override
        public BankCardsResult[] newArray(final int size) {
            return new BankCardsResult[size];
        }
    };
    /**
     * 可以使用的银行卡列表
     */
    private Group<CardInfo> cards;
    private String holderName = "";

    public BankCardsResult() {
        super();
    }

    public Group<CardInfo> getCards() {
        if (this.cards == null) {
            this.cards = new Group<CardInfo>();
        }
        return this.cards;

    }

    public String getUserName() {
        return this.holderName;
    }

    public void setCards(final Group<CardInfo> cards) {
        this.cards = cards;
    }

    public void setUserName(final String userName) {
        this.holderName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null list is written as count 0, so after unparcelling, cards is an empty Group rather
        // than null.
        if (this.cards != null) {
            final int num = this.cards.size();
            dest.writeInt(num);
            for (final CardInfo card : this.cards) {
                dest.writeParcelable(card, flags);
            }
        } else {
            dest.writeInt(0);
        }

        ParcelUtils.writeString(dest, holderName);
    }

    private BankCardsResult(final Parcel in) {
        final int num = in.readInt();
        this.cards = new Group<CardInfo>();
        CardInfo card;
        for (int i = 0; i < num; i++) {
            // Each card is read with CardInfo's class loader so its Parcelable type can be
            // resolved. The loop runs num times, which depends on the count written first.
            card = in.readParcelable(CardInfo.class.getClassLoader());
            this.cards.add(card);
        }
        holderName = ParcelUtils.readString(in);
    }
}

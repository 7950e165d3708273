/*
 * Result of a card check that adds card info, a bank list, a price, an order id, a pay order id
 * and an isSupported string to FlightManagerBaseData. The parcel layout is built by hand. An int
 * flag, 1 or 0, says whether a CardInfo follows, then come a bank count and that many Bank
 * parcelables, then orderId, price and payOrderId through ParcelUtils. The Parcel constructor
 * walks the same layout in the same order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.ParcelUtils;

public class VerifyCardInfoResult extends FlightManagerBaseData
{

    private CardInfo cardInfo; // 卡信息
    private String price;
    private String orderId;
    private String isSupported;
    private String payOrderId = "";

    public String getPayOrderId()
    {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId)
    {
        this.payOrderId = payOrderId;
    }

    private Group<Bank> banks;

    public VerifyCardInfoResult()
    {
        super();
    }

    public VerifyCardInfoResult(Parcel in)
    {
        // Reads the cardInfo presence flag; on 0 nothing follows, and cardInfo stays null.
        if (in.readInt() == 1)
        {
            cardInfo = in.readParcelable(CardInfo.class.getClassLoader());
        }

        // Count-prefixed list. With two banks, the writer emitted 2 and then two Bank parcelables,
        // and this loop reads exactly two back. A count of 0 still yields an empty Group, so banks
        // is never null after unparceling.
        int count = in.readInt();
        banks = new Group<>();
        for (int i = 0; i < count; i++)
        {
            Bank bank = in.readParcelable(Bank.class.getClassLoader());
            banks.add(bank);
        }
        // These three strings follow the bank list, in the same order writeToParcel used.
        orderId = ParcelUtils.readString(in);
        price = ParcelUtils.readString(in);
        payOrderId = ParcelUtils.readString(in);
    }

    public Group<Bank> getBanks()
    {
        return banks;
    }

    public CardInfo getCardInfo()
    {
        return cardInfo;
    }

    public String getIsSupported() {
        return isSupported;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public String getPrice()
    {
        return price;
    }

    public void setBanks(Group<Bank> banks)
    {
        this.banks = banks;
    }

    public void setCardInfo(CardInfo cardInfo)
    {
        this.cardInfo = cardInfo;
    }

    public void setIsSupported(String isSupported) {
        this.isSupported = isSupported;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public static final Parcelable.Creator<VerifyCardInfoResult> CREATOR = new Parcelable.Creator<VerifyCardInfoResult>()
    {

        public VerifyCardInfoResult createFromParcel(Parcel in)
        {
            return new VerifyCardInfoResult(in);
        }

        public VerifyCardInfoResult[] newArray(int size)
        {
            return new VerifyCardInfoResult[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The flag tells the reader whether a CardInfo parcelable follows.
        if (cardInfo != null)
        {
            parcel.writeInt(1);
            parcel.writeParcelable(cardInfo, flags);
        }
        else
        {
            parcel.writeInt(0);
        }

        // 写入银行
        if (banks != null)
        {
            // A null banks list is written as count 0, so it comes back as an empty Group rather
            // than null.
            parcel.writeInt(banks.size());
            for (Bank bank : banks)
            {
                parcel.writeParcelable(bank, flags);
            }
        }
        else
        {
            parcel.writeInt(0);
        }
        ParcelUtils.writeString(parcel, orderId);
        ParcelUtils.writeString(parcel, price);
        ParcelUtils.writeString(parcel, payOrderId);
    }
}

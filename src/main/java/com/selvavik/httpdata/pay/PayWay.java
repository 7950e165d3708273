/*
 * Pay-option entity that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Gson sets the annotated fields and uses two GsonUtils adapters to turn string flags
 * into booleans. The ButtonEntity overrides expose title as the name and payText as the subtitle.
 * Parceling extends AbstractPayWay's own state: writeToParcel writes the superclass first, and the
 * Parcel constructor reads it back through super(in) before the fields here, so both sides must
 * keep the same order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.GsonUtils;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

public class PayWay extends AbstractPayWay implements ButtonEntity
{
    public final static String PAY_TYPE_ALIPAY = "alipay";// 支付宝
    public final static String PAY_TYPE_WX_PAY = "weixinpay";// 微信支付
    public final static String PAY_TYPE_ALIPAY_QUICK = "alipayquick";// 支付宝快捷支付
    public final static String PAY_TYPE_FLYPAY = "flypay";// flypay
    public final static String PAY_TYPE_CMBANK = "cmb-app";//招行
    public final static String PAY_TYPE_VFUCHONG = "vfuchong";// 话费充
    public final static String PAY_TYPE_ACPAPP = "acp-app";//银联支付
    public final static String PAY_TYPE_QUICKPAY = "quickpay";// 快钱支付
    public final static String PAY_TYPE_CREDITCARD = "card";// 网银支付
    public final static String PAY_TYPE_FREE_PAY = "free";// 免费支付
    public final static String PAY_TYPE_HUAWEI_PAY = "huaweiPay"; // 华为支付
    public final static String PAY_TYPE_CARDNETPAY = "cardnetpay"; // 一网通支付
    public final static String PAY_TYPE_BAO_ALIPAY = "baofooZfb"; // 宝付支付宝支付
    public final static String PAY_TYPE_CORPPAY = "corppay"; // 对公转账
    public final static String PAY_TYPE_ICBC_ALIPAY = "icbcAli";
    public final static String PAY_TYPE_ICBC_WX = "icbcWx";
    public final static String PAY_TYPE_GROUP_PAY = "grouppay"; // 团队支付
    public final static String PAY_TYPE_SFY_PAY = "sfypay";
    public final static String PAY_TYPE_INSTALMENT = "instalment"; // 分期付
    public final static String PAY_TYPE_ABC_APP_PAY = "abcAppPay"; // 农行APP支付
    public final static String PAY_TYPE_PINGAN_WX_PAY = "pinganWx";// 平安微信支付
    public final static String PAY_TYPE_FRIEND_PAY = "friendpay";// 亲友代付
    public final static String PAY_TYPE_VIVO_PAY = "vivoPay";// VIVO支付
    public final static String PAY_TYPE_ALIPAY_WAP = "alipaywap";// 支付宝Wap支付
    public final static String PAY_TYPE_MI_PAY = "miPay"; // 小米支付
    public final static String PAY_TYPE_GROW_WALLET = "growwallet"; // 成长钱包
    public final static String PAY_TYPE_ICBC = "icbc-app"; // 工商银行网银支付
    public final static String PAY_TYPE_AUTH_PAY = "authpay"; // 银联预授权支付
    /**
     * Card kinds for quick pay. "0" equals the default of cardType, so a PayWay built without a
     * cdtype key holds QUICKPAY_TYPE_CREDITCARD's value.
     */
    public final static String QUICKPAY_TYPE_CREDITCARD = "0";//信用卡支付
    public final static String QUICKPAY_TYPE_BANKCARD = "1";//借记卡支付

    @SerializedName("type")
    private String type;

    @SerializedName("txt")
    private String payText;

    /**
     * Gson calls the public no-arg constructor, so initialized fields such as this "0" keep their
     * defaults when the JSON key is absent.
     */
    @SerializedName("cdtype")
    private String cardType = "0";

    @SerializedName("title")
    private String title = "";

    @SerializedName("publickey")
    private String publickey = "";

    /**
     * StringToBoolean converts the isactive string; the field stays true when the key is absent.
     */
    @JsonAdapter(GsonUtils.StringToBoolean.class)
    @SerializedName("isactive")
    private boolean isActive = true;

    @SerializedName("unsupporttip")
    private String mUnSupportPrompt = "";

    @SerializedName("shortTitle")
    private String shortTitle = "";

    @SerializedName("label")
    private String payLabel = "";

    @SerializedName("discountAmount")
    private String discountAmount = "";

    private PayLimitPrice mPayLimitPrice;

    /**
     * StringZeroToBoolean converts the isfold string; the field stays false when the key is
     * absent.
     */
    @JsonAdapter(GsonUtils.StringZeroToBoolean.class)
    @SerializedName("isfold")
    private boolean mIsfold = false;

    /**
     * Not annotated either, so Gson uses the field name; parceled as one nested Group.
     */
    private Group<PayGroup> _payGroup;

    public boolean Isfold()
    {
        return mIsfold;
    }

    public String getCardType()
    {
        return cardType;
    }

    public String getDiscountAmount()
    {
        return discountAmount;
    }


    /**
     * Returns title, the same value as getTitle, as the ButtonEntity name.
     */
    @Override
    public String getName()
    {
        return title;
    }

    public Group<PayGroup> getPayGroup()
    {
        return _payGroup;
    }

    public String getPayLabel()
    {
        return payLabel;
    }

    public PayLimitPrice getPayLimitPrice()
    {
        return mPayLimitPrice;
    }

    public String getPayText()
    {
        return payText;
    }

    public String getPublickey()
    {
        return publickey;
    }

    public String getShortTitle()
    {
        return shortTitle;
    }

    /**
     * The subtitle is the txt value from the JSON.
     */
    @Override
    public String getSubTitle()
    {
        return getPayText();
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public String getType()
    {
        return type;
    }

    public String getUnSupportPrompt()
    {
        return mUnSupportPrompt;
    }

    @Override
    public boolean isActive()
    {
        return isActive;
    }

    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    public void setDiscountAmount(String discountAmount)
    {
        this.discountAmount = discountAmount;
    }

    public void setIsActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    public void setIsfold(boolean mIsfold)
    {
        this.mIsfold = mIsfold;
    }

    public void setPayGroup(Group<PayGroup> _payGroup)
    {
        this._payGroup = _payGroup;
    }

    public void setPayLabel(String payLabel)
    {
        this.payLabel = payLabel;
    }

    public void setPayLimitPrice(PayLimitPrice mPayLimitPrice)
    {
        this.mPayLimitPrice = mPayLimitPrice;
    }

    public void setPayText(String payText)
    {
        this.payText = payText;
    }

    public void setPublickey(String publickey)
    {
        this.publickey = publickey;
    }

    public void setShortTitle(String shortTitle)
    {
        this.shortTitle = shortTitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUnSupportPrompt(String prompt)
    {
        mUnSupportPrompt = prompt;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String getTxt()
    {
        return null;
    }

    /**
     * This sequence is the wire format, and the Parcel constructor reads the same fields in the
     * same order. A new field must be appended at the same position in both places, or every later
     * field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.payText);
        dest.writeString(this.cardType);
        dest.writeString(this.title);
        dest.writeString(this.publickey);
        dest.writeParcelable(this._payGroup, flags);
        // Booleans travel as a single byte, 1 or 0, and are read back as != 0.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.mUnSupportPrompt);
        dest.writeByte(this.mIsfold ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mPayLimitPrice, flags);
        dest.writeString(this.shortTitle);
        dest.writeString(this.payLabel);
        dest.writeString(this.discountAmount);
    }

    public PayWay()
    {
    }

    /**
     * Field initializers run before this body, but every field is then overwritten. A string
     * written as null therefore comes back null, not as its empty default.
     */
    protected PayWay(Parcel in)
    {
        super(in);
        this.type = in.readString();
        this.payText = in.readString();
        this.cardType = in.readString();
        this.title = in.readString();
        this.publickey = in.readString();
        // Group's class loader resolves the nested parcelable; a null group is read back as null.
        this._payGroup = in.readParcelable(Group.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.mUnSupportPrompt = in.readString();
        this.mIsfold = in.readByte() != 0;
        this.mPayLimitPrice = in.readParcelable(PayLimitPrice.class.getClassLoader());
        this.shortTitle = in.readString();
        this.payLabel = in.readString();
        this.discountAmount = in.readString();
    }

    /**
     * Android uses this to rebuild PayWay objects from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<PayWay> CREATOR = new Parcelable.Creator<PayWay>()
    {
        public PayWay createFromParcel(Parcel source)
        {
            return new PayWay(source);
        }

        public PayWay[] newArray(int size)
        {
            return new PayWay[size];
        }
    };
}

/*
 * Holds the payment options for one order as Gson reads them from the JSON keys named in the
 * @SerializedName annotations: pay ways, points, balance, gift card, extra entries, coupons,
 * cards, banks, and the order, approval and remark blocks. It implements Parcelable, so an
 * instance can be passed between Android components. writeToParcel and the Parcel constructor must
 * keep the same field order. Two kinds of lookup work on the stored data: getCreditCards and
 * getDepositCards split cardInfos by card type code, and getPayWay finds a pay way inside payable
 * by its type code.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

public class PayPattern implements Parcelable, ButtonEntity {

    /**
     * Compared with CardInfo.getCardType() through String.equals in getCreditCards, so only the
     * exact string "0" counts as credit.
     */
    public final static String CARD_TYPE_CREDIT = "0";

    /**
     * Used the same way by getDepositCards, so only the exact string "1" counts as deposit.
     */
    public final static String CARD_TYPE_DEPOSIT = "1";

    /**
     * Gives callers and Gson an empty instance. Fields with a "" initializer keep "" when their
     * key is missing from the JSON.
     */
    public PayPattern() {
    }

    @SerializedName("payable")
    private Payable payable;
    @SerializedName("points")
    private PayPoint payPoint;
    @SerializedName("sumtotal")
    private String sumtotal = "";
    @SerializedName("showsumtotal")
    private String mShowTotalPrice = "";
    @SerializedName("giftcard")
    private PayExtendInfo mGifCard = null;

    public PayExtendInfo getGifCard(){
        return mGifCard;
    }

    public void setGifCard(PayExtendInfo card){
        mGifCard = card;
    }

    @SerializedName("avail")
    private BalancePayInfo mBalancePayInfo;
    @SerializedName("extends")
    private Group<PayExtendInfo> mPayExtendInfos;
    @SerializedName("exchange")
    private ExChangeInfo mExChangeInfo;
    @SerializedName("occupy")
    OrderPayWait mOrderPayWait;
    @SerializedName("paytips")
    private String mPayTip = "";
    @SerializedName("productid")
    private String mProductId = "";
    @SerializedName("commend")
    PayWayCommend payCommend;
    private Group<Bank> banks;
    private Group<CardInfo> cardInfos;
    @SerializedName("coupons")
    private CouponsInfo coupons;
    @SerializedName("payparam")
    private String payparam;
    /**
     * Both flags start false, and each travels through the parcel as a single byte.
     */
    private boolean hasChoose = false;
    private boolean hasCorpPay = false;

    @SerializedName("corpPayAmount")
    private String corpPayAmount;

    @SerializedName("corpPayDesc")
    private String corpPayDesc;

    public String getCorpPayAmount() {
        return corpPayAmount;
    }

    public void setCorpPayAmount(String corpPayAmount) {
        this.corpPayAmount = corpPayAmount;
    }

    public String getCorpPayDesc() {
        return corpPayDesc;
    }

    public void setCorpPayDesc(String corpPayDesc) {
        this.corpPayDesc = corpPayDesc;
    }

    public boolean isHasCorpPay() {
        return hasCorpPay;
    }

    public void setHasCorpPay(boolean hasCorpPay) {
        this.hasCorpPay = hasCorpPay;
    }

    public PayWayCommend getPayCommend() {
        return payCommend;
    }

    public void setPayCommend(PayWayCommend payCommend) {
        this.payCommend = payCommend;
    }

    /**
     * Builds a new Group on every call, holding each entry of cardInfos whose type equals
     * CARD_TYPE_CREDIT, in their original order. A null cardInfos gives an empty group, never
     * null. For example, types "0", "1", "0" return the first and third cards.
     */
    public Group<CardInfo> getCreditCards(){
        Group group = new Group<>();
        if (cardInfos!=null) {
            for (CardInfo cardInfo : cardInfos) {
                if(cardInfo.getCardType().equals(CARD_TYPE_CREDIT)){
                    group.add(cardInfo);
                }
            }
        }
        return group;
    }

    /**
     * Same filter as getCreditCards but for CARD_TYPE_DEPOSIT. Types "0", "1", "0" return only the
     * second card. A null cardInfos gives an empty group.
     */
    public Group<CardInfo> getDepositCards(){
        Group group = new Group<>();
        if (cardInfos!=null) {
            for (CardInfo cardInfo : cardInfos) {
                if(cardInfo.getCardType().equals(CARD_TYPE_DEPOSIT)){
                    group.add(cardInfo);
                }
            }
        }
        return group;
    }

    public OrderPayWait getOrderPayWait() {
        return mOrderPayWait;
    }

    public void setOrderPayWait(OrderPayWait orderPayWait) {
        mOrderPayWait = orderPayWait;
    }

    public ExChangeInfo getExChangeInfo() {
        return mExChangeInfo;
    }

    public void setExChangeInfo(ExChangeInfo exChangeInfo) {
        this.mExChangeInfo = exChangeInfo;
    }

    public String getPayTip() {
        return mPayTip;
    }

    public void setPayTip(String payTip) {
        mPayTip = payTip;
    }

    public BalancePayInfo getBalancePayInfo() {
        return mBalancePayInfo;
    }

    public void setBalancePayInfo(BalancePayInfo balancePayInfo) {
        this.mBalancePayInfo = balancePayInfo;
    }

    public String getShowTotalPrice() {
        return mShowTotalPrice;
    }

    public void setShowTotalPrice(String showTotalPrice) {
        mShowTotalPrice = showTotalPrice;
    }

    /**
     * Returns the stored group itself, so changes made by the caller show up in this object.
     */
    public Group<PayExtendInfo> getPayExtendInfo() {
        return mPayExtendInfos;
    }

    public void setPayExtendInfo(Group<PayExtendInfo> payExtendInfo) {
        mPayExtendInfos = payExtendInfo;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public CouponsInfo getCoupons() {
        return coupons;
    }

    public void setCoupons(CouponsInfo coupons) {
        this.coupons = coupons;
    }

    public String getPayparam() {
        return payparam;
    }

    public void setPayparam(String payparam) {
        this.payparam = payparam;
    }


    public Payable getPayable() {
        return payable;
    }

    public void setPayable(Payable payable) {
        this.payable = payable;
    }

    public PayPoint getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(PayPoint PayPoint) {
        this.payPoint = PayPoint;
    }

    public String getSumtotal() {
        return sumtotal;
    }

    public void setSumtotal(String sumtotal) {
        this.sumtotal = sumtotal;
    }

    public Group<Bank> getBanks() {
        return banks;
    }

    public void setBanks(Group<Bank> banks) {
        this.banks = banks;
    }

    public Group<CardInfo> getCardInfos() {
        return cardInfos;
    }

    public void setCardInfos(Group<CardInfo> cardInfos) {
        this.cardInfos = cardInfos;
    }

    public boolean isHasChoose() {
        return hasChoose;
    }

    public void setHasChoose(boolean hasChoose) {
        this.hasChoose = hasChoose;
    }

    @SerializedName("order_info")
    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @SerializedName("approval_info")
    private ApprovalInfo approvalInfo;

    public ApprovalInfo getApprovalInfo() {
        return approvalInfo;
    }

    public void setApprovalInfo(ApprovalInfo approvalInfo) {
        this.approvalInfo = approvalInfo;
    }

    @SerializedName("remarks")
    private PayRemark payRemark;

    public PayRemark getPayRemark() {
        return payRemark;
    }

    public void setPayRemark(PayRemark payRemark) {
        this.payRemark = payRemark;
    }

    /**
     * Android uses this to rebuild instances through the protected Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<PayPattern> CREATOR = new Creator<PayPattern>() {
        @Override
        public PayPattern createFromParcel(Parcel source) {
            return new PayPattern(source);
        }

        @Override
        public PayPattern[] newArray(int size) {
            return new PayPattern[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed sequence that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here must be mirrored there, or every later read
     * picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.payable, 0);
        dest.writeParcelable(this.payPoint, 0);
        dest.writeParcelable(this.banks, 0);
        dest.writeParcelable(this.cardInfos, 0);
        dest.writeParcelable(this.coupons, 0);
        dest.writeString(this.payparam);
        dest.writeString(this.sumtotal);
        // The two booleans are stored as one byte each: 1 for true and 0 for false.
        dest.writeByte(this.hasChoose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCorpPay ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mBalancePayInfo, 0);
        dest.writeString(this.mShowTotalPrice);
        dest.writeParcelable(this.mPayExtendInfos, 0);
        dest.writeString(this.mPayTip);
        dest.writeParcelable(this.mExChangeInfo, 0);
        dest.writeParcelable(this.mOrderPayWait, 0);
        dest.writeString(this.mProductId);
        dest.writeParcelable(this.payCommend, 0);
        dest.writeParcelable(this.mGifCard, 0);
        dest.writeParcelable(this.orderInfo, 0);
        dest.writeParcelable(this.approvalInfo, 0);
        dest.writeString(this.corpPayAmount);
        dest.writeString(this.corpPayDesc);
        dest.writeParcelable(this.payRemark, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Each nested object is read with the class
     * loader of its expected class. The three Group fields use Group's loader.
     */
    protected PayPattern(Parcel in) {
        this.payable = in.readParcelable(Payable.class.getClassLoader());
        this.payPoint = in.readParcelable(PayPoint.class.getClassLoader());
        this.banks = in.readParcelable(Group.class.getClassLoader());
        this.cardInfos = in.readParcelable(Group.class.getClassLoader());
        this.coupons = in.readParcelable(CouponsInfo.class.getClassLoader());
        this.payparam = in.readString();
        this.sumtotal = in.readString();
        // Any non-zero byte reads back as true.
        this.hasChoose = in.readByte() != 0;
        this.hasCorpPay = in.readByte() != 0;
        this.mBalancePayInfo = in.readParcelable(BalancePayInfo.class.getClassLoader());
        this.mShowTotalPrice = in.readString();
        this.mPayExtendInfos = in.readParcelable(Group.class.getClassLoader());
        this.mPayTip = in.readString();
        this.mExChangeInfo = in.readParcelable(ExChangeInfo.class.getClassLoader());
        this.mOrderPayWait = in.readParcelable(OrderPayWait.class.getClassLoader());
        this.mProductId = in.readString();
        this.payCommend = in.readParcelable(PayWayCommend.class.getClassLoader());
        this.mGifCard = in.readParcelable(PayExtendInfo.class.getClassLoader());
        this.orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
        this.approvalInfo = in.readParcelable(ApprovalInfo.class.getClassLoader());
        this.corpPayAmount = in.readString();
        this.corpPayDesc = in.readString();
        this.payRemark = in.readParcelable(PayRemark.class.getClassLoader());
    }

    /**
     * Walks payable's pay ways in order and returns the first one whose getType() equals code. It
     * returns null when payable is null, when there are no pay ways, or when nothing matches. With
     * ways typed "a", "x", "x" and code "x", the second entry is returned. A null code never
     * matches, because equals(null) is false.
     */
    public PayWay getPayWay(String code){
        if(payable!=null&&payable.getPayways()!=null&&payable.getPayways().size()>0){
          for(PayWay pay: payable.getPayways()){
              if (pay.getType().equals(code)){
                  return pay;
              }
          }
        }
        return null;
    }

}

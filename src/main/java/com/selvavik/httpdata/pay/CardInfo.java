/*
 * Models one saved or new bank card as a payment choice: identity, holder, expiry and verification
 * data, plus display flags, on top of the parent pay-way's state. getName and getTxt build the
 * labels shown for the card, and both treat an empty id or the sentinel "-1" as the new-card
 * entry. The object is passed between components as a Parcelable. The parent's fields are written
 * and read first, then this class's fields, in one fixed order.
 */
package com.selvavik.httpdata.pay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.module.entity.ButtonEntity;
import com.selvavik.httpdata.IDCard;

public class CardInfo extends AbstractPayWay implements ButtonEntity {



  /**
   * Card type codes stored in type; getName compares against the same literals "0" and "1".
   */
  public static final String CARD_TYPE_CREDITCARD = "0";
  public static final String CARD_TYPE_DEPOSITCARD = "1";
  /**
   * Status values; the status field starts as CARD_STATUS_EMPTY.
   */
  public static final String CARD_STATUS_NEW = "new";
  public static final String CARD_STATUS_OLD = "old";
  public static final String CARD_STATUS_EMPTY = "empty";
  /**
   * Codes for comparison with verificationState, which this class only stores as a plain string.
   */
  public static final String CARD_VERIFY_STATUS_NORMAL = "1";
  public static final String CARD_VERIFY_STATUS_WAITING = "2";
  /**
   * Sentinel id for the placeholder entry. A fresh instance has id "-1" and status "empty", so
   * getName returns the new-card label and getTxt returns null until setId gives a real id.
   */
  public static final String CARD_ID_EMPTY = "-1";
  /**
   * The card's type code, reached through getCardType and setCardType; getType does not read it.
   */
  private String type = "";
  private String id = "-1";
  private String status = "empty";
  /**
   * A String rather than a boolean, and its getter is isNew().
   */
  private String isNew = "";
  private String cardNumber;
  private String cardPrompt = "";
  private String shortNumber;
  private String numberTail;
  private String holderName;
  private String holderPhone;
  private IDCard idcard;
  private String identify;
  private Bank bank;
  private String expireMonth;
  private String expireYear;
  private String cvv2Code;
  private String sequence;
  private String verificationState;
  private String verificationStateDesc;
  private String additionalPay = "";
  private boolean isRatefee = false;
  private String dialogDesc = "";
  private String iconUrl = "";
  private boolean isNeedCheck = true;
  private boolean fillCardinfo = true;
  private String prepaySource = "";
  private boolean isActive = true;

  public CardInfo() {
  }

  public String getAdditionalPay() {
    return this.additionalPay;
  }

  public Bank getBank() {
    return this.bank;
  }

  public String getCardNumber() {
    return this.cardNumber;
  }

  public String getCardPrompt() {
    return this.cardPrompt;
  }

  public String getCardType() {
    return this.type;
  }

  public String getCvv2Code() {
    return this.cvv2Code;
  }

  public String getDialogDesc() {
    return this.dialogDesc;
  }

  public String getExpireMonth() {
    return this.expireMonth;
  }

  public String getExpireYear() {
    return this.expireYear;
  }

  public String getHolderName() {
    return this.holderName;
  }

  public String getHolderPhone() {
    return this.holderPhone;
  }

  public String getIconUrl() {
    return this.iconUrl;
  }

  public String getId() {
    return this.id;
  }

  public IDCard getIdcard() {
    return this.idcard;
  }

  public String getIdentify() {
    return this.identify;
  }

  public String getSequence() {
    return this.sequence;
  }

  public String getShortNumber() {
    return this.shortNumber;
  }

  public String getStatus() {
    return this.status;
  }

  public String getVerificationState() {
    return this.verificationState;
  }

  public String getVerificationStateDesc() {
    return this.verificationStateDesc;
  }

  public boolean isFillCardinfo() {
    return this.fillCardinfo;
  }

  public boolean isNeedCheck() {
    return this.isNeedCheck;
  }

  public String isNew() {
    return this.isNew;
  }

  public boolean isRatefee() {
    return this.isRatefee;
  }

  public void setAdditionalPay(String additionalPay) {
    this.additionalPay = additionalPay;
  }

  public void setBank(Bank bank) {
    this.bank = bank;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setCardPrompt(String cardPrompt) {
    this.cardPrompt = cardPrompt;
  }

  public void setCardType(String type) {
    this.type = type;
  }

  public void setCvv2Code(String cvv2Code) {
    this.cvv2Code = cvv2Code;
  }

  public void setDialogDesc(String dialogDesc) {
    this.dialogDesc = dialogDesc;
  }

  public void setExpireMonth(String expireMonth) {
    this.expireMonth = expireMonth;
  }

  public void setExpireYear(String expireYear) {
    this.expireYear = expireYear;
  }

  public void setFillCardinfo(boolean fillCardinfo) {
    this.fillCardinfo = fillCardinfo;
  }

  public void setHolderName(String holderName) {
    this.holderName = holderName;
  }

  public void setHolderPhone(String holderPhone) {
    this.holderPhone = holderPhone;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIdcard(IDCard idcard) {
    this.idcard = idcard;
  }

  public void setIdentify(String identify) {
    this.identify = identify;
  }

  public void setIsNew(String isNew) {
    this.isNew = isNew;
  }

  public void setIsRatefee(boolean isRatefee) {
    this.isRatefee = isRatefee;
  }

  public void setNeedCheck(boolean isNeedCheck) {
    this.isNeedCheck = isNeedCheck;
  }

  public void setSequence(String sequence) {
    this.sequence = sequence;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setVerificationState(String verificationState) {
    this.verificationState = verificationState;
  }

  public void setVerificationStateDesc(String verificationStateDesc) {
    this.verificationStateDesc = verificationStateDesc;
  }

  /**
   * Always returns false; no field affects it.
   */
  public boolean Isfold() {
    return false;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * Always returns "flypay", whatever the card's type code; read that code through getCardType.
   */
  public String getType() {
    return "flypay";
  }

  /**
   * Builds the main label. An empty or "-1" id gives "使用新的银行卡" (use a new bank card). Otherwise
   * the label is the bank name plus a suffix: "0" adds "信用卡" (credit card), "1" adds "储蓄卡" (debit
   * card), an empty type adds "银行卡" (bank card), and any other code adds nothing. With a bank
   * named "B", type "1" gives "B储蓄卡" and type "9" gives just "B".
   */
  public String getName() {
    if (TextUtils.isEmpty(this.getId()) || this.getId().equals(CARD_ID_EMPTY))
      return "使用新的银行卡";
    StringBuilder builder = new StringBuilder();
    // With no Bank set, getBank().getName() throws a NullPointerException, which the catch turns
    // into a null label, so callers must handle null.
    try {
      builder.append(this.getBank().getName());
      String cardType = this.getCardType();
      if (!TextUtils.isEmpty(cardType)) {
        if (cardType.equals("0")) {
          builder.append("信用卡");
        } else if (cardType.equals("1")) {
          builder.append("储蓄卡");
        }
      } else {
        builder.append("银行卡");
      }
      return builder.toString();
    } catch (Exception e) {
      return null;
    }
  }

  public String getNumberTail() {
    return this.numberTail;
  }

  public String getPrepaySource() {
    return this.prepaySource;
  }

  /**
   * Always returns null; none of this class's fields feed a subtitle.
   */
  public String getSubTitle() {
    return null;
  }

  /**
   * Secondary label: null for the placeholder id, otherwise "尾号" (tail number) followed by
   * numberTail. For example, tail "6789" gives "尾号6789". With an empty or null tail the result is
   * "" rather than null.
   */
  public String getTxt() {
    if (TextUtils.isEmpty(this.getId()) || this.getId().equals(CARD_ID_EMPTY))
      return null;
    StringBuilder builder = new StringBuilder();
    try {
      String numberTail = this.getNumberTail();
      if (!TextUtils.isEmpty(numberTail)) {
        builder.append("尾号");
        builder.append(numberTail);
      }

      return builder.toString();
    } catch (Exception e) {
      return null;
    }
  }

  public boolean isActive() {
    return this.isActive;
  }

  public void setIsActive(boolean isActive) {
    this.isActive = isActive;
  }

  public void setNumberTail(String numberTail) {
    this.numberTail = numberTail;
  }

  public void setPrepaySource(String prepaySource) {
    this.prepaySource = prepaySource;
  }

  public void setShortNumber(String shortNumber) {
    this.shortNumber = shortNumber;
  }

  /**
   * The order here is the parcel contract: the parent's data goes first through super, then each
   * field below. CardInfo(Parcel) must read the same types in the same order, so a new field has
   * to go at the same position in both methods.
   */
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.cardNumber);
    dest.writeString(this.type);
    dest.writeString(this.id);
    dest.writeString(this.shortNumber);
    dest.writeString(this.numberTail);
    dest.writeString(this.holderName);
    dest.writeString(this.holderPhone);
    // The nested IDCard and Bank are written by their own writers; the constructor restores each
    // through its class's class loader.
    dest.writeParcelable(this.idcard, flags);
    dest.writeString(this.identify);
    dest.writeParcelable(this.bank, flags);
    dest.writeString(this.expireMonth);
    dest.writeString(this.expireYear);
    dest.writeString(this.status);
    dest.writeString(this.isNew);
    dest.writeString(this.cvv2Code);
    dest.writeString(this.sequence);
    dest.writeString(this.verificationState);
    dest.writeString(this.verificationStateDesc);
    dest.writeString(this.cardPrompt);
    dest.writeString(this.additionalPay);
    // Each boolean is written as one byte, 1 for true and 0 for false, and is read back as true
    // when nonzero.
    dest.writeByte(this.isRatefee ? (byte) 1 : (byte) 0);
    dest.writeString(this.dialogDesc);
    dest.writeString(this.iconUrl);
    dest.writeByte(this.isNeedCheck ? (byte) 1 : (byte) 0);
    dest.writeByte(this.fillCardinfo ? (byte) 1 : (byte) 0);
    dest.writeString(this.prepaySource);
    dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
  }

  /**
   * super(in) reads the parent's part of the parcel before this class reads its own. The field
   * initializers run after super returns, and the reads below then replace them.
   */
  protected CardInfo(Parcel in) {
    super(in);
    this.isRatefee = false;
    this.dialogDesc = "";
    this.iconUrl = "";
    this.isNeedCheck = true;
    this.fillCardinfo = true;
    this.prepaySource = "";
    this.isActive = true;
    this.cardNumber = in.readString();
    this.type = in.readString();
    this.id = in.readString();
    this.shortNumber = in.readString();
    this.numberTail = in.readString();
    this.holderName = in.readString();
    this.holderPhone = in.readString();
    this.idcard = (IDCard) in.readParcelable(IDCard.class.getClassLoader());
    this.identify = in.readString();
    this.bank = (Bank) in.readParcelable(Bank.class.getClassLoader());
    this.expireMonth = in.readString();
    this.expireYear = in.readString();
    this.status = in.readString();
    this.isNew = in.readString();
    this.cvv2Code = in.readString();
    this.sequence = in.readString();
    this.verificationState = in.readString();
    this.verificationStateDesc = in.readString();
    this.cardPrompt = in.readString();
    this.additionalPay = in.readString();
    this.isRatefee = in.readByte() != 0;
    this.dialogDesc = in.readString();
    this.iconUrl = in.readString();
    this.isNeedCheck = in.readByte() != 0;
    this.fillCardinfo = in.readByte() != 0;
    this.prepaySource = in.readString();
    this.isActive = in.readByte() != 0;
  }

  /**
   * The Creator Parcel uses to rebuild a CardInfo from the bytes written above and to allocate
   * typed arrays.
   */
  public static final Parcelable.Creator<CardInfo> CREATOR = new Parcelable.Creator<CardInfo>() {
    public CardInfo createFromParcel(Parcel source) {
      return new CardInfo(source);
    }

    public CardInfo[] newArray(int size) {
      return new CardInfo[size];
    }
  };
}

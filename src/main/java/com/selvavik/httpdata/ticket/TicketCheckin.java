/*
 * Holds one passenger's check-in entry and carries it across a Parcel. The entry covers name,
 * certificate, ticket, seat, status, button text and color, an action string, an airline code, a
 * free-form parameter map, a tip list and a check-in URL. isInternational returns true only when
 * the map's "intl" value is "1". writeToParcel and the Parcel constructor must list the fields in
 * exactly the same order. That order differs from the declaration order, so a new field must be
 * added at the same position in both.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;

//选中的待值机行程
public class TicketCheckin implements Parcelable {
    private String passengerName;		//乘机人
    private String certTypeName;	//证件类型中文名
    private String certNo;	        //证件号
    private String ticketNo;		//机票号
    private String seatId;			//座位编号
    private String status;      //状态
    private String tip;//提示文字
    private String seatDesc;			//座位说明
    private String airlineCode;
    private String btnColor;  //按钮颜色
    private String btnText; //按钮文字
    /**
     * Null until setCheckinParams is called, and isInternational treats a null map as false. The
     * map is parcelled by Java serialization, so every value put in it must itself be Serializable
     * for writeToParcel to succeed.
     */
    private HashMap<String, Object> checkinParams = null;
    private String actionString;
    /**
     * Starts empty, but setTips can store null, and the Parcel round trip keeps that null.
     */
    private ArrayList<String> tips = new ArrayList<>(); //备注文字，无序列表
    private String checkinUrl = ""; //值机网页Url

    public TicketCheckin() {

    }

    public String getActionString() {
        return actionString;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertTypeName() {
        return certTypeName;
    }

    public HashMap<String, Object> getCheckinParams() {
        return checkinParams;
    }

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getSeatDesc() {
        return seatDesc;
    }

    public String getSeatId() {
        return seatId;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTip() {
        return tip;
    }

    public ArrayList<String> getTips() {
        return tips;
    }

    /**
     * Returns true only when the map exists and its "intl" value, read through
     * MapUtil.getStringValue, is non-empty and exactly "1". A null map, an empty value or "0" all
     * give false. A value such as " 1" or "01" also gives false, because equals does no trimming.
     */
    public boolean isInternational(){
        if(checkinParams!=null){
            String intl= MapUtil.getStringValue(checkinParams,"intl");
            if(!TextUtils.isEmpty(intl)){
                return intl.equals("1");
            }
        }

        return false;
    }

    public void setActionString(String actionString) {
        this.actionString = actionString;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertTypeName(String certTypeName) {
        this.certTypeName = certTypeName;
    }

    public void setCheckinParams(HashMap<String, Object> checkinParams) {
        this.checkinParams = checkinParams;
    }

    public void setCheckinUrl(String checkinUrl) {
        this.checkinUrl = checkinUrl;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setSeatDesc(String seatDesc) {
        this.seatDesc = seatDesc;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTips(ArrayList<String> tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.passengerName);
        dest.writeString(this.certTypeName);
        dest.writeString(this.certNo);
        dest.writeString(this.ticketNo);
        dest.writeString(this.seatId);
        dest.writeString(this.status);
        dest.writeString(this.tip);
        // Written between tip and btnText; the constructor reads it at the same place with
        // readSerializable.
        dest.writeSerializable(this.checkinParams);
        dest.writeString(this.btnText);
        dest.writeString(this.btnColor);
        dest.writeString(this.actionString);
        dest.writeString(this.airlineCode);
        dest.writeString(this.seatDesc);
        dest.writeStringList(this.tips);
        dest.writeString(this.checkinUrl);
    }

    protected TicketCheckin(Parcel in) {
        this.passengerName = in.readString();
        this.certTypeName = in.readString();
        this.certNo = in.readString();
        this.ticketNo = in.readString();
        this.seatId = in.readString();
        this.status = in.readString();
        this.tip = in.readString();
        // readSerializable returns Object, so this cast is unchecked; it holds when writeToParcel
        // did the writing, since that method writes a HashMap or null.
        this.checkinParams = (HashMap<String, Object>) in.readSerializable();
        this.btnText = in.readString();
        this.btnColor = in.readString();
        this.actionString = in.readString();
        this.airlineCode = in.readString();
        this.seatDesc = in.readString();
        // createStringArrayList pairs with writeStringList and builds a new list, so the list here
        // is a separate object from the one that was written.
        this.tips = in.createStringArrayList();
        this.checkinUrl = in.readString();
    }

    public static final Creator<TicketCheckin> CREATOR = new Creator<TicketCheckin>() {
        @Override
        public TicketCheckin createFromParcel(Parcel source) {
            return new TicketCheckin(source);
        }

        @Override
        public TicketCheckin[] newArray(int size) {
            return new TicketCheckin[size];
        }
    };
}

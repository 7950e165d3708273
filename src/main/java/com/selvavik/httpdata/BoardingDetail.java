/*
 * Holds the detail of one order: total distance and total time text, a tip string, one Boarding
 * segment and an optional ShareData. writeToParcel writes BaseData first, then its own fields.
 * Boarding and ShareData are nested through writeParcelable, so either can be null on both ends.
 * The Parcel constructor must read in the same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

/**
 * 航班详情数据: 
 * 包括航班总里程、航班飞行时长、航班提示文本、航段信息
 */
public class BoardingDetail extends BaseData
{
	//航班累计总里程
	private String totalkilo="";
	//航班累计总飞行时总时间
	private String totaltime="";
	//航班提示信息
	private String tip_txt="";
	//订单对应的航段信息
	private Boarding boarding = new Boarding();
	/**
	 * Starts as null, unlike boarding, so callers need to check the result of getShareData before
	 * use.
	 */
	private ShareData shareData = null;

	public BoardingDetail() {
		super();
	}

	public Boarding getBoarding() {
		return boarding;
	}

	public ShareData getShareData() {
		return shareData;
	}

	public String getTip_txt() {
		return tip_txt;
	}

	public String getTotalkilo() {
		return totalkilo;
	}

	public String getTotaltime() {
		return totaltime;
	}

	public void setBoarding(Boarding boarding) {
		this.boarding = boarding;
	}

	public void setShareData(ShareData shareData) {
		this.shareData = shareData;
	}

	public void setTip_txt(String tip_txt) {
		this.tip_txt = tip_txt;
	}

	public void setTotalkilo(String totalkilo) {
		this.totalkilo = totalkilo;
	}

	public void setTotaltime(String totaltime) {
		this.totaltime = totaltime;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.totalkilo);
		dest.writeString(this.totaltime);
		dest.writeString(this.tip_txt);
		// writeParcelable records the class name with each nested object, which lets
		// readParcelable below restore either a null or the proper object.
		dest.writeParcelable(this.boarding, 0);
		dest.writeParcelable(this.shareData, 0);
	}

	protected BoardingDetail(Parcel in)
	{
		super(in);
		this.totalkilo = in.readString();
		this.totaltime = in.readString();
		this.tip_txt = in.readString();
		this.boarding = in.readParcelable(Boarding.class.getClassLoader());
		this.shareData = in.readParcelable(ShareData.class.getClassLoader());
	}

	public static final Creator<BoardingDetail> CREATOR = new Creator<BoardingDetail>()
	{
		public BoardingDetail createFromParcel(Parcel source)
		{
			return new BoardingDetail(source);
		}

		public BoardingDetail[] newArray(int size)
		{
			return new BoardingDetail[size];
		}
	};
}

/*
 * Holds the flight segments of one order with total distance and time strings, and reports whether
 * the order has no segments or several. After BaseData, the list is parceled as a typed list of
 * Boarding and rebuilt as a LinkedList.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

import java.util.LinkedList;
import java.util.List;

//机票订单详情数据
public class BoardingResult extends BaseData
{
	private String totalkilo = "";
	private String totaltime = "";
	private List<Boarding> listBoarding = new LinkedList<Boarding>();

	public BoardingResult()
	{
		super();
	}

	public List<Boarding> getListBoarding()
	{
		return listBoarding;
	}

	public String getTotalkilo()
	{
		return totalkilo;
	}

	public String getTotaltime()
	{
		return totaltime;
	}

	/**
	 * Treats null and size 0 alike. A null or empty list gives true, and a list with one segment
	 * gives false.
	 */
	public boolean isListBoardingEmpty()
	{
		return null == listBoarding || 0 == listBoarding.size();
	}

	/**
	 * 判断当前订单是否是一个多航段的订单
	 */
	public boolean isMultiFlightSegment()
	{
		// Needs at least two segments. A null list or one segment gives false, and two give true.
		// For a null list this returns false while isListBoardingEmpty returns true.
		return null != listBoarding && listBoarding.size() > 1;
	}

	public void setListBoarding(List<Boarding> listBoarding)
	{
		this.listBoarding = listBoarding;
	}

	public void setTotalkilo(String totalkilo)
	{
		this.totalkilo = totalkilo;
	}

	public void setTotaltime(String totaltime)
	{
		this.totaltime = totaltime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.totalkilo);
		dest.writeString(this.totaltime);
		dest.writeTypedList(this.listBoarding);
	}

	protected BoardingResult(Parcel in)
	{
		super(in);
		this.totalkilo = in.readString();
		this.totaltime = in.readString();
		// A fresh LinkedList is filled by readTypedList, so a list of another type set through
		// setListBoarding becomes a LinkedList after a Parcel round trip.
		this.listBoarding = new LinkedList<Boarding>();
		in.readTypedList(this.listBoarding, Boarding.CREATOR);
	}

	public static final Creator<BoardingResult> CREATOR = new Creator<BoardingResult>()
	{
		public BoardingResult createFromParcel(Parcel source)
		{
			return new BoardingResult(source);
		}

		public BoardingResult[] newArray(int size)
		{
			return new BoardingResult[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}
}

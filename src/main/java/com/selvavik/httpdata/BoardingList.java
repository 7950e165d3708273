/*
 * Holds a page of flight segments with its summary strings: an id for the next query, distance and
 * time totals, a tip, a status string, an image address, and scan and fetch time texts. Segments
 * are kept in a LinkedList of Boarding, and each segment carries its own BoardingDETRInfo.
 * writeToParcel emits BaseData first and then each field in a fixed order. The Parcel constructor
 * reads them back in that same order and rebuilds the list through Boarding.CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;

import com.hb.module.core.entity.BaseData;

import java.util.LinkedList;
import java.util.List;

/**
 * 多条航段对应的数据
 *
 */
public class BoardingList extends BaseData
{
	//执行查询后的下一次查询数
	private String sinceid = "";
	//航班累计总里程
	private String totalkilo = "";
	//航班累计总飞行时总时间
	private String totaltime = "";
	//最新的登机提示信息
	private String tip_txt = "";
	//返回状态
	private String waitdeal = "";
	// 图片地址
	private String imgUrl = "";
	//订单对应的航段信息list
	private List<Boarding> listBoarding = new LinkedList<Boarding>();
	/**
	 * Null until it is set, and parceled as a nullable nested Parcelable.
	 */
	private ShareData shareData = null;

	/**
	 * The scan and fetch times are plain strings, parceled last, after shareData.
	 */
	private String scantime = "";
	private String gettime = "";

	public BoardingList()
	{
		super();
	}

	public String getGettime()
	{
		return gettime;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	/**
	 * Returns the live list, so a caller's edits change what is parceled next.
	 */
	public List<Boarding> getListBoarding()
	{
		return listBoarding;
	}

	public String getScantime()
	{
		return scantime;
	}

	public ShareData getShareData()
	{
		return shareData;
	}

	public String getSinceid()
	{
		return sinceid;
	}

	public String getTip_txt()
	{
		return tip_txt;
	}

	public String getTotalkilo()
	{
		return totalkilo;
	}

	public String getTotaltime()
	{
		return totaltime;
	}

	public String getWaitdeal()
	{
		return waitdeal;
	}

	public void setGettime(String gettime)
	{
		this.gettime = gettime;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	/**
	 * Any List implementation is accepted here, but a Parcel round trip always rebuilds the list
	 * as a LinkedList.
	 */
	public void setListBoarding(List<Boarding> listBoarding)
	{
		this.listBoarding = listBoarding;
	}

	public void setScantime(String scantime)
	{
		this.scantime = scantime;
	}

	public void setShareData(ShareData shareData)
	{
		this.shareData = shareData;
	}

	public void setSinceid(String sinceid)
	{
		this.sinceid = sinceid;
	}

	public void setTip_txt(String tip_txt)
	{
		this.tip_txt = tip_txt;
	}

	public void setTotalkilo(String totalkilo)
	{
		this.totalkilo = totalkilo;
	}

	public void setTotaltime(String totaltime)
	{
		this.totaltime = totaltime;
	}

	public void setWaitdeal(String waitdeal)
	{
		this.waitdeal = waitdeal;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(this.sinceid);
		dest.writeString(this.totalkilo);
		dest.writeString(this.totaltime);
		dest.writeString(this.tip_txt);
		dest.writeString(this.waitdeal);
		dest.writeString(this.imgUrl);
		// writeTypedList writes the element count, then each Boarding's writeToParcel output
		// without class names. The reader therefore has to supply Boarding.CREATOR.
		dest.writeTypedList(this.listBoarding);
		dest.writeParcelable(this.shareData, 0);
		dest.writeString(this.scantime);
		dest.writeString(this.gettime);
	}

	protected BoardingList(Parcel in)
	{
		super(in);
		this.sinceid = in.readString();
		this.totalkilo = in.readString();
		this.totaltime = in.readString();
		this.tip_txt = in.readString();
		this.waitdeal = in.readString();
		this.imgUrl = in.readString();
		// A fresh list is needed here because readTypedList fills the list it is given rather than
		// creating one.
		this.listBoarding = new LinkedList<Boarding>();
		in.readTypedList(this.listBoarding, Boarding.CREATOR);
		this.shareData = in.readParcelable(ShareData.class.getClassLoader());
		this.scantime = in.readString();
		this.gettime = in.readString();
	}

	public static final Creator<BoardingList> CREATOR = new Creator<BoardingList>()
	{
		public BoardingList createFromParcel(Parcel source)
		{
			return new BoardingList(source);
		}

		public BoardingList[] newArray(int size)
		{
			return new BoardingList[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}
}

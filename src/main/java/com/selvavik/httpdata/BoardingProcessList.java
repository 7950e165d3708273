/*
 * Holds a timeline of order progress entries, each a wait object with id, thumbnail, date and text
 * strings. After BaseData, the list is parceled as a typed list and rebuilt into a new LinkedList
 * through wait.CREATOR. wait writes its four strings in field order, and its Parcel constructor
 * reads them back in that same order.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.LinkedList;
import java.util.List;

/**
 * 机票订单进度时间线数据
 */
public class BoardingProcessList extends BaseData
{
	/**
	 * Entries keep the order they were given, and parceling preserves that order.
	 */
	private List<wait> watiList = new LinkedList<wait>();

	public BoardingProcessList()
	{
		super();
	}

	public List<wait> getWatiList()
	{
		return watiList;
	}

	public void setWatiList(List<wait> watiList)
	{
		this.watiList = watiList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.watiList);
	}

	protected BoardingProcessList(Parcel in)
	{
		super(in);
		// Replaces the initializer's list so that readTypedList fills a fresh, empty list.
		this.watiList = new LinkedList<wait>();
		in.readTypedList(this.watiList, wait.CREATOR);
	}

	public static final Creator<BoardingProcessList> CREATOR = new Creator<BoardingProcessList>()
	{
		public BoardingProcessList createFromParcel(Parcel source)
		{
			return new BoardingProcessList(source);
		}

		public BoardingProcessList[] newArray(int size)
		{
			return new BoardingProcessList[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static class wait implements Parcelable
	{
		private String id = "";
		private String thumb = "";
		private String date = "";
		private String txt = "";

		public wait()
		{
			super();
		}

		public String getDate()
		{
			return date;
		}

		public String getId()
		{
			return id;
		}

		public String getThumb()
		{
			return thumb;
		}

		public String getTxt()
		{
			return txt;
		}

		public void setDate(String date)
		{
			this.date = date;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public void setThumb(String thumb)
		{
			this.thumb = thumb;
		}

		public void setTxt(String txt)
		{
			this.txt = txt;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// The order here must match the wait Parcel constructor: id, thumb, date, txt.
			dest.writeString(this.id);
			dest.writeString(this.thumb);
			dest.writeString(this.date);
			dest.writeString(this.txt);
		}

		protected wait(Parcel in)
		{
			this.id = in.readString();
			this.thumb = in.readString();
			this.date = in.readString();
			this.txt = in.readString();
		}

		public static final Creator<wait> CREATOR = new Creator<wait>()
		{
			public wait createFromParcel(Parcel source)
			{
				return new wait(source);
			}

			public wait[] newArray(int size)
			{
				return new wait[size];
			}
		};
	}
}

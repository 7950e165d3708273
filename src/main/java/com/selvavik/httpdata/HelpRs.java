/*
 * Holds a list of help-chat messages as HelpR entries and moves them between Android components as
 * Parcels. HelpR carries the text, a numeric type kept as a string, ids, a nested HelpAs list of
 * HelpA link entries and a list of HelpImg items. HelpRichMedia extends HelpR with its own title,
 * subtitle, url, color, image url and content. Each class writes its fields to a Parcel in a fixed
 * order, and its Parcel constructor, called by its CREATOR, reads them back in the same order.
 * HelpRs lets BaseData write or read its part first, then handles the list.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.common.tool.ColorUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HelpRs extends BaseData {

	/**
	 * Starts as an empty list so callers can add entries without a null check; getHelpR hands out
	 * the live list, so changes made through it change this object, while setHelpR replaces the
	 * reference.
	 */
	private ArrayList<HelpR> helpR;


	public HelpRs() {
		super();
		helpR = new ArrayList<HelpR>();
	}

	public ArrayList<HelpR> getHelpR() {
		return helpR;
	}


	public void setHelpR(ArrayList<HelpR> helpR) {
		this.helpR = helpR;
	}

	@Override
	public String toString() {
		return "HelpRs [helpR=" + helpR + "]";
	}

	/**
	 * One chat message. The type is kept as the raw string and is turned into one of the TYPE_
	 * constants only by getType. Every text field defaults to an empty string and icon to "0", and
	 * the nested HelpAs and image list start as empty containers, so a freshly built message has
	 * no null fields.
	 */
	public static class HelpR implements Parcelable{
		public final static int TYPE_NORMAL = 1;	//文字消息
		public final static int TYPE_SYSTEM = 2; 	//系统消息
		public final static int TYPE_SERVICE_EVLUATE = 3;//客服评价
		public final static int TYPE_MSG_EVLUATE = 4;//智能回复评价
		public final static int TYPE_RICH_MEDIA = 5;//智能回复
		public final static int TYPE_REPLY = 6;     //回复消息
		public final static int TYPE_ORDER = 7;		//订单信息


		private String txt;

		/**
		 * Kept as text as received; read it through getType, which parses it.
		 */
		private String type;

		private String id;

		private String iscustomerservice;

		private String feedbackid;

		private HelpAs helpAs;
		
		private String title;
		
		private String icon;

		private String date;

		private List<HelpImg> helpImg;


		public HelpR() {
			super();
			txt = "";
			type = "";
			id = "";
			iscustomerservice = "";
			feedbackid = "";
			helpAs = new HelpAs();
			title = "";
			icon = "0";
			date = "";
			// A LinkedList here, but reading from a Parcel replaces it with the ArrayList that
			// createTypedArrayList builds.
			helpImg = new LinkedList<HelpImg>();
		}


		public String getDate() {
			return date;
		}





		public String getFeedbackid() {
			return feedbackid;
		}


		public HelpAs getHelpAs() {
			return helpAs;
		}

		public List<HelpImg> getHelpImg() {
			return helpImg;
		}


		public String getIcon() {
			return icon;
		}

		public String getId() {
			return id;
		}

		public String getIscustomerservice() {
			return iscustomerservice;
		}

		public String getTitle() {
			return title;
		}

		public String getTxt() {
			return txt;
		}


		/**
		 * Parses the stored type string. A value that is not a whole number, including the default
		 * empty string or null, throws NumberFormatException, which is printed and swallowed, so
		 * the result falls back to TYPE_NORMAL. For example "5" gives 5 (TYPE_RICH_MEDIA) and
		 * "abc" gives 1, while a number outside the constants, such as "42", is returned as it is.
		 */
		public int getType() {
	        int ret = TYPE_NORMAL;
			try{
				ret =Integer.parseInt(type);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return ret;
		}




		public void setDate(String date) {
			this.date = date;
		}



		public void setFeedbackid(String feedbackid) {
			this.feedbackid = feedbackid;
		}


		public void setHelpAs(HelpAs helpAs) {
			this.helpAs = helpAs;
		}


		public void setHelpImg(List<HelpImg> helpImg) {
			this.helpImg = helpImg;
		}


		public void setIcon(String icon) {
			this.icon = icon;
		}


		public void setId(String id) {
			this.id = id;
		}

		public void setIscustomerservice(String iscustomerservice) {
			this.iscustomerservice = iscustomerservice;
		}



		public void setTitle(String title) {
			this.title = title;
		}


		public void setTxt(String txt) {
			this.txt = txt;
		}

		/**
		 * Stores the string unchecked; it is checked only when getType parses it.
		 */
		public void setType(String type) {
			this.type = type;
		}


		@Override
		public String toString() {
			// Leaves out title, icon, date and helpImg.
			return "HelpR [txt=" + txt + ", type=" + type + ", id=" + id
					+ ", iscustomerservice=" + iscustomerservice
					+ ", feedbackid=" + feedbackid + ", helpAs=" + helpAs + "]";
		}


		/** 描述包含的特殊对象的编列值，如果有文件描述符返回1，如果没有返回0 */
        public int describeContents() {
            return 0;
        }

		/** 把java对象编列到Parcel中，供Android系统跨进程使用 */
        public void writeToParcel(Parcel out, int flags) {
            // This field order is the wire format, and the Parcel constructor below reads the same
            // fields in the same order. Adding, removing or moving a write needs the same change
            // there, or every later field is read into the wrong slot.
            out.writeString(txt);
            out.writeString(type);
            out.writeString(id);
            out.writeString(iscustomerservice);
            out.writeString(feedbackid);
            // The nested HelpAs is written with its class name so that readParcelable can find
            // HelpAs.CREATOR; the flags are passed through unchanged.
            out.writeParcelable(helpAs, flags);
			out.writeString(title);
			out.writeString(icon);
			out.writeString(date);
			// Writes the image count followed by each HelpImg, which HelpImg.CREATOR reads back.
			out.writeTypedList(helpImg);
        }
        
        /** 重写构造函数，实现把原来编列过程反编列过程 */
        protected HelpR(Parcel parcel) {
            // Called by CREATOR and by HelpRichMedia's Parcel constructor, which reads its own
            // fields after these.
            txt = parcel.readString();
            type = parcel.readString();
            id = parcel.readString();
            iscustomerservice = parcel.readString();
            feedbackid = parcel.readString();
            helpAs = parcel.readParcelable(HelpAs.class.getClassLoader());
			title = parcel.readString();
			icon = parcel.readString();
			date = parcel.readString();
			// Yields an ArrayList, whatever list type was written.
			helpImg = parcel.createTypedArrayList(HelpImg.CREATOR);
        }
        
		public static final Creator<HelpR> CREATOR = new Creator<HelpR>() {

			@Override
			public HelpR createFromParcel(Parcel source) {
				return new HelpR(source);
			}

			@Override
			public HelpR[] newArray(int size) {
				return new HelpR[size];
			}};
		}


	/**
	 * Wraps the list of HelpA entries attached to a message so it can be parceled as one nested
	 * object; its Parcel form is only the typed list.
	 */
	public static class HelpAs implements Parcelable {
		private ArrayList<HelpA> helpAList;


		public HelpAs() {
			super();
			helpAList = new ArrayList<HelpA>();
		}



		public ArrayList<HelpA> getHelpAList() {
			return helpAList;
		}


		public void setHelpAList(ArrayList<HelpA> helpAList) {
			this.helpAList = helpAList;
		}



		/** 描述包含的特殊对象的编列值，如果有文件描述符返回1，如果没有返回0 */
        public int describeContents() {
            return 0;
        }



		/** 把java对象编列到Parcel中，供Android系统跨进程使用 */
        public void writeToParcel(Parcel out, int flags) {
            out.writeTypedList(helpAList);
        }



        /** 重写构造函数，实现把原来编列过程反编列过程 */
        protected HelpAs(Parcel parcel) {
            // Reads with HelpA.CREATOR, matching the writeTypedList above.
            helpAList = parcel.createTypedArrayList(HelpA.CREATOR);
        }


        public static final Creator<HelpAs> CREATOR = new Creator<HelpAs>() {

            @Override
            public HelpAs createFromParcel(Parcel source) {
                return new HelpAs(source);
            }

            @Override
            public HelpAs[] newArray(int size) {
                return new HelpAs[size];
            }};
	}
	
	/**
	 * 
	 * 智能回复，内容是智能回复的请求到获取答案的链接
	 *
	 */
	public static class HelpA implements Parcelable{
		private String url;

		private String t;

		private String commandid;


		public HelpA() {
			super();
			url = "";
			t = "";
			commandid = "";
		}





		public String getCommandid() {
			return commandid;
		}


		public String getT() {
			return t;
		}


		public String getUrl() {
			return url;
		}


		public void setCommandid(String commandid) {
			this.commandid = commandid;
		}


		public void setT(String t) {
			this.t = t;
		}


		public void setUrl(String url) {
			this.url = url;
		}




		@Override
		public String toString() {
			return "HelpA [url=" + url + ", t=" + t + ", commandid=" + commandid
					+ "]";
		}


		/** 描述包含的特殊对象的编列值，如果有文件描述符返回1，如果没有返回0 */
        public int describeContents() {
            return 0;
        }

        /** 把java对象编列到Parcel中，供Android系统跨进程使用 */
        public void writeToParcel(Parcel out, int flags) {
            // The order url, t, commandid must match the Parcel constructor below.
            out.writeString(url);
            out.writeString(t);
            out.writeString(commandid);
        }

        /** 重写构造函数，实现把原来编列过程反编列过程 */
        protected HelpA(Parcel parcel) {
            url = parcel.readString();
            t = parcel.readString();
            commandid = parcel.readString();
        }

        public static final Creator<HelpA> CREATOR = new Creator<HelpA>() {

            @Override
            public HelpA createFromParcel(Parcel source) {
                return new HelpA(source);
            }

            @Override
            public HelpA[] newArray(int size) {
                return new HelpA[size];
            }};
	}


	/**
	 *
	 * 话匣子富文本资讯内容
	 *
	 */
	public static class HelpRichMedia extends HelpR {
		/**
		 * This class declares its own title and overrides getTitle and setTitle to use it. HelpR's
		 * private title is a separate field: it is what HelpR.writeToParcel writes, and this one
		 * is written afterwards with the other rich-media fields.
		 */
		private String title;
		private String subtitle;
		private String url;
		private String colorStr;
		private String imgUrl;
		private String content;

		public HelpRichMedia() {
			super();
			title = "";
			subtitle = "";
			url = "";
			colorStr = "";
			imgUrl = "";
			content = "";
		}

		/**
		 * Copies type, txt, feedbackid, iscustomerservice and id from a plain message; title,
		 * icon, date, helpAs and images keep their defaults. The type passes through getType, so a
		 * non-numeric type such as "abc" becomes "1".
		 */
		public HelpRichMedia(HelpR helpR) {
			this();
			setType(String.valueOf(helpR.getType()));
			setTxt(helpR.getTxt());
			setFeedbackid(helpR.getFeedbackid());
			setIscustomerservice(helpR.getIscustomerservice());
			setId(helpR.getId());
		}


		/**
		 * Hands the stored string to ColorUtil.parseColor on each call; setColor stores the string
		 * as given.
		 */
		public int getColor() {
			return ColorUtil.parseColor(colorStr);
		}

		public String getContent() {
			return content;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getSubtitle() {
			return subtitle;
		}

		@Override
		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public void setColor(String colorStr) {
			this.colorStr = colorStr;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		@Override
		public void setTitle(String title) {
			this.title = title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		@Override
		public String toString() {
			return "HelpRichMedia [ " + super.toString() + ", title=" + title + ", subtitle=" + subtitle + ", url="
					+ url + ", colorStr=" + colorStr + ", imgUrl=" + imgUrl + ", content=" + content + "]";
		}

		/** 把java对象编列到Parcel中，供Android系统跨进程使用 */
		public void writeToParcel(Parcel out, int flags) {
			// The HelpR part comes first so that the Parcel constructor can pass the same Parcel
			// to super(parcel) and then read these six strings in this order.
			super.writeToParcel(out, flags);

			out.writeString(title);
			out.writeString(subtitle);
			out.writeString(url);
			out.writeString(colorStr);
			out.writeString(imgUrl);
			out.writeString(content);
		}


		/** 重写构造函数，实现把原来编列过程反编列过程 */
		protected HelpRichMedia(Parcel parcel) {
			super(parcel);

			// Reads the six own strings after the HelpR fields, in the order writeToParcel wrote
			// them.
			title = parcel.readString();
			subtitle = parcel.readString();
			url = parcel.readString();
			colorStr = parcel.readString();
			imgUrl = parcel.readString();
			content = parcel.readString();
		}

		public static final Creator<HelpRichMedia> CREATOR = new Creator<HelpRichMedia>() {

			@Override
			public HelpRichMedia createFromParcel(Parcel source) {
				return new HelpRichMedia(source);
			}

			@Override
			public HelpRichMedia[] newArray(int size) {
				return new HelpRichMedia[size];
			}};
	}

	/** 重写构造函数，实现把原来编列过程反编列过程 */
	protected HelpRs(Parcel parcel) {
		// Lets BaseData read its part first, mirroring writeToParcel, then reads the message list
		// with HelpR.CREATOR, so each entry comes back as a HelpR.
		super(parcel);
		helpR = parcel.createTypedArrayList(HelpR.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields first, then the list; the order must match the Parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeTypedList(helpR);
	}

	public static final Creator<HelpRs> CREATOR = new Creator<HelpRs>() {

		@Override
		public HelpRs createFromParcel(Parcel source) {
			return new HelpRs(source);
		}

		@Override
		public HelpRs[] newArray(int size) {
			return new HelpRs[size];
		}
	};

}

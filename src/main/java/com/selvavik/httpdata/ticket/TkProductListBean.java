/*
 * Holds one flight entry of a ticket list and carries it between Android components as a
 * Parcelable, together with nested beans for departure, arrival, stop, plane, tips, booking,
 * reminder, cabins, tags, button and price-trend tip. Each bean writes its fields in writeToParcel
 * and reads them back in a protected Parcel constructor in exactly the same order, and each static
 * CREATOR calls that constructor. Many getters turn a null field into "" or "0" and store that
 * default, so a bean read through its getters is later parcelled with the default instead of null.
 * getType, getUseCabin, getCabinUseByBen, getAppendSource and CabinBean.getIntPrice compute their
 * result instead of returning the stored field.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peltemex.common.tool.ParseUtils;
import com.selvavik.utility.ticket.TicketHelper;

import java.util.List;

/**
 * 正式航班数据
 */
public class TkProductListBean implements Parcelable {
	/**
	 * getFlyNo, getAcCode, getAcName and getAcFourName each replace a null value with "" and keep
	 * it in the field, so these four are never returned as null.
	 */
	private String flyNo;
	private String acCode;
	private String acName;
	private String acFourName;
	/**
	 * getIsShare falls back to "0" rather than "", unlike most other string flags in this class.
	 */
	private String isShare; // 1  共享航班

	/**
	 * Read by getType only in the case where it equals "1" and type also equals "1".
	 */
	private String isCancel; // 1  被取消的航班
	/**
	 * Raw type as set or unparcelled; getType can report a different value, so code that needs the
	 * stored value cannot rely on the getter.
	 */
	private String type;
	
	/** 记录当前量table 里的列表索引 */
	private String index;

	private String icon;
	private String title;
	private String subTitle; // 仅显示城市机场等文字 当问号或者查看明细处理
	/**
	 * Parcelled with writeParcelable, which records its class name, so the type must be Parcelable
	 * and loadable through its own class loader when read back.
	 */
	private TkType2TtlExt titleExt; // 带边线空心标样式
	private String url;

	/**
	 * Kept as text with no getter default, so getPrice can return null.
	 */
	private String price; // 价格
	private DepBean dep;
	private ArrBean arr;
	private StopBean stop;
	private PlaneBean plane;
	private TipsBean tips;
	private NearFlyBean nearFly;
	private BookInfoBean bookInfo;
	private RemindBean remind;

	/**
	 * Source list for both getUseCabin and getCabinUseByBen; it is parcelled as a typed list, so a
	 * null list comes back as null rather than empty.
	 */
	private List<CabinBean> cabin;
	/**
	 * Stored by setUseCabin and parcelled, but getUseCabin does not read it and picks a cabin from
	 * the cabin list instead.
	 */
	private CabinBean useCabin; // 当前显示
	private List<TagsBean> tags;
	private BtnBean button;
	/**
	 * Primitive int, so it is 0 until set and is parcelled with writeInt.
	 */
	private int isY;	// 是否有新功能标识
	private int isClick = 0;
	private String isTop;
	/**
	 * Starts as "0", but the Parcel constructor overwrites it with whatever was written, null
	 * included; getmBen restores "0" in that case.
	 */
	private String mBen = "0"; // 切换舱位使用
	/**
	 * Stored and parcelled, yet getCabinUseByBen computes its result from the cabin list with a
	 * fixed "0" and never reads this field.
	 */
	private CabinBean cabinUseByBen; // 根据舱位前缀，筛选的 Cabin
	/**
	 * Only set and parcelled here; this class offers no getter for it.
	 */
	private String tcfTitl; // cabinUseByBen.code 对应当前中转价格列表的标题
	private List<AcInfoBean> acInfos;
	/**
	 * When present with a non-empty name, it decides the first branch of getType.
	 */
	private TkTransfer transfer;
	private String dynamicTtl;
	private String dynamicUrl;
	private String shareDesc;
	private List<TimeIntervalsData> timeIntervals;
	private TkLstShopCartData shoppingCart; // 购物车数据协议
	private TrendTipData trendTip;  //报销降价提示
	private String noTkDesc;
	private String appendSource;
	private String newFltTtl;			// 判断是否是新航线

	/**
	 * Parcelled as typed lists, like cabin and tags, so each element type needs its own CREATOR
	 * for the Parcel constructor.
	 */
	private List<TcfCty> tcfCties; // 中转综合价格
	private List<TkLstType7ItemsData> items; // 机+酒后的返回列表
	/**
	 * Same type as the enclosing bean, so parcelling recurses into it; the nesting depth follows
	 * the data and ends at the first null transferFlight.
	 */
	private TkProductListBean transferFlight; // 机+酒后，含的中转航班


	/**
	 * Leaves every field at its initializer: mBen "0", isClick and isY 0, sellTip-free, and all
	 * other references null until setters fill them.
	 */
	public TkProductListBean() {
	}

	public String getFlyNo() {
		if (flyNo == null) {
			flyNo = "";
		}
		return flyNo;
	}

	public String getAcCode() {
		if (acCode == null) {
			acCode = "";
		}
		return acCode;
	}

	public String getAcName() {
		if (acName == null) {
			acName = "";
		}
		return acName;
	}

	public String getAcFourName() {
		if (acFourName == null) {
			acFourName = "";
		}
		return acFourName;
	}

	public String getIsShare() {
		if (isShare == null) {
			isShare = "0";
		}
		return isShare;
	}

	public String getIsCancel() {
		if (isCancel == null) {
			isCancel = "";
		}
		return isCancel;
	}

	/**
	 * Checks run in this order and the first match wins. A transfer with a non-empty name plus a
	 * non-null type other than "6" gives "888888", even if the flight is also cancelled. Otherwise
	 * isCancel "1" with type "1" gives "857". Otherwise the stored type comes back, with null
	 * turned into "". Example: type "1", isCancel "1", transfer null gives "857"; the same flight
	 * with a transfer named "A" gives "888888"; type null with that transfer gives "" because the
	 * first test needs a non-null type.
	 */
	public String getType() {
		// 非"6"类型的中转航班显示为"888888"，被取消的"1"类型航班显示为"857"
		if (!(transfer == null || TextUtils.isEmpty(transfer.getName()))
				&& (this.type != null && !this.type.equals("6"))) {
			// Only this value is returned; the type field itself keeps its stored value.
			return "888888";
		} else if (isCancel != null && isCancel.equals("1") && type != null
				&& type.equals("1")) {
			return "857";
		} else {
			// Only this last branch writes a default into the field, so after a call that returned
			// "888888" or "857" the field can still be null.
			if (type == null) {
				type = "";
			}
			return type;
		}
	}

	/**
	 * No default is applied, so callers can receive null here, as with most getters below that
	 * return the field directly.
	 */
	public String getIndex() {
		return index;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public TkType2TtlExt getTitleExt() {
		return titleExt;
	}

	public String getUrl() {
		return url;
	}

	public String getPrice() {
		return price;
	}

	public DepBean getDep() {
		return dep;
	}

	public ArrBean getArr() {
		return arr;
	}

	public StopBean getStop() {
		return stop;
	}

	public PlaneBean getPlane() {
		return plane;
	}

	public TipsBean getTips() {
		return tips;
	}

	public NearFlyBean getNearFly() {
		return nearFly;
	}

	public BookInfoBean getBookInfo() {
		return bookInfo;
	}

	public RemindBean getRemind() {
		return remind;
	}

	public List<CabinBean> getCabin() {
		return cabin;
	}

	/**
	 * Computed on every call from the cabin list and the current mBen, so changing either with
	 * setCabin or setmBen changes the result. Calling getmBen here can also store "0" into a null
	 * mBen as a side effect.
	 */
	public CabinBean getUseCabin() {
		return TicketHelper.chooseProductCabin(cabin, getmBen());
	}

	public int getIsY() {
		return isY;
	}

	public int getIsClick() {
		return isClick;
	}

	/**
	 * Defaults to "" and stores it, like getFlyNo.
	 */
	public String getIsTop() {
		if (isTop == null) {
			isTop = "";
		}
		return isTop;
	}

	public List<TagsBean> getTags() {
		return tags;
	}

	public BtnBean getButton() {
		return button;
	}

	/**
	 * Restores the "0" initializer when the field was set or unparcelled as null.
	 */
	public String getmBen() {
		if (mBen == null) {
			mBen = "0";
		}
		return mBen;
	}

	/**
	 * Always passes "0" as the second argument, so the result does not follow mBen, unlike
	 * getUseCabin.
	 */
	public CabinBean getCabinUseByBen() {
		return TicketHelper.chooseProductCabin(cabin, "0");
	}

	/**
	 * Returns the same field as getButton.
	 */
	public BtnBean getBtnBean() {
		return button;
	}

	public List<AcInfoBean> getAcInfos() {
		return acInfos;
	}

	public TkTransfer getTransfer() {
		return transfer;
	}

	public String getDynamicTtl() {
		return dynamicTtl;
	}

	public String getDynamicUrl() {
		return dynamicUrl;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public List<TimeIntervalsData> getTimeIntervals() {
		return timeIntervals;
	}

	public TkLstShopCartData getShoppingCart() {
		return shoppingCart;
	}

	public String getNoTkDesc() {
		return noTkDesc;
	}

	/**
	 * Maps both null and empty text to "" but, unlike the lazy getters above, does not write the
	 * default back into the field.
	 */
	public String getAppendSource() {
		return TextUtils.isEmpty(appendSource) ? "" : appendSource;
	}

	public List<TcfCty> getTcfCties() {
		return tcfCties;
	}

	public TrendTipData getTrendTip() {
		return trendTip;
	}

	public String getNewFltTtl() {
		return newFltTtl;
	}

	public List<TkLstType7ItemsData> getItems() {
		return items;
	}

	public TkProductListBean getTransferFlight() {
		return transferFlight;
	}

	/**
	 * Setters store the value as given, null included; the lazy getters apply their defaults only
	 * when next called.
	 */
	public void setFlyNo(String flyNo) {
		this.flyNo = flyNo;
	}

	public void setAcCode(String acCode) {
		this.acCode = acCode;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	public void setAcFourName(String acFourName) {
		this.acFourName = acFourName;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}

	public void setIsCancel(String isCancel) {
		this.isCancel = isCancel;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitleExt(TkType2TtlExt titleExt) {
		this.titleExt = titleExt;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setDep(DepBean dep) {
		this.dep = dep;
	}

	public void setArr(ArrBean arr) {
		this.arr = arr;
	}

	public void setStop(StopBean stop) {
		this.stop = stop;
	}

	public void setPlane(PlaneBean plane) {
		this.plane = plane;
	}

	public void setTips(TipsBean tips) {
		this.tips = tips;
	}

	public void setNearFly(NearFlyBean nearFly) {
		this.nearFly = nearFly;
	}

	public void setBookInfo(BookInfoBean bookInfo) {
		this.bookInfo = bookInfo;
	}

	public void setRemind(RemindBean remind) {
		this.remind = remind;
	}

	public void setCabin(List<CabinBean> cabin) {
		this.cabin = cabin;
	}

	/**
	 * The value is parcelled with this bean but is not what getUseCabin returns.
	 */
	public void setUseCabin(CabinBean useCabin) {
		this.useCabin = useCabin;
	}

	public void setIsY(int isY) {
		this.isY = isY;
	}

	public void setIsClick(int isClick) {
		this.isClick = isClick;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public void setTags(List<TagsBean> tags) {
		this.tags = tags;
	}

	public void setButton(BtnBean button) {
		this.button = button;
	}

	/**
	 * Becomes the second argument of the cabin choice in getUseCabin; a null here is read as "0"
	 * by getmBen.
	 */
	public void setmBen(String mBen) {
		this.mBen = mBen;
	}

	/**
	 * The value is parcelled, but getCabinUseByBen ignores it.
	 */
	public void setCabinUseByBen(CabinBean cabinUseByBen) {
		this.cabinUseByBen = cabinUseByBen;
	}

	public void setTcfTitl(String tcfTitl) {
		this.tcfTitl = tcfTitl;
	}

	public void setAcInfos(List<AcInfoBean> acInfos) {
		this.acInfos = acInfos;
	}

	public void setTransfer(TkTransfer transfer) {
		this.transfer = transfer;
	}

	public void setDynamicTtl(String dynamicTtl) {
		this.dynamicTtl = dynamicTtl;
	}

	public void setDynamicUrl(String dynamicUrl) {
		this.dynamicUrl = dynamicUrl;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

	public void setTimeIntervals(List<TimeIntervalsData> timeIntervals) {
		this.timeIntervals = timeIntervals;
	}

	public void setShoppingCart(TkLstShopCartData shoppingCart) {
		this.shoppingCart = shoppingCart;
	}

	public void setNoTkDesc(String noTkDesc) {
		this.noTkDesc = noTkDesc;
	}

	public void setAppendSource(String appendSouce) {
		this.appendSource = appendSouce;
	}

	public void setTcfCties(List<TcfCty> tcfCties) {
		this.tcfCties = tcfCties;
	}

	public void setTrendTip(TrendTipData trendTip) {
		this.trendTip = trendTip;
	}

	public void setNewFltTtl(String newFltTtl) {
		this.newFltTtl = newFltTtl;
	}

	/**
	 * Writes the same field as setButton, so whichever of the two runs last decides the button.
	 */
	public void setBtnBean(BtnBean btnBean) {
		this.button = btnBean;
	}

	public void setItems(List<TkLstType7ItemsData> items) {
		this.items = items;
	}

	public void setTransferFlight(TkProductListBean transferFlight) {
		this.transferFlight = transferFlight;
	}

	/**
	 * Returns 0 because no field of this bean is a file descriptor, the only content flag the
	 * Parcelable contract defines.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Three string fields parcelled in the order type, title, color; no getter applies a default.
	 */
	public static class TagsBean implements Parcelable {
		private String type; // 标签飞机 || 没登机牌 || 推荐 || 渐销

		private String title;
		private String color;

		public String getColor() {
			return color;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.type);
			dest.writeString(this.title);
			dest.writeString(this.color);
		}

		public TagsBean() {
		}

		protected TagsBean(Parcel in) {
			this.type = in.readString();
			this.title = in.readString();
			this.color = in.readString();
		}

		/**
		 * Required by the Parcelable contract under the name CREATOR; it is how
		 * createTypedArrayList in the enclosing bean rebuilds each tag.
		 */
		public static final Creator<TagsBean> CREATOR = new Creator<TagsBean>() {
			public TagsBean createFromParcel(Parcel source) {
				return new TagsBean(source);
			}

			public TagsBean[] newArray(int size) {
				return new TagsBean[size];
			}
		};
	}

	/**
	 * Only terminal and time default to "" when null; code, name and date can come back as null.
	 */
	public static class DepBean implements Parcelable {
		private String code;
		private String name;
		private String terminal;
		private String date;
		private String time;

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		public String getTerminal() {
			if (terminal == null) {
				terminal = "";
			}
			return terminal;
		}

		public String getDate() {
			return date;
		}

		public String getTime() {
			if (time == null) {
				time = "";
			}
			return time;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTerminal(String terminal) {
			this.terminal = terminal;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setTime(String time) {
			this.time = time;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Five strings written in field order and read back in the same order by the
			// constructor below.
			dest.writeString(this.code);
			dest.writeString(this.name);
			dest.writeString(this.terminal);
			dest.writeString(this.date);
			dest.writeString(this.time);
		}

		public DepBean() {
		}

		protected DepBean(Parcel in) {
			this.code = in.readString();
			this.name = in.readString();
			this.terminal = in.readString();
			this.date = in.readString();
			this.time = in.readString();
		}

		public static final Creator<DepBean> CREATOR = new Creator<DepBean>() {
			public DepBean createFromParcel(Parcel source) {
				return new DepBean(source);
			}

			public DepBean[] newArray(int size) {
				return new DepBean[size];
			}
		};
	}

	/**
	 * Like DepBean plus span, but here only terminal defaults to ""; time can be null, unlike
	 * DepBean.getTime.
	 */
	public static class ArrBean implements Parcelable {
		private String code;
		private String name;
		private String terminal;
		private String date;
		private String time;
		private String span; // span跨天

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		public String getTerminal() {
			if (terminal == null) {
				terminal = "";
			}
			return terminal;
		}

		public String getDate() {
			return date;
		}

		public String getTime() {
			return time;
		}

		public String getSpan() {
			return span;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setTerminal(String terminal) {
			this.terminal = terminal;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public void setSpan(String span) {
			this.span = span;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.code);
			dest.writeString(this.name);
			dest.writeString(this.terminal);
			dest.writeString(this.date);
			dest.writeString(this.time);
			dest.writeString(this.span);
		}

		public ArrBean() {
		}

		protected ArrBean(Parcel in) {
			this.code = in.readString();
			this.name = in.readString();
			this.terminal = in.readString();
			this.date = in.readString();
			this.time = in.readString();
			this.span = in.readString();
		}

		public static final Creator<ArrBean> CREATOR = new Creator<ArrBean>() {
			public ArrBean createFromParcel(Parcel source) {
				return new ArrBean(source);
			}

			public ArrBean[] newArray(int size) {
				return new ArrBean[size];
			}
		};
	}

	/**
	 * Two strings parcelled as code then name, both returned without defaults.
	 */
	public static class StopBean implements Parcelable {
		private String code;
		private String name;

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.code);
			dest.writeString(this.name);
		}

		public StopBean() {
		}

		protected StopBean(Parcel in) {
			this.code = in.readString();
			this.name = in.readString();
		}

		public static final Creator<StopBean> CREATOR = new Creator<StopBean>() {
			public StopBean createFromParcel(Parcel source) {
				return new StopBean(source);
			}

			public StopBean[] newArray(int size) {
				return new StopBean[size];
			}
		};
	}

	/**
	 * Only wifi defaults to ""; model and snapImgUrl can be null.
	 */
	public static class PlaneBean implements Parcelable {
		private String model;
		private String wifi;
		private String snapImgUrl;

		public String getModel() {
			return model;
		}

		public String getWifi() {
			if (wifi == null) {
				wifi = "";
			}
			return wifi;
		}

		public String getSnapImgUrl() {
			return snapImgUrl;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public void setWifi(String wifi) {
			this.wifi = wifi;
		}

		public void setSnapImgUrl(String snapImgUrl) {
			this.snapImgUrl = snapImgUrl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.model);
			dest.writeString(this.wifi);
			dest.writeString(this.snapImgUrl);
		}

		public PlaneBean() {
		}

		protected PlaneBean(Parcel in) {
			this.model = in.readString();
			this.wifi = in.readString();
			this.snapImgUrl = in.readString();
		}

		public static final Creator<PlaneBean> CREATOR = new Creator<PlaneBean>() {
			public PlaneBean createFromParcel(Parcel source) {
				return new PlaneBean(source);
			}

			public PlaneBean[] newArray(int size) {
				return new PlaneBean[size];
			}
		};
	}

	/**
	 * Two strings parcelled as title then color, both returned as stored.
	 */
	public static class TipsBean implements Parcelable {
		private String title;
		private String color;

		public String getTitle() {
			return title;
		}

		public String getColor() {
			return color;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setColor(String color) {
			this.color = color;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
			dest.writeString(this.color);
		}

		public TipsBean() {
		}

		protected TipsBean(Parcel in) {
			this.title = in.readString();
			this.color = in.readString();
		}

		public static final Creator<TipsBean> CREATOR = new Creator<TipsBean>() {
			public TipsBean createFromParcel(Parcel source) {
				return new TipsBean(source);
			}

			public TipsBean[] newArray(int size) {
				return new TipsBean[size];
			}
		};
	}

	/**
	 * Both getters turn null into "" and store it, so title and txt are never returned as null.
	 */
	public static class NearFlyBean implements Parcelable {
		private String title;
		private String txt;

		public String getTitle() {
			if (title == null) {
				title = "";
			}
			return title;
		}

		public String getTxt() {
			if (txt == null) {
				txt = "";
			}
			return txt;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTxt(String txt) {
			this.txt = txt;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
			dest.writeString(this.txt);
		}

		public NearFlyBean() {
		}

		protected NearFlyBean(Parcel in) {
			this.title = in.readString();
			this.txt = in.readString();
		}

		public static final Creator<NearFlyBean> CREATOR = new Creator<NearFlyBean>() {
			public NearFlyBean createFromParcel(Parcel source) {
				return new NearFlyBean(source);
			}

			public NearFlyBean[] newArray(int size) {
				return new NearFlyBean[size];
			}
		};
	}

	/**
	 * type and param default to "" when null, while button is returned as stored and can be null.
	 */
	public static class BookInfoBean implements Parcelable {
		private String type; // "type": "", // 参数请求地址, 1=预定
		private String param; // "param": "", // 完整URL
		private String button; // "button": "我是知道了"

		public String getType() {
			if (type == null) {
				type = "";
			}
			return type;
		}

		public String getParam() {
			if (param == null) {
				param = "";
			}
			return param;
		}

		public String getButton() {
			return button;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setParam(String param) {
			this.param = param;
		}

		public void setButton(String button) {
			this.button = button;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.type);
			dest.writeString(this.param);
			dest.writeString(this.button);
		}

		public BookInfoBean() {
		}

		protected BookInfoBean(Parcel in) {
			this.type = in.readString();
			this.param = in.readString();
			this.button = in.readString();
		}

		public static final Creator<BookInfoBean> CREATOR = new Creator<BookInfoBean>() {
			public BookInfoBean createFromParcel(Parcel source) {
				return new BookInfoBean(source);
			}

			public BookInfoBean[] newArray(int size) {
				return new BookInfoBean[size];
			}
		};
	}

	/**
	 * Two strings parcelled as title then color, both returned as stored.
	 */
	public static class RemindBean implements Parcelable {
		private String title;
		private String color;

		public String getTitle() {
			return title;
		}

		public String getColor() {
			return color;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setColor(String color) {
			this.color = color;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
			dest.writeString(this.color);
		}

		public RemindBean() {
		}

		protected RemindBean(Parcel in) {
			this.title = in.readString();
			this.color = in.readString();
		}

		public static final Creator<RemindBean> CREATOR = new Creator<RemindBean>() {
			public RemindBean createFromParcel(Parcel source) {
				return new RemindBean(source);
			}

			public RemindBean[] newArray(int size) {
				return new RemindBean[size];
			}
		};
	}

	/**
	 * One cabin offer of a flight; apart from tag, which is parcelled with writeParcelable, and
	 * intPrice, written as an int, every field is a string written and read in declaration order.
	 */
	public static class CabinBean implements Parcelable {

		/**
		 * price : 553 chdPrice : 552 infPrice : 128 left : 6 code : B baseCode :
		 * B cabinName : 经济舱 isLowestPrice : 0 discount : 8.2折 tag :
		 * {"title":"渐销","color":"#0064FF","bgColor":""} sellTip : just for test
		 * intPrice : 1234
		 */

		private String price;
		private String chdPrice;
		private String infPrice;
		private String left;
		private String code;
		private String baseCode;
		private String cabinName;
		private String isLowestPrice;
		private String discount;
		private TagBean tag;
		/**
		 * The "" initializer only covers beans built with the no-arg constructor; the Parcel
		 * constructor can set it to null, which getSellTip turns back into "".
		 */
		private String sellTip = "";  //降价
		/**
		 * Written and read with the parcel, but getIntPrice does not return this field.
		 */
		private int intPrice;
		/**
		 * 全程舱位折扣描述
		 */
		private String priceDesc;

		public String getPrice() {
			if (price == null) {
				price = "";
			}
			return price;
		}

		public String getChdPrice() {
			if (chdPrice == null) {
				chdPrice = "";
			}
			return chdPrice;
		}

		public String getInfPrice() {
			if (infPrice == null) {
				infPrice = "";
			}
			return infPrice;
		}

		/**
		 * Defaults to "0" rather than "", unlike the price getters above it.
		 */
		public String getLeft() {
			if (left == null) {
				left = "0";
			}
			return left;
		}

		public String getCode() {
			return code;
		}

		public String getBaseCode() {
			if (baseCode == null) {
				baseCode = "";
			}
			return baseCode;
		}

		public String getCabinName() {
			return cabinName;
		}

		public String getIsLowestPrice() {
			if (isLowestPrice == null) {
				isLowestPrice = "";
			}
			return isLowestPrice;
		}

		public String getDiscount() {
			if (discount == null) {
				discount = "";
			}
			return discount;
		}

		public String getSellTip() {
			if (sellTip == null) {
				sellTip = "";
			}
			return sellTip;
		}

		/**
		 * Result comes from ParseUtils.toInt on the raw price field, not from getPrice or the
		 * intPrice field, so setIntPrice has no effect on what this returns.
		 */
		public int getIntPrice() {
			return ParseUtils.toInt(price);
		}
		
		public String getPriceDesc() {
			return priceDesc;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setChdPrice(String chdPrice) {
			this.chdPrice = chdPrice;
		}

		public void setInfPrice(String infPrice) {
			this.infPrice = infPrice;
		}

		public void setLeft(String left) {
			this.left = left;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setBaseCode(String baseCode) {
			this.baseCode = baseCode;
		}

		public void setCabinName(String cabinName) {
			this.cabinName = cabinName;
		}

		public void setIsLowestPrice(String isLowestPrice) {
			this.isLowestPrice = isLowestPrice;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public void setSellTip(String sellTip) {
			this.sellTip = sellTip;
		}

		public void setIntPrice(int intPrice) {
			this.intPrice = intPrice;
		}
		
		public void setPriceDesc(String priceDesc) {
			this.priceDesc = priceDesc;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Thirteen values in field order; the constructor below must read tag with
			// readParcelable and intPrice with readInt at the same positions.
			dest.writeString(this.price);
			dest.writeString(this.chdPrice);
			dest.writeString(this.infPrice);
			dest.writeString(this.left);
			dest.writeString(this.code);
			dest.writeString(this.baseCode);
			dest.writeString(this.cabinName);
			dest.writeString(this.isLowestPrice);
			dest.writeString(this.discount);
			dest.writeParcelable(this.tag, flags);
			dest.writeString(this.sellTip);
			dest.writeInt(this.intPrice);
			dest.writeString(this.priceDesc);
		}

		public CabinBean() {
		}

		protected CabinBean(Parcel in) {
			this.price = in.readString();
			this.chdPrice = in.readString();
			this.infPrice = in.readString();
			this.left = in.readString();
			this.code = in.readString();
			this.baseCode = in.readString();
			this.cabinName = in.readString();
			this.isLowestPrice = in.readString();
			this.discount = in.readString();
			// The class loader lets readParcelable find TagBean by the class name that
			// writeParcelable stored.
			this.tag = in.readParcelable(TagBean.class.getClassLoader());
			this.sellTip = in.readString();
			this.intPrice = in.readInt();
			this.priceDesc = in.readString();
		}

		public static final Creator<CabinBean> CREATOR = new Creator<CabinBean>() {
			public CabinBean createFromParcel(Parcel source) {
				return new CabinBean(source);
			}

			public CabinBean[] newArray(int size) {
				return new CabinBean[size];
			}
		};

		public TagBean getTag() {
			return tag;
		}

		public void setTag(TagBean tag) {
			this.tag = tag;
		}

		/**
		 * Only title and color are kept; the bgColor key in the sample above has no field here.
		 */
		public static class TagBean implements Parcelable {
			/**
			 * title : 渐销 color : #0064FF bgColor :
			 */

			private String title;
			private String color;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getColor() {
				return color;
			}

			public void setColor(String color) {
				this.color = color;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Written as title then color and read back in the same order.
				dest.writeString(this.title);
				dest.writeString(this.color);
			}

			public TagBean() {
			}

			protected TagBean(Parcel in) {
				this.title = in.readString();
				this.color = in.readString();
			}

			public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
				public TagBean createFromParcel(Parcel source) {
					return new TagBean(source);
				}

				public TagBean[] newArray(int size) {
					return new TagBean[size];
				}
			};
		}
	}

	/**
	 * Seven strings with no getter defaults, parcelled in declaration order.
	 */
	public static class BtnBean implements Parcelable {
		private String actColor;
		private String title;
		private String color;
		private String action;
		private String url;
		private String actTitle;
		private String bgImg;

		public String getActColor() {
			return actColor;
		}

		public String getTitle() {
			return title;
		}

		public String getColor() {
			return color;
		}

		public String getAction() {
			return action;
		}

		public String getUrl() {
			return url;
		}

		public String getActTitle() {
			return actTitle;
		}

		public String getBgImg() {
			return bgImg;
		}

		public void setActColor(String actColor) {
			this.actColor = actColor;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setActTitle(String actTitle) {
			this.actTitle = actTitle;
		}

		public void setBgImg(String bgImg) {
			this.bgImg = bgImg;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.actColor);
			dest.writeString(this.title);
			dest.writeString(this.color);
			dest.writeString(this.action);
			dest.writeString(this.url);
			dest.writeString(this.actTitle);
			dest.writeString(this.bgImg);
		}

		public BtnBean() {
		}

		protected BtnBean(Parcel in) {
			this.actColor = in.readString();
			this.title = in.readString();
			this.color = in.readString();
			this.action = in.readString();
			this.url = in.readString();
			this.actTitle = in.readString();
			this.bgImg = in.readString();
		}

		public static final Creator<BtnBean> CREATOR = new Creator<BtnBean>() {
			public BtnBean createFromParcel(Parcel source) {
				return new BtnBean(source);
			}

			public BtnBean[] newArray(int size) {
				return new BtnBean[size];
			}
		};
	}

	/**
	 * Only enable defaults to "" when null; icon and txt can be null.
	 */
	public static class TrendTipData implements Parcelable {
		private String enable; // 0-不启用 1-启用
		private String icon;
		private String txt;

		public String getEnable() {
			if (enable == null) {
				enable = "";
			}
			return enable;
		}

		public String getIcon() {
			return icon;
		}

		public String getTxt() {
			return txt;
		}

		public void setEnable(String enable) {
			this.enable = enable;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setTxt(String txt) {
			this.txt = txt;
		}

		public TrendTipData() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Written in the order enable, icon, txt, matching the constructor below.
			dest.writeString(this.enable);
			dest.writeString(this.icon);
			dest.writeString(this.txt);
		}

		protected TrendTipData(Parcel in) {
			this.enable = in.readString();
			this.icon = in.readString();
			this.txt = in.readString();
		}

		/**
		 * Same contract as the other CREATOR fields, only spelled with the qualified
		 * Parcelable.Creator type.
		 */
		public static final Parcelable.Creator<TrendTipData> CREATOR = new Parcelable.Creator<TrendTipData>() {
			@Override
			public TrendTipData createFromParcel(Parcel source) {
				return new TrendTipData(source);
			}

			@Override
			public TrendTipData[] newArray(int size) {
				return new TrendTipData[size];
			}
		};
	}

	/**
	 * Writes the raw fields, not the getter results, so values computed by getType, getUseCabin,
	 * getCabinUseByBen or getAppendSource are not stored; nulls survive unless a lazy getter has
	 * already replaced them.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.flyNo);
		dest.writeString(this.acCode);
		dest.writeString(this.acName);
		dest.writeString(this.acFourName);
		dest.writeString(this.isShare);
		dest.writeString(this.isCancel);
		dest.writeString(this.type);
		dest.writeString(this.index);
		dest.writeString(this.icon);
		dest.writeString(this.title);
		dest.writeString(this.subTitle);
		// writeParcelable records null as a marker, so a missing nested bean is read back as null.
		dest.writeParcelable(this.titleExt, flags);
		dest.writeString(this.url);
		dest.writeString(this.price);
		dest.writeParcelable(this.dep, flags);
		dest.writeParcelable(this.arr, flags);
		dest.writeParcelable(this.stop, flags);
		dest.writeParcelable(this.plane, flags);
		dest.writeParcelable(this.tips, flags);
		dest.writeParcelable(this.nearFly, flags);
		dest.writeParcelable(this.bookInfo, flags);
		dest.writeParcelable(this.remind, flags);
		// writeTypedList writes -1 for a null list, which createTypedArrayList in the constructor
		// turns back into null.
		dest.writeTypedList(this.cabin);
		dest.writeParcelable(this.useCabin, flags);
		dest.writeTypedList(this.tags);
		dest.writeParcelable(this.button, flags);
		// The two ints sit between button and isTop; reading them anywhere else would shift every
		// later value.
		dest.writeInt(this.isY);
		dest.writeInt(this.isClick);
		dest.writeString(this.isTop);
		dest.writeString(this.mBen);
		dest.writeParcelable(this.cabinUseByBen, flags);
		dest.writeString(this.tcfTitl);
		dest.writeTypedList(this.acInfos);
		dest.writeParcelable(this.transfer, flags);
		dest.writeString(this.dynamicTtl);
		dest.writeString(this.dynamicUrl);
		dest.writeString(this.shareDesc);
		dest.writeTypedList(this.timeIntervals);
		dest.writeParcelable(this.shoppingCart, flags);
		dest.writeParcelable(this.trendTip, flags);
		dest.writeString(this.noTkDesc);
		dest.writeString(this.appendSource);
		dest.writeString(this.newFltTtl);
		dest.writeTypedList(this.tcfCties);
		dest.writeTypedList(this.items);
		// Recurses into the nested flight's own writeToParcel, which writes its fields in this
		// same order.
		dest.writeParcelable(this.transferFlight, flags);
	}

	/**
	 * Mirrors writeToParcel line by line; adding a field means adding it at the same position in
	 * both places.
	 */
	protected TkProductListBean(Parcel in) {
		this.flyNo = in.readString();
		this.acCode = in.readString();
		this.acName = in.readString();
		this.acFourName = in.readString();
		this.isShare = in.readString();
		this.isCancel = in.readString();
		this.type = in.readString();
		this.index = in.readString();
		this.icon = in.readString();
		this.title = in.readString();
		this.subTitle = in.readString();
		// Each nested bean is read with the class loader of its declared type so readParcelable
		// can resolve the stored class name.
		this.titleExt = in.readParcelable(TkType2TtlExt.class.getClassLoader());
		this.url = in.readString();
		this.price = in.readString();
		this.dep = in.readParcelable(DepBean.class.getClassLoader());
		this.arr = in.readParcelable(ArrBean.class.getClassLoader());
		this.stop = in.readParcelable(StopBean.class.getClassLoader());
		this.plane = in.readParcelable(PlaneBean.class.getClassLoader());
		this.tips = in.readParcelable(TipsBean.class.getClassLoader());
		this.nearFly = in.readParcelable(NearFlyBean.class.getClassLoader());
		this.bookInfo = in.readParcelable(BookInfoBean.class.getClassLoader());
		this.remind = in.readParcelable(RemindBean.class.getClassLoader());
		// Each typed list is rebuilt with the element type's CREATOR and comes back null when a
		// null list was written.
		this.cabin = in.createTypedArrayList(CabinBean.CREATOR);
		this.useCabin = in.readParcelable(CabinBean.class.getClassLoader());
		this.tags = in.createTypedArrayList(TagsBean.CREATOR);
		this.button = in.readParcelable(BtnBean.class.getClassLoader());
		this.isY = in.readInt();
		this.isClick = in.readInt();
		this.isTop = in.readString();
		// Can overwrite the "0" initializer with null if null was written.
		this.mBen = in.readString();
		this.cabinUseByBen = in.readParcelable(CabinBean.class.getClassLoader());
		this.tcfTitl = in.readString();
		this.acInfos = in.createTypedArrayList(AcInfoBean.CREATOR);
		this.transfer = in.readParcelable(TkTransfer.class.getClassLoader());
		this.dynamicTtl = in.readString();
		this.dynamicUrl = in.readString();
		this.shareDesc = in.readString();
		this.timeIntervals = in.createTypedArrayList(TimeIntervalsData.CREATOR);
		this.shoppingCart = in.readParcelable(TkLstShopCartData.class.getClassLoader());
		this.trendTip = in.readParcelable(TrendTipData.class.getClassLoader());
		this.noTkDesc = in.readString();
		this.appendSource = in.readString();
		this.newFltTtl = in.readString();
		this.tcfCties = in.createTypedArrayList(TcfCty.CREATOR);
		this.items = in.createTypedArrayList(TkLstType7ItemsData.CREATOR);
		// Recurses through CREATOR of this same class for the nested flight.
		this.transferFlight = in.readParcelable(TkProductListBean.class.getClassLoader());
	}

	/**
	 * Entry point used by Parcel and Intent extras to rebuild this bean from the layout written by
	 * writeToParcel.
	 */
	public static final Creator<TkProductListBean> CREATOR = new Creator<TkProductListBean>() {
		public TkProductListBean createFromParcel(Parcel source) {
			return new TkProductListBean(source);
		}

		public TkProductListBean[] newArray(int size) {
			return new TkProductListBean[size];
		}
	};
}

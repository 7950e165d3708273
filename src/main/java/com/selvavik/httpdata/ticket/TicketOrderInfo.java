/*
 * Holds the data for a flight ticket booking page as public fields, and flattens it into an
 * Android Parcel so it can be passed between components, for example inside an Intent or Bundle.
 * TicketOrderInfo.writeToParcel writes its fields in one fixed sequence, and its Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence. Each nested bean
 * repeats the same pattern for its own fields. Nested objects are written with writeParcelable or
 * writeTypedList, so a child's writeToParcel runs inside its parent's. A field added, removed or
 * moved must change in both the writer and the reader of its class at the same position, or every
 * later field is read from the wrong bytes.
 */
package com.selvavik.httpdata.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level order model. Every field is public, mutable and has no default, so any of them may be
 * null. The Parcel methods carry a null through unchanged: writeString, writeParcelable and
 * writeTypedList each record a null marker, and the matching read turns that marker back into
 * null.
 */
public class TicketOrderInfo implements Parcelable {

	public TicketOrderTripsBean trips; // 机票行程
	public List<TicketOrderPriceListBean> priceList; // 价格明细
	/**
	 * Opaque string that is passed through as it is. Nothing in this class reads or parses it.
	 */
	public String param;
	public String recommendIDType; // 推荐产品类型
	/**
	 * passenger and passengerList are parceled separately: passenger as one nullable object and
	 * passengerList as a typed list. The single passenger is therefore not taken from the list or
	 * checked against it.
	 */
	public PsBean passenger; // 乘客
	public List<PsBean> passengerList; // 乘客
	public ReProductBean reProduct;
	public VipInfoBean vipInfo;
	public CouponBean coupon;
	public TipDialogBean tipDialog;
	public RetDialogBean retDialog;
	public String bookNote; // 详情
	public String bookTip;
	public ReceiptBean receipt;// 机票发票获取
	public SafeTipBean safeTip;
	public List<BookTagsBean> bookTags;
	public List<XproductsBean> xproducts;
	public List<GiftsBean> gifts; // 预定注意
	public List<TicketDetailsBean> ticketDetails;
	public List<UrlTxtBean> bookPrompts; // 预定信息
	public List<BookSpecialTipsBean> bookSpecialTips;
	public TaxPromptBean taxPrompt; // 税费逻辑
	public ReVipInfoBean reVipInfo;
	public SeatBean seat;
	public ContactBean contact;

	/* 联系人信息 */
	public static class ContactBean implements Parcelable {
		public String name; // 联系人
		public String idCard; // 证件号
		public String phone; // 手机号
		public String tips; // 保险提示文字
		/**
		 * Kept as a String rather than a boolean, so it can also be null. This class sets no
		 * default, so a reader must compare the text itself.
		 */
		public String check; // true/false默认false

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
			dest.writeString(this.idCard);
			dest.writeString(this.phone);
			dest.writeString(this.tips);
			dest.writeString(this.check);
		}

		/**
		 * Leaves every field null. Callers fill the fields directly.
		 */
		public ContactBean() {
		}

		/**
		 * Reads the five strings in the same order writeToParcel wrote them. It is protected, so
		 * outside code rebuilds instances through CREATOR.
		 */
		protected ContactBean(Parcel in) {
			this.name = in.readString();
			this.idCard = in.readString();
			this.phone = in.readString();
			this.tips = in.readString();
			this.check = in.readString();
		}

		/**
		 * Parcelable requires this static CREATOR. readParcelable and createTypedArrayList use it
		 * to rebuild ContactBean instances, and newArray supplies a correctly typed array when an
		 * array of them is read.
		 */
		public static final Parcelable.Creator<ContactBean> CREATOR = new Parcelable.Creator<ContactBean>() {
			@Override
			public ContactBean createFromParcel(Parcel source) {
				return new ContactBean(source);
			}

			@Override
			public ContactBean[] newArray(int size) {
				return new ContactBean[size];
			}
		};
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/* 座位选择 */
	public static class SeatBean implements Parcelable {
		public String title; // 标题

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
		}

		public SeatBean() {
		}

		protected SeatBean(Parcel in) {
			this.title = in.readString();
		}

		public static final Parcelable.Creator<SeatBean> CREATOR = new Parcelable.Creator<SeatBean>() {
			@Override
			public SeatBean createFromParcel(Parcel source) {
				return new SeatBean(source);
			}

			@Override
			public SeatBean[] newArray(int size) {
				return new SeatBean[size];
			}
		};
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.trips, flags);
		// A typed list records no element type. The reader must therefore use
		// TicketOrderPriceListBean.CREATOR, matching what was written here.
		dest.writeTypedList(this.priceList);
		dest.writeString(this.param);
		dest.writeString(this.recommendIDType);
		dest.writeParcelable(this.passenger, flags);
		dest.writeTypedList(this.passengerList);
		dest.writeParcelable(this.reProduct, flags);
		dest.writeParcelable(this.vipInfo, flags);
		dest.writeParcelable(this.coupon, flags);
		dest.writeParcelable(this.tipDialog, flags);
		dest.writeParcelable(this.retDialog, flags);
		dest.writeString(this.bookNote);
		dest.writeString(this.bookTip);
		dest.writeParcelable(this.receipt, flags);
		dest.writeParcelable(this.safeTip, flags);
		dest.writeTypedList(this.bookTags);
		dest.writeTypedList(this.xproducts);
		dest.writeTypedList(this.gifts);
		dest.writeTypedList(this.ticketDetails);
		dest.writeTypedList(this.bookPrompts);
		dest.writeTypedList(this.bookSpecialTips);
		dest.writeParcelable(this.taxPrompt, flags);
		dest.writeParcelable(this.reVipInfo, flags);
		// seat and contact come last in the parcel even though their classes are declared near the
		// top. The order is set by this method, not by where things appear in the source.
		dest.writeParcelable(this.seat, flags);
		dest.writeParcelable(this.contact, flags);
	}

	/**
	 * Leaves every field null, ready for callers to assign.
	 */
	public TicketOrderInfo() {
	}

	/**
	 * Mirrors writeToParcel read for write. Each readParcelable passes the expected type's class
	 * loader so the recorded class name can be resolved. Each createTypedArrayList uses the
	 * element type's CREATOR. Both return null where a null was written.
	 */
	protected TicketOrderInfo(Parcel in) {
		// Example: if trips was null when written, a null class name was recorded. readParcelable
		// returns null here and the next read starts at priceList's count.
		this.trips = in.readParcelable(TicketOrderTripsBean.class.getClassLoader());
		this.priceList = in.createTypedArrayList(TicketOrderPriceListBean.CREATOR);
		this.param = in.readString();
		this.recommendIDType = in.readString();
		this.passenger = in.readParcelable(PsBean.class.getClassLoader());
		this.passengerList = in.createTypedArrayList(PsBean.CREATOR);
		this.reProduct = in.readParcelable(ReProductBean.class.getClassLoader());
		this.vipInfo = in.readParcelable(VipInfoBean.class.getClassLoader());
		this.coupon = in.readParcelable(CouponBean.class.getClassLoader());
		this.tipDialog = in.readParcelable(TipDialogBean.class.getClassLoader());
		this.retDialog = in.readParcelable(RetDialogBean.class.getClassLoader());
		this.bookNote = in.readString();
		this.bookTip = in.readString();
		this.receipt = in.readParcelable(ReceiptBean.class.getClassLoader());
		this.safeTip = in.readParcelable(SafeTipBean.class.getClassLoader());
		this.bookTags = in.createTypedArrayList(BookTagsBean.CREATOR);
		this.xproducts = in.createTypedArrayList(XproductsBean.CREATOR);
		this.gifts = in.createTypedArrayList(GiftsBean.CREATOR);
		this.ticketDetails = in.createTypedArrayList(TicketDetailsBean.CREATOR);
		this.bookPrompts = in.createTypedArrayList(UrlTxtBean.CREATOR);
		this.bookSpecialTips = in.createTypedArrayList(BookSpecialTipsBean.CREATOR);
		this.taxPrompt = in.readParcelable(TaxPromptBean.class.getClassLoader());
		this.reVipInfo = in.readParcelable(ReVipInfoBean.class.getClassLoader());
		// SeatBean and ContactBean are nested in this class, so their class loader is this class's
		// loader.
		this.seat = in.readParcelable(SeatBean.class.getClassLoader());
		this.contact = in.readParcelable(ContactBean.class.getClassLoader());
	}

	/**
	 * Entry point used by the framework and by Bundle or Intent reads to rebuild a TicketOrderInfo
	 * from a Parcel.
	 */
	public static final Creator<TicketOrderInfo> CREATOR = new Creator<TicketOrderInfo>() {
		@Override
		public TicketOrderInfo createFromParcel(Parcel source) {
			return new TicketOrderInfo(source);
		}

		@Override
		public TicketOrderInfo[] newArray(int size) {
			return new TicketOrderInfo[size];
		}
	};

    /**
     * Member offer block with its own product, bookTip and gifts. Its gifts list reuses GiftsBean,
     * so any change to GiftsBean's parcel layout affects both this list and the top-level gifts.
     */
    public static class ReVipInfoBean implements Parcelable {
        public String icon; // 图标Link
        public String title; // 会员专享商品
        public String subTitle; // 优惠立减15元 抓住快速安检机会
        public String priceTitle; // 立即开通即可享会员价立减15元
        public String url; // 查看详情
        public String type; // 副标题 字体颜色和价格颜色
        public TicketOrderProductBean product;
        public String bookTip;
        public List<GiftsBean> gifts;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.priceTitle);
            dest.writeString(this.url);
            dest.writeString(this.type);
            dest.writeParcelable(this.product, flags);
            dest.writeString(this.bookTip);
            dest.writeTypedList(this.gifts);
        }

        public ReVipInfoBean() {
        }

        protected ReVipInfoBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.priceTitle = in.readString();
            this.url = in.readString();
            this.type = in.readString();
            // product was written with writeParcelable, so it is read back with the
            // TicketOrderProductBean class loader, and null stays null.
            this.product = in.readParcelable(TicketOrderProductBean.class.getClassLoader());
            this.bookTip = in.readString();
            this.gifts = in.createTypedArrayList(GiftsBean.CREATOR);
        }

        public static final Creator<ReVipInfoBean> CREATOR = new Creator<ReVipInfoBean>() {
            @Override
            public ReVipInfoBean createFromParcel(Parcel source) {
                return new ReVipInfoBean(source);
            }

            @Override
            public ReVipInfoBean[] newArray(int size) {
                return new ReVipInfoBean[size];
            }
        };
    }

    /**
     * Tax notice with an icon, a title and a list of text lines.
     */
    public static class TaxPromptBean implements Parcelable {
        public String icon; // 图标Link，
        public String title; // 主标题,为空则不展示提示,
        /**
         * A list of plain strings. A null list comes back as null, and null entries inside it come
         * back as null entries.
         */
        public List<String> contents; // 文案

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            // writeStringList records the count and then each string. It pairs with
            // createStringArrayList in the constructor below.
            dest.writeStringList(this.contents);
        }

        public TaxPromptBean() {
        }

        protected TaxPromptBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            // Returns a new ArrayList of the recorded strings, or null if the list was written as
            // null.
            this.contents = in.createStringArrayList();
        }

        public static final Parcelable.Creator<TaxPromptBean> CREATOR = new Parcelable.Creator<TaxPromptBean>() {
            @Override
            public TaxPromptBean createFromParcel(Parcel source) {
                return new TaxPromptBean(source);
            }

            @Override
            public TaxPromptBean[] newArray(int size) {
                return new TaxPromptBean[size];
            }
        };
    }

    /**
     * Special booking tip. The color is stored as text, and nothing in this class checks its
     * format.
     */
    public static class BookSpecialTipsBean implements Parcelable {
        public String icon; // 图标
        public String content; // 文案
        public String color; // 文案颜色

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.content);
            dest.writeString(this.color);
        }

        public BookSpecialTipsBean() {
        }

        protected BookSpecialTipsBean(Parcel in) {
            this.icon = in.readString();
            this.content = in.readString();
            this.color = in.readString();
        }

        public static final Parcelable.Creator<BookSpecialTipsBean> CREATOR = new Parcelable.Creator<BookSpecialTipsBean>() {
            @Override
            public BookSpecialTipsBean createFromParcel(Parcel source) {
                return new BookSpecialTipsBean(source);
            }

            @Override
            public BookSpecialTipsBean[] newArray(int size) {
                return new BookSpecialTipsBean[size];
            }
        };
    }

    /**
     * Icon and text pair. It has the same two-string layout as UrlTxtBean but is a separate type,
     * so the outer lists ticketDetails and bookPrompts are read with different CREATORs.
     */
    public static class TicketDetailsBean implements Parcelable {
        public String icon; // 图标
        public String content; // 文案

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.content);
        }

        public TicketDetailsBean() {
        }

        protected TicketDetailsBean(Parcel in) {
            this.icon = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<TicketDetailsBean> CREATOR = new Parcelable.Creator<TicketDetailsBean>() {
            @Override
            public TicketDetailsBean createFromParcel(Parcel source) {
                return new TicketDetailsBean(source);
            }

            @Override
            public TicketDetailsBean[] newArray(int size) {
                return new TicketDetailsBean[size];
            }
        };
    }

    /**
     * Gift or add-on item. All prices and flags are strings, so this class does no arithmetic,
     * rounding or validation. priceShow is its only nested object.
     */
    public static class GiftsBean implements Parcelable {
        public String title; // 好去处安心游
        public String icon;
        public String head; // 凭此码参加商家的各项优惠 转发给同行人 受邀人可免费领取
        public String desc;
        public String price;
        public String chdPrice;
        public String infPrice;
        public String mode; // 1 赠送；2 打包；3拆分
        public String needPassengerType; // 是否需要绑定具体乘机人：T 需要；N 不需要
        public String needPassengerMyself; // 是否需要给自己赠送：T 需要；N 不需要
        public String needIdCardAuth; // 是否需要实名认证 T 需要；N 不需要
        public String isHide; // 是否需要隐藏赠品 T 是；N 否
        public PriceShowBean priceShow;
        /**
         * Left out of writeToParcel and the Parcel constructor. A GiftsBean rebuilt from a Parcel
         * therefore always has tempBuyNum null, whatever the sender held.
         */
        public String tempBuyNum; // 临时购买数量

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.icon);
            dest.writeString(this.head);
            dest.writeString(this.desc);
            dest.writeString(this.price);
            dest.writeString(this.chdPrice);
            dest.writeString(this.infPrice);
            dest.writeString(this.mode);
            dest.writeString(this.needPassengerType);
            dest.writeString(this.needPassengerMyself);
            dest.writeString(this.needIdCardAuth);
            dest.writeString(this.isHide);
            dest.writeParcelable(this.priceShow, flags);
        }

        public GiftsBean() {
        }

        /**
         * Reads back the same twelve strings and then priceShow. The read order here must stay in
         * step with writeToParcel above.
         */
        protected GiftsBean(Parcel in) {
            this.title = in.readString();
            this.icon = in.readString();
            this.head = in.readString();
            this.desc = in.readString();
            this.price = in.readString();
            this.chdPrice = in.readString();
            this.infPrice = in.readString();
            this.mode = in.readString();
            this.needPassengerType = in.readString();
            this.needPassengerMyself = in.readString();
            this.needIdCardAuth = in.readString();
            this.isHide = in.readString();
            // priceShow was recorded with its class name, so it is resolved through the
            // PriceShowBean class loader.
            this.priceShow = in.readParcelable(PriceShowBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<GiftsBean> CREATOR = new Parcelable.Creator<GiftsBean>() {
            @Override
            public GiftsBean createFromParcel(Parcel source) {
                return new GiftsBean(source);
            }

            @Override
            public GiftsBean[] newArray(int size) {
                return new GiftsBean[size];
            }
        };

        /**
         * Price display settings. CouponBean.SelectBean also uses this class, so its parcel layout
         * is shared by gifts and by coupon selections.
         */
        public static class PriceShowBean implements Parcelable {
            public String type; // 1 单独当价格展示 2.价格加减展示 3.隐藏
            public String icon;// 加号图片Link，
            public String color;// #ff0000价格颜色

            public String tip;// 0.00元 原价
            public String isHide;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeString(this.icon);
                dest.writeString(this.color);
                dest.writeString(this.tip);
                dest.writeString(this.isHide);
            }

            public PriceShowBean() {
            }

            protected PriceShowBean(Parcel in) {
                this.type = in.readString();
                this.icon = in.readString();
                this.color = in.readString();
                this.tip = in.readString();
                this.isHide = in.readString();
            }

            public static final Parcelable.Creator<PriceShowBean> CREATOR = new Parcelable.Creator<PriceShowBean>() {
                @Override
                public PriceShowBean createFromParcel(Parcel source) {
                    return new PriceShowBean(source);
                }

                @Override
                public PriceShowBean[] newArray(int size) {
                    return new PriceShowBean[size];
                }
            };
        }
    }

    /**
     * Title and content pair used by the outer bookPrompts list and by BookTagsBean.urlTxt. The
     * two users parcel the list differently, but each element's own writeToParcel is the same in
     * both.
     */
    public static class UrlTxtBean implements Parcelable {
        public String title;
        public String content;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public UrlTxtBean() {
        }

        protected UrlTxtBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<UrlTxtBean> CREATOR = new Parcelable.Creator<UrlTxtBean>() {
            @Override
            public UrlTxtBean createFromParcel(Parcel source) {
                return new UrlTxtBean(source);
            }

            @Override
            public UrlTxtBean[] newArray(int size) {
                return new UrlTxtBean[size];
            }
        };
    }

    /**
     * Dialog button shared by RetDialogBean, TipDialogBean and ReProductBean.CancelDialogBean.
     * Each of them reads its buttons with ButtonsBean.CREATOR.
     */
    public static class ButtonsBean implements Parcelable {
        /**
         * name : 取消
         * color : #ff0000
         * action : {'type':'close',//可选,close-关闭（需要重写逻辑）,home-航旅首页 ,'text':'' }
         */

        public String name; // 取消
        public String color; // #ff0000
        /**
         * Parceled as a single string. This class does not parse it, so whatever structure the
         * text holds is carried as raw text.
         */
        public String action;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.color);
            dest.writeString(this.action);
        }

        public ButtonsBean() {
        }

        protected ButtonsBean(Parcel in) {
            this.name = in.readString();
            this.color = in.readString();
            this.action = in.readString();
        }

        public static final Parcelable.Creator<ButtonsBean> CREATOR = new Parcelable.Creator<ButtonsBean>() {
            @Override
            public ButtonsBean createFromParcel(Parcel source) {
                return new ButtonsBean(source);
            }

            @Override
            public ButtonsBean[] newArray(int size) {
                return new ButtonsBean[size];
            }
        };
    }

    /**
     * Add-on product section. It holds a flat products list and a productGroups list, in which
     * each group carries its own product list. check and unCheck hold the styling for the two
     * selection states.
     */
    public static class XproductsBean implements Parcelable {
        public String title; // 主标题,
        public CheckBean check;
        public CheckBean unCheck;
        public String type; // 1.单行展示 2 多行展示,默认2
        /**
         * A count stored as text. Nothing here parses it or bounds it against the size of
         * products.
         */
        public String showSize; // 初始展示个数，
        public String showButtonTxt; // 点击展示更多按钮文案,默认更多机票
        public List<TicketOrderProductBean> products;
        public List<ProductGroups> productGroups;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeParcelable(this.check, flags);
            dest.writeParcelable(this.unCheck, flags);
            dest.writeString(this.type);
            dest.writeString(this.showSize);
            dest.writeString(this.showButtonTxt);
            dest.writeTypedList(this.products);
            dest.writeTypedList(this.productGroups);
        }

        public XproductsBean() {
        }

        /**
         * Reads back in writeToParcel's order. Both check and unCheck use the CheckBean class
         * loader, because the class name recorded for each is CheckBean.
         */
        protected XproductsBean(Parcel in) {
            this.title = in.readString();
            this.check = in.readParcelable(CheckBean.class.getClassLoader());
            this.unCheck = in.readParcelable(CheckBean.class.getClassLoader());
            this.type = in.readString();
            this.showSize = in.readString();
            this.showButtonTxt = in.readString();
            this.products = in.createTypedArrayList(TicketOrderProductBean.CREATOR);
            this.productGroups = in.createTypedArrayList(ProductGroups.CREATOR);
        }

        public static final Parcelable.Creator<XproductsBean> CREATOR = new Parcelable.Creator<XproductsBean>() {
            @Override
            public XproductsBean createFromParcel(Parcel source) {
                return new XproductsBean(source);
            }

            @Override
            public XproductsBean[] newArray(int size) {
                return new XproductsBean[size];
            }
        };

        /**
         * Labels, icons and colors for one selection state, parceled as seven strings in
         * declaration order.
         */
        public static class CheckBean implements Parcelable {
            public String title; // 机票保险
            public String subTitle; // 推荐
            public String icon;
            public String subIcon;
            public String color; // #1296DB
            public String bgColor; // #F6AD61
            public String thirdTitle;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.subTitle);
                dest.writeString(this.icon);
                dest.writeString(this.subIcon);
                dest.writeString(this.color);
                dest.writeString(this.bgColor);
                dest.writeString(this.thirdTitle);
            }

            public CheckBean() {
            }

            protected CheckBean(Parcel in) {
                this.title = in.readString();
                this.subTitle = in.readString();
                this.icon = in.readString();
                this.subIcon = in.readString();
                this.color = in.readString();
                this.bgColor = in.readString();
                this.thirdTitle = in.readString();
            }

            public static final Parcelable.Creator<CheckBean> CREATOR = new Parcelable.Creator<CheckBean>() {
                @Override
                public CheckBean createFromParcel(Parcel source) {
                    return new CheckBean(source);
                }

                @Override
                public CheckBean[] newArray(int size) {
                    return new CheckBean[size];
                }
            };
        }

        /**
         * Group of alternative products with a selection state. isSelect and selectProduct are
         * parceled too, so a selection made before the object is handed on survives the transfer.
         */
        public static class ProductGroups implements Parcelable {
            public String id;
            public String seq;
            public String isFold;
            public String isHide; // 是否隐藏 T 是 N 否
            /**
             * A primitive, so it is false until set, including on a freshly constructed group.
             */
            public boolean isSelect;
            /**
             * The Parcel constructor overwrites this with whatever was written, including null.
             */
            public TicketOrderProductBean selectProduct = null;
            public List<TicketOrderProductBean> products;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.seq);
                dest.writeString(this.isFold);
                dest.writeString(this.isHide);
                // Stored as one byte: 1 for true, 0 for false.
                dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
                // selectProduct is parceled separately from products. After reading, it is a
                // distinct object even if it was one of the list's entries before, so comparing it
                // to list entries by identity no longer matches.
                dest.writeParcelable(this.selectProduct, flags);
                dest.writeTypedList(this.products);
            }

            public ProductGroups() {
            }

            protected ProductGroups(Parcel in) {
                this.id = in.readString();
                this.seq = in.readString();
                this.isFold = in.readString();
                this.isHide = in.readString();
                // Any nonzero byte reads as true. A written 1 gives true and a written 0 gives
                // false.
                this.isSelect = in.readByte() != 0;
                this.selectProduct = in.readParcelable(TicketOrderProductBean.class.getClassLoader());
                this.products = in.createTypedArrayList(TicketOrderProductBean.CREATOR);
            }

            public static final Parcelable.Creator<ProductGroups> CREATOR = new Parcelable.Creator<ProductGroups>() {
                @Override
                public ProductGroups createFromParcel(Parcel source) {
                    return new ProductGroups(source);
                }

                @Override
                public ProductGroups[] newArray(int size) {
                    return new ProductGroups[size];
                }
            };
        }
    }

    /**
     * Discount tag with an icon, a title, popup text, a link and a list of link entries.
     */
    public static class BookTagsBean implements Parcelable {
        public String icon; // 优惠标签图标
        public String title; // 优惠标签标题
        public String info; // 优惠标签详情弹框文案
        public String url; // 官网链接
        public List<UrlTxtBean> urlTxt; // 官网

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.info);
            dest.writeString(this.url);
            // Uses the generic writeList rather than writeTypedList. Each element goes through
            // writeValue with a type tag and its class name, which takes more bytes per element
            // than the typed lists elsewhere.
            dest.writeList(this.urlTxt);
        }

        public BookTagsBean() {
        }

        protected BookTagsBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.info = in.readString();
            this.url = in.readString();
            // A fresh empty ArrayList is created before readList fills it, so urlTxt is never null
            // after reading. A list written as null (count -1) comes back empty, and a list of two
            // entries comes back as two UrlTxtBean objects resolved through the UrlTxtBean class
            // loader.
            this.urlTxt = new ArrayList<UrlTxtBean>();
            in.readList(this.urlTxt, UrlTxtBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<BookTagsBean> CREATOR = new Parcelable.Creator<BookTagsBean>() {
            @Override
            public BookTagsBean createFromParcel(Parcel source) {
                return new BookTagsBean(source);
            }

            @Override
            public BookTagsBean[] newArray(int size) {
                return new BookTagsBean[size];
            }
        };
    }

    /**
     * Safety tip holding a url and an action string, parceled in that order.
     */
    public static class SafeTipBean implements Parcelable {

        public String url;
        public String action;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.action);
        }

        public SafeTipBean() {
        }

        protected SafeTipBean(Parcel in) {
            this.url = in.readString();
            this.action = in.readString();
        }

        public static final Parcelable.Creator<SafeTipBean> CREATOR = new Parcelable.Creator<SafeTipBean>() {
            @Override
            public SafeTipBean createFromParcel(Parcel source) {
                return new SafeTipBean(source);
            }

            @Override
            public SafeTipBean[] newArray(int size) {
                return new SafeTipBean[size];
            }
        };
    }

    /**
     * Receipt or invoice options, parceled as ten strings in declaration order. Its param field is
     * separate from the outer class's param and is parceled independently.
     */
    public static class ReceiptBean implements Parcelable {
        public String icon;
        public String title; // 行程单
        public String subTitle; // 本产品为运价代理产品，仅供查询参考，不能换开报销凭证
        public String link; // H5链接
        public String invoiceType;// 发票类型
        public String postType; // T 需要，N 不需要
        public String param;
        public String def;
        public String selfTitle;
        public String voucherFill;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.link);
            dest.writeString(this.invoiceType);
            dest.writeString(this.postType);
            dest.writeString(this.param);
            dest.writeString(this.def);
            dest.writeString(this.selfTitle);
            dest.writeString(this.voucherFill);
        }

        public ReceiptBean() {
        }

        protected ReceiptBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.link = in.readString();
            this.invoiceType = in.readString();
            this.postType = in.readString();
            this.param = in.readString();
            this.def = in.readString();
            this.selfTitle = in.readString();
            this.voucherFill = in.readString();
        }

        public static final Parcelable.Creator<ReceiptBean> CREATOR = new Parcelable.Creator<ReceiptBean>() {
            @Override
            public ReceiptBean createFromParcel(Parcel source) {
                return new ReceiptBean(source);
            }

            @Override
            public ReceiptBean[] newArray(int size) {
                return new ReceiptBean[size];
            }
        };
    }

    /**
     * A title followed by a typed list of ButtonsBean. This is the same layout as TipDialogBean,
     * but the outer class reads each with its own class loader, so the two types are not
     * interchangeable in the parcel.
     */
    public static class RetDialogBean implements Parcelable {
        public String title;
        public List<ButtonsBean> buttons;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // A null buttons list is written as -1 and read back as null by createTypedArrayList.
            dest.writeTypedList(this.buttons);
        }

        public RetDialogBean() {
        }

        protected RetDialogBean(Parcel in) {
            this.title = in.readString();
            this.buttons = in.createTypedArrayList(ButtonsBean.CREATOR);
        }

        public static final Parcelable.Creator<RetDialogBean> CREATOR = new Parcelable.Creator<RetDialogBean>() {
            @Override
            public RetDialogBean createFromParcel(Parcel source) {
                return new RetDialogBean(source);
            }

            @Override
            public RetDialogBean[] newArray(int size) {
                return new RetDialogBean[size];
            }
        };
    }

    /**
     * Confirmation dialog with a title and its buttons, parceled as a string followed by a typed
     * list.
     */
    public static class TipDialogBean implements Parcelable {
        public String title; // 套餐过期后将不能再被使用，确认放弃套餐吗？
        public List<ButtonsBean> buttons;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeTypedList(this.buttons);
        }

        public TipDialogBean() {
        }

        protected TipDialogBean(Parcel in) {
            this.title = in.readString();
            this.buttons = in.createTypedArrayList(ButtonsBean.CREATOR);
        }

        public static final Parcelable.Creator<TipDialogBean> CREATOR = new Parcelable.Creator<TipDialogBean>() {
            @Override
            public TipDialogBean createFromParcel(Parcel source) {
                return new TipDialogBean(source);
            }

            @Override
            public TipDialogBean[] newArray(int size) {
                return new TipDialogBean[size];
            }
        };
    }

    /**
     * Coupon block: a display name and the currently selected coupon, which may be null.
     */
    public static class CouponBean implements Parcelable {
        public String name; // 卡券
        public SelectBean select;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            // select is written with its class name, so the reader resolves it with the SelectBean
            // class loader.
            dest.writeParcelable(this.select, flags);
        }

        public CouponBean() {
        }

        protected CouponBean(Parcel in) {
            this.name = in.readString();
            this.select = in.readParcelable(SelectBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel source) {
                return new CouponBean(source);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };

        /**
         * One selectable coupon. Every value, including the discount value and the type code, is
         * kept as a string, so this class neither parses nor checks them.
         */
        public static class SelectBean implements Parcelable {
            public String id;
            public String name;
            public String desc; // 折扣 5.0
            public String value;// 折扣 5.0
            public String type; // 1 折扣 2已购票免租 3随便购票时赠送 4单独带票时赠送

            public String slideText;// 向右滑动,使用折扣
            public String externalText;

            /**
             * Reuses GiftsBean.PriceShowBean, so both share one parcel layout.
             */
            public GiftsBean.PriceShowBean priceShow;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.desc);
                dest.writeString(this.value);
                dest.writeString(this.type);
                dest.writeString(this.slideText);
                dest.writeString(this.externalText);
                dest.writeParcelable(this.priceShow, flags);
            }

            public SelectBean() {
            }

            protected SelectBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.desc = in.readString();
                this.value = in.readString();
                this.type = in.readString();
                this.slideText = in.readString();
                this.externalText = in.readString();
                // The class loader of the nested PriceShowBean is the same as that of the classes
                // around it in this file.
                this.priceShow = in.readParcelable(GiftsBean.PriceShowBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<SelectBean> CREATOR = new Parcelable.Creator<SelectBean>() {
                @Override
                public SelectBean createFromParcel(Parcel source) {
                    return new SelectBean(source);
                }

                @Override
                public SelectBean[] newArray(int size) {
                    return new SelectBean[size];
                }
            };


        }
    }

    /**
     * Membership promotion block, parceled as four strings in declaration order: icon, title,
     * subTitle, link.
     */
    public static class VipInfoBean implements Parcelable {
        public String icon;
        public String title; // 开通VIP后超值好礼送不停
        public String subTitle; // 1月，2月，3月长卡皆有微信立减,每周一联系微信领取
        public String link; // 立即开通

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.link);
        }

        public VipInfoBean() {
        }

        protected VipInfoBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.link = in.readString();
        }

        public static final Parcelable.Creator<VipInfoBean> CREATOR = new Parcelable.Creator<VipInfoBean>() {
            @Override
            public VipInfoBean createFromParcel(Parcel source) {
                return new VipInfoBean(source);
            }

            @Override
            public VipInfoBean[] newArray(int size) {
                return new VipInfoBean[size];
            }
        };
    }

    /**
     * Recommended product with its display text and an optional cancel dialog. product and
     * cancelDialog are each parceled with their class name, product first.
     */
    public static class ReProductBean implements Parcelable {
        public String icon; // 图标
        public String title; // 高档头等舱保险
        public String subTitle; // 简介
        public TicketOrderProductBean product;
        public CancelDialogBean cancelDialog;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeParcelable(this.product, flags);
            // cancelDialog is written after product. The constructor reads product and then
            // cancelDialog, with the same class loaders.
            dest.writeParcelable(this.cancelDialog, flags);
        }

        public ReProductBean() {
        }

        protected ReProductBean(Parcel in) {
            this.icon = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.product = in.readParcelable(TicketOrderProductBean.class.getClassLoader());
            this.cancelDialog = in.readParcelable(CancelDialogBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ReProductBean> CREATOR = new Parcelable.Creator<ReProductBean>() {
            @Override
            public ReProductBean createFromParcel(Parcel source) {
                return new ReProductBean(source);
            }

            @Override
            public ReProductBean[] newArray(int size) {
                return new ReProductBean[size];
            }
        };

        /**
         * Dialog with a title, a content text and its buttons, parceled in that order.
         */
        public static class CancelDialogBean implements Parcelable {

            public String title;
            public String content;
            public List<ButtonsBean> buttons;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.content);
                dest.writeTypedList(this.buttons);
            }

            public CancelDialogBean() {
            }

            protected CancelDialogBean(Parcel in) {
                this.title = in.readString();
                this.content = in.readString();
                // Rebuilds the buttons with ButtonsBean.CREATOR. A list written as null comes back
                // as null, not as an empty list.
                this.buttons = in.createTypedArrayList(ButtonsBean.CREATOR);
            }

            /**
             * Used by ReProductBean's readParcelable call to rebuild cancelDialog from its
             * recorded class name.
             */
            public static final Parcelable.Creator<CancelDialogBean> CREATOR = new Parcelable.Creator<CancelDialogBean>() {
                @Override
                public CancelDialogBean createFromParcel(Parcel source) {
                    return new CancelDialogBean(source);
                }

                @Override
                public CancelDialogBean[] newArray(int size) {
                    return new CancelDialogBean[size];
                }
            };
        }
    }
}

/*
 * Holds a user's profile, credentials, contact data and account flags as one mutable record. Gson
 * fills it from JSON, and a few fields accept alternate keys. Android also passes it between
 * components as a Parcelable. Because Gson uses an available no-argument constructor, keys missing
 * from the JSON keep the defaults that constructor sets: mostly empty strings, "0" for counters
 * and a blank nested VipInfo. A few getters compute rather than read: the head image falls back to
 * the WeChat image and is URL-decoded, while infosafe and authentication are normalized and
 * written back into their fields. writeToParcel and the Parcel constructor mirror each other field
 * by field after the BaseData portion, so both must always change together.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hb.module.core.entity.BaseData;

import java.net.URLDecoder;
import java.util.ArrayList;

public class User extends BaseData {
    /**
     * Each of the three static getters returns the same string as its matching constant, so
     * callers can use either form.
     */
    public static String getBindingStatusOff() {
        return BINDING_STATUS_OFF;
    }

    public static String getBindingStatusAuto() {
        return BINDING_STATUS_AUTO;
    }

    public static String getBindingStatusSelf() {
        return BINDING_STATUS_SELF;
    }

    /**
     * The binding-status codes are digit strings, not ints, so comparing one with a status held in
     * a String field needs equals rather than ==; "0", "1" and "2" are the only values defined
     * here.
     */
    public static final String BINDING_STATUS_OFF = "0";
    public static final String BINDING_STATUS_AUTO = "1";
    public static final String BINDING_STATUS_SELF = "2";

    /**
     * Membership details nested inside a User as its vipInfo field. It is parcelled on its own
     * through CREATOR, and User writes and reads it with writeParcelable and readParcelable.
     */
    public static class VipInfo implements Parcelable {

        private String currVip;
        private String growthValue;
        private String activeValue;
        private String buyVip;
        private String buyExpireTime;
        private String otherVip;
        private String otherExpireTime;

        /**
         * Starting every field at an empty string means a default VipInfo, and so a default User,
         * returns no null from these getters until a setter or a parcel puts one there.
         */
        public VipInfo () {
            this.currVip = "";
            this.growthValue = "";
            this.activeValue = "";
            this.buyVip = "";
            this.buyExpireTime = "";
            this.otherVip = "";
            this.otherExpireTime = "";
        }

        public String getCurrVip() {
            return currVip;
        }

        public String getGrowthValue() {
            return growthValue;
        }

        public String getOtherVip() {
            return otherVip;
        }

        public void setActiveValue(String activeValue) {
            this.activeValue = activeValue;
        }

        public void setBuyExpireTime(String buyExpireTime) {
            this.buyExpireTime = buyExpireTime;
        }

        public void setBuyVip(String buyVip) {
            this.buyVip = buyVip;
        }

        public void setCurrVip(String currVip) {
            this.currVip = currVip;
        }

        public void setGrowthValue(String growthValue) {
            this.growthValue = growthValue;
        }

        public void setOtherExpireTime(String otherExpireTime) {
            this.otherExpireTime = otherExpireTime;
        }

        public void setOtherVip(String otherVip) {
            this.otherVip = otherVip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in a fixed order that VipInfo(Parcel) reads back by position;
         * reordering or adding a field on one side only would shift every later value into the
         * wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.currVip);
            dest.writeString(this.growthValue);
            dest.writeString(this.activeValue);
            dest.writeString(this.buyVip);
            dest.writeString(this.buyExpireTime);
            dest.writeString(this.otherVip);
            dest.writeString(this.otherExpireTime);
        }

        /**
         * Reads in exactly the write order; a null written by writeString comes back as null, so a
         * parcelled instance can hold nulls the public constructor never produces.
         */
        protected VipInfo(Parcel in) {
            this.currVip = in.readString();
            this.growthValue = in.readString();
            this.activeValue = in.readString();
            this.buyVip = in.readString();
            this.buyExpireTime = in.readString();
            this.otherVip = in.readString();
            this.otherExpireTime = in.readString();
        }

        /**
         * Android locates this static field by name when readParcelable rebuilds the VipInfo
         * inside a User; newArray only allocates an array of the requested size.
         */
        public static final Parcelable.Creator<VipInfo> CREATOR = new Parcelable.Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel source) {
                return new VipInfo(source);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };
    }

    /**
     * Defaults: amount, score and coupon hold "0" rather than empty, isNewUser starts true, state
     * and isAuthNew start false, and vipInfo gets a blank instance. unbindingCards is set to null
     * and cardinfo is not assigned, so getUnbindingCards and getCardinfo can return null for a
     * default User.
     */
    public User() {
        this.userid = "";
        this.password = "";
        this.name = "";
        this.userHeadImg = "";
        this.phone = "";
        this.identity = "";
        this.authcode = "";
        this.state = false;
        this.weixinName = "";
        this.weixinImgUrl = "";
        this.authentication = "";
        this.unbindingCards = null;
        this.bindname = "";
        this.infosafe = "";
        this.bindCardNo = "";
        this.bindCardType = "";
        this.email = "";
        this.vipflag = "";
        this.img = "";
        this.vip = "";
        this.registerShowText = "";
        this.registerBtnText = "";
        this.fromSrc = "";
        this.amount = "0";
        this.score ="0";
        this.coupon = "0";
        this.frequentflyer = "";
        this.frequentflyermun = "";
        this.totalkilo = "";
        this.safeSms = "";
        this.safePose = "";
        this.refreshCode = "";
        this.authExpiretime ="";
        this.refreshExpiretime ="";
        this.isAuthNew = false;
        this.isNewUser = true;
        this.interPhone = "";
        this.phoneCode = "";
        this.interPhoneNum = "";
        this.medalIcon ="";
        this.vipInfo = new VipInfo();
        this.tempAuthToken ="";
        this.tempAuthTokenExpiretime = "";
    }

    /**
     * Gson reads this field from either "userid" or "phoneId" and writes it back as "userid";
     * getId and getUserid both return it.
     */
    @SerializedName(alternate = {"phoneId"}, value = "userid")
    private String userid;      // 用户id
    private String password;    // 密码
    /**
     * Deserialized from "name" or "userName", serialized as "name".
     */
    @SerializedName(alternate = {"userName"}, value = "name")
    private String name;        // 用户姓名
    /**
     * Read from "userHeadImg" or "userIcon"; the raw, possibly URL-encoded text is stored as is
     * and only decoded in getUserHeadImg.
     */
    @SerializedName(alternate = {"userIcon"}, value = "userHeadImg")
    private String userHeadImg;         // 用户头像
    private String authcode;
    private boolean state;
    /**
     * Null until set; it stays null through a parcel round trip because writeTypedList records
     * null as a -1 length and createTypedArrayList turns that back into null.
     */
    private ArrayList<CardType> unbindingCards;
    //用户电子邮箱
    private String email;
    private String img;
    //用户里程数
    private String totalkilo;
    private String score;
    private String amount;
    /**
     * Not assigned by the constructor, so it is null unless JSON or setCardinfo fills it;
     * writeParcelable and readParcelable carry a null through unchanged.
     */
    private UserCardInfo cardinfo;

    //用户登录或者注册页面左上角标签文字展示
    private String registerShowText;
    //用户登录或者注册页面底部注册用户免费领券按钮文字展示
    private String registerBtnText;

    private String fromSrc;
    private String coupon ;//优惠券个数

    private String frequentflyer;
    private String frequentflyermun;

    private String safeSms;
    private String safePose;

    private String refreshCode;
    private String authExpiretime;
    private String refreshExpiretime;
    private boolean isAuthNew;
    private boolean isNewUser;
    private String interPhone;
    private String phoneCode;//国际电话区号
    private String interPhoneNum;//国际电话号码

    private String vip;
    /**
     * Left out of the parcel: the Parcel constructor resets it to "", so a medal icon set before a
     * parcel round trip is not on the rebuilt object.
     */
    @SerializedName("medalIcon")
    private String medalIcon;

    private VipInfo vipInfo;

    private String tempAuthToken;
    private String tempAuthTokenExpiretime;

    /**
     * The JSON key "corpInfo" maps here, and the value is kept as a raw string rather than parsed
     * into an object.
     */
    @SerializedName("corpInfo")
    private String cropTmcInfo;


    /**
     * Same value as getUserid; both read the userid field.
     */
    public String getId() {
        return userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPassword() {
        return password;
    }

    public String getAuthCode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public ArrayList<CardType> getUnbindingCards() {
        return unbindingCards;
    }

    public void setUnbindingCards(ArrayList<CardType> unbindingCards) {
        this.unbindingCards = unbindingCards;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTotalkilo() {
        return totalkilo;
    }

    public void setTotalkilo(String totalkilo) {
        this.totalkilo = totalkilo;
    }

    public String getUserHeadImg() {
        try {
            if (!TextUtils.isEmpty(this.userHeadImg)) {
                return URLDecoder.decode(this.userHeadImg, "UTF-8");
            }
            else if (!TextUtils.isEmpty(this.weixinImgUrl)) {
                return URLDecoder.decode(this.weixinImgUrl, "UTF-8");
            }
        } catch (Exception ex) {
            // 解码失败时返回空字符串
        }
        return "";
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public UserCardInfo getCardinfo() {
        return cardinfo;
    }

    public String getFromSrc() {
        return fromSrc;
    }

    public void setFromSrc(String fromSrc) {
        this.fromSrc = fromSrc;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBindname() {
        return bindname;
    }

    public void setBindname(String bindname) {
        this.bindname = bindname;
    }

    public String getFrequentflyer() {

        return frequentflyer;
    }

    public void setFrequentflyer(String frequentflyer) {
        this.frequentflyer = frequentflyer;
    }

    public String getFrequentflyermun() {
        return frequentflyermun;
    }

    public void setFrequentflyermun(String frequentflyermun) {
        this.frequentflyermun = frequentflyermun;
    }

    /**
     * Replaces a null infosafe with "" and stores it, so this getter never returns null; a null
     * can arrive through setInfosafe(null) or a parcel round trip.
     */
    public String getInfosafe() {
        if (infosafe ==null){
            infosafe = "";
        }
        return infosafe;
    }

    public void setInfosafe(String infosafe) {
        this.infosafe = infosafe;
    }

    public String getSafeSms() {
        return safeSms;
    }

    public void setSafeSms(String safeSms) {
        this.safeSms = safeSms;
    }

    public String getSafePose() {
        return safePose;
    }

    public void setSafePose(String safePose) {
        this.safePose = safePose;
    }

    public String getRefreshCode() {
        return refreshCode;
    }

    public void setRefreshCode(String refreshCode) {
        this.refreshCode = refreshCode;
    }

    /**
     * Treats both null and "" as unset and writes "0" back into the field. The first such call
     * therefore changes the object, and later calls and the next writeToParcel see "0". Any other
     * value, for example "2", is returned unchanged.
     */
    public String getAuthentication() {
        if (TextUtils.isEmpty(authentication)){
            authentication = "0";
        }
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    /**
     * Returns the interPhone field, not phone.
     */
    public String getInterPhone() {
        return interPhone;
    }

    public void setInterPhone(String interPhone) {
        this.interPhone = interPhone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getInterPhoneNum() {
        return interPhoneNum;
    }

    public void setInterPhoneNum(String interPhoneNum) {
        this.interPhoneNum = interPhoneNum;
    }

    public String getAuthExpiretime() {
        return authExpiretime;
    }

    public void setAuthExpiretime(String authExpiretime) {
        this.authExpiretime = authExpiretime;
    }

    public String getRefreshExpiretime() {
        return refreshExpiretime;
    }

    public void setRefreshExpiretime(String refreshExpiretime) {
        this.refreshExpiretime = refreshExpiretime;
    }

    public boolean isAuthNew() {
        return isAuthNew;
    }

    public void setAuthNew(boolean authNew) {
        isAuthNew = authNew;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public String getTempAuthToken() {
        return tempAuthToken;
    }

    public void setTempAuthToken(String tempAuthToken) {
        this.tempAuthToken = tempAuthToken;
    }

    public String getTempAuthTokenExpiretime() {
        return tempAuthTokenExpiretime;
    }

    public void setTempAuthTokenExpiretime(String tempAuthTokenExpiretime) {
        this.tempAuthTokenExpiretime = tempAuthTokenExpiretime;
    }
    /**
     * 用户绑定身份证号码
     */
    private String identity;
    /**
     * 用户绑定手机号
     */
    private String phone;
    private String bindname;

    /*
     *认证状态
     */
    private String authentication;

    private String infosafe;

    public String getBindCardNo() {
        return bindCardNo;
    }

    public void setBindCardNo(String bindCardNo) {
        this.bindCardNo = bindCardNo;
    }

    public String getBindCardType() {
        return bindCardType;
    }

    public void setBindCardType(String bindCardType) {
        this.bindCardType = bindCardType;
    }

    public String getVipflag() {
        return vipflag;
    }

    public void setVipflag(String vipflag) {
        this.vipflag = vipflag;
    }
    /**
     * 用户绑定证件号码
     */
    private String bindCardNo;

    /**
     * 用户绑定证件类型
     */
    private String bindCardType;

    /*
     * 用户vip标识
     */
    private String vipflag;

    private String weixinName;//登录用户的微信号昵称
    private String weixinImgUrl;//登录用户微信号 头像

    public void setWeixinImgUrl(String weixinImgUrl) {
        this.weixinImgUrl = weixinImgUrl;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getWeixinImgUrl() {
        return weixinImgUrl;
    }

    public String getWeixinName() {
        return weixinName;
    }

    /**
     * Static accessor for the same CREATOR instance Android uses to rebuild User objects from a
     * Parcel.
     */
    public static Parcelable.Creator<User> getCREATOR() {
        return CREATOR;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public void setCardinfo(UserCardInfo cardinfo) {
        this.cardinfo = cardinfo;
    }

    public String getCropTmcInfo() {
        return cropTmcInfo;
    }

    public void setCropTmcInfo(String cropTmcInfo) {
        this.cropTmcInfo = cropTmcInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseData portion goes first because User(Parcel) calls super(in) before reading its
        // own fields. Every value after it is read back by position in exactly this order, so a
        // new field must be added at the same spot on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.userid);
        dest.writeString(this.password);
        dest.writeString(this.name);
        dest.writeString(this.userHeadImg);
        dest.writeString(this.phone);
        dest.writeString(this.identity);
        dest.writeString(this.authcode);
        // state travels as an int (1 or 0), while isAuthNew and isNewUser travel as bytes; the
        // reader uses readInt and readByte to match, and swapping either would misalign everything
        // after it.
        dest.writeInt(this.state ? 1 : 0);
        dest.writeString(this.weixinName);
        dest.writeString(this.weixinImgUrl);
        dest.writeString(this.authentication);
        // Writes the list length, or -1 for null, followed by each CardType's own parcel data; the
        // constructor reverses this with createTypedArrayList.
        dest.writeTypedList(this.unbindingCards);
        dest.writeString(this.bindname);
        dest.writeString(this.infosafe);
        dest.writeString(this.bindCardNo);
        dest.writeString(this.bindCardType);
        dest.writeString(this.email);
        dest.writeParcelable(this.cardinfo, flags);
        dest.writeString(this.vipflag);
        dest.writeString(this.img);
        dest.writeString(this.vip);
        dest.writeString(this.registerShowText);
        dest.writeString(this.registerBtnText);
        dest.writeString(this.fromSrc);
        dest.writeString(this.amount);
        dest.writeString(this.score);
        dest.writeString(this.coupon);
        dest.writeString(this.frequentflyer);
        dest.writeString(this.frequentflyermun);
        dest.writeString(this.totalkilo);
        dest.writeString(this.safeSms);
        dest.writeString(this.safePose);
        dest.writeString(this.refreshCode);
        dest.writeString(this.authExpiretime);
        dest.writeString(this.refreshExpiretime);
        dest.writeByte(this.isAuthNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNewUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.interPhone);
        dest.writeString(this.phoneCode);
        dest.writeString(this.interPhoneNum);
        // writeParcelable records the class name before the data, which is why the reading side
        // passes VipInfo's class loader to readParcelable.
        dest.writeParcelable(this.vipInfo,flags);
        dest.writeString(this.tempAuthToken);
        dest.writeString(this.tempAuthTokenExpiretime);
        dest.writeString(this.cropTmcInfo);
    }

    /**
     * Rebuilds a User from a Parcel made by writeToParcel, using it through CREATOR below; every
     * field but medalIcon is read in write order.
     */
    protected User(Parcel in) {
        super(in);
        // medalIcon 不参与序列化，保持默认值
        this.medalIcon = "";
        this.userid = in.readString();
        this.password = in.readString();
        this.name = in.readString();
        this.userHeadImg = in.readString();
        this.phone = in.readString();
        this.identity = in.readString();
        this.authcode = in.readString();
        // writeToParcel only writes 1 or 0 here, and any int other than 1 reads as false.
        this.state = in.readInt() == 1;
        this.weixinName = in.readString();
        this.weixinImgUrl = in.readString();
        this.authentication = in.readString();
        // Needs CardType.CREATOR to rebuild each element; a -1 length written for a null list
        // yields null here rather than an empty list.
        this.unbindingCards = in.createTypedArrayList(CardType.CREATOR);
        this.bindname = in.readString();
        this.infosafe = in.readString();
        this.bindCardNo = in.readString();
        this.bindCardType = in.readString();
        this.email = in.readString();
        // A null cardinfo written by writeParcelable comes back as null; otherwise UserCardInfo's
        // class loader resolves the recorded class and its CREATOR.
        this.cardinfo = in.readParcelable(UserCardInfo.class.getClassLoader());
        this.vipflag = in.readString();
        this.img = in.readString();
        this.vip = in.readString();
        this.registerShowText = in.readString();
        this.registerBtnText = in.readString();
        this.fromSrc = in.readString();
        this.amount = in.readString();
        this.score = in.readString();
        this.coupon = in.readString();
        this.frequentflyer = in.readString();
        this.frequentflyermun = in.readString();
        this.totalkilo = in.readString();
        this.safeSms = in.readString();
        this.safePose = in.readString();
        this.refreshCode = in.readString();
        this.authExpiretime = in.readString();
        this.refreshExpiretime = in.readString();
        this.isAuthNew = in.readByte() != 0;
        this.isNewUser = in.readByte() != 0;
        this.interPhone = in.readString();
        this.phoneCode = in.readString();
        this.interPhoneNum = in.readString();
        // If the sender's vipInfo was null, this stays null even though the public constructor
        // never leaves it null.
        this.vipInfo = in.readParcelable(VipInfo.class.getClassLoader());
        this.tempAuthToken = in.readString();
        this.tempAuthTokenExpiretime = in.readString();
        this.cropTmcInfo = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name when unparcelling; createFromParcel
     * delegates to the protected constructor, and newArray allocates a null-filled array.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

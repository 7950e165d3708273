/*
 * Holds a block of TypeArticle entries together with its own type, title, tipid, moreUrl,
 * moreText, showTag and exposure tracking URLs, and passes it between Android components as a
 * Parcel. TypeCommon writes its fields with its article list in the middle, and each TypeArticle
 * writes its strings, an optional bgTag and a list of Tags through their own Parcelable code. Each
 * protected Parcel constructor reads values in the exact order the matching writeToParcel writes
 * them. Only TypeCommon.getTipid replaces a null with a stored default.
 */
package com.selvavik.utility.recomment.entity.type;

import com.selvavik.utility.recomment.entity.BgTag;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <pre>
 *     desc   : 旅游攻略，通用功能的实体类
 * </pre>
 */
public class TypeCommon implements TypeMarker, Parcelable {

    public String type;
    public String title;
    public String tipid;
    public String moreUrl;
    public String moreText;
    /**
     * As a primitive int it is 0 until set and cannot be absent, and it is parceled with writeInt
     * and readInt.
     */
    public int showTag;
    /**
     * Parceled as a typed list of TypeArticle; null is restored as null, and an empty list as a
     * new empty ArrayList.
     */
    public List<TypeArticle> datas;
    public List<String> exposeTrackingUrl;

    public TypeCommon() {
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<TypeArticle> getDatas() {
        return datas;
    }

    public List<String> getExposeTrackingUrl() {
        return exposeTrackingUrl;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public int getShowTag() {
        return showTag;
    }

    /**
     * Stores "" into tipid when it is null, so the first call changes the field that writeToParcel
     * later writes. TypeArticle.getTipid has no such default.
     */
    public String getTipid() {
        if (tipid == null) {
            this.tipid = "";
        }
        return tipid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDatas(List<TypeArticle> datas) {
        this.datas = datas;
    }

    public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
        this.exposeTrackingUrl = exposeTrackingUrl;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }

    public void setTipid(String tipid) {
        this.tipid = tipid;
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
        // Order is type, title, tipid, datas, moreUrl, moreText, showTag, exposeTrackingUrl, which
        // is not declaration order. The constructor must keep the same sequence because the Parcel
        // stores no field names.
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.tipid);
        // Each TypeArticle, including its bgTag and tags, is written inline at this point, before
        // moreUrl.
        dest.writeTypedList(this.datas);
        dest.writeString(this.moreUrl);
        dest.writeString(this.moreText);
        dest.writeInt(this.showTag);
        dest.writeStringList(this.exposeTrackingUrl);
    }

    protected TypeCommon(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.tipid = in.readString();
        this.datas = in.createTypedArrayList(TypeArticle.CREATOR);
        this.moreUrl = in.readString();
        this.moreText = in.readString();
        // Reading showTag at any other position would consume bytes written for a different field.
        this.showTag = in.readInt();
        this.exposeTrackingUrl = in.createStringArrayList();
    }

    /**
     * Looked up by the framework under the name CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<TypeCommon> CREATOR = new Creator<TypeCommon>() {
        @Override
        public TypeCommon createFromParcel(Parcel source) {
            return new TypeCommon(source);
        }

        @Override
        public TypeCommon[] newArray(int size) {
            return new TypeCommon[size];
        }
    };

    /**
     * One entry in TypeCommon.datas, carrying display strings, an optional bgTag, two tracking URL
     * lists and a list of Tags.
     */
    public static class TypeArticle implements Parcelable {

        public String type;
        public String tipid;
        public String title;
        public String url;
        public String picture;
        public String authName;
        public String authIcon;
        public String pushTime; // 推送时间
        public String click;
        public String good;
        public BgTag bgTag;
        public List<String> exposeTrackingUrl;
        public List<String> clickTrackingUrl;
        public List<Tags> tags;

        public TypeArticle() {
        }

        public String getAuthIcon() {
            return authIcon;
        }

        public String getAuthName() {
            return authName;
        }

        public BgTag getBgTag() {
            return bgTag;
        }

        public String getClick() {
            return click;
        }

        public List<String> getClickTrackingUrl() {
            return clickTrackingUrl;
        }

        public List<String> getExposeTrackingUrl() {
            return exposeTrackingUrl;
        }

        public String getGood() {
            return good;
        }

        public String getPicture() {
            return picture;
        }

        public String getPushTime() {
            return pushTime;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public String getTipid() {
            return tipid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAuthIcon(String authIcon) {
            this.authIcon = authIcon;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public void setBgTag(BgTag bgTag) {
            this.bgTag = bgTag;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setClickTrackingUrl(List<String> clickTrackingUrl) {
            this.clickTrackingUrl = clickTrackingUrl;
        }

        public void setExposeTrackingUrl(List<String> exposeTrackingUrl) {
            this.exposeTrackingUrl = exposeTrackingUrl;
        }

        public void setGood(String good) {
            this.good = good;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public void setTags(List<Tags> tags) {
            this.tags = tags;
        }

        public void setTipid(String tipid) {
            this.tipid = tipid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order follows field declaration order from type through tags, and the
            // constructor reads back in this same order.
            dest.writeString(this.type);
            dest.writeString(this.tipid);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeString(this.picture);
            dest.writeString(this.authName);
            dest.writeString(this.authIcon);
            dest.writeString(this.pushTime);
            dest.writeString(this.click);
            dest.writeString(this.good);
            // A null bgTag is written as a null marker and comes back as null, and flags are
            // forwarded to its own writeToParcel.
            dest.writeParcelable(this.bgTag, flags);
            dest.writeStringList(this.exposeTrackingUrl);
            dest.writeStringList(this.clickTrackingUrl);
            dest.writeTypedList(this.tags);
        }

        protected TypeArticle(Parcel in) {
            this.type = in.readString();
            this.tipid = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.picture = in.readString();
            this.authName = in.readString();
            this.authIcon = in.readString();
            this.pushTime = in.readString();
            this.click = in.readString();
            this.good = in.readString();
            // The BgTag class loader resolves the class name that writeParcelable stored.
            this.bgTag = in.readParcelable(BgTag.class.getClassLoader());
            this.exposeTrackingUrl = in.createStringArrayList();
            this.clickTrackingUrl = in.createStringArrayList();
            // Tags.CREATOR rebuilds each element that writeTypedList wrote above.
            this.tags = in.createTypedArrayList(Tags.CREATOR);
        }

        public static final Creator<TypeArticle> CREATOR = new Creator<TypeArticle>() {
            @Override
            public TypeArticle createFromParcel(Parcel source) {
                return new TypeArticle(source);
            }

            @Override
            public TypeArticle[] newArray(int size) {
                return new TypeArticle[size];
            }
        };
    }
}

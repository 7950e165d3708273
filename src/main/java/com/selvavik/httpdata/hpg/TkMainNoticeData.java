/*
 * Holds a NoticeBean, three typed lists (services, navBar, opts), a TkMainCinfData, a
 * TkMemberBaner and a SearchBtnData, and passes them all through Android Parcels. Single objects
 * go through writeParcelable, which records their class name. Lists go through writeTypedList,
 * which does not, so the constructor rebuilds each list with the element type's CREATOR. The seven
 * fields are read in the same order they are written, and every field may be null. bookDesc has
 * two getter and setter pairs.
 */
package com.selvavik.httpdata.hpg;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TkMainNoticeData implements Parcelable {

    private NoticeBean notice;
    private List<GtTkServices> services;
    private List<GtTkNavBar> navBar;
    private List<OptBean> opts;
    private TkMainCinfData bookDesc;
    private TkMemberBaner memberBanner;
    private SearchBtnData searchButton;

    public TkMainNoticeData() {
    }

    public TkMainCinfData getBookDesc() {
        return bookDesc;
    }

    public TkMemberBaner getMemberBanner() {
        return memberBanner;
    }

    public List<GtTkNavBar> getNavBar() {
        return navBar;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public List<OptBean> getOpts() {
        return opts;
    }

    public SearchBtnData getSearchButton() {
        return searchButton;
    }

    public List<GtTkServices> getServices() {
        return services;
    }

    /**
     * Returns the same bookDesc field as getBookDesc; a value set through either setter is visible
     * through both getters.
     */
    public TkMainCinfData getTkMainCinfData() {
        return bookDesc;
    }

    public void setBookDesc(TkMainCinfData bookDesc) {
        this.bookDesc = bookDesc;
    }

    public void setMemberBanner(TkMemberBaner memberBanner) {
        this.memberBanner = memberBanner;
    }

    public void setNavBar(List<GtTkNavBar> navBar) {
        this.navBar = navBar;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setOpts(List<OptBean> opts) {
        this.opts = opts;
    }

    public void setSearchButton(SearchBtnData searchButton) {
        this.searchButton = searchButton;
    }

    public void setServices(List<GtTkServices> services) {
        this.services = services;
    }

    /**
     * Writes bookDesc, exactly as setBookDesc does.
     */
    public void setTkMainCinfData(TkMainCinfData bookDesc) {
        this.bookDesc = bookDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.notice, flags);
        dest.writeTypedList(this.services);
        dest.writeTypedList(this.navBar);
        dest.writeTypedList(this.opts);
        dest.writeParcelable(this.bookDesc, flags);
        dest.writeParcelable(this.memberBanner, flags);
        dest.writeParcelable(this.searchButton, flags);
    }

    protected TkMainNoticeData(Parcel in) {
        this.notice = in.readParcelable(NoticeBean.class.getClassLoader());
        // Each list is read with the CREATOR of its element type. A null list written as -1 comes
        // back as null, not as an empty list.
        this.services = in.createTypedArrayList(GtTkServices.CREATOR);
        this.navBar = in.createTypedArrayList(GtTkNavBar.CREATOR);
        this.opts = in.createTypedArrayList(OptBean.CREATOR);
        this.bookDesc = in.readParcelable(TkMainCinfData.class.getClassLoader());
        this.memberBanner = in.readParcelable(TkMemberBaner.class.getClassLoader());
        this.searchButton = in.readParcelable(SearchBtnData.class.getClassLoader());
    }

    public static final Creator<TkMainNoticeData> CREATOR = new Creator<TkMainNoticeData>() {
        @Override
        public TkMainNoticeData createFromParcel(Parcel source) {
            return new TkMainNoticeData(source);
        }

        @Override
        public TkMainNoticeData[] newArray(int size) {
            return new TkMainNoticeData[size];
        }
    };

    /**
     * Holds six notice strings: code, text, link, icon, colour and background colour. They are
     * kept as given, with no checks, and any of them may be null.
     */
    public static class NoticeBean implements Parcelable {

        private String code;
        private String text;
        private String link;
        private String icon;
        private String color;
        private String bgColor;

        public NoticeBean() {
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getCode() {
            return code;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.text);
            dest.writeString(this.link);
            dest.writeString(this.icon);
            dest.writeString(this.color);
            dest.writeString(this.bgColor);
        }

        protected NoticeBean(Parcel in) {
            this.code = in.readString();
            this.text = in.readString();
            this.link = in.readString();
            this.icon = in.readString();
            this.color = in.readString();
            this.bgColor = in.readString();
        }

        public static final Parcelable.Creator<NoticeBean> CREATOR = new Parcelable.Creator<NoticeBean>() {
            @Override
            public NoticeBean createFromParcel(Parcel source) {
                return new NoticeBean(source);
            }

            @Override
            public NoticeBean[] newArray(int size) {
                return new NoticeBean[size];
            }
        };
    }
}

/*
 * Describes a tip shown with an icon, title and link, plus a list of Route entries, each with its
 * own number, info text and link. Both the outer class and the nested Route implement Parcelable.
 * The outer class writes its three strings and then the routes as a typed list, which the Parcel
 * constructor rebuilds through Route.CREATOR. Reads must follow the write order exactly, both here
 * and inside Route.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DynamicShowTipInfo implements Parcelable{

    /**
     * 航线ICON
     */
    private String icon;

    private String title;

    private String url;

    /**
     * 动态展示内容
     */
    private List<Route> routes = new ArrayList<Route>();


    public String getIcon() {
        return icon;
    }

    /**
     * The route list is empty on a new instance. After a Parcel round trip it is a new ArrayList
     * built by createTypedArrayList, or null if a null list was written.
     */
    public List<Route> getRoutes() {
        return routes;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String mIcon) {
        this.icon = mIcon;
    }

    public void setRoutes(List<Route> mRoutes) {
        this.routes = mRoutes;
    }

    public void setTitle(String mTitle) {
        this.title = mTitle;
    }

    public void setUrl(String mUrl) {
        this.url = mUrl;
    }

    public DynamicShowTipInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeTypedList(routes);
    }

    protected DynamicShowTipInfo(Parcel in) {
        this.icon = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        // Route.CREATOR builds each element by calling Route(Parcel), so the route fields must be
        // read in the order Route.writeToParcel writes them.
        this.routes = in.createTypedArrayList(Route.CREATOR);
    }

    public static final Creator<DynamicShowTipInfo> CREATOR = new Creator<DynamicShowTipInfo>() {
        @Override
        public DynamicShowTipInfo createFromParcel(Parcel source) {return new DynamicShowTipInfo(source);}

        @Override
        public DynamicShowTipInfo[] newArray(int size) {return new DynamicShowTipInfo[size];}
    };

    /**
     * One entry of the tip content, with a url kept apart from the outer tip's url. All three
     * fields stay null until they are set or read from a Parcel.
     */
    public static class Route implements Parcelable {
        private String no;
        private String info;
        private String url;

        public String getInfo() {
            return info;
        }

        public String getNo() {
            return no;
        }

        public String getUrl() {
            return url;
        }

        public void setInfo(String mInfo) {
            this.info = mInfo;
        }

        public void setNo(String mNo) {
            this.no = mNo;
        }

        public void setUrl(String mUrl) {
            this.url = mUrl;
        }

        public Route() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.no);
            dest.writeString(this.info);
            dest.writeString(this.url);
        }

        protected Route(Parcel in) {
            this.no = in.readString();
            this.info = in.readString();
            this.url = in.readString();
        }

        public static final Creator<Route> CREATOR = new Creator<Route>() {
            @Override
            public Route createFromParcel(Parcel source) {return new Route(source);}

            @Override
            public Route[] newArray(int size) {return new Route[size];}
        };
    }
}

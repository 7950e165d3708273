/*
 * Holds one car route for the map screen: the endpoints, the pass and route points, station and
 * driver details, and display flags, with nested Point, PickStationInfo and DriverInfo types. Each
 * type writes its fields to a Parcel in a fixed order and reads them back in that same order
 * through a protected Parcel constructor, which its CREATOR calls. The nested objects travel
 * inside the outer parcel, so each nested class keeps its own CREATOR. getRoutePointsWithDepArr
 * joins the endpoints and route points into one ordered list.
 */
package com.selvavik.zhuanche.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.annotations.Expose;
import com.peltemex.common.tool.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础路线
 */
public class CarBasicRoute implements Parcelable {

    public String title;
    public int status;
    public Point depPoint;
    public Point arrPoint;
    public PickStationInfo pickStationInfo;
    public DriverInfo driverInfo;
    public int duration;
    public double distance;
    public int routeColor;
    public String routeTag;
    public int routeStrategy;
    public int refreshRealtimePoint; //是否正常刷新车辆点
    public int showPassengerLocation; //是否显示乘客端点位
    public int minDistanceToDriver;
    public int showPassengerScheduledRoute; //是否显示乘客集合点路线
    public List<Point> passPoints;
    public List<Point> routePoints;

    public static class Point implements Parcelable {
        public String position;
        public double longitude;
        public double latitude;

        /**
         * Map types take latitude first, so the arguments are swapped against the field order; for
         * example longitude 116.4 and latitude 39.9 become LatLng(39.9, 116.4).
         */
        public LatLng toLatLng() {
            return new LatLng(latitude, longitude);
        }

        /**
         * Uses the same latitude-first order as toLatLng, for the search services point type.
         */
        public LatLonPoint toLatLonPoint() {
            return new LatLonPoint(latitude, longitude);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These writes must match the reads in Point(Parcel). Swapping the two doubles would
            // not throw an error; it would silently swap the coordinates.
            dest.writeString(this.position);
            dest.writeDouble(this.longitude);
            dest.writeDouble(this.latitude);
        }

        public Point() {
        }

        protected Point(Parcel in) {
            this.position = in.readString();
            this.longitude = in.readDouble();
            this.latitude = in.readDouble();
        }

        public static final Creator<Point> CREATOR = new Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel source) {
                return new Point(source);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };
    }

    public static class PickStationInfo implements Parcelable {
        public String title;
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        public PickStationInfo() {
        }

        protected PickStationInfo(Parcel in) {
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Creator<PickStationInfo> CREATOR = new Creator<PickStationInfo>() {
            @Override
            public PickStationInfo createFromParcel(Parcel source) {
                return new PickStationInfo(source);
            }

            @Override
            public PickStationInfo[] newArray(int size) {
                return new PickStationInfo[size];
            }
        };
    }

    public static class DriverInfo implements Parcelable {
        public String driverName;
        public String avatarUrl;
        public String carNumber;
        public String carName;
        public String carColor;
        public int showContactDriver; //是否显示联系车主
        public String driverPhone;
        public int showChat; //是否显示聊一聊
        /**
         * writeToParcel does not write isValid, so a DriverInfo rebuilt from a parcel gets the
         * initializer value true, whatever the sender held.
         */
        @Expose
        public boolean isValid = true;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the layout that DriverInfo(Parcel) reads back, so a new field must go
            // at the same position in both.
            dest.writeString(this.driverName);
            dest.writeString(this.avatarUrl);
            dest.writeString(this.carNumber);
            dest.writeString(this.carName);
            dest.writeString(this.carColor);
            dest.writeInt(this.showContactDriver);
            dest.writeString(this.driverPhone);
            dest.writeInt(this.showChat);
        }

        public DriverInfo() {
        }

        protected DriverInfo(Parcel in) {
            this.driverName = in.readString();
            this.avatarUrl = in.readString();
            this.carNumber = in.readString();
            this.carName = in.readString();
            this.carColor = in.readString();
            this.showContactDriver = in.readInt();
            this.driverPhone = in.readString();
            this.showChat = in.readInt();
        }

        public static final Creator<DriverInfo> CREATOR = new Creator<DriverInfo>() {
            @Override
            public DriverInfo createFromParcel(Parcel source) {
                return new DriverInfo(source);
            }

            @Override
            public DriverInfo[] newArray(int size) {
                return new DriverInfo[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read at the same position in CarBasicRoute(Parcel). Adding or
        // moving a field on one side only would shift every later read.
        dest.writeString(this.title);
        dest.writeInt(this.status);
        // writeParcelable writes the class name before the body, so a null depPoint, arrPoint,
        // pickStationInfo or driverInfo is allowed and comes back as null.
        dest.writeParcelable(this.depPoint, flags);
        dest.writeParcelable(this.arrPoint, flags);
        dest.writeParcelable(this.pickStationInfo, flags);
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeInt(this.duration);
        dest.writeDouble(this.distance);
        dest.writeInt(this.routeColor);
        dest.writeString(this.routeTag);
        dest.writeInt(this.routeStrategy);
        dest.writeInt(this.refreshRealtimePoint);
        dest.writeInt(this.showPassengerLocation);
        dest.writeInt(this.minDistanceToDriver);
        dest.writeInt(this.showPassengerScheduledRoute);
        dest.writeList(this.passPoints);
        dest.writeList(this.routePoints);
    }

    public CarBasicRoute() {
    }

    protected CarBasicRoute(Parcel in) {
        this.title = in.readString();
        this.status = in.readInt();
        // The nested class's loader lets the class name written by writeParcelable be resolved.
        this.depPoint = in.readParcelable(Point.class.getClassLoader());
        this.arrPoint = in.readParcelable(Point.class.getClassLoader());
        this.pickStationInfo = in.readParcelable(PickStationInfo.class.getClassLoader());
        this.driverInfo = in.readParcelable(DriverInfo.class.getClassLoader());
        this.duration = in.readInt();
        this.distance = in.readDouble();
        this.routeColor = in.readInt();
        this.routeTag = in.readString();
        this.routeStrategy = in.readInt();
        this.refreshRealtimePoint = in.readInt();
        this.showPassengerLocation = in.readInt();
        this.minDistanceToDriver = in.readInt();
        this.showPassengerScheduledRoute = in.readInt();
        // The lists are created here before readList fills them, so after unparceling they are
        // never null, unlike those of a CarBasicRoute made with the no-argument constructor.
        this.passPoints = new ArrayList<Point>();
        in.readList(this.passPoints, Point.class.getClassLoader());
        this.routePoints = new ArrayList<Point>();
        in.readList(this.routePoints, Point.class.getClassLoader());
    }

    public static final Creator<CarBasicRoute> CREATOR = new Creator<CarBasicRoute>() {
        @Override
        public CarBasicRoute createFromParcel(Parcel source) {
            return new CarBasicRoute(source);
        }

        @Override
        public CarBasicRoute[] newArray(int size) {
            return new CarBasicRoute[size];
        }
    };

    /**
     * Returns a new list, never null: depPoint first, then routePoints in order, then arrPoint,
     * skipping any part that is absent. For example, routePoints [A, B] with depPoint D and
     * arrPoint R gives [D, A, B, R]; with only R set it gives [R]. The stored routePoints list is
     * left unchanged.
     */
    public List<Point> getRoutePointsWithDepArr() {
        List<Point> points = new ArrayList<Point>();
        if (!CollectionUtils.isEmpty(routePoints))
            points.addAll(routePoints);
        if (depPoint != null) {
            // The point is inserted at index 0 after the route is copied, so the departure comes
            // before every route point.
            points.add(0, depPoint);
        }
        if (arrPoint != null) {
            points.add(arrPoint);
        }
        return points;
    }
}

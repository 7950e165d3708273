/*
 * A generic check-in configuration response built on FlightManagerBaseData: a version string and a
 * Group of module entries whose type T must extend ModuleUpdateInfo. The base class writes and
 * reads its part first, then this class handles version, then the group.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.entity.Group;

public class CheckinCommonConfig<T extends ModuleUpdateInfo> extends FlightManagerBaseData {
    /**
     * These status codes have the same values as those in AirlineConfig; nothing in this class
     * reads them.
     */
    public static final String STATUS_ENABLE = "1";
    public static final String STATUS_DISABLE = "2";
    public static final String STATUS_WAP_ENABLE = "3";  // 走wap版
    public static final String STATUS_SERVICE_ENABLE = "4";  // 走服务层协议
    public static final String MODULE_TYPE_FFPCARD = "ffpcard";  // 常旅卡类型

    private String version;
    private Group<T> params = null;

    public CheckinCommonConfig() {
    }


    /**
     * 返回手机端当前获取的证件配置信息的文件版本号
     */
    public String getVersion() {
        return version;
    }

    public Group<T> getParams() {
        return params;
    }


    public void setVersion(String version) {
        this.version = version;
    }

    public void setParams(Group<T> params) {
        this.params = params;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.version);
        // params comes after version, and the Parcel constructor reads it back with Group's class
        // loader in that same position.
        dest.writeParcelable(this.params, 0);
    }

    protected CheckinCommonConfig(Parcel in) {
        super(in);
        this.version = in.readString();
        this.params = in.readParcelable(Group.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * T is erased at run time, so CREATOR builds a raw CheckinCommonConfig no matter which element
     * type was written.
     */
    public static final Parcelable.Creator<CheckinCommonConfig> CREATOR = new Parcelable.Creator<CheckinCommonConfig>() {
        @Override
        public CheckinCommonConfig createFromParcel(Parcel source) {
            return new CheckinCommonConfig(source);
        }

        @Override
        public CheckinCommonConfig[] newArray(int size) {
            return new CheckinCommonConfig[size];
        }
    };
}

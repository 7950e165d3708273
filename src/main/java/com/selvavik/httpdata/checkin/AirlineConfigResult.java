/*
 * Wraps a response for airline check-in configuration on top of BaseData: a Group of AirlineConfig
 * entries, the config file version and an HTML5 check-in page address. During parcelling, BaseData
 * first writes or reads its own part, and then this class handles its three fields in a fixed
 * order.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.Group;

public class AirlineConfigResult extends BaseData {
    private Group<AirlineConfig> configs = null;
    private String version;
    private String html5CheckinUrl; //提供html5页面的地址

    public AirlineConfigResult() {
    }

    public Group<AirlineConfig> getConfigs() {
        return configs;
    }

    public String getHtml5CheckinUrl() {
        return html5CheckinUrl;
    }

    /**
     * 返回手机端当前获取的证件配置信息的文件版本号
     */
    public String getVersion() {
        return version;
    }

    public void setConfigs(Group<AirlineConfig> configs) {
        this.configs = configs;
    }

    public void setHtml5CheckinUrl(String html5CheckinUrl) {
        this.html5CheckinUrl = html5CheckinUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class part must come first here, because the Parcel constructor calls super(in)
        // before it reads configs, version and html5CheckinUrl.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.configs, 0);
        dest.writeString(this.version);
        dest.writeString(this.html5CheckinUrl);
    }

    protected AirlineConfigResult(Parcel in) {
        super(in);
        // configs is read with Group's class loader to match the writeParcelable call that stored
        // it; a null group comes back as null.
        this.configs = in.readParcelable(Group.class.getClassLoader());
        this.version = in.readString();
        this.html5CheckinUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field is how Android turns a Parcel back into this response.
     */
    public static final Parcelable.Creator<AirlineConfigResult> CREATOR = new Parcelable.Creator<AirlineConfigResult>() {
        @Override
        public AirlineConfigResult createFromParcel(Parcel source) {
            return new AirlineConfigResult(source);
        }

        @Override
        public AirlineConfigResult[] newArray(int size) {
            return new AirlineConfigResult[size];
        }
    };
}

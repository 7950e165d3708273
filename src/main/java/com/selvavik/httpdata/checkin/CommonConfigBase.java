/*
 * Holds one configuration entry for the check-in system: version, update URL, status, key and
 * module name. Gson maps it from JSON through the SerializedName keys, and it is exposed through
 * the ModuleUpdateInfo getters and setters. As a Parcelable it is five strings. Subclasses such as
 * FFpcardCommonConfig append their own fields after calling super, so this layout is the prefix of
 * theirs.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * FFP登机系统配置的通用对象
 *
 */
public class CommonConfigBase implements ModuleUpdateInfo, Parcelable {

	/**
	 * Fields default to the empty string, so an object built with the no-argument constructor
	 * returns "" rather than null from each getter until a value is set.
	 */
	@SerializedName("version")
	String version = "";

	@SerializedName("updateUrl")
	String updateUrl = "";

	/**
	 * 状态
	 */
	@SerializedName("status")
	String status = "";

	@SerializedName("key")
	String key = "";
	/**
	 * 模块名
	 */
	@SerializedName("module")
	String module = "";


	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getModuleName() {
		return module;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String getUpdateUrl() {
		return updateUrl;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public void setModuleName(String moduleName) {
		this.module = moduleName;
	}

	@Override
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * All five fields, module included, must be read in this same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(version);
		dest.writeString(updateUrl);
		dest.writeString(status);
		dest.writeString(key);
		dest.writeString(module);
	}

	public static final Creator<CommonConfigBase> CREATOR = new Creator<CommonConfigBase>() {
		@Override
		public CommonConfigBase createFromParcel(Parcel in) {
			return new CommonConfigBase(in);
		}

		@Override
		public CommonConfigBase[] newArray(int size) {
			return new CommonConfigBase[size];
		}
	};

	/**
	 * Protected so subclasses can read this prefix before their own fields. A null string that was
	 * written is read back as null, not as the empty default.
	 */
	protected CommonConfigBase(Parcel in) {
		version = in.readString();
		updateUrl = in.readString();
		status = in.readString();
		key = in.readString();
		module = in.readString();
	}


	public CommonConfigBase() {
	}

}

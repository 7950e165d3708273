/*
 * Holds the version data for a set of modules, mapped from JSON through Gson field names and
 * passed between Android components as a Parcelable. The appVersions map groups ConfigItem entries
 * under string keys, and each item carries a module name, version code and name, app name, client
 * version and file name. VersionConfig writes the BaseConfig part first and then its own fields,
 * and its Parcel constructor reads them back in that same order. ConfigItem.getFileName rewrites
 * the stored file name for one module when ModuleManager reports tab type 2 at index 0.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.hb.module.config.server.ServerLocalSource;
import com.peltemex.module.ModuleManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class VersionConfig extends BaseConfig {

	/**
	 * Implements Serializable as well as Parcelable because the enclosing map is written with
	 * Parcel.writeSerializable, which needs every value inside it, these items included, to
	 * serialize.
	 */
	public static class ConfigItem implements Parcelable, Serializable{


		/**
		 * The JSON key is className, not moduleName; getFileName compares this value against the
		 * full class name of ServerLocalSource.
		 */
		@SerializedName(value = "className")
		private String moduleName = "";

		@SerializedName(value = "versionCode")
		private int versionCode = 0;

		@SerializedName(value = "versionName")
		private String versionName = "";

		// web 对应的app名字
		@SerializedName(value = "appName")
		private String appName = "";

		@SerializedName(value = "clientVersion")
		private String clientVersion = "";


		/**
		 * fileName文件名
		 */
		@SerializedName(value = "fileName")
		private String fileName = "";

		public ConfigItem() {
		}

		public String getAppName() {
			return appName;
		}

		public String getClientVersion() {
			return clientVersion;
		}

		/**
		 * Returns a debug variant of the name only when all three checks pass: the module name
		 * equals ServerLocalSource's full class name, tab type 0 is 2, and the name isn't empty.
		 * Otherwise the stored name comes back unchanged.
		 */
		public String getFileName() {
			//针对本地包的修改 如果是本地包，则使用debug下的 并修改包名称
			if (TextUtils.equals(moduleName, ServerLocalSource.class.getName())
					&& ModuleManager.getInstance().getTabType(0) == 2
					&& !TextUtils.isEmpty(fileName)) {
				// Splits on a literal dot, so "index.js" becomes "index_debug.js". A name with no
				// dot yields one part and falls through unchanged, and "a.b.c" keeps only its
				// first two parts, giving "a_debug.b".
				String[] parts = fileName.split("\\.");
				if (parts != null && parts.length > 1) {
					return new StringBuffer(parts[0]).append("_debug.").append(parts[1]).toString();
				}
			}
			return fileName;
		}

		public String getModuleName() {
			return moduleName;
		}

		public int getVersionCode() {
			return versionCode;
		}

		public String getVersionName() {
			return versionName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public void setModuleName(String moduleName) {
			this.moduleName = moduleName;
		}
		public void setVersionCode(int versionCode) {
			this.versionCode = versionCode;
		}

		public void setVersionName(String versionName) {
			this.versionName = versionName;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// This write order must match the read order in the Parcel constructor field by field,
			// so a new field goes at the same position in both.
			dest.writeString(this.moduleName);
			dest.writeInt(this.versionCode);
			dest.writeString(this.versionName);
			dest.writeString(this.appName);
			dest.writeString(this.clientVersion);
			dest.writeString(this.fileName);
		}

		protected ConfigItem(Parcel in) {
			this.moduleName = in.readString();
			this.versionCode = in.readInt();
			this.versionName = in.readString();
			this.appName = in.readString();
			this.clientVersion = in.readString();
			this.fileName = in.readString();
		}

		public static final Parcelable.Creator<ConfigItem> CREATOR = new Parcelable.Creator<ConfigItem>() {
			@Override
			public ConfigItem createFromParcel(Parcel source) {
				return new ConfigItem(source);
			}

			@Override
			public ConfigItem[] newArray(int size) {
				return new ConfigItem[size];
			}
		};
	}

	/**
	 * Written and read as one Serializable object rather than field by field.
	 */
	@SerializedName(value="appVersion")
	public HashMap<String, ArrayList<ConfigItem>> appVersions;

	/**
	 * Stays 1 when the JSON omits the key, since Gson builds the object with the no-arg
	 * constructor and keeps the initializer.
	 */
	@SerializedName(value = "weexVersionCode")
	public int weexVersionCode = 1;

	public VersionConfig() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// BaseConfig's data goes first, and the Parcel constructor calls super(in) first to read
		// it back from the same position.
		super.writeToParcel(dest, flags);
		dest.writeSerializable(this.appVersions);
		dest.writeInt(this.weexVersionCode);
	}

	protected VersionConfig(Parcel in) {
		super(in);
		// The cast is unchecked; it holds because writeToParcel stores this same map type.
		this.appVersions = (HashMap<String, ArrayList<ConfigItem>>) in.readSerializable();
		this.weexVersionCode = in.readInt();
	}

	public static final Parcelable.Creator<VersionConfig> CREATOR = new Parcelable.Creator<VersionConfig>() {
		@Override
		public VersionConfig createFromParcel(Parcel source) {
			return new VersionConfig(source);
		}

		@Override
		public VersionConfig[] newArray(int size) {
			return new VersionConfig[size];
		}
	};
}

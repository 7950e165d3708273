/*
 * Holds one permission's prompt texts as Gson reads them from JSON, and carries them between
 * Android components as a Parcelable. getDesc and getUngrantdesc swap the app-name placeholder
 * from PermissionPromptConfig for AppInstallUtil.getAppName() and store the result back in the
 * field, so later calls return the already replaced text. Only title, desc and ungrantdesc go
 * through a parcel, so promptScene and promptConfirm are null in an instance rebuilt from one.
 */
package com.peltemex.module.permission.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.peltemex.common.tool.AppInstallUtil;

import java.util.HashMap;

public class PermissionItemConfig implements Parcelable{

    @SerializedName("title")
    String title;

    @SerializedName("prompt")
    String desc;

    @SerializedName("ungrantdesc")
    String ungrantdesc;

    @SerializedName("promptScene")
    HashMap<String,String> promptScene;

    @SerializedName("promptConfirm")
    String promptConfirm;


    public PermissionItemConfig() {
    }

    public String getDesc() {

        if (!TextUtils.isEmpty(desc)){
            // The replaced text overwrites desc, so the swap happens at most once; a null or empty
            // desc is returned unchanged.
            desc = desc.replace(PermissionPromptConfig.PROXY_APPNAME,AppInstallUtil.getAppName());
        }

        return desc;
    }

    public String getPromptConfirm() {
        return promptConfirm;
    }

    public HashMap<String, String> getPromptScene() {
        return promptScene;
    }

    public String getTitle() {
        return title;
    }

    public String getUngrantdesc() {
        if (!TextUtils.isEmpty(ungrantdesc)){
            ungrantdesc = ungrantdesc.replace(PermissionPromptConfig.PROXY_APPNAME,AppInstallUtil.getAppName());
        }
        return ungrantdesc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPromptConfirm(String promptConfirm) {
        this.promptConfirm = promptConfirm;
    }

    public void setPromptScene(HashMap<String, String> promptScene) {
        this.promptScene = promptScene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUngrantdesc(String ungrantdesc) {
        this.ungrantdesc = ungrantdesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor below.
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.ungrantdesc);
    }

    protected PermissionItemConfig(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.ungrantdesc = in.readString();
    }

    /**
     * Parcel readers, including PermissionPromptConfig's readParcelable, rebuild instances through
     * this creator.
     */
    public static final Parcelable.Creator<PermissionItemConfig> CREATOR = new Parcelable.Creator<PermissionItemConfig>() {
        @Override
        public PermissionItemConfig createFromParcel(Parcel source) {
            return new PermissionItemConfig(source);
        }

        @Override
        public PermissionItemConfig[] newArray(int size) {
            return new PermissionItemConfig[size];
        }
    };
}

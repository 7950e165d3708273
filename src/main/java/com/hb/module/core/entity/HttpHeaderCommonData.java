/*
 * Common response header that Gson fills from JSON keys such as code, desc, pid, error, mod,
 * title, es and systemtime. It is parcelable, and BaseData, FlightManagerBaseData and
 * ButtonItemStyle extend it by writing their fields after this class's. All button accessors of
 * ButtonEntity delegate to the HttpErrorInfo in mErrorInfo. The getters fall back to empty values
 * when it is absent, and the setters create it on first use. As an HttpResponse2 it returns itself
 * from getData, so a header alone can stand as a response.
 */
package com.hb.module.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.http.entity.HttpErrorInfo;
import com.peltemex.module.http.entity.HttpResponse2;

import java.util.HashMap;

public class HttpHeaderCommonData implements Parcelable, ButtonEntity, HttpResponse2 {//Http头

    /**
     * Annotated fields map to the JSON key named in their annotation; they are public, so code can
     * also read and write them without the accessors.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
    @SerializedName("pid")
    public String pid;
    @SerializedName("error")
    public HttpErrorInfo mErrorInfo;
    @SerializedName("mod")
    public String mod;
    /**
     * No annotation, so Gson binds it under the key simpleXmlResult; it starts null and
     * getSimpleXmlResult returns null until something sets it.
     */
    private HashMap<String, String> simpleXmlResult;
    /**
     * Initial values survive when the JSON lacks the key, because Gson keeps what the no-arg
     * constructor set; an explicit JSON null still overwrites the strings.
     */
    @SerializedName("title")
    public String mTitle = "";
    @SerializedName("es")
    public String es = "0";
    /**  服务器返回的时间 */
    @SerializedName("systemtime")
    public long systemtime = -1;

    public HttpHeaderCommonData() {
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getPid() {
        return pid;
    }

    @Override
    public void setPid(String pid) {
        this.pid = pid;
    }

    public HttpErrorInfo getErrorInfo() {
        return mErrorInfo;
    }

    @Override
    public void setErrorInfo(HttpErrorInfo errorInfo) {
        this.mErrorInfo = errorInfo;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public HashMap<String, String> getSimpleXmlResult() {
        return simpleXmlResult;
    }

    public void setSimpleXmlResult(HashMap<String, String> simpleXmlResult) {
        this.simpleXmlResult = simpleXmlResult;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
    }
    @Override
    public Parcelable getData() {
        // The header is its own payload, so callers treating any HttpResponse2 alike get this
        // object's fields as data.
        return this;
    }

    /**
     * This order is the wire format for this class and every subclass: subclasses append after
     * this call, so inserting or moving a field here shifts all of their reads too.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.pid);
        dest.writeParcelable(this.mErrorInfo, flags);
        dest.writeString(this.mod);
        // The map goes through Java serialization; a null map is written and read back as null.
        dest.writeSerializable(this.simpleXmlResult);
        dest.writeString(this.mTitle);
        dest.writeLong(this.systemtime);
        // es comes last in the parcel even though it is declared before systemtime; the reader
        // mirrors this order.
        dest.writeString(this.es);
    }

    protected HttpHeaderCommonData(Parcel in) {
        this.code = in.readInt();
        this.desc = in.readString();
        this.pid = in.readString();
        this.mErrorInfo = in.readParcelable(HttpErrorInfo.class.getClassLoader());
        this.mod = in.readString();
        // Unchecked cast of whatever writeSerializable stored, a HashMap or null.
        this.simpleXmlResult = (HashMap<String, String>) in.readSerializable();
        this.mTitle = in.readString();
        this.systemtime = in.readLong();
        this.es = in.readString();
    }

    public static final Creator<HttpHeaderCommonData> CREATOR = new Creator<HttpHeaderCommonData>() {
        @Override public HttpHeaderCommonData createFromParcel(Parcel source) {return new HttpHeaderCommonData(source);}

        @Override public HttpHeaderCommonData[] newArray(int size) {return new HttpHeaderCommonData[size];}
    };

    @Override public int describeContents() {return 0;}

    @Override
    public String getButtonValue() {
        // Each button getter returns "" or a new empty map or Group when there is no error info;
        // with one, it returns whatever that object holds.
        return mErrorInfo!=null?mErrorInfo.getButtonValue():"";
    }

    @Override
    public String getButtonOK() {
        return mErrorInfo!=null?mErrorInfo.getButtonOK():"";
    }

    @Override
    public String getButtonCancel() {
        return mErrorInfo!=null?mErrorInfo.getButtonCancel():"";
    }

    @Override
    public String getAction() {
        return mErrorInfo!=null?mErrorInfo.getAction():"";
    }

    @Override
    public HashMap<String, String> getButtonParams() {
        return mErrorInfo!=null?mErrorInfo.getButtonParams():new HashMap<>();
    }

    @Override
    public String getCancelButtonValue() {
        return mErrorInfo!=null?mErrorInfo.getCancelButtonValue():"";
    }

    @Override
    public String getCancelAction() {
        return mErrorInfo!=null?mErrorInfo.getCancelAction():"";
    }

    @Override
    public HashMap<String, String> getCancelButtonParams() {
        return mErrorInfo!=null?mErrorInfo.getCancelButtonParams():new HashMap<>();
    }

    @Override
    public String getDisplayTitle() {
        return mErrorInfo!=null?mErrorInfo.getDisplayTitle():"";
    }

    @Override
    public Group<ButtonInfo> getCustomButtonList() {
        return mErrorInfo!=null?mErrorInfo.getCustomButtonList():new Group<ButtonInfo>();
    }

    @Override
    public void setButtonValue(String buttonValue) {
        // Creating the error info on demand keeps the value, and afterwards getErrorInfo no longer
        // returns null even if the server sent no error block.
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setButtonValue(buttonValue);
    }

    @Override
    public void setButtonOK(String buttonOK) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setButtonOK(buttonOK);
    }

    @Override
    public void setButtonCancel(String buttonCancel) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setButtonCancel(buttonCancel);
    }

    @Override
    public void setAction(String action) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setAction(action);
    }

    @Override
    public void setButtonCancelValue(String cancelButtonValue) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setButtonCancelValue(cancelButtonValue);
    }

    @Override
    public void setButtonParams(HashMap<String, String> buttonParams) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setButtonParams(buttonParams);
    }

    @Override
    public void setCancelAction(String cancelActino) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setCancelAction(cancelActino);
    }

    @Override
    public void setCancelButtonParams(HashMap<String, String> cancelButtonParams) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setCancelButtonParams(cancelButtonParams);
    }

    @Override
    public void setDisplayTitle(String displayTitle) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setDisplayTitle(displayTitle);
    }

    @Override
    public void setCustomButtonList(Group<ButtonInfo> customButtonList) {
        if (mErrorInfo == null) {
            mErrorInfo = new HttpErrorInfo();
        }
        mErrorInfo.setCustomButtonList(customButtonList);
    }

    public String getEs() {
        return es;
    }

    public void setEs(String es) {
        this.es = es;
    }
}

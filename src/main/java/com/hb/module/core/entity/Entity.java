/*
 * Wraps a server response as a header plus a typed payload. Gson fills the header from the "hd"
 * key and the payload from "data". Every header-level getter forwards to the header and returns a
 * default (0, "", null, a new empty map or Group) when the header is absent. Every setter except
 * setErrorInfo creates an empty header on first use. Button accessors go one level further,
 * because the header forwards them to its error info. Parceling writes the header, then the
 * payload's class name, then the payload, and the Parcel constructor reads them back in that
 * order.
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

/**
 * T is bound to Parcelable because the payload is written with writeParcelable.
 */
public class Entity<T extends Parcelable> implements Parcelable, ButtonEntity, HttpResponse2{

    /**
     * data has no annotation, so Gson binds it under its own field name, data.
     */
    @SerializedName("hd")
    HttpHeaderCommonData mHeader ;
    T data;

    public Entity() {
    }

    public HttpHeaderCommonData getHeader() {
        return mHeader;
    }

    public void setHeader(HttpHeaderCommonData mHeader) {
        this.mHeader = mHeader;
    }

    @Override
    public int getCode() {
        // With no header the code reads as 0.
        return mHeader!=null?mHeader.getCode():0;
    }

    @Override
    public void setCode(int code) {
        // Lazy creation means a value set on a fresh Entity is kept and read back through the same
        // header by the matching getter.
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setCode(code);
    }

    @Override
    public String getDesc() {
        return mHeader!=null?mHeader.getDesc():"";
    }

    @Override
    public void setDesc(String desc) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setDesc(desc);
    }

    @Override
    public String getPid() {
        return mHeader!=null?mHeader.getPid():"";
    }

    @Override
    public void setPid(String pid) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setPid(pid);
    }

    public HttpErrorInfo getErrorInfo() {
        return mHeader!=null?mHeader.getErrorInfo():null;
    }

    @Override
    public void setErrorInfo(HttpErrorInfo errorInfo) {
        // Unlike the other setters, this one does not create a header, so on an Entity with no
        // header the error info is dropped and getErrorInfo keeps returning null.
        if (mHeader != null) {
            mHeader.setErrorInfo(errorInfo);
        }
    }

    public HashMap<String, String> getSimpleXmlResult() {
        // The fallback map is new on each call, so entries put into it never reach the header.
        return mHeader!=null?mHeader.getSimpleXmlResult():new HashMap<>();
    }

    public void setSimpleXmlResult(HashMap<String, String> simpleXmlResult) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setSimpleXmlResult(simpleXmlResult);
    }

    @Override
    public String getTitle() {
        return mHeader!=null?mHeader.getTitle():"";
    }

    @Override
    public void setTitle(String title) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setTitle(title);
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    @Override public int describeContents() {return 0;}

    /**
     * Writes the data class name before the data so the reader can find a class loader for it; a
     * null data writes a null name.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mHeader, flags);
        dest.writeString(this.data != null ? this.data.getClass().getName() : null);
        // The header is written first, then the class name, then the payload; the Parcel
        // constructor depends on this exact sequence.
        dest.writeParcelable(this.data, flags);
    }

    protected Entity(Parcel in) {
        this.mHeader = in.readParcelable(HttpHeaderCommonData.class.getClassLoader());
        // The name chooses the class loader used to read the payload; a null name, written for
        // null data, passes a null loader.
        String classname = in.readString();
        try {
            this.data = in.readParcelable(classname != null ? Class.forName(classname).getClassLoader() : null);
        } catch (ClassNotFoundException e) {
            // If the named class cannot be loaded, the stack trace is printed and data stays null
            // while the header already read is kept.
            e.printStackTrace();
        }
    }

    /**
     * Declared on the raw type, so createFromParcel yields an Entity with no type argument and
     * getData's result needs a cast at the call site.
     */
    public static final Creator<Entity> CREATOR = new Creator<Entity>() {
        @Override public Entity createFromParcel(Parcel source) {return new Entity(source);}

        @Override public Entity[] newArray(int size) {return new Entity[size];}
    };

    @Override
    public String getButtonValue() {
        // Each button getter returns "" here, or a new empty map or Group below, when there is no
        // header; otherwise the header's own error-info fallbacks apply.
        return  mHeader!=null?mHeader.getButtonValue():"";
    }
    @Override
    public String getButtonOK() {
        return  mHeader!=null?mHeader.getButtonOK():"";
    }
    @Override
    public String getButtonCancel() {
        return  mHeader!=null?mHeader.getButtonCancel():"";
    }
    @Override
    public String getAction() {
        return  mHeader!=null?mHeader.getAction():"";
    }
    @Override
    public HashMap<String, String> getButtonParams() {
        return  mHeader!=null?mHeader.getButtonParams():new HashMap<>();
    }
    @Override
    public String getCancelButtonValue() {
        return  mHeader!=null?mHeader.getCancelButtonValue():"";
    }
    @Override
    public String getCancelAction() {
        return  mHeader!=null?mHeader.getCancelAction():"";
    }
    @Override
    public HashMap<String, String> getCancelButtonParams() {
        return  mHeader!=null?mHeader.getCancelButtonParams():new HashMap<>();
    }
    @Override
    public String getDisplayTitle() {
        return  mHeader!=null?mHeader.getDisplayTitle():"";
    }

    @Override
    public Group<ButtonInfo> getCustomButtonList() {
        return  mHeader!=null?mHeader.getCustomButtonList():new Group<>();
    }

    @Override
    public void setButtonValue(String buttonValue) {
        // On a bare Entity, a button setter builds the header here, and the header then builds its
        // error info, so both levels exist afterwards.
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setButtonValue(buttonValue);
    }
    @Override
    public void setButtonOK(String buttonOK) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setButtonOK(buttonOK);
    }
    @Override
    public void setButtonCancel(String buttonCancel) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setButtonCancel(buttonCancel);
    }
    @Override
    public void setAction(String action) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setAction(action);
    }

    @Override
    public void setButtonCancelValue(String cancelButtonValue) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setButtonCancelValue(cancelButtonValue);
    }

    @Override
    public void setButtonParams(HashMap<String, String> buttonParams) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setButtonParams(buttonParams);
    }

    @Override
    public void setCancelAction(String cancelActino) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setCancelAction(cancelActino);
    }
    @Override
    public void setCancelButtonParams(HashMap<String, String> cancelButtonParams) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setCancelButtonParams(cancelButtonParams);
    }
    @Override
    public void setDisplayTitle(String displayTitle) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setDisplayTitle(displayTitle);
    }
    @Override
    public void setCustomButtonList(Group<ButtonInfo> customButtonList) {
        if (mHeader == null) {
            mHeader = new HttpHeaderCommonData();
        }
        mHeader.setCustomButtonList(customButtonList);
    }
}

/*
 * Contract for a parsed server response. It holds a code, description, title, pid and a Parcelable
 * data payload. It also has button accessors with the same names and signatures as
 * HttpErrorInfo's: OK and cancel label, action, value, params, display title and custom buttons.
 * setErrorInfo takes an HttpErrorInfo whole. Interface methods are public and abstract with or
 * without those modifiers, so the methods that lack them are declared the same way.
 */
package com.peltemex.module.http.entity;

import android.os.Parcelable;

import com.peltemex.module.entity.Group;

import java.util.HashMap;

public interface HttpResponse2 {
	
	public abstract void setCode(int code);

	public abstract void setDesc(String desc);

	public abstract void setErrorInfo(HttpErrorInfo errorInfo);

	public abstract void setTitle(String title);

	public abstract void setPid(String pid);

	public abstract int getCode();

	public abstract String getDesc();

	public abstract String getTitle();

	public abstract String getPid();

	/**
	 * The payload is typed only as Parcelable, so a caller casts it to reach a concrete type.
	 */
	public abstract Parcelable getData();
	

	
	public abstract String getAction();

	public abstract String getButtonCancel();

	public abstract String getButtonOK();

	public abstract HashMap<String, String> getButtonParams();

	public abstract String getButtonValue();

	public abstract String getCancelAction();

	public abstract HashMap<String, String> getCancelButtonParams();

	public abstract String getCancelButtonValue();
	/**
	 * 自定义按钮列表
	 */
	public Group<ButtonInfo> getCustomButtonList();
	
	
	public abstract void setAction(String action);

	public abstract void setButtonCancel(String buttonCancel);

	public abstract void setButtonCancelValue(String buttonCancelValue);

	public abstract void setButtonOK(String buttonOK);

	public abstract void setButtonParams(HashMap<String, String> buttonParams);

	public abstract void setButtonValue(String buttonValue);

	public abstract void setCancelAction(String cancelAction);

	public abstract void setCancelButtonParams(
			HashMap<String, String> cancelButtonParams);
	
	/**
	 * 设置自定义按钮列表
	 */
	public void setCustomButtonList(Group<ButtonInfo> mList);

	public abstract String getDisplayTitle();
	
	public abstract void setDisplayTitle(String displaytitle);

}

/*
 * A Parcelable data holder for one help-center entry: creation-time strings, a direction value, a
 * list of HelpRs.HelpR responses, request and response text, an order detail and a set of
 * commit-state flags. Getters and setters read and write the fields with no checks. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR uses that
 * constructor so that an instance can be passed through intents or bundles.
 */
package com.selvavik.activity.helpcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.httpdata.HelpRs;
import com.selvavik.httpdata.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterObj implements Parcelable {

	/**
	 * Strings default to empty, the list to an empty ArrayList and orderDetail to a new
	 * OrderDetail, so a new object has no null fields until a setter or a parcel read puts one
	 * there.
	 */
	private String createtime = "";
	private String myCreateTime = "";
	private String displayCreatTime = "";
	private String direction = "";
	private List<HelpRs.HelpR> responseObjList = new ArrayList<HelpRs.HelpR>();
	// 信息类型
	private String RequestType = "";
	// 请求信息
	private String RequestInfo = "";
	// 响应数据
	private String ResponseInfo = "";
	private String ResponseSysInfo = "";
	private String OtherUrlParams = "";
	/**
	 * Defaults: isCommitSuccess and isRunCommit start true, and the other flags start false.
	 */
	private boolean isCommitSuccess = true;
	private boolean isWaitProgress = false;
	private boolean isRunCommit = true;
	private boolean hasEvluated = false;
	private OrderDetail orderDetail = new OrderDetail();
	private boolean waitCommit = false;
	private boolean commitError = false;
	private boolean commitOver = false;

	public HelpCenterObj() {
		super();
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getDirection() {
		return direction;
	}

	public String getDisplayCreatTime() {
		return displayCreatTime;
	}

	public String getMyCreateTime() {
		return myCreateTime;
	}

	public OrderDetail getOrderDetail() {
		return orderDetail;
	}

	public String getOtherUrlParams() {
		return OtherUrlParams;
	}

	public String getRequestInfo() {
		return RequestInfo;
	}

	public String getRequestType() {
		return RequestType;
	}

	public String getResponseInfo() {
		return ResponseInfo;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller change this object.
	 */
	public List<HelpRs.HelpR> getResponseObjList() {
		return responseObjList;
	}

	public String getResponseSysInfo() {
		return ResponseSysInfo;
	}

	public boolean hasEvluated() {
		return hasEvluated;
	}

	public boolean isCommitError() {
		return commitError;
	}

	public boolean isCommitOver() {
		return commitOver;
	}

	public boolean isCommitSuccess() {
		return isCommitSuccess;
	}

	public boolean isRunCommit() {
		return isRunCommit;
	}

	public boolean isWaitCommit() {
		return waitCommit;
	}

	public boolean isWaitProgress() {
		return isWaitProgress;
	}

	public void setCommitError(boolean commitError) {
		this.commitError = commitError;
	}

	public void setCommitOver(boolean commitOver) {
		this.commitOver = commitOver;
	}

	public void setCommitSuccess(boolean isCommitSuccess) {
		this.isCommitSuccess = isCommitSuccess;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setDisplayCreatTime(String displayCreatTime) {
		this.displayCreatTime = displayCreatTime;
	}

	public void setHasEvluated(boolean hasEvluated) {
		this.hasEvluated = hasEvluated;
	}

	public void setMyCreateTime(String myCreateTime) {
		this.myCreateTime = myCreateTime;
	}

	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}

	public void setOtherUrlParams(String otherUrlParams) {
		OtherUrlParams = otherUrlParams;
	}

	public void setRequestInfo(String requestInfo) {
		RequestInfo = requestInfo;
	}

	public void setRequestType(String requestType) {
		RequestType = requestType;
	}

	public void setResponseInfo(String responseInfo) {
		ResponseInfo = responseInfo;
	}

	/**
	 * Stores the given reference as is. A null list is accepted; writeTypedList then writes a null
	 * marker, and createTypedArrayList reads it back as null.
	 */
	public void setResponseObjList(List<HelpRs.HelpR> responseObjList) {
		this.responseObjList = responseObjList;
	}

	public void setResponseSysInfo(String responseSysInfo) {
		ResponseSysInfo = responseSysInfo;
	}

	public void setRunCommit(boolean isRunCommit) {
		this.isRunCommit = isRunCommit;
	}

	public void setWaitCommit(boolean waitCommit) {
		this.waitCommit = waitCommit;
	}

	public void setWaitProgress(boolean isWaitProgress) {
		this.isWaitProgress = isWaitProgress;
	}

	/**
	 * Leaves out myCreateTime, orderDetail, waitCommit, commitError and commitOver.
	 */
	@Override
	public String toString() {
		return "HelpCenterObj [createtime=" + createtime
				+ ", displayCreatTime=" + displayCreatTime + ", direction="
				+ direction + ", hasEvluated=" + hasEvluated + "], "
				+ "responseObjList=" + responseObjList + ", RequestType="
				+ RequestType + ", RequestInfo=" + RequestInfo
				+ ", ResponseInfo=" + ResponseInfo + ", ResponseSysInfo="
				+ ResponseSysInfo + ", OtherUrlParams=" + OtherUrlParams
				+ ", isCommitSuccess=" + isCommitSuccess + ", isWaitProgress="
				+ isWaitProgress + ", isRunCommit=" + isRunCommit;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is four strings, the typed list, five strings, four flags, the order detail,
	 * then three more flags. A new field must be added at the same position here and in the Parcel
	 * constructor, or every later field is read from the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.createtime);
		dest.writeString(this.myCreateTime);
		dest.writeString(this.displayCreatTime);
		dest.writeString(this.direction);
		dest.writeTypedList(this.responseObjList);
		dest.writeString(this.RequestType);
		dest.writeString(this.RequestInfo);
		dest.writeString(this.ResponseInfo);
		dest.writeString(this.ResponseSysInfo);
		dest.writeString(this.OtherUrlParams);
		// Each boolean takes one byte, 1 or 0, and is read back as true for any nonzero byte.
		dest.writeByte(this.isCommitSuccess ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isWaitProgress ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isRunCommit ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hasEvluated ? (byte) 1 : (byte) 0);
		// writeParcelable records the class name, and the constructor reads it back with
		// OrderDetail's class loader.
		dest.writeParcelable(this.orderDetail, flags);
		dest.writeByte(this.waitCommit ? (byte) 1 : (byte) 0);
		dest.writeByte(this.commitError ? (byte) 1 : (byte) 0);
		dest.writeByte(this.commitOver ? (byte) 1 : (byte) 0);
	}

	/**
	 * Mirrors writeToParcel field by field; a string written as null comes back as null, not as
	 * the empty default.
	 */
	protected HelpCenterObj(Parcel in) {
		this.createtime = in.readString();
		this.myCreateTime = in.readString();
		this.displayCreatTime = in.readString();
		this.direction = in.readString();
		this.responseObjList = in
				.createTypedArrayList(HelpRs.HelpR.CREATOR);
		this.RequestType = in.readString();
		this.RequestInfo = in.readString();
		this.ResponseInfo = in.readString();
		this.ResponseSysInfo = in.readString();
		this.OtherUrlParams = in.readString();
		this.isCommitSuccess = in.readByte() != 0;
		this.isWaitProgress = in.readByte() != 0;
		this.isRunCommit = in.readByte() != 0;
		this.hasEvluated = in.readByte() != 0;
		this.orderDetail = in.readParcelable(OrderDetail.class
				.getClassLoader());
		this.waitCommit = in.readByte() != 0;
		this.commitError = in.readByte() != 0;
		this.commitOver = in.readByte() != 0;
	}

	/**
	 * The framework uses this factory to rebuild instances; newArray returns an array of nulls of
	 * the requested size.
	 */
	public static final Creator<HelpCenterObj> CREATOR = new Creator<HelpCenterObj>() {
		@Override
		public HelpCenterObj createFromParcel(Parcel source) {
			return new HelpCenterObj(source);
		}

		@Override
		public HelpCenterObj[] newArray(int size) {
			return new HelpCenterObj[size];
		}
	};
}

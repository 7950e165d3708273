/*
 * Top-level recommendation result: status, cost and total strings, an optional ReCommentJump, a
 * list of ReCommentGroup and a mixed list of ItemEntity, all carried through an Android Parcel.
 * The jump is written with its class name via writeParcelable, the groups as a typed list, and the
 * mixed list with writeList so that each element keeps its own class.
 */
package com.selvavik.utility.recomment.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.widget.adapter.ItemEntity;

import java.util.ArrayList;
import java.util.List;

/** 推广数据对象 */
public class ReCommentList implements Parcelable{
    /** 状态 */
	private String status;
    /** 耗时 */
	private String cost;
    /** 总数量 */
	private String total;
    /** 跳转 */
	private ReCommentJump jump;
    /** 推荐项分组 */
	private List<ReCommentGroup> datas;
	private List<ItemEntity> list;
	public ReCommentList() {
	}
	public String getCost() {
		return cost;
	}
	public List<ReCommentGroup> getDatas() {
		return datas;
	}
	public ReCommentJump getJump() {
		return jump;
	}
	public List<ItemEntity> getList() {
		return list;
	}
	public String getStatus() {
		return status;
	}
	public String getTotal() {
		return total;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public void setDatas(List<ReCommentGroup> datas) {
		this.datas = datas;
	}
	public void setJump(ReCommentJump jump) {
		this.jump = jump;
	}
	public void setList(List<ItemEntity> list) {
		this.list = list;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.status);
		dest.writeString(this.cost);
		dest.writeString(this.total);
		dest.writeParcelable(this.jump, flags);
		dest.writeTypedList(datas);
		// writeList writes each element through writeValue, so every element must be a type Parcel
		// can write, such as the Parcelable entities in this package.
		dest.writeList(list);
	}

	protected ReCommentList(Parcel in) {
		this.status = in.readString();
		this.cost = in.readString();
		this.total = in.readString();
		this.jump = in.readParcelable(ReCommentJump.class.getClassLoader());
		this.datas = in.createTypedArrayList(ReCommentGroup.CREATOR);
		// The list is created before reading, so a null list written as -1 comes back as an empty
		// list rather than null, while a null datas comes back null.
		this.list = new ArrayList<>();
		// Element classes are resolved with ItemEntity's class loader.
		in.readList(this.list,ItemEntity.class.getClassLoader());
	}

	public static final Parcelable.Creator<ReCommentList> CREATOR = new Parcelable.Creator<ReCommentList>() {
		@Override
		public ReCommentList createFromParcel(Parcel source) {
			return new ReCommentList(source);
		}

		@Override
		public ReCommentList[] newArray(int size) {
			return new ReCommentList[size];
		}
	};
}

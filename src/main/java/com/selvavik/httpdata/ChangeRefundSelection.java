/*
 * Holds a set of choices: a list of selectable Action items, a list of Call entries, one Call and
 * one Next step, each a small parcelable string holder. The outer class parcels BaseData state
 * first, then the two lists with writeTypedList and the two single objects with writeParcelable.
 * The parcel constructor reads them back in the same order, using each nested CREATOR or class
 * loader. Only Action carries client-side state, a selected flag that travels through the parcel
 * with its strings.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

import java.util.ArrayList;

public class ChangeRefundSelection extends BaseData {

	/**
	 * The lists start empty, and call and next start null. The getters return these live objects,
	 * so edits by the caller show up in the next parcel write.
	 */
	private ArrayList<Action> actions = new ArrayList<Action>();
	private ArrayList<Call> calls = new ArrayList<Call>();
	/**
	 * May stay null; writeParcelable and readParcelable carry a null through the parcel as null.
	 */
	private Call call = null;
	private Next next = null;

	public ArrayList<Action> getActions() {
		return actions;
	}

	public Call getCall() {
		return call;
	}

	public ArrayList<Call> getCalls() {
		return calls;
	}

	public Next getNext() {
		return next;
	}

	/**
	 * Setters replace the reference without copying; passing null makes the typed list write and
	 * read back as null instead of empty.
	 */
	public void setActions(ArrayList<Action> actions) {
		this.actions = actions;
	}

	public void setCall(Call call) {
		this.call = call;
	}

	public void setCalls(ArrayList<Call> calls) {
		this.calls = calls;
	}

	public void setNext(Next next) {
		this.next = next;
	}

	public static class Action implements Parcelable {

		private String value = "";
		private String title = "";
		private String def = "";
		private String disabled = "";
		private String error = "";
		private String txt = "";
		private String url = "";

		/**
		 * Set only through setIsSelected and never derived from the other fields; it is parcelled
		 * as one byte, 1 for true.
		 */
		private boolean isSelected = false;

		public String getDef() {
			return def;
		}

		public String getDisabled() {
			return disabled;
		}

		public String getError() {
			return error;
		}

		public String getTitle() {
			return title;
		}

		public String getTxt() {
			return txt;
		}

		public String getUrl() {
			return url;
		}

		public String getValue() {
			return value;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setDef(String def) {
			this.def = def;
		}

		public void setDisabled(String disabled) {
			this.disabled = disabled;
		}

		public void setError(String error) {
			this.error = error;
		}

		public void setIsSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTxt(String txt) {
			this.txt = txt;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setValue(String value) {
			this.value = value;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes the seven strings in declaration order followed by the selected flag; the parcel
		 * constructor must read in this same order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.value);
			dest.writeString(this.title);
			dest.writeString(this.def);
			dest.writeString(this.disabled);
			dest.writeString(this.error);
			dest.writeString(this.txt);
			dest.writeString(this.url);
			dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
		}

		public Action() {
		}

		protected Action(Parcel in) {
			this.value = in.readString();
			this.title = in.readString();
			this.def = in.readString();
			this.disabled = in.readString();
			this.error = in.readString();
			this.txt = in.readString();
			this.url = in.readString();
			// Any non-zero byte restores true, so the 1 or 0 written above round-trips exactly.
			this.isSelected = in.readByte() != 0;
		}

		public static final Creator<Action> CREATOR = new Creator<Action>() {
			@Override
			public Action createFromParcel(Parcel source) {
				return new Action(source);
			}

			@Override
			public Action[] newArray(int size) {
				return new Action[size];
			}
		};
	}

	/**
	 * Plain string holder with no derived values; the same class serves both as the list elements
	 * in calls and as the single call field.
	 */
	public static class Call implements Parcelable {
		/***
		 * "call":{ "name":"联系客服", "desc":"客户端直接拨打客服,\r\n退票直接拨打客服", "callbtntxt":"拨打电话",
		 * "callbtnphone":...
		 */
		private String name = "";
		private String desc = "";
		private String callbtntxt = "";
		private String callbtnphone = "";

		public String getCallbtnphone() {
			return callbtnphone;
		}

		public String getCallbtntxt() {
			return callbtntxt;
		}

		public String getDesc() {
			return desc;
		}

		public String getName() {
			return name;
		}

		public void setCallbtnphone(String callbtnphone) {
			this.callbtnphone = callbtnphone;
		}

		public void setCallbtntxt(String callbtntxt) {
			this.callbtntxt = callbtntxt;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes four strings in declaration order; the Call(Parcel) constructor reads the same
		 * sequence.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.name);
			dest.writeString(this.desc);
			dest.writeString(this.callbtntxt);
			dest.writeString(this.callbtnphone);
		}

		public Call() {
		}

		protected Call(Parcel in) {
			this.name = in.readString();
			this.desc = in.readString();
			this.callbtntxt = in.readString();
			this.callbtnphone = in.readString();
		}

		public static final Creator<Call> CREATOR = new Creator<Call>() {
			@Override
			public Call createFromParcel(Parcel source) {
				return new Call(source);
			}

			@Override
			public Call[] newArray(int size) {
				return new Call[size];
			}
		};
	}

	/**
	 * Three-string holder for the single next field; its fields default to "", but a parcel can
	 * restore null into them.
	 */
	public static class Next implements Parcelable {
		/**
		 * "next":{ "desc":"提交后,等待系统审核通过才能真正退票成功",
		 * "nextbtntxt":"继续退票申请",
		 * "nextbtnaction":"index.php=biz&bizFpzr=airrefund&trip={recode}&iflT=1"
		 */
		private String desc = "";
		private String nextbtntxt = "";
		private String nextbtnaction = "";

		public String getDesc() {
			return desc;
		}

		public String getNextbtnaction() {
			return nextbtnaction;
		}

		public String getNextbtntxt() {
			return nextbtntxt;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setNextbtnaction(String nextbtnaction) {
			this.nextbtnaction = nextbtnaction;
		}

		public void setNextbtntxt(String nextbtntxt) {
			this.nextbtntxt = nextbtntxt;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes three strings, which Next(Parcel) reads back one for one.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.desc);
			dest.writeString(this.nextbtntxt);
			dest.writeString(this.nextbtnaction);
		}

		public Next() {
		}

		protected Next(Parcel in) {
			this.desc = in.readString();
			this.nextbtntxt = in.readString();
			this.nextbtnaction = in.readString();
		}

		public static final Creator<Next> CREATOR = new Creator<Next>() {
			@Override
			public Next createFromParcel(Parcel source) {
				return new Next(source);
			}

			@Override
			public Next[] newArray(int size) {
				return new Next[size];
			}
		};
	}

	/**
	 * Order here must match the parcel constructor: base state, actions, calls, call, next.
	 * writeParcelable records the concrete class name before the content, which is why the reader
	 * supplies a class loader instead of a CREATOR.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.actions);
		dest.writeTypedList(this.calls);
		dest.writeParcelable(this.call, 0);
		dest.writeParcelable(this.next, 0);
	}

	public ChangeRefundSelection() {
	}

	/**
	 * Each list is rebuilt with its element CREATOR, so list elements are written without class
	 * names. The single objects are resolved from the class name stored by writeParcelable, using
	 * the nested classes' loader.
	 */
	protected ChangeRefundSelection(Parcel in) {
		super(in);
		this.actions = in.createTypedArrayList(Action.CREATOR);
		this.calls = in.createTypedArrayList(Call.CREATOR);
		this.call = in.readParcelable(Call.class.getClassLoader());
		this.next = in.readParcelable(Next.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ChangeRefundSelection> CREATOR = new Creator<ChangeRefundSelection>() {
		@Override
		public ChangeRefundSelection createFromParcel(Parcel source) {
			return new ChangeRefundSelection(source);
		}

		@Override
		public ChangeRefundSelection[] newArray(int size) {
			return new ChangeRefundSelection[size];
		}
	};
}

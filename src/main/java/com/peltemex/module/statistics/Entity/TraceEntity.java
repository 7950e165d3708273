/*
 * Row type for one stored trace event, made of an id, the event text and a creation time. Room
 * persists it, Android passes it as a Parcelable, and Gson serializes it.
 */
package com.peltemex.module.statistics.Entity;

import android.arch.persistence.room.Entity;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Entity
public class TraceEntity implements Parcelable {
   /**
    * Android looks up a field with exactly this name to rebuild entities from a Parcel, here
    * through the protected Parcel constructor.
    */
   public static final Creator<TraceEntity> CREATOR = new Creator<TraceEntity>() {
      @Override
      public TraceEntity createFromParcel(Parcel source) {
         return new TraceEntity(source);
      }

      @Override
      public TraceEntity[] newArray(int size) {
         return new TraceEntity[size];
      }
   };
   private long id;
   private String eventBlob;
   /**
    * Gson writes and reads this field under the JSON key "stime"; the other fields keep their own
    * names.
    */
   @SerializedName("stime")
   private long createTime;

   /**
    * TraceDaoImpl.queryEvents needs this no-argument constructor to build rows before filling them
    * with setters.
    */
   public TraceEntity() {
   }

   public long getCreateTime() {
      return this.createTime;
   }

   public String getEventBlob() {
      return this.eventBlob;
   }

   public long getId() {
      return this.id;
   }

   public void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public void setEventBlob(String eventBlob) {
      this.eventBlob = eventBlob;
   }

   public void setId(long id) {
      this.id = id;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(this.id);
      dest.writeString(this.eventBlob);
      dest.writeLong(this.createTime);
   }

   /**
    * Reads id, eventBlob and createTime in exactly the order writeToParcel wrote them, so a change
    * on either side must be mirrored on the other.
    */
   protected TraceEntity(Parcel in) {
      this.id = in.readLong();
      this.eventBlob = in.readString();
      this.createTime = in.readLong();
   }
}

package com.peltemex.module.tool;

import android.os.Parcel;

public class ParcelUtils {
   /**
    * Writes a 1/0 presence flag before the string. Read it back only with readString at
    * the same position.
    */
   public static void writeString(Parcel parcel, String value) {
      if(value != null) {
         parcel.writeInt(1);
         parcel.writeString(value);
      } else {
         parcel.writeInt(0);
      }

   }

   public static String readString(Parcel parcel) {
      return parcel.readInt() == 1?parcel.readString():null;
   }
}

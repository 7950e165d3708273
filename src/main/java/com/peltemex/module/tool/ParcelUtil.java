package com.peltemex.module.tool;

import android.os.Parcel;

public class ParcelUtil {
   /**
    * Writes a 1/0 presence flag before the string. Read it back only with readNullableString at
    * the same position.
    */
   public static void writeNullableString(Parcel parcel, String value) {
      if(value != null) {
         parcel.writeInt(1);
         parcel.writeString(value);
      } else {
         parcel.writeInt(0);
      }

   }

   public static String readNullableString(Parcel parcel) {
      return parcel.readInt() == 1?parcel.readString():null;
   }
}

/*
 * Stores the current System.currentTimeMillis value, which is epoch milliseconds, under a single
 * key in the private "hb_location" preferences; apply writes it to disk asynchronously.
 */
package com.hb.module.core.map.location;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationTimeStore {

	/** 存放最后一次更新位置的时间(UTC时间) */
	private final static String LOCATION_LAST_TIME = "sp_key_last_location_update_time";

	public static void saveLastUpdateTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences("hb_location", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(LOCATION_LAST_TIME, System.currentTimeMillis());
		editor.apply();
	}
}

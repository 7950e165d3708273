/*
 * Remembers the located city and airport in the private "sp_airports" preferences and rebuilds
 * them as an Airport on request. It also stamps a fixed database version number into the default
 * preferences.
 */
package com.hb.module.core.prefs.position;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.hb.module.core.entity.city.Airport;

public class AirportPosition {
	
	/**
	 * 记住定位的相关信息
	 */
	public static void savePosition(Context context,
			String cityName,
			String airportCode,
			String airportName) {
		final SharedPreferences sps = context.getSharedPreferences("sp_airports", Context.MODE_PRIVATE);
        // Each apply() updates the in-memory values at once and writes to disk in the background,
        // so these are three separate writes.
        sps.edit().putString("pos_cityname", cityName).apply();
        sps.edit().putString("pos_airportcode", airportCode).apply();
        sps.edit().putString("pos_airplanename", airportName).apply();
	}
	
	/**
	 * 获取定位相关信息
	 */
	@NonNull
	public static Airport getPosition(Context context){
		
		Airport airport = new Airport();

		final SharedPreferences sps = context.getSharedPreferences("sp_airports", Context.MODE_PRIVATE);
		airport.setCityName(sps.getString("pos_cityname", ""));
		airport.setAirportCode(sps.getString("pos_airportcode", ""));
		// The airport name is read back from "pos_airplanename", the key it was saved under;
		// missing fields become "", so the Airport is never null.
		airport.setAirportName(sps.getString("pos_airplanename", ""));

		return airport;
	}
	
	/**
	 * 标记程序的数据库
	 */
	public static void markDatabaseVersion(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		// 记录当前数据库版本标记
		editor.putInt("database_version_flag", 32);

		// commit() stores the fixed value 32 synchronously.
		editor.commit();
	}
}

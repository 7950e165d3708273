/*
 * Static getters and setters that persist app-wide settings: data-set version labels, cached JSON
 * blobs, first-run and update markers, config URLs, and lists for a products page. Most values go
 * through PrefsStore, addressed by a group name ("setting", "more_products" or "special_date")
 * plus a key. The common-config and note-trip URLs instead go straight to the default
 * SharedPreferences. String and boolean getters pass a fixed default, so callers get a value even
 * before any setter has run.
 */
package com.hb.module.core.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.hb.module.core.R;
import com.hb.module.core.entity.general.AboutContent;
import com.hb.module.core.entity.general.DataVersionList;
import com.hb.module.core.entity.general.SpecialDateInfo;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

import java.util.List;

/**
 * Silences lint's warning about the commit() calls below, which block the calling thread until the
 * write reaches disk.
 */
@SuppressLint("ApplySharedPref")
public class AppSettings {

	public static void setRoundTripInfoJson(Context context, String roundTripInfoJson) {
		PrefsStore.putString("setting", "round_trip_info_json", roundTripInfoJson);
	}
	
	public static void setLabelRoundVersion(Context context, String roundTripVersion) {
		PrefsStore.putString("setting", "label_round_version", roundTripVersion);
	}
	
	public static String getLabelRoundVersion(Context context) {
		// Returns "1.0" until setLabelRoundVersion stores a value; the other version getters
		// follow the same pattern with their own defaults.
		return PrefsStore.getString("setting", "label_round_version", "1.0");
	}
	
	public static void setIttLabel(Context context, String ittLabel) {
		PrefsStore.putString("setting", "itt_label", ittLabel);
	}
	
	public static boolean isIttLabel(Context context) {
		// Only an exact stored "1" gives true; the default "" or any other text, such as "true" or
		// "0", gives false.
		return TextUtils.equals("1", PrefsStore.getString("setting", "itt_label", ""));
	}
	
	public static void setLabelAirlineVersion(Context context,String version) {
		PrefsStore.putString("setting", "label_airline_version", version);
	}

	public static String getLabelAirlineVersion(Context context) {
		// Unlike the other label versions, which default to "1.0" or "0", the airline label falls
		// back to "5.62" when none is stored.
		return PrefsStore.getString("setting", "label_airline_version", "5.62");
	}

	public static void setLabelBaseVersion(Context context, String version) {
		PrefsStore.putString("setting", "label_base_version", version);
	}
	
	public static String getLabelBaseVersion(Context context) {
		return PrefsStore.getString("setting", "label_base_version", "1.0");
	}
	
	public static void setLabelCityVersion(Context context, String version){
		PrefsStore.putString("setting", "label_city_version", version);
	}
	
	public static String getLabelCityVersion(Context context) {
		return PrefsStore.getString("setting", "label_city_version", "1.0");
	}
	
	public static void setAirportVersion(Context context, String version){
		PrefsStore.putString("setting", "airport_version", version);
	}
	
	public static String getAirportVersion(Context context) {
		return PrefsStore.getString("setting", "airport_version", "1.0");
	}
	
	public static void setLabelNationPhoneVersion(Context context, String version) {
		PrefsStore.putString("setting", "label_nation_phone_version", version);
	}
	
	public static String getLabelNationPhoneVersion(Context context) {
		// Defaults to "0" rather than "1.0", as does the calendar label version below.
		return PrefsStore.getString("setting", "label_nation_phone_version", "0");
	}
	
	public static void setLabelCalendarVersion(Context context, String version) {
		PrefsStore.putString("setting", "label_calendar_version", version);
	}
	
	public static String getLabelCalendarVersion(Context context) {
		return PrefsStore.getString("setting", "label_calendar_version", "0");
	}
	
	public static void setCityDataInfoJson(Context context, String json) {
		PrefsStore.putString("setting", "city_data_info_json", json);
	}
	
	public static String getCityDataInfoJson(Context context) {
		// An empty string, not null, means no city data has been saved.
		return PrefsStore.getString("setting", "city_data_info_json", "");
	}
	
	public static void setShouldInitBaseData(Context context, boolean should) {
		PrefsStore.putBoolean("setting", "should_init_base_data", should);
	}
	
	public static boolean shouldInitBaseData(Context context) {
		// Defaults to true, so base data counts as needing init until
		// setShouldInitBaseData(context, false) is called.
		return PrefsStore.getBoolean("setting", "should_init_base_data", true);
	}
	/**
	 * 保存国籍信息
	 */
	public static void setNationalityInfoJson(Context context, String nationalityInfo) {
		PrefsStore.putString("setting", "nationality_info_json", nationalityInfo);
	}
	public static String getNationalityInfoJson(Context context) {
		return PrefsStore.getString("setting", "nationality_info_json", "");
	}
	
	/**
	 * 保存服务器最后更新的时间
	 */
	public static void setLastUpdateTime(Context context, String lastUpdateTime) {
		PrefsStore.putString("setting", "last_update_time", lastUpdateTime);
	}
	
	public static String getLastUpdateTime(Context context) {
		// Returns "0" while no server update time has been stored.
		return PrefsStore.getString("setting", "last_update_time", "0");
	}
	
	public static String getCommonConfigUrl() {
		// Reads the default SharedPreferences through the app-wide context, not PrefsStore, so
		// only setCommonConfigUrl writes what this reads.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        // Falls back to the hb_common_config_url string resource until a URL is saved.
        return prefs.getString("preference_common_config_url",
                AppContext.getContext().getResources().getString(R.string.hb_common_config_url));
	}
	
	public static void setCommonConfigUrl(String commonConfigUrl) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("preference_common_config_url", commonConfigUrl);
		// commit() finishes the disk write before the method returns.
		editor.commit();
	}

	public static void setNoteTripUrl(Context context, String noteTripUrl) {
		// Stored in the default SharedPreferences under "note_trip_url", not in the "setting"
		// group, so any reader must look there.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("note_trip_url", noteTripUrl);
		editor.commit();
	}
	
	public static void setProofTypeUrl(Context context, String proofTypeUrl) {
		PrefsStore.putString("setting", "proof_type_url", proofTypeUrl);
	}
	
	/**
	 * 公司推荐
	 */
	public static void setCompanyRecommendStr(Context context, String companyRecommend) {
		PrefsStore.putString("more_products", "CompanyRecommendStr", companyRecommend);
	}
	/**
	 * 保存联系人，列表为空时不保存
	 */
	public static void saveContacts(Context context, List<AboutContent.Contact> contacts) {
		// Returning early keeps any previously stored contacts instead of overwriting them with an
		// empty list.
		if (CollectionUtils.isEmpty(contacts)) {
			return;
		}
		PrefsStore.putObject("more_products", "contacts", contacts);
	}
	/**
	 * 保存推荐产品，列表为空时不保存
	 */
	public static void saveProducts(Context context, List<AboutContent.Product> products) {
		if (CollectionUtils.isEmpty(products)) {
			return;
		}
		// As with contacts, an empty list leaves the earlier products stored under "productsTj"
		// untouched.
		PrefsStore.putObject("more_products", "productsTj", products);
	}
	/**
	 * 保存特殊日期信息
	 */
	public static void saveSpecialDate(Context context, SpecialDateInfo specialDate) {
		// Shares the "special_date" group with the flight data version list below.
		PrefsStore.putObject("special_date", "key_special_date", specialDate);
	}
	public static SpecialDateInfo getSpecialDate(Context context) {
		return PrefsStore.getObject("special_date", "key_special_date", SpecialDateInfo.class);
	}
	
	/**
	 * 保存航班数据版本列表
	 */
	public static void saveFlightDataVersionList(Context context, DataVersionList dataVersionList) {
		PrefsStore.putObject("special_date", "flight_dataversion_list", dataVersionList);
	}
	/**
	 * Annotated nullable, so callers must handle a null result.
	 */
	@Nullable
	public static DataVersionList getFlightDataVersionList(Context context) {
		return PrefsStore.getObject("special_date", "flight_dataversion_list", DataVersionList.class);
	}
	
	/**
	 * Version and stamp of the cached data; an app upgrade resets both to "0".
	 */
	public static void setCachedVersion(Context context, String version) {
		PrefsStore.putString("setting", "cached_version", version);
	}
	
	public static void setCachedStamp(Context context, String stamp) {
		PrefsStore.putString("setting", "cached_stamp", stamp);
	}
	
	public static void setLocalCver(Context context, String local){
		PrefsStore.putString("setting", "local_cver", local);
	}
	
	public static String getLocalCver(Context context){
		// Returns "" while no local cver has been stored.
		return PrefsStore.getString("setting", "local_cver", "");
	}
	
}

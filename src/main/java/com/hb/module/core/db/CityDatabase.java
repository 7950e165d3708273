/*
 * Keeps a bundled SQLite table of cities and airports on the device and answers lookups, searches,
 * hot lists and recent picks against it. The first getInstance call builds the single instance:
 * the constructor checks the stored data version, copies the bundled asset file over the cache
 * path when needed, and opens the file. Every query then goes through getDatabase, which reopens
 * the file if the handle is null or closed. Many queries share one predicate for a "city row": a
 * row with isairport '0', an international airport row with empty airport_simple_all, or a
 * domestic airport row with empty airport_city_code. replaceCities applies a server update inside
 * one transaction, then merges rows that share a sanzima code.
 */
package com.hb.module.core.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.prefs.position.AirportPosition;
import com.hb.module.core.util.ResourceCache;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class CityDatabase {

	public static final String TAG = "a";
	private static final HashSet<String> specialCityCodes = new HashSet<String>();
	
	static{
		specialCityCodes.add("TTT");
		specialCityCodes.add("TNN");
		specialCityCodes.add("KHH");
		specialCityCodes.add("KNH");
		specialCityCodes.add("HUN");
		specialCityCodes.add("TSA");
		specialCityCodes.add("TPE");
		specialCityCodes.add("RMQ");
		specialCityCodes.add("HKG");
		specialCityCodes.add("MFM");
	}
	
	/**
	 * Single handle shared by every query. openDataBase sets it, and getDatabase replaces it
	 * whenever it is null or no longer open.
	 */
	private SQLiteDatabase database;
	private static volatile CityDatabase instance = null;
	private String dbPath = "";
	
	/**
	 * Text log built only during the check, copy and open steps. It is only appended to and never
	 * cleared, so it grows with each reopen.
	 */
	private StringBuilder log = null;
	
	private ResourceCache dbFileManager = null;
	
	/**
	 * Runs once, from getInstance. The order matters: the version check decides whether the
	 * bundled file must be copied, and only then is the file opened. openDataBase can also copy
	 * again on its own if the file is missing or fails to open.
	 */
	private CityDatabase(){
		dbFileManager = AppDataCenter.getInstance().getCache();
		// Path of the cache entry keyed "city_data_db". copyDataBase writes the asset to this
		// entry and openDataBase opens the file at this path, so both must use the same key.
		dbPath = dbFileManager.getCacheFile("city_data_db").getPath();
		log = new StringBuilder();
		log.append("=====start checkDataBase====\n");
		boolean isUpdateDB = checkDataBase();
		log.append("=====end checkDataBase====\n");
		if(isUpdateDB){
			copyDataBase();
		}
		openDataBase();
	}
	
	/**
	 * Returns true when the bundled asset must be copied over the cached file. That happens in
	 * three cases: removeCache for the key returns false, the stored version is "1.0", or
	 * compareVersion("2.1", stored) is positive. Otherwise it returns false and the existing file
	 * is kept.
	 */
	private boolean checkDataBase(){
		String dbVersion = AppSettings.getAirportVersion(AppContext.getContext());
		if(!dbFileManager.removeCache("city_data_db")){
			log.append("=====DataBase is not exists ======\n");
			return true;
		}
		if("1.0".equals(dbVersion)) {
			log.append("=====DataBase no version ======\n");
			return true;
		}
		
		// Any positive result from comparing the bundled version string against the stored one
		// forces a copy. A zero or negative result keeps the current file.
		int compareResult = AppInstallUtil.compareVersion("2.1",dbVersion);
		if(compareResult> 0) {
			log.append(String.format("==== current db version is %s，memory versoin is %s \n", "2.1" , dbVersion));
			return true;
		}
		return false;
	}
	
	/**
	 * Synchronized so that two paths, such as the constructor and a reopen from getDatabase,
	 * cannot write the file at the same time. Failures are reported and logged but never thrown,
	 * so callers always go on to open the file.
	 */
	private synchronized void copyDataBase(){
		log.append("=====start copyDataBase====\n");
		try {
			InputStream fileStream = AppContext.getContext().getAssets().open("city_airport.db");
			// Writes the asset stream into the cache entry with mode 128. isWriteSuccess is only
			// logged; it does not change the next step.
			boolean isWriteSuccess = AppDataCenter.getInstance().getCache().saveStreamWithMode("city_data_db" , fileStream , 128);
			log.append(String.format("===== write to device result is %s \n" , isWriteSuccess ? "true" : "false"));
			// Marks the stored database version once saveStreamWithMode has returned, whatever
			// isWriteSuccess was. A later checkDataBase then compares against this mark.
			AirportPosition.markDatabaseVersion(AppContext.getContext());
		} catch (Exception e) {
			CrashReporter.report(e , "copyDataBase");
			log.append(String.format("===copyDataBase db exception : %s \n", Util.getStackTraceString(e)));
		}
		log.append("=====end copyDataBase====\n");
	}
	
	/**
	 * Opens the cached file into the shared field. If the removeCache check returns false, it
	 * first copies the asset. If opening throws, it copies the asset again and leaves the field as
	 * it was; the next getDatabase call retries because the handle is still null or closed.
	 */
	private synchronized void openDataBase() {
		try {
			if(!dbFileManager.removeCache("city_data_db")) {
				copyDataBase();
			}
			// Passing a DatabaseErrorHandler replaces the platform default for corruption, which
			// deletes the file. This onCorruption body does nothing, so the file stays where it
			// is.
			database = SQLiteDatabase.openOrCreateDatabase(dbPath, null ,new DatabaseErrorHandler() {
				@Override
				public void onCorruption(SQLiteDatabase dbObj) {
				}
			});
		} catch (Exception e) {
			copyDataBase();
			CrashReporter.report(e,"createDataBase");
			log.append(String.format("===updateDataBase db exception : %s \n", Util.getStackTraceString(e)));
		}
		log.append(String.format("===updateDataBase db is : %s \n", database == null ? "null" : "no null"));
	}
	
	/**
	 * Deletes every row whose sanzima occurs more than once, keeping none of them. replaceCities
	 * calls it only after queryDuplicateCities has copied those rows into memory; otherwise the
	 * data would be lost. It returns false when execSQL throws.
	 */
	private boolean deleteDuplicateCities() {
		boolean isOk = false;
		try {
			String sql = "delete from city where sanzima in ("
					+ "select sanzima from city group by sanzima " + "having count(sanzima)>1)";
			this.getDatabase().execSQL(sql);
			isOk = true;
		} catch (Exception e) {
		}
		return isOk;
	}
	
	/**
	 * Loads every row whose sanzima occurs more than once and groups the rows by sanzima in a
	 * LinkedHashMap. The map keeps the order of the SQL ORDER BY: domestic and international
	 * groups, then code, hot_sort and airport_simple. It returns an empty map when nothing is
	 * duplicated or a query fails.
	 */
	@SuppressLint("DefaultLocale")
	private Map<String,List<CityInfo>> queryDuplicateCities() {
		Map<String,List<CityInfo>> returns = new LinkedHashMap<String,List<CityInfo>>();
		List<CityInfo> tempList = null;
		try {
			String sql = "select * from city where sanzima in ("
					+"select sanzima from city group by sanzima " 
					+"having count(sanzima)>1)"
					+ String.format(" order by %s,%s,%s,%s",
							"isinternational","sanzima","hot_sort","airport_simple");
			Cursor cursor = this.getDatabase().rawQuery(sql,null);
			
			if(null==cursor || cursor.getCount() == 0){
				if(cursor!=null){
					cursor.close();
				}
				
				return returns;
			}
			while (cursor.moveToNext()) {
				CityInfo dinfo = new CityInfo();
				String key = cursor.getString(cursor.getColumnIndex("sanzima"));
				
				dinfo.setAirportSimple(cursor.getString(cursor.getColumnIndex("airport_simple")));
				dinfo.setFourCode(cursor.getString(cursor.getColumnIndex("airport_four_code")));
				dinfo.setCountry(cursor.getString(cursor.getColumnIndex("airport_country")));
				dinfo.setCountryTwoCode(cursor.getString(cursor.getColumnIndex("country_two_code")));
				dinfo.setSanzima(cursor.getString(cursor.getColumnIndex("sanzima")));
				dinfo.setName(cursor.getString(cursor.getColumnIndex("name")));
				dinfo.setCityEnglishName(cursor.getString(cursor.getColumnIndex("city_english_name")));
				dinfo.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
				dinfo.setPinyinShouZimu(cursor.getString(cursor.getColumnIndex("pinyinshouzimu")));
				
				dinfo.setAirportName(cursor.getString(cursor.getColumnIndex("airportname")));
				dinfo.setAirportEnglishName(cursor.getString(cursor.getColumnIndex("airport_english_name")));
				dinfo.setAirportReferred(cursor.getString(cursor.getColumnIndex("airport_referred")));
				dinfo.setCityAirportAliasName(cursor.getString(cursor.getColumnIndex("city_airport_aliasname")));
				dinfo.set_airportSimpleName(cursor.getString(cursor.getColumnIndex("airport_simple_name")));

				dinfo.setAirportPinying(cursor.getString(cursor.getColumnIndex("airport_pinying")));
				dinfo.setAirportPinyingSimple(cursor.getString(cursor.getColumnIndex("airport_pinying_simple")));

				dinfo.setTimezone(cursor.getString(cursor.getColumnIndex("time_zone")));
				dinfo.setJavaTimeZone(cursor.getString(cursor.getColumnIndex("java_time_zone")));

				// Only the exact text "1" marks a row as international. NULL or an empty string
				// both count as domestic.
				dinfo.setInternaitonal("1".equals(cursor.getString(cursor.getColumnIndex("isinternational"))));
				dinfo.setHot(cursor.getString(cursor.getColumnIndex("hot")));
				dinfo.setDynamicHot(cursor.getString(cursor.getColumnIndex("dynamic_hot")));
				dinfo.setHotSeq(cursor.getString(cursor.getColumnIndex("hot_sort")));
				dinfo.setTravelSeq(cursor.getString(cursor.getColumnIndex("travel_sort")));
				dinfo.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
				dinfo.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
				dinfo.setGeolat(cursor.getString(cursor.getColumnIndex("geolat")));
				dinfo.setGeolong(cursor.getString(cursor.getColumnIndex("geolong")));
				dinfo.setProvince(cursor.getString(cursor.getColumnIndex("province")));
				dinfo.setAirportAliasName(cursor.getString(cursor.getColumnIndex("airport_aliasname")));
				dinfo.setAliasName(cursor.getString(cursor.getColumnIndex("city_aliasname")));
				dinfo.setCver(cursor.getString(cursor.getColumnIndex("cver")));
				dinfo.setAirportSearchKey(cursor.getString(cursor.getColumnIndex("airport_search_key")));
				// The sort field comes from internationalsort for international rows and from sort
				// for domestic rows. airport_search_sort is then set to that same value instead of
				// the table's own column.
				if(dinfo.isInternaitonal()) {
					dinfo.setSort(cursor.getString(cursor.getColumnIndex("internationalsort")));
				} else {
					dinfo.setSort(cursor.getString(cursor.getColumnIndex("sort")));
				}
				dinfo.setAirportSearchSort(dinfo.getSort());
				dinfo.setValidFrom(cursor.getString(cursor.getColumnIndex("valid_from")));
				dinfo.setValidTo(cursor.getString(cursor.getColumnIndex("valid_to")));
				dinfo.setCountryCode(cursor.getString(cursor.getColumnIndex("city_country_code")));
				dinfo.setRegionCode(cursor.getString(cursor.getColumnIndex("city_region_code")));
				dinfo.setTags(cursor.getString(cursor.getColumnIndex("city_display_style")));
				dinfo.setAreaCode(cursor.getString(cursor.getColumnIndex("region_four_code")));
				dinfo.setAreaName(cursor.getString(cursor.getColumnIndex("region_name")));
				dinfo.setLastUpdateTime(cursor.getString(cursor.getColumnIndex("last_update_time")));
				
				// Appends to the list for this code, or starts a new list. Because rows arrive
				// ordered by sanzima, each key's rows come in one block.
				if(returns.containsKey(key)){
					tempList = returns.get(key);
					tempList.add(dinfo);
				}else{
					tempList = new ArrayList<CityInfo>();
					tempList.add(dinfo);
					returns.put(key, tempList);
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returns;
	}
	
	/**
	 * Synchronized lazy reopen used by every public query. When the handle is null or closed, it
	 * repeats the constructor's sequence: check the version, copy if needed, open. A failure is
	 * reported to CrashReporter and the current, possibly null, field is returned.
	 */
	private synchronized SQLiteDatabase getDatabase(){
		if (database == null || !database.isOpen()){
			try {
				if (database != null) {
					database.close();
					database = null;
				}
				// A fresh version check runs here too, so a version mark that changed after
				// startup can trigger a new copy during reopen.
				boolean isUpdateDB = checkDataBase();
				log.append("=====end checkDataBase====\n");
				if(isUpdateDB){
					copyDataBase();
				}
				openDataBase();
			} catch (Exception e) {
				CrashReporter.report(e,"getDBHelper");
			}
		}
		return database;
	}
	
	/**
	 * Double-checked locking. The volatile field lets other threads see the instance only once its
	 * constructor, with the copy and open, has finished. The lock is taken only while the instance
	 * is still null.
	 */
	public static CityDatabase getInstance(){
		if(instance == null){
			synchronized (CityDatabase.class) {
				if(instance == null){
					instance = new CityDatabase();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 更新机场的最近选择时间
	 */
	public int updateAirportSelectTime(String airportcode, long lastSelectTime) {
		// Matches only airport rows (isairport '1') with the given airport_simple code. The code
		// is passed as a bound argument, so quotes in it need no escaping.
		String where = String.format(" %s = '1' AND %s = ? ", 
				"isairport","airport_simple");
		String[] whereArgs = { airportcode };
		ContentValues cv = new ContentValues();
		cv.put("lastselecttime", lastSelectTime);
		
		// Returns the number of rows updated, or -1 when the handle is not open. A null code
		// passed to update is bound as NULL and matches no row.
		if (this.getDatabase().isOpen()) {
			return this.getDatabase().update("city", cv, where, whereArgs);
		}
		return -1;
	}
	
	/**
	 * 更新城市的最近选择时间
	 */
	public int updateCitySelectTime(String cityCode, long lastSelectTime) {
		LoggerTool.d(TAG, "updateCityLastSelectTime:" + cityCode);
		// Marks the city row of the given sanzima: a row with isairport '0', or an airport row
		// that acts as the city, using the shared city-row predicate. It returns the number of
		// rows updated.
		String where = String.format("%s = ? and (%s = '0' or %s) ",
				"sanzima","isairport","(isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code =='')) " );
		String[] whereArgs = { cityCode };
		ContentValues cv = new ContentValues();
		cv.put("city_last_select_time", lastSelectTime);
		return this.getDatabase().update("city", cv, where, whereArgs);
	}
	
	/**
	 * Same as findCityByCode with includeHot true, so both the domestic and the international
	 * branch are searched.
	 */
	@SuppressLint("DefaultLocale")
	public CityInfo findCity(String cityCode) {
		return findCityByCode(cityCode, true);
	}
	
	@SuppressLint("DefaultLocale")
	public CityInfo findAirportByCode(String airport) {
		CityInfo city = null;
		// Airport rows matched by either airport_simple or sanzima. UNION drops rows that match
		// both ways, so one row is never returned twice. The result is ordered by hot_sort read as
		// an integer, and the first row becomes the result.
		String sql1 = String.format("SELECT * FROM %s WHERE %s == ? AND %s == '1'", 
				"city","airport_simple","isairport");
		// 查询航站楼
		String sql2 = String.format("SELECT * FROM %s WHERE %s == ? AND %s == '1'",
				"city","sanzima","isairport");
		String sql = String.format("SELECT * FROM (%s UNION %s) ORDER BY CAST(%s AS INTEGER)", 
				sql1, sql2, "hot_sort");
		
		Cursor cursor = null;
        try {
        	// The same value fills both placeholders. For example, "ABC" is compared with
        	// airport_simple in the first query and with sanzima in the second.
        	cursor = this.getDatabase().rawQuery(sql, new String[]{airport, airport});
            if (null == cursor || cursor.getCount() == 0) {
            	if (cursor != null) {
                    cursor.close();
                }
                return city;
            }
            // Only the first row is used. On any exception the method returns null rather than a
            // partial object.
            cursor.moveToFirst();
            city = new CityInfo(cursor);
        } catch (Exception e) {
        	city = null;
        } finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
        return city;
	}
	
	@SuppressLint("DefaultLocale")
	public List<CityInfo> searchCitiesByKeyword(String keyword, String mode) {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		LoggerTool.d(TAG, "inputCondition:" + keyword);
		
		Cursor cursor = null;
		try {
			/**
			 * 根据模式设置查询范围：模式0或非法数值为所有城市，模式1为国内城市，模式2为国际城市
			 */
			String switchCondition = "";
			// Mode "1" keeps rows whose isinternational is NULL and mode "2" keeps rows where it
			// is not NULL. Any other value, empty or null adds no filter.
			if (!TextUtils.isEmpty(mode)) {
				if (mode.equals("1")) {
					switchCondition = " AND isinternational is NULL";
				} else if (mode.equals("2")) {
					switchCondition = " AND isinternational is NOT NULL";
				}
			}
			
			String sqlResult = "";
			String[] queryConditions = null;
			// 输入字母
			if (keyword.matches("^[a-zA-Z_0-9 ]*")) {
				LoggerTool.d(TAG, "input letters");
				sqlResult = "airport_simple LIKE ? OR pinyin LIKE ? OR airport_pinying_simple LIKE ? OR airport_pinying LIKE ? OR sanzima LIKE ? OR pinyinshouzimu LIKE ? OR city_english_name LIKE ? OR city_aliasname LIKE ? OR airport_search_key LIKE ? OR airport_english_name LIKE ? ";
				// The ten values line up with the ten placeholders in order. Most use a prefix
				// match such as "bj%", while city_aliasname and airport_search_key use a contains
				// match such as "%bj%". A "%" or "_" typed in the keyword also acts as a LIKE
				// wildcard.
				queryConditions = new String[] { keyword + "%", keyword + "%", keyword + "%", keyword + "%", keyword + "%", keyword + "%", keyword + "%", "%" + keyword + "%", "%" + keyword + "%", keyword + "%"};
					
			} else {
				// 输入中文
				LoggerTool.d(TAG, "input chinese");
				sqlResult = "name LIKE ? OR airportname LIKE ? OR city_aliasname LIKE ? OR airport_search_key LIKE ? OR city_extendinfo LIKE ?";
				queryConditions = new String[] { "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%" };
			}

			// The inner query collects the distinct sanzima codes of rows that match the keyword.
			// The outer query returns only the city rows of those codes, through the shared
			// city-row predicate. So a keyword that matches an airport still returns its city.
			String sql = "select * from city where sanzima in (select distinct(sanzima) from city where "+sqlResult+""+switchCondition+") and (isairport == '0' or (isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code =='')))"
					+ "order by isinternational, city_display_style desc, cast(hot_sort as integer), hot desc, cast(sort as integer), cast(internationalsort as integer), pinyin, sanzima, isairport, cast(airport_search_sort as integer)";
			
			// Builds a readable copy of the query, with each "?" replaced by the keyword, only for
			// printing to standard output. The real query below still uses bound arguments.
			String tipsSql = sql.replace("?", "'%"+keyword+"%'");
			System.out.println("ckp->log->queryFinalResult : "+tipsSql);
			// Each CityInfo is built from the current cursor row. Any exception leaves the list
			// with whatever rows were read before it.
			cursor = this.getDatabase().rawQuery(sql, queryConditions);
			if (null == cursor || cursor.getCount() == 0) {
				if (cursor != null) {
					cursor.close();
				}
				return cities;
			}
			
			while (cursor.moveToNext()) {
				CityInfo city = new CityInfo(cursor);
				cities.add(city);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return cities;
	}
	
	@SuppressLint("DefaultLocale")
	public CityInfo findCityByCode(String code, boolean includeHot) {
		// An empty or null code returns null without touching the database.
		if(TextUtils.isEmpty(code)) return null;
		CityInfo city = null;
		// 查询城市
		String sql1 = String.format("SELECT * FROM %s WHERE %s == ? AND %s == '' AND (%s == '0' OR %s == '')", 
				"city","sanzima","isinternational","isairport","airport_city_code");
		// 查询国际城市
		String sql2 = String.format("SELECT * FROM %s WHERE %s == ? AND %s == '1' AND (%s == '0' OR %s == '')", 
				"city","sanzima","isinternational","isairport","airport_simple_all");
		// sql1 finds domestic rows, where isinternational equals '', that are cities or airports
		// with empty airport_city_code. sql2 finds international rows, where isinternational is
		// '1', with isairport '0' or empty airport_simple_all. A NULL isinternational satisfies
		// neither comparison.
		String sql = null;
		String[] args = null;
		// includeHot adds the international query through UNION and binds the code twice. When it
		// is false, only the domestic query runs, with one argument.
		if(includeHot) {
			sql = sql1 + " UNION " + sql2;
			args = new String[]{code, code};
		} else {
			sql = sql1;
			args = new String[]{code};
		}
		Cursor cursor = null;
        try {
        	cursor = this.getDatabase().rawQuery(sql, args);
            if (null == cursor || cursor.getCount() == 0) {
                if (cursor != null) {
                    cursor.close();
                }
                return city;
            }
            cursor.moveToFirst();
            city = new CityInfo(cursor);
        } catch (Exception e) {
        	city = null;
        } finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
        return city;
	}
	
	/**
	 * Finds rows by exact airport_simple code, grouped by sanzima and ordered by pinyin, and
	 * returns the first row or null. No null check is made on the code first; a null argument goes
	 * straight to the query call.
	 */
	public CityInfo findCityByAirportSimple(String code) {
		CityInfo city = null;
		
		String where = String.format("%s=?", "airport_simple");
		Cursor cursor = null;
		try {
			cursor = this.getDatabase().query("city", null, where, new String[]{code}, 
				"sanzima", null, "pinyin asc");
			if (cursor == null || cursor.getCount() == 0) {
				if (cursor != null) {
                    cursor.close();
                }
				return city;
			}
			cursor.moveToFirst();
			city = new CityInfo(cursor);
		} catch (Exception e) {
			city = null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return city;
	}
	
	@SuppressLint("DefaultLocale")
	public CityInfo findCityByAirport(String airport) {
		// The first query lists the sanzima codes that own the given airport code. The combined
		// query returns the city rows of those codes, plus the city rows whose own sanzima equals
		// the code. So the input can be either an airport code or a city code, and the first row
		// is returned.
		if(TextUtils.isEmpty(airport)) return null;
		CityInfo city = null;
		String sql1 = String.format("SELECT %s FROM %s WHERE %s == ?", 
				"sanzima","city","airport_simple");
		String sql2 = String.format("(%s == '0' OR %s)", 
				"isairport","(isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code ==''))");
		
		String sql = String.format("SELECT * FROM %s WHERE %s IN (%s) AND %s","city","sanzima",sql1,sql2)
				+ String.format(" UNION SELECT * FROM %s WHERE %s == ? AND %s","city","sanzima",sql2);
		Cursor cursor = null;
		try {
			cursor = this.getDatabase().rawQuery(sql, new String[]{airport, airport});
            if (null == cursor || cursor.getCount() == 0) {
            	if (cursor != null) {
                    cursor.close();
                }
                return city;
            }
            cursor.moveToFirst();
            city = new CityInfo(cursor);
        } catch (Exception e) {
        	city = null;
        } finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return city;
	}
	
	@SuppressLint("DefaultLocale")
	public List<CityInfo> getHotCitiesByRegion(String region) {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		
		Cursor cursor = null;
		try {
			// International city rows only (isinternational '1'), whose hot column equals the
			// fixed label '热门' and whose city_region_code equals the bound region. They are
			// ordered by integer hot_sort. Errors are swallowed, so the list may be empty or
			// partial.
			String sql = String.format("SELECT * FROM %s WHERE %s == '1' AND %s == '热门' AND (%s == '0' OR %s) AND %s == ? ORDER BY CAST(%s AS INTEGER)",
					"city","isinternational","hot","isairport","(isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code ==''))","city_region_code","hot_sort");
			cursor = this.getDatabase().rawQuery(sql, new String[]{region});
			if (null == cursor || cursor.getCount() == 0) {
				if (cursor != null) {
                    cursor.close();
                }
                return cities;
            }
			while (cursor.moveToNext()) {
				CityInfo city = new CityInfo(cursor);
				cities.add(city);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return cities;
	}
	
	@SuppressLint("DefaultLocale")
	public List<CityInfo> getHotCities(String isinternational) {
		List<CityInfo> cities = new ArrayList<CityInfo>();
		
		Cursor cursor = null;
		String sql = null;
		try {
			sql = String.format("SELECT * FROM %s WHERE %s == '热门' AND (%s == '0' OR %s)",
					"city","hot","isairport","(isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code ==''))");
			// "1" keeps rows with NULL or empty isinternational and "2" keeps rows where it is
			// non-empty. Any other value returns hot city rows of every kind, still ordered by
			// integer hot_sort.
			if (!TextUtils.isEmpty(isinternational)) {
				if (isinternational.equals("1")) { // 国内
					sql += String.format(" AND (%s IS NULL OR %s == '') ", 
							"isinternational","isinternational");
				} else if (isinternational.equals("2")) { // 国际
					sql += String.format(" AND (%s IS NOT NULL AND %s <> '') ", 
							"isinternational","isinternational");
				}
			}
			sql += String.format(" ORDER BY CAST(%s AS INTEGER) ", "hot_sort");
			cursor = this.getDatabase().rawQuery(sql, null);
			if (null == cursor || cursor.getCount() == 0) {
				if (cursor != null) {
                    cursor.close();
                }
                return cities;
            }
			while (cursor.moveToNext()) {
				CityInfo city = new CityInfo(cursor);
				cities.add(city);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		
		return cities;
	}
	
	@SuppressLint("DefaultLocale")
	public List<CityInfo> getRecentCities(String searchMode, String searchType) {
		// An empty or null searchMode defaults to "1", the airport history. Any other value reads
		// the city history.
		if (TextUtils.isEmpty(searchMode)) {
			searchMode = "1";
		}
		List<CityInfo> cities = new LinkedList<CityInfo>();
		
		Cursor cursor = null;
		String sql = null;
		try {
			sql = String.format("SELECT * FROM %s WHERE", "city");
			// searchType adds a domestic or international filter ending in " AND ", so the next
			// fragment must continue the WHERE clause. Other values add nothing, and the clause
			// starts directly with the history condition.
			if (TextUtils.equals("1", searchType)) {
				sql += String.format(" (%s IS NULL OR %s == '') AND ", 
						"isinternational","isinternational");
			} else if (TextUtils.equals("2", searchType)) {
				sql += String.format(" (%s IS NOT NULL AND %s <> '') AND ", 
						"isinternational","isinternational");
			}
			
			// Airport history: rows with an airport name and a positive lastselecttime, one per
			// airportname, newest first. For example, times 300, 200 and 100 come out in that
			// order.
			if (TextUtils.equals("1", searchMode)) { // 机场
				sql += String.format(" %s IS NOT NULL AND %s > 0 GROUP BY %s", 
						"airportname","lastselecttime","airportname")
						+ String.format(" ORDER BY %s DESC, %s, %s ",
								"lastselecttime","dynamic_hot","airport_search_sort");
				
			} else { // 城市
				// City history: rows with a positive city_last_select_time, one per sanzima,
				// newest first, with ties broken by hot and hot_sort.
				sql += String.format(" %s > 0 GROUP BY %s", 
						"city_last_select_time","sanzima")
						+ String.format(" ORDER BY %s DESC, %s, %s ",
								"city_last_select_time","hot","hot_sort");
			}
			cursor = this.getDatabase().rawQuery(sql, null);
            if (null == cursor || cursor.getCount() == 0) {
            	if (cursor != null) {
                    cursor.close();
                }
                return cities;
            }
            cursor.moveToFirst();
            // Stops after five entries, so at most five recent items are returned. Each one gets
            // the image label "location_history" before it is added.
            while (!cursor.isAfterLast() && cities.size() < 5 ) {
            	CityInfo city = new CityInfo(cursor);
        		city.setImgDel("location_history");
        		cursor.moveToNext();
        		cities.add(city);
        	}
            cursor.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return cities;
	}
	
	/**
	 * Searches airport rows only, meaning rows with a non-empty airportname, matched on code,
	 * pinyin and English name fields. Results are ordered domestic and international first, then
	 * dynamic_hot descending. Failures are reported to CrashReporter and give the rows read so
	 * far.
	 */
	public List<CityInfo> searchAirports(String inputCondition, String mode) {
		List<CityInfo> result = new LinkedList<CityInfo>();
		LoggerTool.d(TAG, "inputCondition:" + inputCondition);
		StringBuilder queryCondition = new StringBuilder();
		
		String[] searchKeyArray = null;
		Cursor cursor = null;
		try {
			/**
			 * 根据模式设置查询范围：模式0或非法数值为所有城市，模式1为国内城市，模式2为国际城市
			 */
			if (!TextUtils.isEmpty(mode)) {
				// Modes "1" and "2" open a group with the international filter. The matching ")"
				// is appended after the keyword clause when mode is non-empty.
				if (mode.equals("1")) {
					queryCondition.append("isinternational is NULL and (");
				} else if (mode.equals("2")) {
					queryCondition.append("isinternational is not NULL and (");
				}
			}
			
			// This pattern has no space, unlike searchCities, so a keyword with a space goes to
			// the Chinese-field branch.
			if (inputCondition.matches("^[a-zA-Z_0-9]*")) {
				// 输入字母
				LoggerTool.d(TAG, "input letters");
				// All nine Latin fields use prefix matches, so "pe" matches "peking" but not
				// "ape". The airportname check limits the result to rows that carry an airport
				// name.
				queryCondition.append("(airport_simple like ? or pinyin like ? or airport_pinying_simple like ? or airport_pinying like ? or sanzima like ? or pinyinshouzimu like ? or city_english_name like ? or airport_aliasname like ? or airport_english_name like ? ) and airportname is not null and airportname != '' ");
				searchKeyArray = new String[] { inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%" };
			} else {
				// 输入中文
				LoggerTool.d(TAG, "input chinese");
				queryCondition.append("(name like ? or airport_aliasname like ? or airportname like ? ) and airportname is not null and airportname != '' ");
				searchKeyArray = new String[] { "%" + inputCondition + "%", "%" + inputCondition + "%", "%" + inputCondition + "%" };
			}
			if (!TextUtils.isEmpty(mode)) {
				queryCondition.append(")");
			}
			
			// query() builds the WHERE clause from the condition text and binds searchKeyArray in
			// order. The number of placeholders must equal the number of array entries, or the
			// call throws and is reported.
			cursor = this.getDatabase().query("city", null, queryCondition.toString(), searchKeyArray, null, null, "isinternational asc,dynamic_hot desc,airport_search_sort asc,airport_pinying asc");
			
			if (null == cursor || cursor.getCount() == 0) {
				if (cursor != null) {
                    cursor.close();
                }
                return result;
            }
			
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CityInfo city = new CityInfo(cursor);
				cursor.moveToNext();
				result.add(city);
			}
			
			cursor.close();
		} catch (Exception e) {
			CrashReporter.report(e,"getDBHelper");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}
	
	@SuppressLint("DefaultLocale")
	public List<CityInfo> getCitiesBySortType(String isinternational, String sortType) {
		List<CityInfo> cities = new ArrayList<CityInfo>();

		Cursor cursor = null;
		Cursor innerCursor = null;
		try {
			String inner_sql = null;
			// sortType "1" ranks by the hot column; any other value, including null, ranks by
			// dynamic_hot. Only rows with a non-empty value in the chosen column count as hot.
			String hotColumn = "1".equals(sortType) ? "hot" : "dynamic_hot";
			String innerCondition = String.format("%s IS NOT NULL AND %s <> ''", 
					hotColumn,hotColumn);
			// "1" limits both queries to domestic rows with NULL or empty isinternational, and "2"
			// to rows where it is non-empty. Other values apply no filter.
			if ("1".equals(isinternational)) { // 国内
				innerCondition += String.format(" AND (%s IS NULL OR %s == '')", 
						"isinternational","isinternational");
			} else if ("2".equals(isinternational)) { // 国际
				innerCondition += String.format(" AND (%s IS NOT NULL AND %s <> '')", 
						"isinternational","isinternational");
			}
			// This query only yields sanzima codes. Its ORDER BY has no effect on the order of the
			// outer result, which the outer ORDER BY sets.
			inner_sql = String
					.format("SELECT %s FROM %s WHERE %s ORDER BY %s, CAST(%s AS INTEGER)",
							"sanzima","city",innerCondition,"isinternational","hot_sort");
			
			// City rows of every hot code, ordered by integer hot_sort, then isairport, then
			// integer travel_sort.
			String sql = String.format("SELECT * FROM %s WHERE %s IN (%s)",
					"city","sanzima",inner_sql);
			String subCondition = "";
			subCondition += String.format(" AND (%s == '0' OR %s)", 
					"isairport","(isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code ==''))");
			sql += subCondition;
			sql += String.format(" ORDER BY CAST(%s AS INTEGER), %s, CAST(%s AS INTEGER)",
					"hot_sort","isairport","travel_sort");

			// The hot rows are added first. If this first query returns nothing, the method
			// returns at once and the full list below is never loaded.
			innerCursor = this.getDatabase().rawQuery(sql, null);

			if (null == innerCursor || innerCursor.getCount() == 0) {
				if (innerCursor != null) {
					innerCursor.close();
				}
				return cities;
			}
			innerCursor.moveToFirst();
			while (!innerCursor.isAfterLast()) {
				CityInfo city = new CityInfo(innerCursor);
				innerCursor.moveToNext();
				cities.add(city);
			}
			innerCursor.close();

			// Second query: all city rows of the same region, ordered by isinternational and
			// pinyin, appended after the hot rows. A hot city therefore appears once in the hot
			// section and again in the full list.
			String condition = "";
			if ("1".equals(isinternational)) { // 国内
				condition = String.format("%s IS NULL OR %s == ''", 
						"isinternational","isinternational");
			} else if ("2".equals(isinternational)) { // 国际
				condition = String.format("%s IS NOT NULL AND %s <> ''", 
						"isinternational","isinternational");
			}

			sql = String.format("SELECT * FROM %s WHERE", "city");

			// With a region filter, the city-row predicate is wrapped in parentheses so that the
			// filter applies to every branch.
			if (!TextUtils.isEmpty(condition)) {
				sql += String.format(" %s AND (%s == '0' OR %s) ORDER BY %s, %s", 
						condition,"isairport","(isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code ==''))","isinternational","pinyin");
			} else {
				// Without a region filter, the predicate needs no wrapping because nothing else is
				// ANDed with it.
				sql += String.format(" %s == '0' OR %s ORDER BY %s, %s", 
						"isairport","(isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code ==''))","isinternational","pinyin");
			}

			cursor = this.getDatabase().rawQuery(sql, null);
			if (null == cursor || cursor.getCount() == 0) {
				if (cursor != null) {
                    cursor.close();
                }
                return cities;
            }
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CityInfo city = new CityInfo(cursor);
				cursor.moveToNext();
				cities.add(city);
			}
			cursor.close();
		} catch (Exception e) {
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			if (innerCursor != null && !innerCursor.isClosed()) {
				innerCursor.close();
			}
		}
		return cities;
	}
	
	/**
	 * Groups domestic cities, with NULL or empty isinternational, by the uppercased first letter
	 * of pinyin, one row per sanzima. For example, pinyin "beijing" goes under key "B". The
	 * LinkedHashMap keeps keys in ascending groupname order. Errors are logged and give the groups
	 * built so far.
	 */
	public Map<String,List<CityInfo>> getGroupedCities() {
		Map<String,List<CityInfo>> cityMaps = new LinkedHashMap<String,List<CityInfo>>();
		List<CityInfo> tempList = null;
		try {
			// The derived table b supplies groupname per sanzima. The join with GROUP BY a.sanzima
			// keeps one full row of a per code.
			String sql = "select a.*,b.groupname from city a,(select DISTINCT(sanzima) sanzima, name,upper(substr(pinyin,1,1)) groupname from city where isinternational is null OR isinternational =='') b where a.sanzima = b.sanzima group by a.sanzima order by b.groupname ASC, a.pinyin asc, a.sanzima asc";
			Cursor cursor = this.getDatabase().rawQuery(sql, null);
			if(null==cursor || cursor.getCount() == 0){
				if(cursor!=null){
					cursor.close();
				}
				
			}
			while (cursor.moveToNext()) {
				CityInfo city = new CityInfo(cursor);
				// The list for a key is created the first time the key is seen, then reused for
				// later rows of the same letter.
				String groupKey = cursor.getString(cursor.getColumnIndex("groupname"));
				if(cityMaps.containsKey(groupKey)){
					tempList = cityMaps.get(groupKey);
				}else{
					tempList = new ArrayList<CityInfo>();
					cityMaps.put(groupKey, tempList);
				}
				tempList.add(city);
			}
			cursor.close();
		} catch (Exception e) {
			LoggerTool.d(e.getMessage());
		}
		return cityMaps;
	}
	
	/**
	 * Returns international city rows whose name starts with '中国' and whose country_two_code is
	 * HK, TW or MO, one per sanzima, ordered by pinyin. Errors are swallowed and give the rows
	 * read so far.
	 */
	public List<CityInfo> getChinaRegionCities(){
		List<CityInfo> cityList = new ArrayList<CityInfo>();
		try {
			String sql = "SELECT * FROM city WHERE name like '中国%' and "
					+" country_two_code in ('HK','TW','MO')"
					+"and "
					+" (isairport == '0' OR (isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code ==''))) AND (isinternational IS NOT NULL AND isinternational <> '') " + " GROUP BY sanzima"
					+ " order by pinyin asc, sanzima asc";
			Cursor cursor = this.getDatabase().rawQuery(sql, null);
			if(null==cursor || cursor.getCount() == 0){
				if(cursor!=null){
					cursor.close();
				}
				
			}
			while (cursor.moveToNext()) {
				CityInfo city = new CityInfo(cursor);
				cityList.add(city);
			}
			cursor.close();
		} catch (Exception e) {
		}
		return cityList;
	}
	
	public String getLastUpdateTime() {
		String lastUpdateTime = "0";

		Cursor cursor = null;
		try {

			// Reads the largest last_update_time across the table as a number. An empty table or
			// all-NULL values give a NULL maximum, which getLong reads back as 0.
			String sql = "SELECT MAX(CAST(last_update_time AS LONG)) FROM city";
			cursor = this.getDatabase().rawQuery(sql, null);

			if (null == cursor || cursor.getCount() == 0) {
				if (cursor != null) {
                    cursor.close();
                }
                return "0";
            }

			cursor.moveToFirst();
			// The maximum is returned as decimal text, for example 1500 becomes "1500". On an
			// exception, "0" or the value read so far is returned.
			lastUpdateTime = Long.toString(cursor.getLong(0));
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastUpdateTime;
	}
	
	/**
	 * Builds one city-level row (isairport "0") from a group of at least two rows that share a
	 * sanzima. A null list or a single row gives null. Airport codes and alias names are joined
	 * with "|", and most text fields take the first non-empty value. hotSeq, travelSeq and sort
	 * keep the smallest parsed number.
	 */
	private CityInfo mergeCities(List<CityInfo> list){
		CityInfo mergeResult = null;
		if(list!=null && list.size() >= 2){
			StringBuilder airports = new StringBuilder();
			StringBuilder aliasNames = new StringBuilder();
			for (CityInfo cityInfo : list) {
				if(cityInfo!=null){
					String airportSimple = cityInfo.getAirportSimple();
					if(!TextUtils.isEmpty(airportSimple)){ 
						airports.append(airportSimple).append("|");
					}
					if(cityInfo.isInternaitonal()){
						String airportRefer = cityInfo.getAirportReferred();
						if(!TextUtils.isEmpty(airportRefer)){ 
							aliasNames.append(airportRefer).append("|");
						}
					}else{
						String airportRefer = cityInfo.getCityAirportAliasName();
						if(!TextUtils.isEmpty(airportRefer)){ 
							aliasNames.append(airportRefer).append("|");
						}
					}
					// The result object is created on the first non-null entry. A list made only
					// of null entries gives null.
					if(mergeResult==null){
						mergeResult = new CityInfo();
					}
					mergeResult.setIsAirport("0");
					// Country and the international flag are overwritten on every pass, so the
					// last non-null entry decides them.
					mergeResult.setCountry(cityInfo.getCountry());
					mergeResult.setInternaitonal(cityInfo.isInternaitonal());
					if(TextUtils.isEmpty(mergeResult.getName())){mergeResult.setName(cityInfo.getName());}
					if(TextUtils.isEmpty(mergeResult.getPinyin())){mergeResult.setPinyin(cityInfo.getPinyin());}
					if(TextUtils.isEmpty(mergeResult.getCitySanzima())){mergeResult.setSanzima(cityInfo.getCitySanzima());}
					if(TextUtils.isEmpty(mergeResult.getHot())){mergeResult.setHot(cityInfo.getHot());}
					// Keeps the smaller number. For example, hotSeq values "5", "3" and "8" end as
					// "3". An empty value is replaced by the next entry's value.
					if(TextUtils.isEmpty(mergeResult.getHotSeq())){
						mergeResult.setHotSeq(cityInfo.getHotSeq());
					}else{
						if(ParseUtils.parseNumber(cityInfo.getHotSeq()) < ParseUtils.parseNumber(mergeResult.getHotSeq())){
							mergeResult.setHotSeq(cityInfo.getHotSeq());
						}
					}
					if(TextUtils.isEmpty(mergeResult.getTravelSeq())){
						mergeResult.setTravelSeq(cityInfo.getTravelSeq());
					}else{
						if(ParseUtils.parseNumber(cityInfo.getTravelSeq()) < ParseUtils.parseNumber(mergeResult.getTravelSeq())){
							mergeResult.setTravelSeq(cityInfo.getTravelSeq());
						}
					}
					if(TextUtils.isEmpty(mergeResult.getSort())){
						mergeResult.setSort(cityInfo.getSort());
					}else{
						if(ParseUtils.parseNumber(cityInfo.getSort()) < ParseUtils.parseNumber(mergeResult.getSort())){
							mergeResult.setSort(cityInfo.getSort());
						}
					}
					
					if(TextUtils.isEmpty(mergeResult.getPinyinShouZimu())){mergeResult.setPinyinShouZimu(cityInfo.getPinyinShouZimu());}
					if(TextUtils.isEmpty(mergeResult.getDynamicHot())){mergeResult.setDynamicHot(cityInfo.getDynamicHot());}
					if(TextUtils.isEmpty(mergeResult.getCityEnglishName())){mergeResult.setCityEnglishName(cityInfo.getCityEnglishName());}
					if(TextUtils.isEmpty(mergeResult.getAliasName())){mergeResult.setAliasName(cityInfo.getAliasName());}
					if(TextUtils.isEmpty(mergeResult.getProvince())){mergeResult.setProvince(cityInfo.getProvince());}
					if(TextUtils.isEmpty(mergeResult.getAirportSearchKey())){mergeResult.setAirportSearchKey(cityInfo.getAirportSearchKey());}
					if(TextUtils.isEmpty(mergeResult.getTags())){mergeResult.setTags(cityInfo.getTags());}
					if(TextUtils.isEmpty(mergeResult.getCountryCode())){mergeResult.setCountryCode(cityInfo.getCountryCode());}
					if(TextUtils.isEmpty(mergeResult.getCountryTwoCode())){mergeResult.setCountryTwoCode(cityInfo.getCountryTwoCode());}
					if(TextUtils.isEmpty(mergeResult.getRegionCode())){mergeResult.setRegionCode(cityInfo.getRegionCode());}
					if(TextUtils.isEmpty(mergeResult.getAreaCode())){mergeResult.setAreaCode(cityInfo.getAreaCode());}
					if(TextUtils.isEmpty(mergeResult.getAreaName())){mergeResult.setAreaName(cityInfo.getAreaName());}
				}
			}
			// Drops the trailing separator. For example, codes "AAA" and "BBB" build "AAA|BBB|"
			// and are stored as "AAA|BBB" in airport_simple_all. Alias names are stored the same
			// way in city_extendinfo.
			if(!TextUtils.isEmpty(airports.toString()) 
					&& airports.toString().endsWith("|")){
				String airportsStr = airports.substring(0, airports.length() - 1);
				if(mergeResult != null){
					mergeResult.set_airportSimpleAll(airportsStr);
				}
			}
			if(!TextUtils.isEmpty(aliasNames.toString()) 
					&& aliasNames.toString().endsWith("|")){
				String aliasNameStr = aliasNames.substring(0, aliasNames.length() - 1);
				if(mergeResult != null){
					mergeResult.setCityExtendinfo(aliasNameStr);
				}
			}
		}
		return mergeResult;
	}
	
	/**
	 * Keyword search over all rows, with two result shapes chosen by cityFirstOrdered. When true,
	 * only city rows of matching codes are returned, ordered like searchCitiesByKeyword. When
	 * false, every row of each matching code is returned, cities before airports. The mode filter
	 * works as in searchCitiesByKeyword.
	 */
	public List<CityInfo> searchCities(String inputCondition, String mode, boolean cityFirstOrdered) {
		List<CityInfo> cities = new ArrayList<CityInfo>();

		LoggerTool.d(TAG, "inputCondition:" + inputCondition);
		String[] searchKeyArray = null;
		Cursor cursor = null;
		try {
			/**
			 * 根据模式设置查询范围：模式0或非法数值为所有城市，模式1为国内城市，模式2为国际城市
			 */
			String switchCondition = "";
			if (!TextUtils.isEmpty(mode)) {
				if (mode.equals("1")) {
					switchCondition = " AND isinternational is NULL";
				} else if (mode.equals("2")) {
					switchCondition = " AND isinternational is NOT NULL";
				}
			}

			String reachableSortExpr = null;
			// The default order sorts by b.isairport first, so city rows ('0') come before airport
			// rows ('1') of the same code, then by domestic or international and by hot and sort
			// values.
			reachableSortExpr = "order by b.isairport,b.isinternational,cast(a.hot_sort as integer),"
					+"b.hot desc,"
					+"cast(b.sort as integer),cast(b.internationalsort as integer),"
					+"a.city_display_style desc,"
					+"a.pinyin,a.sanzima,cast(b.airport_search_sort as integer)";
			// With city-first ordering the query has no join alias, so the plain column names are
			// used.
			if(cityFirstOrdered){
				reachableSortExpr = "order by isinternational, city_display_style desc, cast(hot_sort as integer), hot desc, cast(sort as integer), cast(internationalsort as integer), pinyin, sanzima, isairport, cast(airport_search_sort as integer)";
			}
			String sqlResult = "";
			// 输入字母
			if (inputCondition.matches("^[a-zA-Z_0-9 ]*")) {
				LoggerTool.d(TAG, "input letters");
				sqlResult = "airport_simple LIKE ? OR pinyin LIKE ? OR airport_pinying_simple LIKE ? OR airport_pinying LIKE ? OR sanzima LIKE ? OR pinyinshouzimu LIKE ? OR city_english_name LIKE ? OR city_aliasname LIKE ? OR airport_search_key LIKE ? OR airport_english_name LIKE ? ";
				searchKeyArray = new String[] { inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", inputCondition + "%", "%" + inputCondition + "%", "%" + inputCondition + "%", inputCondition + "%" };// 添加匹配搜索关键词

			} else {
				// 输入中文
				LoggerTool.d(TAG, "input chinese");
				sqlResult = "name LIKE ? OR airportname LIKE ? OR city_aliasname LIKE ? OR airport_search_key LIKE ? OR province LIKE ? OR city_extendinfo LIKE ? OR airport_country LIKE ?";
				searchKeyArray = new String[] { "%" + inputCondition + "%", "%" + inputCondition + "%", "%" + inputCondition + "%", "%" + inputCondition + "%", "%" + inputCondition + "%", "%" + inputCondition + "%", "%" + inputCondition + "%" };
			}

			// This fragment leaves the IN parenthesis open. The next statement closes it and the
			// derived table b with "))b".
			String sql = "select * from city where sanzima in (select distinct(sanzima) from city where "+sqlResult+""+switchCondition;

			// Joins the city rows (a) with every row of the matching codes (b) and returns b.*.
			// Each b row is listed once for every city row of its code that matches in a.
			sql = "select b.* from (select * from city where isairport == '0' or (isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code =='')))a inner join (" + sql + "))b on a.sanzima=b.sanzima " + reachableSortExpr;	
			
			if(cityFirstOrdered){
				// Replaces the join query entirely. Only city rows of the matching codes are
				// returned, in the order set by reachableSortExpr.
				sql = "select * from city where sanzima in (select distinct(sanzima) from city where "+sqlResult+""+switchCondition+") and (isairport == '0' or (isairport == '1' and isinternational =='1' and (airport_simple_all is null or airport_simple_all =='')) or (isairport == '1' and isinternational !='1' and (airport_city_code is null or airport_city_code =='')))"+reachableSortExpr;
			}
			
			// Readable copy of the query, printed only. The real query uses bound arguments.
			String tipsSql = sql.replace("?", "'%"+inputCondition+"%'");
			System.out.println("ckp->log->queryFinalResult : "+tipsSql);
			
			cursor = this.getDatabase().rawQuery(sql, searchKeyArray);

			if (null == cursor || cursor.getCount() == 0) {
				if (cursor != null) {
                    cursor.close();
                }
                return cities;
            }

			while (cursor.moveToNext()) {
				CityInfo city = new CityInfo(cursor);
				cities.add(city);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return cities;
	}
	
	/**
	 * Applies a list of updated rows in one transaction. It first deletes all isairport '0' rows
	 * and then the rows with the listed airport codes. Rows with status "0" or "1" are reinserted
	 * and status "2" rows are only deleted. Duplicated sanzima groups are then rebuilt. Returns
	 * false when an exception escapes, and the transaction is then rolled back.
	 */
	public boolean replaceCities(List<CityInfo> cityList) {
		StringBuilder needDeleteAirpotCities = new StringBuilder();
		List<CityInfo> insertCityList = new ArrayList<CityInfo>();
		List<CityInfo> duplicateMergeResult = new ArrayList<CityInfo>();
		Map<String,List<CityInfo>> duplicateCities = null;
		try {
			// Every later call goes through getDatabase and uses the same open handle, so the
			// whole update is committed or rolled back together.
			getDatabase().beginTransaction();
			if(cityList!=null && cityList.size() > 0){
				
				// Removes every row with isairport '0'. The merged city rows are rebuilt from
				// duplicates further down.
				deleteAirports();
				
				//城市基本信息更新(status=0)和航站楼信息更新（status=1）的数据insert到数据库
				for (CityInfo cityInfo : cityList) {
					// getStatus must not be null; a null status throws, and the method returns
					// false with the transaction rolled back.
					if(cityInfo.getStatus().equals("0")){
						needDeleteAirpotCities.append(quoteCode(cityInfo.getAirportSimple())).append(",");
						insertCityList.add(cityInfo);
					}else if(cityInfo.getStatus().equals("1")){
						needDeleteAirpotCities.append(quoteCode(cityInfo.getAirportSimple())).append(",");
						insertCityList.add(cityInfo);
					}else if(cityInfo.getStatus().equals("2")){
						needDeleteAirpotCities.append(quoteCode(cityInfo.getAirportSimple())).append(",");
					}
				}
				//删除数据库3字码相同的数据
				
				needDeleteAirpotCities.deleteCharAt(needDeleteAirpotCities.length() - 1);
				// The last comma was removed just before this call. If no row had status "0", "1"
				// or "2", the builder was empty, deleteCharAt(-1) threw, and the method returned
				// false before reaching here.
				deleteAirportsByCodes(needDeleteAirpotCities.toString());
				
				//insert到数据库
				insertCities(insertCityList,true);
				insertCityList.clear();
				
				//查询3字码重复城市
				duplicateCities = queryDuplicateCities();
				
				//删除重复城市，合并后重新插入
				if(duplicateCities!=null && duplicateCities.size() > 0){
					
					// Runs after queryDuplicateCities has copied the rows into memory, because
					// this deletes every copy of each duplicated code.
					deleteDuplicateCities();
					
					Set<Entry<String,List<CityInfo>>> duplicateCitySet = duplicateCities.entrySet();
					for (Entry<String,List<CityInfo>> duplicateCity : duplicateCitySet) {
						//合并重复的城市
						CityInfo duplicateCityMerge = mergeCities(duplicateCity.getValue());
						// International members take the merged airport list and alias text.
						// Domestic members take the merged sanzima through setCd, which
						// insertCities writes to airport_city_code.
						if(duplicateCityMerge!=null){
							duplicateMergeResult.add(duplicateCityMerge);
							List<CityInfo> duplicateCityList = duplicateCity.getValue();
							for (CityInfo info : duplicateCityList) {
								if(info.isInternaitonal()){
									info.setCityExtendinfo(duplicateCityMerge.getCityExtendinfo());
									info.set_airportSimpleAll(duplicateCityMerge.get_airportSimpleAll());
								}else{
									info.setCd(duplicateCityMerge.getCitySanzima());
								}
							}
							insertCityList.addAll(duplicateCity.getValue());
						}
					}
					// Merged rows are inserted with the flag false, so isairport is "0" and
					// dynamic_hot stays NULL. The member rows follow with the flag true and are
					// stored as airport rows ("1").
					insertCities(duplicateMergeResult, false);
					insertCities(insertCityList, true);
				}
			}
			// Without this call, endTransaction rolls back everything done since beginTransaction.
			getDatabase().setTransactionSuccessful();
		} catch (Exception e){
			// The finally block still runs before this return, ending the transaction without
			// success so it rolls back.
			return false;
		} finally {
			try {
				// Called in every case. The cleanup below only empties the local collections.
				getDatabase().endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
			insertCityList.clear();
			duplicateMergeResult.clear();
			if(duplicateCities!=null){
				duplicateCities.clear();
			}
		}

		return true;
	}
	
	/**
	 * Turns a code into a quoted SQL literal for the IN list. For example, O'X becomes 'O''X'. A
	 * null code becomes the literal 'null' through String.valueOf.
	 */
	private static String quoteCode(String code) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(code));
	}
	
	/**
	 * Deletes every row whose isairport is '0', meaning the city-level rows. It returns false when
	 * execSQL throws.
	 */
	public boolean deleteAirports() {
		boolean isOk = false;
		try {
			String sql = "delete from city where isairport='0'";
			this.getDatabase().execSQL(sql);
			isOk = true;
		} catch (Exception e) {
		}
		return isOk;
	}
	
	
	/**
	 * codes must already be a comma-separated list of quoted literals, as replaceCities builds
	 * with quoteCode. The text is joined straight into the IN clause, and an empty string makes
	 * the statement throw and return false.
	 */
	public boolean deleteAirportsByCodes(String codes) {
		boolean isOk = false;
		try {
			String sql = "delete from city where airport_simple in ("+ codes + ")";
			this.getDatabase().execSQL("" + sql);
			isOk = true;
		} catch (Exception e) {
		}
		return isOk;
	}
	
	/**
	 * Inserts each row through one compiled statement with 49 placeholders in column order.
	 * Positions 24 and 43 are never bound, and some positions are bound only in certain cases;
	 * after clearBindings every unbound position is NULL. defalutReachableSort true stores the row
	 * with isairport "1", and false stores it as a city row with isairport "0".
	 */
	public void insertCities(List<CityInfo> cityList,boolean defalutReachableSort){
		if(cityList != null && cityList.size() > 0){
			try {
				// Every bound getter must return non-null: bindString rejects null, and the catch
				// below then skips all remaining rows of the list.
				SQLiteStatement insertStmt = this
						.getDatabase()
						.compileStatement(
								"insert into city (last_update_time,region_name,region_four_code,valid_to,valid_from,cver,geolong,geolat,phone,flag,travel_sort,hot_sort,java_time_zone,time_zone,airport_referred,country_two_code,airport_four_code,airport_simple_all,name,pinyin,sanzima,hot,sort,lastselecttime,airportname,isinternational,airport_simple,airport_pinying_simple,airport_pinying,airport_english_name,airport_country,pinyinshouzimu,city_extendinfo,dynamic_hot,internationalsort,city_english_name,city_aliasname,province,airport_aliasname,airport_search_sort,airport_simple_name,airport_search_key,city_last_select_time,city_display_style,city_country_code,city_region_code,isairport,city_airport_aliasname,airport_city_code) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");	
				for (CityInfo city : cityList) {
					insertStmt.bindString(1, city.getLastUpdateTime());
					insertStmt.bindString(2, city.getAreaName());
					insertStmt.bindString(3, city.getAreaCode());
					insertStmt.bindString(4, city.getValidTo());
					insertStmt.bindString(5, city.getValidFrom());
					insertStmt.bindString(6, city.getCver());
					insertStmt.bindString(7, city.getGeolong());
					insertStmt.bindString(8, city.getGeolat());
					insertStmt.bindString(9, city.getPhone());
					insertStmt.bindString(10, city.getFlag());
					// A travel or hot order of "0" is stored as "999" so that unranked rows sort
					// last under integer casts. For example, "0" becomes "999" and "4" stays "4".
					insertStmt.bindString(11, "0".equals(city.getTravelSeq()) ? "999" : city.getTravelSeq());
					insertStmt.bindString(12, "0".equals(city.getHotSeq()) ? "999" : city.getHotSeq());
					insertStmt.bindString(13, city.getJavaTimeZone());
					insertStmt.bindString(14, city.getTimezone());
					insertStmt.bindString(15, city.getAirportReferred());
					insertStmt.bindString(16, city.getCountryTwoCode());
					insertStmt.bindString(17,city.getFourCode());
					insertStmt.bindString(18, city.get_airportSimpleAll());
					insertStmt.bindString(19, city.getName());
					insertStmt.bindString(20, city.getPinyin());
					insertStmt.bindString(21, city.getSanzima());
					insertStmt.bindString(22, city.getHot());
					// Domestic rows store their order in sort, at position 23. International rows
					// store it in internationalsort, at position 35. The other column stays NULL.
					if(!city.isInternaitonal()){
						insertStmt.bindString(23, "0".equals(city.getSort()) ? "999" : city.getSort());   
					}
					insertStmt.bindString(25, city.getAirportName());
					insertStmt.bindString(26, city.isInternaitonal() ? "1" : "");
					insertStmt.bindString(27, city.getAirportSimple());
					insertStmt.bindString(28, city.getAirportPinyingSimple());
					insertStmt.bindString(29, city.getAirportPinying());
					insertStmt.bindString(30, city.getAirportEnglishName());
					insertStmt.bindString(31, city.getCountry());
					insertStmt.bindString(32, city.getPinyinShouZimu());
					insertStmt.bindString(33, city.getCityExtendinfo());
					// dynamic_hot is written only when the flag is true. Merged city rows keep it
					// NULL.
					if(defalutReachableSort){
						insertStmt.bindString(34, city.getDynamicHot());
					}
					if(city.isInternaitonal()){
						insertStmt.bindString(35, "0".equals(city.getSort()) ? "999" : city.getSort());   
					}
					insertStmt.bindString(36, city.getCityEnglishName());
					insertStmt.bindString(37, city.getAliasName());
					insertStmt.bindString(38, city.getProvince());
					insertStmt.bindString(39, city.getAirportAliasName());
					// With the flag true, an airport search order of "0" becomes "9999" for
					// international rows and "999" for domestic ones. With the flag false, the
					// value is stored as given.
					if(defalutReachableSort){
						if(city.isInternaitonal()){
							insertStmt.bindString(40, "0".equals(city.getAirportSearchSort()) ? "9999" : city.getAirportSearchSort());
						}else{
							insertStmt.bindString(40, "0".equals(city.getAirportSearchSort()) ? "999" : city.getAirportSearchSort());
						}
					}else{
						insertStmt.bindString(40, city.getAirportSearchSort());
					}
					insertStmt.bindString(41, city.get_airportSimpleName());
					insertStmt.bindString(42, city.getAirportSearchKey());
					insertStmt.bindString(44, city.getTags());
					insertStmt.bindString(45, city.getCountryCode());
					insertStmt.bindString(46, city.getRegionCode());
					// Position 47 is isairport. Member rows are stored as airports ("1") and
					// merged rows as cities ("0").
					if(defalutReachableSort){
						insertStmt.bindString(47, "1");
					}else{
						insertStmt.bindString(47, "0");
					}
					insertStmt.bindString(48, city.getCityAirportAliasName());
					// airport_city_code receives the merged city code only for domestic member
					// rows. Other rows keep it NULL, which the city-row predicate treats as empty.
					if(defalutReachableSort && !city.isInternaitonal()) {
						insertStmt.bindString(49, city.getCd());
					}
					insertStmt.execute();
					// Resets all positions so conditional values from the previous row do not
					// carry into the next insert.
					insertStmt.clearBindings();        
				}
			} catch (Exception e) {
				// Any failure ends the loop with only a log line. Rows already executed stay
				// inserted, and the caller is not told.
				LoggerTool.v("pw"+7,"error:"+e.getMessage());
			}
		}
	}
}

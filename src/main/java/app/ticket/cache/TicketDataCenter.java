/*
 * Keeps a process-wide singleton that holds a small in-memory cache of TicketDatePriceBean keyed
 * by route and dates. It also holds a CabinPrice mirrored to preferences as JSON, a cache-enabled
 * flag and a lazily made MultiRefreshObservable. Every cache method builds its key with buildKey
 * and runs synchronized on the instance. markTicket stores null, so containsTicket answers true
 * while getTicketFromCache still returns null.
 */
package app.ticket.cache;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.utility.method.MultiRefreshObservable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TicketDataCenter {

	private CabinPrice cabinPrice = null;

	// access-ordered LRU cache holding at most 5 entries
	private LinkedHashMap<String, TicketDatePriceBean> ticketCache = new LinkedHashMap<String, TicketDatePriceBean>(2, 0.75f, true) {

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, TicketDatePriceBean> eldest) {
			// Checked after each insertion. Once a sixth key goes in, the least recently read or
			// written entry is dropped, so six puts with no reads leave the last five.
			return size() > 5;
		}
	};

	private static volatile TicketDataCenter instance;
	private boolean cacheEnabled = true;
	public MultiRefreshObservable refreshObservable;

	public static TicketDataCenter getInstance() {
		if (instance == null) {
			synchronized (TicketDataCenter.class) {
				if (instance == null)
					instance = new TicketDataCenter();
			}
		}
		return instance;
	}

	/**
	 * Empty or null from and to codes become empty text, and dates are appended only when
	 * non-empty. ("A","B","d",null) gives "A - B - d", the same key as ("A","B",null,"d").
	 */
	private String buildKey(String argFromCityCode, String argToCityCode, String argDate, String argDate2) {
		StringBuilder builder = new StringBuilder(TextUtils.isEmpty(argFromCityCode) ? "" : argFromCityCode);
		builder.append(" - " + (TextUtils.isEmpty(argToCityCode) ? "" : argToCityCode));
		if (!TextUtils.isEmpty(argDate)) {
			builder.append(" - " + argDate);
		}
		if (!TextUtils.isEmpty(argDate2)) {
			builder.append(" - " + argDate2);
		}
		return builder.toString();
	}

	/**
	 * Synchronized, like containsTicket, markTicket and removeTicket, which touch the same map
	 * under the same lock.
	 */
	public synchronized TicketDatePriceBean getTicketFromCache(String argFromCityCode, String argToCityCode, String argDate, String argDate2) {
		String tmpKey = buildKey(argFromCityCode, argToCityCode, argDate, argDate2);
		TicketDatePriceBean bean = ticketCache.get(tmpKey);

		if (bean != null) {
			// Re-inserting a hit puts it at the most recent end, last in line for eviction.
			ticketCache.remove(tmpKey);
			ticketCache.put(tmpKey, bean);
			LoggerTool.v("TicketDataCenter", "getTicketDateFromMemCache  key = " + tmpKey + " @@ bean " + bean);
			return bean;
		}
		LoggerTool.v("TicketDataCenter", "getTicketDateFromMemCache  null key = " + tmpKey);
		return null;
	}

	/**
	 * containsKey does not count as an access, so checking a key does not protect it from
	 * eviction. A marked key counts as present.
	 */
	public synchronized boolean containsTicket(String argFromCityCode, String argToCityCode, String argDate, String argDate2) {
		String tmpKey = buildKey(argFromCityCode, argToCityCode, argDate, argDate2);
		LoggerTool.v("TicketDataCenter", "containsTicketKey  key = " + tmpKey + " @@ " + ticketCache.containsKey(tmpKey));
		return ticketCache.containsKey(tmpKey);
	}

	/**
	 * argDate2 comes last here, after the bean, unlike in the other cache methods. A null bean is
	 * ignored; otherwise the bean is stamped with the current time and replaces any marker.
	 */
	public synchronized void putTicket(String argFromCityCode, String argToCityCode, String argDate, TicketDatePriceBean bean, String argDate2) {
		String tmpKey = buildKey(argFromCityCode, argToCityCode, argDate, argDate2);
		LoggerTool.v("TicketDataCenter", "getTicketDateFromMemCache  key = " + tmpKey + " bean " + bean);
		if (TextUtils.isEmpty(tmpKey) || bean == null)
			return;
		bean.setCacheTimestamp(System.currentTimeMillis());
		ticketCache.put(tmpKey, bean);
	}

	public MultiRefreshObservable getRefreshObservable() {
		if (refreshObservable == null) {
			refreshObservable = new MultiRefreshObservable();
		}
		return refreshObservable;
	}

	// a null value marks the key as present without data
	public synchronized TicketDatePriceBean markTicket(String argFromCityCode, String argToCityCode, String argDate, String argDate2) {
		String tmpKey = buildKey(argFromCityCode, argToCityCode, argDate, argDate2);
		ticketCache.put(tmpKey, null);
		LoggerTool.v("TicketDataCenter", "markTicketKey  key = " + tmpKey);
		return null;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public synchronized TicketDatePriceBean removeTicket(String argFromCityCode, String argToCityCode, String argDate, String argDate2) {
		String key = buildKey(argFromCityCode, argToCityCode, argDate, argDate2);
		ticketCache.remove(key);
		LoggerTool.v("TicketDataCenter", "cleanTicketKey key = " + key);
		return null;
	}

	/**
	 * A null argument clears only the in-memory value, while the JSON in preferences stays. The
	 * next getCabinPrice therefore reloads the last non-null price.
	 */
	public void setCabinPrice(CabinPrice argCabinPrice) {
		cabinPrice = argCabinPrice;
		if(argCabinPrice != null)
			PrefsStore.putString("setting", "HB_CABIN_PRICE", new Gson().toJson(argCabinPrice));
	}

	public CabinPrice getCabinPrice() {
		if(cabinPrice == null){
			String str = PrefsStore.getString("setting", "HB_CABIN_PRICE");
			if(!TextUtils.isEmpty(str)){
				cabinPrice = new Gson().fromJson(str, CabinPrice.class);
			}
		}
		return cabinPrice;
	}

	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}

	public void setTimeout(long timeout) {

	}

	private Calendar deadline = null;
	private int remainingSeconds = 0;

	/**
	 * Runs on the first getInstance call. The no-argument Handler below binds to that thread's
	 * Looper, so that call must come from a thread that has one, such as the main thread.
	 */
	private TicketDataCenter() {
		new HashMap<String, HashMap<String, String>>();
		new HashMap<String, HashMap<String, String>>();
		new HashMap<String, HashMap<String, String>>();
		new HashMap<String, HashMap<String, String>>();
		new HashMap<String, HashMap<String, String>>();
		new HashMap<String, HashMap<String, String>>();
		cabinPrice = null;
		// counts remainingSeconds down to the deadline once a second
		new Handler() {

			// For message 0, recomputes whole seconds to the deadline, truncated, and reposts
			// itself each second until the count is 0: 3.5 s ahead gives 3, then 2, 1, 0. A time
			// already passed clamps to 0. Any exception, such as one from a null deadline, ends
			// the loop.
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						try{
							Calendar nowCalendar = Calendar.getInstance();
							nowCalendar.setTime(new Date());
							remainingSeconds = (int)((deadline.getTimeInMillis() - nowCalendar.getTimeInMillis()) / 1000);
							if(remainingSeconds < 0)
								remainingSeconds = 0;
							if(remainingSeconds != 0){
								sendEmptyMessageDelayed(0, 1000);
								return;
							}
						}catch(Exception e){
							return;
						}
				}
			}
		};
	}
}

/*
 * Parses a map POI search response into a MapPoiSearchResult holding a page number, a page total,
 * a use-last flag and a list of addresses. Each <p> start appends a new POIAddress, and each leaf
 * value under <p> is written into the last address in the list.
 */
package com.selvavik.network.parser;

import android.text.TextUtils;

import com.hb.module.core.parser.BaseResponseParser;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.httpdata.MapPoiSearchResult;
import com.selvavik.httpdata.POIAddress;

public class MapPoiSearchParser extends BaseResponseParser {

    private MapPoiSearchResult searchResult = new MapPoiSearchResult();

	/**
	 * Created up front but attached to the result only when <pl> starts, so a response without
	 * <pl> leaves the result without this list.
	 */
	private Group<POIAddress> poiAddresses = new Group<POIAddress>();

	@Override
	public HttpResponse2 getBaseResult() {
		return searchResult;
	}

	@Override
	protected void onElementStart(String path, String attr) {
		if ("<res><bd><pl>".equals(path)) {
			searchResult.setPoiAddrArrayList(poiAddresses);
		}
		// A separate if rather than else-if; the two paths differ, so at most one of them matches
		// an event.
		if ("<res><bd><pl><p>".equals(path)) {
			POIAddress poiAddress = new POIAddress();
			poiAddresses.add(poiAddress);
		}
	}

	@Override
	protected void onElementEnd(String path, String fullPath, String value) {
		if ("<res><bd><page><num>".equals(path)) {
			try {
                // On a non-numeric value the exception is swallowed, and the page index keeps its
                // earlier value.
                searchResult.setPageIndex(Integer.parseInt(value));
			} catch (Exception e) {
				// malformed page number is ignored
			}
		} else if ("<res><bd><page><total>".equals(path)) {
			try {
                searchResult.setTotalPage(Integer.parseInt(value));
			} catch (Exception e) {
				// malformed page count is ignored
			}
		} else if ("<res><bd><pl><p><name>".equals(path)) {
            // Always targets the last address. This requires a prior <p> start, because with an
            // empty list the index would be -1.
            poiAddresses.get(poiAddresses.size() - 1).setName(value);
		} else if ("<res><bd><pl><p><address>".equals(path)) {
            poiAddresses.get(poiAddresses.size() - 1).setAddress(value);
		} else if ("<res><bd><pl><p><tel>".equals(path)) {
            poiAddresses.get(poiAddresses.size() - 1).setPhone(value);
		} else if ("<res><bd><pl><p><location><lat>".equals(path)) {
            // Coordinates are converted with ParseUtils.parseDouble before they are stored.
            poiAddresses.get(poiAddresses.size() - 1).setLat(ParseUtils.parseDouble(value));
		} else if ("<res><bd><pl><p><location><lon>".equals(path)) {
            poiAddresses.get(poiAddresses.size() - 1).setLon(ParseUtils.parseDouble(value));
		} else if ("<res><bd><pl><p><city>".equals(path)) {
            poiAddresses.get(poiAddresses.size() - 1).setCityName(value);
		} else if ("<res><bd><pl><p><id>".equals(path)) {
            poiAddresses.get(poiAddresses.size() - 1).setId(value);
		} else if ("<res><bd><uselast>".equals(path)) {
            // Only the exact text "1" sets the flag; any other value, including null, clears it.
            searchResult.setUserLastData(TextUtils.equals("1", value));
        }
	}

	@Override
	public MapPoiSearchResult getResult() {
		return searchResult;
	}

}

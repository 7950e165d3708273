package com.selvavik.network.api;

import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.common.app.AppContext;
import com.selvavik.network.FlightUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Travel (trip centre) requests that answer a JSON entity of a given class. The arguments go
 * into the URL, where the request code's sid is added.
 */
public class TravelNetworkApi {
    private static final TravelNetworkApi INSTANCE = new TravelNetworkApi();

    public static TravelNetworkApi getInstance() {
        return INSTANCE;
    }

    /** Runs the request on the calling thread; never null, an empty entity when it failed. */
    public <T extends Parcelable> Entity<T> requestEntityByClass(int pid, Map<String, String> arguments, Class<T> clazz) {
        DefaultJsonParser<T> parser = new DefaultJsonParser<>(new GsonBuilder(), clazz);
        String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), pid,
                arguments != null ? arguments : new HashMap<String, String>());
        NetworkHelper.get(url, parser);
        Entity<T> entity = parser.getResult();
        return entity != null ? entity : new Entity<T>();
    }
}

package com.selvavik.utility.checkin;

import org.apache.http.impl.client.BasicCookieStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The cookies of one check-in session. All requests of a session (same module and session id)
 * share one store, so a login cookie set by an airline site is sent with the next step.
 */
public class CheckinCookieStore extends BasicCookieStore {
    private static final Map<String, CheckinCookieStore> STORES = new HashMap<>();

    private final String sequenceId;

    private CheckinCookieStore(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    /** The store of a session, made on first use. */
    public static synchronized CheckinCookieStore fromSequenceId(String sequenceId) {
        String key = sequenceId == null ? "" : sequenceId;
        CheckinCookieStore store = STORES.get(key);
        if (store == null) {
            store = new CheckinCookieStore(key);
            STORES.put(key, store);
        }
        return store;
    }

    /** Empties the store and forgets it, so the session starts without cookies next time. */
    @Override
    public synchronized void clear() {
        super.clear();
        synchronized (CheckinCookieStore.class) {
            STORES.remove(sequenceId);
        }
    }
}

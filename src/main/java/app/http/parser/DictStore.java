package app.http.parser;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

import java.util.Map;

/**
 * The local dictionary: the last finished check-in session query, kept as JSON in preferences.
 * Each save replaces the one before.
 */
final class DictStore {
	static final String PREFS_NAME = "checkin_local_dict";
	static final String KEY_DICT = "dict";

	private DictStore() {
	}

	static void save(Map<String, Object> dict) {
		PrefsStore.putString(PREFS_NAME, KEY_DICT, JsonUtil.mapToJson(dict));
	}
}

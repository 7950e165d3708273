package app.http.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.selvavik.httpdata.checkin.CheckinRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionTaskTest {

    @Test
    public void successfulSessionIsSavedWithoutExcludedKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        CheckinRequest request = new CheckinRequest();
        request.setConfigJson(new JSONObject("{\"settings\":{\"exclude_from_local_dict\":[\"password\"]}}"));
        SessionTask task = SessionTask.create(app, "login", false, request);

        // Still running (code 1) and no success tip: nothing is saved yet.
        Map<String, Object> step = new HashMap<>();
        step.put("name", "A");
        task.handleResult(step);
        assertFalse(PrefsStore.contains(DictStore.PREFS_NAME, DictStore.KEY_DICT));

        Map<String, Object> done = new HashMap<>();
        done.put("successTip", "ok");
        done.put("password", "secret");
        done.put("name", "B");
        task.handleResult(done);
        JSONObject saved = new JSONObject(PrefsStore.getString(DictStore.PREFS_NAME, DictStore.KEY_DICT));
        assertEquals("B", saved.getString("name"));
        assertEquals("ok", saved.getString("successTip"));
        assertFalse(saved.has("password"));
    }
}

package app.update.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.selvavik.hb.HBApplication;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.InlineRxSchedulersRule;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.startup.StartupLoader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The data version list (4006) names a newer airline list; its update task fetches it (4042)
 * and keeps the airlines and their version. An older or equal version fetches nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class BaseDataRefreshTest {

    private static volatile String airlineVersion;

    @ClassRule
    public static final AppServerRule server = AppServerRule.forTheWholeClass(new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String pid = Uri.parse("http://localhost" + request.getPath()).getQueryParameter("pid");
            if ("4006".equals(pid)) {
                return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1},\"bd\":{\"data\":["
                        + "{\"biz\":\"airlines\",\"version\":\"" + airlineVersion + "\",\"pid\":\"4042\"}]}}}");
            } else if ("4042".equals(pid)) {
                return new MockResponse().setBody("<res><hd><code>1</code></hd><bd><dver>" + airlineVersion + "</dver>"
                        + "<uac><dir>http://localhost/icon/</dir><ls><it><i>CA</i><n>国航</n><ic>1</ic></it></ls></uac></bd></res>");
            }
            return new MockResponse().setBody("{}");
        }
    });

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = new InlineRxSchedulersRule();

    @Test
    public void newerAirlineVersionIsFetchedAndKept() {
        RuntimeEnvironment.getApplication();
        StartupLoader.init();
        AppSettings.setLabelAirlineVersion(null, "10");

        airlineVersion = "9";
        StartupLoader.checkDataVersions(false);
        assertEquals("10", AppSettings.getLabelAirlineVersion(null));

        airlineVersion = "20";
        StartupLoader.checkDataVersions(false);
        assertEquals("20", AppSettings.getLabelAirlineVersion(null));
        String airlines = PrefsStore.getString("setting", "planeicon", "");
        assertTrue(airlines, airlines.contains("CA") && airlines.contains("国航"));
        assertEquals("http://localhost/icon/", PrefsStore.getString("setting", "planeiconurl", ""));
    }
}

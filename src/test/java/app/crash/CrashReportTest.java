package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.peltemex.module.tool.exception.CrashReporter;
import com.selvavik.hb.HBApplication;
import com.selvavik.testing.AppServerRule;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An error reported under a key goes, through the crash handler the start installs, to the
 * server's error report (request 4091) with its type, stack trace and key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = "com.talvonia.utility", shadows = ShadowHBEncrypt.class)
public class CrashReportTest {

    @ClassRule
    public static final AppServerRule server = AppServerRule.forTheWholeClass(new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            return new MockResponse().setBody("<res><hd><code>1</code></hd></res>");
        }
    });

    /**
     * The first request to path whose body holds text; others are passed over, such as error
     * reports that work of an earlier test, still running, sends to this server.
     */
    private static RecordedRequest request(String path, String text) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith(path) && r.getBody().clone().readUtf8().contains(text)) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void reportedErrorIsPostedToTheServer() throws Exception {
        RuntimeEnvironment.getApplication();
        CrashReporter.report(new IllegalStateException("boom", new ArithmeticException("x")), "k-crash");

        RecordedRequest report = request("/v3/base/error?", "extra=k-crash");
        assertNotNull("no error report reached the server", report);
        assertEquals("POST", report.getMethod());
        String form = URLDecoder.decode(report.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("type=java.lang.ArithmeticException"));
        assertTrue(form, form.contains("extra=k-crash"));
        assertTrue(form, form.contains("==STACK_TRACE==") && form.contains("boom"));
    }
}

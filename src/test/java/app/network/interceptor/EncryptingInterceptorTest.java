package app.network.interceptor;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.peltemex.common.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An app request that fails on the network comes back as an error answer with the failure's code,
 * as the app's client gets it, instead of an exception.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptingInterceptorTest {

    @Test
    public void aServerThatCannotBeReachedGivesAnErrorAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // the phone is offline, so the failure starts no server switch
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new EncryptingInterceptor()).build();
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + port + "/v3/user/login?pid=41011&p=1&source=1&client=android").build();

        Response response = client.newCall(request).execute();

        assertEquals(1005, response.code());
    }
}

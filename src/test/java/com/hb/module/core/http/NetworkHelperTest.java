package com.hb.module.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hb.module.core.R;
import com.hb.module.core.request.PostSignedRequest;
import com.peltemex.common.tool.IoUtils;
import com.selvavik.hb.HBApplication;
import com.selvavik.network.ApiRequests;
import com.selvavik.network.FlightUrlBuilder;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app's Apache HttpClient requests: a server whose certificate the app does not trust is
 * answered with the certificate error; with the network down, a cached answer stands in, and one
 * that belongs to a user only for that user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class NetworkHelperTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = ServerOnThisMachineRule.clearedAfterTheClass();

    @After
    public void tearDown() {
        ApiUrlBuilder.setOverrideHost("");
    }

    /** TLS for a server that shows a certificate it signed itself. */
    private static SSLContext selfSignedServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X509V1CertificateGenerator certificate = new X509V1CertificateGenerator();
        certificate.setSerialNumber(BigInteger.ONE);
        certificate.setIssuerDN(new X500Principal("CN=localhost"));
        certificate.setSubjectDN(new X500Principal("CN=localhost"));
        certificate.setNotBefore(new Date(System.currentTimeMillis() - 3600000L));
        certificate.setNotAfter(new Date(System.currentTimeMillis() + 3600000L));
        certificate.setPublicKey(keys.getPublic());
        certificate.setSignatureAlgorithm("SHA256WithRSA");
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", keys.getPrivate(), "pw".toCharArray(),
                new Certificate[]{certificate.generate(keys.getPrivate())});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "pw".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    @Test
    public void aServerCertificateTheAppDoesNotTrustGivesTheCertificateError() throws Exception {
        MockWebServer server = new MockWebServer();
        server.useHttps(selfSignedServer().getSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        try {
            String host = server.url("/").toString();
            ApiUrlBuilder.setOverrideHost(host.substring(0, host.length() - 1));

            String answer = ApiRequests.fetchUserByPhone("13800000000").getBody();

            String certificateError = RuntimeEnvironment.getApplication().getString(R.string.hb_network_certificates_error);
            assertTrue(answer, answer.contains(certificateError));
            assertEquals(0, server.getRequestCount());
        } finally {
            server.shutdown();
        }
    }

    private static HttpPost post(int pid) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpPost post = new HttpPost(FlightUrlBuilder.buildRequestUrl(context, pid, null));
        post.setEntity(new UrlEncodedFormEntity(Collections.singletonList(new BasicNameValuePair("flightno", "CA1501")), "UTF-8"));
        return post;
    }

    private static String sendWithNetworkDown(int pid) throws Exception {
        return IoUtils.bytesToString(IoUtils.readFully(NetworkHelper.executeRequest(post(pid), null)));
    }

    @Test
    public void aCachedCheckinAnswerStandsInOnlyForItsUser() throws Exception {
        long tomorrow = System.currentTimeMillis() + 24 * 3600000L;
        TestSetup.logInUser("u100");
        // saved as the parsers save a good answer
        new PostSignedRequest(post(702)).saveResponse(tomorrow, "{\"boarding\":\"u100\"}");
        new PostSignedRequest(post(213010)).saveResponse(tomorrow, "{\"hotCities\":[\"PEK\"]}");

        TestSetup.logInUser("u200");
        assertFalse(sendWithNetworkDown(702).contains("boarding"));
        assertTrue(sendWithNetworkDown(213010).contains("hotCities"));

        TestSetup.logInUser("u100");
        assertTrue(sendWithNetworkDown(702).contains("boarding"));
    }
}

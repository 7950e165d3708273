package com.peltemex.common.http.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.exception.HttpException;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.GetRequest;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.NetClient;
import com.peltemex.common.net.cache.HttpCacheManager;
import com.peltemex.common.net.convert.Converter;
import com.peltemex.common.net.utils.CacheHeaderParser;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// HttpCacheManager, one for the sandbox, keeps its answers in the database of the first app it
// was made for, and every start of the app empties it on a background thread (AppInitializer),
// which may still run when a later test class of the same sandbox has stored its answer: this
// class runs in a sandbox of its own (the extra instrumented package), where no app starts.
@Config(application = android.app.Application.class, instrumentedPackages = "com.peltemex.common.net.cache")
public class CachePolicyTest {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Answers every call itself, so nothing leaves the test. */
    private static OkHttpClient answering(final int code, final String body) {
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                if (code < 0) {
                    throw new IOException("offline");
                }
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
                        .message("m").body(ResponseBody.create(MediaType.parse("text/plain"), body)).build();
            }
        }).build();
    }

    /** Text bodies; every answer is stored, as the app's response converter does for good ones. */
    private static final Converter<String> TEXT = new Converter<String>() {
        @Override
        public String convertResponse(Response response) throws IOException {
            return response.body().string();
        }

        @Override
        public byte[] toBytes(String value) {
            return value.getBytes(UTF_8);
        }

        @Override
        public String convertBytes(byte[] bytes) {
            return new String(bytes, UTF_8);
        }

        @Override
        public void saveCache(Headers headers, Request<String, ? extends Request> request, String value) {
            CacheEntity<String> entity = CacheHeaderParser.createCacheEntity(headers, toBytes(value),
                    request.getCacheMode(), request.getCacheKey(), request.getClientVersion());
            if (entity != null) {
                HttpCacheManager.getInstance().replace(request.getCacheKey(), entity);
            }
        }

        @Override
        public boolean intercept(HttpResult<String> result) {
            return false;
        }
    };

    private static GetRequest<String> request(CacheMode mode, OkHttpClient client) {
        GetRequest<String> request = NetClient.get("http://api.example.test/q");
        return request.cacheMode(mode).cacheKey("pid=1").clientVersion(32).converter(TEXT).client(client);
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        HttpCacheManager.getInstance().clear();
    }

    @Test
    public void failedRequestFallsBackToTheStoredAnswerOnlyInThatMode() {
        HttpResult<String> fresh = request(CacheMode.REQUEST_FAILED_READ_CACHE, answering(200, "fresh")).adapt().execute();
        assertEquals("fresh", fresh.getBody());
        assertFalse(fresh.isFromCache());

        HttpResult<String> offline = request(CacheMode.REQUEST_FAILED_READ_CACHE, answering(-1, "")).adapt().execute();
        assertTrue(offline.isFromCache());
        assertEquals("fresh", offline.getBody());

        HttpResult<String> noCache = request(CacheMode.NO_CACHE, answering(503, "down")).adapt().execute();
        assertFalse(noCache.isSuccessful());
        assertTrue(noCache.getException() instanceof HttpException);
        assertEquals(503, noCache.getCode());
    }

    @Test
    public void storedAnswersExpireByTimeAndClientVersion() {
        CacheEntity<String> entity = CacheHeaderParser.createCacheEntity(null, new byte[]{1},
                CacheMode.REQUEST_FAILED_READ_CACHE, "k", 32);
        long stored = entity.getLocalExpire();
        assertFalse(entity.checkExpire(CacheMode.REQUEST_FAILED_READ_CACHE, 1000, stored + 1000, 32));
        assertTrue(entity.checkExpire(CacheMode.REQUEST_FAILED_READ_CACHE, 1000, stored + 1001, 32));
        assertFalse(entity.checkExpire(CacheMode.REQUEST_FAILED_READ_CACHE, CacheEntity.CACHE_NEVER_EXPIRE, Long.MAX_VALUE, 32));
        assertTrue(entity.checkExpire(CacheMode.REQUEST_FAILED_READ_CACHE, CacheEntity.CACHE_NEVER_EXPIRE, stored, 31));
        assertNull(CacheHeaderParser.createCacheEntity(null, new byte[]{1}, CacheMode.NO_CACHE, "k", 32));
        assertNull(CacheHeaderParser.createCacheEntity(Headers.of("Cache-Control", "no-store"), new byte[]{1},
                CacheMode.REQUEST_FAILED_READ_CACHE, "k", 32));
    }
}

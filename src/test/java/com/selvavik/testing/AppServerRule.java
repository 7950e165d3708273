package com.selvavik.testing;

import com.hb.module.core.http.ApiUrlBuilder;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A MockWebServer on this machine that stands in for all of the app's servers, shut down after
 * the test or class. Made in one of two ways:
 * <ul>
 * <li>{@link #forTheWholeClass(Dispatcher)}, as a {@code @ClassRule}: the server runs before the
 * app starts, and the app sends every request to it from its start on (system property
 * "hb.server.host", cleared after the class).</li>
 * <li>{@link #startedInTheTest()}, as a {@code @Rule}: the test calls {@link #start(Dispatcher)}
 * when it needs the server, and from then on the running app sends its requests there
 * ({@link ApiUrlBuilder#setOverrideHost}, reset after the test).</li>
 * </ul>
 */
public class AppServerRule extends ExternalResource {
    private final boolean forTheWholeClass;
    private final Dispatcher classDispatcher;
    private MockWebServer server;

    private AppServerRule(boolean forTheWholeClass, Dispatcher classDispatcher) {
        this.forTheWholeClass = forTheWholeClass;
        this.classDispatcher = classDispatcher;
    }

    /** A server for a {@code @ClassRule}, answering with the dispatcher, that the app's start already uses. */
    public static AppServerRule forTheWholeClass(Dispatcher dispatcher) {
        return new AppServerRule(true, dispatcher);
    }

    /** A server for a {@code @Rule} that the test starts itself with {@link #start(Dispatcher)}. */
    public static AppServerRule startedInTheTest() {
        return new AppServerRule(false, null);
    }

    @Override
    protected void before() throws Throwable {
        if (forTheWholeClass) {
            System.setProperty("hb.server.host", startServer(classDispatcher));
        }
    }

    /** Starts the server with the dispatcher and sends the running app's requests to it. */
    public void start(Dispatcher dispatcher) throws IOException {
        ApiUrlBuilder.setOverrideHost(startServer(dispatcher));
    }

    /** Starts the server and gives its address without the closing slash, as the app wants a host. */
    private String startServer(Dispatcher dispatcher) throws IOException {
        server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start();
        String host = server.url("/").toString();
        return host.substring(0, host.length() - 1);
    }

    /** Queues an answer, for a server made with a {@link okhttp3.mockwebserver.QueueDispatcher}. */
    public void enqueue(MockResponse response) {
        server.enqueue(response);
    }

    public RecordedRequest takeRequest(long timeout, TimeUnit unit) throws InterruptedException {
        return server.takeRequest(timeout, unit);
    }

    @Override
    protected void after() {
        if (forTheWholeClass) {
            System.clearProperty("hb.server.host");
        } else {
            ApiUrlBuilder.setOverrideHost("");
        }
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

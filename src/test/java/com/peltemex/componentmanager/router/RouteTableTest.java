package com.peltemex.componentmanager.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.peltemex.common.app.AppContext;
import com.peltemex.componentmanager.core.OnCompleteListener;
import com.peltemex.componentmanager.router.common.UriRouter;
import com.peltemex.module.bridge.UriRouteRequest;
import com.selvavik.activity.ExternalWebViewActivity;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.app.router.ThirdPartyPrivacyInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Route keys go through the root router, its interceptor, the generated route table (found by
 * ServiceLoader) and the key converters to the route method; the Intent it returns is caught by the
 * request's own ActivityAction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTableTest {

    private Context context;
    private UriRouter router;
    private final List<Integer> codes = new ArrayList<>();
    private Intent started;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // as the app's start does, before a route reads constants made from the app's context
        AppContext.init(context);
        router = new UriRouter(context);
        router.addInterceptor(new ThirdPartyPrivacyInterceptor());
    }

    private void start(String url) {
        UriRouteRequest request = new UriRouteRequest(context, url);
        request.withActivityAction((req, intent) -> {
            started = intent;
            return true;
        });
        request.setCallback(new OnCompleteListener() {
            @Override
            public void onSuccess(@NonNull RouteRequest request) {
                codes.add(200);
            }

            @Override
            public void onError(@NonNull RouteRequest request, int resultCode) {
                codes.add(resultCode);
            }
        });
        router.startUri(request);
    }

    @Test
    public void connectionKeyReachesTicketRouterIntent() {
        start("hlsl://start?type=connection&url=page1");

        assertEquals(Collections.singletonList(200), codes);
        assertEquals(ExternalWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("page1", started.getStringExtra(WebViewBaseActivity.INTENT_EXTRA_URL));
    }

    @Test
    public void unknownKeyOfKnownSchemeEndsWith403() {
        start("hlsl://start?type=nosuchroute");

        assertEquals(Collections.singletonList(403), codes);
        assertNull(started);
    }

    @Test
    public void schemeWithoutConverterEndsWith404() {
        start("nosuchscheme://start?type=connection");

        assertEquals(Collections.singletonList(404), codes);
        assertNull(started);
    }
}

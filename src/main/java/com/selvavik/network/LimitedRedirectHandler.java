package com.selvavik.network;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Follows redirects (when enabled) up to {@link #MAX_REDIRECTS} times per request context, so a
 * redirect loop on a site ends instead of running on.
 */
public class LimitedRedirectHandler extends DefaultRedirectHandler {
    public static final int MAX_REDIRECTS = 5;
    private static final String COUNT = "limited_redirect_count";

    private final boolean enabled;

    public LimitedRedirectHandler(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        if (!enabled || !super.isRedirectRequested(response, context)) {
            return false;
        }
        Integer count = (Integer) context.getAttribute(COUNT);
        int next = count == null ? 1 : count + 1;
        if (next > MAX_REDIRECTS) {
            return false;
        }
        context.setAttribute(COUNT, next);
        return true;
    }
}

/*
 * Builds a route request from a URI string, with its query parameters either parsed from that
 * string or supplied by the caller.
 */
package com.peltemex.module.bridge;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.common.UriRouteBuilder;

import java.util.HashMap;

public class UriRouteRequest extends UriRouteBuilder
{
    public UriRouteRequest(@NonNull Context context,@NonNull String uri)
    {
        super(context,uri,com.peltemex.common.util.url.UrlParamUtils.parseParams(uri));
    }
    public UriRouteRequest(@NonNull Context context, @NonNull String uri, HashMap<String, Object> params)
    {
        super(context, uri, params);
    }
    @Override
    public String resolveUrl()
    {
      // The Uri.EMPTY test compares references; otherwise UrlResolver works from the request's
      // string form, not from the raw uri.
      return (getContext() == null || getUri() == Uri.EMPTY) ? "" : com.peltemex.module.tool.UrlResolver.resolve(getContext(), toString());
    }
}

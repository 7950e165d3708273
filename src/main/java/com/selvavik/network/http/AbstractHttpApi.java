/*
 * Sends Apache HttpClient requests and turns every outcome into an InputStream, so fetchStream
 * callers get error details as a stream instead of an exception. execute attaches the optional
 * cookie store to a context object shared by all calls on this instance, runs the request and
 * aborts it on failure. fetchStream and fetchStreamWithWhitelist wrap execute: they pass a 200
 * body through openDecodedStream and replace any other status or caught exception with a
 * serialized ErrorData JSON body carrying code -999. createHttpClient builds the pooled,
 * thread-safe client that the constructor takes.
 */
package com.selvavik.network.http;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.hb.module.core.entity.HttpHeaderCommonData;
import com.peltemex.module.ssl.CustomSslSocketFactory;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.ErrorData;
import com.selvavik.network.LimitedRedirectHandler;
import com.selvavik.utility.checkin.CheckinCookieStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NoHttpResponseException;
import org.apache.http.StatusLine;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public abstract class AbstractHttpApi implements HttpApi {

	private CheckinCookieStore cookieStore;
	private final DefaultHttpClient httpClient;
	/**
	 * Reused for every request on this instance, so the cookie-store attribute set in execute
	 * persists between calls.
	 */
	private HttpContext httpContext;

	public AbstractHttpApi(DefaultHttpClient httpClient) {
		this.httpClient = httpClient;		
		this.httpContext = new BasicHttpContext();
	}

	@Override
	public CookieStore getCookieStore() throws Exception {
		return this.cookieStore;
	}

	/**
	 * Attaches the cookie store, drops expired pooled connections and runs the request; any
	 * exception aborts the request and is rethrown, so callers of execute, unlike fetchStream,
	 * must handle failures themselves.
	 */
	public HttpResponse execute(HttpRequestBase httpRequest) throws Exception{
		LoggerTool.d("FlightManagerAbstractHttpApi", "executing HttpRequest for: " + httpRequest.getURI().toString());
		HttpResponse resp;
		
		try {
			// With no store set, the context keeps whatever store an earlier call attached, or
			// none.
			if (cookieStore != null) {
				httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			}

			// Clean up expired connections
			httpClient.getConnectionManager().closeExpiredConnections();

			// Execute the request
			resp = (HttpResponse) this.httpClient.execute(httpRequest, httpContext);

		} catch (SocketTimeoutException e) {
			// abort cancels the request and its connection before the exception is rethrown
			// unchanged; the three catch branches do the same and differ only in log text.
			httpRequest.abort();
			LoggerTool.e("FlightManagerAbstractHttpApi", "fetchStream occur ConnectTimeoutException:" + e.toString());
			throw e;
		} catch (IOException e) {
            httpRequest.abort();
			LoggerTool.e("FlightManagerAbstractHttpApi", "fetchStream occur IOException:" + e.toString());
			throw e;
		} catch (Exception e) {
            httpRequest.abort();
			LoggerTool.e("FlightManagerAbstractHttpApi", "fetchStream occur Exception:" + e.toString());
			throw e;
		}
		return resp;
	}
	/**
	 * 执行请求并返回响应流,失败时返回描述错误的JSON流
	 */
	@Override
	public InputStream fetchStream(HttpRequestBase httpRequest)
	{
        LoggerTool.d("FlightManagerAbstractHttpApi", "doHttpRequest: " + httpRequest.getURI());
		// Every error description starts with this prefix; the branches below append a reason and
		// then the request URI, e.g. status 404 appends the error label, 404, a comma and the URI.
		StringBuffer exceptiongBuffer = new StringBuffer();
		exceptiongBuffer.append("HBGJ:");
		InputStream retStream;
		Gson gsonObject;
		try {
			HttpResponse resp = execute(httpRequest);
			
			LoggerTool.d("FlightManagerAbstractHttpApi", "executed HttpRequest for: " + httpRequest.getURI().toString());

			StatusLine status = resp.getStatusLine();
			int statusCode = status.getStatusCode();
			LoggerTool.d("FlightManagerAbstractHttpApi", "HTTP Code: " + String.valueOf(statusCode));

			if(statusCode != HttpStatus.SC_OK)
			{
				// The body of a non-200 response is consumed and discarded so its pooled
				// connection can be reused, and the caller receives an ErrorData JSON stream with
				// code -999 instead.
				resp.getEntity().consumeContent();
                HttpHeaderCommonData errorResult = new ErrorData();
				errorResult.setCode(-999);
				exceptiongBuffer.append("网络错误:");
				exceptiongBuffer.append(String.valueOf(statusCode));
				exceptiongBuffer.append(",");
				exceptiongBuffer.append(httpRequest.getURI().toString());
				errorResult.setDesc(exceptiongBuffer.toString());
				gsonObject = new Gson();
				// getBytes uses the platform default charset, which on Android is UTF-8, so the
				// Chinese text in the description is encoded as UTF-8.
				retStream = new ByteArrayInputStream(gsonObject.toJson(errorResult).getBytes());
				return retStream;
			}
			// The returned stream is still backed by the live connection; the caller must read or
			// close it for the connection to be released.
			return openDecodedStream(resp.getEntity());
		}
		catch (SocketTimeoutException e)
		{
            // A SocketTimeoutException rethrown by execute lands here and is reported with the URI
            // but without the exception message.
            LoggerTool.e("FlightManagerAbstractHttpApi", "fetchStream occur Exception:" + e.toString());
			HttpHeaderCommonData errorResult = new ErrorData();
			errorResult.setCode(-999);
			exceptiongBuffer.append("网络超时,");
			exceptiongBuffer.append(httpRequest.getURI().toString());
			errorResult.setDesc(exceptiongBuffer.toString());
			gsonObject = new Gson(); 
			retStream = new ByteArrayInputStream(gsonObject.toJson(errorResult).getBytes());
			return retStream;
		}
		catch (Exception e)
		{
        	// Any other failure, including an IOException raised while openDecodedStream wraps the
        	// body, becomes an ErrorData stream whose description holds the exception message and
        	// the URI.
        	LoggerTool.e("FlightManagerAbstractHttpApi", "fetchStream occur Exception:" + e.toString() + " url: " + httpRequest.getURI().toString());
            HttpHeaderCommonData errorResult = new ErrorData();
			errorResult.setCode(-999);
			exceptiongBuffer.append("网络错误:");
			exceptiongBuffer.append(e.getMessage());
			exceptiongBuffer.append(",");
			exceptiongBuffer.append(httpRequest.getURI().toString());
			errorResult.setDesc(exceptiongBuffer.toString());
			gsonObject = new Gson(); 
			retStream = new ByteArrayInputStream(gsonObject.toJson(errorResult).getBytes());
			return retStream;
		} 
	}
	
	/**
	 * 可以根据code 白名单策略跳过某些检査
	 * @param httpRequest 请求
	 * @param codeWhitelist 白名单
	 * @return 响应流,失败时为描述错误的JSON流
	 */
	@Override
	public InputStream fetchStreamWithWhitelist(HttpRequestBase httpRequest, ArrayList<Integer> codeWhitelist)
	{
        LoggerTool.d("FlightManagerAbstractHttpApi", "doHttpRequest: " + httpRequest.getURI());
		StringBuffer exceptiongBuffer = new StringBuffer();
		exceptiongBuffer.append("HBGJ:");
		InputStream retStream;
		Gson gsonObject;
		try {
			HttpResponse resp = execute(httpRequest);
			
			LoggerTool.d("FlightManagerAbstractHttpApi", "executed HttpRequest for: " + httpRequest.getURI().toString());

			StatusLine status = resp.getStatusLine();
			int statusCode = status.getStatusCode();
			LoggerTool.d("FlightManagerAbstractHttpApi", "HTTP Code: " + String.valueOf(statusCode));

			if(statusCode != HttpStatus.SC_OK)
			{
				// statusCode is boxed for contains, so matching is by value; e.g. a whitelist of
				// [400] lets a 400 error body reach the caller exactly like a 200, while a null
				// list behaves like fetchStream.
				if (codeWhitelist != null && codeWhitelist.contains(statusCode))
				{
					LoggerTool.d("FlightManagerAbstractHttpApi", "HTTP Code: " + String.valueOf(statusCode) + " is in whitelist.");
					return openDecodedStream(resp.getEntity());
				}
				else
				{
					resp.getEntity().consumeContent();
                    HttpHeaderCommonData errorResult = new ErrorData();
					errorResult.setCode(-999);
					exceptiongBuffer.append("网络错误:");
					exceptiongBuffer.append(String.valueOf(statusCode));
					exceptiongBuffer.append(",");
					exceptiongBuffer.append(httpRequest.getURI().toString());
					errorResult.setDesc(exceptiongBuffer.toString());
					gsonObject = new Gson();
					retStream = new ByteArrayInputStream(gsonObject.toJson(errorResult).getBytes());
					return retStream;
				}
			}
			return openDecodedStream(resp.getEntity());
		}
		catch (SocketTimeoutException e)
		{
            LoggerTool.e("FlightManagerAbstractHttpApi", "fetchStream occur Exception:" + e.toString());
			HttpHeaderCommonData errorResult = new ErrorData();
			errorResult.setCode(-999);
			exceptiongBuffer.append("网络超时,");
			exceptiongBuffer.append(httpRequest.getURI().toString());
			errorResult.setDesc(exceptiongBuffer.toString());
			gsonObject = new Gson(); 
			retStream = new ByteArrayInputStream(gsonObject.toJson(errorResult).getBytes());
			return retStream;
		}
		catch (Exception e)
		{
        	LoggerTool.e("FlightManagerAbstractHttpApi", "fetchStream occur Exception:" + e.toString() + " url: " + httpRequest.getURI().toString());
            HttpHeaderCommonData errorResult = new ErrorData();
			errorResult.setCode(-999);
			exceptiongBuffer.append("网络错误:");
			exceptiongBuffer.append(e.getMessage());
			exceptiongBuffer.append(",");
			exceptiongBuffer.append(httpRequest.getURI().toString());
			errorResult.setDesc(exceptiongBuffer.toString());
			gsonObject = new Gson(); 
			retStream = new ByteArrayInputStream(gsonObject.toJson(errorResult).getBytes());
			return retStream;
		} 
	}

	@Override
	public void setCookieStore(CheckinCookieStore cookieStore) {
		// Takes effect on the next execute call, which attaches the store to the shared context.
		this.cookieStore = cookieStore;
	}
	/**
	 * 创建和配置一个支持HTTP和HTTPS的HttpClient
	 *@param context 上下文，用于判断网络状态,当前并未启用
	 *@return HttpClient对象
	 */
	public final static DefaultHttpClient createHttpClient(Context context) {
		
		// Each call creates a separate client with its own connection pool, so requests only share
		// pooled connections when they use the same returned client.
		SchemeRegistry schemeRegistry = new SchemeRegistry();

		PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
		// Register the "http" protocol scheme, it is required
		// by the default operator to look up socket factories.
		schemeRegistry.register(new Scheme("http", plainSocketFactory, 80));
		SocketFactory sslSocketFactory = null;
		try 
		{
			// If CustomSslSocketFactory cannot be constructed, the platform's default
			// SSLSocketFactory is registered for https on port 443 instead.
			sslSocketFactory = new CustomSslSocketFactory();
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		}
		catch(Exception e)
		{
			sslSocketFactory = SSLSocketFactory.getSocketFactory();
			schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		}
		
		// Create an HttpClient with the ThreadSafeClientConnManager.
		// This connection manager must be used if more than one thread will
		// be using the HttpClient.
		final HttpParams params = createParams(context);
		
		//httpClient default redirecting true
		HttpClientParams.setRedirecting(params, true);
		// ThreadSafeClientConnManager lets several threads run requests on this client at once,
		// bounded by the pool limits set in createParams.
		ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
		final DefaultHttpClient httpClient = new DefaultHttpClient(clientConnectionManager, params);
		// Supports retry strategy
		httpClient.setRedirectHandler(new LimitedRedirectHandler(true));
		// Only NoHttpResponseException triggers a retry. executionCount counts attempts already
		// made, so failures on attempts 1 to 3 retry and a fourth failure returns false, giving at
		// most four executions; timeouts and other IOExceptions fail at once.
		httpClient.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {
			@Override
			public boolean retryRequest(IOException exception,
					int executionCount, HttpContext context) {

				// Retry at most 3 times
				if (executionCount > 3) {
					LoggerTool.w("Maximum tries reached for client http pool ");
					return false;
				}
				if (exception instanceof NoHttpResponseException) {
					LoggerTool.w("No response from server on " + executionCount
							+ " call");
					return true;
				}
				return false;
			}
		});
		return httpClient;
	}
	private static final HttpParams createParams(Context context)
	{
        final HttpParams params = new BasicHttpParams();

        // Turn off stale checking.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);

        // Default connection and socket timeout of 180 seconds.
        HttpConnectionParams.setConnectionTimeout(params, 3 * 60 * 1000);
        HttpConnectionParams.setSoTimeout(params, 3 * 60 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        // Caps redirects at 20 per request; since circular redirects are allowed below, a loop
        // between two URLs ends at this limit unless the redirect handler stops it sooner.
        params.setIntParameter("http.protocol.max-redirects", 20);//默认20
        
        // At most 200 pooled connections in total and 20 per host route, so a 21st concurrent
        // request to one host waits for a free connection.
        ConnManagerParams.setMaxTotalConnections(params, 200); //最大HTTP连接数
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20)); //各个主机最大连接数
        
        // 允许循环重定向
        params.setParameter("http.protocol.allow-circular-redirects", true);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");

        return params;
    }
	/**
	 * Returns the entity body wrapped for gzip decoding when the Content-Encoding value contains
	 * "gzip", so "gzip" and "x-gzip" both match, while "deflate" or no header returns the raw
	 * stream and a null body returns null. GZIPInputStream reads the gzip header on construction,
	 * so a body that is not gzip throws IOException here.
	 */
	public static InputStream openDecodedStream(HttpEntity entity) throws IOException {
		InputStream is = entity.getContent();
		if (is == null) {
			return is;
		}

		Header encoding = entity.getContentEncoding();
		if (encoding == null) {
			return is;
		}

		String encodingString = encoding.getValue();
		if (encodingString == null) {
			return is;
		}

		if (encodingString.contains("gzip")) {
			is = new GZIPInputStream(is);
		}
		return is;
	}
}

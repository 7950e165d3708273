/*
 * Performs blocking GET and form-encoded POST requests with the Apache HttpClient and returns each
 * response as an HttpResult. All clients share one thread-safe connection manager and one
 * parameter set, both built in the static block, so connections are pooled across calls and
 * threads. Both request methods follow the same path: build the request, copy string headers,
 * execute, then let parseResponse fill the result. In finally, the request is aborted and its
 * streams are closed. Exceptions raised inside the try are logged instead of thrown.
 */
package com.peltemex.weex.network;

import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.UrlUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil {

	private static final String LOG_TAG = HttpUtil.class.getName();
	/**
	 * Shared by the connection manager and every client from newHttpClient, so a change here
	 * affects all requests.
	 */
	private static HttpParams params = new BasicHttpParams();
	private static ClientConnectionManager connectionManager;
	static {
		// The pool holds at most 30 connections in total and 10 per route; a caller waits up to
		// 10000 ms for a free connection.
		ConnManagerParams.setMaxTotalConnections(params, 30);
		ConnManagerParams.setTimeout(params, 10000);
        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(10);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

		// Allows 30 seconds to connect and 30 seconds of socket inactivity while reading.
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// The thread-safe manager lets clients on several AsyncTask threads share one pool.
		connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
	}


	public static HttpResult get(String url, Map<String,Object> body,Map<String,Object> headers) {
        // For GET, the body map goes to UrlUtils.buildUrl along with the URL, and the returned URL
        // is requested with no entity. This runs before the try, so a failure here reaches the
        // caller.
        url = UrlUtils.buildUrl(url,body);

        HttpClient httpClient = newHttpClient();
        InputStream inputStream = null;
        HttpResult result = new HttpResult();
		HttpGet httpGet = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            httpGet = new HttpGet(url);
			if(headers != null && headers.size()>0){
				Set<String> keys = headers.keySet();
				for(String key : keys){
					// Values are cast to String, so a non-String header throws ClassCastException,
					// which the catch below logs before the bare result is returned.
					httpGet.addHeader(key,(String)headers.get(key));
				}
			}
			HttpResponse response = httpClient.execute(httpGet);
            inputStream = response.getEntity().getContent();
            // Uses the platform default charset, not the charset the response declares.
            isr= new InputStreamReader(inputStream);
			reader = parseResponse(result, response, isr);
			// Returning here still runs finally, after the body has been read fully into result.
			return result;

		} catch (Exception e) {
			LoggerTool.e(LOG_TAG,e.getMessage());
		} finally {
            if(httpGet != null){
                // abort returns the connection to the pool even when the entity was never read, as
                // happens for a non-200 response.
                httpGet.abort();
            }
			closeQuietly(inputStream, isr,reader);
        }
		// Reached only after an exception; result holds whatever was set before it, often status 0
		// and a null body.
		return result;
	}

    public static HttpResult post(String url, Map<String,Object> body,Map<String,Object> headers) {
        HttpClient httpClient = newHttpClient();
        InputStream inputStream = null;
        HttpResult result = new HttpResult();
        HttpPost post = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try{
            post = new HttpPost(url);
            List<NameValuePair> params=new ArrayList<>();
            // A null or empty map sends no entity. Null values are skipped and others are sent via
            // toString as UTF-8 form fields, so {a=1, b=null} posts a=1.
            if(body != null && body.size()>0){
                Set<String> keys = body.keySet();
                for(String key : keys){
                    Object value = body.get(key);
                    if(value != null){
                        params.add(new BasicNameValuePair(key, value.toString()));
                    }
                }
                post.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
            }
            addHeaders(headers, post);
            HttpResponse response = httpClient.execute(post);
            inputStream = response.getEntity().getContent();
            isr= new InputStreamReader(inputStream);
            reader = parseResponse(result, response, isr);
            return result;
        }catch (Exception e) {
            LoggerTool.e(LOG_TAG,e.getMessage());
        } finally {
            if(post != null){
                post.abort();
            }
            closeQuietly(inputStream, isr,reader);
        }
        return result;
    }

    /**
     * Closes the stream, then the reader wrapper, then the buffered reader; the first IOException
     * skips the rest and is only logged.
     */
    private static void closeQuietly(InputStream inputStream, InputStreamReader isr, BufferedReader reader) {
        try {
            if(inputStream != null) {
                inputStream.close();
            }
            if(isr != null){
                isr.close();
            }
            if(reader != null){
                reader.close();
            }
        } catch (IOException e) {
            LoggerTool.e(LOG_TAG,e.getMessage());
        }
    }

    private static void addHeaders(Map<String, Object> headers, HttpPost post) {
        if(headers != null && headers.size()>0){
            Set<String> keys = headers.keySet();
            for(String key : keys){
                // Same String cast as in get: a non-String value throws, and post's catch logs it.
                post.addHeader(key,(String)headers.get(key));
            }
        }
    }

    private static BufferedReader parseResponse(HttpResult result, HttpResponse response, InputStreamReader isr) throws IOException {
        BufferedReader reader;
        // Only a 200 response fills headers and body. Any other status, such as 404 or 204, leaves
        // the body null and headers empty and returns a null reader, so the entity is never read.
        int code = response.getStatusLine().getStatusCode();
        result.setStatusCode(code);
        if(code == HttpStatus.SC_OK) {
            reader = new BufferedReader(isr);
            StringBuffer buffer = new StringBuffer();
            String line = null;
            Header[] headers = response.getAllHeaders();
            if(headers != null && headers.length >0){
                for (Header header : headers) {
                    result.putHeader(header.getName(), header.getValue());
                }
            }
            // readLine drops line breaks, so a body of "a\nb" is stored as "ab".
            while((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            result.setBody(buffer.toString());
        }else{
            reader = null;
        }
        return reader;
    }

    private static HttpClient newHttpClient() {
        // Each call builds a new client over the shared manager and params, so no per-request pool
        // is created.
        return new DefaultHttpClient(connectionManager,params);
	}
}

/*
 * Reads a server response into memory, decrypts it when its pid calls for it, and runs SAX parsing
 * that hands every event to a list of content handlers. parse wraps the XML reader in a second
 * adapter acting as a filter and registers a GeneralResponseParser and then this object, so the
 * shared general data and the subclass result are filled in one pass. Afterwards it stamps the pid
 * on the result, and handleResultCode acts on the code: caching a code 1 response, resetting the
 * module on -401, or rebinding and resending on -402. The request, pid and cache flags are read
 * during parse, so they are set beforehand.
 */
package com.hb.module.core.parser;

import android.content.Context;
import android.text.TextUtils;

import com.hb.module.config.DataCacheManager;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.R;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.request.CacheableRequest;
import com.hb.module.core.request.GetSignedRequest;
import com.hb.module.core.request.PostSignedRequest;
import com.hb.module.core.util.GeneralDataProcessor;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.IoUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.exception.CustomEncryptException;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class MultiHandlerAdapter<T extends HttpResponse2> extends XMLFilterImpl
		implements ResponseParser<T> {
	/**
	 * Whole response body held in memory by bufferStream; it is kept after parsing so
	 * handleResultCode can cache it.
	 */
	protected byte[] responseBytes;
	protected InputStream responseStream;
	private HttpRequestBase request;
	/**
	 * Receives every SAX event in insertion order. In parse, the inner adapter gets the general
	 * parser first and then the calling parser, so the general parser sees each event first.
	 */
	private List<ContentHandler> handlers = new ArrayList<ContentHandler>();
	private boolean fromCache = false;
	private boolean noCache = false;

	private String pid = "";

	public MultiHandlerAdapter() {
		super();
	}

	@Override
	public byte[] getResponseBytes() {
		return responseBytes;
	}

	public void addContentHandler(ContentHandler handler) {
		this.handlers.add(handler);
	}

	/**
	 * Builds a JSON report of the failing request with the error text, URL, signed query string
	 * and pid. Exceptions are swallowed, so whatever keys were added before a failure are
	 * returned.
	 */
	private JSONObject buildErrorJson(String error) {
		JSONObject jsErr = new JSONObject();
		try {
			jsErr.put("error", error);
			String url = request.getURI().toString();
			jsErr.put("url", url);
			LoggerTool.d(url);
			if (request != null) {
				CacheableRequest creq = null;
				if (request instanceof HttpPost) {
					creq = new PostSignedRequest((HttpPost) request);
				} else {
					creq = new GetSignedRequest((HttpGet) request);
				}
				jsErr.put("data", creq.buildQueryString());
				jsErr.put("pid", creq.getPid());
			}
		} catch (Exception e) {
		}
		return jsErr;
	}

	/**
	 * Returns the decrypted body only when the pid, converted to an int with default 0, is listed
	 * in AppDataCenter and the buffered bytes are JSON with an encrypt key. Every other case falls
	 * back to the raw responseStream, including an empty res value or an empty decryption result,
	 * and those two cases are also reported through CrashReporter.
	 */
	private InputStream getDecryptedStream() {
		try {
			String tmpPid = resolvePid();
			if (AppDataCenter.containsPid(ParseUtils.toIntOrDefault(tmpPid, 0))) {
				try {
					JSONObject js = new JSONObject(
							IoUtils.bytesToString(responseBytes));
					LoggerTool.e(js.toString());
					if (js.has("encrypt")) {
						String strEncrypt = JsonUtil.getStringOrEmpty(js, "res");
						if (TextUtils.isEmpty(strEncrypt)) {
							JSONObject jsonErr = buildErrorJson("res node is null");
							CrashReporter.report(new CustomEncryptException(jsonErr
									.toString()));
							return responseStream;
						}
						String decryptData = AesCipherUtil.decrypt(strEncrypt,
								"");
						if (TextUtils.isEmpty(decryptData)) {
							JSONObject jsonErr = buildErrorJson("decryptData  is null");
							CrashReporter.report(new CustomEncryptException(jsonErr
									.toString()));
							return responseStream;
						}
						return IoUtils.toInputStream(decryptData);
					}
				} catch (JSONException e) {
					return responseStream;
				}
			}
		} catch (Exception e) {
			LoggerTool.e(e.getMessage());
		}

		return responseStream;
	}

	public boolean isFromCache() {
		return fromCache;
	}

	public boolean isNoCache() {
		return noCache;
	}

	@Override
	public String getFormat() {
		return "xml";
	}

	/**
	 * The base adapter produces no result; subclasses override both getters. parse and
	 * handleResultCode skip result handling while these return null.
	 */
	@Override
	public HttpResponse2 getBaseResult() {
		return null;
	}

	@Override
	public T getResult() {
		return null;
	}

	public HttpRequestBase getRequest() {
		return this.request;
	}

	@Override
	public void setNoCache(boolean noCache) {
		this.noCache = noCache;
	}

	@Override
	public void setPid(String pid) {
		this.pid = pid;
	}

	@Override
	public void setRequest(HttpRequestBase request) {
		this.request = request;
	}

	@Override
	public void setFromCache(boolean value) {
		this.fromCache = value;
	}

	/**
	 * Used by parse: with a parent reader, XMLFilterImpl.parse(InputSource) makes this filter the
	 * reader's content handler, so events reach the handlers list.
	 */
	public MultiHandlerAdapter(XMLReader parent) {
		super(parent);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		for (ContentHandler handler : this.handlers) {
			handler.characters(ch, start, length);
		}
	}

	/**
	 * Reads the stream fully in 1024-byte chunks, then sets both responseBytes and responseStream;
	 * a non-null input is closed afterwards whether or not reading failed.
	 */
	public void bufferStream(InputStream is) {
		int len = 0;
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			responseBytes = baos.toByteArray();
			responseStream = new ByteArrayInputStream(responseBytes);
		} catch (IOException ex) {
			// On a read error, a synthetic XML response with code -999, the localized
			// network-error text and pid 0 replaces the body, so parsing still yields a result.
			responseBytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><res><hd><code>-999</code><desc>"
					+ AppContext.getContext()
							.getString(R.string.hb_NetworkExceptional)
					+ "</desc><pid>0</pid></hd></res>")
					.getBytes();
			responseStream = new ByteArrayInputStream(responseBytes);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				baos.close();
			} catch (IOException ex) {
			}
		}
	}

	@Override
	public void endDocument() throws SAXException {
		for (ContentHandler handler : this.handlers) {
			handler.endDocument();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		for (ContentHandler handler : this.handlers) {
			handler.endElement(uri, localName, qName);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		for (ContentHandler handler : this.handlers) {
			handler.startDocument();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		for (ContentHandler handler : this.handlers) {
			handler.startElement(uri, localName, qName, atts);
		}
	}

	/**
	 * The explicit pid wins; otherwise the pid query parameter of the request URI is used, or an
	 * empty string when there is no request or URI.
	 */
	public String resolvePid() {
		if (!TextUtils.isEmpty(pid)) {
			return pid;
		}
		HttpRequestBase request = getRequest();
		if (request == null) {
			return "";
		}
		URI uri = request.getURI();
		if (uri == null) {
			return "";
		}
		return UrlParamUtils.obtainParam("pid",
				uri.toString());
	}

	/**
	 * Acts on the parsed code after parse. Does nothing without a base result or when setNoCache
	 * switched caching off, which also skips the -401 and -402 handling.
	 */
	public void handleResultCode(Context context) {
		if (getBaseResult() == null) {
			return;
		}
		if (isNoCache()) {
			return;
		}
		// Code 1 is cached only when a cache config exists, it allows this pid, a request is set,
		// and the response did not itself come from the cache.
		if (getBaseResult().getCode() == 1) {
			if (DataCacheManager.getInstance().getConfig() == null) {
				return;
			}
			if (!DataCacheManager.getInstance().getConfig()
					.isCanCache(resolvePid())) {
				return;
			}
			HttpRequestBase request = getRequest();
			if (request == null) {
				return;
			}
			if (!isFromCache()) {
				// Expiry is the current millisecond clock plus the time configured for the pid;
				// with a configured 60000, the entry is valid for one minute from now.
				long validTime = System.currentTimeMillis()
						+ DataCacheManager.getInstance().getConfig()
								.getExpiredTime(resolvePid());
				byte[] data = responseBytes;
				String text = new String(data);
				long timestamp = validTime;
				CacheableRequest request2 = (request instanceof HttpPost ? new PostSignedRequest(
						(HttpPost) request)
						: new GetSignedRequest((HttpGet) request));
				request2.saveResponse(timestamp, text);
			}
		} else if (getBaseResult().getCode() == -401) {
			try {
				if (responseStream != null) {
					responseStream.close();
				}

				// -401 closes the buffered stream and resets the module manager; failures are
				// reported with CrashReporter.
				ModuleManager.getInstance().reset();
			} catch (Exception e) {
				CrashReporter.report(e, "");
			}
		} else if (getBaseResult().getCode() == -402) {
			try {
				if (responseStream != null) {
					responseStream.close();
				}

				final ResponseParser p = this;
				// -402 asks the module manager to bind a router for this pid. On success, the
				// callback copies the request URL, parameters and any POST entity into a new
				// request, stores it with setRequest, executes it through NetworkHelper with this
				// same parser, then delivers the new stream to it.
				ModuleManager.getInstance().bindRouter(new ResponseCallback() {

					@Override
					public void onSuccess() {
						String url = request.getURI().toString();
						LoggerTool.d(url);
						InputStream is = null;
						if (request instanceof HttpPost) {
							HttpPost r2 = new HttpPost(url);
							r2.setEntity(((HttpPost) request).getEntity());
							r2.setParams(request.getParams());

							setRequest(r2);

							is = NetworkHelper.executeRequest(r2,
									p);
						} else if (request instanceof HttpGet) {
							HttpGet r2 = new HttpGet(url);
							r2.setParams(request.getParams());

							setRequest(r2);

							is = NetworkHelper.executeRequest(r2,
									p);
						} else {
							return;
						}
						NetworkHelper.deliver(is, p);
					}

					@Override
					public void onResponse(HttpResponse2 response2) {

					}

				}, resolvePid());
			} catch (Exception e) {
				CrashReporter.report(e, "");
			}
		}
	}

	/**
	 * Any exception during buffering, decryption or parsing is logged and reported with the pid;
	 * the input stream is closed in the finally block either way.
	 */
	@Override
	public void parse(InputStream input) {
		String tmpPid = "";

		try {
			tmpPid = resolvePid();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// the handlers build element paths from localName, which is only filled in with namespaces on
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// external entities in server responses are not resolved
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// the parser does not support these features
			}
			MultiHandlerAdapter<T> multi = new MultiHandlerAdapter<T>(reader);
			GeneralResponseParser generalParser = new GeneralResponseParser();
			multi.addContentHandler(generalParser);
			multi.addContentHandler(this);
			// Buffering must come before getDecryptedStream, which reads responseBytes and
			// otherwise falls back to responseStream.
			bufferStream(input);
			multi.parse(new InputSource(getDecryptedStream()));
			// The pid resolved before parsing replaces any pid read from a <pid> header element
			// during parsing.
			if (this.getBaseResult() != null) {
				this.getBaseResult().setPid(tmpPid);
			}
			AppDataCenter.getInstance().removeAttribute(tmpPid);
			handleResultCode(AppContext.getContext());
			// General data is processed only for a successful code 1 response.
			if (getBaseResult() != null && getBaseResult().getCode() == 1) {
				GeneralDataProcessor.processGeneralResult(generalParser, tmpPid,
						AppContext.getContext());
			}
		} catch (SAXException e) {
			LoggerTool
					.e("FlightManager_MultiHandlerAdapter", e.getMessage());
			CrashReporter.report(e, tmpPid);
		} catch (Exception ex) {
			LoggerTool
					.e("FlightManager_MultiHandlerAdapter", ex.getMessage());
			CrashReporter.report(ex, tmpPid);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				LoggerTool.e("FlightManager_MultiHandlerAdapter", "",
						e);
			}
		}
	}
}

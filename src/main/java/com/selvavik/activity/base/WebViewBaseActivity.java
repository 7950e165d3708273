/*
 * Base for screens hosting a WebView. onCreate reads the URL, method, JSON params and headers,
 * script and title from intent extras. It then either forwards a URL marked showtype=weex to
 * another screen and finishes, or appends the params to the URL for non-POST requests. Subclasses
 * supply getWebView and call initWebSetting, which configures settings and exposes a JsBridge as
 * JSBridge to page script. Bridge calls arrive off the main thread, so most post to uiHandler
 * before calling the overridable hooks. Back handling asks the page for typeof(window.back) and
 * acts on the answer in doJavaScriptBack.
 */
package com.selvavik.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.common.tool.WebViewUtils;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.UrlHelper;

import java.util.Map;

public abstract class WebViewBaseActivity extends NativeBaseActivity {
	/**
	 * Extra keys read in onCreate. The params and headers extras are JSON objects of strings,
	 * parsed by JsonUtil.parseStringMap.
	 */
	public static final String INTENT_EXTRA_URL            = Constants.PACKAGE_PREFIX + ".WebViewBaseActivity.INTENT_EXTRA_URL";
	public static final String INTENT_EXTRA_METHOD         = Constants.PACKAGE_PREFIX + ".WebViewBaseActivity.INTENT_EXTRA_METHOD";
	public static final String INTENT_EXTRA_PARAMS         = Constants.PACKAGE_PREFIX + ".WebViewBaseActivity.INTENT_EXTRA_PARAMS";
	public static final String INTENT_EXTRA_HEADER         = Constants.PACKAGE_PREFIX + ".WebViewBaseActivity.INTENT_EXTRA_HEADER";
	public static final String INTENT_EXTRA_JAVASCRIPT     = Constants.PACKAGE_PREFIX + ".WebViewBaseActivity.INTENT_EXTRA_JAVASCRIPT";
	public static final String INTENT_EXTRA_TITLE          = Constants.PACKAGE_PREFIX + ".WebViewBaseActivity.INTENT_EXTRA_TITLE";
	/**
	 * The URL to load. generateUrl may extend it with the query params, and setRequestUrl replaces
	 * it.
	 */
	protected String _currentRequestlUrl = "";
	protected String _requestMethod = "";
	/**
	 * Both maps stay null when their extra is missing or fails to parse.
	 */
	protected Map<String,String> _requestParams = null;
	protected Map<String, String> _requestHeader = null;	
	protected String _js = "";
	protected String _title = "";
	
	/**
	 * Created while the activity is constructed on the main thread, so the bridge's posted work
	 * runs there.
	 */
	private Handler uiHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// An explicitly empty URL extra shows a toast and finishes. A missing extra leaves the URL
		// empty and setup continues.
		if(intent.hasExtra(INTENT_EXTRA_URL))
		{
			_currentRequestlUrl = intent.getStringExtra(INTENT_EXTRA_URL);
			if(TextUtils.isEmpty(_currentRequestlUrl))
			{
				ToastUtil.showToast("参数错误", getSelfContext());
				finish();
				return;
			}
			LoggerTool.d("detailUrl:   " + _currentRequestlUrl);
		}
		
		if(intent.hasExtra(INTENT_EXTRA_METHOD))
		{
			_requestMethod = intent.getStringExtra(INTENT_EXTRA_METHOD);	
			LoggerTool.d("requestMethod:   " + _requestMethod);
		}
		
		if(intent.hasExtra(INTENT_EXTRA_PARAMS))
		{
			String jsonParams = intent.getStringExtra(INTENT_EXTRA_PARAMS);
			LoggerTool.d("jsonParams:   " + jsonParams);
			
			// A parse failure is reported and leaves the map null, so the page still opens without
			// params.
			try{
				_requestParams = JsonUtil.parseStringMap(jsonParams);	
			}catch(Exception e)
			{
				CrashReporter.report(e);
			}
		}
		
		if(intent.hasExtra(INTENT_EXTRA_HEADER))
		{
			String jsonHeaders = intent.getStringExtra(INTENT_EXTRA_HEADER);
			LoggerTool.d("jsonHeaders:   " + jsonHeaders);
			
			try{
				_requestHeader = JsonUtil.parseStringMap(jsonHeaders);	
			}catch(Exception e)
			{
				CrashReporter.report(e);
			}
		}
		
		if(intent.hasExtra(INTENT_EXTRA_JAVASCRIPT))
		{
			_js = intent.getStringExtra(INTENT_EXTRA_JAVASCRIPT);	
			LoggerTool.d("js:   " + _js);
		}
		
		if(intent.hasExtra(INTENT_EXTRA_TITLE))
		{
			_title = intent.getStringExtra(INTENT_EXTRA_TITLE);	
			LoggerTool.d("_title:   " + _title);
		}
		
		// A URL whose showtype parameter is weex is not shown here. A weex intent is launched for
		// result with request code 0x1010, and this activity finishes. Example: a URL ending
		// "?showtype=weex&forbiddenanimated=1" opens that screen with its animation disabled.
		String showType = UrlParamUtils.obtainParam("showtype", _currentRequestlUrl);
		if(TextUtils.equals(showType, "weex")) {
			Intent weexIntent = UrlHelper.createWeexIntent(this, _currentRequestlUrl);
			String isForbiddenAnimated = UrlParamUtils.obtainParam("forbiddenanimated", _currentRequestlUrl);
			ActivityLauncher.startForResult(this, new ActivityResultCallback() {
				
				@Override
				public void onResult(boolean isSuccess, Intent data, int requestCode) {
					LoggerTool.d("callback");
				}
			}, weexIntent, 0x1010);
			
			if(!TextUtils.isEmpty(isForbiddenAnimated) && TextUtils.equals(isForbiddenAnimated, "1")) {
				ActivityLauncher.disableAnimation();
			}
			finish();
			return;
		}
		
		generateUrl();
	}
	
	public String getCustomTitle() {
		return _title;
	}
	
	/**
	 * Only non-POST methods get the params; the comparison ignores case. Non-empty params are
	 * appended as a query string, with the separator chosen from the URL. With toQueryString
	 * output Q, "page?" becomes "page?Q", "page?x=1" becomes "page?x=1&Q", and "page" becomes
	 * "page?Q".
	 */
	private void generateUrl()
	{
		try{
			if(!TextUtils.isEmpty(_requestMethod) && _requestMethod.toUpperCase().equals("POST"))
				return;
			if(_requestParams != null && !_requestParams.isEmpty()) {
				if(_currentRequestlUrl.endsWith("?") || _currentRequestlUrl.endsWith("&"))
					_currentRequestlUrl += UrlParamUtils.toQueryString(_requestParams);
				else if(_currentRequestlUrl.contains("?"))
					_currentRequestlUrl = new StringBuilder(_currentRequestlUrl).append("&").append(UrlParamUtils.toQueryString(_requestParams)).toString();
				else
					_currentRequestlUrl = new StringBuilder(_currentRequestlUrl).append("?").append(UrlParamUtils.toQueryString(_requestParams)).toString();
			}
			
			LoggerTool.d(_currentRequestlUrl);
		}catch(Exception e)
		{
			CrashReporter.report(e);
		}
	}
	
	/**
	 * Does nothing while getWebView returns null, so subclasses must call it once their view
	 * exists.
	 */
	public void initWebSetting()
	{
		if(getWebView() != null)
		{
			WebSettings websettings = getWebView().getSettings();
			websettings.setAllowFileAccess(true);
			websettings.setJavaScriptEnabled(true);
			WebViewUtils.enablePlugins(getWebView());
			
			// Loads always skip the cache and go to the network.
			websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			websettings.setDomStorageEnabled(true);
			websettings.setDatabaseEnabled(true);
			websettings.setGeolocationEnabled(true);
			// The geolocation permission database lives in the app-private "database" directory.
			String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
			websettings.setGeolocationDatabasePath(dir);
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				// File URLs may not read other files or cross-origin content, even though file
				// access itself is allowed above.
				websettings.setAllowFileAccessFromFileURLs(false);
				websettings.setAllowUniversalAccessFromFileURLs(false);
			}
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				// http images and media still load; http scripts and frames do not
				websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			
			// Pages honour their viewport meta tag and open zoomed out to fit the screen width.
			websettings.setUseWideViewPort(true);
			websettings.setLoadWithOverviewMode(true);
			
			// Exposed to page script as window.JSBridge, the name executeJavaScriptBack's script
			// relies on.
			getWebView().addJavascriptInterface(new JsBridge(), "JSBridge");
		}
	}
	
	public abstract WebView getWebView();
	
	private final class JsBridge {
		  // fetch the user invoked shareInfo
		  @JavascriptInterface
		  public void fetchWebShareInfo(final String platform,
			  final String ifSync,
			  final String title,
			  final String desc,
			  final String link,
			  final String imgUrl,
			  final String extParam) {
			  uiHandler.post(new Runnable() {
				@Override
				public void run() {
				  doShare(platform, ifSync, title, desc, link, imgUrl, extParam);
				}
			  });
		  }
		  
		  // fetch the exitAlertInfo
		  @JavascriptInterface
		  public void fetchExitAlertInfo(final String alertTitle,
		    final String alertMsg,
		    final String alertBtnTxt) {
		    uiHandler.post(new Runnable() {
		      @Override
		      public void run() {
		        doFetchExitAlertInfo(alertTitle, alertMsg, alertBtnTxt);
		      }
		    });
		  }
		  
		  
		  @JavascriptInterface
		  public void fetchWebShareLink(String link) {
			  LoggerTool.d("fenxiang_link :" + link);
			  // Not posted to uiHandler, so a setWebShareLink override runs on the bridge thread
			  // and must not touch views.
			  setWebShareLink(link);
		  }
		  
		  @JavascriptInterface
		  public void excuteHTML(final String html) {
			  uiHandler.post(new Runnable() {
				@Override
				public void run() {
					doExcuteHTML(html);
				}
			 });
		  }
		
		  
		  @JavascriptInterface
		  public void requestHTML(String html) {
			  LoggerTool.d("WebViewBaseActivity",html);
		  }
		  
		  @JavascriptInterface
		  public void controlToolbar(boolean isShow){
			  uiHandler.post(new Runnable() {
					
					@Override
					public void run() {
						
					}
				});
		  }
		  
		  @JavascriptInterface
		  public void controlGoBackButton(boolean setVisibility){
			  uiHandler.post(new Runnable() {
					
					@Override
					public void run() {
						
					}
				});
		  }
		  
		  @JavascriptInterface
		  public void controlForwardButton(boolean setVisibility){
			  uiHandler.post(new Runnable() {
					
					@Override
					public void run() {
						
					}
				});
		  }
		  
		  @JavascriptInterface
		  public void refreshPage(){
			  uiHandler.post(new Runnable() {
					@Override
					public void run() {
						
					}
				});
		  }
		  
		  @JavascriptInterface
		  public void doNativeBack(final String count) {
		    LoggerTool.d(count);
			  // When the page passes the string "[object Function]", the native back hook runs.
			  // Any other value, including null, starts the script check in executeJavaScriptBack.
			  if("[object Function]".equals(count)) {
				  uiHandler.post(new Runnable() {
						
					  @Override
					  public void run() {
						  executeNativeBack();
					  }
				  });
		      } else {
		    	  uiHandler.post(new Runnable() {
						
					  @Override
					  public void run() {
						  executeJavaScriptBack();
					  }
				  });
		      }
		  }
		  
		  @JavascriptInterface
		  public void doJavaScriptBack(final String js)
		  {
			  LoggerTool.d(js);
			  // Receives typeof(window.back) from executeJavaScriptBack. "function" means the page
			  // defines back(), which is then called; any other result falls back to WebView
			  // history or finishing.
			  if("function".equals(js))
			  {
				  uiHandler.post(new Runnable() {
						
					  @Override
					  public void run() {
						  WebStateHelper.executeScript(getWebView(),"javascript:back()");
					  }
				  });
			  }
			  else
			  {
				  uiHandler.post(new Runnable() {					
					  @Override
					  public void run() {
						  executeWebViewBack();
					  }
				  });
			  }
		  }
	}

	  /**
	   * Empty hooks for subclasses to override; the bridge passes them the values supplied by the
	   * page.
	   */
	  public void setWebShareLink(String link) {
		
	  }
	
	  public void doExcuteHTML(String html) {
	
	  }

	  public void doFetchExitAlertInfo(String alertTitle, String alertMsg,
		  String alertBtnTxt) {
	
	  }

	  public void doShare(String platform, String ifSync, String title,
		  String desc, String link, String imgUrl, String extParam) {
	
	  }
	
	public void executeNativeBack() {
	  
	}
	
	/**
	 * The script reports typeof(window.back) back to JSBridge.doJavaScriptBack, which chooses
	 * between calling back() and executeWebViewBack.
	 */
	public void executeJavaScriptBack() {
		WebStateHelper.executeScript(getWebView(),"javascript:window.JSBridge.doJavaScriptBack(typeof(window.back));");
	}
	
	/**
	 * Goes back in WebView history when possible, otherwise closes the activity.
	 */
	public void executeWebViewBack() {
		//检测当前界面的可返回性
		if(getWebView().canGoBack())
			getWebView().goBack();
		else
			this.finish();
	}
	
	public String getCurrentRequestUrl() {
		return _currentRequestlUrl;
	}
	
	/**
	 * Replaces the URL without running generateUrl again, so the params are not re-appended.
	 */
	public void setRequestUrl(String url) {
		_currentRequestlUrl = url;
	}
}

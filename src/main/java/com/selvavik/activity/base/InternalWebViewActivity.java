/*
 * Base web view screen that adds authenticated loading, share-data collection and payment routing
 * on top of WebViewBaseActivity. onCreate reads launch extras, builds an Authorization header for
 * internal URLs through init, and fetches a share icon in the background; onNewIntent repeats most
 * of this and reloads the page. Share info from the page arrives in doShare, which starts one
 * WebShareTask through TaskStateHolder to download images and then settles the share link.
 * handlerUrl routes URLs and intercepts the web-pay key to start payment. Results for
 * REQUEST_ACTIVITY_NORMAL_PAY arrive in onActivityResult, which decides whether to finish or
 * reload.
 */
package com.selvavik.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.hb.module.core.util.ResourceCache;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.core.OnCompleteListener;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.app.entity.LauncherType;
import com.selvavik.app.entity.ProductType;
import com.selvavik.httpdata.ShareData;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.method.Method2;
import com.selvavik.utility.pay.OrderPayManager;

import java.util.HashMap;

import app.base.task.async.SafeAsyncTask;

public abstract class InternalWebViewActivity extends WebViewBaseActivity {

	private static final String TAG = "InternalWebViewActivity";
	/**
	 * Bit flags combined into shareType and tested with & in getShareData; for example 0x21 has
	 * both the SHARE_TYPE_WEIXIN and SHARE_TYPE_QQ bits set, so both sections are filled.
	 */
	public static final int SHARE_TYPE_WEIXIN = 0x01;
	public static final int SHARE_TYPE_WEIXIN_FRIEND = 0x02;
	public static final int SHARE_TYPE_MAIL = 0x08;
	public static final int SHARE_TYPE_SMS = 0x10;
	public static final int SHARE_TYPE_QQ = 0x20;
	public static final int SHARE_TYPE_QQ_ZONE = 0x40;
	public static final int SHARE_TYPE_DINGDING = 0x80;
	public static final String INTENT_EXTRA_LANUCHERTYPE = Constants.PACKAGE_PREFIX
			+ ".InternalWebViewActivity.INTENT_EXTRA_LANUCHERTYPE";
	public static final String INTENT_EXTRA_ORDERID = Constants.PACKAGE_PREFIX
			+ ".InternalWebViewActivity.INTENT_EXTRA_ORDERID";
	/**
	 * REQUEST_ACTIVITY_NORMAL_PAY is the only request code that onActivityResult reacts to.
	 */
	private static final int REQUEST_ACTIVITY_REGISTER = 2000;
	public static final int REQUEST_ACTIVITY_NORMAL_PAY = 1001;

	/**
	 * Page-supplied share values, written by doShare, setWebShareLink and WebShareTask, and read
	 * by getShareData with fallbacks when empty or null.
	 */
	protected String webShareTitle = "";
	protected byte[] webShareImg = null;
	protected String webShareImageUrl = null;
	protected String webShareDes = "";
	protected String webShareLink = "";
	protected Bitmap webShareWeiboImg = null;
	protected String webShareWeiboImageUrl = null;
	protected String webShareQQImagePath = "";
	protected int shareType = 0;
	/**
	 * Icon bytes and bitmap loaded from shareIconUrl in the background; getShareData uses the
	 * bytes when webShareImg is null, and onDestroy recycles the bitmap.
	 */
	protected byte[] imgbytearray = null;
	protected Bitmap shareImg = null;
	private String shareIconUrl = "";
	private String messageContent = "";
	private String fromto="";
	protected String fromStr = "";
	public static final int LANUCHER_TYPE_NORMAL = 1;
	public static final int LANUCHER_TYPE_BOOK = 2;
	public static final int LANUCHER_TYPE_ORDER_DETAIL = 3;
	protected int mLauncherType = LANUCHER_TYPE_BOOK; // 默认为预定结果页面或订单详情页
	private String mOrderId;
	private HashMap<String, Object> urlParam;
	/**
	 * Filled by init and sent with loadUrl only for URLs that UrlHelper reports as internal.
	 */
	protected HashMap<String, String> mHeaderMap = new HashMap<String, String>();

	public abstract TextView getTitleView();

	public abstract View getBtnShare();

	public abstract void buildCommonParam(String url);

	/**
	 * Hook run after WebShareTask finishes, unless fromStr starts with "Invite_Action"; empty by
	 * default.
	 */
	public void onFetchWebShareInfoCompleted() {
	}

	/**
	 * On success BOOK and unknown types finish while ORDER_DETAIL reloads the current URL with
	 * headers; on failure only ORDER_DETAIL stays open, so NORMAL finishes either way.
	 */
	private void onBookPorductComplete(boolean bookSuccess) {
		boolean rtnValue = bookSuccess;

		if (rtnValue == true) {
			switch (mLauncherType) {
				case LANUCHER_TYPE_BOOK:
					// 关掉webview activity
					this.finish();
					break;
				case LANUCHER_TYPE_ORDER_DETAIL:
					loadUrlWithAuthHeader(this._currentRequestlUrl);
					LoggerTool.d(TAG, "book successful.");
					break;
				default:
					finish();
					break;
			}
		} else {
			switch (mLauncherType) {
				case LANUCHER_TYPE_ORDER_DETAIL:
					break;
				default:
					finish();
					break;
			}
		}
	}

	/**
	 * Only logs the script; nothing is run.
	 */
	@Override
	public void doExcuteHTML(String js) {
		LoggerTool.d(TAG, js);
	}

	@Override
	public void doFetchExitAlertInfo(String esctxt, String okbt, String cbt) {
	}

	/**
	 * Stores the share fields and starts the image task; if a task is already running, startTask
	 * does nothing, so a second call only updates the fields.
	 */
	@Override
	public void doShare(String title, String fenxiang_img, String fenxiang_desc, String fenxiang_link,
						String weibo_fenxiang_img, String fenxiang_success_text, String share) {

		LoggerTool.d("WebViewBaseActivity", "title :" + title);
		LoggerTool.d("WebViewBaseActivity", "fenxiang_img :" + fenxiang_img);
		LoggerTool.d("WebViewBaseActivity", "fenxiang_desc :" + fenxiang_desc);
		LoggerTool.d("WebViewBaseActivity", "fenxiang_link :" + fenxiang_link);
		LoggerTool.d("WebViewBaseActivity", "weibo_fenxiang_img :" + weibo_fenxiang_img);
		LoggerTool.d("WebViewBaseActivity", "fenxiang_success_text :" + fenxiang_success_text);
		LoggerTool.d("WebViewBaseActivity", "share :" + share);

		webShareTitle = title;
		// Strips "amp;" so a page-escaped "&amp;" becomes a plain "&" in the URL.
		webShareImageUrl = TextUtils.isEmpty(fenxiang_img) ? "" : fenxiang_img.replace("amp;", "");
		webShareDes = fenxiang_desc;

		webShareLink = TextUtils.isEmpty(fenxiang_link) ? "" : fenxiang_link.replace("amp;", "");
		webShareWeiboImageUrl = TextUtils.isEmpty(weibo_fenxiang_img) ? "" : weibo_fenxiang_img
				.replace("amp;", "");
		// The parsed value becomes the share-type bit mask; 0 is treated as WeChat-only in
		// getShareData.
		shareType = ParseUtils.parseInt(share);
		// 开启分享解析
		mTaskStateHolder.startTask();
	}

	/**
	 * Returns the value of a "url=" parameter when the query has several parameters, with no
	 * decoding. "h/p?a=1&url=xyz" gives "xyz"; "h/p?a=1&b=2" gives ""; "h/p?url=xyz", with no "&",
	 * gives the whole link back; "h/p?" gives "".
	 */
	public String fetchShareLink(String link) {
		if (TextUtils.isEmpty(link)) {
			return "";
		}

		if (link.contains("?")) {
			// "url=aaaa"

			String params = link.substring(link.indexOf("?") + 1);
			if (TextUtils.isEmpty(params)) {
				return "";
			}

			if (params.contains("&")) {
				String[] parameters = params.split("&");

				if (parameters == null) {
					return "";
				}

				String value = "";
				for (String perParameter : parameters) {
					if (TextUtils.isEmpty(perParameter)) {
						continue;
					}

					if (perParameter.startsWith("url=")) {
						value = perParameter.substring(4);
						break;
					}
				}

				return value;
			}

		}

		return link;

	}

	public HashMap<String, String> getAuthHeader() {
		return mHeaderMap;
	}

	public String getFromStr() {
		return fromStr;
	}

	public int getLauncherType() {
		return mLauncherType;
	}

	/**
	 * The WeChat section is filled when its bit is set or when shareType is 0. It falls back to
	 * the title view text, the current URL, messageContent and imgbytearray. The QQ section needs
	 * its bit, and the local image path is set only when WebShareTask produced one.
	 */
	public ShareData getShareData() {
		ShareData shareda = new ShareData();
		if ((shareType & SHARE_TYPE_WEIXIN) == SHARE_TYPE_WEIXIN || shareType == 0) {
			shareda.setWeixinTitle(TextUtils.isEmpty(webShareTitle) ? getTitleView().getText().toString()
					: webShareTitle);
			shareda.setWeixinUrl(TextUtils.isEmpty(webShareLink) ? _currentRequestlUrl : webShareLink);
			LoggerTool.d("WebViewBaseActivity", "webShareLink:" + webShareLink);
			shareda.setWeixinMsg(TextUtils.isEmpty(webShareDes) ? messageContent : webShareDes);
			shareda.setWeixinBytes(webShareImg == null ? imgbytearray : webShareImg);
			shareda.setWeixinApiType(0);
		}
		if ((shareType & SHARE_TYPE_QQ) == SHARE_TYPE_QQ) {
			shareda.setQqTitle(TextUtils.isEmpty(webShareTitle) ? getTitleView().getText().toString()
					: webShareTitle);

			shareda.setQqShareUrl(TextUtils.isEmpty(webShareLink) ? _currentRequestlUrl : webShareLink);

			shareda.setQqSummary(TextUtils.isEmpty(webShareDes) ? messageContent : webShareDes);
			if (!TextUtils.isEmpty(webShareQQImagePath)) {
				shareda.setQqLocalImgPath(webShareQQImagePath);
			}
		}

		shareda.setFromStr(fromStr);
		shareda.setName(_currentRequestlUrl);
		LoggerTool.d(TAG, "shareData.getWeixinUrl()" + shareda.getWeixinUrl());
		return shareda;
	}

	public String getWebShareDes() {
		return webShareDes;
	}

	public String getWebShareImageUrl() {
		return webShareImageUrl;
	}

	public String getWebShareLink() {
		return webShareLink;
	}

	public String getWebShareTitle() {
		return webShareTitle;
	}

	public String getWebShareWeiboImageUrl() {
		return webShareWeiboImageUrl;
	}

	/**
	 * Opens blank-target URLs in a new web intent that carries fromto and shareIconUrl when set;
	 * returns true only when it launched one.
	 */
	public boolean handlerBlankUrl(String requestUrl) {
		if (UrlHelper.isBlankUrl(requestUrl)) {
			Intent newintent = UrlHelper.createWebIntent(getSelfContext(), requestUrl);
			newintent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, requestUrl);

			if (!TextUtils.isEmpty(fromto)) {
				newintent.putExtra("fromto", fromto);
			}

			if (!TextUtils.isEmpty(shareIconUrl)) {
				newintent.putExtra("shareIconUrl", shareIconUrl);
			}
			ActivityTool.attachTmcFromIntent(requestUrl, newintent);
			startActivity(newintent);
			return true;
		}
		return false;
	}

	/**
	 * Sends the URL to WebNavigator with the launcher type and a fresh share snapshot attached.
	 * One interceptor handles the web-pay route itself and passes every other route on.
	 */
	public void handlerUrl(final String url, OnCompleteListener listener) {
		UriRouteRequest routeRequest = new UriRouteRequest(getSelfContext(), url);
		routeRequest.putExtra("com.hb.module.core.HBRouter.FIELD_LAUNCHER_TYPE", mLauncherType
				== LANUCHER_TYPE_ORDER_DETAIL ? LauncherType.OrderDetail : LauncherType.Normal);
		routeRequest.putExtra("com.hb.module.core.HBRouter.FIELD_SHARE_DATA", getShareData());
		routeRequest.setInterceptors(new UriInterceptor[]{new UriInterceptor() {
			@Override
			public void intercept(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
				RouteInfo routeInfo = UriRouter.getInstance().resolve(request);
				//判断协议的key是否匹配
				if (routeInfo != null && TextUtils.equals("hbgjwebpay", routeInfo.uriKey.toLowerCase())) {
					try {
						request.getContext().sendBroadcast(new Intent(Constants.BOOK_ORDER_SUCCESS_ACTION));
						// 处理支付
						LauncherType launcherType = request.getField(LauncherType.class,
								"com.hb.module.core.HBRouter.FIELD_LAUNCHER_TYPE", LauncherType.Normal);
						ProductType productType = request.getField(ProductType.class,
								"com.hb.module.core.HBRouter.FIELD_PRODUCT_TYPE", ProductType.Normal);
						OrderPayManager.getInstance().startPay(InternalWebViewActivity.this.getSelfContext(), request.getParams(), launcherType, productType);
						// Only BOOK launches record the order id and load the backUrl, and only
						// when one is given.
						if (mLauncherType == LANUCHER_TYPE_BOOK) {
							mOrderId = request.getString("orderid");
							String backUrl = request.getString("backUrl");
							if (!TextUtils.isEmpty(backUrl)) {
								loadUrlWithAuthHeader(backUrl);
							}
						}
					} catch (Exception e) {
						LoggerTool.d(e.getMessage());
					}
					// Runs after the catch, so the pay route is marked complete even when starting
					// payment threw.
					callback.onComplete(200);
				} else {
					callback.onContinue();
				}
			}
		}});
		routeRequest.setCallback(listener);
		WebNavigator.navigate(routeRequest);
	}

	/**
	 * Adds a Basic header from the stored auth code, Base64-encoded, only when the code is
	 * non-empty and the current URL is internal. _requestHeader entries are added afterwards, so
	 * they can replace Authorization. The map is never cleared, so repeated calls overwrite the
	 * same keys.
	 */
	public void init() {
		String auth = UserPreferences.loadUser(getSelfContext())
				.getAuthCode();
		LoggerTool.d(TAG, "authcode present:" + !TextUtils.isEmpty(auth));
		if (!TextUtils.isEmpty(auth)) {
			try {
				if (UrlHelper.isInternalUrl(_currentRequestlUrl)) {
					mHeaderMap.put("Authorization", "Basic " + Base64Codec.encode(auth));
					if (_requestHeader != null) {
						mHeaderMap.putAll(_requestHeader);
					}
				}
			} catch (Exception e) {
				LoggerTool.d(TAG, e.getMessage());
			}
		}
	}

	/**
	 * Matches on the raw substring "type=intaddr"; this gates the script in onPageFinish and the
	 * web view destroy in onDestroy.
	 */
	public boolean isInternationalAddrAction() {
		if (!TextUtils.isEmpty(_currentRequestlUrl)
				&& _currentRequestlUrl.contains("type=intaddr")) {
			return true;
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_ACTIVITY_NORMAL_PAY:
				if (resultCode == Activity.RESULT_OK) {
					onBookPorductComplete(true);
				} else {
					onBookPorductComplete(false);
				}
				break;
		}
	}

	/**
	 * Extras override the defaults only when present; a missing launcher type keeps
	 * LANUCHER_TYPE_BOOK.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent inte = getIntent();
		if (inte.hasExtra("weixin_msg")) {
			messageContent = inte.getStringExtra("weixin_msg");
		}
		if (inte.hasExtra("fromStr")) {
			fromStr = inte.getStringExtra("fromStr");
		}

		if (inte.hasExtra("fromto")) {
			fromto = inte.getStringExtra("fromto");
		}

		if (inte.hasExtra("shareIconUrl")) {
			shareIconUrl = inte.getStringExtra("shareIconUrl");
		}

		if (inte.hasExtra(INTENT_EXTRA_LANUCHERTYPE)) {
			mLauncherType = inte.getIntExtra(INTENT_EXTRA_LANUCHERTYPE, LANUCHER_TYPE_BOOK);
			LoggerTool.d(TAG, "mLauncherType:   " + mLauncherType);
		}

		if (inte.hasExtra(INTENT_EXTRA_ORDERID)) {
			mOrderId = inte.getStringExtra(INTENT_EXTRA_ORDERID);
		}
		// Called after the extras are read; it builds the header map used by later internal loads.
		init();

		TaskExecutor.getInstance().submit(new BackgroundTask<Void>() {
			@Override
			public Void doInBackground() {
				// With no icon URL the bytes stay null on first creation, so shareImg decodes from
				// null; the empty callbacks drop any failure silently.
				if (!TextUtils.isEmpty(shareIconUrl)) {
					imgbytearray = Method2.getImgByteArray(shareIconUrl, AppDataCenter.getInstance().getCache());
				}
				shareImg = ImageUtils.decodeByteArray(imgbytearray);
				return null;
			}

			@Override
			public void onFinish(Void result) {

			}

			@Override
			public void onFailure(Exception e) {

			}
		});
	}

	/**
	 * The started flag keeps at most one WebShareTask alive; cancelTask clears it so the next
	 * doShare can start another.
	 */
	private class TaskStateHolder {

		private WebShareTask task;
		private boolean started = false;

		public TaskStateHolder() {
			super();
		}

		public void stop() {
			cancelTask();
		}

		public void cancelTask() {
			if (task != null) {
				task.cancel(true);
				task = null;
			}
			started = false;
		}

		public void startTask() {
			if (!started) {
				started = true;
				task = new WebShareTask(getSelfContext());
				task.safeExecute();
			}
		}
	}

	private TaskStateHolder mTaskStateHolder = new TaskStateHolder();

	/**
	 * Downloads the share image and the Weibo image through the shared cache, decodes them, and
	 * saves the main image as a local file whose path QQ sharing uses.
	 */
	public class WebShareTask extends SafeAsyncTask<Void, Void, Void> {
		public WebShareTask(Context context) {
			super(context);
			this.setEnableWaitIndicator(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			ResourceCache cache = AppDataCenter.getInstance().getCache();
			webShareImg = Method2.getImgByteArray(webShareImageUrl, cache);
			byte[] byteArray = Method2.getImgByteArray(webShareWeiboImageUrl, cache);
			webShareWeiboImg = ImageUtils.decodeByteArray(byteArray);
			if (webShareImg != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(webShareImg, 0,
						webShareImg.length);
				webShareQQImagePath = Method2.bitmapPath(AppContext.getContext(),
						bitmap, 0);
			} else {
				// With no main image the QQ path becomes null, so getShareData sets no local image
				// for QQ.
				webShareQQImagePath = null;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Clears the holder first so a later doShare can run a new task.
			mTaskStateHolder.cancelTask();

			// Invite pages hide the share button and skip onFetchWebShareInfoCompleted.
			if (getFromStr().startsWith("Invite_Action")) {
				if (getBtnShare() != null)
					getBtnShare().setVisibility(View.GONE);
			} else {
				// 没有分享地址时，从链接的url参数中取
				if (TextUtils.isEmpty(getWebShareLink())) {
					// For example, with a current URL of "h/p?a=1&url=abc" the share link becomes
					// "abc"; if nothing is found, it falls back to the current URL.
					webShareLink = fetchShareLink(_currentRequestlUrl);
					if (TextUtils.isEmpty(webShareLink)) {
						webShareLink = _currentRequestlUrl;
					}
				}
				onFetchWebShareInfoCompleted();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			mTaskStateHolder.cancelTask();
		}

	}

	/**
	 * Rebuilds the headers with the new auth code, then rebuilds the common parameters and reloads
	 * the current URL.
	 */
	@Override
	public void onLoginSuccessBySpecialUrl(String url) {
		init();
		buildCommonParam(_currentRequestlUrl);
		loadUrlWithAuthHeader(_currentRequestlUrl);
	}

	/**
	 * Sends the Authorization header only to URLs that UrlHelper treats as internal.
	 */
	private void loadUrlWithAuthHeader(String url) {
		if (UrlHelper.isInternalUrl(url)) {
			this.getWebView().loadUrl(url, mHeaderMap);
		} else {
			this.getWebView().loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any running share task before the bitmap is released.
		mTaskStateHolder.stop();
		if (isInternationalAddrAction()) {
			this.getWebView().destroy();
		}
		if (shareImg != null) {
			shareImg.recycle();
			shareImg = null;
			System.gc();
		}
	}

	/**
	 * Resets the icon bytes so a new intent without shareIconUrl does not share the previous icon.
	 * The launcher type, order id and header map are not re-read here.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		imgbytearray = null;
		if (intent.hasExtra(WebViewBaseActivity.INTENT_EXTRA_TITLE)) {
			_title = intent.getStringExtra(WebViewBaseActivity.INTENT_EXTRA_TITLE);
		}
		if (intent.hasExtra(WebViewBaseActivity.INTENT_EXTRA_URL)) {
			this._currentRequestlUrl = intent.getStringExtra(WebViewBaseActivity.INTENT_EXTRA_URL);
		}
		if (intent.hasExtra("weixin_msg")) {
			messageContent = intent.getStringExtra("weixin_msg");
		}
		if (intent.hasExtra("fromStr")) {
			fromStr = intent.getStringExtra("fromStr");
		}

		if (intent.hasExtra("fromto")) {
			fromto = intent.getStringExtra("fromto");
		}

		if (intent.hasExtra("shareIconUrl")) {
			shareIconUrl = intent.getStringExtra("shareIconUrl");
		}

		TaskExecutor.getInstance().submit(new BackgroundTask<Void>() {
			@Override
			public Void doInBackground() {
				if (!TextUtils.isEmpty(shareIconUrl)) {
					imgbytearray = Method2.getImgByteArray(shareIconUrl, AppDataCenter.getInstance().getCache());
				}
				shareImg = ImageUtils.decodeByteArray(imgbytearray);
				return null;
			}

			@Override
			public void onFinish(Void result) {

			}

			@Override
			public void onFailure(Exception e) {

			}
		});

		if (UrlHelper.isInternalUrl(_currentRequestlUrl)) {
			this.getWebView().loadUrl(_currentRequestlUrl, mHeaderMap);
		} else {
			this.getWebView().loadUrl(_currentRequestlUrl);
		}
	}

	/**
	 * For international address pages, reads three form values and passes them to
	 * JSBridge.fetchExitAlertInfo; the matching doFetchExitAlertInfo override in this class is
	 * empty.
	 */
	public void onPageFinish() {
		// 国际新增地址， 处理webview的app装载方式
		if (isInternationalAddrAction()) {
			this.getWebView()
					.loadUrl(
							"javascript:window.JSBridge.fetchExitAlertInfo(document.getElementById('esctxt').value , document.getElementById('okbt').value , document.getElementById('cbt').value);");
		}
	}

	protected void reportlocalytics(String event) {
		UrlHelper.trackEvent(event);
	}

	public void setFromStr(String fromStr) {
		this.fromStr = fromStr;
	}

	/**
	 * Applies the same "amp;" stripping as doShare.
	 */
	@Override
	public void setWebShareLink(String fenxiang_link) {
		this.webShareLink = TextUtils.isEmpty(fenxiang_link) ? "" : fenxiang_link.replace("amp;", "");
	}
}

/*
 * Connects an article page's like, dislike and favorite controls to the server, keyed by the tip
 * id taken from the page parameters. The constructor reads that id and the open-track code, and
 * when the host has a control UI it queries the article in the background. A successful reply
 * fills the article field, and applyArticle pushes its states into the control UI and attaches the
 * listener. Control taps pass through the listener, which checks login first and otherwise sends
 * the matching request. Accepted like and dislike replies update the article in place and
 * broadcast it as a map, while favorite replies also update the button and show a toast.
 */
package com.selvavik.jrpc;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hb.module.config.NativePermissionManager;
import com.hb.module.config.entity.PermissionConfig;
import com.hb.module.core.entity.Entity;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.NotificationHelper;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.BackgroundTaskCallback;
import com.selvavik.app.entity.article.ArticleNews;
import com.selvavik.app.entity.article.ArticleOperateResult;
import com.selvavik.control.WebViewControlUI;
import com.selvavik.network.ArticleNetwork;
import com.selvavik.utility.ad.AdTrackSender;
import com.selvavik.utility.CompletionCallback;
import com.selvavik.utility.login.AuthManager;

import java.util.Map;

public class ArticleInteraction
{
	/**
	 * Value of the "opentrack" parameter; while it is empty, no open-app callback is handed out
	 * and nothing is reported.
	 */
	private String opentrackCode = "";
	private String tipId = "";
	private ArticleNews article;
	/**
	 * Set when openAppCallback fires, so later calls to getOpenAppCallback return null.
	 */
	private boolean openAppTracked = false;
	/**
	 * Stays true until the first successful query and decides how a failed query is reported.
	 */
	private boolean firstLoad = true;
	private NativeWebViewUI host = null;
	/**
	 * Attached to the control UI in applyArticle, so taps reach the network methods only after an
	 * article has loaded.
	 */
	private WebViewControlUI.OnLikeListener actionListener = new WebViewControlUI.OnLikeListener()
	{
		@Override
		public void onLikeChanged(boolean like, String totalCount)
		{
			sendLike(like, totalCount);
		}

		@Override
		public void onDislikeChanged(boolean like, String totalCount)
		{
			sendDislike(like, totalCount);
		}

		@Override
		public void onFavoriteChanged(boolean collect)
		{
			sendCollect(collect);
		}

		@Override
		public boolean isActionAllowed()
		{
			// When not logged in, this opens the login page and blocks the tap; a successful login
			// reloads the article instead of replaying the tap.
			if (!ModuleManager.getInstance().isLoggable())
			{
				loginThenLoad();
				return false;
			}
			return true;
		}
	};

	/**
	 * With an empty tip id or no control UI nothing is queried, article stays null, and like and
	 * dislike replies are then ignored.
	 */
	public ArticleInteraction(Map<String, Object> params, NativeWebViewUI host)
	{
		opentrackCode = MapUtil.getStringValue(params, "opentrack");
		tipId = MapUtil.getStringValue(params, "hbtipid");
		this.host = host;
		if (!TextUtils.isEmpty(tipId) && host.getControlUI() != null)
			loadArticle();
	}

	/**
	 * 把ArticleNews对象转换为Map参数
	 */
	private Map buildArticleMap()
	{
		// Writes the current tip id into the article before the JSON round trip, so each broadcast
		// map carries the id this instance uses.
		article.tipid = tipId;
		return JsonUtil.parseStringMap(JsonUtil.toJson(article));
	}

	private void loginThenLoad()
	{
		ModuleManager.getInstance().startPage(host.webViewActivity, AuthManager.LOGIN_GENERAL_TYPE, new ActivityResultCallback()
		{

			@Override
			public void onResult(boolean resultCode, Intent data, int requestCode)
			{
				// The first callback argument is a success flag, and only success reloads the
				// article.
				if (resultCode)
					loadArticle();
			}
		}, 1);
	}

	private void applyArticle()
	{
		// Guards against a query that succeeded but carried no data.
		if (article == null)
			return;
		host.setControlClickListener(actionListener);
		host.getControlUI().setLikeState(article.isLike(), article.totalLikeCount);
		host.getControlUI().setDislikeState(article.isDisLike(), article.totalDisLikeCount);
		host.getControlUI().setupBtnFavorites(article.isSave());
	}

	private void loadArticle()
	{
		// Runs through the host activity with an empty loading text; the query itself happens in
		// doInBackground.
		host.webViewActivity.startRequest(new BackgroundTaskCallback<Entity<ArticleNews>>()
		{
			@Override
			public void onPreExecute()
			{

			}

			@Override
			public Entity<ArticleNews> doInBackground()
			{
				return ArticleNetwork.queryArticle(tipId);
			}

			@Override
			public void onPostExecute(Entity<ArticleNews> result)
			{
				// A null result is dropped without any message, unlike a reply with an error code.
				if (result == null)
					return;
				// Code 1 marks success here and in the operation replies below.
				if (result.getCode() == 1)
				{
					firstLoad = false;
					article = result.getData();
					applyArticle();
				}
				else
				{
					// Before any success, the snackbar offers a reload that calls this method
					// again; after one, only the server's description is shown.
					if (firstLoad)
						SnackBarUtil.showNetworkError(host.webViewActivity, result.getDesc(), new SnackBarUtil.ReloadCallback()
						{
							@Override
							public void onReload()
							{
								loadArticle();
							}
						});
					else
						SnackBarUtil.showError(host.webViewActivity, result.getDesc());
				}
			}
		}, false, "");
	}

	// ======= shortcuts ==============
	public boolean hasTipId()
	{
		return !TextUtils.isEmpty(tipId);
	}

	/**
	 * Example: with a code present and the callback not yet fired this returns true; once
	 * openAppCallback has run it returns false.
	 */
	public boolean shouldTrackOpenApp()
	{
		if (TextUtils.isEmpty(opentrackCode))
			return false;
		return TextUtils.isEmpty(opentrackCode) || !openAppTracked;
	}

	/**
	 * Returns null when no tracking is due, so the receiver must accept a null callback.
	 */
	public CompletionCallback getOpenAppCallback()
	{
		if (shouldTrackOpenApp())
			return openAppCallback;
		return null;
	}

	// 成功打开App后上报一次
	private CompletionCallback openAppCallback = new CompletionCallback()
	{
		@Override
		public void onComplete()
		{
			// The flag is set before the report is sent, so the report goes out at most once per
			// instance whatever its outcome.
			openAppTracked = true;
			if (!TextUtils.isEmpty(opentrackCode))
				AdTrackSender.sendOpenTrack(host.webViewActivity, "successopenapp", opentrackCode);
		}
	};

	/**
	 * Returns the value of the first entry whose key is a substring of the URL's host, or an empty
	 * string when the URL is empty, no config or map exists, nothing matches, or parsing throws.
	 * Example: host a.b.c and key b.c match; when several keys match, map iteration order decides.
	 */
	public String resolveReferer(String url)
	{
		if (TextUtils.isEmpty(url)) return "";
		PermissionConfig pc = NativePermissionManager.getInstance().getConfig();
		if (pc == null || pc.getRefererHeadHost() == null || pc.getRefererHeadHost().isEmpty())
			return "";
		try
		{
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			for (Map.Entry<String, String> entry : pc.getRefererHeadHost().entrySet())
			{
				String key = entry.getKey();
				String head = entry.getValue();
				// Entries with an empty value are skipped, and a URL without a host throws here
				// and ends in the catch, giving an empty string.
				if (host.contains(key) && !TextUtils.isEmpty(head))
				{
					return head;
				}
			}
		}
		catch(Exception ex) {}
		return "";
	}

	// =========== network ==============
	private void sendLike(final boolean like, final String totalCount)
	{
		// Submitted to the shared executor rather than the activity, so no loading text or error
		// message appears, and failures are ignored.
		TaskExecutor.getInstance().submit(new BackgroundTask<Entity<ArticleOperateResult>>()
		{

			@Override
			public int hashCode()
			{
				// The same number is also passed as the request code below.
				return 252007;
			}

			@Override
			public Entity<ArticleOperateResult> doInBackground()
			{
				// The op is "add" when liking and "del" when removing the like.
				return ArticleNetwork.operateArticleWithOp(tipId, 252007, (like ? "add" : "del"));
			}

			@Override
			public void onFailure(Exception e)
			{

			}

			@Override
			public void onFinish(Entity<ArticleOperateResult> result)
			{
				if (result == null)
					return;
				if (result.getCode() != 1)
					return;
				if (result.getData() == null)
					return;
				if (article == null)
					return;
				// Only status 0 changes the local copy; the count stored is the one the control UI
				// supplied, not one from the reply.
				if (result.getData().status == 0)
				{
					article.isLike = (like ? "1" : "0");
					article.totalLikeCount = totalCount;
					NotificationHelper.sendData("HBArticleLikeStatusChange_Notification", buildArticleMap());
				}
			}
		});
	}

	/**
	 * Follows sendLike for dislikes with its own number as both hash and request code, and
	 * broadcasts under the same notification name as likes.
	 */
	private void sendDislike(final boolean dislike, final String totalCount)
	{
		TaskExecutor.getInstance().submit(new BackgroundTask<Entity<ArticleOperateResult>>()
		{
			@Override
			public int hashCode()
			{
				return 252008;
			}

			@Override
			public Entity<ArticleOperateResult> doInBackground()
			{
				return ArticleNetwork.operateArticleWithOp(tipId, 252008, (dislike ? "add" : "del"));
			}

			@Override
			public void onFailure(Exception e)
			{

			}

			@Override
			public void onFinish(Entity<ArticleOperateResult> result)
			{
				if (result == null)
					return;
				if (result.getCode() != 1)
					return;
				if (result.getData() == null)
					return;
				if (article == null)
					return;
				if (result.getData().status == 0)
				{
					article.isDisLike = (dislike ? "1" : "0");
					article.totalDisLikeCount = totalCount;
					NotificationHelper.sendData("HBArticleLikeStatusChange_Notification", buildArticleMap());
				}
			}
		});
	}

	private void sendCollect(final boolean collect)
	{
		// Adding and removing a favorite use two different request codes instead of an op field.
		final int opCode = (collect ? 252005 : 252006);
		// Unlike likes, this goes through the activity with a loading text, so failures reach the
		// user.
		host.webViewActivity.startRequest(new BackgroundTaskCallback<Entity<ArticleOperateResult>>()
		{
			@Override
			public void onPreExecute()
			{

			}

			@Override
			public Entity<ArticleOperateResult> doInBackground()
			{
				return ArticleNetwork.operateArticle(tipId, opCode);
			}

			@Override
			public void onPostExecute(Entity<ArticleOperateResult> result)
			{
				// A null result shows a fixed failure text; a code other than 1, missing data or a
				// nonzero status shows the server's description.
				if (result == null)
					SnackBarUtil.showError(host.webViewActivity, "请求失败");
				else if (result.getCode() != 1 || result.getData() == null || result.getData().status != 0)
					SnackBarUtil.showError(host.webViewActivity, result.getDesc());
				else

					try
					{
						// UI and article change only after the server accepts; if article is still
						// null, the toast and button have already changed when the caught
						// exception is logged.
						host.showFavoriteToast(collect);
						host.getControlUI().setupBtnFavorites(collect);
						article.isSave = (collect ? "1" : "0");
						NotificationHelper.sendData("HBArticleCollectStatusChange_Notification", buildArticleMap());
					}
					catch (Exception e)
					{
						LoggerTool.e(e.getMessage());
					}
			}

		}, false, "正在加载中...");
	}

}

/*
 * Asks the user for Android runtime permissions and checks whether they are held. The Activity
 * overloads of requestPermissions wrap the Activity in a PermissionRequest dialog host and pass it
 * to the ComponentHost overload. That overload drops the request when the activity is null or
 * finishing or no permissions are given, and otherwise hands it to ModuleManager; startRequest
 * applies the same checks to the builder's fields. startPermissionRequest instead wires a
 * SettingsPermissionRequest, a PermissionFactory RequestHandle and the host together and starts
 * the request itself. Its denials go through a listener that records permissions in the
 * "setting_permission_always_denied" preferences, and observePermissions turns the callback style
 * into an RxJava Observable of one Boolean.
 */
package com.peltemex.module.request;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.peltemex.common.permission.PermissionFactory;
import com.peltemex.common.permission.PermissionListener;
import com.peltemex.common.permission.RequestHandle;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.base.permission.PermissionCallbacks.PermissionResultCallback;
import com.peltemex.common.permission.checker.LegacyPermissionChecker;
import com.peltemex.common.permission.checker.RuntimePermissionChecker;
import com.peltemex.common.permission.checker.RuntimePermissionCompatChecker;
import com.peltemex.common.permission.request.ComponentHost;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityHost;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 权限申请Helper。
 */
public class PermissionHelper {

	/**
	 * Requests a single permission with no denied prompt, an empty tag and true as the denial
	 * flag, so the Observable emits true if granted and false if denied.
	 */
	public static Observable<Boolean> requestPermissionsObservable(Activity caller, String commonPrompt,
			String permission) {
		return observePermissions(caller, commonPrompt, null, new String[]{permission},
				true, "");
	}

	public static void startPermissionRequest(ComponentHost targetComponent, String commonPrompt, String forceReqPrompt,
			final PermissionResultCallback callback, String tag, boolean forceRequest, String... permissions) {
		Activity caller = targetComponent != null ? targetComponent.getContext() : null;

		if (targetComponent == null) {
			targetComponent = new PermissionRequest(caller, commonPrompt, forceRequest, forceReqPrompt);
		}
		targetComponent.setTag(tag);

		// The SettingsPermissionRequest presenter carries the result callback below and is the
		// source of the request callback handed to an ActivityHost caller.
		PermissionCallbacks<Activity> legacyCallbacks = new SettingsPermissionRequest(caller);
		// Forwards both outcomes to the caller's callback, which may be null.
		legacyCallbacks.setResultCallback(new PermissionCallbacks.PermissionResultCallback() {
			@Override
			public void onGranted(List<String> perms) {
				if (callback != null) {
					callback.onGranted(perms);
				}
			}

			@Override
			public void onDenied(List<String> perms) {
				if (callback != null) {
					callback.onDenied(perms);
				}
			}
		});
		// The handle from PermissionFactory drives the request; permissions, host and listeners
		// are all set on it before request() is called last.
		RequestHandle legacyHandle = PermissionFactory.createRequestHandle(legacyCallbacks);

		// Only an ActivityHost caller receives the presenter's request callback; other activities
		// get none here.
		if (caller instanceof ActivityHost) {
			ActivityHost host = (ActivityHost) caller;
			host.setRequestPermissionCallback(legacyCallbacks.getRequestCallback());
		}

		legacyHandle.setPermissions(permissions);

		if (targetComponent != null) {
			// The component and the handle point at each other: the handle becomes the component's
			// callback and is attached to the component.
			targetComponent.setCallback(legacyHandle);
			legacyHandle.attach(targetComponent);
		}

		// Without a callback no granted or denied listeners are set on the handle at all.
		if (callback != null) {
			legacyHandle.setOnGranted(new PermissionListener() {
				@Override
				public void onResult(List<String> permissions) {
					if (callback != null) {
						callback.onGranted(permissions);
					}
				}
			});
			// forceRequest is also the flag that makes every denial with a rationale be recorded;
			// see createResultListener.
			legacyHandle.setOnDenied(createResultListener(legacyCallbacks, callback, forceRequest, targetComponent));
		}

		legacyHandle.request();
	}

	/**
	 * Last step of both guarded paths; ModuleManager receives the component and every option
	 * unchanged.
	 */
	private static void delegateRequest(ComponentHost targetComponent, String commonPrompt, String forceReqPrompt,
			final PermissionResultCallback callback, String tag, boolean forceRequest, String... permissions) {
		targetComponent.getContext();
		ModuleManager.getInstance().sendRequest(targetComponent, commonPrompt, forceReqPrompt, callback, tag,
				forceRequest, permissions);
	}

	/**
	 * Nothing is requested until subscription, and subscribeOn(mainThread) starts the request on
	 * the Android main thread. prefDenied becomes requestAllowed, used both as the
	 * PermissionRequest flag and as forceRequest. Each outcome emits one Boolean and completes; if
	 * the guards in the ComponentHost overload drop the request, the callback is never called and
	 * the Observable emits nothing.
	 */
	public static Observable<Boolean> observePermissions(final Activity caller, final String commonPrompt,
			final String forceReqPrompt, final String[] permList, final boolean prefDenied, final String tag) {
		return Observable.create(new ObservableOnSubscribe<Boolean>() {
			@Override
			public void subscribe(final ObservableEmitter<Boolean> emitter) {
				PermissionHelper.requestPermissions(caller, commonPrompt, forceReqPrompt,
						new PermissionResultCallback() {
							@Override
							public void onGranted(List<String> permissions) {
								emitter.onNext(true);
								emitter.onComplete();
							}

							@Override
							public void onDenied(List<String> permissions) {
								emitter.onNext(false);
								emitter.onComplete();
							}
						}, tag, prefDenied, permList);
			}
		}).subscribeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * requestAllowed is used both as the PermissionRequest flag that skips the two-day limit and
	 * as forceRequest, with no denied prompt and an empty tag.
	 */
	public static void requestPermissions(Activity ctx, String commonPrompt, PermissionCallbacks.PermissionResultCallback callback,
			boolean requestAllowed, @NonNull String... perms) {
		requestPermissions(new PermissionRequest(ctx, commonPrompt, requestAllowed,
				null), commonPrompt, null, callback, "", requestAllowed, perms);
	}

	/**
	 * Same as above with both flags false, so the two-day limit in PermissionRequest applies.
	 */
	public static void requestPermissions(Activity ctx, String commonPrompt,
			PermissionCallbacks.PermissionResultCallback callback, @NonNull String... perms) {
		requestPermissions(new PermissionRequest(ctx, commonPrompt, false,
				null), commonPrompt, null, callback, "", false, perms);
	}

	public static void requestPermissions(Activity ctx, String commonPrompt, String forceReqPrompt,
			PermissionCallbacks.PermissionResultCallback callback, String tag, boolean requestAllowed,
			@NonNull String... perms) {
		requestPermissions(new PermissionRequest(ctx, commonPrompt, requestAllowed,
				forceReqPrompt), commonPrompt, forceReqPrompt, callback, tag, requestAllowed, perms);
	}

	public static void requestPermissions(Activity ctx, String commonPrompt, String forceReqPrompt,
			PermissionCallbacks.PermissionResultCallback callback, boolean requestAllowed,
			@NonNull String... perms) {
		requestPermissions(new PermissionRequest(ctx, commonPrompt, requestAllowed,
				forceReqPrompt), commonPrompt, forceReqPrompt, callback, "", requestAllowed, perms);
	}

	public static void requestPermissions(ComponentHost targetComponent, String commonPrompt, String forceReqPrompt,
			final PermissionResultCallback callback, String tag, boolean forceRequest, String... permissions) {
		// targetComponent must not be null here, since getContext is called on it directly.
		Activity ctx = targetComponent.getContext();
		// Each guard returns silently; no callback method is called when the activity is missing
		// or finishing or the permission list is null or empty.
		if (ctx == null) {
			return;
		}

		if (ctx.isFinishing()) {
			return;
		}

		if (permissions == null || permissions.length == 0) {
			return;
		}

		delegateRequest(targetComponent, commonPrompt, forceReqPrompt, callback, tag, forceRequest, permissions);
	}

	public static void startRequest(PermissionRequestBuilder b) {
		Activity ctx = b.activity;
		if (ctx == null) {
			return;
		}

		if (ctx.isFinishing()) {
			return;
		}

		if (b.permissions == null || b.permissions.length == 0) {
			return;
		}

		// showDialog is passed both as the PermissionRequest flag and as forceRequest, and no
		// denied prompt is used.
		delegateRequest(new PermissionRequest(ctx, b.commonPrompt, b.showDialog, null), b.commonPrompt,
				null, b.callback, b.tag, b.showDialog, b.permissions);
	}

	/**
	 * Below API 23 there are no runtime permissions, so the legacy checker decides; from 23 on the
	 * compat runtime checker does. A null context, or any exception thrown by a checker, gives
	 * false after logging the message.
	 */
	public static boolean hasPermissionsCompat(Context context, String... permissions) {
		if (context == null) {
			return false;
		}

		try {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
				return LegacyPermissionChecker.check(context, permissions);
			} else {
				return new RuntimePermissionCompatChecker().check(context, permissions);
			}
		} catch (Exception e) {
			LoggerTool.e(e.getMessage());
		}

		return false;
	}

	/**
	 * Same as hasPermissionsCompat but with RuntimePermissionChecker on API 23 and above.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		if (context == null) {
			return false;
		}

		try {
			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
				return LegacyPermissionChecker.check(context, permissions);
			} else {
				return new RuntimePermissionChecker().check(context, permissions);
			}
		} catch (Exception e) {
			LoggerTool.e(e.getMessage());
		}

		return false;
	}

	/**
	 * Builds the denial listener for startPermissionRequest. Rejected permissions are stored as
	 * true in "setting_permission_always_denied", the same flags
	 * PermissionRequest.requestPermissions reads to decide whether to show its consent dialog
	 * first.
	 */
	private static PermissionListener createResultListener(final PermissionCallbacks callbacks,
			@NonNull final PermissionResultCallback resultCallback, final boolean denyPrefPersisted,
			final ComponentHost component) {
		return new PermissionListener() {
			@Override
			public void onResult(List<String> rejectedPermissions) {
				// Without a host there is no dialog to show, so the denial goes straight to the
				// result callback.
				if (component == null) {
					resultCallback.onDenied(rejectedPermissions);
					return;
				}

				// When PermissionFactory says a rationale should be shown, neither inner branch
				// tells the result callback of the denial; only the host's onDenied runs.
				if (PermissionFactory.shouldShowRationale(callbacks, rejectedPermissions)) {
					// With the flag set, the host is always notified and every rejected permission
					// gets flagged.
					if (denyPrefPersisted) {
						component.onDenied(rejectedPermissions);

						SharedPreferences.Editor restrictionEditor = PrefsStore.getPrefs(
								"setting_permission_always_denied").edit();

						for (String rejectedPerm : rejectedPermissions) {
							restrictionEditor.putBoolean(rejectedPerm, true);
						}

						restrictionEditor.apply();
					} else {
						// isDenied stays true only if every rejected permission is already
						// flagged. Example: two rejected permissions with only the first flagged
						// give false, so the host is notified and both become flagged; a later
						// denial of the same pair finds both flagged and does nothing.
						boolean isDenied = true;
						for (String rejectedPerm : rejectedPermissions) {
							if (!PrefsStore.getPrefs("setting_permission_always_denied").getBoolean(rejectedPerm,
									false)) {
								isDenied = false;
								break;
							}
						}

						if (!isDenied) {
							component.onDenied(rejectedPermissions);

							SharedPreferences.Editor editor = PrefsStore.getPrefs(
									"setting_permission_always_denied").edit();

							for (String rejectedPerm : rejectedPermissions) {
								editor.putBoolean(rejectedPerm, true);
							}

							editor.apply();
						}
					}
				} else {
					// No rationale: both the result callback and the host hear of the denial, and
					// nothing is recorded.
					resultCallback.onDenied(rejectedPermissions);
					component.onDenied(rejectedPermissions);
				}
			}
		};
	}

	/**
	 * Collects the arguments for startRequest, which request() runs. Unset fields stay null or
	 * false, and a null activity or an empty permission list makes request() do nothing.
	 */
	public static class PermissionRequestBuilder {

		private Activity activity;

		PermissionCallbacks.PermissionResultCallback callback;

		String commonPrompt;

		String[] permissions;

		/**
		 * Passed to startRequest both as the PermissionRequest flag that skips the two-day limit
		 * and as forceRequest.
		 */
		boolean showDialog;

		private String tag;

		public PermissionRequestBuilder(Activity ctx) {
			this.activity = ctx;
		}

		public PermissionRequestBuilder setCallback(PermissionCallbacks.PermissionResultCallback cb) {
			this.callback = cb;
			return this;
		}

		public PermissionRequestBuilder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public PermissionRequestBuilder setShowDialog(boolean r) {
			this.showDialog = r;
			return this;
		}

		public PermissionRequestBuilder setCommonPrompt(String p) {
			this.commonPrompt = p;
			return this;
		}

		public PermissionRequestBuilder setPermissions(String... permissions) {
			// The varargs array is stored by reference, not copied.
			this.permissions = permissions;
			return this;
		}

		public void request() {
			startRequest(this);
		}
	}
}

/*
 * Carries out named bridge calls against the hosting activity: saving an image, pre-loading and
 * previewing images, setting the window title, picking an image or a video from the album or the
 * camera, and decoding a local image file. handle maps each method name to a routine. That routine
 * checks the parameter map and then replies through the ResultCallback, either right away or later
 * from a permission result, an action-sheet tap, an activity result, a background task or an Rx
 * observer. A null or empty map is answered with error -1002. Most other replies are success maps
 * whose "value" or "code" entry carries the outcome as "1", "0" or "2". Image picks all end in
 * compressImage, which builds the map with path, size and optional base64. The dialog field is
 * shared by the save confirmation sheet and the download loading dialog.
 */
package com.selvavik.jrpc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.http.model.RequestProgress;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.GetRequest;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.NetClient;
import com.peltemex.common.net.callback.FileCallback;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.Md5Util;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.control.actionsheet.AbstractSheetItemView;
import com.peltemex.module.control.actionsheet.ActionSheetItemContainerView;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.MediaHelper;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.item.ItemState;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.activity.PhotoPreviewActivity;
import com.selvavik.utility.image.ImageViewInfo;
import com.previewlibrary.GPreviewBuilder;

import app.page.ImagePreviewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

/**
 * 摄像头 媒体数据
 * 
 *
 */
public class MediaController extends ActivityHandler {  
	/**
	 * The activity is passed up to ActivityHandler. Every routine here then uses the inherited
	 * activity field as its host for dialogs, toasts, launches and permission requests.
	 */
	public MediaController(Activity activity) {
		super(activity);
	}
	/**
	 * Holds the last dialog this controller opened: either the save-image action sheet or the
	 * download loading dialog. Each place that assigns it first dismisses the previous one if it
	 * is still showing, so two of them never stack through this field.
	 */
	protected Dialog dialog;
	/**
	 * Returns true once the method name is recognised, even when the actual reply arrives later
	 * through the callback. It returns false for an unknown name. It also returns false when the
	 * chosen routine throws synchronously; the exception is only logged and no reply is sent.
	 */
	@Override
	public boolean handle(String method, Map<String, Object> parameters, ResultCallback callback) {
		try {
			// Only the save-image name comes from a shared constant. The other names are literal
			// strings, so a renamed bridge method must be changed here by hand.
			if (NativeMethodNames.saveImageName.equals(method)) {
				saveImage(parameters, callback);
				return true;
			} else if ("preDownloadImages".equals(method)) {
				preDownloadImages(parameters, callback);
				return true;
			} else if ("chooseImage".equals(method)) {
				chooseImage(parameters, callback);
				return true;
			} else if ("getImageInfo".equals(method)) {
				getImageInfo(parameters, callback);
				return true;
			} else if ("previewImage".equals(method)) {
				previewImages(parameters, callback);
				return true;
			} else if ("accessibilityReadContent".equals(method)) {
				// The bridge name "accessibilityReadContent" is served by setting the activity
				// title.
				setTitleFromContent(parameters, callback);
				return true;
			} else if ("chooseVideo".equals(method)) {
				chooseVideo(parameters, callback);
				return true;
			}
		} catch (Exception ex) {
			LoggerTool.d(ex.getMessage());
		}
		return false;
	}
	
	/**
	 * Sets the activity title to the "content" parameter, and only when that string is non-empty.
	 * No reply is sent on this path. Any exception from reading the map or setting the title is
	 * swallowed.
	 */
	private void setTitleFromContent(Map<String, Object> parameters, ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "previewImage"));
		if (parameters == null || parameters.isEmpty()) {
			if (callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return;
		}
		
		try {
			String content = MapUtil.getStringValue(parameters, "content");
			if (!TextUtils.isEmpty(content)) {
				activity.setTitle(content);
			}
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * Hands every URL to the shared image loader with no target view and -1 for both size
	 * arguments, one call per URL in list order. The callback is never answered here, not even
	 * when "urls" is missing or empty.
	 */
	private void preDownloadImages (Map<String, Object> parameters, ResultCallback callback)  {
		if (parameters == null || parameters.isEmpty()) {
			if (callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return;
		}
		
		try {
			// The cast is unchecked. A non-list value throws a ClassCastException, which the empty
			// catch below absorbs silently.
			List<String> urls = (List<String>) MapUtil.getGenericValue(parameters, "urls");

			if (urls == null || urls.size() == 0) {
				return;
			}
			 
			int count = urls.size();
			for (int i = 0; i < count; i++) {
				String url = urls.get(i);
				GlideImageLoader.getInstance().showImageWithPlaceholder(url, null, -1, -1, null);
			}
		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * Builds one ImageViewInfo per URL and opens the preview activity at the image that matches
	 * "current". When the list is missing or empty, the method returns without a reply.
	 */
	private void previewImages(Map<String, Object> parameters, ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "previewImage"));
		if (parameters == null || parameters.isEmpty()) {
			if (callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return;
		}
		
		try {
			List<ImageViewInfo> datas = new ArrayList<>();
			List<String> urls = (List<String>) MapUtil.getGenericValue(parameters, "urls");
			String current = MapUtil.getStringValue(parameters, "current");

			if (urls == null || urls.size() == 0) {
				return;
			}
			
			// The start index defaults to 0 when "current" is empty or matches nothing. The first
			// exact match wins. For example, urls [a, b, b] with current "b" gives index 1.
			int currentIndex = 0;
			if (!TextUtils.isEmpty(current)) {
				int count = urls.size();
				for (int i = 0; i < count; i++) {
					String url = urls.get(i);
					if (current.equals(url)) {
						currentIndex = i;
						break;
					}
				}
			}

			int count = urls.size();
			for (int i = 0; i < count; i++) {
				String url = urls.get(i);
				datas.add(new ImageViewInfo(url));
			}

			// Opens the preview with single-fling paging, zero transition duration, dragging
			// disabled and a numeric page indicator, starting at currentIndex.
			GPreviewBuilder.from(activity)
					.to(PhotoPreviewActivity.class)
					.setData(datas)
					.setUserFragment(ImagePreviewFragment.class)
					.setCurrentIndex(currentIndex)
					.setSingleFling(true)
					.setDuration(0)
					.setDrag(false)
					.setType(GPreviewBuilder.IndicatorType.Number)
					.start();

		} catch (Exception ex) {
			
		}
	}
	
	/**
	 * Saves a base64 image or a remote image into the album. It can first ask for confirmation
	 * through an action sheet, and then requests storage permission. The reply's "value" is "1"
	 * for saved, "0" for failed or no source, and "2" for cancelled or permission denied.
	 */
	private void saveImage(Map<String, Object> parameters, ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "saveTempImage"));
		if (parameters == null || parameters.isEmpty()) {
			if (callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return;
		}
		
		String base64Data = MapUtil.getStringValue(parameters, "base64Image");
		String imageUrl = MapUtil.getStringValue(parameters, "imageUrl");
		String needDialog = MapUtil.getStringValue(parameters, "needConfirm");
		String needToast = MapUtil.getStringValue(parameters, "needResultPrompt");
		
		// Missing flags default to "1", so both the confirmation sheet and the result toast are on
		// unless the caller passes some other value such as "0".
		if (TextUtils.isEmpty(needDialog)) {
			needDialog = "1";
		}
		if (TextUtils.isEmpty(needToast)) {
			needToast = "1";
		}
		
		try {
			// The map also carries the legend YES=1, NO=0, CANCEL=2 next to "value", so the caller
			// can read the outcome codes from the reply itself.
			final Map<String, Object> result = new HashMap<>();
			
			result.put("YES", "1");
			result.put("NO", "0");
			result.put("CANCEL", "2");
			
			// Only the exact string "1" turns each flag on. Values such as "true" or "yes" switch
			// it off.
			final boolean needToastFinal = !TextUtils.isEmpty(needToast) && needToast.equals("1") ? true : false;
			final boolean needDialogFinal = !TextUtils.isEmpty(needDialog) && needDialog.equals("1") ? true : false;
			// With neither a base64 payload nor a URL, the reply is "value" "0" at once, and no
			// dialog or permission request happens.
			if (TextUtils.isEmpty(base64Data) && TextUtils.isEmpty(imageUrl)) {
				result.put("value", "0");	
				if (callback != null) {
					callback.onResult(ResponseBuilder.successMap(result), null);
				}
				if (needToastFinal) {
					ToastUtil.show("保存失败", activity);
				}
				return;
			}
			
			// In the confirmation path the sheet offers save and cancel. Save requests both write
			// and read storage permission before saving. Cancel and permission denial both reply
			// "2".
			if (needDialogFinal) {
				ArrayList<ItemState> itemList = new ArrayList<>();
				ItemState saveItem = new ItemState();
				saveItem.setLabel("保存图片");
				
				saveItem.setClickListener(new  View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PermissionHelper.requestPermissions(activity, "", new PermissionCallbacks.PermissionResultCallback() {
							@Override
							public void onGranted(List<String> permissions) {
								saveImageFromSource(callback, result, needToastFinal, base64Data, imageUrl);
							}
							
							@Override
							public void onDenied(List<String> deniedPermissions) {
								if (callback != null) {
									result.put("value", "2");
									callback.onResult(ResponseBuilder.successMap(result), null);
								}
							}
						}, true, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
					}
				});
				
				itemList.add(saveItem);
				
				ItemState cancelItem = new ItemState();
				cancelItem.setLabel("取消");
				cancelItem.setClickListener(new  View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null) {
							result.put("value", "2");
							callback.onResult(ResponseBuilder.successMap(result), null);
						}
					}
				});
				
				itemList.add(cancelItem);
				// Dismisses any sheet or loading dialog this controller left open before the new
				// sheet replaces the field.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// The sheet-level listener does nothing. Each item's own click listener, set
				// above, carries out its action.
				dialog = DialogUtils.showActionSheetDialog(itemList, null, new ActionSheetItemContainerView.OnActionItemClickListener() {
					@Override
					public void onItemClick(AbstractSheetItemView sender, ItemState itemState, int index) {
					}
				});
			} else {
				// Without confirmation, only write-storage permission is requested before saving.
				// Denial replies "2", as in the sheet path.
				PermissionHelper.requestPermissions(activity, "", new PermissionCallbacks.PermissionResultCallback() {
					@Override
					public void onGranted(List<String> permissions) {
						saveImageFromSource(callback, result, needToastFinal, base64Data, imageUrl);
					}
					
					@Override
					public void onDenied(List<String> deniedPermissions) {
						if (callback != null) {
							result.put("value", "2");
							callback.onResult(ResponseBuilder.successMap(result), null);
						}
					}
				}, true, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
			}
		} catch (Exception ex) {
			
		}
	}

	/**
	 * Decodes the file named by "imageurl" on a background task. When a bitmap results, it replies
	 * with an empty success map. It replies with "code" "0" when decoding yields null or the task
	 * fails. The return value is always true.
	 */
	public boolean getImageInfo(Map<String, Object> parameters, final ResultCallback callback) {
		if (parameters == null || parameters.isEmpty()) {
			if (callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		
		String url = MapUtil.getStringValue(parameters, "imageurl");
		// When checkParams reports a problem with the URL, the method stops here without
		// submitting any work.
		if (ResponseBuilder.checkParams(callback, new String[]{url})) {
			return true;
		}
		TaskExecutor.getInstance().submit(new BackgroundTask<Bitmap>() {
			@Override
			public Bitmap doInBackground() {
				// The "imageurl" value is used as a local file path, not downloaded.
				return ImageUtils.decodeFile(new File(url).getAbsolutePath());
			}

			@Override
			public void onFinish(Bitmap bitmap) {
				if (bitmap != null) {
					final Map<String, Object> info = new HashMap<>();
					callback.onResult(ResponseBuilder.successMap(info), null);
				} else {
					final Map<String, Object> info = new HashMap<>();
					info.put("code", "0");
					callback.onResult(ResponseBuilder.successMap(info), null);
				}
			}

			@Override
			public void onFailure(Exception ex) {
				final Map<String, Object> info = new HashMap<>();
				info.put("code", "0");
				callback.onResult(ResponseBuilder.successMap(info), null);
			}
		});
		return true;
	}
	
	/**
	 * Reads the options for picking or recording a video and sends the user to the album, the
	 * camera, or an action sheet offering both. The result arrives later through
	 * chooseVideoFromAlbum or recordVideo. The method itself always returns true.
	 */
	public boolean chooseVideo(Map<String, Object> parameters, final ResultCallback callback) {
		if (parameters == null || parameters.isEmpty()) {
			if (callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		// The maximum duration stays a string and defaults to "60". It is passed unparsed to the
		// recorder.
		String countStr = MapUtil.getStringValue(parameters, "maxDuration");//录像最大时长
		final String title = MapUtil.getStringValue(parameters, "title");
		if (TextUtils.isEmpty(countStr)) {
			countStr = "60";
		}
		String sourceType = MapUtil.getStringValue(parameters, "sourceType"); //‘album’ 或则 ‘camera’
		final String permissionPrompt = MapUtil.getStringValue(parameters, "permissionPrompt");
		final String permissionDeniedPrompt = MapUtil.getStringValue(parameters, "permissionDeniedPrompt");
		// The camera defaults to "back" and the source defaults to "camera" when the caller leaves
		// them empty.
		String camera = MapUtil.getStringValue(parameters, "camera");

		if (TextUtils.isEmpty(camera)) {
			camera = "back";
		}

		final String cameraFinal = camera;

		if (TextUtils.isEmpty(sourceType)) {
			sourceType = "camera";
		}

		// 录像 -- 是否原始视频
		String compressed = MapUtil.getStringValue(parameters, "compressed");
		// "compressed" defaults to "1" and is inverted into the recorder's quality argument. "1"
		// becomes quality "0", and any other value becomes quality "1".
		if (TextUtils.isEmpty(compressed)) {
			compressed = "1";
		}

		// 此处必须是final 否则报错
		final String sourceTypeTemp = sourceType;

		try {
			if (!TextUtils.isEmpty(sourceTypeTemp)) {
				// 弹出框提示,用户选择
				String[] sourceTypes = sourceTypeTemp.split(",");
				if (sourceTypes == null || sourceTypes.length == 0) {
					return true;
				} else if (sourceTypes.length == 1) {
					if (TextUtils.equals(sourceTypes[0], "album")) {
						chooseVideoFromAlbum(callback, permissionPrompt, permissionDeniedPrompt);
					} else if (TextUtils.equals(sourceTypes[0], "camera")) {
						recordVideo(callback, TextUtils.equals(compressed, "1") ? "0" : "1", countStr, "", permissionPrompt, permissionDeniedPrompt, cameraFinal);
					}
				} else {
					// Unknown entries are skipped. For example, "album,camera,x" gives a two-item
					// sheet whose extras tell the tap handler which source was chosen. The "title"
					// parameter is used only as this sheet's title.
					ArrayList<ItemState> itemList = new ArrayList<>();
					for (String s : sourceTypes) {
						ItemState item = new ItemState();
						if (TextUtils.equals(s, "album")) {
							item.setLabel("相册");
						} else if (TextUtils.equals(s, "camera")) {
							item.setLabel("相机");
						} else {
							continue;
						}
						item.setExtra(s);
						itemList.add(item);
					}
					// Copies the values into final locals so the anonymous listener below can
					// capture them.
					final String compressedTemp = compressed;
					final String countStrTemp = countStr;
					final String titleTemp = title;
					DialogUtils.showActionSheet(itemList, titleTemp, new ActionSheetItemContainerView.OnActionItemClickListener() {
						@Override
						public void onItemClick(AbstractSheetItemView sender, ItemState itemState, int index) {
							String type = itemState.getExtra();
							if (TextUtils.equals(type, "album")) {
								chooseVideoFromAlbum(callback, permissionPrompt, permissionDeniedPrompt);
							} else if (TextUtils.equals(type, "camera")) {
								String quality = TextUtils.equals(compressedTemp, "1") ? "0" : "1";
								recordVideo(callback, quality, countStrTemp, "", permissionPrompt, permissionDeniedPrompt, cameraFinal);
							}
						}
					});
				}
			}
		} catch (Exception ex) {

		}
		return true;
	}

	/**
	 * Saves to the album from base64 data when present, otherwise from the URL; base64 wins when
	 * both are given. Each path writes "1" or "0" into resultMap["value"], replies, and shows a
	 * toast when needToast is set.
	 */
	private void saveImageFromSource(final ResultCallback callback, final Map<String, Object> resultMap, final boolean needToast, final String base64Data, final String imageUrl) {
		if (!TextUtils.isEmpty(base64Data)) {
			// 保存 base64
			TaskExecutor.getInstance().submit(new BackgroundTask<Boolean>() {
				@Override
				public Boolean doInBackground() {
					// A base64 string that does not decode to a bitmap counts as a failed save,
					// giving "value" "0".
					Bitmap bitmap = Util.base64ToBitmap(base64Data);
					if (bitmap == null) {
						return false;
					}
					return MediaHelper.saveBitmapToAlbum(MediaController.this.activity, bitmap);
				}
				
				@Override
				public void onFinish(Boolean result) {
					resultMap.put("value", result ? "1" : "0");
					if (callback != null) {
						callback.onResult(ResponseBuilder.successMap(resultMap), null);
					}
					if (needToast) {
						ToastUtil.show(result ? "保存成功" : "保存失败", MediaController.this.activity);
					}
				}
				
				@Override
				public void onFailure(Exception ex) {
					resultMap.put("value", "0");
					if (callback != null) {
						callback.onResult(ResponseBuilder.successMap(resultMap), null);
					}
					if (needToast) {
						ToastUtil.show("保存失败", MediaController.this.activity);
					}
				}
			});
		} else if (!TextUtils.isEmpty(imageUrl)) {
			// 保存网络地址图片
			String md5 = Md5Util.md5(imageUrl);
			String fileName = md5 + ".jpg";
			String dir = MediaHelper.getSaveDir();
			File targetFile = new File(dir, fileName);
			boolean exists = FileUtil.exists(targetFile);
			if (exists) {
				resultMap.put("value", "1");
				
				if (callback != null) {
					callback.onResult(ResponseBuilder.successMap(resultMap), null);
				}
				
				if (needToast) {
					ToastUtil.show("图片已经保存", activity);
				}
				return;
			}

			String url = imageUrl;
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// The request is tagged with this controller before it runs. The loading dialog is
			// created now but only shown in onStart.
			Request<File, ? extends Request> request = NetClient.get(url);
			dialog = DialogUtils.createLoadingDialog("正在下载图片...", AppManager.getInstance().getCurrentPage().getSelfContext(), true, null);

			((GetRequest<File>)request.tag(MediaController.this)).execute(new FileCallback(dir, fileName) {
				@Override
				public void onSuccess(HttpResult<File> response) {
					// Once the download lands in the save directory, it is copied into the album.
					// A null body counts as a failure, and the loading dialog is dismissed on
					// every outcome.
					if (dialog != null) {
						dialog.dismiss();
					}
					File file = response.getBody();
					boolean result = false;
					if (file != null) {
						result = MediaHelper.saveImageToAlbum(MediaController.this.activity, file.getAbsolutePath());
					}
					resultMap.put("value", result ? "1" : "0");
					if (callback != null) {
						callback.onResult(ResponseBuilder.successMap(resultMap), null);
					}
					
					if (needToast) {
						ToastUtil.show(result ? "保存成功" : "保存失败", MediaController.this.activity);
					}
				}
				
				@Override
				public void onStart(Request<File, ? extends Request> request) {
					if (dialog != null) {
						dialog.show();
					}
				}
				
				@Override
				public void onError(HttpResult<File> response) {
					if (dialog != null) {
						dialog.dismiss();
					}
					resultMap.put("value", "0");
					if (callback != null) {
						callback.onResult(ResponseBuilder.successMap(resultMap), null);
					}
					
					if (needToast) {
						ToastUtil.show("保存失败", MediaController.this.activity);
					}
				}

				@Override
				public File convertBytes(byte[] bytes) {
					return null;
				}

				@Override
				public byte[] toBytes(File file) {
					return new byte[0];
				}

				@Override
				public void downloadProgress(RequestProgress progress) {
				}
			});
		}
	}

	/**
	 * Reads the image-picking options and then opens the album, the camera, or an action sheet
	 * offering both. The reply, sent later, has the form {"value": compressImage map}. The method
	 * itself always returns true.
	 */
	public boolean chooseImage(Map<String, Object> parameters, final ResultCallback callback) {
		if (parameters == null || parameters.isEmpty()) {
			if (callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		
		// sizeType defaults to "original". With "original", compressImage uses a scale of 1 no
		// matter what compressRate says.
		String sizeType = TextUtils.isEmpty(MapUtil.getStringValue(parameters, "sizeType")) ? "original" : MapUtil.getStringValue(parameters, "sizeType");
		
		// Cropping is on only when "clip" is exactly "1".
		boolean clip = false;
		String needClip = MapUtil.getStringValue(parameters, "clip");
		String title = MapUtil.getStringValue(parameters, "title");
		if (!TextUtils.isEmpty(needClip) && TextUtils.equals(needClip, "1")) {
			clip = true;
		}
		final boolean clipTemp = clip;

		String sourceType = MapUtil.getStringValue(parameters, "sourceType");
		final String permissionPrompt = MapUtil.getStringValue(parameters, "permissionPrompt");
		final String permissionDeniedPrompt = MapUtil.getStringValue(parameters, "permissionDeniedPrompt");

		// Unlike chooseVideo, which defaults to the camera, image picking defaults to the album.
		if (TextUtils.isEmpty(sourceType)) {
			sourceType = "album";
		}

		// 此处必须是final 否则报错
		final String sourceTypeTemp = sourceType;

		// compressRate defaults to "1" and is parsed to a float. For example, sizeType
		// "compressed" with compressRate "0.5" passes 0.5 to compressImageFile.
		String compressRate = MapUtil.getStringValue(parameters, "compressRate");
		if (TextUtils.isEmpty(compressRate)) {
			compressRate = "1";
		} 

		// 压缩率
		final float ratio = ParseUtils.parseFloat(compressRate);
		final String sizeTypeTemp = sizeType;

		// Base64 output is added only when "needbase64" is exactly "1". The check happens in
		// compressImage.
		String needbase64 = MapUtil.getStringValue(parameters, "needbase64");

		try {
			if (!TextUtils.isEmpty(sourceTypeTemp)) {
				// 弹出框提示,用户选择
				String[] sourceTypes = sourceTypeTemp.split(",");
				if (sourceTypes == null || sourceTypes.length == 0) {
					return true;
				} else if (sourceTypes.length == 1) {
					if (TextUtils.equals(sourceTypes[0], "album")) {
						requestAlbumPermission(callback, ratio, sizeTypeTemp, needbase64, clipTemp, permissionPrompt, permissionDeniedPrompt);
					} else if (TextUtils.equals(sourceTypes[0], "camera")) {
						takePhoto(callback, ratio, sizeTypeTemp, needbase64, clipTemp, permissionPrompt, permissionDeniedPrompt);
					}
				} else {
					ArrayList<ItemState> itemList = new ArrayList<>();
					for (String s : sourceTypes) {
						ItemState item = new ItemState();
						if (TextUtils.equals(s, "album")) {
							item.setLabel("相册");
						} else if (TextUtils.equals(s, "camera")) {
							item.setLabel("相机");
						} else {
							continue;
						}
						item.setExtra(s);
						itemList.add(item);
					}
					final boolean clipEndTemp = clipTemp;
					final String titleTemp = title;
					DialogUtils.showActionSheet(itemList, titleTemp, new ActionSheetItemContainerView.OnActionItemClickListener() {
						@Override
						public void onItemClick(AbstractSheetItemView sender, ItemState itemState, int index) {
							String type = itemState.getExtra();
							if (TextUtils.equals(type, "album")) {
								requestAlbumPermission(callback, ratio, sizeTypeTemp, needbase64, clipEndTemp, permissionPrompt, permissionDeniedPrompt);
							} else if (TextUtils.equals(type, "camera")) {
								takePhoto(callback, ratio, sizeTypeTemp, needbase64, clipEndTemp, permissionPrompt, permissionDeniedPrompt);
							}
						}
					});
				}
			}
		} catch (Exception ex) {

		}
		return true;
	}

	/**
	 * Asks for write-storage permission using the current page's context, then launches a system
	 * image picker through a chooser with request code 4118. Every outcome, including denial and
	 * cancellation, replies with a "value" map whose "code" is "0" on failure.
	 */
	private void requestAlbumPermission(final ResultCallback callback, final float ratio, final String sizeTypeTemp, final String needbase64, final boolean clip, final String permissionPrompt, final String permissionDeniedPrompt) {
		PermissionHelper.requestPermissions(AppManager.getInstance().getCurrentPage().getSelfContext(), permissionPrompt, permissionDeniedPrompt, new PermissionCallbacks.PermissionResultCallback() {
			@Override
			public void onGranted(List<String> permissions) {
				// 授予权限 进入相册
				Intent getAlbum = new Intent(Intent.ACTION_PICK);
				getAlbum.setType("image/*");
				getAlbum.putExtra("return-data", true);
				ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
					@Override
					public void onResult(boolean success, Intent data, int requestCode) {
						final Map<String, Object> result = new HashMap<>();
						// With cropping on, the picked URI is turned into a path and a compressed
						// file, which is saved to the album asynchronously. The saved path is then
						// observed on an io thread and passed to compressImage. Without cropping,
						// the path is resolved on a background task and handed to
						// returnCompressedImage.
						if (success && data != null) {
							if (clip) {
								String path = MediaHelper.getPathFromUri(data.getData(), "");
								MediaHelper.saveImageToAlbumAsync(MediaController.this.activity, MediaHelper.toCompressedFile(MediaController.this.activity, path)).observeOn(Schedulers.io()).subscribe(new ObserverLife<String>(MediaController.this.activity) {
									@Override
									public void onNext(String s) {
										Map<String, Object> map = compressImage(s, ratio, sizeTypeTemp, needbase64);
										result.put("value", map);
										callback.onResult(ResponseBuilder.successMap(result), null);
									}
									
									@Override
									public void onError(Throwable e) {
										super.onError(e);
										LoggerTool.e(e.getMessage());

										Map<String, Object> map = new HashMap<>();
										map.put("code", "0");
										result.put("value", map);
										callback.onResult(ResponseBuilder.successMap(result), null);
										
									}
								});
							} else {
								TaskExecutor.getInstance().submit(new BackgroundTask<String>() {
									@Override
									public String doInBackground() {
										return MediaHelper.getPathFromUri(data.getData(), "");
									}
									
									@Override
									public void onFinish(String result) {
										returnCompressedImage(result, ratio, sizeTypeTemp, needbase64, callback);
									}
									
									@Override
									public void onFailure(Exception ex) {
										// If resolving the path fails, an empty path is passed on.
										// The reply then depends on how compressImage treats that
										// path, which can only end with "code" "0".
										returnCompressedImage("", ratio, sizeTypeTemp, needbase64, callback);
									}
								});
							}
						} else {
							// Covers a cancelled pick or a result without data.
							Map<String, Object> map = new HashMap<>();
							map.put("code", "0");
							result.put("value", map);
							callback.onResult(ResponseBuilder.successMap(result), null);
						}
					}
				}, Intent.createChooser(getAlbum, "选择照片"), 4118);
			}
			
			@Override
			public void onDenied(List<String> deniedPermissions) {
				// Permission denial replies with the same failure shape as a cancelled pick.
				final Map<String, Object> result = new HashMap<>();
				Map<String, Object> map = new HashMap<>();
				map.put("code", "0");
				result.put("value", map);
				callback.onResult(ResponseBuilder.successMap(result), null);
			}
		}, true, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
	}

	/**
	 * Opens the camera only when external storage is mounted. The clip flag and the permission
	 * prompts go to captureImage, and the captured path then follows the same crop-or-compress
	 * split as the album path. A null callback means a successful capture sends nothing.
	 */
	private void takePhoto(final ResultCallback callback, final float ratio, final String sizeTypeTemp, final String needbase64, final boolean clip, String permissionPrompt, String permissionDeniedPrompt) {
		if (DensityUtils.isSdCardMounted()) {
			// 打开相机
			MediaHelper.captureImage(activity, permissionPrompt, permissionDeniedPrompt, ImageUtils.generateImageFileName(".jpg"), new MediaHelper.MediaCallback() {
				@Override
				public void onSuccess(String path) {
					if (callback != null) {
						final Map<String, Object> map = new HashMap<>();
						if (clip) {
							MediaHelper.saveImageToAlbumAsync(MediaController.this.activity, MediaHelper.toCompressedFile(MediaController.this.activity, path)).observeOn(Schedulers.io()).subscribe(new ObserverLife<String>(MediaController.this.activity) {
								@Override
								public void onNext(String s) {
									Map<String, Object> value = compressImage(s, ratio, sizeTypeTemp, needbase64);
									map.put("value", value);
									callback.onResult(ResponseBuilder.successMap(map), null);
								}
								
								@Override
								public void onError(Throwable e) {
									super.onError(e);
									Map<String, Object> data = new HashMap<>();
									data.put("code", "0");
									
									map.put("value", data);
									callback.onResult(ResponseBuilder.successMap(map), null);
								}
							});
						} else {
							MediaController.this.returnCompressedImage(path, ratio, sizeTypeTemp, needbase64, callback);
						}
					}
				}
				
				@Override
				public void onFailed() {
					// A failed capture replies with {"value": {"code": "0"}}, the same shape as
					// the other image failures.
					final Map<String, Object> data = new HashMap<>();
					Map<String, Object> resultMap = new HashMap<>();
					resultMap.put("code", "0");
					data.put("value", resultMap);
					callback.onResult(ResponseBuilder.successMap(data), null);
				}
			}, clip);
		} else {
			// Without mounted storage, the user gets a toast and the caller gets the usual failure
			// shape. The camera is never opened.
			ToastUtil.show("未检测到SD卡", activity);
			if (callback != null) {
				final Map<String, Object> data = new HashMap<>();
				Map<String, Object> resultMap = new HashMap<>();
				resultMap.put("code", "0");
				data.put("value", resultMap);
				callback.onResult(ResponseBuilder.successMap(data), null);
			}
		}
	}

	/**
	 * Runs compressImage on a background task and wraps its map under "value". If the task itself
	 * fails, "value" becomes {"code": "0"}.
	 */
	private void returnCompressedImage(final String path, final float ratio, final String sizeTypeTemp, final String needbase64, final ResultCallback callback) {
		final Map<String, Object> result = new HashMap<>();

		TaskExecutor.getInstance().submit(new BackgroundTask<Map<String, Object>>() {
			@Override
			public Map<String, Object> doInBackground() {
				return compressImage(path, ratio, sizeTypeTemp, needbase64);
			}

			@Override
			public void onFinish(Map<String, Object> resultMap) {
				result.put("value", resultMap);
				callback.onResult(ResponseBuilder.successMap(result), null);
			}

			@Override
			public void onFailure(Exception ex) {
				Map<String, Object> map = new HashMap<>();
				map.put("code", "0");
				result.put("value", map);
				callback.onResult(ResponseBuilder.successMap(result), null);
			}

			@Override
			public int hashCode() {
				return -999;
			}
		});
	}
	
	final Map<String, Object> compressImage(String path, float ratio, String sizeTypeTemp, String needbase64) {
		Map<String, Object> value = new HashMap<>();
		
		value.put("code", "0");
		try {
			// Example: sizeType "original" with ratio 0.5 still passes 1f, while sizeType
			// "compressed" passes 0.5f.
			File file = ImageUtils.compressImageFile(path, TextUtils.equals("original", sizeTypeTemp) ? 1f : ratio);
			if (file == null) {
				value.put("code", "0");
			}
			else {
				// With default Options, decodeFile loads the full bitmap and also fills outWidth
				// and outHeight. Those fields supply the reported size, and the bitmap itself is
				// reused for base64.
				BitmapFactory.Options options = new BitmapFactory.Options();
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
				value.put("code", "1");
				value.put("path", "file" + "://" + file.getAbsolutePath());
				String h = String.valueOf(options.outHeight);
				String w = String.valueOf(options.outWidth);
				
				LoggerTool.i("=== height  === \n[height]:" + h);
				LoggerTool.i("=== width  === \n[width]:" + w);
				
				value.put("height", h);
				value.put("width", w);
				
				if (!TextUtils.isEmpty(needbase64) && needbase64.equals("1")) {
					String base64Data = Util.bitmapToBase64(bitmap);
					value.put("base64data", base64Data);
				}
			}
		} catch (Exception ex) {
			LoggerTool.d(ex.getMessage());
		}
		return value;
	}



	/**
	 * Picks a video from the system album, passing empty quality, duration, extra and camera
	 * arguments. Video replies are flat maps from getVideoInfo, with no "value" wrapper. A path
	 * that does not exist replies "code" "0".
	 */
	private void chooseVideoFromAlbum(final ResultCallback callback, String permissionPrompt, String permissionDeniedPrompt) {
		MediaHelper.pickVideo(activity, "FROM_SYSTEM_ALBUM", permissionPrompt, permissionDeniedPrompt, ImageUtils.generateVideoFileName(".mp4"), "", "", "", "")
				.subscribe(new RxObserver<String>() {
					@Override
					public void onNext(String s) {
						if (FileUtil.exists(s)) {
							callback.onResult(ResponseBuilder.successMap(getVideoInfo(s)), null);
						} else {
							Map<String, Object> map = new HashMap<>();
							map.put("code", "0");
							callback.onResult(ResponseBuilder.successMap(map), null);
						}
					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						Map<String, Object> map = new HashMap<>();
						map.put("code", "0");
						callback.onResult(ResponseBuilder.successMap(map), null);
					}
				});
	}

	/**
	 * Records with the system camera, passing the quality, maximum duration, extra and camera
	 * choice through to pickVideo. Unlike the album path, its failure replies also carry a
	 * "message".
	 */
	private void recordVideo(final ResultCallback callback, String quality, String countStr, String extra, String permissionPrompt, String permissionDeniedPrompt, String camera) {
		MediaHelper.pickVideo(activity, "FROM_SYSTEM_CAMERA", permissionPrompt, permissionDeniedPrompt, ImageUtils.generateVideoFileName(".mp4"), quality, countStr, extra, camera)
				.subscribe(new RxObserver<String>() {
					@Override
					public void onNext(String s) {
						if (FileUtil.exists(s)) {
							callback.onResult(ResponseBuilder.successMap(getVideoInfo(s)), null);
						} else {
							Map<String, Object> map = new HashMap<>();
							map.put("code", "0");
							map.put("message", "保存视频文件失败");
							callback.onResult(ResponseBuilder.successMap(map), null);
						}
					}
					
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						Map<String, Object> map = new HashMap<>();
						map.put("code", "0");
						map.put("message", "选择视频文件出错");
						callback.onResult(ResponseBuilder.successMap(map), null);
					}
				});
	}

	/**
	 * 获取视频文件信息（宽高、时长、大小）
	 *
	 * @param videoPath
	 */
	private Map<String, Object> getVideoInfo(String videoPath) {
		// "code" stays "0" until every field has been read. The duration is parsed before
		// "tempFilePath" is stored, so a missing or non-numeric duration throws and leaves only
		// "code" "0".
		Map<String, Object> map = new HashMap<>();
		map.put("code", "0");
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			// The duration is in milliseconds and is cut down to whole seconds. For example, 65432
			// ms becomes 65.
			long duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
			map.put("tempFilePath", "file" + "://" + videoPath);
			
			LoggerTool.i("=== height  === \n[height]:" + h);
			LoggerTool.i("=== width  === \n[width]:" + w);
			
			map.put("height", h);
			map.put("width", w);
			map.put("duration", String.valueOf(duration));
			
			long s = FileUtil.getFileSize(videoPath);
			
			// The size is reported in kilobytes by integer division. For example, 2048000 bytes
			// becomes 2000. Zero or negative results pass through unchanged, and this entry is
			// stored as a Long while the other entries are strings.
			map.put("size", s > 0 ? s / 1024 : s);
			
			map.put("code", "1");
		} catch (Exception ex) {
			LoggerTool.d(ex.getMessage());
		} finally {
			// The retriever is released on every path, including failures. A failure during
			// release is only logged.
			try {
				retriever.release();
			} catch (Exception ex) {
				LoggerTool.d(ex.getMessage());
			}
		}
		return map;
	}
	
	/**
	 * Both lifecycle hooks are empty in this handler.
	 */
	@Override
	public void release() {
	}
	
	@Override
	public void reload() {
	}
}

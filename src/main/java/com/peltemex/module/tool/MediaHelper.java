package com.peltemex.module.tool;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.AppManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Taking and picking photos, videos and audio through the system apps, and saving images to the
 * photo album. Picks answer with the local path of the file (empty when nothing was picked);
 * camera shots and recordings are written to a file of the given name in the image folder.
 */
public final class MediaHelper {

    public static final String FROM_SYSTEM_CAMERA = "FROM_SYSTEM_CAMERA";
    public static final String FROM_SYSTEM_ALBUM = "FROM_SYSTEM_ALBUM";

    static final int REQUEST_IMAGE = 4120;
    static final int REQUEST_VIDEO = 4121;
    static final int REQUEST_AUDIO = 4122;

    /**
     * Result of captureImage.
     */
    public interface MediaCallback {
        void onSuccess(String path);

        void onFailed();
    }

    private MediaHelper() {
    }

    /**
     * The album folder that saved images go to.
     */
    public static String getSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppContext.getContext().getPackageName());
        if (!dir.exists() && !dir.mkdirs()) {
            dir = new File(StorageUtils.getImageDirPath(false));
        }
        return dir.getAbsolutePath();
    }

    /**
     * Copies the image into the album folder (unless it is there already) and announces it to the
     * gallery.
     */
    public static boolean saveImageToAlbum(Context context, String path) {
        return saveToAlbum(context, path) != null;
    }

    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File file = ImageUtils.saveBitmapWithName(bitmap, new File(getSaveDir()), ImageUtils.generateImageFileName(".jpg"));
        return file != null && ImageUtils.addImageToGallery(context, file);
    }

    /**
     * saveImageToAlbum on a worker thread; emits the path of the album copy, or fails.
     */
    public static Observable<String> saveImageToAlbumAsync(final Context context, final String path) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String saved = saveToAlbum(context, path);
                if (saved == null) {
                    throw new IllegalStateException("image not saved: " + path);
                }
                return saved;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A copy of the image scaled down to at most 1280 px a side and saved as JPEG at 80% in the
     * compress cache; the given path when that fails.
     */
    public static String toCompressedFile(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return path;
        }
        try {
            Bitmap bitmap = ImageUtils.decodeFileSampled(path, 1280, 1280);
            File dir = ImageUtils.getCompressCacheDir("");
            dir.mkdirs();
            File file = ImageUtils.saveBitmapWithQuality(bitmap, dir, new File(path).getName(), 0.8f);
            return file != null ? file.getAbsolutePath() : path;
        } catch (Exception e) {
            LoggerTool.e("MediaHelper", e.getMessage());
            return path;
        }
    }

    /**
     * The local path of a picked item: the path of a file uri, or a copy in the cache of a content
     * uri; defaultValue when the uri cannot be read.
     */
    public static String getPathFromUri(Uri uri, String defaultValue) {
        if (uri == null) {
            return defaultValue;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = AppContext.getContext();
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            LoggerTool.e("MediaHelper", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File target = new File(context.getCacheDir(), "picked_" + new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return defaultValue;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            LoggerTool.e("MediaHelper", e.getMessage());
            return defaultValue;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Takes a photo with the system camera after the camera permission is granted (the prompts
     * explain the request and a refusal). As with pickImage, crop is not offered: the photo is
     * returned as it was taken.
     */
    public static void captureImage(Activity activity, String permissionPrompt, String deniedPrompt, String fileName,
                                    final MediaCallback callback, boolean crop) {
        pickImage(activity, FROM_SYSTEM_CAMERA, permissionPrompt, deniedPrompt, fileName)
                .subscribe(new io.reactivex.observers.DisposableObserver<String>() {
                    @Override
                    public void onNext(String path) {
                        if (callback == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(path)) {
                            callback.onFailed();
                        } else {
                            callback.onSuccess(path);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A photo from the camera or the album (source FROM_SYSTEM_CAMERA or FROM_SYSTEM_ALBUM). The
     * picked image is returned as it is: crop is not offered.
     */
    public static Observable<String> pickImage(Context context, String source, String fileName, boolean crop) {
        return pickImage(context, source, null, null, fileName);
    }

    public static Observable<String> pickAudio(Context context, String fileName) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return launchForPath(context, intent, REQUEST_AUDIO, null);
    }

    /**
     * A video from the camera (quality "0" low or "1" high, count the longest length in seconds,
     * camera "1" or "front" for the front camera) or from the album. extra is not read by the
     * system apps.
     */
    public static Observable<String> pickVideo(Activity activity, String source, String permissionPrompt,
                                               String deniedPrompt, String fileName, String quality,
                                               String count, String extra, String camera) {
        if (!FROM_SYSTEM_CAMERA.equals(source)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            return launchForPath(activity, intent, REQUEST_VIDEO, null);
        }
        final File output = newOutputFile(fileName, ".mp4");
        final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, "0".equals(quality) ? 0 : 1);
        int seconds = parseInt(count);
        if (seconds > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
        }
        if ("1".equals(camera) || "front".equalsIgnoreCase(camera)) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        return withPermission(activity, permissionPrompt, deniedPrompt, Manifest.permission.CAMERA, intent, REQUEST_VIDEO, output);
    }

    private static Observable<String> pickImage(Context context, String source, String permissionPrompt,
                                                String deniedPrompt, String fileName) {
        if (!FROM_SYSTEM_CAMERA.equals(source)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            return launchForPath(context, intent, REQUEST_IMAGE, null);
        }
        File output = newOutputFile(fileName, ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return withPermission(context, permissionPrompt, deniedPrompt, Manifest.permission.CAMERA, intent, REQUEST_IMAGE, output);
    }

    /**
     * Asks for the permission first (when the context is an activity), then starts the capture
     * writing to output. A refusal emits "".
     */
    private static Observable<String> withPermission(final Context context, String prompt, String deniedPrompt,
                                                     String permission, final Intent intent, final int requestCode,
                                                     final File output) {
        Activity activity = context instanceof Activity ? (Activity) context : AppManager.getInstance().getCurrentActivity();
        if (activity == null || PermissionHelper.hasPermissions(activity, permission)) {
            return launchForPath(context, intent, requestCode, output);
        }
        return PermissionHelper.observePermissions(activity, prompt, deniedPrompt, new String[]{permission}, false, "")
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean granted) {
                        return granted ? launchForPath(context, intent, requestCode, output) : Observable.just("");
                    }
                });
    }

    /**
     * Starts the intent for a result. With an output file the result is that file (the intent
     * gets its uri); without, the path of the uri the picker answers. Cancelling emits "".
     */
    static Observable<String> launchForPath(final Context context, final Intent intent, final int requestCode,
                                            final File output) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                if (output != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(context, output));
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                ActivityLauncher.startForResult(context, new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean success, Intent data, int code) {
                        String path = "";
                        if (success) {
                            if (output != null) {
                                path = output.exists() && output.length() > 0 ? output.getAbsolutePath() : "";
                            } else if (data != null) {
                                path = getPathFromUri(data.getData(), "");
                            }
                        }
                        emitter.onNext(path == null ? "" : path);
                        emitter.onComplete();
                    }
                }, intent, requestCode);
            }
        });
    }

    private static String saveToAlbum(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        try {
            File source = new File(path);
            File dir = new File(getSaveDir());
            File target = source.getParentFile() != null && source.getParentFile().equals(dir)
                    ? source : new File(dir, source.getName());
            if (target != source) {
                com.peltemex.common.tool.storage.file.FileUtil.copy(source, target, null);
            }
            ImageUtils.addImageToGallery(context, target);
            return target.getAbsolutePath();
        } catch (Exception e) {
            LoggerTool.e("MediaHelper", e.getMessage());
            return null;
        }
    }

    private static File newOutputFile(String fileName, String suffix) {
        String name = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + suffix : fileName;
        File file = new File(StorageUtils.getImageDirPath(false), name);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    /**
     * A content uri of the app's file provider ("&lt;package&gt;.fileprovider") on Android 7 and
     * later, a file uri before that or when no provider is declared.
     */
    private static Uri toUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (Exception e) {
                LoggerTool.e("MediaHelper", "no file provider: " + e.getMessage());
            }
        }
        return Uri.fromFile(file);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}

/*
 * Static helpers that decode, resize, rotate, compress, save and capture Android bitmaps. Decoding
 * runs in two passes: a bounds-only decode fills BitmapFactory.Options, a sample-size calculator
 * picks inSampleSize, and then the real decode runs. compressImageFile chains these steps: it
 * reads the EXIF rotation, decodes within the screen size, rotates, and writes a JPEG into the
 * compressImage cache directory, which deleteCompressCache later removes. compressToMaxSize lowers
 * JPEG quality step by step and falls back to a 150x150 thumbnail when the byte limit cannot be
 * met. Several methods recycle the bitmap they are given, so callers must not reuse it afterwards.
 */
package com.peltemex.common.tool.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Bounds of the thumbnail that compressToMaxSize falls back to when lowering quality alone
	 * cannot meet the byte limit.
	 */
	public static final int THUMBNAIL_MAX_WIDTH = 150;

	public static final int THUMBNAIL_MAX_HEIGHT = 150;

	private static final String TAG = "com.peltemex.common.tool.f0.a";

	/**
	 * Returns {width, height} fitted into the bounds with the aspect ratio kept and no enlarging,
	 * and a null bitmap gives {0, 0}. Only one bound applies: landscape bitmaps are checked
	 * against maxWidth, square and portrait ones against maxHeight. Example: 4000x3000 into
	 * 150x150 gives width 150 and height round(0.75 * 150) = 113.
	 */
	@NonNull
	public static int[] calculateScaledSize(@Nullable Bitmap bitmap, int maxWidth, int maxHeight) {

		int[] scaledSize = { 0, 0 };

		if (bitmap == null) {
			return scaledSize;
		}

		if (bitmap.getWidth() > bitmap.getHeight()) {
			if (bitmap.getWidth() > maxWidth) {
				scaledSize[0] = maxWidth;
				scaledSize[1] = Math.round(((float)bitmap.getHeight() / bitmap.getWidth()) * maxWidth);
			} else {
				scaledSize[0] = bitmap.getWidth();
				scaledSize[1] = bitmap.getHeight();
			}
		} else {
			if (bitmap.getHeight() > maxHeight) {
				scaledSize[0] = Math.round(((float)bitmap.getWidth() / bitmap.getHeight()) * maxHeight);
				scaledSize[1] = maxHeight;
			} else {
				scaledSize[0] = bitmap.getWidth();
				scaledSize[1] = bitmap.getHeight();
			}
		}

		return scaledSize;
	}

	/**
	 * Decodes the file with the power-of-two inSampleSize chosen by calculateSampleSize. An empty
	 * path returns null, and a non-positive requested size decodes at full resolution.
	 */
	public static Bitmap decodeFileScaled(String imagePath, int requestWidth, int requestHeight) {

		if (!TextUtils.isEmpty(imagePath)) {
			LoggerTool.i(TAG, "requestWidth: " + requestWidth);
			LoggerTool.i(TAG, "requestHeight: " + requestHeight);
			if (requestWidth <= 0 || requestHeight <= 0) {
				return BitmapFactory.decodeFile(imagePath);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, options);

			LoggerTool.i(TAG, "original height: " + options.outHeight);
			LoggerTool.i(TAG, "original width: " + options.outWidth);

			// A bounds decode that cannot read the header leaves -1 in the out fields. The EXIF
			// image length and width then stand in, each defaulting to 1, and a failing EXIF read
			// keeps the -1 values.
			if (options.outHeight == -1 || options.outWidth == -1) {
				try {
					ExifInterface exif = new ExifInterface(imagePath);
					int height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
					int width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
					LoggerTool.i(TAG, "exif height: " + height);
					LoggerTool.i(TAG, "exif width: " + width);
					options.outWidth = width;
					options.outHeight = height;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			options.inSampleSize = calculateSampleSize(options, requestWidth, requestHeight);

			LoggerTool.i(TAG, "inSampleSize: " + options.inSampleSize);

			// Must be reset before the second decode, or that decode would again fill only the
			// bounds and return no bitmap.
			options.inJustDecodeBounds = false;

			return BitmapFactory.decodeFile(imagePath, options);

		}

		return null;

	}

	/**
	 * Returns a filtered copy at the dimensions from calculateScaledSize and leaves the original
	 * unrecycled. When the bitmap already fits, the result can be the original instance itself.
	 */
	@Nullable
	public static Bitmap scaleToFit(@Nullable Bitmap original, int maxWidth, int maxHeight) {

		if (original == null) {
			return null;
		}

		int[] sizes = calculateScaledSize(original, maxWidth, maxHeight);

		return Bitmap.createScaledBitmap(original, sizes[0], sizes[1], true);

	}

	/**
	 * Joins "Video", the text DateUtils.CurrentDate.formatNow gives for the pattern
	 * _yyyyMMdd_HHmmssSSS, and the suffix, which must carry its own dot. An empty suffix falls
	 * back to .3gp.
	 */
	public static String generateVideoFileName(String suffix) {

		String suffixString = ".3gp";

		if (!TextUtils.isEmpty(suffix)) {
			suffixString = suffix;
		}

		return "Video" + DateUtils.CurrentDate.formatNow("_yyyyMMdd_HHmmssSSS") + suffixString;
	}

    /**
     * An empty fileDir resolves to a compressImage folder under the app's external cache
     * directory, otherwise compressImage is placed under fileDir. The folder is not created here.
     */
    public static File getCompressCacheDir(String fileDir){
        if (TextUtils.isEmpty(fileDir)) {
            return new File(AppContext.getContext().getExternalCacheDir(), "compressImage");
        } else {
            return new File(fileDir, "compressImage");
        }

    }


	/**
	 * Maps the EXIF orientation to the degrees rotateBitmap should turn the image by: 90, 180 or
	 * 270. Mirrored orientations, a missing tag, an empty path and read failures all yield 0.
	 */
	public static int getExifRotation(@Nullable String path) {

		if (TextUtils.isEmpty(path)) {
			return 0;
		}

		int degree = 0;

		try {

			ExifInterface exifInterface = new ExifInterface(path);

			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;

					break;
				case ExifInterface.ORIENTATION_ROTATE_180:

					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				default:
					degree = 0;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return degree;

	}

	/**
	 * Rounds the result of computeInitialSampleSize up to a power of two when it is at most 8, and
	 * above 8 up to the next multiple of 8. Examples: 3 becomes 4, 8 stays 8, 9 becomes 16, 17
	 * becomes 24.
	 */
	public static int computePowerOfTwoSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;


	}

	/**
	 * Same scheme as generateVideoFileName, with an IMG prefix and a .jpg default.
	 * saveBitmapToCacheDir names its files with it.
	 */
	public static String generateImageFileName(String suffix) {

		String suffixString = ".jpg";

		if (!TextUtils.isEmpty(suffix)) {
			suffixString = suffix;
		}

		return "IMG" + DateUtils.CurrentDate.formatNow("_yyyyMMdd_HHmmssSSS") + suffixString;
	}

	public static boolean addImageToGallery(Context context, File imageFile) {
		if (imageFile != null && imageFile.exists()) {
			String pathName = imageFile.getAbsolutePath();

			try {
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathName)));
				LoggerTool.d("displayToGallery");
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	@Nullable
	public static File saveBitmap(@Nullable Bitmap bitmap,@Nullable File dest){

		return saveBitmapWithName(bitmap, dest, null);

	}

	/**
	 * Delegates with quality 1, which saveBitmapWithQuality maps to JPEG quality 100.
	 */
	@Nullable
	public static File saveBitmapWithName(@Nullable Bitmap bitmap,@Nullable File dest, @Nullable String fileName){
		return saveBitmapWithQuality(bitmap, dest, fileName, 1);
	}

	/**
	 * Writes the bitmap as JPEG into dest, creating dest if needed and replacing any existing file
	 * of the same name. A null bitmap or dest, or an IOException, returns null, and an empty name
	 * becomes a yyyyMMddHHmmss timestamp.
	 */
	@Nullable
	public static File saveBitmapWithQuality(@Nullable Bitmap bitmap,@Nullable File dest, @Nullable String fileName, float quality) {



		if (bitmap == null || dest == null) {
			return null;
		}

		if (TextUtils.isEmpty(fileName)) {
			fileName = DateUtils.CurrentDate.formatNow("yyyyMMddHHmmss");
		}

		if (!dest.exists()) {
			dest.mkdirs();
		}

		// Names containing .jpg or .png keep their name, and others get .jpg appended, so photo
		// becomes photo.jpg. The bytes written are JPEG in every case.
		if (!fileName.contains(".jpg") && !fileName.contains(".png")) {
			fileName += ".jpg";
		}

		File destFile = new File(dest, fileName);

		if (destFile.exists()) {
			destFile.delete();
		}

		try {

			// quality is a fraction: 0.8 gives 80, and anything above 1 gives 100.
			int trueQuality = quality > 1 ? 100 : (int) (quality * 100);

			destFile.createNewFile();

			//write
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(destFile));
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, trueQuality, bos);

				bos.flush();
			} finally {
				// Closing in finally releases the file even when compress or flush throws.
				bos.close();
			}
			return destFile;

		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}

	/**
	 * Scales both axes by the same factor with filtering; 0.5 on a 1000x800 bitmap gives 500x400.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Removes the whole compressImage directory that getCompressCacheDir picks, and any failure is
	 * ignored.
	 */
	public static void deleteCompressCache(String fileDir){
		try {
			FileUtil.deleteDir(getCompressCacheDir(fileDir));
		} catch (Exception e) {

		}
	}

	/**
	 * Returns a rotated copy whose size grows to the rotated bounds, so 90 or 270 swaps width and
	 * height. The source is recycled, so callers must drop their reference to it.
	 */
	@Nullable
	public static Bitmap rotateBitmap(@Nullable Bitmap source, int rotation) {

		if (source == null) {
			return null;
		}

		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);

		Bitmap newBmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		if (source != null && !source.isRecycled()) {
			source.recycle();
		}

		return newBmp;

	}

	/**
	 * Re-encodes the image bytes as JPEG of at most 32768 bytes, as far as compressToMaxSize can
	 * reach that.
	 */
	public static byte[] compressBytes(byte[] content) {
		return compressBytesToMaxSize(content, 1024 * 32);
	}

	/**
	 * Combines two limits. lowerBound is the smallest factor that brings the pixel count within
	 * maxNumOfPixels, and upperBound is the largest that keeps both sides at least minSideLength;
	 * -1 disables either limit. Example via decodeFile: 4000x3000 with cap 1638400 gives
	 * lowerBound ceil(sqrt(12000000 / 1638400)) = ceil(2.71) = 3 and upperBound 128, and with
	 * minSideLength -1 the result is 3.
	 */
	public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = (double) options.outWidth;
		double h = (double) options.outHeight;
		int lowerBound;
		if (maxNumOfPixels == -1) {
			lowerBound = 1;
		} else {
			lowerBound = (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
		}

		int upperBound;
		if (minSideLength == -1) {
			upperBound = 128;
		} else {
			upperBound = (int) Math.min(Math.floor(w / (double) minSideLength), Math.floor(h / (double) minSideLength));
		}

		// When the two limits conflict, the pixel cap wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		} else {
			// With both limits disabled no sampling happens; otherwise the side limit decides when
			// it is set, else the pixel cap.
			return maxNumOfPixels == -1 && minSideLength == -1 ? 1 : (minSideLength == -1 ? lowerBound : upperBound);
		}
	}

	/**
	 * Shrinks bitmaps whose sides both exceed 640 so that the shorter side becomes 640, keeping
	 * the ratio: 1920x1080 becomes (int)(1.778 * 640) = 1137 by 640. Smaller bitmaps, and any
	 * scaling that runs out of memory, return the input itself.
	 */
	private static Bitmap limitSize(Bitmap bmpOrig) {
		if (bmpOrig == null) {
			return bmpOrig;
		}
		int srcWid = bmpOrig.getWidth();
		int srcHei = bmpOrig.getHeight();
		int dstWid;
		int dstHei;
		// scales so that the shorter side becomes 640
		if (srcWid > 640 && srcHei > 640) {
			if (srcWid > srcHei) {
				dstWid = (int) ((float) srcWid / srcHei * 640);
				dstHei = 640;
			} else {
				dstHei = (int) ((float) srcHei / srcWid * 640);
				dstWid = 640;
			}
		} else {
			return bmpOrig;
		}
		try {
			return Bitmap.createScaledBitmap(bmpOrig, dstWid, dstHei, true);
		} catch (OutOfMemoryError e) {
			return bmpOrig;
		}
	}

	/**
	 * Saves into the default compressImage cache directory.
	 */
	public static File saveBitmapToCache(Bitmap bitmap, float quality){
	    return saveBitmapToCacheDir(bitmap,quality,null);
    }

	/**
	 * Encodes as PNG, which is lossless and ignores the quality value. The bytes are already in
	 * the stream before the optional recycle, so recycling does not affect the result.
	 */
	public static byte[] toPngBytesAndRecycle(Bitmap bitmap, boolean recycle) {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

		if (recycle) {
			bitmap.recycle();
		}

		byte[] result = stream.toByteArray();

		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Stretches to exactly toWidth by toHeight with x and y scaled independently, so the aspect
	 * ratio can change.
	 */
	public static Bitmap scaleBitmapToSize(Bitmap bitmap, int toWidth, int toHeight) {
		float scaleX = (float) toWidth / bitmap.getWidth();
		float scaleY = (float) toHeight / bitmap.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

	}

	/**
	 * Lays the view out at its current size and draws it over the background color into an
	 * ARGB_8888 bitmap. A view with zero width or height makes createBitmap throw.
	 */
	public static Bitmap drawViewToBitmap(View view, @ColorInt int background) {

		int wid = view.getWidth();
		int hei = view.getHeight();

		Bitmap bitmap = Bitmap.createBitmap(wid, hei, Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(bitmap);
		c.drawColor(background);
		view.layout(0, 0, wid, hei);
		view.draw(c);

		return bitmap;
	}

	public static Bitmap decodeByteArray(byte[] data) {
		if (data == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * Same PNG encoding as toPngBytesAndRecycle without recycling, and null input returns null.
	 */
	public static byte[] toPngBytes(Bitmap source) {

		if (source == null) {
			return null;
		}

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.PNG, 100, stream);

		byte[] result = stream.toByteArray();

		try {
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Renders at the intrinsic size and uses RGB_565 only when the drawable reports itself opaque.
	 * The drawable must have a positive intrinsic width and height for createBitmap to accept
	 * them.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {

		if (drawable == null) {
			return null;
		}

		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * The context must be an Activity. Draws the whole decor view into an RGB_565 bitmap, then
	 * crops off the status bar strip, whose height is the top of the visible display frame.
	 */
	public static Bitmap captureScreen(Context Context) {
		// 获取当前的Activity
		Activity activity = (Activity) Context;
		//  获取的是整个手机屏幕的大小，不是activity窗体大小，所以把Status Bar大小计算出来，把上面的bar去掉
		View content = activity.getWindow().getDecorView();
		Bitmap tempBmp = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.RGB_565);
		LoggerTool.d("catchscreen", "DecorView: " + content.getHeight());

		Canvas canvas = new Canvas(tempBmp);
		content.layout(0, 0, content.getWidth(), content.getHeight());
		content.draw(canvas);
		// 获取状态栏高度
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		LoggerTool.d("catchscreen", "DecorView:Display" + height);
		Bitmap bmp;
		try {
			// The crop height is the display height minus the status bar: display 1920 and bar 72
			// give 1848. If that region exceeds the captured bitmap, createBitmap throws and the
			// retry uses the bitmap's own height.
			bmp = Bitmap.createBitmap(tempBmp, 0, statusBarHeight, width, height - statusBarHeight);
		} catch (Exception e) {
			bmp = Bitmap.createBitmap(tempBmp, 0, statusBarHeight, width, tempBmp.getHeight() - statusBarHeight);
		}
		return bmp;
	}

	/**
	 * Two-pass decode in which toWidth becomes the minimum side length and toHeight the pixel cap
	 * of computePowerOfTwoSampleSize, not target dimensions. Returns null when the final decode
	 * runs out of memory or the file cannot be decoded.
	 */
	public static Bitmap decodeFileSampled(String bitmapPath, int toWidth, int toHeight) {

		//首先将Options的inJustDecodeBounds属性设置为true，解析一次图片
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(bitmapPath, options);

		//设置inSampleSize的值并且重新解析图片
		options.inSampleSize = computePowerOfTwoSampleSize(options, toWidth, toHeight);
		options.inJustDecodeBounds = false;

		Bitmap result = null;
		try {
			result = BitmapFactory.decodeFile(bitmapPath, options);
		} catch (OutOfMemoryError outOfMemoryError) {

		}
		return result;

	}

    /**
     * Same as decodeFileSampled for in-memory data; bitmapData must not be null.
     */
    public static Bitmap decodeByteArraySampled(byte[] bitmapData, int toWidth, int toHeight) {
        //首先将Options的inJustDecodeBounds属性设置为true，解析一次图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
        //设置inSampleSize的值并且重新解析图片
        options.inSampleSize = computePowerOfTwoSampleSize(options, toWidth, toHeight);
        options.inJustDecodeBounds = false;

        Bitmap result = null;
        try {
            result = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
        } catch (OutOfMemoryError outOfMemoryError) {

        }
        return result;
    }

    public static Bitmap decodeFile(String filePath) {
        // Caps the decode at 1638400 pixels with no side limit: a 4000x3000 file gets initial size
        // 3, rounded to inSampleSize 4, about 1000x750.
        return decodeFileSampled(filePath,-1, 1638400);
    }

	// always writes JPEG; the format argument is not used
	public static boolean saveBitmapAsJpeg(Bitmap bitmap, Bitmap.CompressFormat format, int quality,
										   String filePath) {

		// Returns true only when compression succeeds. The file comes from FileUtil.prepareFile,
		// and a false from it stops before any write.
		if (bitmap == null || filePath == null) {
			return false;
		}

		FileOutputStream out = null;
		try {
			File file = new File(filePath);
			if (!FileUtil.prepareFile(file)) {
				return false;
			}
			out = new FileOutputStream(file);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {

				// On success the bitmap is recycled and a collection requested, so the caller's
				// bitmap is unusable afterwards; on failure it stays intact.
				bitmap.recycle();
				Runtime.getRuntime().gc();

				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This also runs after the true return, so an opened stream is flushed and closed on
			// every path.
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
				}
			}
		}

		return false;
	}

    /**
     * Encodes to JPEG in memory, then writes those bytes to a new IMG file in the compressImage
     * directory, which FileUtil.makeDirs is called with first. quality is a fraction, so 0.75
     * gives 75. The bitmap is recycled only after a successful write, and any exception is logged
     * and yields null.
     */
    public static File saveBitmapToCacheDir(Bitmap bitmap, float quality,String fileDir){

		if (bitmap == null) {
			return null;
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		File dir_cr = getCompressCacheDir(fileDir);

		FileOutputStream fos = null;
		try {
			FileUtil.makeDirs(dir_cr);

			String fileName = generateImageFileName(".jpg");
			File file = new File(dir_cr, fileName);
			fos = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100), bos);
			fos.write(bos.toByteArray());
			fos.flush();

			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}

			return file;
		} catch (Exception e) {
			LoggerTool.d(e.getMessage());
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}

			} catch (IOException e) {
			}

		}

		return null;

	}

	/**
	 * Reads the EXIF rotation, decodes within the screen size, turns the bitmap upright, and saves
	 * it through saveBitmapToCache. Any exception gives null, and an undecodable file reaches
	 * saveBitmapToCacheDir as null, which also gives null.
	 */
	public static File compressImageFile(String imagePath, float quality) {

		try {
			int rotation = ImageUtils.getExifRotation(imagePath);
			Bitmap bitmap = decodeFileScaled(imagePath, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());

			if (rotation != 0) {
				Bitmap rotatedBitmap = rotateBitmap(bitmap, rotation);
				// rotateBitmap has already recycled the decoded bitmap, so the isRecycled check
				// prevents a second recycle. bitmap is null here only when decoding failed.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}

				if (rotatedBitmap != null) {
					bitmap = rotatedBitmap;
				}

			}

			return saveBitmapToCache(bitmap, quality);

		} catch (Exception e) {

			LoggerTool.e(e.getMessage());

		}

		return null;


	}

	/**
	 * Doubles inSampleSize while both halved sides stay above the request, then keeps doubling
	 * while a pixel estimate, halved per step, exceeds twice the requested area. Example:
	 * 4000x3000 against 1080x1920 skips the first loop because 1500 is not above 1920, then
	 * 12000000 falls to 6000000 and 3000000 against a cap of 4147200, giving 4.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// 计算最大的inSampleSize值，该值是2的指数。
			// 同时保持高度和宽度都大于请求的高度和宽度。
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}

			long totalPixels = width * height / inSampleSize;
			final long totalReqPixelsCap = reqWidth * reqHeight * 2;
			while (totalPixels > totalReqPixelsCap) {
				inSampleSize *= 2;
				totalPixels /= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Returns JPEG bytes aimed at bytesSize, or null for a null image. A bytesSize of -1 returns
	 * the quality-100 encoding as it is.
	 */
	public static byte[] compressToMaxSize(Bitmap image, long bytesSize) {
		if (image == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (bytesSize == -1) {
			return baos.toByteArray();
		}
		LoggerTool.i(TAG, "length :" + baos.toByteArray().length);
		// If even 1% of the quality-100 size exceeds the limit, lowering quality is skipped. The
		// image goes straight to 150x150 and the method recurses, unless it is already that small.
		int hundredth = baos.toByteArray().length / 100;
		LoggerTool.i(TAG, "length :" + hundredth);
		if (hundredth > bytesSize && (image.getWidth() > THUMBNAIL_MAX_WIDTH || image.getHeight() > THUMBNAIL_MAX_HEIGHT)) {
			return compressToMaxSize(scaleToFit(image, THUMBNAIL_MAX_WIDTH, THUMBNAIL_MAX_HEIGHT), bytesSize);
		} else {
			// Each pass compresses at the current quality before stepping it down, so the
			// qualities tried are 100, 90 … 10, 8, 6, 4, 3, 2, 1, and the loop stops at the first
			// one that fits.
			while (baos.toByteArray().length > bytesSize && options >= 1) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);
				
				if (options <= 5) {
					options--;
				} else if (options <= 10) {
					options -= 2;
				} else {
					options -= 10;
				}
			}
		}

		LoggerTool.i(TAG, "length :" + baos.toByteArray().length);
		// Still too large at the lowest quality, so the method shrinks to thumbnail size and
		// retries. An image already at thumbnail size returns its smallest result.
		if (baos.toByteArray().length > bytesSize && (image.getWidth() > THUMBNAIL_MAX_WIDTH || image.getHeight() > THUMBNAIL_MAX_HEIGHT)) {
			return compressToMaxSize(scaleToFit(image, THUMBNAIL_MAX_WIDTH, THUMBNAIL_MAX_HEIGHT), bytesSize);
		}

		return baos.toByteArray();
	}

	/**
	 * Null or empty input returns null. Bytes that BitmapFactory cannot decode give a null bitmap,
	 * which compressToMaxSize also turns into null.
	 */
	public static byte[] compressBytesToMaxSize(byte[] content, long bytesSize) {
		if (content != null && content.length != 0) {
			Bitmap image = BitmapFactory.decodeByteArray(content, 0, content.length);
			return compressToMaxSize(image, bytesSize);
		} else {
			return null;
		}

	}

	/**
	 * Samples by the truncated quotient outWidth / picWidth, so 4000 against 1080 gives 3. Each
	 * OutOfMemoryError doubles the factor and retries, giving up with null after 10 failures. The
	 * result then passes through limitSize, the intermediate bitmap is recycled when limitSize
	 * replaced it, and a missing file yields null.
	 */
	public static Bitmap decodeFileWithWidth(String picPath, int picWidth) {
		Bitmap bitmap = null;
		File file = new File(picPath);
		if (file.exists()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picPath, opt);
			opt.inJustDecodeBounds = false;
			int screenWidth = picWidth;
			int needWidth = opt.outWidth;
			if (needWidth > screenWidth) {
				int width = (int) ((float) needWidth / screenWidth);
				opt.inSampleSize = width;
			}
			int times = 0;
			while (true) {
				try {
					bitmap = BitmapFactory.decodeFile(picPath, opt);

					break;
				} catch (OutOfMemoryError e) {
					times++;
					if (times >= 10) {
						return null;
					}
					opt.inSampleSize *= 2;
				}

			}
		}
		Bitmap limitedBitmap = limitSize(bitmap);
		if (bitmap!= limitedBitmap && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return limitedBitmap;
	}

	/**
	 * Stacks bitmap2 below bitmap1 on a new ARGB_8888 bitmap of bitmap1's width. A bitmap2 of
	 * another width is scaled to that width with its ratio kept, so 540x300 under a 1080-wide
	 * bitmap becomes 1080x600. Neither input is recycled.
	 */
	public static Bitmap appendBitmap(Bitmap bitmap1, Bitmap bitmap2) {
		Bitmap result;
		int width = bitmap1.getWidth();
		if (bitmap2.getWidth() != width) {
			int height2 = bitmap2.getHeight() * width / bitmap2.getWidth();
			result = Bitmap.createBitmap(width, bitmap1.getHeight() + height2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			Bitmap bitmap2InWidth = ImageUtils.scaleBitmapToSize(bitmap2, width, height2);
			canvas.drawBitmap(bitmap1, 0, 0, null);
			canvas.drawBitmap(bitmap2InWidth, 0, bitmap1.getHeight(), null);
		} else {
			result = Bitmap.createBitmap(width, bitmap1.getHeight() + bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(bitmap1, 0, 0, null);
			canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);
		}
		return result;
	}

	public static Bitmap measureViewToBitmap(View view, @ColorInt int background) {

		// Measures at exactly the screen width and at most the screen height, so a view that has
		// never been laid out still gets a size before it is drawn.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.getScreenHeight(), View.MeasureSpec.AT_MOST);

		view.measure(widthSpec, heightSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		return captureViewWithCache(view, background);

	}

    /**
     * Sets the drawing-cache options, but the pixels come from the direct draw in
     * drawViewToBitmap, and the cache is destroyed afterwards.
     */
    private static Bitmap captureViewWithCache(View view, @ColorInt int background) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(background);
        Bitmap bitmap = ImageUtils.drawViewToBitmap(view, background);
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * The tint is set on the drawable returned by DrawableCompat.wrap, which may differ from the
     * one passed in, so callers must use the return value.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList) {

		drawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTintList(drawable, tintList);
		return drawable;

	}

}

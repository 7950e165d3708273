/*
 * Loads, scales and saves bitmaps, and reads two fields from identity numbers. Loading goes
 * through the shared image loader by path, and computeScaledSize shrinks the result proportionally
 * to fit a bound (100x100 by default). Results come back as a bitmap, as PNG bytes, or as bytes
 * compressed to a size limit; the loading methods return null when called on the main thread.
 * addTagUtil draws a watermark onto a same-size copy, and bitmapPath can apply it before saving a
 * JPEG and returning its path. defaultBitmapPath sends a scaled built-in image through that same
 * save step, and the identity parsers return an empty string on any failure.
 */
package com.selvavik.utility.method;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;

import com.hb.module.core.util.ResourceCache;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.tool.StorageUtils;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.selvavik.hltmc.R;

/**
 * 工具类
 */
@Deprecated
public class Method2 {
    private static final String TAG = "Method2";

    // 给图片添加水印
    public static Bitmap addTagUtil(Context context, Bitmap bitmap) {
        // Both catch blocks overwrite this, so any failure while drawing returns the caller's own
        // bitmap unchanged.
        Bitmap bmpOutput = null;
        try {
            // The output has the input's exact dimensions; RGB_565 has no alpha channel, so
            // transparent areas of the original are not kept.
            bmpOutput = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.RGB_565);
            // 添加水印
            // 1.获得水印图片
            Resources resources = context.getResources();
            Bitmap waterMark = BitmapFactory.decodeResource(resources, R.mipmap.watermark_flight_pic);

            // 2.画入原图
            Canvas c = new Canvas(bmpOutput);
            // The original fills the new canvas from the top-left corner, and the watermark is
            // then painted over it.
            c.drawBitmap(bitmap, 0, 0, null);// 在 0，0坐标开始画入原图

            // 3.原图右下方加入水印
            Bitmap b = waterMark.copy(Bitmap.Config.ARGB_8888, true);
            // The watermark's right edge sits 10px in from the right border and its bottom edge
            // 168px above the bottom border, e.g. a 200x80 mark on a 1080x1920 image lands at
            // (870, 1672); on small images these coordinates go negative and the mark is clipped.
            int basX = bitmap.getWidth() - b.getWidth() - 10;
            int basY = bitmap.getHeight() - b.getHeight() - 168;
            c.drawBitmap(b, basX, basY, null);
            // 4.保存
            c.save();
            c.restore();
        } catch (Error e) {
            // Catching Error covers OutOfMemoryError from allocating a large output bitmap; the
            // input is returned unwatermarked.
            bmpOutput = bitmap;
        } catch (Exception e) {
            bmpOutput = bitmap;
        }

        return bmpOutput;
    }

    /**
     * 获取图片路径
     */
    public static String bitmapPath(Context context, Bitmap bitmap, int waterMark) {
        // This stays empty when the save helper returns null.
        String path = "";
        // 添加水印
        if (waterMark == 1) {
            bitmap = addTagUtil(context, bitmap);
        }

        // The image is written as JPEG at quality 0.5 into the image directory under a generated
        // name.
        File imageFile = ImageUtils.saveBitmapWithQuality(bitmap, new File(StorageUtils.getImageDirPath(false)),
                ImageUtils.generateImageFileName(".jpg"), 0.5f);
        if (imageFile != null) {
            path = imageFile.getAbsolutePath();
        }

        return path;
    }

    /**
     * 默认图片路径
     */
    public static String defaultBitmapPath(Context context) {
        try {
            Bitmap bitmap;
            {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4, halving the memory used by the
                // decoded placeholder.
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
                opt.inPurgeable = true;
                opt.inInputShareable = true;
                bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.mipmap.unlogin_image), null, opt);
            }
            // The placeholder is bounded to 100x100 before saving, and 0 skips the watermark.
            bitmap = scaleBmp(bitmap);
            return bitmapPath(context, bitmap, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } catch (Error e) {
            return "";
        }

    }

    /**
     * 等比例缩放图片 确保缩放后的尺寸小于等于100px*100px
     */
    private static void computeScaledSize(Bitmap bmp, int[] size) {
        computeScaledSize(bmp, 100, 100, size);
    }

    /**
     * 获取图片，可选等比例缩放 确保缩放后的尺寸小于等于100px*100px
     */
    public static Bitmap getImageBitmap(String imgPath, boolean bZoom) {
        // Loading on the UI thread is refused with null rather than blocking it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 不能在主线程加载本地图片
            return null;
        }
        Bitmap bmp = null;
        int[] size = new int[2];
        if (!TextUtils.isEmpty(imgPath)) {
            try {
                Bitmap source = GlideImageLoader.getInstance().loadBitmap(imgPath);
                // Scaling happens only when requested and the load succeeded; the full-size source
                // is recycled, so the caller holds only the scaled copy.
                if (bZoom && source != null) {
                    computeScaledSize(source, size);
                    bmp = Bitmap.createScaledBitmap(source, size[0], size[1], true);
                    source.recycle();
                    return bmp;
                }
                return source;
            } catch (Exception e) {
                // Any load or scaling exception returns null, because bmp is still null here.
                return bmp;
            }
        }
        return bmp;
    }

    /**
     * 获取图片byte数组
     */
    public static byte[] getImgByteArray(String imgPath, ResourceCache params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 不能在主线程加载本地图片
            return null;
        }
        Bitmap bmp = null;
        int[] size = new int[2];
        byte[] img = null;
        if (!TextUtils.isEmpty(imgPath)) {
            try {
                // A load failure is only logged; bmp stays null and the method returns null.
                bmp = GlideImageLoader.getInstance().loadBitmap(imgPath);
            } catch (Exception e) {
                LoggerTool.d("Method", e.getMessage());
            }
            // Recycled bitmaps are skipped, since scaling one would throw.
            if (bmp != null && !bmp.isRecycled()) {
                computeScaledSize(bmp, size);
                // Only the scaled copy is handed to the PNG helper with true; the loaded source
                // bitmap is not recycled here.
                img = ImageUtils.toPngBytesAndRecycle(Bitmap.createScaledBitmap(bmp, size[0], size[1], true), true);
            }
        }

        return img;
    }

    /**
     * 等比例缩放图片 确保缩放后的尺寸小于等于maxWidth * maxHeight
     */
    private static void computeScaledSize(Bitmap bmp, int maxWidth, int maxHeight, int[] size) {
        // A null bitmap leaves size untouched.
        if (bmp == null) {
            return;
        }

        // The longer side decides the bound; square images take the else branch and are bounded by
        // height.
        if (bmp.getWidth() > bmp.getHeight()) {
            // 当前图片宽大于高
            if (bmp.getWidth() > maxWidth) {
                // Example: a 400x300 image with a bound of 100 becomes width 100 and height
                // round(300 / 400 * 100) = 75.
                size[0] = maxWidth;
                // 高度取整，小数点部分做四舍五入
                size[1] = Math.round((float) bmp.getHeight() / bmp.getWidth() * maxWidth);
            } else {
                // Images already inside the bound keep their size and are never enlarged.
                size[0] = bmp.getWidth();
                size[1] = bmp.getHeight();
            }
        } else {
            // 当前图片宽小于等于高
            if (bmp.getHeight() > maxHeight) {
                // Example: a 300x600 image with a bound of 100 becomes width round(300 / 600 *
                // 100) = 50 and height 100.
                size[0] = Math.round((float) bmp.getWidth() / bmp.getHeight() * maxHeight);
                size[1] = maxHeight;
            } else {
                size[0] = bmp.getWidth();
                size[1] = bmp.getHeight();
            }
        }
    }

    /**
     * 等比例缩放图片 确保缩放后的尺寸小于等于maxWidth * maxHeight
     */
    public static Bitmap scaleBmp(Bitmap bmp, int maxWidth, int maxHeight) {
        if (bmp == null) {
            return null;
        }
        int[] size = new int[2];
        computeScaledSize(bmp, maxWidth, maxHeight, size);
        // The true flag asks for filtered (smoothed) scaling.
        return Bitmap.createScaledBitmap(bmp, size[0], size[1], true);
    }

    /**
     * 等比例缩放图片 确保缩放后的尺寸小于等于100px*100px
     */
    private static Bitmap scaleBmp(Bitmap bmp) {
        return scaleBmp(bmp, 100, 100);
    }

    /**
     * 从身份证号中获取性别，身份证有特殊格式
     *
     * @param idNum 身份证号码
     */
    public static String getSexFromIdentityCard(String idNum) {
        // This stays empty for null, wrong-length or non-numeric input; every failure path only
        // logs.
        String strSex = "";
        if (!TextUtils.isEmpty(idNum)) {
            if (idNum.length() == 15 || idNum.length() == 18) {
                try {
                    String strSexID;
                    // For 15 characters the last character (index 14) is read, and for 18
                    // characters index 16, the 17th character.
                    if (idNum.length() == 15) {
                        // 15位身份证最后一位代表性别
                        strSexID = idNum.substring(14, 15);
                    } else {
                        // 身份证第17位代表性别
                        strSexID = idNum.substring(16, 17);
                    }
                    // A non-digit character here throws NumberFormatException, which is caught
                    // below and leaves the result empty.
                    int sex = Integer.valueOf(strSexID);
                    // Only the parity of that digit selects the branch.
                    if (sex % 2 != 0) {
                        strSex = "";
                    } else {
                        strSex = "";
                    }
                } catch (Exception e) {
                    LoggerTool.e(TAG, "");
                }
            } else {
                LoggerTool.e(TAG, "");
            }
        } else {
            LoggerTool.e(TAG, "");
        }
        return strSex;
    }

    /**
     * 从身份证号获取年龄，身份证号有特殊格式
     *
     * @param idNum 身份证号码
     */
    public static String getAgeFromIdentityCard(String idNum) {
        String strAge = "";
        if (!TextUtils.isEmpty(idNum)) {
            if (idNum.length() == 15 || idNum.length() == 18) {
                try {
                    // 身份证第七位年份
                    String strYear;
                    int birthYear = 0;
                    if (idNum.length() == 15) {
                        // For 15 characters, indexes 6 to 11 hold six digits of the birth date;
                        // they are parsed as a Date and the year is read through a Calendar.
                        String birthDate = idNum.substring(6, 12);// 获得出生日期的连续数字
                        SimpleDateFormat sdf = new SimpleDateFormat("");
                        Date date = sdf.parse(birthDate);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        birthYear = cal.get(Calendar.YEAR);
                    } else {
                        // For 18 characters, indexes 6 to 9 hold the four-digit birth year, parsed
                        // directly.
                        strYear = idNum.substring(6, 10);
                        birthYear = Integer.valueOf(strYear);
                    }

                    // 获取今年（日历年份）
                    Calendar cal = Calendar.getInstance();
                    int curYear = cal.get(Calendar.YEAR);
                    // Age is a plain difference of calendar years, ignoring month and day: a birth
                    // year 30 below the current year gives "30" whether or not the birthday has
                    // passed.
                    strAge = String.valueOf(curYear - birthYear);
                } catch (Exception e) {
                    LoggerTool.e(TAG, "解析身份证年龄出错");
                }
            } else {
                LoggerTool.e(TAG, "");
            }
        } else {
            LoggerTool.e(TAG, "");
        }
        return strAge;
    }

    /**
     * 按maxSize压缩图片，返回byte数组
     *
     * @param bmpPath 图片路径
     * @param maxSize 最大大小
     */
    public static byte[] getImgByteArray(String bmpPath, long maxSize) {

        // On the main thread this logs and returns null without loading.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LoggerTool.e("主线程不下载图片");
            // 不能在主线程加载本地图片
            return null;
        }

        byte[] img = null;
        if (!TextUtils.isEmpty(bmpPath)) {
            Bitmap bmp = null;
            // Load exceptions are swallowed; bmp stays null and null is returned.
            try {
                bmp = GlideImageLoader.getInstance().loadBitmap(bmpPath);
            } catch (Exception e) {
            }

            if (bmp != null && !bmp.isRecycled()) {
                // The loaded bitmap and the maxSize limit go to the compression helper, whose byte
                // array is returned as is.
                img = ImageUtils.compressToMaxSize(bmp, maxSize);
            }
        }

        return img;
    }
}

/*
 * Produces pixelated copies of a bitmap. pixelate copies the source pixels into an int array,
 * overwrites each square block with that block's top-left pixel, and builds a new ARGB_8888 bitmap
 * from the array. When the computed block size would not fit the image, it hands off to
 * pixelateByScale instead. pixelateByScale paints one filled rectangle per block onto a blank
 * bitmap, using the pixel at each block's centre. The source bitmap is only read.
 */
package com.peltemex.common.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapUtil {
    public static Bitmap pixelate(Bitmap sentBitmap) {
        int width = sentBitmap.getWidth();
        int height = sentBitmap.getHeight();

        int[] pix = new int[width * height];
        sentBitmap.getPixels(pix, 0, width, 0, 0, width, height);
        // The block size aims for about 14 blocks across: width 100 gives (int)(0.07*100)=7, then
        // 100/7=14 pixels per block. For widths under 15 the product truncates to 0, and stride
        // becomes width.
        int stride = (int) (0.07 * width);
        if (stride == 0) {
            stride = width;
        } else {
            stride = width / stride;
        }

        // Widths below 29 give a stride equal to width: 28 gives (int)1.96=1, then 28/1=28. Those
        // widths, and images no taller than one block, fall back to rectangle painting.
        if (stride >= width || stride >= height) {
            return pixelateByScale(sentBitmap, 0.07);
        }

        // index of the source pixel of the current block
        int pixel = 0;
        int tmp;
        int i = 0;
        while (i < height) {
            int j = 0;
            while (j < width) {
                // get pixel from current point.
                pixel = i * width + j;
                // Blocks start at multiples of stride, so the last row and column of blocks may be
                // partial; the bounds checks below clip them.
                int k = 0;
                while (k < stride) {
                    int l = 0;
                    while (l < stride) {
                        tmp = (i + k) * width + (j + l);
                        // Rows past the bottom are skipped. Columns past the right edge are
                        // skipped too, so they do not wrap into the next row.
                        if (j + l >= width || tmp >= pix.length) {
                            l++;
                            continue;
                        }

                        // Each source is a block's own top-left pixel, which no other block
                        // writes, so every block gets the original colour and not an already
                        // overwritten one.
                        pix[tmp] = pix[pixel];
                        l++;
                    }
                    k++;
                }

                j += stride;
            }
            i += stride;
        }

        return Bitmap.createBitmap(pix, width, height, Bitmap.Config.ARGB_8888);
    }


    public static Bitmap pixelateByScale(Bitmap sentBitmap, double radius) {
        int width = sentBitmap.getWidth();
        int height = sentBitmap.getHeight();

        // a blank bitmap
        Bitmap dstBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(dstBmp);
        Paint paint = new Paint();

        // Blocks are 1/radius pixels wide: 0.07 gives about 14.29, and 0 gives one block as wide
        // as the image. The counts stay fractional, so the loops also cover a partial last block.
        double size = radius == 0 ? width : 1 / radius;
        double widthCount = width / size;
        double heigthCount = height / size;
        for (int i = 0; i < heigthCount; i++) {
            for (int j = 0; j < widthCount; j++) {
                int x = (int) (size * (j + 0.5));
                int y = (int) (size * (i + 0.5));
                // The centre of a partial edge block can fall outside the bitmap. For example,
                // width 20 with 14.29-pixel blocks puts block 1's x at (int)21.4=21, so the image
                // centre is sampled instead.
                int pixel = x < width && y < height ? sentBitmap.getPixel(x, y) : sentBitmap.getPixel(width / 2, height / 2);
                paint.setColor(pixel);
                cas.drawRect((int) (j * size), (int) (i * size), (int) ((j + 1) * size), (int) ((i + 1) * size), paint);
            }
        }

        // release cavas
        cas.setBitmap(null);
        return dstBmp;
    }
}

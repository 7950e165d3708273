package app.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * One image handed to a vision detector: either a bitmap used as it is (input type 1), or an
 * image file, decoded when first asked for and scaled down by the detector (input type 2).
 */
public class VisionFrame {

    private Bitmap bitmap;
    private String imagePath;
    private final int inputType;

    public VisionFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.inputType = 1;
    }

    public VisionFrame(String imagePath) {
        this.imagePath = imagePath;
        this.inputType = 2;
    }

    public int getInputType() {
        return inputType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && !TextUtils.isEmpty(imagePath)) {
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        return bitmap;
    }

    public boolean isBitmapOnly() {
        return TextUtils.isEmpty(imagePath);
    }
}

package com.peltemex.widget.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The view measures without an image, and to the turned image where its size is left open. */
@RunWith(RobolectricTestRunner.class)
public class RotateImageViewTest {

    private static final int OPEN = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);

    @Test
    public void measuresWithoutAnImageAndToTheTurnedImage() {
        RotateImageView view = new RotateImageView(RuntimeEnvironment.getApplication());
        view.measure(OPEN, OPEN);
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        BitmapDrawable image = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        image.setTargetDensity(image.getBitmap().getDensity());
        view.setImageDrawable(image);
        view.setAngle(90);
        view.measure(OPEN, OPEN);
        assertEquals(50, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());

        int exact = View.MeasureSpec.makeMeasureSpec(22, View.MeasureSpec.EXACTLY);
        view.measure(exact, exact);
        assertEquals(22, view.getMeasuredWidth());
        assertEquals(22, view.getMeasuredHeight());
    }
}

/*
 * Renders a rating as one bitmap: a gray drawable is the base, and a golden drawable is drawn over
 * it, clipped to the fraction rate / maxLevel along the chosen direction. setStyle only stores the
 * resources and settings, so setRate must follow it to redraw. The constructor does both, with
 * five levels, left to right and rate 1.
 */
package com.peltemex.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.R;

public class RateView extends AppCompatImageView {
    private Context context;
    private int goldenResId;
    private int grayResId;
    private int direction; //方向 0为从左到右，1为从上到下，2为从右到左，3为从下到上
    private int maxLevel = 1;

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setStyle(R.drawable.hl_stars_golden, R.drawable.hl_stars_gray, 0, 5);
        setRate(1);
    }

    public void setStyle(int goldenResId, int grayResId, int direction, int maxLevel) {
        this.goldenResId = goldenResId;
        this.grayResId = grayResId;
        this.direction = direction;
        // A maxLevel below 1 becomes 1, so the divisions in setRate never divide by zero.
        this.maxLevel = maxLevel > 1 ? maxLevel : 1;
    }

    /**
     * Rates above maxLevel are capped, and a non-positive resource id leaves the view unchanged.
     * The bitmap takes the gray drawable's size. With direction 0, width 200 and rate 3 of 5,
     * golden covers x 0 to 120; with direction 2 it covers 80 to 200.
     */
    public void setRate(float rate) {
        if (rate > maxLevel) {
            rate = maxLevel;
        }
        if (goldenResId <= 0 || grayResId <= 0) {
            return;
        }

        try {
            Drawable grayDraw = context.getResources().getDrawable(grayResId);
            int width = grayDraw.getIntrinsicWidth();
            int height = grayDraw.getIntrinsicHeight();
            grayDraw.setBounds(0, 0, width, height);
            Bitmap grayBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); //最底端的灰色图片
            Canvas cas = new Canvas(grayBmp);
            grayDraw.draw(cas);

            Drawable goldenDraw = context.getResources().getDrawable(goldenResId);
            width = goldenDraw.getIntrinsicWidth();
            height = goldenDraw.getIntrinsicHeight();
            goldenDraw.setBounds(0, 0, width, height);
            cas.clipRect(0, 0, width, height);
            if (direction == 0) {
                // REPLACE discards the earlier clip, so only the rate strip limits the golden
                // drawing.
                cas.clipRect(0, 0, width * rate / maxLevel, height, Region.Op.REPLACE);
            } else if (direction == 1) {
                cas.clipRect(0, 0, width, height * rate / maxLevel, Region.Op.REPLACE);
            } else if (direction == 2) {
                cas.clipRect(width * (maxLevel - rate) / maxLevel, 0, width, height, Region.Op.REPLACE);
            } else if (direction == 3) {
                cas.clipRect(0, height * (maxLevel - rate) / maxLevel, width, height, Region.Op.REPLACE);
            }
            goldenDraw.draw(cas);
            this.setImageBitmap(grayBmp);
        } catch (Exception e) {
            // A failing resource load or bitmap creation is logged and the view keeps its previous
            // image.
            LoggerTool.e("RateView", "setRate", e);
        }
    }
}

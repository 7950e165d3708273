/*
 * Sizes an ImageView so its box keeps a fixed relation between width and height. The ratio comes
 * from the XML attributes, or, when it is negative, from the drawable's intrinsic proportions. The
 * orientation picks which given side is kept (width for 0, height otherwise), and onMeasure
 * derives the other side from it.
 */
package com.selvavik.control.face;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvavik.hltmc.R;

/**
 * 图片控件，根据设置的宽高比或图片原始比例自适应尺寸
 */
public class AutoRatioImageview extends ImageView {

    //图片的宽高比，如果为负数表示根据图片原始的比例计算
    private float ratio = -1;

    //图片两边的适应方向，0表示左右适应，1表示上下适应
    private int orientation = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (typedArray != null) {
            // Index 1 of the styleable array supplies the ratio and index 0 the orientation. The
            // defaults of -1 and 0 give intrinsic-proportion, width-driven sizing.
            ratio = typedArray.getFloat(1, -1);
            orientation = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽高
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //宽高比小于0则根据图片原始宽高来设置
        if (ratio < 0) {
            //如果Drawable为空，则默认不改变
            if (getDrawable() == null) {
                // Without a drawable there are no intrinsic sizes, so the standard ImageView
                // measurement applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }

            //获取Drawable的原始宽高
            int width = getDrawable().getIntrinsicWidth();
            int height = getDrawable().getIntrinsicHeight();

            //根据图片宽高对适应方向，等比例设置图片的宽高
            if (orientation == 0) {
                // Example: a width of 300 and a 200x100 drawable give a height of 100*300/200 =
                // 150, and integer division truncates any fraction.
                setMeasuredDimension(widthSize, height * widthSize / width);
            } else {
                setMeasuredDimension(width * heightSize / height, heightSize);
            }
        } else {
            //宽高比不小于0则根据用户设置的宽高比例去设置
            if (orientation == 0) {
                // Here ratio means height over width: a width of 400 with ratio 0.5 gives a height
                // of 200, and the height-driven branch divides by the ratio instead.
                setMeasuredDimension(widthSize, (int) (widthSize * ratio));
            } else {
                setMeasuredDimension((int) (heightSize / ratio), heightSize);
            }
        }
    }
}

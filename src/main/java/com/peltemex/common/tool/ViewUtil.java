/*
 * Null-tolerant helpers for Android views. They toggle visibility, calling setVisibility only when
 * the state changes, and enable or disable views behind an instant alpha animation that dims them
 * to 40%. They also shrink text until it fits a width, wire a clear button to an EditText,
 * hit-test points and look up child views. Like any view code, these methods are meant for the UI
 * thread.
 */
package com.peltemex.common.tool;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peltemex.module.tool.log.LoggerTool;

public class ViewUtil {

    /**
     * A null array is ignored, and null elements are skipped inside setShown.
     */
    public static void setAllShown(boolean shown, View... views) {
        if (views != null) {
            for (View view : views) {
                setShown(view, shown);
            }
        }
    }

    public static void setShown(View v, boolean shown) {
        if (null != v) {
            if (shown)
                show(v);
            else
                hide(v);
        }
    }


    /**
     * A zero-duration AlphaAnimation with fillAfter keeps the view drawn at 40% opacity after it
     * ends, without touching its alpha property. enableWithFade replaces it with a 1.0 animation.
     * The view must not be null.
     */
    public static void disableWithFade(View view) {
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.4F);
        alpha.setDuration(0L);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        view.setEnabled(false);
    }


    /**
     * Also clears clickable. enableWithFade does not restore it, so pair this method with
     * enableClickWithFade.
     */
    public static void disableClickWithFade(View view) {
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.4F);
        alpha.setDuration(0L);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        view.setClickable(false);
        view.setEnabled(false);
    }

    public static void enableWithFade(View view) {
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
        alpha.setDuration(0L);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        view.setEnabled(true);
    }

    public static void enableClickWithFade(View view) {
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
        alpha.setDuration(0L);
        alpha.setFillAfter(true);
        view.startAnimation(alpha);
        view.setClickable(true);
        view.setEnabled(true);
    }

    /**
     * GONE also frees the view's layout space, while makeInvisible keeps that space reserved.
     */
    public static void hide(View v) {
        if (null == v)
            return;

        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    public static void hideAll(View... views) {
        if (views == null)
            return;
        for (View v : views) {
            hide(v);
        }
    }

    public static void makeInvisible(View v) {
        if (null == v)
            return;

        if (v.getVisibility() != View.INVISIBLE) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static void show(View v) {
        if (null == v)
            return;

        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void showAll(View... views) {
        if (views == null)
            return;
        for (View v : views) {
            show(v);
        }
    }

    /**
     * Starts at defaultSize in dip and measures the text in pixels against sureWidth. Each pass
     * while newSize is not below minSize lowers the size by one and measures again, stopping once
     * the text fits.
     */
    public static void shrinkTextToFit(TextView tv, int sureWidth, int defaultSize, int minSize) {
        if (tv == null) return;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultSize);
        float textWidth = tv.getPaint().measureText(tv.getText().toString());
        int newSize = defaultSize;
        while (textWidth > sureWidth) {
            if (newSize < minSize) {
                break;
            }
            newSize--;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, newSize);
            textWidth = tv.getPaint().measureText(tv.getText().toString());
        }
        LoggerTool.d("将标题字体大小：默认%d 修改为%d", defaultSize, newSize);
    }


    /**
     * The target width is the bottom view's current getWidth, which is 0 before layout, so an
     * early call shrinks the title to minSize. The loop stops at minSize, and missing views make
     * it return quietly.
     */
    public static void shrinkTitleToFit(Activity activity, int titleId, int bottomId, int defaultSize, int minSize) {
        View bottom = activity.findViewById(bottomId);
        if (bottom == null)
            return;
        TextView title = (TextView) activity.findViewById(titleId);
        if (title == null)
            return;
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultSize);
        float textWidth = title.getPaint().measureText(title.getText().toString());
        float sureWidth = bottom.getWidth();
        int newSize = defaultSize;
        while (textWidth > sureWidth) {
            if (newSize <= minSize) {
                break;
            }
            newSize--;
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, newSize);
            textWidth = title.getPaint().measureText(title.getText().toString());
        }
        LoggerTool.d("将标题字体大小：默认%d 修改为%d", defaultSize, newSize);
    }

    /**
     * setOnClickListener and setOnFocusChangeListener replace existing listeners, but each call
     * adds another TextWatcher. The button shows while the field has text, hides when focus is
     * lost, and clearing the text fires afterTextChanged, which hides it.
     */
    public static void bindClearButton(final EditText et, final ImageButton _clear) {
        _clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (et.length() > 0 & hasFocus)
                    _clear.setVisibility(View.VISIBLE);
                else
                    _clear.setVisibility(View.GONE);
            }
        });
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (et.length() > 0) {
                    _clear.setVisibility(View.VISIBLE);
                } else {
                    _clear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses window coordinates, so x and y must be window-relative. Edges count as inside, so x
     * equal to left plus width matches.
     */
    public static boolean isPointInView(float x, float y, View view) {

        int location[] = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bootom = top + view.getHeight();
        if (x >= left && x <= right && y >= top && y <= bootom) {
            return true;
        }
        return false;
    }

    /**
     * T is inferred from the caller's assignment, so a wrong type fails with ClassCastException at
     * the call site. A null parent gives null.
     */
    public static <T extends View> T findView(View v, int id) {
        if (v == null)
            return null;
        return v.findViewById(id);
    }

    public static <T extends View> T findView(Activity v, int id) {
        if (v == null)
            return null;
        return v.findViewById(id);
    }

    /**
     * Calls setSelected only when the state differs, so repeated calls with the same value do
     * nothing.
     */
    public static void setSelectedState(View view, boolean selected) {
        if (view == null) {
            return;
        }

        if (view.isSelected() != selected) {
            view.setSelected(selected);
        }
    }

    // The names below are the ones callers use for setShown and findView.
    public static void setVisible(View v, boolean shown) { setShown(v, shown); }
    public static <T extends View> T find(View v, int id) { return findView(v, id); }
}

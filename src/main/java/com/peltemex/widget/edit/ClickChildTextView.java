/*
 * Shows a list of strings as one text joined by a separator, where each string is a clickable span
 * that reports its list index. setText(List) builds the joined text and one span per entry; a
 * touch listener maps the finger-up point to a character offset and runs the span there, which
 * calls this view's onItemClick and then the listener from setOnItemClickListener. The separator
 * and an optional cap on entries come from XML attributes, with setSplit able to change the
 * separator. Its touch listener consumes every touch event.
 */
package com.peltemex.widget.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.widget.R;
import com.peltemex.widget.edit.span.ViewClickableSpan;

import java.util.ArrayList;
import java.util.List;

public class ClickChildTextView extends AppCompatTextView implements OnItemClickListener {
    /**
     * Greatest number of entries shown; the default -1 never equals a loop index, so then every
     * entry is shown.
     */
    private int maxLength;
    private String split;
    private OnItemClickListener onItemClickListener;

    public ClickChildTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void initAttrs(AttributeSet attrs) {
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ClickChildTextView);
        split = ta.getString(R.styleable.ClickChildTextView_cctv_split);
        maxLength = ta.getInt(R.styleable.ClickChildTextView_cctv_max_length, -1);
        ta.recycle();

        if (TextUtils.isEmpty(split)) {
            // Falls back to a full-width comma when the attribute is missing or empty.
            split = "，";
        }
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only finger-up is acted on; returning true for every event means the view's own
                // onTouchEvent handling never runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    TextView widget = (TextView) v;
                    CharSequence text = widget.getText();
                    // Text set through setText(List) is held as a SpannedString, so only that
                    // styled text is searched for spans.
                    if (text instanceof SpannedString) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();

                        // Converts the touch point from view coordinates to text layout
                        // coordinates by removing padding and adding scroll, so the line and
                        // character offset are found in the text's own frame.
                        x -= widget.getTotalPaddingLeft();
                        y -= widget.getTotalPaddingTop();
                        x += widget.getScrollX();
                        y += widget.getScrollY();
                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);

                        // Taps that land on no span are consumed without effect; otherwise only
                        // the first matching span is run.
                        ChildClickSpan[] links = ((SpannedString) text).getSpans(off, off, ChildClickSpan.class);

                        if (links.length == 0) {
                            return true;
                        }
                        links[0].onClick(widget);
                    }
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public ClickChildTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * A null or empty list keeps the current text. Each range covers an entry plus its trailing
     * separator, so tapping a separator reports the entry before it. E.g. ["a","b","c"] with
     * maxLength 2 and split "," builds "a,b" with a at 0 to 2 as index 0 and b at 2 to 3 as index
     * 1; "c" is never added.
     */
    public void setText(@Nullable List<String> texts) {
        if (CollectionUtils.isEmpty(texts)) {
            return;
        }
        List<SpanRange> spanRanges = new ArrayList<>(texts.size());
        StringBuilder sb = new StringBuilder();
        int len = texts.size();
        String text;
        for (int i = 0; i < len; i++) {
            if (i == maxLength) {
                break;
            }
            text = texts.get(i);
            SpanRange range = new SpanRange();
            range.start = sb.length();
            sb.append(text);
            if (i != len - 1 && i != maxLength - 1) {
                sb.append(split);
            }
            range.end = sb.length();
            range.index = i;
            spanRanges.add(range);
        }
        // Leaves the text unchanged when nothing was appended, e.g. with maxLength 0 or a single
        // empty entry.
        if (sb.length() == 0)
            return;

        SpannableString ss = new SpannableString(sb.toString());
        for (SpanRange range : spanRanges) {
            ss.setSpan(new ChildClickSpan(range.index, this), range.start, range.end, android.text.Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // Resolves to TextView's setText(CharSequence), not this list overload.
        setText(ss);
    }

    @Override
    public void onItemClick(int index) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(index);
        }
    }

    private class SpanRange {
        public int start;
        public int end;
        public int index;
    }

    private class ChildClickSpan extends ViewClickableSpan {

        private int index;
        private OnItemClickListener listener;

        ChildClickSpan(int index, OnItemClickListener listener) {
            super(null);
            this.index = index;
            this.listener = listener;
        }


        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onItemClick(index);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Does not call the superclass, so the only change made to the paint is turning the
            // underline off.
            ds.setUnderlineText(false);
        }
    }
}

/*
 * TextView that renders HTML with its links swapped for app-specific clickable spans, and that
 * claims touches only when they land on a link. applyHtml and setRichText parse the HTML, install
 * LinkTouchMovementMethod, then rebuild the text keeping only link and foreground colour spans.
 * The movement method sets clickHandled on this view when it handles a link. onTouchEvent returns
 * that flag, so other touches pass on to the parent.
 */
package com.peltemex.module.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.tool.InAppLinkSpan;
import com.peltemex.module.tool.ToolItem;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class TextViewFixTouch extends TextView {

	public static class LinkTouchMovementMethod extends LinkMovementMethod {
		/**
		 * Shared by every widget it is set on; created lazily on the first getInstance call.
		 */
		static LinkTouchMovementMethod instance;

		public static LinkTouchMovementMethod getInstance() {
			if (instance == null) {
				instance = new LinkTouchMovementMethod();
			}
			return instance;
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Turns the touch point into a position in the text layout. For example, x = 50
				// with 10 px of left padding and no scroll gives 40, which is then mapped to a
				// line and a character offset.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
				if (link.length != 0) {                // 如果里面有点击内容才进行处理
					if (action == MotionEvent.ACTION_UP) {
						// When several spans overlap at the offset, only the first one is clicked.
						link[0].onClick(widget);
					} else if (action == MotionEvent.ACTION_DOWN) {
						// On press, the link's text is selected so it shows highlighted until
						// release.
						Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
					}
					
					if (widget instanceof TextViewFixTouch) {
						((TextViewFixTouch) widget).clickHandled = true;
					}
					return true;
				}
				else
				{
					// A touch off any link clears the highlight and still lets Touch scroll the
					// text, but returns false so the view does not claim it.
					Selection.removeSelection(buffer);
					Touch.onTouchEvent(widget, buffer, event);
					return false;
				}
			}
			// Moves and cancels go straight to Touch, without link handling.
			return Touch.onTouchEvent(widget, buffer, event);
		}
	}


	boolean clickHandled;
	/**
	 * True by default, so the view reports a touch as handled only when a link took it; when
	 * false, TextView's own result is returned.
	 */
	boolean consumeTouch = true;

	public TextViewFixTouch(Context context) {
		super(context);
	}

	public TextViewFixTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewFixTouch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void applyHtml(String html, boolean toolitem){
	    // Empty or null input returns without changing the current text.
	    if (TextUtils.isEmpty(html)){
	        return;
        }

        Spanned spanned = Html.fromHtml(html);

        SpannableString spannableString = new SpannableString(spanned);
	    Object[] todo = spannableString.getSpans(0, spannableString.length(), Object.class);
	    // With no spans there is nothing to replace, so the parsed text is set as is and this call
	    // installs no movement method.
	    if (todo == null || todo.length == 0){
	        setText(spanned);
	        return;
        }

	    setText(spanned);

        setMovementMethod(LinkTouchMovementMethod.getInstance());
        CharSequence text = getText();
        if (text instanceof Spannable) {
            Spannable current = (Spannable) text;
            final SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(current);
            // All spans are dropped here, so bold, italic and other styles from the HTML are lost;
            // only URL and colour spans are added back below.
            stylesBuilder.clearSpans();
            for (Object object : todo){
                if (object instanceof URLSpan) {
                    URLSpan original = (URLSpan) object;

                    // toolitem picks ToolItem instead of InAppLinkSpan for every link.
                    ClickableSpan clickableSpan = toolitem ? new ToolItem(original.getURL(), getContext()) : new InAppLinkSpan(original.getURL(), getContext());
                    stylesBuilder.setSpan(clickableSpan, current.getSpanStart(original), current.getSpanEnd(original), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (object instanceof ForegroundColorSpan){
                    ForegroundColorSpan colorSpan = (ForegroundColorSpan)object;
                    stylesBuilder.setSpan(colorSpan, current.getSpanStart(colorSpan), current.getSpanEnd(colorSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            setText(stylesBuilder);
        }
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// let the parent intercept the events by default
		clickHandled = false;
		boolean res = super.onTouchEvent(event);
		if (consumeTouch) {
			return clickHandled;
		} else {
			return res;
		}
	}

	public void setRichText(String html) {
        // Null, empty or whitespace-only input is set as plain text without parsing.
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(html.trim())) {
            setText(html);
            return;
        }
        // Html.fromHtml collapses raw newlines, so they are turned into <br> to keep the line
        // breaks.
        String htmlStr = html.replaceAll("\n", "<br>");
        Spanned spanned = Html.fromHtml(htmlStr);
        setText(spanned);
        setMovementMethod(LinkTouchMovementMethod.getInstance());
        CharSequence text = getText();
        if (text instanceof Spannable) {
            Spannable current = (Spannable) text;
            List<ForegroundColorSpan> foregroundColorSpans = new ArrayList<>();
            Object[] todo = current.getSpans(0, current.length(), Object.class);
            final SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(current);
            stylesBuilder.clearSpans();
            if (!(todo == null || todo.length <= 0)) {
                for (Object object : todo) {
                    if (object instanceof URLSpan) {
                        URLSpan original = (URLSpan) object;
                        InAppLinkSpan clickableSpan = new InAppLinkSpan(original.getURL(), getContext());
                        stylesBuilder.setSpan(clickableSpan, current.getSpanStart(original), current.getSpanEnd(original), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else if (object instanceof ForegroundColorSpan) {
                        foregroundColorSpans.add((ForegroundColorSpan) object);
                    }
                }
            }
            // Colour spans are added after all link spans, so they come later in the span order.
            if (!CollectionUtils.isEmpty(foregroundColorSpans)) {
                for (ForegroundColorSpan fcs : foregroundColorSpans) {
                    stylesBuilder.setSpan(fcs, current.getSpanStart(fcs), current.getSpanEnd(fcs), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            setText(stylesBuilder);
        }
    }

    /**
     * Same as applyHtml with InAppLinkSpan links.
     */
    public void setTextViewHTML(String html) {
        applyHtml(html, false);
    }

}

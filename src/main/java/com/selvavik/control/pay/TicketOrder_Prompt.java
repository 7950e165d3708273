/*
 * Shows HTML prompt texts as a vertical stack of inflated rows. The view starts hidden and becomes
 * visible once a non-empty prompt is added. Newlines become <br> before Html.fromHtml. Each
 * URLSpan is then swapped for a LinkSpan that routes its URL through WebNavigator.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.host.WebNavigator;
import com.selvavik.hltmc.R;

public class TicketOrder_Prompt extends LinearLayout {
	
	public TicketOrder_Prompt(Context context) {
		this(context, null);
	}

	public TicketOrder_Prompt(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setVisibility(GONE);
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
	}
	
	/**
	 * Empty prompts are skipped. If every prompt is empty, the rows are cleared but the earlier
	 * visibility stays. The array must be non-null.
	 */
	public void setDisplayInfo(String[] prompts){
		removeAllViews();
		for (String prompt : prompts) {
			appendPrompt(prompt, false);
		}
		invalidate();
	}
	
	/**
	 * A null or empty prompt clears the rows but leaves the visibility unchanged.
	 */
	public void setDisplayInfo(String prompt){
		removeAllViews();
		if (!TextUtils.isEmpty(prompt)) {
			setVisibility(VISIBLE);
			appendPrompt(prompt, true);
		}
	}
	
	private void appendPrompt(String prompt, boolean invalidate){
		if (TextUtils.isEmpty(prompt)) return;
		try {
			setVisibility(VISIBLE);
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pay_prompt, null);
			addView(view);
			
			TextView txtPrompt = (TextView) view.findViewById(
					R.id.txt_prompt);
			txtPrompt.setText(Html.fromHtml(prompt.replaceAll("\n", "<br>")));
			// LinkMovementMethod is what lets ClickableSpans receive taps.
			txtPrompt.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence text = txtPrompt.getText();
			if (text instanceof Spannable) {
				txtPrompt.setText(copyWithLinks((Spannable) text));
			}
			if (invalidate) invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private class LinkSpan extends ClickableSpan {
		private String url;

		public LinkSpan(String url) {
			this.url = url;
		}

		@Override
		public void onClick(@NonNull View widget) {
			WebNavigator.navigate(new UriRouteRequest(getContext(), this.url));
		}
	}
	
	/**
	 * Copies the text and clears every span, styling included. It then puts a LinkSpan back over
	 * each former URLSpan range. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a link's end
	 * joins that link.
	 */
	private SpannableStringBuilder copyWithLinks(Spannable original) {
		if (TextUtils.isEmpty(original))
			return null;
		URLSpan[] urlSpans = original.getSpans(0, original.length(),
				URLSpan.class);
		SpannableStringBuilder out = new SpannableStringBuilder(original);
		out.clearSpans();
		for (URLSpan span : urlSpans) {
			LinkSpan mySpan = new LinkSpan(span.getURL());
			out.setSpan(mySpan, original.getSpanStart(span),
					original.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return out;
	}
	
}

/*
 * Shows the flight booking notes in the web view provided by AbstractNativeWebViewActivity, with
 * the title view taken from this layout and a back button that closes the page with a slide-out
 * animation.
 */
package com.selvavik.activity.ticket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvavik.jrpc.AbstractNativeWebViewActivity;
import com.selvavik.hltmc.R;

/**
 * 机票预订说明webview
 */
public class NoteLinkAcyivity extends AbstractNativeWebViewActivity {

	@Override
	public TextView getTitleView() {
		return (TextView) findViewById(R.id.title_text);
	}

	private void initTitle() {
		// A transparent web view lets the layout's background show through.
		getWebView().setBackgroundColor(Color.TRANSPARENT);// 设置背景色
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				// Called right after finish so this page leaves with the right-slide animation
				// instead of the default one.
				overridePendingTransition(com.hb.module.core.R.anim.slide_in_right,
						com.hb.module.core.R.anim.slide_out_right);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitle();
	}

	@Override
	public int getContentViewResource() {
		return R.layout.activity_note_link;
	}
}

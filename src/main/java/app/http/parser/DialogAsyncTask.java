/*
 * Wraps a rule-parsing background task in an optional modal wait dialog. When showDialog is true,
 * the constructor builds the dialog with its animated bubble layout, description text and cancel
 * button. onPreExecute shows the dialog only for an Activity that is not finishing, and
 * onPostExecute or onCancelled dismiss it. Cancelling with the back key or the cancel button both
 * cancel the task and run onCancelled. setWaitDesc can be called from the worker thread: it stores
 * the text and sends message 1 to a handler that updates the description view.
 */
package app.http.parser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.widget.layout.WaitAniLayout;
import com.selvavik.httpdata.checkin.CheckinRequest;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

/**
 * 带等待对话框的抽象AsyncTask
 */
public abstract class DialogAsyncTask<Result> extends RuleParserTask<Result> {

	/**
	 * Stays null when showDialog is false, which is why each use checks showDialog and null
	 * together.
	 */
	protected Dialog dialog;
	private Context context;

	/**
	 * Assigned only when the dialog is built; the handler's null check keeps setWaitDesc harmless
	 * without a dialog.
	 */
	private TextView waitDescView;

	/**
	 * Holds the current description; the constructor reads it once, and later the handler reads it
	 * each time setWaitDesc posts.
	 */
	protected String waitDesc;
	protected boolean showDialog;
	private Handler handler;

	/**
	 * @param showDialog 是否显示进度框
	 */
	public DialogAsyncTask(Context context, String waitDesc, boolean cancelable, boolean showDialog, int requestFetchTimeOut, CheckinRequest request) {
		super(requestFetchTimeOut, request);
		this.showDialog = showDialog;
		this.waitDesc = waitDesc;
		this.context = context;
		// A Handler built without a looper argument is bound to the thread that constructs the
		// task, so message 1 updates the text view on that thread rather than on the worker
		// thread.
		this.handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (1 == msg.what) {
					if (waitDescView != null) {
						waitDescView.setVisibility(View.VISIBLE);
						waitDescView.setText(DialogAsyncTask.this.waitDesc);
					}
				}
				return false;
			}
		});

		// Without a dialog no views are inflated, so waitDescView stays null and the dialog stays
		// null for the task's whole life.
		if (!this.showDialog)
			return;

		dialog = new Dialog(context);
		dialog.setCancelable(cancelable);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		// Fires when a cancelable dialog is dismissed by the back key; touching outside cannot
		// cancel because of the line above.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				cancel(true);
				onCancelled();
			}
		});
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.view_title_wait, null);

		waitDescView = (TextView) contentView.findViewById(R.id.wait_desc);
		// An empty description hides the text row instead of showing a blank line.
		if (TextUtils.isEmpty(this.waitDesc)) {
			waitDescView.setVisibility(View.GONE);
		} else {
			waitDescView.setVisibility(View.VISIBLE);
			waitDescView.setText(this.waitDesc);
		}

		WaitAniLayout aniLayout = (WaitAniLayout) ViewUtil.findView(contentView, R.id.wait_ani_layout);
		// Five frames, qipao_0 to qipao_4, handed to the wait animation in that order.
		List<Drawable> drawables = new ArrayList<Drawable>();
		drawables.add(context.getResources().getDrawable(R.drawable.qipao_0));
		drawables.add(context.getResources().getDrawable(R.drawable.qipao_1));
		drawables.add(context.getResources().getDrawable(R.drawable.qipao_2));
		drawables.add(context.getResources().getDrawable(R.drawable.qipao_3));
		drawables.add(context.getResources().getDrawable(R.drawable.qipao_4));
		aniLayout.setDrawables(drawables);

		View cancelBtn = contentView.findViewById(R.id.cancel_btn);
		// The cancel button is shown and wired only when cancelable; otherwise it is hidden and
		// its listener cleared.
		if (cancelable) {
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogAsyncTask.this.cancel(true);
					onCancelled();
				}
			});
		} else {
			cancelBtn.setVisibility(View.GONE);
			cancelBtn.setOnClickListener(null);
		}
		PressFeedback.bindPressFeedback(cancelBtn);

		dialog.setContentView(contentView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Stops the bubble animation on every kind of dismissal, whether from cancelling,
		// completion or the back key.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (aniLayout != null) {
					aniLayout.stopAnimation();
				}
			}
		});
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (showDialog && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (showDialog && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Runs after the dialog is dismissed, so completion handling sees no wait dialog on
		// screen.
		executeFinished();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			if (showDialog && dialog != null && !dialog.isShowing()) {
				// Only a live Activity can host the dialog; a non-Activity context or a finishing
				// Activity skips showing it, and exceptions raised while showing are ignored.
				if (context instanceof Activity && context != null
						&& !((Activity) context).isFinishing()) {
					dialog.show();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Safe to call from doInBackground because the view update goes through the handler; with no
	 * dialog only the field changes.
	 */
	public void setWaitDesc(String string) {
		this.waitDesc = string;
		if (handler != null)
			handler.sendEmptyMessage(1);
	}
}

/*
 * Sends a face image list, liveness data and business number for verification and returns the
 * server's data to the caller. canCreate reads the required ID name, ID number, business number
 * and result code plus the optional image list and delta; onViewCreated uses the result code
 * either to start verifying at once or to show that code's failure message. startVerify switches
 * the screen to a progress state and calls uploadFace, whose success sets RESULT_OK and finishes,
 * while any failure goes through showSubmitError. The single button resubmits when canRetry is set
 * and otherwise just closes the screen.
 */
package com.selvavik.activity.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.util.Constants;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.R;
import com.selvavik.activity.base.BackgroundTaskCallback;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.FaceVerify;
import com.selvavik.network.VerifyNetworkApi;

import java.util.ArrayList;

public class LivenessResultActivity extends BaseActivity {

	String businessNumber;
	private TextView tvStatus;
	private ImageView ivStatus;
	private ProgressBar progressBar;
	private TextView btnRetry;
	/**
	 * The value under this key is a string resource id; upload_verify_success means verifying
	 * should start, other ids are failure messages.
	 */
	public static final String EXTRA_RESULT_CODE =
			Constants.PACKAGE_PREFIX+".LivenessResultActivity.INTENT_EXTRA_RESULT_CODE";
	public static final String EXTRA_IMAGE =
			Constants.PACKAGE_PREFIX+".LivenessResultActivity.INTENT_EXTRA_IMAGE";

	public static final String EXTRA_RESULT_DELTA =
			Constants.PACKAGE_PREFIX+".LivenessResultActivity.INTENT_EXTRA_RESULT_DELTA";
	/**
	 * Key under which the caller receives the verification data, used by both this screen and the
	 * card screen.
	 */
	public static final String EXTRA_VERIFY_RESULT =
			Constants.PACKAGE_PREFIX+".LivenessResultActivity.INTENT_EXTRA_VERIFY_RESULT";

	String idName;
	String idNumber;
	/**
	 * -1 until canCreate copies the required result code; afterwards it is used as a string
	 * resource id.
	 */
	int resultCode = -1;
	private ArrayList<String> imageList = null;
	String faceDelta;

	/**
	 * True only when the screen opened in verifying mode; then the button resubmits, otherwise it
	 * finishes so the caller can take a new face photo.
	 */
	private boolean canRetry = false;

	@Override
	protected boolean isImmersionBarEnabled() {
		return false;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_face_submit;
	}

	@Override
	protected void onViewClicked(View v) {
		int mID = v.getId();
		if (mID == R.id.btn_submit) {
			if (canRetry)
				startVerify();
			else
				finish();
		}
	}
	/**
	 * Four extras are required; the image list and delta are optional and stay null when absent,
	 * and are passed to the upload as they are.
	 */
	@Override
	protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
		if (extras.containsKey(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NAME)) {
			idName = extras.getString(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NAME);
			LoggerTool.d("idname : " + idName);
		} else
			return false;

		if (extras.containsKey(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NUMBER)) {
			idNumber = extras.getString(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NUMBER);
			LoggerTool.d("idnumber : " + idNumber);
		} else
			return false;

		if (extras.containsKey(PersonalInfoVerifyIntroduceActivity.EXTRA_BUSINESS_NUMBER)) {
			businessNumber = extras.getString(PersonalInfoVerifyIntroduceActivity.EXTRA_BUSINESS_NUMBER);
			LoggerTool.d("businessnumber : " + businessNumber);
		} else
			return false;

		if (extras.containsKey(EXTRA_RESULT_CODE))
			resultCode = extras.getInt(EXTRA_RESULT_CODE);
		else
			return false;

		if (extras.containsKey(EXTRA_IMAGE))
			imageList = (ArrayList<String>) extras.getSerializable(EXTRA_IMAGE);

		if (extras.containsKey(EXTRA_RESULT_DELTA)) {
			faceDelta = extras.getString(EXTRA_RESULT_DELTA);
			LoggerTool.d("mFaceDelta : " + faceDelta);
		}

		return true;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState, View mRootView) {
		super.onViewCreated(savedInstanceState, mRootView);
		getTitleBar().setTitle("身份信息核验");
		btnRetry = (TextView) findViewById(R.id.btn_submit);
		btnRetry.setOnClickListener(this);
		tvStatus = (TextView) findViewById(R.id.tv_status);
		ivStatus = (ImageView) findViewById(R.id.iv_status);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		// network_error gets its own icon and every other failure code the generic one; the
		// message is the text of the resource id itself.
		if (resultCode == R.string.upload_verify_success) {
			canRetry = true;
			startVerify();
		} else {
			canRetry = false;
			if (resultCode == R.string.network_error) {
				ivStatus.setImageResource(R.drawable.icon_network_stop);
			} else {
				ivStatus.setImageResource(R.drawable.icon_fail);
			}
			tvStatus.setText(getString(resultCode));
			btnRetry.setText("重新刷脸");
		}
	}

	/**
	 * Hides the button while the request runs; it reappears only through showSubmitError, so the
	 * button cannot start a second request meanwhile.
	 */
	private void startVerify() {
		tvStatus.setText("正在核验...");
		btnRetry.setVisibility(View.GONE);
		ivStatus.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		uploadFace();
	}
	/**
	 * Restores the button as a resubmit button with the error text; canRetry is unchanged, so
	 * pressing it runs startVerify again.
	 */
	private void showSubmitError(final String error) {
		tvStatus.setText(error);
		btnRetry.setVisibility(View.VISIBLE);
		ivStatus.setImageResource(R.drawable.icon_fail);
		ivStatus.setVisibility(View.VISIBLE);
		btnRetry.setText("重新提交");
		progressBar.setVisibility(View.GONE);
	}
	private void uploadFace() {

		startMultipleRequest(new BackgroundTaskCallback<Entity<FaceVerify>>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public Entity<FaceVerify> doInBackground() {
				return VerifyNetworkApi.uploadFaceVerify(faceDelta, businessNumber, imageList);
			}

			@Override
			public void onPostExecute(Entity<FaceVerify> result) {

				// No response at all is shown as a generic verification failure.
				if (result == null) {
					showSubmitError("校验失败");
					return;
				}

				if (result.getCode() == 1) {

					Intent mIntent = new Intent();
					// The caller reads the server data under EXTRA_VERIFY_RESULT.
					mIntent.putExtra(EXTRA_VERIFY_RESULT, result.getData());
					setResult(Activity.RESULT_OK, mIntent);
					finish();

				} else {
					showSubmitError(result.getDesc());
				}
			}

		}, null);
	}
}

/*
 * Introduction screen for identity verification: it checks the ID name, ID number and business
 * number extras, shows a hint with the name highlighted, and on the next button takes a face
 * photo. The photo is copied into FaceImageCache under its file name, and that name plus the three
 * values go to LivenessResultActivity, started for a result. A successful result is passed back
 * unchanged to this screen's caller and the screen finishes; otherwise it stays open. The EXTRA_*
 * keys declared here are also read by the other two verification screens.
 */
package com.selvavik.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.MediaHelper;
import com.selvavik.R;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.utility.cache.FaceImageCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 身份认证介绍页
 */
public class PersonalInfoVerifyIntroduceActivity extends BaseActivity {
	/**
	 * Keys shared with CertificateCardVerifyActivity and LivenessResultActivity; only the ID name,
	 * ID number and business number are required by all three.
	 */
	public static final String EXTRA_AUTH_TYPE = Constants.PACKAGE_PREFIX
			+ ".PersonalInfoVerifyIntroduceActivity.INTENT_EXTRA_AUTH_TYPE";
	public static final String EXTRA_ID_NAME = Constants.PACKAGE_PREFIX
			+ ".PersonalInfoVerifyIntroduceActivity.INTENT_EXTRA_ID_NAME";
	public static final String EXTRA_ID_NUMBER = Constants.PACKAGE_PREFIX
			+ ".PersonalInfoVerifyIntroduceActivity.INTENT_EXTRA_ID_NUMBER";
	public static final String EXTRA_BUSINESS_NUMBER = Constants.PACKAGE_PREFIX
			+ ".PersonalInfoVerifyIntroduceActivity.INTENT_EXTRA_BUSINESS_NUMBER";

	public static final String EXTRA_ACTION_TIMEOUT = Constants.PACKAGE_PREFIX
			+ ".PersonalInfoVerifyIntroduceActivity.INTENT_EXTRA_ACTION_TIMEOUT";
	public static final String EXTRA_ACTION_COUNT = Constants.PACKAGE_PREFIX
			+ ".PersonalInfoVerifyIntroduceActivity.INTENT_EXTRA_ACTION_COUNT";
	public static final String EXTRA_RANDOM_ACTION = Constants.PACKAGE_PREFIX
			+ ".PersonalInfoVerifyIntroduceActivity.INTENT_EXTRA_RANDOM_ACTION";

	/**
	 * Copied from the extras in canCreate, each guaranteed non-empty there, and forwarded
	 * unchanged to LivenessResultActivity.
	 */
	String idName, idNumber, businessNumber;

	/**
	 * Takes the face photo and has LivenessResultActivity verify it; its answer goes back to the
	 * caller. A cancelled photo stays here.
	 */
	private void captureFace() {
		MediaHelper.captureImage(this, "", "", ImageUtils.generateImageFileName(".jpg"), new MediaHelper.MediaCallback() {
			@Override
			public void onSuccess(String path) {
				// the verify request sends the images from the face image cache, by name
				String image = new File(path).getName();
				// If the copy fails a toast is shown and no verification starts.
				try {
					FileUtil.copy(new File(path), new FaceImageCache().getFile(image), null);
				} catch (IOException e) {
					ToastUtil.show("图片保存失败！", getSelfContext());
					return;
				}
				ArrayList<String> images = new ArrayList<String>();
				images.add(image);
				Intent intent = new Intent(getSelfContext(), LivenessResultActivity.class);
				intent.putExtra(EXTRA_ID_NAME, idName);
				intent.putExtra(EXTRA_ID_NUMBER, idNumber);
				intent.putExtra(EXTRA_BUSINESS_NUMBER, businessNumber);
				// This result code makes LivenessResultActivity begin verifying as soon as it
				// opens.
				intent.putExtra(LivenessResultActivity.EXTRA_RESULT_CODE, R.string.upload_verify_success);
				intent.putExtra(LivenessResultActivity.EXTRA_IMAGE, images);
				// no liveness data comes with a plain photo
				intent.putExtra(LivenessResultActivity.EXTRA_RESULT_DELTA, "");
				ActivityLauncher.startForResult(PersonalInfoVerifyIntroduceActivity.this, new ActivityResultCallback() {
					@Override
					public void onResult(boolean success, Intent data, int requestCode) {
						// A failed or cancelled verification leaves this screen open, so the next
						// button can take a new photo.
						if (success) {
							setResult(RESULT_OK, data);
							finish();
						}
					}
				}, intent, 0x1031);
			}

			@Override
			public void onFailed() {
			}
		}, false);
	}

	/**
	 * Each required value must be present and non-empty; an empty value also shows a toast, while
	 * a missing key fails without one.
	 */
	@Override
	protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
		if (extras.containsKey(EXTRA_AUTH_TYPE))
			extras.getString(EXTRA_AUTH_TYPE);
		if (extras.containsKey(EXTRA_ID_NAME)) {
			idName = extras.getString(EXTRA_ID_NAME);
			if (TextUtils.isEmpty(idName)) {
				ToastUtil.show("参数有误！", getSelfContext());
				return false;
			}
		} else {
			return false;
		}

		if (extras.containsKey(EXTRA_ID_NUMBER)) {
			idNumber = extras.getString(EXTRA_ID_NUMBER);
			if (TextUtils.isEmpty(idNumber)) {
				ToastUtil.show("参数有误！", getSelfContext());
				return false;
			}
		} else {
			return false;
		}

		if (extras.containsKey(EXTRA_BUSINESS_NUMBER)) {
			businessNumber = extras.getString(EXTRA_BUSINESS_NUMBER);

			if (TextUtils.isEmpty(businessNumber)) {
				ToastUtil.show("参数有误！", getSelfContext());
				return false;
			}
		} else {
			return false;
		}

		if (extras.containsKey(EXTRA_ACTION_TIMEOUT))
			extras.getString(EXTRA_ACTION_TIMEOUT);

		if (extras.containsKey(EXTRA_ACTION_COUNT))
			extras.getString(EXTRA_ACTION_COUNT);

		if (extras.containsKey(EXTRA_RANDOM_ACTION))
			extras.getString(EXTRA_RANDOM_ACTION);
		return true;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState, View mRootView) {
		super.onViewCreated(savedInstanceState, mRootView);
		getTitleBar().setTitle("身份信息核验");
		TextView infoView = (TextView) findViewById(R.id.info);
		TextView btnConfirm = (TextView) findViewById(R.id.next_btn);
		btnConfirm.setOnClickListener(this);
		SpannableString spannableString = new SpannableString(getString(
				R.string.hint_personal_info_verify, idName));
		// The span starts at index 28 and runs for the name's length, so a 3-character name
		// colours indices 28 to 30; the formatted hint must reach at least 28 plus that length, or
		// setSpan throws.
		spannableString.setSpan(new ForegroundColorSpan(getResources()
				.getColor(R.color.text_red)), 28, 28 + idName.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		infoView.setText(spannableString);
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return false;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_person_introduce;
	}

	@Override
	protected void onViewClicked(View v) {
		int mID = v.getId();
		// Only the next button is wired to this handler.
		if (mID == R.id.next_btn) {
			captureFace();
		}
	}
}

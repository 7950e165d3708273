/*
 * Collects photos of both sides of an identity card, uploads them for checking, and lets the user
 * confirm the recognised name and number before handing the verified result back to the caller.
 * Taps on the two image views go through a camera-permission check into startCapture, which stores
 * each photo in frontImage or backImage and enables submit only once both exist. Submit runs
 * uploadPhotos; when both sides pass, showConfirmDialog keeps the response in verifyData, and its
 * confirm button runs confirmVerifyData, whose success sets RESULT_OK and finishes. Cancelling
 * that dialog clears both photos through resetPhotos. Captured files survive recreation through
 * onSaveInstanceState and onViewCreated.
 */
package com.selvavik.activity.face;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.CertificateCardVerify;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.common.tool.storage.AuthReporter;
import com.peltemex.module.tool.MediaHelper;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.R;
import com.selvavik.activity.base.BackgroundTaskCallback;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.network.VerifyNetworkApi;

import java.io.File;

public class CertificateCardVerifyActivity extends BaseActivity {

	/**
	 * Required extra read in canCreate; it is sent with both the photo upload and the confirm
	 * request.
	 */
	String businessNumber;
	/**
	 * Response of the last accepted upload, set in showConfirmDialog; confirmVerifyData reads its
	 * serial number and JSON, so it must be set before confirm can run.
	 */
	CertificateCardVerify verifyData;

	private ImageView ivFront, ivBack;
	private TextView btnSubmit, btnHelp;
	/**
	 * The confirm dialog; a new one is built for each accepted upload after any showing one is
	 * dismissed.
	 */
	Dialog resultDialog = null;
	private TextView tvHintFront, tvHintBack;
	/**
	 * Side (0 front, 1 back) waiting on the camera permission answer, so
	 * onRequestPermissionsResult can resume the capture for the right image.
	 */
	private int pendingSide = 0;
	/**
	 * Captured photo files; null means that side has no photo yet, and submit is enabled only
	 * while both are non-null.
	 */
	File frontImage = null, backImage = null;

	/**
	 * Submits the business number with the serial number of the accepted upload; code 1 closes the
	 * screen with the result, any other code shows the server's description and leaves the dialog
	 * open so confirm can be pressed again.
	 */
	private void confirmVerifyData() {
		startMultipleRequest(new BackgroundTaskCallback<Entity<BaseData>>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public Entity<BaseData> doInBackground() {
				return VerifyNetworkApi.submitVerifyData(businessNumber, verifyData.getSerno());
			}

			@Override
			public void onPostExecute(Entity<BaseData> result) {
				// No response at all is shown as a failed fetch; the dialog stays open.
				if (result == null) {
					SnackBarUtil.showError(getSelfContext(), "很抱歉，获取数据失败");
					return;
				}

				if (result.getCode() == 1) {
					// resultDialog is shown whenever this runs, because only its confirm button
					// calls confirmVerifyData.
					resultDialog.dismiss();

					Intent mIntent = new Intent();
					mIntent.putExtra(LivenessResultActivity.EXTRA_VERIFY_RESULT, verifyData.getJsonInfo());
					// The caller reads the verified JSON under
					// LivenessResultActivity.EXTRA_VERIFY_RESULT.
					setResult(RESULT_OK, mIntent);
					finish();
				} else {
					SnackBarUtil.showError(getSelfContext(), result.getDesc());
				}

			}
		}, "正在确认用户信息...");
	}

	private void initViews() {
		getTitleBar().setTitle("身份证认证");
		getTitleBar().applyStyle(2, getStatusBarColor(), true);
		setScrollTitleEnabled(false);

	}
	/**
	 * Returns both sides to the empty state (placeholder drawables centred, hints visible, files
	 * dropped, submit disabled), so the user must take both photos again.
	 */
	private void resetPhotos() {
		ivFront.setImageDrawable(getResources().getDrawable(R.drawable.bg_click));
		ivFront.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		ivBack.setImageResource(R.drawable.bg_click_back);
		ivBack.setImageDrawable(getResources().getDrawable(R.drawable.bg_click_back));
		ivBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		tvHintFront.setVisibility(View.VISIBLE);
		tvHintBack.setVisibility(View.VISIBLE);

		frontImage = null;
		backImage = null;
		btnSubmit.setEnabled(false);
	}
	/**
	 * Shown when the camera grant is refused; cancel only closes it, while the settings button
	 * opens this app's system detail page.
	 */
	private void showCameraPermissionDialog() {
		DialogUtils.showConfirmAndCancelDialog(getSelfContext(), "帮助", "当前使用相机权限被禁用，建议到设置界面开启权限!",
				"取消", null, "设置", new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						openAppSettings();
					}
				});
	}
	/**
	 * Shows the sample-photo layout in a plain dialog whose close button dismisses it.
	 */
	private void showSamplePhotoDialog() {


		View mView = LayoutInflater.from(getSelfContext()).inflate(
				R.layout.activity_view_sample_of_photo, null);

		final Dialog dialog = DialogUtils.createPlainDialog(getSelfContext(), mView);
		TextView btnBack = (TextView) mView.findViewById(R.id.btn_close);
		btnBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if (dialog == null) {
			return;
		}
		dialog.show();
	}
	/**
	 * Sends both photo files with the business number; the response carries a separate check
	 * result for each side.
	 */
	private void uploadPhotos() {
		startMultipleRequest(new BackgroundTaskCallback<Entity<CertificateCardVerify>>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public Entity<CertificateCardVerify> doInBackground() {
				// Either file may still be null if its side was never captured; submit is disabled
				// by resetPhotos until the captures are done.
				return VerifyNetworkApi.uploadCertificateCards(businessNumber, frontImage, backImage);
			}

			@Override
			public void onPostExecute(Entity<CertificateCardVerify> result) {
				if (result == null) {
					SnackBarUtil.showError(getSelfContext(), "很抱歉，获取数据失败");
					return;
				}

				if (result.getCode() == 1) {
					CertificateCardVerify mData = result.getData();
					// A side passes only when its result is 0. The front is checked first, so if
					// both fail only the front message appears; with front 0 and back 2 the back
					// message appears.
					boolean isPass1 = mData.getResult4Front() == 0;
					boolean isPass2 = mData.getResult4Back() == 0;

					if (!isPass1) {
						SnackBarUtil.showError(getSelfContext(), "上传的人脸面照片不符合要求");
					} else if (!isPass2) {
						SnackBarUtil.showError(getSelfContext(), "上传的国徽面照片不符合要求");
					} else {
						showConfirmDialog(mData);
					}

				} else {
					SnackBarUtil.showError(getSelfContext(), result.getDesc());
				}

			}
		}, "正在上传照片...");
	}
	/**
	 * Builds a "package:" URI from this app's package name so the settings screen opens on this
	 * app's own detail page.
	 */
	private void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}
	/**
	 * Before API 23 (M) the permission is granted at install, so capture starts directly; from M
	 * on, a missing camera grant triggers a runtime request with code 10 and the capture resumes
	 * in onRequestPermissionsResult.
	 */
	private void checkCameraAndCapture(int side) {
		// Stored first because the permission answer arrives later and does not carry the side.
		pendingSide = side;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			int hasCameraPermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA);
			if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.CAMERA},
						10);
			} else	{
				startCapture(side);
			}
		}else {
			startCapture(side);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// an interrupted request delivers empty result arrays
		if (requestCode == 10 && grantResults.length > 0) {
			// Only the camera permission is requested under code 10, so the first result is the
			// only one.
			if (grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
				showCameraPermissionDialog();
			}	else {
				startCapture(pendingSide);
			}
		}
	}

	private void initData2() {
	}
	/**
	 * File is Serializable, so the photo paths fit in the bundle; a side without a photo gets no
	 * key and restores as null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (frontImage != null) {

			outState.putSerializable("imageFront", frontImage);
		}
		if (backImage != null) {

			outState.putSerializable("imageBack", backImage);
		}
	}
	@Override
	protected boolean isImmersionBarEnabled() {
		return false;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_verify_id;
	}

	@Override
	protected void onViewClicked(View v) {
		// Front image maps to side 0, back image to side 1, matching what startCapture expects.
		int mID = v.getId();
		if (mID == R.id.iv_front) {
			checkCameraAndCapture(0);

		}else if (mID == R.id.iv_back) {
			checkCameraAndCapture(1);

		}else if (mID == R.id.btn_submit) {
			uploadPhotos();

		}else if (mID == R.id.btn_help) {
			showSamplePhotoDialog();
		}
	}

	/**
	 * Refuses to open when the ID name, ID number or business number extra is missing; only the
	 * business number is kept. An AuthReporter is created on every call, before the extras are
	 * checked.
	 */
	@Override
	protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
		super.canCreate(extras, savedInstanceState);
		new AuthReporter("face", "idcard", AppContext.getContext());
		if (extras.containsKey(PersonalInfoVerifyIntroduceActivity.EXTRA_AUTH_TYPE))
			extras.getString(PersonalInfoVerifyIntroduceActivity.EXTRA_AUTH_TYPE);
		if (extras.containsKey(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NAME))
			extras.getString(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NAME);
		else
			return false;
		if (extras.containsKey(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NUMBER))
			extras.getString(PersonalInfoVerifyIntroduceActivity.EXTRA_ID_NUMBER);
		else
			return false;

		if (!extras.containsKey(PersonalInfoVerifyIntroduceActivity.EXTRA_BUSINESS_NUMBER))
			return false;
		else
			businessNumber = extras.getString(PersonalInfoVerifyIntroduceActivity.EXTRA_BUSINESS_NUMBER);

		return true;
	}
	@Override
	protected void onViewCreated(Bundle savedInstanceState, View mRootView) {
		super.onViewCreated(savedInstanceState, mRootView);

		ivFront = (ImageView) ViewUtil.findView(mRootView, R.id.iv_front);
		ivFront.setOnClickListener(this);
		ivBack = (ImageView) ViewUtil.findView(mRootView, R.id.iv_back);
		ivBack.setOnClickListener(this);
		btnSubmit = (TextView) ViewUtil.findView(mRootView, R.id.btn_submit);
		btnSubmit.setOnClickListener(this);
		btnHelp = (TextView) ViewUtil.findView(mRootView, R.id.btn_help);
		btnHelp.setOnClickListener(this);
		View tip = ViewUtil.findView(mRootView, R.id.tv_tip_top);
		tvHintFront = (TextView) ViewUtil.findView(mRootView, R.id.tv_hint_fron);
		tvHintBack = (TextView) ViewUtil.findView(mRootView, R.id.tv_hint_back);
		initViews();
		initData2();

		// On recreation the saved files are decoded again into the image views and submit is
		// enabled only if both were restored.
		if (savedInstanceState != null) {
			frontImage = (File) savedInstanceState.getSerializable("imageFront");
			backImage = (File) savedInstanceState.getSerializable("imageBack");
			if (frontImage != null) {
				ivFront.setImageBitmap(ImageUtils.decodeFile(frontImage.getPath()));
				ivFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
				tvHintFront.setVisibility(View.GONE);
			}
			if (backImage != null) {
				ivBack.setImageBitmap(ImageUtils.decodeFile(backImage.getPath()));
				ivBack.setScaleType(ImageView.ScaleType.CENTER_CROP);
				tvHintBack.setVisibility(View.GONE);
			}
			btnSubmit.setEnabled(frontImage != null && backImage != null);
		}
	}

	/**
	 * Shows the recognised name and ID number for the user to accept or reject. If
	 * createPlainDialog returns null nothing is shown, though verifyData has already been
	 * replaced.
	 */
	private void showConfirmDialog(CertificateCardVerify mData) {
		if (resultDialog != null && resultDialog.isShowing()) {
			resultDialog.dismiss();
		}

		// Kept so the confirm step (confirmVerifyData) submits this upload's serial number.
		verifyData = mData;

		View mView = LayoutInflater.from(getSelfContext()).inflate(
				R.layout.activity_view_ver_info, null);

		resultDialog = DialogUtils.createPlainDialog(getSelfContext(), mView);
		if (resultDialog == null) {
			return;
		}
		TextView tvName = (TextView) ViewUtil.findView(mView, R.id.tv_name);
		TextView tvNumber = (TextView) ViewUtil.findView(mView, R.id.tv_number);
		TextView btnConfirm = (TextView) mView.findViewById(R.id.btn_confirm);
		TextView btnCancel = (TextView) mView.findViewById(R.id.btn_cancel);

		tvName.setText(mData.getIdname());
		tvNumber.setText(mData.getIdno());

		btnCancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Rejecting the recognised details discards both photos, so the next upload starts
				// from fresh captures.
				resultDialog.dismiss();
				resetPhotos();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				confirmVerifyData();
			}
		});
		resultDialog.show();
	}
	/** Takes the photo of one side (0 = front, 1 = back) into that side's file and image view. */
	private void startCapture(final int side) {
		MediaHelper.captureImage(this, "", "", ImageUtils.generateImageFileName(".jpg"), new MediaHelper.MediaCallback() {
			@Override
			public void onSuccess(String path) {
				// Only 0 selects the front; any other value is treated as the back.
				ImageView imageView = side == 0 ? ivFront : ivBack;
				if (side == 0) {
					frontImage = new File(path);
					tvHintFront.setVisibility(View.GONE);
				} else {
					backImage = new File(path);
					tvHintBack.setVisibility(View.GONE);
				}
				imageView.setImageBitmap(ImageUtils.decodeFile(path));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Submit turns on only with the second photo; after a front capture alone,
				// backImage is still null and submit stays disabled.
				btnSubmit.setEnabled(frontImage != null && backImage != null);
			}

			@Override
			public void onFailed() {
			}
		}, false);
	}

}

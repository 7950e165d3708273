/*
 * Collects a feedback text, a contact phone number and up to three pictures, and submits them
 * through ApiRequests.submitFeedback. To pick a picture, the user taps an image slot, which sets
 * pickIndex. The bottom picker dialog then chooses camera or album, and MediaHelper returns a file
 * path into imagePath. LoadImageTask decodes and rotates that file in the background, shows it in
 * the slot named by pickIndex and records the path in imagePaths. An image path passed in the
 * launch intent is preloaded into the first slot. Submitting validates the inputs, then
 * SubmitFeedbackTask compresses the recorded images, adds the intent's extra key=value parameters
 * as a JSON string and posts everything; a success finishes the screen.
 */
package com.selvavik.activity.helpcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.MediaHelper;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.network.ApiRequests;

import app.base.task.async.SafeAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class HelpFeedbackActivity extends PageIdActivity implements OnClickListener {
    /**
     * Intent extra key holding the file path of an image to preload into slot 1; onCreate reads it
     * before initViews runs.
     */
    public static final String imageDataExtra = Constants.PACKAGE_PREFIX + ".HelpFeedbackActivity.INTENT_EXTRA_IMAGE_DATA";
	private FlatButton submitButton;
	private EditText contentInput;
	private EditText phoneInput;
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private Dialog pickerDialog;
	/**
	 * Path of the most recently picked or passed-in image; LoadImageTask decodes it and copies it
	 * into imagePaths only after the bitmap is shown.
	 */
	private String imagePath;
	// 1-based slot of the image view the next picked image goes into
	private int pickIndex = 0;
	/**
	 * Paths per slot, index 0 to 2 for slots 1 to 3; an empty string marks an unused slot, which
	 * submission skips, and SubmitFeedbackTask may overwrite entries with compressed file paths.
	 */
	private String[] imagePaths = new String[] { "", "", "" };
	/**
	 * Raw "key=value" strings from the intent's "otherurlparams" extra; null when the extra is
	 * absent.
	 */
	private ArrayList<String> extraParams;

	/**
	 * All four views share this activity as listener; onClick tells them apart by view id.
	 */
	private void bindClickListeners() {
		submitButton.setOnClickListener(this);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
	}

	/**
	 * Needs setContentView done and imagePath already read from the intent, because a non-empty
	 * imagePath here starts the preload into slot 1.
	 */
	private void initViews() {
		submitButton = (FlatButton) this.findViewById(R.id.btnSubmit);
		contentInput = (EditText) this.findViewById(R.id.edit_content);
		phoneInput = (EditText) this.findViewById(R.id.edit_phone);
		image1 = (ImageView) this.findViewById(R.id.img_take_pic1);
		image2 = (ImageView) this.findViewById(R.id.img_take_pic2);
		image3 = (ImageView) this.findViewById(R.id.img_take_pic3);
		resizeImageView(image1);
		resizeImageView(image2);
		resizeImageView(image3);
		pickerDialog = createPickerDialog();
		if (!TextUtils.isEmpty(imagePath)) {
			pickIndex = 1;
			new LoadImageTask(this, "正在处理...").safeExecute();
		}
		User user = UserPreferences.loadUser(this);
		// The phone is prefilled only for a stored user with both id and phone, and only when the
		// phone is exactly 11 digits; a 12-character value or one containing a dash leaves the
		// field empty.
		if (user != null && !TextUtils.isEmpty(user.getId()) && !TextUtils.isEmpty(user.getPhone())) {
            String userPhone = user.getPhone();
            boolean isPhone = (userPhone.length() == 11 && userPhone.matches("[0-9]+"));
            if (isPhone) {
                phoneInput.setText(user.getPhone());
            }
        }
	}

	private Dialog createPickerDialog() {
		final Dialog dialog = new Dialog(this, R.style.DialogStyle);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.img_picker_dialog_layout, null);
		View cancelButton = layout.findViewById(R.id.open_photo_btn_close);
		View cameraItem = layout.findViewById(R.id.open_photo_camera_bar);
		View systemItem = layout.findViewById(R.id.open_photo_system_bar);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		// One debounced listener serves both the camera and the album row, so quick repeated taps
		// start at most one pick.
		DebounceClickListener clickListener = new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                int id = v.getId();
                // Any row other than the camera row, that is the album row, picks from the system
                // album.
                String imageSource = "FROM_SYSTEM_ALBUM";
                if (id == R.id.open_photo_camera_bar) {
                    imageSource = "FROM_SYSTEM_CAMERA";
                }
                // The picked path lands in imagePath, and the image goes to whatever slot
                // pickIndex names when LoadImageTask finishes.
                dialog.dismiss();
                MediaHelper.pickImage(getSelfContext(), imageSource, ImageUtils.generateImageFileName(".jpg"), false).subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String filePath) {
                        imagePath = filePath;
                        new LoadImageTask(HelpFeedbackActivity.this, "正在处理...").safeExecute();
                    }
                });
            }
		};
		cameraItem.setOnClickListener(clickListener);
		systemItem.setOnClickListener(clickListener);
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// Copies the current window attributes and overrides only the size, so the dialog spans
		// the screen width and is as tall as its content.
		WindowManager.LayoutParams l = new WindowManager.LayoutParams();
		l.copyFrom(dialog.getWindow().getAttributes());
		l.width = WindowManager.LayoutParams.MATCH_PARENT;
		l.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(l);
		dialog.getWindow().setWindowAnimations(R.style.BottomAnimDialog);
		return dialog;
	}

	/**
	 * Rebuilds the dialog if it is null and avoids calling show on one already showing.
	 */
	private void showPickerDialog() {
		if (pickerDialog == null) {
			pickerDialog = createPickerDialog();
		}
		if (!pickerDialog.isShowing()) {
			pickerDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Checks run in order: empty content, trimmed content over 250 characters, then the
		// literal content "feedback", which opens AppInfoActivity instead of submitting.
		if (id == R.id.btnSubmit) {
			if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
				ToastUtil.showShort("请输入建议", this);
				return;
			} else if (contentInput.getText().toString().trim().length() > 250) {
				ToastUtil.showShort("建议内容已超过最大长度,请输入少于250个字", this);
				return;
			} else if(contentInput.getText().toString().trim().equals("feedback")){
				startActivity(new Intent(this, AppInfoActivity.class));
                return;
			}

			// The phone check rejects only empty text or text shorter than 11 characters; longer
			// or non-digit text passes, and neither field is trimmed when sent.
			if (TextUtils.isEmpty(phoneInput.getText().toString())) {
				ToastUtil.showShort("请输入手机号码", this);
				return;
			} else if (phoneInput.getText().toString().length() < 11) {
				ToastUtil.showShort("请输入11位手机号码", this);
				return;
			}
			// Phone goes first and content second, matching params[0] and params[1] in
			// doInBackground.
			new SubmitFeedbackTask(this, "正在处理...").safeExecute(phoneInput.getText().toString(), contentInput.getText().toString());
		} else if (id == R.id.img_take_pic1) {
			// pickIndex is set before the dialog opens so the picked image fills this slot.
			pickIndex = 1;
			showPickerDialog();
		} else if (id == R.id.img_take_pic2) {
			pickIndex = 2;
			showPickerDialog();
		} else if (id == R.id.img_take_pic3) {
			pickIndex = 3;
			showPickerDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_feedback);
		Intent intent = getIntent();
		if (intent.hasExtra(imageDataExtra)) {
		    imagePath = intent.getStringExtra(imageDataExtra);
        }
		extraParams = intent.getStringArrayListExtra("otherurlparams");
		initViews();
		bindClickListeners();
	}

    /**
     * Square side is (screen width − 70dp) / 4; at 1080px width and density 3 the margin is 210px,
     * giving (1080 − 210) / 4 = 217px after integer division.
     */
    private void resizeImageView(ImageView image) {
        int margin = DensityUtils.dpToPx(getSelfContext(), 70.0F);
        int width = (DensityUtils.getScreenWidth(getSelfContext()) - margin) / 4;
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = width;
        params.height = width;
        image.setLayoutParams(params);
    }


    /**
     * Keeps context, progress text, phone and message so verify and voice can restart an identical
     * submission.
     */
    private class SubmitFeedbackTask extends SafeAsyncTask<String, Void, BaseData> {
        private Context context;
        private String progressMessage = "";
        private String phone = "";
        private String message = "";

		public SubmitFeedbackTask(Context context, String progressMessage) {
			super(context, progressMessage);
			this.context = context;
			this.progressMessage = progressMessage;
		}

		@Override
		protected BaseData doInBackground(String... params) {
			Map<String, String> param_list = new HashMap<>();
			phone = params[0];
			message = params[1];
			param_list.put("phone", params[0]);
			param_list.put("message", params[1]);
			// Each extra is split on "=": "a=b" gives a→b, "a=" splits to one part and is dropped,
			// "a=b=c" keeps only b, and a repeated key keeps its last value.
			if (extraParams != null && extraParams.size() > 0) {
                Map<String, String> extraParams = new HashMap<>();
                for (String extraParam : HelpFeedbackActivity.this.extraParams) {
                    String[] extraParamPair = extraParam.split("=");
                    if (extraParamPair.length > 1) {
                        extraParams.put(extraParamPair[0], extraParamPair[1]);
                    }
                }
                JSONObject extraObj = new JSONObject(extraParams);
                // An empty map still serialises to "{}", so "params" is sent whenever the list is
                // non-empty, even if every entry was dropped.
                if (!TextUtils.isEmpty(extraObj.toString())) {
                    param_list.put("params", extraObj.toString());
                }
            }

			// Each used slot is compressed with factor 0.5f; when compression returns null the
			// original path stays, and the stored path is replaced so a restarted task reads the
			// compressed file.
			for (int i = 0; i < imagePaths.length; i++) {
			    if (!TextUtils.isEmpty(imagePaths[i])) {
                    File compressed = ImageUtils.compressImageFile(imagePaths[i], 0.5f);
                    String path = compressed != null ? compressed.getPath() : null;
                    if (path != null) {
                        imagePaths[i] = path;
                    }
                }
            }
			return ApiRequests.submitFeedback(HelpFeedbackActivity.this, imagePaths, param_list);
		}

		@Override
		public void verify(final String access_code) {
			super.verify(access_code);
			// After the base class handles the code, a fresh task resends the saved phone and
			// message.
			new SubmitFeedbackTask(context, progressMessage).safeExecute(phone, message);
		}

		@Override
		public void voice(String voice_code) {
			super.voice(voice_code);
			new SubmitFeedbackTask(context, progressMessage).safeExecute(phone, message);
		}

		@Override
		protected void onPostExecute(final BaseData result) {
			super.onPostExecute(result);
			onCancelled();
			// Expects a non-null result; code 1 shows the thank-you toast and closes the screen,
			// any other code shows the server's description.
			if (result.getCode() == 1) {
				ToastUtil.showShort("提交成功,感谢您的反馈!", context);
				finish();
			} else {
				ToastUtil.showShort(result.getDesc(), context);
			}
		}
	}

	private class LoadImageTask extends SafeAsyncTask<Void, Void, Bitmap> {

		public LoadImageTask(Context context, String loadingMessage) {
			super(context, loadingMessage);
		}

		@Override
		protected void onPostExecute(final Bitmap result) {
            if (result != null) {
                // Filling slot 1 reveals slot 2 and filling slot 2 reveals slot 3, so slots open
                // in order; the path is recorded only for a decoded bitmap, so a failure keeps the
                // slot's previous path.
                switch (pickIndex) {
                    case 1:
                        image1.post(new Runnable() {
                            @Override
                            public void run() {
                                image1.setImageBitmap(result);
                                image2.setVisibility(View.VISIBLE);
                                imagePaths[0] = imagePath;
                            }
                        });
                        break;
                    case 2:
                        image2.post(new Runnable() {
                            @Override
                            public void run() {
                                image2.setImageBitmap(result);
                                image3.setVisibility(View.VISIBLE);
                                imagePaths[1] = imagePath;
                            }
                        });
                        break;
                    case 3:
                        image3.post(new Runnable() {
                            @Override
                            public void run() {
                                image3.setImageBitmap(result);
                                imagePaths[2] = imagePath;
                            }
                        });
                        break;
                }
            } else {
                ToastUtil.showShort("处理失败", HelpFeedbackActivity.this);
            }
			super.onPostExecute(result);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
            // An empty path yields null, which onPostExecute reports with the failure toast.
            if (TextUtils.isEmpty(imagePath)) {
                return null;
            }
            // For a non-zero EXIF angle the decoded bitmap is rotated and the unrotated one
            // recycled; if rotation returns null the result is null and the failure toast shows.
            int angle = ImageUtils.getExifRotation(imagePath);
            Bitmap thumbPic = ImageUtils.decodeFile(new File(imagePath).getAbsolutePath());

            if (angle != 0) {
                Bitmap tmpBitmap = ImageUtils.rotateBitmap(thumbPic, angle);
                if (thumbPic != null && !thumbPic.isRecycled()) {
                    thumbPic.recycle();
                    thumbPic = null;
                }
                if (tmpBitmap != null) {
                    thumbPic = tmpBitmap;
                }
            }
            return thumbPic;
		}

		@Override
		public void safeExecute(Void... params) {
			super.safeExecute(params);
		}
	}
}

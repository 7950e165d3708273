/*
 * An image markup screen. It loads the image whose path arrives in the intent into a DrawableView
 * on a background thread, lets the user switch between line and mosaic drawing, clear and undo,
 * and on confirm scales the drawing to 750 px wide. The result is either written as a PNG whose
 * path is passed to HelpFeedbackActivity, or handed to HBShare when the intent asked for "SHARE".
 * The two mode icons are kept in step with the view's mode both by tool taps and by the view's own
 * mode listener.
 */
package com.selvavik.activity.helpcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.tool.StorageUtils;
import com.peltemex.widget.DrawableView;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.share.HBShare;
import com.selvavik.share.entry.ImageShare;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 反馈编辑界面
 */
public class FeedbackEditorActivity extends PageIdActivity {

	private DrawableView drawView;
	private TextView backButton;
	private TextView confirmButton;

	private LinearLayout clearLayout;
	private LinearLayout undoLayout;
	private LinearLayout lineModeLayout;
	private LinearLayout mosaicModeLayout;

	private ImageView lineModeIcon;
	private ImageView mosaicModeIcon;

	/**
	 * Set only in readIntentExtras. It decides, in the confirm handler, whether the result is
	 * saved or shared and whether the bitmap is recycled afterwards.
	 */
	private boolean shareAfterSave = false;

	/**
	 * Only the exact value "SHARE" turns on sharing; a missing intent, a missing extra or any
	 * other value keeps the default save path.
	 */
	private void readIntentExtras() {
		if (getIntent() != null
				&& getIntent()
						.hasExtra(
								"GTFeedbackEditorActivity.INTENT_EXTRA_NEXT_STEP")) {
			if (TextUtils
					.equals(
							"SHARE",
							getIntent()
									.getStringExtra(
											"GTFeedbackEditorActivity.INTENT_EXTRA_NEXT_STEP"))) {
				shareAfterSave = true;
			}
		}
		if (getIntent() != null
				&& getIntent().hasExtra(
						"class_name")) {
			getIntent().getStringExtra(
					"class_name");
		}
	}

	/**
	 * Shows the icon set with line mode selected. It is also called after a clear, so the icons
	 * show the line set after a reset.
	 */
	private void updateLineModeIcons() {
		lineModeIcon.setImageResource(R.drawable.biandong_xianduan);
		mosaicModeIcon.setImageResource(R.drawable.biandong_tumo);
	}

	private void updateMosaicModeIcons() {
		lineModeIcon.setImageResource(R.drawable.biandong_xianduancg);
		mosaicModeIcon.setImageResource(R.drawable.biandong_tumochequ);
	}

	/**
	 * One listener serves all four tool layouts and routes by view id. Undo leaves the icons as
	 * they are.
	 */
	private View.OnClickListener toolClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DrawableView drawView_ = drawView;
			switch (v.getId()) {
			case R.id.menuLineMode:
				drawView.setMode(DrawableView.DrawableView_MODE.LINE);
				updateLineModeIcons();
				break;
			case R.id.menuMosaicMode:
				drawView.setMode(DrawableView.DrawableView_MODE.MOSAIC);
				updateMosaicModeIcons();
				break;
			case R.id.menuClear:
				drawView.reset();
				updateLineModeIcons();
				break;
			case R.id.menuUndo:
				drawView.undo();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_editor, false);
		readIntentExtras();
		drawView = (DrawableView) findViewById(R.id.graffiti_feedback);
		backButton = (TextView) findViewById(R.id.dialog_cancel);
		confirmButton = (TextView) findViewById(R.id.confirm_button);

		clearLayout = findViewById(R.id.menuClear);
		undoLayout = findViewById(R.id.menuUndo);
		lineModeLayout = findViewById(R.id.menuLineMode);
		mosaicModeLayout = findViewById(R.id.menuMosaicMode);

		ImageView undoIcon = findViewById(R.id.image_menuUndo);
		ImageView clearIcon = findViewById(R.id.image_menuClear);
		lineModeIcon = findViewById(R.id.image_menuLineMode);
		mosaicModeIcon = findViewById(R.id.image_menuMosaicMode);

		clearLayout.setOnClickListener(toolClickListener);
		undoLayout.setOnClickListener(toolClickListener);
		lineModeLayout.setOnClickListener(toolClickListener);
		mosaicModeLayout.setOnClickListener(toolClickListener);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackEditorActivity.this.finish();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Declared outside the try so that the finally block can close the stream and
				// recycle the bitmap on both success and failure.
				FileOutputStream fos = null;
				Bitmap bm = null;
				try {
					bm = scaleBitmap(drawView.getCanvasBitmap());
					if (!shareAfterSave) {
						// Save path: creates the cache folder under the storage root if it is
						// missing. The file name uses the current time in milliseconds, so each
						// confirm writes a new file.
						String imagePath = StorageUtils.getRootPath()
								+ "/flight_bitmapcache/";
						File tmp = new File(imagePath);
						if (!tmp.exists()) {
							tmp.mkdirs();
						}
						imagePath = imagePath + "hb_sse_"
								+ System.currentTimeMillis() + ".png";
						fos = new FileOutputStream(imagePath);
						bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
						Intent intent = new Intent(getSelfContext(),
								HelpFeedbackActivity.class);
						intent.putExtra(HelpFeedbackActivity.imageDataExtra,
								imagePath);
						startActivity(intent);
					} else {
						// Share path: the bitmap is handed to ImageShare, which is why the finally
						// block leaves it unrecycled when sharing.
						HBShare.share(getSelfContext(), new ImageShare(bm));
					}
				} catch (Exception e) {
					// 提示用户保存失败
					Toast.makeText(FeedbackEditorActivity.this, "保存失败",
							Toast.LENGTH_SHORT).show();
				} finally {
					// Recycling happens only on the save path, after the PNG has been written; any
					// exception above has already shown the save-failed toast.
					if (!shareAfterSave && bm != null && !bm.isRecycled()) {
						bm.recycle();
					}
					try {
						if (fos != null)
							fos.close();
					} catch (Exception e) {
						// 啥都不干
					}
				}
			}
		});

		// Decodes the file-path extra with a width limit of 1280 off the main thread. If decoding
		// fails or yields a zero-sized image, the view is left as it was, and an
		// IllegalViewStateException from setImage is ignored.
		new Thread() {
			@Override
			public void run() {
				Bitmap image = ImageUtils.decodeFileWithWidth(getIntent()
						.getStringExtra(
								"GTFeedbackEditorActivity.INTENT_EXTRA_FILE_PATH"),
						1280);
				if (image != null && image.getWidth() > 0
						&& image.getHeight() > 0) {
					try {
						drawView.setImage(
								image);
					} catch (DrawableView.IllegalViewStateException e) {
						// 啥都不干
					}
				}
				super.run();
			}
		}.start();

		// Keeps the icons in step when the view changes its mode by itself, not only when a tool
		// button is tapped.
		drawView.setmListener(new DrawableView.ModeListener() {
			@Override
			public void onModeChanged(DrawableView.DrawableView_MODE mode) {
				switch (mode) {
				case LINE:
					updateLineModeIcons();
					break;
				case MOSAIC:
					updateMosaicModeIcons();
					break;
				default:
					break;
				}
			}
		});

		updateLineModeIcons();
	}

	@Override
	protected void onDestroy() {
		// Releases the drawing view's resources before the base class tears the activity down.
		drawView.release();
		super.onDestroy();
	}

	/**
	 * Scales to a fixed width of 750 px, keeping the aspect ratio, into an RGB_565 bitmap with no
	 * alpha, and the height is truncated by the int cast. For example, 1500x2000 gives a scale of
	 * 0.5 and a 750x1000 result, while 500x300 is scaled up by 1.5 to 750x450. The input is
	 * returned unchanged if it is null, recycled, or if allocation fails.
	 */
	private Bitmap scaleBitmap(Bitmap image) {
		if (image == null || image.isRecycled()) {
			return image;
		}
		Bitmap result = null;
		int imgw = image.getWidth();
		int imgh = image.getHeight();
		int destw = 750;
		float scale = destw * 1.0f / imgw;
		int desth = (int) (imgh * scale);
		try {
			result = Bitmap.createBitmap(destw, desth, Bitmap.Config.RGB_565);
		} catch (Throwable t) {
		}
		if (result == null) {
			return image;
		}
		Canvas canvas = new Canvas(result);
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		Paint p = new Paint();
		canvas.drawBitmap(image, m, p);
		return result;
	}
}

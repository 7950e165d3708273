/*
 * Lets the user draw on a bitmap that is scaled to fit and centred inside the view, either as red
 * freehand lines or as mosaic strokes that show a pixelated copy of the picture. setImage scales
 * the image and builds the stroke layer. Touch moves become short segments that are drawn straight
 * onto that layer and recorded, and each finished gesture becomes one history entry. onDraw shows
 * the layers at the image offset and also renders them, unshifted, into a composite bitmap.
 * setMode pixelates that composite, and undo replays the history onto it, so setImage and one draw
 * pass must run before reset, setMode or a multi-entry undo.
 */
package com.peltemex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltemex.common.tool.BitmapUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DrawableView extends View {
	/**
	 * Chooses which layers drawLayers paints and which kind of segment a touch move draws; undo
	 * and reset also change it.
	 */
	private DrawableView_MODE mode = DrawableView_MODE.LINE;

	private ModeListener modeListener;

	/**
	 * Clean copy of the image at the fitted size; reset and undo repaint from it to drop the
	 * strokes.
	 */
	private Bitmap scaledImage;
	/**
	 * Working layer holding the image with strokes drawn into it; mosaic strokes clear pixels here
	 * so the layer below shows through.
	 */
	private Bitmap strokeBitmap;
	/**
	 * Pixelated copy of the composite, drawn under strokeBitmap only in MOSAIC mode.
	 */
	private Bitmap mosaicBitmap;
	private Bitmap canvasBitmap;

	private float lastX, lastY;
	private int viewWidth, viewHeight;
	/**
	 * Top-left corner of the fitted image inside the view; touch coordinates are shifted by these
	 * before drawing into the bitmaps.
	 */
	private int offsetX, offsetY;
	
	/**
	 * Segments of the gesture in progress, each a map with a mode under STROKE_KEY_MODE and a
	 * four-float start/end array under STROKE_KEY_PATH.
	 */
	private ArrayList<HashMap<String, Object>> currentStrokes = new ArrayList<HashMap<String,Object>>();
	/**
	 * One entry per completed gesture, in order; undo replays the entries from the first one to
	 * rebuild the picture.
	 */
	private ArrayList<ArrayList<HashMap<String, Object>>> history = new ArrayList<ArrayList<HashMap<String,Object>>>();
	/**
	 * Shared monitor for reset and undo, so the two never rebuild the bitmaps at the same time.
	 */
	private Object lock = new Object();
	private boolean strokeStarted = false;
	private boolean strokeEnded = false;
	
	public DrawableView_MODE getCurrentmMode(){
		return mode;
	}

	public ModeListener getmListener() {
		return modeListener;
	}

	public enum DrawableView_MODE {
		LINE, MOSAIC
	};

	/**
	 * Called only from undo, with the mode of the newest remaining history entry, or LINE once the
	 * history is empty.
	 */
	public static interface ModeListener {
		public void onModeChanged(DrawableView_MODE mode);
	}

	private Paint linePaint, eraserPaint, mosaicPaint;

	private void initPaints() {
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Style.STROKE);
		linePaint.setStrokeWidth(10);
		linePaint.setColor(Color.RED);
		linePaint.setAntiAlias(true);
		linePaint.setDither(true);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setPathEffect(new CornerPathEffect(10));

		eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		eraserPaint.setColor(0x00000000);
		eraserPaint.setStrokeWidth(50);
		// CLEAR makes every covered pixel fully transparent whatever colour is set.
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		mosaicPaint = new Paint();
		mosaicPaint.setStyle(Paint.Style.FILL);
		mosaicPaint.setColor(Color.TRANSPARENT);
		mosaicPaint.setStrokeWidth(50);
		// With CLEAR, a mosaic segment erases a 50-pixel-wide band of strokeBitmap, which lets
		// mosaicBitmap, drawn underneath, show through.
		mosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}
	
	/**
	 * Runs only once both ACTION_DOWN and ACTION_UP have been seen. The segments are copied into a
	 * new list because currentStrokes is cleared and reused right after. A tap with no move leaves
	 * the list empty and adds no history entry.
	 */
	private void commitStroke(){
		if (strokeEnded && strokeStarted) {
			ArrayList<HashMap<String, Object>> item = new ArrayList<HashMap<String,Object>>();
			item.addAll(currentStrokes);
			if (!item.isEmpty()) {
				history.add(item);
			}
			currentStrokes.clear();
			strokeEnded = false;
			strokeStarted = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Negative offsets are clamped to zero so the image is never drawn partly off the top or
		// left edge.
		drawLayers(canvas, offsetX > 0 ? offsetX : 0, offsetY > 0 ? offsetY : 0);

		// viewWidth and viewHeight are the fitted image size set in setImage, not the view size.
		// canvasBitmap therefore matches strokeBitmap pixel for pixel, and it is created after
		// setImage has run, again after each new image, and again after release.
		if ((canvasBitmap == null || canvasBitmap.isRecycled()) && viewWidth > 0 && viewHeight > 0) {
			canvasBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
					Bitmap.Config.ARGB_8888);
		}

		if (canvasBitmap != null) {
			Canvas exportCanvas = new Canvas();
			exportCanvas.setBitmap(canvasBitmap);
			exportCanvas.drawColor(Color.TRANSPARENT);
			drawLayers(exportCanvas, 0, 0);
		}
	}

	/**
	 * In MOSAIC mode the mosaic goes first and strokeBitmap on top, so only the areas cleared by
	 * mosaic strokes show pixelation.
	 */
	private void drawLayers(Canvas canvas, int offsetX, int offsetY) {

		switch (mode) {
		case LINE:
			if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
				canvas.drawBitmap(strokeBitmap, offsetX, offsetY, null);
			}
			break;
		case MOSAIC:
			if (mosaicBitmap != null && !mosaicBitmap.isRecycled()) {
				canvas.drawBitmap(mosaicBitmap, offsetX, offsetY, null);
			}
			if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
				canvas.drawBitmap(strokeBitmap, offsetX, offsetY, null);
			}
			break;
		}
	}

	/**
	 * Converts view coordinates to bitmap coordinates, e.g. with offsetY 150 a touch at (200, 400)
	 * is drawn at (200, 250). A quad whose control point equals its start is a straight segment.
	 * newLine false lets undo redraw a segment without recording it again.
	 */
	private void drawLine(float startX, float startY, float endX, float endY, ArrayList<HashMap<String, Object>> history, boolean newLine) {
		startX = startX - offsetX;
		startY = startY - offsetY;
		endX = endX - offsetX;
		endY = endY - offsetY;
		Canvas canvas = new Canvas();
		canvas.setBitmap(strokeBitmap);
		Path path = new Path();
		path.moveTo(startX, startY);
		path.quadTo(startX, startY, endX, endY);
		canvas.drawPath(path, linePaint);
		if(newLine){
			HashMap<String, Object> stroke = new HashMap<String, Object>();
			stroke.put(STROKE_KEY_MODE, DrawableView_MODE.LINE);
			// stored in view coordinates so that undo can replay it through this method
			stroke.put(STROKE_KEY_PATH, new float[]{
					startX + offsetX, startY + offsetY, endX + offsetX, endY + offsetY
			});
			history.add(stroke);
		}
	}
	
	/**
	 * Same coordinate shift and recording as drawLine, but the segment clears pixels instead of
	 * painting red.
	 */
	private void drawMosaic(float startX, float startY, float endX, float endY, ArrayList<HashMap<String, Object>> history, boolean newLine){
		startX = startX - offsetX;
		startY = startY - offsetY;
		endX = endX - offsetX;
		endY = endY - offsetY;
		Canvas canvas = new Canvas();
		canvas.setBitmap(strokeBitmap);
		canvas.drawLine(startX, startY, endX, endY, mosaicPaint);
		if(newLine){
			HashMap<String, Object> stroke = new HashMap<String, Object>();
			stroke.put(STROKE_KEY_MODE, DrawableView_MODE.MOSAIC);
			stroke.put(STROKE_KEY_PATH, new float[]{
					startX + offsetX, startY + offsetY, endX + offsetX, endY + offsetY
			});
			history.add(stroke);
		}
	}
	
	private static final String STROKE_KEY_MODE = "MODE";
	private static final String STROKE_KEY_PATH = "PATH";

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// ACTION_DOWN draws nothing; it only sets lastX and lastY below, and the first move draws
		// from there.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			strokeStarted = true;
			break;
		case MotionEvent.ACTION_MOVE:
			switch (mode) {
			case LINE:
				drawLine(lastX, lastY, x, y, currentStrokes, true);
				break;
			case MOSAIC:
				drawMosaic(lastX, lastY, x, y, currentStrokes, true);
				break;
			default:
				break;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			strokeEnded = true;
			commitStroke();
			break;
		default:
			break;
		}
		lastX = x;
		lastY = y;
		// Returning true for every action keeps the move and up events of the gesture coming to
		// this view.
		return true;
	}

	public static class IllegalViewStateException extends Exception {
		private static final long serialVersionUID = -5684823423994091707L;
	}

	/**
	 * Posted so it runs on the UI thread once the view has a size. For example, a 1000x800 view
	 * and a 2000x1000 image give an aspect of 2.0 against 1.25, so the height is fitted: newHeight
	 * 500, offsetY (800-500)/2 = 150, viewHeight 500.
	 */
	public void setImage(final Bitmap image) throws IllegalViewStateException {
		post(new Runnable() {
			@Override
			public void run() {
				viewWidth = getWidth();
				viewHeight = getHeight();
				float aspectRatio = (float) image.getWidth()
						/ (float) image.getHeight();
				float viewAspectRatio = (float) viewWidth / (float) viewHeight;
				if (aspectRatio > viewAspectRatio) {
					int newHeight = (int) ((float) viewWidth / aspectRatio);
					offsetX = 0;
					offsetY = (viewHeight - newHeight) / 2;
					viewHeight = newHeight;
				} else {
					int newWidth = (int) ((float) viewHeight * aspectRatio);
					offsetX = (viewWidth - newWidth) / 2;
					offsetY = 0;
					viewWidth = newWidth;
				}
				scaledImage = Bitmap.createScaledBitmap(image,
						viewWidth, viewHeight, true);
				strokeBitmap = Bitmap.createBitmap(viewWidth,
						viewHeight, Config.ARGB_8888);
				Canvas strokeCanvas = new Canvas(strokeBitmap);
				strokeCanvas.drawBitmap(scaledImage, 0, 0, null);
				
				// The old mosaic and composite no longer match the new size; onDraw recreates the
				// composite on the next pass.
				mosaicBitmap = null;
				canvasBitmap = null;
				
				postInvalidate();
			}
		});
	}

	/**
	 * Bakes the current composite into strokeBitmap and pixelates it as the new mosaic layer. It
	 * relies on canvasBitmap having been created by an earlier onDraw. The old mosaic is recycled
	 * only after the swap, so drawLayers never paints a recycled bitmap.
	 */
	public void setMode(DrawableView_MODE newMode) {
		if (strokeBitmap == null) {
			return;
		}
		Bitmap temp = mosaicBitmap;
		
		Canvas canvas = new Canvas(strokeBitmap);
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawBitmap(canvasBitmap, 0, 0, null);
		
		mosaicBitmap = BitmapUtil.pixelate(canvasBitmap);
		this.mode = newMode;
		postInvalidate();

		if (temp != null && !temp.isRecycled()) {
			temp.recycle();
		}

		// Saves the baked stroke layer to app-private storage; any failure is printed and the mode
		// change still stands.
		try {
			FileOutputStream stream = getContext().openFileOutput("mixed.png", Context.MODE_PRIVATE);
			strokeBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			stream.flush();
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setmListener(ModeListener listener) {
		modeListener = listener;
	}

	/**
	 * After this, drawLayers skips the recycled bitmaps until setImage runs again.
	 */
	public void release() {
		for (Bitmap bitmap : new Bitmap[] { scaledImage,
				strokeBitmap, mosaicBitmap, canvasBitmap }) {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * The composite at the fitted image size with no offsets; it is null before the first draw
	 * after setImage.
	 */
	public Bitmap getCanvasBitmap() {
		return canvasBitmap;
	}
	
	@SuppressWarnings("unchecked")
	public void reset(){
		synchronized (lock) {
			if (history != null && history.size() > 0) {
				history.clear();
			}
			Canvas tempCanvas = new Canvas(strokeBitmap);
			tempCanvas.drawBitmap(scaledImage, 0, 0, null);
			Canvas tempCanvas2 = new Canvas(canvasBitmap);
			tempCanvas2.drawBitmap(scaledImage, 0, 0, null);
			mode = DrawableView_MODE.LINE;
			invalidate();
		}
	}
	
	@SuppressWarnings("unchecked")
	public void undo(){
		synchronized (lock) {
			try {
				// With a single entry left, removing it just restores the clean image, so no
				// replay is needed.
				if (history != null && history.size() == 1) {
					history.remove(history.size()-1);
					Canvas tempCanvas = new Canvas(strokeBitmap);
					tempCanvas.drawBitmap(scaledImage, 0, 0, null);
					mode = DrawableView_MODE.LINE;
					if (modeListener != null) {
						modeListener.onModeChanged(DrawableView_MODE.LINE);
					}
					invalidate();
					return;
				}
				
				if(history == null || history.size() <= 1){
					return;
				}
				
				// Clears both layers back to the clean image before the last entry is removed and
				// the rest are replayed.
				Canvas tempCanvas = new Canvas(strokeBitmap);
				tempCanvas.drawBitmap(scaledImage, 0, 0, null);
				Canvas tempCanvas2 = new Canvas(canvasBitmap);
				tempCanvas2.drawBitmap(scaledImage, 0, 0, null);
				history.remove(history.get(history.size() - 1));
				
				if (history != null && history.size() > 0) {
					for (int i = 0; i < history.size(); i++) {
						ArrayList<HashMap<String, Object>> temp = history.get(i);
						DrawableView_MODE lastMode = null;
						// An entry's mode is read from its first segment; all segments of one
						// gesture share the mode that was active when it was drawn.
						if (temp != null && temp.size() > 0 && temp.get(0) != null && temp.get(0).containsKey(STROKE_KEY_MODE)
								&& temp.get(0).get(STROKE_KEY_MODE) != null && temp.get(0).get(STROKE_KEY_MODE) instanceof DrawableView_MODE) {
							lastMode = (DrawableView_MODE) temp.get(0).get(STROKE_KEY_MODE);
						}
						if (lastMode != null) {
							switch (lastMode) {
							case LINE:
								mode = DrawableView_MODE.LINE;
								if (temp != null && temp.size() > 0) {
									Canvas canvas = new Canvas(strokeBitmap);
									// Copies the composite rebuilt so far into the stroke layer,
									// so that earlier entries stay under this entry's lines.
									canvas.drawColor(Color.TRANSPARENT);
									canvas.drawBitmap(canvasBitmap, 0, 0, null);
									
									for (int j = 0; j < temp.size(); j++) {
										HashMap<String, Object> item = temp.get(j);
										if (item != null && item.containsKey(STROKE_KEY_PATH) && item.get(STROKE_KEY_PATH) instanceof float[]) {
											float[] path = (float[]) item.get(STROKE_KEY_PATH);
											if (path != null && path.length == 4) {
												Path tempPath = new Path();
												tempPath.moveTo(path[0], path[1]);
												tempPath.quadTo(path[0], path[1], path[2], path[3]);
												drawLine(path[0], path[1], path[2], path[3], currentStrokes, false);
											}
										}
									}
									
									Canvas exportCanvas = new Canvas();
									exportCanvas.setBitmap(canvasBitmap);
									exportCanvas.drawColor(Color.TRANSPARENT);
									drawLayers(exportCanvas, 0, 0);
									
									invalidate();
								}
								break;
							case MOSAIC:
								mode = DrawableView_MODE.MOSAIC;
								if (temp != null && temp.size() > 0) {
									// Pixelates the composite as rebuilt so far, matching what
									// setMode would have produced before this gesture.
									mosaicBitmap = BitmapUtil.pixelate(canvasBitmap);
									
									for (int j = 0; j < temp.size(); j++) {
										HashMap<String, Object> item = temp.get(j);
										if (item != null && item.containsKey(STROKE_KEY_PATH) && item.get(STROKE_KEY_PATH) instanceof float[]) {
											float[] path = (float[]) item.get(STROKE_KEY_PATH);
											if (path != null && path.length == 4) {
												drawMosaic(path[0], path[1], path[2], path[3], currentStrokes, false);
											}
										}
									}
									
									Canvas exportCanvas = new Canvas();
									exportCanvas.setBitmap(canvasBitmap);
									exportCanvas.drawColor(Color.TRANSPARENT);
									drawLayers(exportCanvas, 0, 0);
									
									invalidate();
								}
								break;
							}
						}
					}
				}
				
				// Tells the listener the mode of the newest remaining entry so any mode display
				// matches the replayed state.
				if (history != null && history.size() > 0) {
					DrawableView_MODE lastMode = (DrawableView_MODE) history.get(history.size() - 1).get(0).get(STROKE_KEY_MODE);
					if (lastMode != null && modeListener != null) {
						modeListener.onModeChanged(lastMode);
					}
				}
				
				invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * All three constructors set up the paints the same way, so the view can be created in code or
	 * from layout XML.
	 */
	public DrawableView(Context context) {
		super(context);
		initPaints();
	}

	public DrawableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public DrawableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
}

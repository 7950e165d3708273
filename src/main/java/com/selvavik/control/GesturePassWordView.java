/*
 * Draws a 3x3 grid of circle bitmaps and lets the user drag a finger through them to form a
 * gesture password. Touch events add points to selectedPoints, drawing joins them with stretched
 * arrow bitmaps, and on release a path of two or more points is either passed to the completion
 * listener as a value computed from its digit string and the current user's id, or cleared after a
 * delay. The grid is laid out on the first onDraw, when the view has a size. After completion,
 * input stays blocked until a clear or enable runs.
 */
package com.selvavik.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.hltmc.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GesturePassWordView extends View {
	public interface OnCompleteListener {
		public void onComplete(String password);
	}

	/**
	 * Grid cell centre with its index 1 to 9, counted row by row, and its selection state.
	 */
	public static class Point implements Parcelable {
		public static final Creator<Point> CREATOR = new Creator<Point>() {

			@Override
			public Point createFromParcel(Parcel source) {
				return new Point(source);
			}

			@Override
			public Point[] newArray(int size) {
				return new Point[size];
			}

		};
		public static final int STATE_NORMAL = 0;

		public static final int STATE_SELECTED = 1;
		private int state = STATE_NORMAL;
		private int index = -1;

		public int getIndex() {
			return index;
		}

		public int getState() {
			return state;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setX(float x) {
			this.x = x;
		}

		public void setY(float y) {
			this.y = y;
		}
		private float x;

		private float y;

		@Override
		public int describeContents() {
			return 0;
		}

		public Point() {

		}

		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}

		/**
		 * Reads state, index, x and y in the same order writeToParcel writes them; changing one
		 * order without the other corrupts the values.
		 */
		protected Point(Parcel in) {
			this.state = in.readInt();
			this.index = in.readInt();

			this.x = in.readFloat();
			this.y = in.readFloat();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.state);
			dest.writeInt(this.index);
		
			dest.writeFloat(this.x);
			dest.writeFloat(this.y);
		}
	}
	private Bitmap normalBitmap = null;
	private Bitmap selectedBitmap = null;
	private Bitmap arrowBitmap = null;
	/**
	 * Filled once by initPoints; a later size change does not lay the grid out again.
	 */
	private ArrayList<Point> allPoints = null;
	private boolean init = false;

	private boolean enable = true;

	/**
	 * True only while a gesture that began on a point is in progress; selection happens only then.
	 */
	private boolean moving = false;

	/**
	 * Cleared at the start of every touch event; when set, drawTrace adds a segment from the last
	 * selected point to the finger.
	 */
	private boolean isArrow = false;

	private float arrowEndX = 0f;

	private float arrowEndY = 0f;

	/**
	 * Used both as the hit-test radius and as the offset for drawing bitmaps centred on a point.
	 */
	private float radius = 0f;

	private Paint mPaint = null;

	private Matrix matrix = null;

	private ArrayList<Point> selectedPoints = null;

	private OnCompleteListener completeListener = null;
	private Timer mTimer = null;

	/**
	 * Pending delayed clear; a new touch cancels it so it cannot wipe the new gesture.
	 */
	private TimerTask clearTask = null;
	/**
	 * Vertical placement of the square grid when the view is taller than wide, read from the first
	 * styleable attribute.
	 */
	private int gravity = Gravity.CENTER;

	public GesturePassWordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	private void drawPoints(Canvas canvas) {
		for (Point p : allPoints) {
			// With showTrace false, selected points are drawn with the normal bitmap, so the
			// pattern is not visible.
			if (p.state == Point.STATE_SELECTED) {
				if(showTrace){
					canvas.drawBitmap(selectedBitmap, p.x - radius, p.y - radius, mPaint);
				}else{
					canvas.drawBitmap(normalBitmap, p.x - radius, p.y - radius, mPaint);
				}
				
			} else if (p.state == Point.STATE_NORMAL) {
				canvas.drawBitmap(normalBitmap, p.x - radius, p.y - radius, mPaint);
			}

			
		}

	}
	private void initPoints() {

		int w = getWidth();
		int h = getHeight();

		
		float py = 0f;
		// The grid is a square whose side is the smaller dimension; a wide view keeps py at 0 and
		// the grid at the left edge.
		if (w > h) {
			w = h;
		} else {
			float dh = h - w;
			switch (gravity) {
			case Gravity.CENTER:
				py = dh / 2;
				break;
			case Gravity.TOP:
				py = 0f;
				break;
			default:
				py = dh;
				break;
			}

		}

		// Example: w=400, h=600, CENTER gives dh=200 and py=100, then piece=100 and radius=50,
		// columns at x 50/200/350 and rows at y 150/300/450.
		float piece = (w / 8.0f) * 2;

		radius = piece / 2;

		// Bitmaps wider than a cell are scaled down, all three by the same factor, so arrow and
		// circles stay in proportion.
		if (normalBitmap.getWidth() > piece) {

			float f = (piece * 1.0f) / (normalBitmap.getWidth());
			normalBitmap = ImageUtils.scaleBitmap(normalBitmap, f);
			selectedBitmap = ImageUtils.scaleBitmap(selectedBitmap, f);
			arrowBitmap = ImageUtils.scaleBitmap(arrowBitmap, f);
			radius = normalBitmap.getWidth()/2;
		}

		float[] points = new float[3];
		points[0] = radius;

		points[1] = w / 2;
		points[2] = w - radius;
		
	final	float startY = py;
		
		
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				Point p = new Point(points[j], points[i] + startY);
				// Indexes run 1 to 9 row by row, so the top row is 1,2,3 and the centre point is
				// 5.
				p.index = i * 3 + j + 1;
				allPoints.add(p);
			}
		}
		// Overwrites the layout radius with half the bitmap height, e.g. an unscaled 80px bitmap
		// gives 40, which is the radius hit tests then use.
		radius = normalBitmap.getHeight() / 2;
	}

	/**
	 * Also re-enables input, so every clear path ends with the view accepting touches again.
	 */
	private void clearSelection() {
		if (selectedPoints != null) {
			for (Point p : selectedPoints) {
				p.state = Point.STATE_NORMAL;
			}
			selectedPoints.clear();
		}
		enable();
	}

	private void init() {
		
		normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.security_circle_normal);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.security_circle_selected);
		arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.security_circle_selected_line);

		allPoints = new ArrayList<GesturePassWordView.Point>();
		selectedPoints = new ArrayList<GesturePassWordView.Point>();

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		matrix = new Matrix();
		// TimerTasks run on the Timer thread; they redraw through postInvalidate, which can be
		// called off the UI thread.
		mTimer = new Timer();
	}

	private void showHint() {
		DialogUtils.showConfirmDialog(getContext(), "输入手势密码需要您在屏幕上滑动手指将不同的圆点连接起来。", null, "确定", null, -1);
	}
	
	/**
	 * Joins the selected indexes, e.g. points 1,5,9 give "159", passes that string and the loaded
	 * user's id to computeSid, and upper-cases the result; any exception on the way yields an
	 * empty string.
	 */
	private String getPasswordStr(){
		if(selectedPoints!=null&&selectedPoints.size()>0){
			StringBuffer buf = new StringBuffer();
			for(Point p:selectedPoints){
				buf.append(p.index);
			}
		
			try{
				User user = UserPreferences.loadUser(getContext());
				
				String password = buf.toString();
				String key = user.getId();
				String url = ModuleManager.getInstance().computeSid(false, new String[]{password, key});
				
				url = url.toUpperCase();
				
				return url;
			}catch(Exception ex){
				
			}
			
			return "";	
			
		}else{
			return "";
		}
	}

	public void enable() {
		this.enable = true;
	}

	public ArrayList<Point> getAllPoints() {
		return allPoints;
	}

	/**
	 * Returns the raw digit string, e.g. "159", or empty when nothing is selected.
	 */
	public String getPassword() {
		if (selectedPoints != null && selectedPoints.size() > 0) {
			StringBuffer buf = new StringBuffer();
			for (Point p : selectedPoints) {
				buf.append(p.index);
			}
			try {
				return  buf.toString();
			} catch (Exception e) {

			}
		}
		return "";
	}

	public ArrayList<Point> getSelectedPoints() {
		return selectedPoints;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Layout waits until the first draw, when getWidth and getHeight are known.
		if (!init) {
			init = true;
			initPoints();
		} 
		drawPoints(canvas);
		drawTrace(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enable) {

			// Returning false while disabled leaves the event unconsumed.
			return false;
		}

		boolean mTest = false;
		isArrow = false;

		Point p = null;
		float x = event.getX();
		float y = event.getY();


		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (clearTask != null) {
				clearTask.cancel();
				clearTask = null;
			}
			// A new gesture always starts from an empty selection.
			clearSelection();

			p = findPoint(x, y);

			// A down on a point also falls through to the selection code below, so that point
			// becomes the first one selected.
			if (p != null) {
				moving = true;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if (moving) {
				p = findPoint(x, y);

				if (p == null) {
					// Between points, the trace follows the finger.
					isArrow = true;
					arrowEndX = x;
					arrowEndY = y;
				}
			}

			break;
		case MotionEvent.ACTION_UP:

			p = findPoint(x, y);

			mTest = true;
			moving = false;
			// A lone point on release shows the hint dialog and is then cleared below.
			if(selectedPoints!=null&&selectedPoints.size()==1){
				showHint();
			}
			break;
		}

		if (mTest) {// 触摸结束
			if (selectedPoints.size() <= 1) {
				clearSelection();
			} else {
				if (completeListener != null) {
					// Input is blocked before the callback; clearSelection, enable or a clear
					// method must run before another gesture is accepted.
					disable();
					completeListener.onComplete(getPasswordStr());
				} else {
					// With no listener the pattern stays visible for 800 ms and is then cleared.
					clearDelayed();
				}
			}

		} else {

			if (moving && p != null) {

				int selectState = checkSelectable(p);

				switch (selectState) {
				case 0:// 可以选择
					p.state = Point.STATE_SELECTED;
					selectedPoints.add(p);
					break;
				case 1:// 已选中

					break;
				case 2:
					// Passing over an earlier point draws toward the finger instead of selecting
					// that point again.
					isArrow = true;
					arrowEndX = x;
					arrowEndY = y;
					break;

				}
			}

		}

		postInvalidate();
		return true;
	}
	public void setOnCompleteListener(OnCompleteListener l) {
		this.completeListener = l;
	}

	private boolean showTrace = true;
	public void setShowTrace(boolean showTrace){
		this.showTrace = showTrace;
	}
	
	
	
	
	
	public GesturePassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HBGesturePassWordView);
			this.gravity = a.getInt(0, Gravity.CENTER);
			a.recycle();
		}
		init();
	}
	private void drawTrace(Canvas canvas) {
		{
			if (selectedPoints != null && selectedPoints.size() > 0) {
				
				Point pre = selectedPoints.get(0);
				
				// Joins each consecutive pair of selected points with an arrow.
				for (int i = 1; i < selectedPoints.size(); i++) {
					Point p = selectedPoints.get(i);
					
					
					drawArrow(canvas, pre, p);
					
					pre = p;
				}

				if (isArrow) {
					
					// Temporary end point at the finger position; it is never added to any list.
					Point end = new Point(arrowEndX, arrowEndY);
					drawArrow(canvas, pre, end);
				}
			}

		}

	}
	/**
	 * Returns atan2(dx, dy) in degrees; callers swap the arguments to get the angle they need.
	 */
	private float getAngle(float dx, float dy) {

		// dx 分子，dy分母
		return (float) Math.toDegrees(Math.atan2(dx, dy));
	}
	/**
	 *禁用
	 */
	public void disable() {
		enable = false;
	}

	private void drawArrow(Canvas canvas, Point startP, Point endP) {
		// 长度
		float arrowLength = (float) Math.sqrt(Math.abs(startP.x - endP.x) * Math.abs(startP.x - endP.x) + Math.abs(startP.y - endP.y) * Math.abs(startP.y - endP.y));
		
		float angle = getLineAngle(startP,endP);

		
		// Rotates the canvas about the start point, draws the arrow horizontally and rotates back,
		// so later draws are not rotated. Example: (50,150) to (200,150) gives length 150 and
		// angle 0, so a 30px-wide arrow bitmap is scaled by 5.
		canvas.rotate(angle, startP.x, startP.y);
		matrix.setScale(arrowLength/arrowBitmap.getWidth()*1.0f, 1.0f);
		// Centres the bitmap vertically on the start point's y.
		matrix.postTranslate(startP.x, startP.y-(arrowBitmap.getHeight()/2*1.0f));
		if(showTrace){
			canvas.drawBitmap(arrowBitmap, matrix, mPaint);	
		}
		
		canvas.rotate(-angle, startP.x, startP.y);

	
	}
	/**
	 * Angle in degrees from the +x axis, turning clockwise on screen (y grows downward), in the
	 * range 0 to 360; identical points give 0. Example: equal right and down offsets give 45,
	 * equal left and down give 135, straight up gives 270.
	 */
	private float getLineAngle(Point startP, Point endP) {
		float lineStartX = startP.x;
		float lineStartY = startP.y;

		float lineEndX = endP.x;
		float lineEndY = endP.y;

		float angle = 0f;
		if (lineEndX == lineStartX) {
			// 垂直
			if (lineEndY > lineStartY) {
				// 向下
				angle = 90f;
			} else if (lineEndY < lineStartY) {
				angle = 270f;
			}
		} else if (lineEndY == lineStartY) {
			// 水平
			if (lineEndX > lineStartX) {
				// 向右
				angle = 0f;
			} else if (lineEndX < lineStartX) {
				// 向左
				angle = 180f;
			}
		} else if (lineEndX > lineStartX) {

			// 向右下
			if (lineEndY > lineStartY) {

				float dx = Math.abs(lineEndX - lineStartX);
				float dy = Math.abs(lineEndY - lineStartY);
				float a = getAngle(dy, dx);
				angle = angle + a;
			} else if (lineEndY < lineStartY) {

				float dx = Math.abs(lineEndX - lineStartX);
				float dy = Math.abs(lineEndY - lineStartY);
				float a = getAngle(dy, dx);
				angle = 360f - a;

			}

		} else if (lineEndX < lineStartX) {
			if (lineEndY > lineStartY) {
				// 向左下

				float dx = Math.abs(lineEndX - lineStartX);
				float dy = Math.abs(lineEndY - lineStartY);
				float a = getAngle(dx, dy);

				angle = 90f + a;

			} else if (lineEndY < lineStartY) {
				// 向左上

				float dx = Math.abs(lineEndX - lineStartX);
				float dy = Math.abs(lineEndY - lineStartY);
				float a = getAngle(dx, dy);

				angle = 270f - a;
			}

		}

		return angle;
	
		
	}


	/**
	 * Points are checked in row order and the first circle containing the touch wins.
	 */
	private Point findPoint(float x, float y) {

		for (Point p:allPoints) {
		
			if (isInCircle(p.x, p.y, radius, x, y)) {
				return p;
			}

		}
		return null;
	}
	private boolean isInCircle(float cx, float cy, float radius, float x, float y) {
		float mdx = cx - x;
		float mdy = cy - y;
		double dis = Math.sqrt((mdx * mdx + mdy * mdy));
		// Strict comparison: a touch exactly on the circle edge does not count.
		return dis < radius;
	}
	/**
	 * returen 0 可以选择 1已选中 2 形成环
	 */
	private int checkSelectable(Point p) {
	
		// With more than two points selected, re-entering any point other than the last returns 2;
		// with one or two selected, any repeat returns 1. No point is ever selected twice.
		if (selectedPoints.contains(p)) {
			if (selectedPoints.size() > 2) {
				if (selectedPoints.get(selectedPoints.size() - 1).index != p.index) {
					return 2;
				} else {
					return 1;// 有重复
				}
			} else {
				return 1;
			}
		}
		return 0;
	}
	public void clearDelayed() {
		clearAfterDelay(800);
	
	}
	/**
	 * A delay above 1 ms replaces any pending clear with a new one; 0 or 1 clears at once.
	 */
	public void clearAfterDelay(long delay) {
		if (delay > 1) {
			if (clearTask != null) {
				clearTask.cancel();
			}

			// Redraws the current pattern so it stays visible until the scheduled clear.
			postInvalidate();

			clearTask = new TimerTask() {

				@Override
				public void run() {
					clearSelection();
					postInvalidate();
				}
			};
			mTimer.schedule(clearTask, delay);
		} else {
			clearSelection();
			postInvalidate();
		}
	}
}

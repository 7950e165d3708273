/*
 * Wraps a child view supplied by a subclass between an optional pull-down header and pull-up
 * footer in a vertical LinearLayout. The header and footer are hidden with negative padding and
 * revealed by scrolling this layout. onInterceptTouchEvent detects a vertical drag that begins at
 * an edge the subclass reports as ready. onTouchEvent then follows the finger through
 * updatePullScroll, which moves refreshState between pull (0) and release (1) and updates the
 * labels. On release the layout either animates back to 0 or is parked at the header height, where
 * ScrollRunnable calls the refresh listener; onRefreshComplete resets the state and scrolls back.
 */
package com.selvavik.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hltmc.R;

/**
 * Subclasses build the wrapped view in createRefreshableView, which runs inside this constructor
 * before any subclass field initialisers. They report through isReadyForPullDown and
 * isReadyForPullUp whether that view sits at its top or bottom edge.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private boolean pullDownRefreshEnabled = true;
	private boolean pullUpRefreshEnabled = true;
	private boolean disableScrollingWhileRefreshing = true; // 刷新时是否不能滚动，暂定true不能滚动
	private boolean pullStarted = false; // 只要开始滑动都算pull
	private boolean beingDragged = false;
	T refreshableView;
	private int refreshState = 0; // 拉动中:0,松开可刷新:1,刷新状态中:2,setRefreshing后:3

	/**
	 * Direction of the current pull, 0x1 down or 0x2 up. Single-direction layouts fix it to mode
	 * in init. In mode 0x3 it starts at 0, is set when a drag begins and is kept until the next
	 * drag.
	 */
	private int currentMode;
	/**
	 * Configured directions: 0x1 creates only the header, 0x2 only the footer and 0x3 both. The
	 * value is read from the mode attribute in init.
	 */
	private int mode = 0x1;
	private boolean pullToRefreshEnabled = true;
	private int headerHeight; // 头和尾的高度

	private int touchSlop;
	private float initialY;
	private float lastY;
	/**
	 * Handler bound to the thread that constructs the view; it runs every ScrollRunnable frame.
	 */
	private final Handler handler = new Handler();

	private OnRefreshListener refreshListener;
	private float initialX;
	private OnUpdateTimeListener updateTimeListener;
	private OnMoveListener moveListener;
	private OnUpListener upListener;
	private OnTouchDownListener touchDownListener;
	/**
	 * The animation currently posted, if any. animateScrollTo stops it before creating another, so
	 * two runnables never drive the scroll at once.
	 */
	private PullToRefreshBase<T>.ScrollRunnable scrollAnimation;
	private OnListCompleteListener listCompleteListener;
	private RefreshHeaderView headerLayout;
	private RefreshHeaderView footerLayout;
	/**
	 * 开始下拉，上拉
	 */
	private OnPullStartListener pullStartListener;
	// ===========================================================
	// Constructors
	// ===========================================================

	public PullToRefreshBase(final Context context, AttributeSet attr) {
		super(context, attr);
		init(context, attr);
	}

	/**
	 * Asks the subclass whether the wrapped view sits at the edge the configured mode pulls from.
	 * Mode 0x3 accepts either edge, and any other mode value never pulls.
	 */
	private boolean canPull() {
		switch (mode) {
			case 0x2:
				return isReadyForPullUp();	//如果已滑完底，可以上拉

			case 0x1:
				return isReadyForPullDown();	//如果在顶部，可以下拉

			case 0x3:
				return isReadyForPullUp() || isReadyForPullDown();
			default:
				return false;
		}
	}

	/**
	 * Turns finger travel since initialY into a scroll offset and updates refreshState and the
	 * labels. It returns true on a state change, otherwise whether the scroll moved.
	 */
	private boolean updatePullScroll() {
		final int oldScrollValue;

		oldScrollValue = this.getScrollY();

		// On each move the update-time listener is called while the caption is not the release
		// label. With both header and footer present, only the header's caption is compared.
		if (this.headerLayout != null && this.footerLayout != null) {
			// 顶部刷新中
			if (updateTimeListener != null
					&& !this.headerLayout
					.getRefreshCaption()
					.equals(this.headerLayout.getReleaseLabel())) {
				updateTimeListener.onUpdateTime();
			}
		} else if (this.headerLayout != null) {
			// headerLayout
			if (updateTimeListener != null
					&& !this.headerLayout
					.getRefreshCaption()
					.equals(this.headerLayout.getReleaseLabel())) {
				updateTimeListener.onUpdateTime();
			} else {
				// Reached in the header-only layout when there is no listener or when the caption
				// already reads the release label.
				this.headerLayout.hideProgress();
			}
		} else if (this.footerLayout != null) {
			if (updateTimeListener != null
					&& !this.footerLayout
					.getRefreshCaption()
					.equals(this.footerLayout.getReleaseLabel())) {
				updateTimeListener.onUpdateTime();
			}
		}

		/*
		 * 当前模式如果不是上拉则向下取值，当前模式是上拉则开始取值。拖动时向上的距离减为原来的一半
		 */
		int newScrollValue;

		// The offset is half the finger travel, clamped to one direction. Pulling down from
		// initialY 100 to lastY 400 gives min(-300, 0) / 2 = -150, which scrolls the header into
		// view; moving the other way gives 0.
		if (currentMode != 0x2) {
			newScrollValue = Math.round(Math.min(initialY - lastY, 0) / 2);
		} else {
			newScrollValue = Math.round(Math.max(initialY - lastY, 0) / 2);
		}

		if (moveListener != null) {
			// The listener gets the same signed offset that is applied next, negative for the
			// header and positive for the footer.
			moveListener.onMove(newScrollValue);
		}

		setHeaderScroll(newScrollValue);

		/*
		 * 当拉升的距离超出弹出控件的布局高度以及未更新成松开刷新内容时，自动变成松开刷新，当新的位置小于弹出控件的布局高度并且状
		 * 态是可变成松开状态时，自动变回拉动状态
		 */
		if (newScrollValue != 0) {
			// With headerHeight 120, an offset of -150 exceeds the height and moves state 0 to
			// release state 1. Shrinking back to a magnitude of 120 or less returns it to pull
			// state 0.
			if (refreshState == 0 && headerHeight < Math.abs(newScrollValue)) {
				refreshState = 1;

				switch (currentMode) {
					case 0x2:
						this.footerLayout.setReleaseState();
						break;

					case 0x1:
						this.headerLayout.setReleaseState();
						break;
				}

				return true;
			} else if (refreshState == 1
					&& headerHeight >= Math.abs(newScrollValue)) {
				refreshState = 0;

				switch (currentMode) {
					case 0x2:
						this.footerLayout.setPullState();
						break;

					case 0x1:
						this.headerLayout.setPullState();
						break;
				}

				return true;
			}
		}

		return oldScrollValue != newScrollValue;
	}

	public final T getAdapterView() {
		return refreshableView;
	}

	protected int getCurrentMode() {
		return currentMode;
	}

	protected RefreshHeaderView getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderHeight() {
		return headerHeight;
	}

	/**
	 * @return The {@link RefreshHeaderView} which is currently in use to
	 *         display refresh states.
	 */
	protected RefreshHeaderView getHeaderLayout() {
		return headerLayout;
	}

	/**
	 * @return the configured mode of this View.
	 */
	protected final int getMode() {
		return mode;
	}

	/**
	 * @return The Refreshable View which is currently wrapped
	 */
	public final T getRefreshableView() {
		return refreshableView;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// A disabled wrapped view disables pulling too, and events are left to the child.
		if (null != this.refreshableView
				&& this.refreshableView instanceof View
				&& !this.refreshableView.isEnabled()) { // 如果下级的View被禁用，则上级也应禁用

			return false;
		}

		if (!pullToRefreshEnabled) { // 不启用下拉刷新，不拦截
			return false;
		}

		// 刷新过程中，禁止滚动，拦截
		if (isRefreshing() && disableScrollingWhileRefreshing) {
			return true;
		}

		final int action = event.getAction();

		// Up or cancel clears beingDragged so the next gesture is judged afresh.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false; // true表拦截
			return false;
		}

		// Once a drag is detected, the rest of the gesture is claimed so it reaches onTouchEvent.
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {

			return true;
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				if (touchDownListener != null) {
					touchDownListener.onTouchDown();
				}

				// The start point is recorded only when an edge is ready; otherwise initialY and
				// lastY keep values from an earlier gesture.
				if (this.canPull()) {
					initialY = lastY = event.getY();
					initialX = event.getX();
					beingDragged = false;
					pullStarted = true;
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				if (canPull()) {
					final float eventY = event.getY();

					// Calculate the distance between the the last position and
					// the
					// current position
					final float yDiff = eventY - lastY;
					final float absDiff = Math.abs(yDiff);
					final float xDiff = event.getX() - initialX;
					final float xAbsDiff = Math.abs(xDiff);

					// Vertical travel is measured from lastY, which until a drag starts is still
					// the down point, and horizontal travel from the down point. The move must
					// pass touchSlop and be more vertical than horizontal, so a swipe of 10 px
					// down and 30 px sideways stays with the child.
					if (absDiff > touchSlop && absDiff > xAbsDiff) {
						// Positive yDiff means the finger moves down, starting a pull-down at the
						// top; zero or negative starts a pull-up at the bottom. initialY is not
						// reset, so the first offset already includes the slop travel.
						if ((this.mode == 0x1 || this.mode == 0x3)
								&& yDiff >= 0.0001f && isReadyForPullDown()) {
							lastY = eventY;
							beingDragged = true;

							// In two-way mode the direction is chosen here and kept for the rest
							// of the gesture and for the following refresh.
							if (mode == 0x3) {
								currentMode = 0x1;
							}
							pullStarted = false;

							if (pullStartListener != null) {
								pullStartListener.onPullDownStart();
							}
						} else if ((this.mode == 0x2 || this.mode == 0x3)
								&& yDiff <= 0.0001f && isReadyForPullUp()) {
							lastY = eventY;
							beingDragged = true;

							if (mode == 0x3) {
								currentMode = 0x2;
							}
							pullStarted = false;

							if (pullStartListener != null) {
								pullStartListener.onPullUpStart();
							}
						}
					}
				}
				break;
			}
		}

		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled) {
			return false;
		}

		// If we're refreshing, and the flag is set. Eat the event 禁滚
		if (isRefreshing() && disableScrollingWhileRefreshing) {
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& event.getEdgeFlags() != 0) { // edge事件不处理
			return false;
		}
		if (this.refreshState == 3 || this.refreshState == 2) { // 刷新和等待刷新过程，不处理
			return false;
		}

		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				if (beingDragged) {
					// Only lastY follows the finger; initialY stays at the down point, so the
					// offset reflects total travel.
					lastY = event.getY();
					updatePullScroll();

					// If the pull-start callback has not fired for this gesture, a positive scroll
					// is taken as pull-up (footer showing) and anything else as pull-down.
					if (pullStarted) {
						pullStarted = false;

						if (pullStartListener != null) {
							if (this.getScrollY() > 0) {
								pullStartListener.onPullUpStart();
							} else {
								pullStartListener.onPullDownStart();
							}
						}
					}

					return true;
				}
				break;
			}

			case MotionEvent.ACTION_DOWN: {
				// A down that reaches this layout directly starts tracking when an edge is ready.
				// Returning true keeps the following events coming here.
				if (this.canPull()) {
					initialY = lastY = event.getY();
					return true;
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (beingDragged) {
					beingDragged = false;
					// A positive scroll shows the footer, so the pull-up switch applies; zero or
					// negative uses the pull-down switch.
					boolean canRefresh = (this.getScrollY() > 0 ? this.pullUpRefreshEnabled
							: this.pullDownRefreshEnabled);
					// 如果当前是松开后刷新状态，则提示正在刷新
					if (refreshState == 1 && this.refreshListener != null
							&& canRefresh) {
						// Parks the view at the header or footer height; the refresh listener is
						// called by ScrollRunnable when it arrives, not here.
						setRefreshingInternal(true);
					} else {
						// 否则弹回原位
						animateScrollTo(0);
						// The animation has only been posted, so getScrollY still reports the
						// release position, for example -80 for a short pull-down.
						if (upListener != null) {
							upListener.onUpScroll(this.getScrollY());
						}
					}

					return true;
				}
				break;
			}
		}

		return false;
	}

	public final void setDisableScrollingWhileRefreshing(
			boolean disableScrollingWhileRefreshing) {
		this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
	}

	/**
	 * Negative values reveal the header above the wrapped view, and positive values reveal the
	 * footer below it.
	 */
	protected final void setHeaderScroll(int value) {
		scrollTo(0, value);
	}

	@Override
	public void setLongClickable(boolean longClickable) {
		// Long-click handling is forwarded to the wrapped view, and this layout's own flag is left
		// unchanged.
		getRefreshableView().setLongClickable(longClickable);
	}

	public final void setOnListCompleteListener(
			OnListCompleteListener listCompleteListener) {
		this.listCompleteListener = listCompleteListener;
	}

	public final void setOnMoveListener(OnMoveListener moveListener) {
		this.moveListener = moveListener;
	}

	public final void setOnMyClickListener(OnTouchDownListener touchDownListener) {
		this.touchDownListener = touchDownListener;
	}

	/**
	 * Sets the Listener to be called when the Refresh Event is
	 * triggered.
	 *
	 * @param refreshListener
	 *            - Listener to be called when the Refresh is triggered.
	 */
	public final void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 设置下拉开始和上拉开始,统一调用处理
	 * @param pullStartListener
	 */
	public void setOnStartToPullListener(OnPullStartListener pullStartListener) {
		this.pullStartListener = pullStartListener;
	}

	public final void setOnUpListener(OnUpListener upListener) {
		this.upListener = upListener;
	}

	public final void setOnUpdateTimeListener(
			OnUpdateTimeListener updateTimeListener) {
		this.updateTimeListener = updateTimeListener;
	}

	public void setPullDownRefreshEnabled(boolean pullDownRefreshEnabled) {
		this.pullDownRefreshEnabled = pullDownRefreshEnabled;
	}

	/**
	 * Sets the label shown while pulling on the header and footer.
	 *
	 * @param label
	 */
	public void setPullLabel(String label) {
		if (this.headerLayout != null) {
			this.headerLayout.setPullLabel(label);
		}

		if (this.footerLayout != null) {
			this.footerLayout.setPullLabel(label);
		}
	}

	/**
	 * A mutator to enable/disable Pull-to-Refresh functionality. When disabled,
	 * Pull-to-Refresh wont be initiate a pull.
	 *
	 * @param pullToRefreshEnabled
	 *            - true if you want Pull-to-Refresh enabled.
	 */
	public final void setPullToRefreshEnabled(boolean pullToRefreshEnabled) {
		this.pullToRefreshEnabled = pullToRefreshEnabled;
	}

	public void setPullUpRefreshEnable(boolean pullUpRefreshEnabled) {
		this.pullUpRefreshEnabled = pullUpRefreshEnabled;
	}

	/**
	 *
	 * @param refreshing
	 *            - true to show the Refreshing UI.
	 */
	public final void setRefreshing(boolean refreshing) {
		// Ignored while already refreshing. With true the view scrolls to the header height and
		// the listener fires on arrival. With false the labels and state change but nothing
		// scrolls, so no refresh callback comes from here.
		if (!isRefreshing()) {
			setRefreshingInternal(refreshing);
			// Overrides the 2 set by setRefreshingInternal; isRefreshing counts both values.
			refreshState = 3;
		}
	}

	/**
	 * Ends a refresh: back to the pull state and scrolled back to 0, so touches reach the child
	 * again and the next pull can refresh.
	 */
	public final void onRefreshComplete() {
		// Does nothing unless refreshState is 2 or 3. The scroll back to 0 never triggers
		// onRefresh, since ScrollRunnable fires it only for a non-zero target.
		if (isRefreshing()) {
			refreshState = 0;
			if (this.headerLayout != null) {
				this.headerLayout.setPullState();
			}
			if (this.footerLayout != null) {
				this.footerLayout.setPullState();
			}
			animateScrollTo(0);
		}
	}

	/**
	 * Refreshing labels are set on both header and footer, even though a single pull shows only
	 * one of them.
	 */
	protected void setRefreshingInternal(boolean refreshing) {
		refreshState = 2;

		if (this.headerLayout != null) { // 头，提示正在刷新
			this.headerLayout.setRefreshingState();
		}

		if (this.footerLayout != null) { // 尾
			this.footerLayout.setRefreshingState();
		}

		if (refreshing) {
			// currentMode 0x1 targets -headerHeight, and any other value targets +headerHeight,
			// including 0 before the first drag in mode 0x3. With headerHeight 120, a pull-down
			// release scrolls to -120.
			animateScrollTo(currentMode == 0x1 ? -headerHeight : headerHeight); // 不是下拉，则是上拉
		}
	}

	/**
	 * Sets the label shown while refreshing on the header and footer.
	 *
	 * @param label
	 */
	public void setRefreshingLabel(String label) {
		if (this.headerLayout != null) { // 更新提示
			this.headerLayout.setRefreshingLabel(label);
		}
		if (this.footerLayout != null) {
			this.footerLayout.setRefreshingLabel(label);
		}
	}

	/**
	 * Sets the label shown when releasing will refresh, on the header and footer.
	 *
	 * @param label
	 */
	public void setReleaseLabel(String label) {
		if (this.headerLayout != null) {
			this.headerLayout.setReleaseLabel(label);
		}

		if (this.footerLayout != null) {
			this.footerLayout.setReleaseLabel(label);
		}
	}

	private void init(Context context, AttributeSet attr) {
		// Steps run in order: read the mode, create and add the wrapped view, add and measure the
		// header and footer, apply style attributes, then use the measured height for padding.
		setOrientation(LinearLayout.VERTICAL);

		// Minimum vertical travel in pixels before onInterceptTouchEvent takes a drag.
		touchSlop = ViewConfiguration.getTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attr,
				R.styleable.PullToRefresh);

		// Without the attribute, mode stays 0x1, pull-down only.
		if (a.hasValue(R.styleable.PullToRefresh_mode)) {
			// Refresh Mode
			mode = a.getInteger(R.styleable.PullToRefresh_mode, 0x1);
		}

		// Create Refreshable View 可刷新的view
		refreshableView = this.createRefreshableView(context, attr);

		// Added first, so the header inserted at index 0 lands above it and the footer appended
		// afterwards lands below.
		this.addRefreshableView(context, refreshableView);

		// 开始拉动、松开刷新、刷新中显示的提示
		String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
		final String refreshingLabel = context
				.getString(R.string.pull_to_refresh_refreshing_label);
		final String releaseLabel = context
				.getString(R.string.pull_to_refresh_release_label);

		if (mode == 0x1 || mode == 0x3) {
			headerLayout = new RefreshHeaderView(context, 0x1, releaseLabel,
					pullLabel, refreshingLabel);

			this.addViewInternal(headerLayout, 0, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			// Measured before any layout pass so headerHeight is known when the padding is set
			// below.
			measureView(headerLayout);
			headerHeight = headerLayout.getMeasuredHeight();
			LoggerTool.v("pw2", "scroller height:"+ headerHeight);
		}

		if (mode == 0x2 || mode == 0x3) {
			footerLayout = new RefreshHeaderView(context, 0x2, releaseLabel,
					pullLabel, refreshingLabel);

			this.addViewInternal(footerLayout, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			measureView(footerLayout);
			// In mode 0x3 this replaces the header's height. One value then serves as threshold,
			// padding and refresh target for both ends.
			headerHeight = footerLayout.getMeasuredHeight();
		}

		if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) { // 设置了字体颜色
			final int color = a.getColor(
					R.styleable.PullToRefresh_ptrHeaderTextColor, Color.BLACK);

			if (headerLayout != null) {
				headerLayout.setTextColor(color);
			}

			if (footerLayout != null) {
				footerLayout.setTextColor(color);
			}
		}

		if (a.hasValue(R.styleable.PullToRefresh_ptrBackground)) { // 背景
			setBackgroundResource(a.getResourceId(
					R.styleable.PullToRefresh_ptrBackground, -1));
		}

		if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) { // table的背景
			refreshableView.setBackgroundResource(a.getResourceId(
					R.styleable.PullToRefresh_ptrRefreshableViewBackground, -1));
		}

		a.recycle();

		// Negative padding pushes the hidden views outside the visible area. With headerHeight 120
		// in mode 0x1, the header sits from -120 to 0 and appears only when scrolled.
		switch (this.mode) {
			case 0x2:
				// Hide Refresh Footer Layout Views
				this.setPadding(0, 0, 0, -headerHeight);
				break;

			case 0x3:
				this.setPadding(0, -headerHeight, 0, -headerHeight);

				break;

			case 0x1:
			default:
				// Hide Refresh Header Layout Views
				this.setPadding(0, -headerHeight, 0, 0);
				break;
		}

		// In mode 0x3, currentMode stays 0 until a drag picks a direction.
		if (mode != 0x3) { // 单向模式时当前模式固定
			this.currentMode = this.mode;
		}

	}

	/**
	 * Adds the refreshable view to this layout, filling the remaining space.
	 *
	 * @param context
	 * @param refreshableView
	 *            - View to add.
	 */
	protected void addRefreshableView(Context context, T refreshableView) {
		// Height 0 with weight 1 gives the wrapped view all the space left after the header and
		// footer.
		this.addViewInternal(refreshableView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	/**
	 *
	 * @return true if refreshing or waiting for the refresh to finish.
	 */
	public final boolean isRefreshing() {
		return refreshState == 2 || refreshState == 3;
	}

	protected abstract T createRefreshableView(Context context,
											   AttributeSet attr);

	/**
	 * isReadyForPullDown().
	 *
	 * @return true 表示可以下拉
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * isReadyForPullUp().
	 *
	 * @return true 表示可以上拉
	 */
	protected abstract boolean isReadyForPullUp();

	/**
	 * new addViewInternal ,表示父类的添加某元素主要是为了区分是如调用的。
	 *
	 * @param child
	 *            - View to add.
	 * @param params
	 *            - LayoutParams to use.
	 */
	protected final void addViewInternal(View child,
			ViewGroup.LayoutParams params) {
		super.addView(child, -1, params);
	}

	/**
	 * new addViewInternal ,表示父类的添加某元素主要是为了区分是如调用的。
	 *
	 * @param child
	 *            - View to add.
	 * @param params
	 *            - LayoutParams to use.
	 */
	protected final void addViewInternal(View child, int index,
										 ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	/**
	 * @param scrollValue
	 *            - Position to scroll to
	 */
	protected final void animateScrollTo(int scrollValue) {
		if (scrollAnimation != null) { // 每次都动画前要清空
			scrollAnimation.stop();
		}

		// If the scroll already equals the target nothing is posted, so that call fires no
		// onRefresh.
		if (this.getScrollY() != scrollValue) {
			scrollAnimation = new ScrollRunnable(handler, this.getScrollY(),
					scrollValue);
			LoggerTool.v("pw2", "begin Y:"+ this.getScrollY());
			handler.post(scrollAnimation); // 启动runnable
		}
	}

	/**
	 * Measures a view that has not been laid out yet. A positive layout height is used exactly,
	 * and anything else, such as WRAP_CONTENT, is measured unconstrained to get its natural
	 * height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();

		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;

		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public interface OnFinishListener {
		public abstract void onFinish();
	}

	public interface OnListCompleteListener {
		public abstract void onListComplete();
	}

	public interface OnMoveListener {
		/**
		 * Receives the signed offset from updatePullScroll, for example -150 for a pull-down.
		 */
		public abstract void onMove(int alpha);
	}

	/**
	 * Simple Listener to listen for any callbacks to Refresh.
	 */
	public interface OnRefreshListener {
		public abstract void onRefresh();
	}

	public interface OnTouchDownListener {
		public abstract void onTouchDown();
	}

	public interface OnUpdateTimeListener {
		public abstract void onUpdateTime();
	}

	public interface OnUpListener {
		/**
		 * Receives getScrollY at the moment a drag ends without starting a refresh.
		 */
		public abstract void onUpScroll(int alpha);
	}

	/**
	 * 下拉与上拉事件监听
	 * 用于处理下拉与上拉的处理事件详情。
	 */
	public interface OnPullStartListener {
		void onPullUpStart();
		void onPullDownStart();
	}
	/**
	 * A single scroll animation from fromY to toY lasting about 200 ms. It is re-posted every 16
	 * ms until it reaches toY or is stopped.
	 */
	final class ScrollRunnable implements Runnable {
		private final Interpolator interpolator;
		private final int toY;
		private final int fromY;

		/**
		 * -1 marks that the first run has not happened yet; currentY keeps -1 until the second run
		 * computes a position.
		 */
		private long startTime = -1;
		private int currentY = -1;
		private final Handler handler;
		private boolean running = true;

		// ===========================================================
		// Constructors
		// ===========================================================

		public ScrollRunnable(final Handler handler, final int fromY,
				final int toY) {
			this.handler = handler;
			this.fromY = fromY;
			this.toY = toY;
			this.interpolator = new AccelerateDecelerateInterpolator();
		}

		// ===========================================================
		// Methods
		// ===========================================================

		public void stop() {
			// Clearing running stops a frame already executing from re-posting or calling
			// onRefresh; removeCallbacks drops a pending one.
			running = false;
			handler.removeCallbacks(this);
		}

		@Override
		public void run() {
			// 第一次运行时记录开始时间
			if (startTime == -1) {
				// The first run moves nothing, so scrolling begins on the next frame 16 ms later.
				startTime = System.currentTimeMillis();
			} else {
				// 动画进度，200ms内从0到1000
				final long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 200;
				final long newTime = Math.max(Math.min(normalizedTime, 1000), 0);
				final int deltaY = Math.round((fromY - toY)	* this.interpolator.getInterpolation(newTime / 1000f));
				currentY = fromY - deltaY;
				setHeaderScroll(currentY);
				// Fires on every frame that lands exactly on 0, such as the end of a snap-back.
				if (currentY == 0 && listCompleteListener != null) {
					listCompleteListener.onListComplete();
				}
			}

			// 未到目标位置则继续滚动；滚动到头尾高度处时触发刷新
			if (running && toY != currentY) {
				handler.postDelayed(this, 16);
			} else {
				// A stopped animation never fires the listener, and neither does one that ends at
				// 0 or at any position other than plus or minus headerHeight.
				if (running && Math.abs(toY) == Math.abs(headerHeight)
						&& Math.abs(toY) > 0 && refreshListener != null) {

					refreshListener.onRefresh();
				}
			}
		}
	}
}

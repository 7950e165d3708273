/*
 * A RelativeLayout that hosts a bottom sheet holding a ViewPager, and a content view beside it.
 * The sheet moves vertically by changing its top margin between a collapsed, a middle and an
 * expanded offset. The content view can be pulled sideways past the first or last page to show
 * edge shadows and start loading more. onInterceptTouchEvent records the touch-down state and
 * claims a gesture once it passes the slop and minimum fling velocity along one axis. onTouchEvent
 * then follows the finger, and on release starts a Scroller animation that computeScroll applies
 * frame by frame, settling the sheet state and notifying ScrollChangeListener. The two drag flags
 * decide whether the shared Scroller drives the sheet margin or the content scroll.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import app.animation.compat.ViewAlphaCompat;
import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.ad.entity.CommonAd;
import com.hb.module.core.ad.entity.CommonAdList;
import com.hb.module.core.launchad.LaunchAdCallback;
import com.peltemex.common.tool.DensityUtils;
import com.selvavik.control.pager.CirclePagerIndicator;
import com.selvavik.control.pager.UnderlinePagerIndicator;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.ticket.ViewAlphaUtils;
import com.selvavik.widget.adapter.ScrollPageHolder;

import java.util.HashSet;
import java.util.Set;
import com.selvavik.hltmc.R;

/**
 * Inflates its own layout in the constructor, so the child views it binds exist only after
 * initView has run.
 */
public class AssistantPagerView extends RelativeLayout {

    /**
     * onSheetStateChanged receives the same 0, 1 or 3 codes stored in scrollState, once per
     * finished vertical settle. onLoadMore fires when a pull past the last page starts the
     * spinner.
     */
    public static interface ScrollChangeListener {
        void onSheetStateChanged(int newState);

        void onLoadMore();
    }

    /**
     * Shared by both axes: for a vertical settle its y is the sheet top margin, and for a
     * horizontal spring-back its x and y are the content view scroll position.
     */
    private Scroller scroller;

    /**
     * Obtained lazily by trackVelocity and recycled on ACTION_UP or ACTION_CANCEL, so each gesture
     * measures velocity from a fresh tracker.
     */
    private VelocityTracker velocityTracker;

    // 0 = collapsed, 1 = middle, 3 = expanded
    private int scrollState = 3;

    /**
     * Finger position at ACTION_DOWN; every move measures deltaX and deltaY against these values.
     */
    private float downX;
    private float downY;
    /**
     * Content scroll at down time; a horizontal pull is only claimed when this is 0, so a new pull
     * cannot start while the content is still offset.
     */
    private float downScrollX;


    /**
     * Inner scroll position at down time; a vertical sheet drag is only claimed when this is 0, so
     * the page list must be at its top.
     */
    private float initStartY;

    /**
     * Sheet top margin at down time; during a drag the margin is this value plus or minus the
     * vertical distance moved.
     */
    private float startTopMargin;

    private float deltaX;
    private float deltaY;

    /**
     * These flags also select which branch of computeScroll runs. Only ACTION_DOWN in
     * onInterceptTouchEvent and expand() set them again, so they stay set after the animation
     * ends.
     */
    private boolean verticalDragging;
    private boolean horizontalDragging;

    /**
     * When true, the inner scroll view is smoothly scrolled back to 0 once the animation finishes.
     */
    private boolean resetScroll;

    /**
     * Pager position at down and index of the last page; both are -1 when no adapter is set, which
     * blocks the right-edge pull.
     */
    private int downPagerItem = -1;
    private int lastPagerItem = -1;

    /**
     * Platform slop, in pixels, that a finger must move before a drag is claimed.
     */
    private float touchSlop;

    /**
     * Used as the cap passed to computeCurrentVelocity.
     */
    private float maxFlingVelocity;

    /**
     * Velocity along the chosen axis must exceed this before a drag is claimed.
     */
    private float minFlingVelocity;

    /**
     * Smallest top margin, 49dp from initView; upward drags stop here.
     */
    private int collapsedOffset;

    private int middleOffset;

    /**
     * Largest top margin, set to the stored view height; at this margin the sheet is pushed to the
     * bottom and hidden.
     */
    private int expandedOffset;

    /**
     * Ad banner height in pixels after scaling to screen width, added to the indicators' bottom
     * margin; 0 when no ad shows.
     */
    private int adHeight;
    /**
     * baseBottomMargin is the indicator bottom margin read from the inflated layout, restored when
     * the ad is closed.
     */
    private int baseMiddleMargin;
    private int baseBottomMargin;

    private View titleView;

    private UnderlinePagerIndicator underlineIndicator;

    private CirclePagerIndicator circleIndicator;

    private ViewPager viewPager;

    private ScrollPageHolder pagerAdapter;

    private AdWheelExtend adWheel;

    private View sheetView;

    private View rightShadow;

    private View leftShadow;

    private ImageView loadingIcon;

    private TextView loadingText;

    private ScrollChangeListener scrollListener;

    private View contentView;

    /**
     * Location ids whose ad was closed; setAdData skips them for as long as this view lives.
     */
    private Set<String> closedLocations = new HashSet<String>();

    /**
     * Set on releasing a vertical drag and by expand(). computeScroll clears it after the
     * animation ends, so the state change and listener call run once per settle.
     */
    private boolean settlePending;

    /**
     * All real setup happens in initView(); the listener object below does the same work as
     * applyInitialLayout().
     */
    public AssistantPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The listener is created but never registered; applyInitialLayout() does the same work.
        new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                baseBottomMargin = ((MarginLayoutParams) underlineIndicator.getLayoutParams()).bottomMargin;

                int assistantPagerViewHeight = SharedPreferencesHelper.getAssistantPagerViewHeight(AssistantPagerView.this.getContext());
                if (assistantPagerViewHeight == 0) {
                    assistantPagerViewHeight = DensityUtils.getScreenHeight(AssistantPagerView.this.getContext())
                            - DensityUtils.dip2px(AssistantPagerView.this.getContext(), 55);
                    SharedPreferencesHelper.saveAssistantPagerViewHeight(AssistantPagerView.this.getContext(), assistantPagerViewHeight);
                }
                expandedOffset = assistantPagerViewHeight;

                ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin = expandedOffset;
                sheetView.requestLayout();

                titleView.setVisibility(View.INVISIBLE);
                underlineIndicator.setVisibility(View.INVISIBLE);
                circleIndicator.setVisibility(View.INVISIBLE);
                sheetView.setVisibility(View.INVISIBLE);
            }
        };

        initView();
    }

    /**
     * Returns the adapter scroll view's scrollY, or its first child's scrollY when the outer one
     * is 0. Returns 0 when there is no adapter or no scroll view, which allows a vertical drag.
     */
    private float getInitStartY() {
        float startY = 0;
        if (pagerAdapter != null && pagerAdapter.getScrollView() != null) {
            startY = pagerAdapter.getScrollView().getScrollY();
            if (startY == 0 && pagerAdapter.getScrollView().getChildCount() > 0) {
                View view = pagerAdapter.getScrollView().getChildAt(0);
                startY = view != null ? view.getScrollY() : 0;
            }
        }
        return startY;
    }

    /**
     * Called by the framework on each redraw; postInvalidate keeps the frames coming until the
     * Scroller reports it has finished.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        if (verticalDragging) {
            // While the settle runs, the sheet top margin follows the Scroller y, and the
            // indicators fade in step.
            if (this.scroller.computeScrollOffset()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    updateIndicatorAlpha();
                ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin = this.scroller.getCurrY();
                sheetView.requestLayout();
                postInvalidate();
            } else if (settlePending) {
                settlePending = false;
                // Collapsed: the pager stops scrolling inside. More than 6 pages use the underline
                // indicator and 2 to 6 pages use circles; for example 4 pages show the circle
                // indicator and make it the page listener.
                if (((MarginLayoutParams) sheetView.getLayoutParams()).topMargin == collapsedOffset) {
                    scrollState = 0;
                    if (pagerAdapter != null) {
                        if (pagerAdapter.isScrollable())
                            pagerAdapter.setScrollable(false);
                        if (pagerAdapter.getCount() > 1) {
                            if (pagerAdapter.getCount() > 6) {
                                ViewAlphaUtils.setAlpha(underlineIndicator, 1.0f);
                                viewPager.setOnPageChangeListener(underlineIndicator);
                                underlineIndicator.setVisibility(View.VISIBLE);
                            }
                            if (pagerAdapter.getCount() >= 2 && pagerAdapter.getCount() <= 6) {
                                ViewAlphaUtils.setAlpha(circleIndicator, 1.0f);
                                viewPager.setOnPageChangeListener(circleIndicator);
                                circleIndicator.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    ViewAlphaUtils.setAlpha(titleView, 1.0f);
                    titleView.setVisibility(View.VISIBLE);

                    updatePageViews();

                    if (scrollListener != null)
                        scrollListener.onSheetStateChanged(0);
                }
                // Middle: same indicator choice as collapsed, but the pager is allowed to scroll.
                if (((MarginLayoutParams) sheetView.getLayoutParams()).topMargin == middleOffset) {
                    scrollState = 1;
                    if (pagerAdapter != null) {
                        if (!pagerAdapter.isScrollable())
                            pagerAdapter.setScrollable(true);
                        if (pagerAdapter.getCount() > 1) {
                            if (pagerAdapter.getCount() > 6) {
                                ViewAlphaUtils.setAlpha(underlineIndicator, 1.0f);
                                viewPager.setOnPageChangeListener(underlineIndicator);
                                underlineIndicator.setVisibility(View.VISIBLE);
                            }
                            if (pagerAdapter.getCount() >= 2 && pagerAdapter.getCount() <= 6) {
                                ViewAlphaUtils.setAlpha(circleIndicator, 1.0f);
                                viewPager.setOnPageChangeListener(circleIndicator);
                                circleIndicator.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    ViewAlphaUtils.setAlpha(titleView, 1.0f);
                    titleView.setVisibility(View.VISIBLE);

                    updatePageViews();

                    if (scrollListener != null)
                        scrollListener.onSheetStateChanged(1);
                }
                // Expanded: the pager may scroll, and the title, both indicators and the sheet are
                // hidden.
                if (((MarginLayoutParams) sheetView.getLayoutParams()).topMargin == expandedOffset) {
                    scrollState = 3;
                    if (pagerAdapter != null && !pagerAdapter.isScrollable())
                        pagerAdapter.setScrollable(true);

                    if (underlineIndicator.getVisibility() == View.VISIBLE)
                        underlineIndicator.setVisibility(View.INVISIBLE);
                    if (circleIndicator.getVisibility() == View.VISIBLE)
                        circleIndicator.setVisibility(View.INVISIBLE);
                    if (titleView.getVisibility() == View.VISIBLE)
                        titleView.setVisibility(View.INVISIBLE);
                    if (sheetView.getVisibility() == View.VISIBLE)
                        sheetView.setVisibility(View.INVISIBLE);

                    updatePageViews();

                    if (scrollListener != null)
                        scrollListener.onSheetStateChanged(3);
                }

                // After a drag, the inner list is returned to the top, which keeps initStartY at 0
                // for the next vertical drag.
                if (resetScroll && pagerAdapter != null && pagerAdapter.getScrollView() != null
                        && pagerAdapter.getScrollView().getScrollY() != 0)
                    pagerAdapter.getScrollView().smoothScrollTo(0, 0);
            }
        }

        // Horizontal spring-back: each frame moves the content view to the Scroller position.
        if (horizontalDragging) {
            if (this.scroller.computeScrollOffset()) {
                contentView.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());

                postInvalidate();
            } else {
                // After the spring-back, a collapsed sheet again blocks inner pager scrolling that
                // was turned on during the pull.
                if (((MarginLayoutParams) sheetView.getLayoutParams()).topMargin == collapsedOffset) {
                    if (pagerAdapter != null && pagerAdapter.isScrollable())
                        pagerAdapter.setScrollable(false);
                }

                // Once the content is back at 0, the spinner stops and both edge shadows hide. The
                // cleared animation also lets updateLoadingState start the spinner again on the
                // next pull.
                if (contentView.getScrollX() == 0) {
                    loadingIcon.clearAnimation();
                    leftShadow.setVisibility(View.INVISIBLE);
                    rightShadow.setVisibility(View.INVISIBLE);
                }

                if (resetScroll && pagerAdapter != null && pagerAdapter.getScrollView() != null
                        && pagerAdapter.getScrollView().getScrollY() != 0)
                    pagerAdapter.getScrollView().smoothScrollTo(0, 0);
            }
        }
    }

    public ScrollPageHolder getAdapter() {
        return pagerAdapter;
    }

    /**
     * Returns null when no adapter is set.
     */
    public View getPagerPrimaryItemView() {
        return pagerAdapter != null ? pagerAdapter.getHeaderView() : null;
    }

    public int getScrollState() {
        return scrollState;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * While any Scroller animation runs, every event is claimed, so a new gesture cannot start in
     * the middle of a settle.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!this.scroller.isFinished())
            return true;

        trackVelocity(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = contentView.getScrollX();
                initStartY = getInitStartY();
                // Captured once per gesture so that move handling does not depend on the pager
                // changing page mid-drag.
                downPagerItem = pagerAdapter != null ? pagerAdapter.getPosition() : -1;
                lastPagerItem = pagerAdapter != null ? pagerAdapter.getCount() - 1 : -1;
                startTopMargin = ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin;
                verticalDragging = false;
                horizontalDragging = false;
                resetScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second, capped at the platform maximum.
                this.velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float xVelocity = this.velocityTracker.getXVelocity();
                float yVelocity = this.velocityTracker.getYVelocity();

                this.deltaX = ev.getX() - downX;
                this.deltaY = ev.getY() - downY;

                // Vertical claim: the list must be at its top, the movement must exceed slop and
                // minimum velocity, and vertical must dominate in both distance and speed. For
                // example, with startTopMargin 600, a collapsed offset of 147 and deltaY -100, the
                // target 500 is at least 147, so the gesture is claimed.
                if (initStartY == 0 && Math.abs(deltaY) > touchSlop && Math.abs(yVelocity) > minFlingVelocity
                        && Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(yVelocity) > Math.abs(xVelocity)) {
                    if (deltaY < 0) {
                        if ((startTopMargin - Math.abs(deltaY)) >= collapsedOffset) {
                            resetScroll = true;
                            verticalDragging = true;
                            return true;
                        }
                    } else {
                        // A downward drag is claimed only if the target does not pass
                        // expandedOffset.
                        if ((startTopMargin + Math.abs(deltaY)) <= expandedOffset) {
                            resetScroll = true;
                            verticalDragging = true;
                            return true;
                        }
                    }
                }

                // Horizontal claim needs the content at rest, plus the same slop, velocity and
                // dominance tests along x.
                if (downScrollX == 0 && Math.abs(deltaX) > touchSlop && Math.abs(xVelocity) > minFlingVelocity
                        && Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    if (deltaX > 0 && downPagerItem == 0) {
                        // The finger moves the content at 0.75 of its distance. For example,
                        // deltaX 80 gives scrollX -60, which is claimed only if the left shadow is
                        // at least 60 pixels wide.
                        float scrollX = downScrollX - Math.abs(deltaX) * 0.75f;
                        if (scrollX < 0 && Math.abs(scrollX) <= leftShadow.getWidth()) {
                            resetScroll = true;
                            horizontalDragging = true;
                            return true;
                        }
                    }

                    // Pulling left on the last page offsets the content to the right, limited to
                    // the right shadow width.
                    if (deltaX < 0 && downPagerItem == lastPagerItem && downPagerItem != -1) {
                        float scrollX = downScrollX + Math.abs(deltaX) * 0.75f;
                        if (scrollX > 0 && scrollX <= rightShadow.getWidth()) {
                            resetScroll = true;
                            horizontalDragging = true;
                            return true;
                        }
                    }
                }
                break;
        }

        // Falls through to the default result, so child views keep the gesture unless a branch
        // above returned true.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Receives events only after onInterceptTouchEvent claimed the gesture or no child consumed
     * it; down state comes from the intercept pass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.scroller.isFinished()) {
            return true;
        }

        trackVelocity(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                this.deltaX = event.getX() - downX;
                this.deltaY = event.getY() - downY;

                if (verticalDragging) {
                    if (deltaY < 0) {
                        // Upward moves are applied only while the margin stays at or above
                        // collapsedOffset; past that point the margin stays at its last applied
                        // value.
                        float topMargin = startTopMargin - Math.abs(deltaY);
                        if (topMargin >= collapsedOffset) {
                            ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin = (int) topMargin;
                            sheetView.requestLayout();
                        }
                    } else {
                        float topMargin = startTopMargin + Math.abs(deltaY);
                        // Downward moves are kept strictly above collapsedOffset and at most
                        // expandedOffset.
                        if (topMargin > collapsedOffset && topMargin <= expandedOffset) {
                            ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin = (int) topMargin;
                            sheetView.requestLayout();
                        }
                    }
                }

                if (horizontalDragging) {
                    if (deltaX > 0 && downPagerItem == 0) {
                        float scrollX = downScrollX - Math.abs(deltaX) * 0.75f;
                        if (scrollX < 0 && Math.abs(scrollX) <= leftShadow.getWidth()) {
                            // During an edge pull on a collapsed sheet, the pager is made
                            // scrollable; computeScroll turns this off again after the
                            // spring-back.
                            if (((MarginLayoutParams) sheetView.getLayoutParams()).topMargin == collapsedOffset) {
                                if (pagerAdapter != null && !pagerAdapter.isScrollable())
                                    pagerAdapter.setScrollable(true);
                            }

                            // The left shadow is revealed while the first page is pulled right.
                            if (leftShadow.getVisibility() != View.VISIBLE)
                                leftShadow.setVisibility(View.VISIBLE);
                            contentView.scrollTo((int) scrollX, contentView.getScrollY());
                        }
                    }

                    if (deltaX < 0 && downPagerItem == lastPagerItem && downPagerItem != -1) {
                        float scrollX = downScrollX + Math.abs(deltaX) * 0.75f;
                        if (scrollX > 0 && scrollX <= rightShadow.getWidth()) {
                            if (((MarginLayoutParams) sheetView.getLayoutParams()).topMargin == collapsedOffset) {
                                if (pagerAdapter != null && !pagerAdapter.isScrollable())
                                    pagerAdapter.setScrollable(true);
                            }

                            // Shows the right shadow and either starts the loading spinner or
                            // shows the no-more text.
                            updateLoadingState();

                            contentView.scrollTo((int) scrollX, contentView.getScrollY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the down state so stale values do not affect the next gesture; deltaY is
                // kept until the end because it picks the settle direction.
                recycleVelocityTracker();

                downX = 0;
                downY = 0;
                initStartY = 0;
                startTopMargin = 0;

                if (verticalDragging) {
                    // Marked before the animation starts so computeScroll's end branch treats the
                    // next finish as a settle. A margin already on an offset gets no animation and
                    // settles on the next redraw.
                    settlePending = true;
                    postInvalidate();
                    int topMargin = ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin;
                    // The direction of the last move picks the target. For example, margin 400
                    // with collapsedOffset 147 and deltaY below 0 animates by -253 over 500ms to
                    // 147; with deltaY above 0 it animates down to middleOffset.
                    if (topMargin > collapsedOffset && topMargin < middleOffset) {
                        if (deltaY < 0) {
                            scroller.startScroll(0,
                                    ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin,
                                    0, -(topMargin - collapsedOffset), 500
                            );
                        } else {
                            scroller.startScroll(0,
                                    ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin,
                                    0, middleOffset - topMargin, 500
                            );
                        }
                        postInvalidate();
                    }
                    // Between middle and expanded, an upward release settles at middle and a
                    // downward one at expanded.
                    if (topMargin > middleOffset && topMargin < expandedOffset) {
                        if (deltaY < 0) {
                            scroller.startScroll(0,
                                    ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin,
                                    0, -(topMargin - middleOffset), 500
                            );
                        } else {
                            scroller.startScroll(0,
                                    ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin,
                                    0, expandedOffset - topMargin, 500
                            );
                        }
                        postInvalidate();
                    }
                }

                if (horizontalDragging) {
                    // Animates the content back to 0 over 250ms: dx is the negated scroll. For
                    // example, scrollX -60 gives dx 60 and scrollX 60 gives dx -60.
                    int scrollX = Math.abs(contentView.getScrollX());
                    if (scrollX != 0) {
                        if (contentView.getScrollX() >= 0)
                            scrollX = -scrollX;
                        scroller.startScroll(contentView.getScrollX(), contentView.getScrollY(), scrollX, 0, 250);
                        postInvalidate();
                    }
                }

                // Reset last because both release branches above read the deltas.
                deltaX = 0;
                deltaY = 0;
                break;
        }
        // The parent result is returned, so this view's own return value depends on
        // RelativeLayout.
        return super.onTouchEvent(event);
    }

    /**
     * Scans for the first ad with location id "212" that the user has not closed. With no match, a
     * null or empty list, or a null ad, the banner is hidden and adHeight drops to 0.
     */
    public void setAdData(CommonAdList data) {
        boolean showing = false;
        if (data != null && data.getCommonAds().size() > 0) {
            for (final CommonAd commonAd : data.getCommonAds()) {
                if (commonAd != null &&
                        "212".equals(commonAd.getLocationId()) &&
                        !closedLocations.contains(commonAd.getLocationId())) {
                    Advertising ad = commonAd.getAd();
                    if (ad != null) {
                        // Height keeps the ad's aspect ratio at full screen width. For example, a
                        // 1080 pixel screen and a 640x100 ad give round(1080 * 0.15625) = 169.
                        adHeight = Math.round(DensityUtils.getScreenWidth(getContext()) * ((float) ad.getHeightInt() / ad.getWidthInt()));
                        adWheel.refreshAd(ad);

                        // Closing remembers the location so later calls skip it, and returns the
                        // indicators to their base margin. From the middle state, closing also
                        // animates the sheet via expand().
                        adWheel.setOnCloseBtnClick(new LaunchAdCallback() {
                            @Override
                            public void onReady() {
                                closedLocations.add(commonAd.getLocationId());
                                adHeight = 0;
                                setMiddleTopMargin(baseMiddleMargin);
                                if(scrollState == 1)
                                    expand();

                                ((MarginLayoutParams) underlineIndicator.getLayoutParams()).bottomMargin = baseBottomMargin;
                                underlineIndicator.requestLayout();
                                ((MarginLayoutParams) circleIndicator.getLayoutParams()).bottomMargin = baseBottomMargin;
                                circleIndicator.requestLayout();
                            }
                        });
                        adWheel.setVisibility(View.VISIBLE);

                        showing = true;
                    }
                    // only the first matching location is considered
                    break;
                }
            }
            // A matching location whose ad is null leaves showing false, so the banner is hidden
            // as well.
            if (!showing) {
                adHeight = 0;
                adWheel.setVisibility(View.GONE);
            }
        } else {
            // Whichever branch ran, the indicators below are lifted by adHeight so they sit above
            // the banner.
            adHeight = 0;
            adWheel.setVisibility(View.GONE);
        }

        ((MarginLayoutParams) underlineIndicator.getLayoutParams()).bottomMargin = baseBottomMargin + adHeight;
        underlineIndicator.requestLayout();
        ((MarginLayoutParams) circleIndicator.getLayoutParams()).bottomMargin = baseBottomMargin + adHeight;
        circleIndicator.requestLayout();
    }

    public void setMiddleTopMargin(int margin) {
        if (pagerAdapter != null) {
            pagerAdapter.getHeaderView();
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnScrollChangeListener(ScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The offscreen limit equals the page count, so every page stays created; a null adapter uses
     * a limit of 1.
     */
    public void setPagerAdapter(ScrollPageHolder adapter) {
        this.pagerAdapter = adapter;

        viewPager.setOffscreenPageLimit(adapter != null ? adapter.getCount() : 1);

        viewPager.setAdapter(this.pagerAdapter);

        // Both indicators are bound to the pager, but only the one matching the page count is
        // shown and set as page listener.
        circleIndicator.setViewPager(viewPager);
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
    }

    /**
     * Only the circle indicator is moved; the pager's own current item is not changed here.
     */
    public void setPagerCurrentItem(int currentItem) {
        if (circleIndicator != null)
            circleIndicator.setCurrentItem(currentItem);
    }

    /**
     * The view height is read from preferences. When it is 0, the screen height minus 55dp is
     * saved and used, so later instances reuse that value. The sheet starts at expandedOffset with
     * everything hidden.
     */
    private void applyInitialLayout() {
        baseBottomMargin = ((MarginLayoutParams) underlineIndicator.getLayoutParams()).bottomMargin;

        int assistantPagerViewHeight = SharedPreferencesHelper.getAssistantPagerViewHeight(this.getContext());
        if (assistantPagerViewHeight == 0) {
            assistantPagerViewHeight = DensityUtils.getScreenHeight(this.getContext())
                    - DensityUtils.dip2px(this.getContext(), 55);
            SharedPreferencesHelper.saveAssistantPagerViewHeight(this.getContext(), assistantPagerViewHeight);
        }
        expandedOffset = assistantPagerViewHeight;

        ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin = expandedOffset;
        sheetView.requestLayout();

        titleView.setVisibility(View.INVISIBLE);
        underlineIndicator.setVisibility(View.INVISIBLE);
        circleIndicator.setVisibility(View.INVISIBLE);
        sheetView.setVisibility(View.INVISIBLE);
    }

    /**
     * Safe to call repeatedly; the null check skips an already recycled tracker.
     */
    private void recycleVelocityTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    /**
     * Alpha is the fraction of the animation already covered. Starting from expanded, it fades the
     * title and indicators in; for example, start 1800, final 600 and current 1200 give 0.5.
     */
    private void updateIndicatorAlpha() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            return;
        if (scroller.isFinished())
            return;

        int startY = scroller.getStartY();
        int finalY = scroller.getFinalY();
        int currY = scroller.getCurrY();
        if (startY == expandedOffset) {
            float alpha = Math.abs((currY * 1.0f) - (startY * 1.0f)) / Math.abs((finalY * 1.0f) - (startY * 1.0f));

            ViewAlphaCompat.setAlpha(titleView, alpha);
            if (titleView.getVisibility() != View.VISIBLE)
                titleView.setVisibility(View.VISIBLE);

            if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                if(pagerAdapter.getCount() > 6) {
                    ViewAlphaCompat.setAlpha(underlineIndicator, alpha);
                    if (underlineIndicator.getVisibility() != View.VISIBLE) {
                        viewPager.setOnPageChangeListener(underlineIndicator);
                        underlineIndicator.setVisibility(View.VISIBLE);
                    }
                }

                if (pagerAdapter.getCount() >= 2 && pagerAdapter.getCount() <= 6) {
                    ViewAlphaCompat.setAlpha(circleIndicator, alpha);
                    if (circleIndicator.getVisibility() != View.VISIBLE) {
                        viewPager.setOnPageChangeListener(circleIndicator);
                        circleIndicator.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Animating toward expanded, the fade runs the other way, and an indicator is hidden once
        // alpha reaches 0.1 or less.
        if (finalY == expandedOffset) {
            float alpha = 1.0f - Math.abs((currY * 1.0f) - (startY * 1.0f)) / Math.abs((finalY * 1.0f) - (startY * 1.0f));

            if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                if (pagerAdapter.getCount() > 6) {
                    if (alpha <= 0.1) {
                        underlineIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        if (underlineIndicator.getVisibility() != View.VISIBLE) {
                            viewPager.setOnPageChangeListener(underlineIndicator);
                            underlineIndicator.setVisibility(View.VISIBLE);
                        }
                        ViewAlphaCompat.setAlpha(underlineIndicator, alpha);
                    }
                }
                if (pagerAdapter.getCount() >= 2 && pagerAdapter.getCount() <= 6) {
                    if (alpha <= 0.1) {
                        circleIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        if (circleIndicator.getVisibility() != View.VISIBLE) {
                            viewPager.setOnPageChangeListener(circleIndicator);
                            circleIndicator.setVisibility(View.VISIBLE);
                        }
                        ViewAlphaCompat.setAlpha(circleIndicator, alpha);
                    }
                }
            }
        }
    }

    /**
     * An empty stored since id means there is nothing more to fetch, so the spinner is removed and
     * the no-more text is shown.
     */
    private void updateLoadingState() {
        if (TextUtils.isEmpty(SharedPreferencesHelper.getTicketMainAssistantSinceid(this.getContext()))) {
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.GONE);
            loadingText.setText("未来一周没有更多订单");
        } else {
            // The null-animation check starts the spinner and calls onLoadMore only once per pull,
            // until computeScroll clears the animation.
            if (loadingIcon.getAnimation() == null) {
                RotateAnimation refreshAnim = new RotateAnimation(0, 359,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                refreshAnim.setRepeatCount(Animation.INFINITE);
                refreshAnim.setDuration(1000);
                refreshAnim.setInterpolator(new LinearInterpolator());

                loadingIcon.setImageResource(R.drawable.ic_refresh_icon);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingIcon.startAnimation(refreshAnim);
                loadingText.setText("正在获取更多订单");

                if (scrollListener != null)
                    scrollListener.onLoadMore();
            }
        }

        // The right shadow is shown in both cases.
        rightShadow.setVisibility(View.VISIBLE);
    }

    private void updatePageViews() {
        if (pagerAdapter != null) {
            SparseArray<View> views = pagerAdapter.getViews();
            if (views != null)
                for (int i = 0; i < views.size(); i++) {
                    View view = views.get(views.keyAt(i));
                }
        }
    }

    /**
     * Every event in intercept and touch passes through here, so the tracker sees the whole
     * gesture.
     */
    private void trackVelocity(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }

        this.velocityTracker.addMovement(event);
    }

    /**
     * Looks up children of the layout inflated in initView, so it must run after inflation.
     */
    private void bindViews() {
        titleView = this.findViewById(R.id.ticketmain_sheet_title_container);
        ImageView indexBase = (ImageView) this.findViewById(R.id.ticketmain_sheet_index_base);
        this.findViewById(R.id.ticketmain_sheet_index);
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        contentView = this.findViewById(R.id.fragment_content);
        sheetView = this.findViewById(R.id.fragment_sheet);

        rightShadow = this.findViewById(R.id.content_reach_right_shadow);
        leftShadow = this.findViewById(R.id.content_reach_left_shadow);

        loadingIcon = (ImageView) this.findViewById(R.id.load_more_icon);
        loadingText = (TextView) this.findViewById(R.id.load_more_text);

        underlineIndicator = (UnderlinePagerIndicator) this.findViewById(R.id.indicator);
        circleIndicator = (CirclePagerIndicator) this.findViewById(R.id.indicator2);

        adWheel = (AdWheelExtend) this.findViewById(R.id.ad_wheel);
    }

    /**
     * Order matters: bindViews needs the inflated layout, and applyInitialLayout needs the bound
     * views.
     */
    private void initView() {
        this.scroller = new Scroller(getContext());
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        this.minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        // Converts 49dp to pixels for the collapsed top margin.
        collapsedOffset = DensityUtils.dip2px(this.getContext(), 49);

        setBackgroundColor(Color.TRANSPARENT);

        LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_assistant, this, true);

        bindViews();

        applyInitialLayout();
    }

    /**
     * Animates the sheet from its current margin to middleOffset over 500ms. verticalDragging is
     * set because computeScroll drives the sheet only under that flag, and settlePending makes the
     * end state get recorded and reported.
     */
    public void expand() {
        verticalDragging = true;
        resetScroll = true;
        settlePending = true;

        if(sheetView.getVisibility() != View.VISIBLE)
            sheetView.setVisibility(View.VISIBLE);

        int topMargin = ((MarginLayoutParams) sheetView.getLayoutParams()).topMargin;
        // For example, a margin of 1800 and middleOffset 600 give an offset of 1200, so the
        // Scroller moves by -1200.
        int offset = topMargin - middleOffset;

        scroller.startScroll(
                0, topMargin, 0,
                -offset,
                500
        );
        postInvalidate();
    }
}

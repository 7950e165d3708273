/*
 * Turns a horizontal RecyclerView into a one-page-at-a-time pager with a PagerSnapHelper and keeps
 * a looping BannerAdapter inside its middle copy. attach stores the RecyclerView, adds a scroll
 * listener, schedules a jump to the pending position after the next layout, and attaches the snap
 * helper; setPendingPosition must be called before attach. Whenever scrolling stops on a looping
 * adapter, the snapped position is moved by one data length into the middle copy, and the listener
 * receives the page as a data index. Positions are read from the snap helper's current snap view
 * and fall back to 0 when there is none.
 */
package com.peltemex.widget.banner.scroll;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.peltemex.widget.banner.adapter.BannerAdapter;
import com.peltemex.widget.banner.listener.BannerPageListener;

public class PageScroller {

    private RecyclerView recyclerView;
    private BannerPageListener scrollListener;
    private PagerSnapHelper snapHelper = new PagerSnapHelper();

    /**
     * Adapter position to jump to once the RecyclerView has been laid out; it is read when the
     * layout callback fires, not when attach runs.
     */
    private int pendingPosition;

    private void scrollAfterLayout() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the jump happens on the first layout only, not on every
                // later relayout.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                jumpToItem(pendingPosition);
            }
        });
    }

    public void attach(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                             @Override
                                             public void onScrollStateChanged(RecyclerView rv, int newState) {
                                                 super.onScrollStateChanged(rv, newState);

                                                 int snap = findSnapPosition();
                                                 // The adapter must be a BannerAdapter, as the cast
                                                 // requires.
                                                 BannerAdapter adapter = (BannerAdapter) recyclerView.getAdapter();
                                                 int size = adapter.getDataSize();
                                                 // On stop, a position in the first copy moves
                                                 // forward one data length and one in the third copy
                                                 // moves back; the same page stays shown with room to
                                                 // scroll both ways. E.g. with 4 items, 2 jumps to 6,
                                                 // 9 jumps to 5, and 4 to 7 stay.
                                                 if (adapter.isLoop() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                     if (snap < size) {
                                                         snap += size;
                                                         setCurrentItem(snap);
                                                     } else if (snap >= size * 2) {
                                                         snap -= size;
                                                         setCurrentItem(snap);
                                                     }
                                                 }
                                                 if (scrollListener != null) {
                                                     scrollListener.onPageScrollStateChanged(rv, newState);
                                                     // Skipped for an empty adapter so no remainder by
                                                     // zero is taken; e.g. 6 with 4 items reports page 2.
                                                     // It fires on every idle, even if the page did not
                                                     // change.
                                                     if (size != 0 && newState == RecyclerView.SCROLL_STATE_IDLE)
                                                         scrollListener.onPageSelected(snap % size);
                                                 }
                                             }

                                             @Override
                                             public void onScrolled(RecyclerView rv, int dx, int dy) {
                                                 super.onScrolled(rv, dx, dy);
                                                 if (scrollListener != null) {
                                                     scrollListener.onPageScrolled(rv, dx, dy);
                                                 }
                                             }
                                         }
        );
        scrollAfterLayout();
        snapHelper.attachToRecyclerView(recyclerView);
    }

    public void setCurrentItem(int position) {
        scrollToItem(position, false);
    }

    /**
     * Gives the data index of the snapped page, e.g. position 9 with 4 items gives 1.
     */
    public int getCurrentItem() {
        BannerAdapter adapter = (BannerAdapter) recyclerView.getAdapter();
        int size = adapter.getDataSize();
        int current = findSnapPosition();
        // An empty banner has no data index and gives 0.
        return size == 0 ? 0 : current % size;
    }

    public void setPendingPosition(int pendingPosition) {
        this.pendingPosition = pendingPosition;
    }

    /**
     * Does nothing until attach has stored a RecyclerView; smooth animates the scroll, otherwise
     * the layout manager jumps at once.
     */
    public void scrollToItem(int position, boolean smooth) {
        if (recyclerView == null) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            jumpToItem(position);
        }
    }

    public void jumpToItem(int position) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * Gives the adapter position of the view the snap helper would settle on, or 0 when there is
     * no such view, e.g. before layout or with no items; a NullPointerException, such as from a
     * missing layout manager, also yields 0 after printing its trace.
     */
    public int findSnapPosition() {
        try {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            View view = snapHelper.findSnapView(lm);
            if (view != null) return lm.getPosition(view);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setScrollListener(BannerPageListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}

/*
 * ConstraintLayout that draws a Share's platform list as a grid of icon-and-label cells and runs a
 * platform when its cell is tapped. setShare rebuilds the view: it inflates one cell per platform,
 * gives each cell a generated id, and hands those ids to a Flow helper that wraps them into rows
 * of at most three. A tap goes through invokePlatform, which reports onStart, calls the platform's
 * invoke and turns a thrown exception into onFailure. showTitle is read once from the XML
 * attributes and decides whether the labels appear.
 */
package com.selvavik.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.helper.Flow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.share.common.ShareDialog;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.share.model.Share;
import com.peltemex.module.share.model.SharePlatform;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.selvavik.hltmc.R;

public class ShareView extends ConstraintLayout implements ShareDialog {

    private Share share;
    private LayoutInflater inflater;
    private ShareCallback shareCallback;
    private boolean showTitle;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ShareView);
        // Defaults to true when the attribute is absent or attrs is null.
        showTitle = array.getBoolean(R.styleable.ShareView_sv_show_title, true);
        array.recycle();
    }

    /**
     * Needs inflater and share already set, so only setShare calls it, after assigning both.
     */
    private View createItemView(final int position) {
        View view = inflater.inflate(R.layout.share_item, this, false);

        ImageView iconView = view.findViewById(R.id.iv_icon);
        TextView titleView = view.findViewById(R.id.tv_title);

        final SharePlatform platform = share.platformList.get(position);
        if (showTitle) {
            ViewUtil.show(titleView);
            titleView.setText(platform.getShareTitle());
        } else {
            ViewUtil.hide(titleView);
        }

        // A non-empty icon URL is loaded through the image loader; otherwise the platform's
        // drawable resource is used.
        if(!TextUtils.isEmpty(platform.getShareIconUrl())){
            ImageLoaderFactory.getImageLoader(2).showImageWithCallback(platform.getShareIconUrl(),iconView,null);
        }else{
            iconView.setImageResource(platform.getShareIconRes());
        }

        PressFeedback.bindPressFeedback(view);
        // Captures the index rather than the platform, so the list is read again when the cell is
        // clicked.
        view.setOnClickListener(v -> invokePlatform(position));
        return view;
    }

    private void invokePlatform(int position) {

        // Guards against a list that was emptied or shortened after the cells were built. A stale
        // index or a null entry is ignored.
        if (CollectionUtils.isEmpty(share.platformList)) {
            return;
        }
        if (share.platformList.size() <= position) {
            return;
        }
        final SharePlatform platform = share.platformList.get(position);
        if (platform == null) {
            return;
        }

        if (shareCallback != null) {
            shareCallback.onStart(getContext(), platform);
        }

        // invoke may finish later through the callback, so only exceptions thrown during the call
        // reach the catch. shareCallback may be null and is passed on unchanged.
        try {
            platform.invoke(getContext(), shareCallback);
        } catch (Exception e) {
            e.printStackTrace();
            if (shareCallback != null) {
                shareCallback.onFailure(getContext(), platform);
            }
        }
    }

    @Override
    public void setShare(Share share) {
        this.share = share;
        this.inflater = LayoutInflater.from(getContext());
        // Removes the old cells and the old Flow, so a second setShare replaces the grid instead
        // of stacking a new one under it.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        // construct item layout
        int size = this.share.platformList.size();
        int[] ids = new int[size];
        for (int i = 0; i < size; i++) {
            View view = createItemView(i);
            // One or two platforms get fixed 100dp cells; with three or more, width 0 lets the
            // Flow size the cells. For example, 2 platforms give two 100dp cells.
            view.getLayoutParams().width = size < 3 ? DensityUtils.dpToPxInt(100.0F) : 0;
            // Ids run 333333, 333334 and so on, one per cell, so the Flow can reference them.
            int id = 333333 + i;
            view.setId(id);
            ids[i] = id;
            addView(view);
        }

        // construct flow layout
        Flow flow = new Flow(getContext());
        // Rows hold at most min(size, 3) cells. For example, size 2 gives one row of 2, and size 7
        // gives rows of 3, 3 and 1. WRAP_ALIGNED lines the cells up in columns across rows.
        flow.setMaxElementsWrap(Math.min(size, 3));
        flow.setVerticalGap(DensityUtils.dpToPxInt(10.0F));
        flow.setWrapMode(Flow.WRAP_ALIGNED);
        flow.setReferencedIds(ids);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // constrain the flow to the parent
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        addView(flow, layoutParams);

    }

    @Override
    public void setOnShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    public void show() {
        ViewUtil.show(this);
    }

    /**
     * dismiss and setAnchor do nothing here, because the view has no window of its own and no
     * anchor container.
     */
    @Override
    public void dismiss() {
    }

    @Override
    public void setAnchor(View anchor) {
    }
}

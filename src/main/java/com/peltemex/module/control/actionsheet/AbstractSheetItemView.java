/*
 * Base row view for an action sheet: it inflates one row layout, caches its child views, and
 * bind() fills them from an ItemState, picking the icon slot, check mark, divider and padding by a
 * style number. bind() stores the item, position and style before calling the per-part bind
 * methods, because those methods and the row click handler read the fields. Subclasses override
 * parts such as bindText or bindLine and must supply dispatchClick, which the row click handler
 * calls after the item's own click listener. Both constructors inflate the layout before initViews
 * so that the view lookups find the children.
 */
package com.peltemex.module.control.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.R;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.item.ItemState;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.peltemex.widget.layout.LinearLayoutControlWrapView;

public abstract class AbstractSheetItemView extends LinearLayoutControlWrapView {
    TextViewFixTouch titleView;
    TextViewFixTouch subTitleView;
    View itemLayout;
    View contentLayout;
    View lineLayout;

    protected View lineView;
    ImageView iconView;
    ImageView checkView;
    ImageView iconRightView;
    protected View rightLayout;
    View lineShowView;
    private ItemState item;
    /**
     * Stays -1 until bind is called, and is passed unchanged to dispatchClick.
     */
    private int position = -1;
    /**
     * Style 1 puts the icon in the left slot and lets bindCheck and bindLine show their views; any
     * other value uses the right icon slot and removes the check and line.
     */
    private int style = 0;

    abstract void dispatchClick(AbstractSheetItemView view, ItemState item, int position);

    public AbstractSheetItemView(Context context) {
        super(context);
        inflater.inflate(R.layout.hl_action_sheet_item_view, this);
        initViews();
    }

    public AbstractSheetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater.inflate(R.layout.hl_action_sheet_item_view, this);
        initViews();
    }

    /**
     * Reuses the style from the previous bind, or 0 if there was none, so a caller that rebinds a
     * row on a selection change keeps its layout.
     */
    public void bind(ItemState item, boolean lineDisplay, int position, boolean checkDisplay) {
        bind(item, lineDisplay, position, checkDisplay, style);
    }

    public void bind(ItemState item, boolean lineDisplay, int position, boolean checkDisplay, int style) {
        // Stored before the part binds, since bindCheck and bindLine read the style field rather
        // than a parameter.
        this.style = style;
        this.item = item;
        this.position = position;

        // A cancelable item makes the whole row the tap target, with the inner content area set
        // non-clickable and the row itself clickable.
        if (item.isCancelable()) {
            ViewUtil.enableClickWithFade(itemLayout);
            contentLayout.setClickable(false);
            itemLayout.setClickable(true);
        } else {
            ViewUtil.disableClickWithFade(itemLayout);
            itemLayout.setClickable(false);
        }

        bindText(titleView, this.item);

        if (this.style == 1) {
            bindIcon(iconView, this.item);
        } else {
            bindIcon(iconRightView, this.item);
        }

        bindSubTitle(subTitleView, this.item);
        bindContent(contentLayout, this.item);
        bindLine(lineView, this.item);
        bindCheck(checkView, this.item);

        // With checkDisplay true this overrides bindCheck: for example, style 0 with a dismissible
        // item gets GONE from bindCheck, then VISIBLE here, while a non-dismissible item gets
        // INVISIBLE and keeps its space. With false, bindCheck's choice stays.
        if (checkDisplay) {
            if (this.item.isDismissible()) {
                checkView.setVisibility(VISIBLE);
            } else {
                checkView.setVisibility(INVISIBLE);
            }
        }

        // Callers pass false for the last row so that no divider is drawn under it.
        if (lineDisplay) {
            lineLayout.setVisibility(VISIBLE);
        } else {
            lineLayout.setVisibility(GONE);
        }
    }

    public void bindText(TextViewFixTouch titleView, ItemState item) {
        String itemText = item.getLabel();
        // The getSubtitle value is parsed as a color string; an empty value falls back to black.
        String color = item.getSubtitle();
        titleView.setText(itemText);

        if (!TextUtils.isEmpty(color)) {
            int rgb = ColorUtil.parseColor(color);
            titleView.setTextColor(rgb);
        } else {
            titleView.setTextColor(Color.BLACK);
        }

        // Layout depends on confirm text (the icon source) and cancel text (the subtitle). With
        // neither, the title is centered with no padding. With only a subtitle, there is 15dp left
        // padding and gravity is left as it was. With an icon, the title is left-aligned with 15dp
        // padding.
        if (TextUtils.isEmpty(item.getConfirmText())) {
            if (TextUtils.isEmpty(item.getCancelText())) {
                titleView.setGravity(Gravity.CENTER);
                contentLayout.setPadding(0, 0, 0, 0);
            } else {
                contentLayout.setPadding(DensityUtils.dpToPx(AppContext.getContext(), 15), 0, 0, 0);
            }
        } else {
            titleView.setGravity(Gravity.LEFT);
            contentLayout.setPadding(DensityUtils.dpToPx(AppContext.getContext(), 15), 0, 0, 0);
        }
    }

    public void bindCheck(ImageView checkView, ItemState item) {
        // In style 1 a dismissible item shows the check and other items keep its space as
        // INVISIBLE; other styles remove it.
        if (style == 1) {
            if (item.isDismissible()) {
                checkView.setVisibility(VISIBLE);
            } else {
                checkView.setVisibility(INVISIBLE);
            }
        } else {
            checkView.setVisibility(GONE);
        }
    }

    public void bindIcon(ImageView imageView, ItemState item) {
        String icon = item.getConfirmText();
        if (TextUtils.isEmpty(icon)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            // A value starting with http goes to the image loader; anything else is decoded as
            // base64 bitmap data.
            if (icon.startsWith("http") || icon.startsWith("https")) {
                ImageLoaderFactory.getImageLoader(2).showImageWithCallback(icon, imageView, null);
            } else {
                imageView.setImageBitmap(Util.base64ToBitmap(icon));
            }
        }
    }

    public void bindSubTitle(TextViewFixTouch subTitle, ItemState item) {
        String subTitleText = item.getCancelText();
        if (TextUtils.isEmpty(subTitleText)) {
            subTitle.setVisibility(GONE);
        } else {
            // Rendered as HTML via setTextViewHTML, not as plain text.
            subTitle.setTextViewHTML(subTitleText);
            subTitle.setVisibility(VISIBLE);
        }
    }

    public void bindContent(View content, ItemState item) {
        if (item.isCancelable()) {
            ViewUtil.enableClickWithFade(content);
        } else {
            ViewUtil.disableClickWithFade(content);
        }
    }

    public void bindLine(View lineView, ItemState item) {

        // In style 1 an item with an icon gets an INVISIBLE line that still takes space, and one
        // without an icon has it removed; other styles always remove it.
        if (style == 1) {
            if (TextUtils.isEmpty(item.getConfirmText())) {
                lineView.setVisibility(GONE);
            } else {
                lineView.setVisibility(INVISIBLE);
            }
        } else {
            lineView.setVisibility(GONE);
        }
    }

    public void initViews() {
        itemLayout = ViewUtil.findView(this, R.id.lay_item);
        titleView = (TextViewFixTouch) ViewUtil.findView(this, R.id.tv_title);
        contentLayout = ViewUtil.findView(this, R.id.lay_content);
        subTitleView = (TextViewFixTouch) ViewUtil.findView(this, R.id.tv_subTitle);
        lineLayout = ViewUtil.findView(this, R.id.lay_line);
        lineView = ViewUtil.findView(this, R.id.v_line);
        lineShowView = findViewById(R.id.line_show);

        checkView = (ImageView) ViewUtil.findView(this, R.id.iv_check);
        iconView = (ImageView) ViewUtil.findView(this, R.id.iv_icon);
        iconRightView = (ImageView) ViewUtil.findView(this, R.id.iv_icon_right);

        rightLayout = ViewUtil.findView(this, R.id.lay_right);

        // Reads the item and position fields at click time, so it reports whatever the latest bind
        // stored. The item's own listener runs before the subclass's dispatchClick.
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getClickListener() != null) {
                    item.getClickListener().onClick(AbstractSheetItemView.this);
                }
                dispatchClick(AbstractSheetItemView.this, item, position);
            }
        });

        contentLayout = findViewById(R.id.lay_content);
    }
}

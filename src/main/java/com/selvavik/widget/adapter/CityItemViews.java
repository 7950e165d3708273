package com.selvavik.widget.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvavik.app.entity.BaseCityItem;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.SearchCity;

/**
 * Rows of the city pickers, by item type: 10 a section header (title, plus a "more" link when the
 * section has hidden cities), 11 a city cell, 12 a letter button, 13 a recent city. A city cell of
 * state 4 is the current city; a city that is not clickable is greyed.
 */
final class CityItemViews {
    static final int TYPE_HEADER = 10;
    static final int TYPE_CITY = 11;
    static final int TYPE_LETTER = 12;
    static final int TYPE_RECENT = 13;
    static final int STATE_CURRENT = 4;

    private CityItemViews() {
    }

    /** In a grid, section headers take a whole row and cells one column. */
    static void spanHeaders(RecyclerView recyclerView, final RecyclerView.Adapter<?> adapter) {
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == TYPE_HEADER ? grid.getSpanCount() : 1;
            }
        });
    }

    static View create(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        if (viewType == TYPE_HEADER) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(2 * pad, pad, 2 * pad, pad);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setId(android.R.id.text1);
            title.setTextColor(0xFF999999);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView expand = new TextView(context);
            expand.setId(R.id.view_expand);
            expand.setText("更多");
            expand.setTextColor(0xFF3D8BFF);
            row.addView(expand);
            return row;
        }
        TextView cell = new TextView(context);
        cell.setId(android.R.id.text1);
        cell.setGravity(Gravity.CENTER);
        cell.setSingleLine(true);
        cell.setEllipsize(TextUtils.TruncateAt.END);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setPadding(pad, pad, pad, pad);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density));
        lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        cell.setLayoutParams(lp);
        return cell;
    }

    /** Binds the title and state of an item; hasHidden tells whether a header has hidden cities. */
    static void bind(View view, BaseCityItem item, Object data, boolean hasHidden) {
        TextView title = (TextView) view.findViewById(android.R.id.text1);
        title.setText(item.getTitle());
        if (item.getItemType() == TYPE_HEADER) {
            View expand = view.findViewById(R.id.view_expand);
            expand.setVisibility(hasHidden ? View.VISIBLE : View.GONE);
            return;
        }
        boolean clickable = !(data instanceof SearchCity) || ((SearchCity) data).isClickable;
        title.setTextColor(clickable ? 0xFF333333 : 0xFFCCCCCC);
        title.setBackgroundColor(item.selectState == STATE_CURRENT ? 0xFFE8F1FF : Color.WHITE);
    }
}

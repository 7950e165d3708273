/*
 * Binds each price trend item to a row holding a trend chart and a month label, handing the chart
 * the shared highlight color and calendar controller. Months below 10 get a small left padding on
 * the label, and the others get none.
 */
package com.selvavik.control;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.widget.adapter.BaseRecyclerAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.selvavik.control.calendarnew.PriceTrendView;
import com.selvavik.control.calendarpicker.CalendarController;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.ticket.PriceTrendBean;

import java.util.List;

public class PriceTrendAdapter extends BaseRecyclerAdapter<PriceTrendBean, PriceTrendAdapter.FolderViewHolder> {
    private CalendarController listener;
    private int highlightColor;
    private int leftPadding;
    public PriceTrendAdapter(@Nullable List<PriceTrendBean> data, CalendarController listener) {
        super(R.layout.ticket_search_item_pricetrend, data);
        this.listener = listener;
        // 3 dp is converted to pixels once here and reused for every row.
        leftPadding = DensityUtils.dpToPxInt(mContext,3.0F);
    }

    @Override
    protected void convert(FolderViewHolder holder, PriceTrendBean item) {
        // highlightColor is 0 until setHighlightColor is called, and rows bound earlier keep the
        // color they were given.
        holder.trendView.setData(item,highlightColor, listener);
        int month = ParseUtils.toInt(item.month);
        // Month "7" parses to 7 and gets the padding, while "12" does not. Padding is set in both
        // branches because recycled holders keep the previous row's padding.
        if(month < 10){
            holder.monthLabel.setPadding(leftPadding,0,0,0);
        }else{
            holder.monthLabel.setPadding(0,0,0,0);
        }
        // The raw month string, not the parsed number, is shown with a fixed suffix.
        holder.monthLabel.setText(item.month+"月最低");
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public static class FolderViewHolder extends ExtendBaseViewHolder {

        PriceTrendView trendView;
        TextView monthLabel;

        public FolderViewHolder(View itemView) {
            super(itemView);
            trendView = (PriceTrendView) itemView.findViewById(R.id.chart);
            monthLabel = (TextView)itemView.findViewById(R.id.txt_month);
        }
    }
}

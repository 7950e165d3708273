/*
 * Adapter for a list or grid of date choices of one kind (holiday, month or week). It inflates one
 * of two row layouts by itemType, keeps the row's views in a holder stored as the view tag, and
 * marks selected items with a check icon and a highlighted background. items is public and read on
 * every call, so changes to it appear once the adapter is notified.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvavik.hltmc.R;
import com.selvavik.httpdata.ticket.DimDateBean;

import java.util.List;

public class TicketDimDateAdapter extends BaseAdapter
{
    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * 数据链表
     */
    public List<DimDateBean.ItemBean> items;

    /**
     * 条目类型
     */
    private ItemType itemType;

    class ItemViewHolder
    {
        public RelativeLayout dayLayout;
        public ImageView checkIcon;
        public TextView dayText;
    }


    public TicketDimDateAdapter(Context context, List<DimDateBean.ItemBean> items, ItemType itemType)
    {
        this.items = items;
        this.itemType = itemType;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder viewHolder;
        // itemType is fixed for the adapter, so every recycled view comes from the same layout;
        // both layouts must contain the three ids looked up below.
        if (convertView == null)
        {
            viewHolder = new ItemViewHolder();

            switch (itemType)
            {
                // Holiday and month choices share one layout; only week uses its own.
                case HOLIDAY:
                case MONTH:
                    convertView = inflater.inflate(R.layout.item_weex_ticket_calendar, parent, false);
                    break;
                case WEEK:
                    convertView = inflater.inflate(R.layout.item_weex_ticket_calendar_week, parent, false);
                    break;
            }
            viewHolder.dayLayout = (RelativeLayout) convertView.findViewById(R.id.rl_calender_day_tab);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_sub_is_select);
            viewHolder.dayText = (TextView) convertView.findViewById(R.id.tv_calendar_day);
            // 存储数据
            convertView.setTag(viewHolder);
        }
        else
        {
            // 复用已有的ViewHolder
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        DimDateBean.ItemBean itemBean = items.get(position);
        // A null item leaves a recycled row showing its previous content.
        if (itemBean != null)
        {
            viewHolder.dayText.setText(itemBean.name);

            // Both branches set icon and background, so a recycled row never keeps another item's
            // selection look.
            if (itemBean.isSelect)
            {
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
                viewHolder.dayLayout.setBackgroundResource(R.drawable.bg_calendar_choose);
            }
            else
            {
                viewHolder.checkIcon.setVisibility(View.GONE);
                viewHolder.dayLayout.setBackgroundResource(R.drawable.rectangle_white_corner_grey);
            }
        }
        return convertView;
    }

    public enum ItemType
    {
        HOLIDAY,
        MONTH,
        WEEK
    }
}

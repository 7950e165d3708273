/*
 * Binds a list of MemberInfoMoreItem objects to list rows that each show value, unit and
 * description text. getView inflates a row layout only when the list offers no recycled view,
 * caches the row's three TextViews in a ViewHolder kept as the view's tag, and on later calls
 * reads that tag back instead of searching the layout again.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvavik.httpdata.ticket.MemberInfoMoreItem;

import java.util.List;
import com.selvavik.hltmc.R;

public class MemberInfoAdapter extends BaseAdapter {

    private List<MemberInfoMoreItem> items;
    private LayoutInflater inflater;

    public MemberInfoAdapter(Context context, List<MemberInfoMoreItem> list){
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the count reflects its current size; it must not be
        // null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            // The parent is passed as null here, so the row is inflated without its parent's
            // layout parameters.
            convertView = inflater.inflate(R.layout.item_member_detail_more,null);
            holder.valueText = convertView.findViewById(R.id.tv_mi_more_value);
            holder.unitText = convertView.findViewById(R.id.tv_mi_more_unit);
            holder.descText = convertView.findViewById(R.id.tv_mi_more_desc);
            convertView.setTag(holder);
        }else{
            // The tag is set only in the branch above, so any view handed back for reuse already
            // carries its holder.
            holder = (ViewHolder) convertView.getTag();
        }

        MemberInfoMoreItem m = items.get(position);
        // A null item skips binding, which leaves the texts of whatever row this recycled view
        // showed before.
        if(m!=null){
            holder.valueText.setText(m.getValue());
            holder.unitText.setText(m.getUnit());
            holder.descText.setText(m.getDesc());
        }

        return convertView;
    }


    class ViewHolder{
        TextView valueText;
        TextView unitText;
        TextView descText;
    }

}

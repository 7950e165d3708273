/*
 * Shows seat-position choices from TicketOrderCheckIn.LocationsBean entries as grid cells with a
 * name, a position icon and a check mark. getView reuses views through a ViewHolder, maps each
 * bean's val code to an icon and draws the cell selected or not from its isSelect flag. The
 * selection lives in the beans, so whatever changes isSelect has to refresh the adapter before the
 * grid shows it.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvavik.httpdata.ticket.TicketOrderCheckIn;

import java.util.List;
import com.selvavik.hltmc.R;

public class SeatPositionAdapter extends BaseAdapter {

    private List<TicketOrderCheckIn.LocationsBean> locations;
    private LayoutInflater inflater;

    public SeatPositionAdapter(Context context, List<TicketOrderCheckIn.LocationsBean> locationsBean){
        this.locations = locationsBean;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_seat_position_grid,parent,false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.tv_sp_name);
            holder.selectedIcon = convertView.findViewById(R.id.iv_checked);
            holder.positionIcon = convertView.findViewById(R.id.iv_sp_top);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TicketOrderCheckIn.LocationsBean bean = locations.get(position);
        // A null bean skips binding and leaves the recycled view as it was.
        if(bean!=null){
            holder.nameText.setText(bean.txt);
            // A switch on a String throws NullPointerException when val is null; a code other than
            // the four listed leaves the icon the recycled view last had.
            switch (bean.val){
                case "ARBITRARY":
                    holder.positionIcon.setImageResource(R.drawable.icon_sp_arbitrry);
                    break;
                case "FRONT":
                    holder.positionIcon.setImageResource(R.drawable.icon_sp_front);
                    break;
                case "MIDDLE":
                    holder.positionIcon.setImageResource(R.drawable.icon_sp_middle);
                    break;
                case "BACK":
                    holder.positionIcon.setImageResource(R.drawable.icon_sp_back);
                    break;
            }
            // Background and check icon are both set in each branch, so a recycled cell does not
            // keep a stale selected look.
            if(bean.isSelect){
                convertView.setBackgroundResource(R.drawable.bg_sp_grid_selected);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }else{
                convertView.setBackgroundResource(R.drawable.bg_sp_grid_normal);
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    class ViewHolder{
        private TextView nameText;
        private ImageView selectedIcon,positionIcon;
    }

}

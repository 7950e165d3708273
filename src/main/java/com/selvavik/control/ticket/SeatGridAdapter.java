/*
 * Fills a seat grid from TicketSeatGridBean entries, each cell holding a top seat label, a bottom
 * seat label and an aisle marker. getView reuses views through a ViewHolder, then decides per
 * cell: a top index of "P" shows the aisle marker, "*" draws an empty void seat and any other text
 * draws a normal seat with that text. Taps on a label call the SeatSelectListener with the cell
 * position, that label's text and true for the top label or false for the bottom one. A change
 * made with setHideBottomIndex shows up only in cells bound after it.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvavik.activity.ticket.TicketOrderSeatActivity;
import com.selvavik.httpdata.ticket.TicketSeatGridBean;

import java.util.List;
import com.selvavik.hltmc.R;

public class SeatGridAdapter extends BaseAdapter {

    private List<TicketSeatGridBean> seats;
    TicketOrderSeatActivity.SeatSelectListener listener;

    /**
     * True collapses the bottom label with GONE; false shows it. Being a boxed Boolean, a null
     * value would throw when getView unboxes it.
     */
    private Boolean hideBottomIndex=true;

    private LayoutInflater inflater;

    public SeatGridAdapter(Context context,
                           List<TicketSeatGridBean> seatGridBean,
                           TicketOrderSeatActivity.SeatSelectListener listener) {
        this.seats = seatGridBean;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setHideBottomIndex(Boolean hideBottomIndex) {
        this.hideBottomIndex = hideBottomIndex;
    }

    @Override
    public int getCount() {
        return seats.size();
    }

    @Override
    public Object getItem(int position) {
        return seats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching it lets the grid apply the row's
            // layout parameters.
            convertView = inflater.inflate(R.layout.item_seat_grid,parent,false);
            holder = new ViewHolder();
            holder.topIndexText = convertView.findViewById(R.id.tv_index_top);
            holder.bottomIndexText = convertView.findViewById(R.id.tv_index_bottom);
            holder.aisleText = convertView.findViewById(R.id.tv_aisle);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final TicketSeatGridBean seat = seats.get(position);

        // Aisle cell: when bottom labels are shown, the bottom view turns INVISIBLE rather than
        // GONE, so it still takes space and the aisle cell keeps the same height as seat cells.
        if(TextUtils.equals("P",seat.topIndex)){
            holder.aisleText.setVisibility(View.VISIBLE);
            if(hideBottomIndex){
                holder.bottomIndexText.setVisibility(View.GONE);
            }else{
                holder.bottomIndexText.setVisibility(View.INVISIBLE);
            }
            holder.topIndexText.setVisibility(View.INVISIBLE);
        }else{
            holder.aisleText.setVisibility(View.GONE);
            holder.topIndexText.setVisibility(View.VISIBLE);

            // Both branches set text and background, because a recycled view may still hold the
            // look of another cell.
            if(!TextUtils.equals(seat.topIndex,"*")){
                holder.topIndexText.setText(seat.topIndex);
                holder.topIndexText.setBackgroundResource(R.drawable.bg_seat_normal);
            }else{
                holder.topIndexText.setText("");
                holder.topIndexText.setBackgroundResource(R.drawable.bg_seat_void);
            }

            if(hideBottomIndex){
                holder.bottomIndexText.setVisibility(View.GONE);
            }else{
                holder.bottomIndexText.setVisibility(View.VISIBLE);
                if(!TextUtils.equals(seat.bottomIndex,"*")){
                    holder.bottomIndexText.setText(seat.bottomIndex);
                    holder.bottomIndexText.setBackgroundResource(R.drawable.bg_seat_normal);
                }else{
                    holder.bottomIndexText.setText("");
                    holder.bottomIndexText.setBackgroundResource(R.drawable.bg_seat_void);
                }

                // The listener field is read at tap time, and false marks this as a bottom-label
                // tap.
                holder.bottomIndexText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onSeatSelected(position,seat.bottomIndex,false);
                        }
                    }
                });

            }

            // position and seat are final so this anonymous listener keeps this cell's values;
            // each bind replaces the listener left on a recycled view.
            holder.topIndexText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onSeatSelected(position,seat.topIndex,true);
                    }
                }
            });

        }
        return convertView;
    }

    class ViewHolder{
        private TextView topIndexText,bottomIndexText,aisleText;
    }

}

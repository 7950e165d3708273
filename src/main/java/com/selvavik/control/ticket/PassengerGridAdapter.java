package com.selvavik.control.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvavik.httpdata.BunkPrice;

import java.util.List;

/**
 * Grid of the frequent passengers on the order page: one cell per passenger with its display name,
 * highlighted when the passenger is selected. It shows the list it was given, so the owner changes
 * that list and calls notifyDataSetChanged.
 */
public class PassengerGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<BunkPrice.ps> passengers;

    public PassengerGridAdapter(Context context, List<BunkPrice.ps> passengers) {
        this.context = context;
        this.passengers = passengers;
    }

    @Override
    public int getCount() {
        return passengers == null ? 0 : passengers.size();
    }

    @Override
    public BunkPrice.ps getItem(int position) {
        return passengers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (cell != convertView) {
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            cell.setGravity(Gravity.CENTER);
            cell.setSingleLine(true);
            cell.setEllipsize(TextUtils.TruncateAt.END);
        }
        BunkPrice.ps passenger = getItem(position);
        String name = passenger.getDisplayName();
        cell.setText(TextUtils.isEmpty(name) ? passenger.getName() : name);
        cell.setSelected(passenger.isSelected());
        cell.setTextColor(passenger.isSelected() ? 0xFF3D8BFF : 0xFF333333);
        return cell;
    }
}

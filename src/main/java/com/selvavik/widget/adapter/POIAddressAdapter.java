/*
 * Shows points of interest, each row with a name line, an address line and a check mark for an
 * entry flagged as selected. Views inside the row are found through a cached lookup on every bind
 * instead of a holder object.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.widget.adapter.holder.ConvertViewHolder;
import com.selvavik.httpdata.POIAddress;
import com.selvavik.hltmc.R;

public class POIAddressAdapter extends GroupAdapter<POIAddress> {
    
    public POIAddressAdapter(Context context) {
        super(context);
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.initem_address, null);
        }
        
        POIAddress poi = getItem(position);
        
        String allSubAddress = poi.getAddress();
        String mainAddress = poi.getName();
        
        TextView location = (TextView)ConvertViewHolder.findCachedView(convertView, R.id.location);
        TextView address = (TextView)ConvertViewHolder.findCachedView(convertView, R.id.address);
        View check = ConvertViewHolder.findCachedView(convertView, R.id.check);
        
        // With a city name the address line reads city, a pipe, then the address; for example,
        // city "A" with address "B 12" gives "A|B 12". An empty address hides the line even when a
        // city is set.
        if (!TextUtils.isEmpty(allSubAddress)) {
            
            String cityNmae = poi.getCityName();
            
            if (!TextUtils.isEmpty(cityNmae)) {
                address.setText(cityNmae + "|" + allSubAddress);
            } else {
                address.setText(allSubAddress);
            }
            
            address.setVisibility(View.VISIBLE);
        } else {
            address.setVisibility(View.INVISIBLE);
        }
        
        // INVISIBLE keeps the name line's space when the name is empty.
        if (!TextUtils.isEmpty(mainAddress)) {
            location.setText(mainAddress);
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.INVISIBLE);
        }
        
        // Selection comes from the entity itself, so changing it means updating the POIAddress and
        // rebinding.
        if (poi.IsSelected()) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
    }
    
}

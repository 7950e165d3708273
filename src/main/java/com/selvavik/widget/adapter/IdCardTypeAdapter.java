/*
 * Lists identity document types, with a check icon marking the entry whose id matches selectedId.
 * setSelectedId only stores the id, so rows pick it up the next time they are bound, for example
 * after notifyDataSetChanged.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvavik.httpdata.IDCard;
import com.selvavik.hltmc.R;

public class IdCardTypeAdapter extends GroupAdapter<IDCard> {
    
    
    /**
     * Null or empty means no row is marked.
     */
    private String selectedId;
    
    public IdCardTypeAdapter(Context context) {
        super(context);
    }
    
    public void setSelectedId(String id) {
        this.selectedId = id;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        IdCardHolder holder;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.idcardtype_item, null);
            holder = new IdCardHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.idcard_name);
            holder.checkIcon = (ImageView)convertView.findViewById(R.id.check);
            holder.dividerView = convertView.findViewById(R.id.list_bottom_divider);
            convertView.setTag(holder);
        } else {
            holder = (IdCardHolder)convertView.getTag();
        }
        
        IDCard data = getItem(position);
        
        // Matches by card id, so ids repeated in the list would mark every matching row.
        boolean isSelected = (!TextUtils.isEmpty(selectedId) && selectedId.equals(data.getCardID()));
        
        holder.nameView.setText(data.getCardName());
        // The divider is hidden on every row.
        holder.dividerView.setVisibility(View.GONE);
        // The icon stays visible in both states; only its drawable switches between the on and off
        // images.
        if (isSelected) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(R.drawable.checkbox_on_background);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(R.drawable.checkbox_off_background);
        }
        
        return convertView;
    }
    
    /**
     * Views of one inflated row, kept in the row's tag.
     */
    class IdCardHolder {
        
        TextView nameView;
        
        ImageView checkIcon;
        
        View dividerView;
    }
    
}

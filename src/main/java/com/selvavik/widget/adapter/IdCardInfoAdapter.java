/*
 * Shows saved identity documents, each row giving the document type name, an optional English
 * name, the verification state, the holder name and the number. The constructor loads the table of
 * known document types once. Each bind resolves the card's type id against that table and writes
 * the resolved name back into the card's IDCard object. The tag view's own tag is set to the bound
 * CardInfo.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.module.entity.Group;
import com.peltemex.widget.text.IdentificationCardTextView;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.utility.method.Method3;
import com.selvavik.hltmc.R;

public class IdCardInfoAdapter extends GroupAdapter<CardInfo> {
    
    /**
     * Type table loaded once in the constructor and searched linearly on every bind.
     */
    private Group<IDCard> idCards = null;
    
    public IdCardInfoAdapter(Context context) {
        super(context);
        idCards = Method3.getAllCardType();
    }
    
    /**
     * Returns the name of the first entry whose id equals the given id. An empty or null id, or no
     * match, gives the fixed fallback string.
     */
    private String getCardNameById(String id) {
        for (IDCard idCard : idCards) {
            String cardID = idCard.getCardID();
            if (!TextUtils.isEmpty(id) && id.equals(cardID)) {
                return idCard.getCardName();
            }
        }
        return "未知";
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        IdCardInfoHolder holder;
        
        if (convertView == null) {
            // Inflating with the parent and attachToRoot false applies the XML layout params
            // without adding the row to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_idcard_info, parent, false);
            holder = new IdCardInfoHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.item_idcard_info_type);
            holder.englishNameView = (TextView)convertView.findViewById(R.id.item_idcard_info_englishname);
            holder.holderNameView = (TextView)convertView.findViewById(R.id.passenger_name);
            holder.identifyView = (IdentificationCardTextView)convertView.findViewById(R.id.idcard_number);
            holder.verificationView = (TextView)convertView.findViewById(R.id.idcard_verificationState);
            holder.tagView = (TextView)convertView.findViewById(R.id.idinfo_delete);
            convertView.setTag(holder);
        } else {
            holder = (IdCardInfoHolder)convertView.getTag();
        }
        
        CardInfo cardInfo = getItem(position);
        
        // Every CardInfo in this adapter must carry an IDCard, because its type id drives the name
        // lookup.
        IDCard idCard = cardInfo.getIdcard();
        
        holder.tagView.setTag(cardInfo);
        
        String cardName = getCardNameById(idCard.getCardID());
        
        // This mutates the bound data: the resolved name is stored in the card's IDCard on every
        // bind.
        idCard.setCardName(cardName);
        
        holder.nameView.setText(cardName);
        
        String englishName = idCard.getEngName();
        
        if (!TextUtils.isEmpty(englishName)) {
            holder.englishNameView.setVisibility(View.VISIBLE);
            holder.englishNameView.setText(englishName);
        } else {
            holder.englishNameView.setVisibility(View.GONE);
        }
        
        // Visibility depends on the raw state being non-empty, while the text shown comes from the
        // separate description getter.
        if (!TextUtils.isEmpty(cardInfo.getVerificationState())) {
            
            holder.verificationView.setVisibility(View.VISIBLE);
            holder.verificationView.setText(cardInfo.getVerificationStateDesc());
            
        } else {
            holder.verificationView.setVisibility(View.GONE);
        }
        
        holder.holderNameView.setText(cardInfo.getHolderName());
        
        holder.identifyView.setText(cardInfo.getIdentify());
        
        return convertView;
    }
    
    /**
     * Views of one inflated row, kept in the row's tag.
     */
    class IdCardInfoHolder {
        
        TextView nameView;
        
        TextView englishNameView;
        
        TextView holderNameView;
        
        IdentificationCardTextView identifyView;
        
        TextView verificationView;
        
        TextView tagView;
        
    }
    
}

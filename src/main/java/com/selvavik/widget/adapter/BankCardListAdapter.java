/*
 * Displays a read-only list of cards, each row showing the bank name, holder name, a card-type
 * label, the number tail and an icon fetched asynchronously. Rows are recycled through a holder
 * kept in the view's tag. The icon view's tag carries the URL being loaded, so image callbacks
 * that arrive late for a reused row are dropped. Cards with an empty id appear as blank rows.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.common.base.Converter;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.hltmc.R;

public class BankCardListAdapter extends GroupAdapter<CardInfo> {
    
    public BankCardListAdapter(Context context) {
        super(context);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // The holder is created with the inflated view and read back from its tag on reuse, so
        // each view keeps its own holder.
        BankListHolder holder;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_list_item_extra2, null);
            holder = new BankListHolder();
            holder.bankName = (TextView)convertView.findViewById(R.id.bankcard_name);
            holder.cardTypeLabel = (TextView)convertView.findViewById(R.id.bank_card_card_type);
            holder.numberTail = (TextView)convertView.findViewById(R.id.bankcard_number);
            holder.iconView = convertView.findViewById(R.id.bankcard_icon);
            holder.holderName = (TextView)convertView.findViewById(R.id.bank_card_holder_name);
            
            convertView.setTag(holder);
        } else {
            holder = (BankListHolder)convertView.getTag();
        }
        
        CardInfo card = getItem(position);
        
        // Rows with an empty id are cleared, so a recycled view does not keep the
        // previous card's content.
        if (TextUtils.isEmpty(card.getId())) {
            holder.bankName.setText("");
            holder.cardTypeLabel.setText("");
            holder.numberTail.setText("");
            holder.holderName.setVisibility(View.INVISIBLE);
            holder.iconView.setTag(null);
            WebStateHelper.setBackground(holder.iconView, new ColorDrawable(context.getResources().getColor(R.color.default_icon_bg)));
        }
        // Only cards with a non-empty id reach the binding below. Bank name, holder name, type and
        // tail all come from that card.
        if (!TextUtils.isEmpty(card.getId())) {
            
            holder.bankName.setText(card.getBank().getName());
            
            String holderNameStr = card.getHolderName();
            
            if (TextUtils.isEmpty(holderNameStr)) {
                holder.holderName.setVisibility(View.INVISIBLE);
            } else {
                holder.holderName.setText(holderNameStr);
                holder.holderName.setVisibility(View.VISIBLE);
            }
            
            String cardType = card.getCardType();
            
            // Only the types "0" and "1" set a label inside this branch; an empty type gets the
            // generic label.
            if (!TextUtils.isEmpty(cardType)) {
                if (cardType.equals("0")) {
                    holder.cardTypeLabel.setText("信用卡");
                } else if (cardType.equals("1")) {
                    holder.cardTypeLabel.setText("储蓄卡");
                }
            } else {
                holder.cardTypeLabel.setText("银行卡");
            }
            
            // Unlike the selectable card list, the tail here is plain text, with no prefix and no
            // size span.
            holder.numberTail.setText(card.getNumberTail());
            
            String iconUrl = card.getIconUrl();
            
            if (!TextUtils.isEmpty(iconUrl)) {
                // The tag is set before the load starts, so the callbacks can compare it with the
                // URL they captured.
                holder.iconView.setTag(iconUrl);
                
                // The callback writes to the holder captured here only while the row still
                // shows the same icon url.
                ImageLoaderFactory.getImageLoader(2).loadWithCallback(iconUrl, new Converter<String, Bitmap>() {
                    
                    @Override
                    public void onLoadSuccess(Bitmap value, ImageView view, String key) {
                        
                        if (!iconUrl.equals(holder.iconView.getTag())) {
                            return;
                        }
                        holder.iconView.setBackground(new BitmapDrawable(value));
                    }
                    
                    @Override
                    public void onLoadFailed(Exception exception, String key) {
                        if (!iconUrl.equals(holder.iconView.getTag())) {
                            return;
                        }
                        WebStateHelper.setBackground(holder.iconView, new ColorDrawable(context.getResources().getColor(R.color.default_icon_bg)));
                    }
                });
                
            } else {
                // Clearing the tag makes any pending callback for an earlier URL on this recycled
                // row return early.
                holder.iconView.setTag(null);
                WebStateHelper.setBackground(holder.iconView, new ColorDrawable(context.getResources().getColor(R.color.default_icon_bg)));
            }
            
        }
        
        return convertView;
    }
    
    /**
     * Views of one inflated row, found once and stored in the row's tag.
     */
    class BankListHolder {
        
        TextView bankName;
        
        TextView cardTypeLabel;
        
        TextView numberTail;
        
        View iconView;
        
        TextView holderName;
    }
    
}

/*
 * Renders a single-choice list of payment cards. Each row shows the bank name, a card-type label,
 * the number tail, the holder name, a prompt, a status line and an icon that is loaded
 * asynchronously. setItems builds a boolean flag array parallel to the items, pre-checks the first
 * active card and records it as the selected card. A tap on an active row or on the placeholder
 * view calls setSingleChecked, which checks that row, clears the others and rebinds; the adapter
 * then records the card and hands it to the registered listener. getView indexes the flag array by
 * position, so this class's setItems must run before rows are drawn.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.common.base.Converter;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.control.TextViewFixTouch;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.selvavik.httpdata.pay.Bank;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.hltmc.R;

public class BankCardAdapter extends GroupAdapter<CardInfo> {
    
    
    /**
     * One flag per item, indexed by list position. It is built in setItems, and setSingleChecked
     * keeps at most one entry true.
     */
    private boolean[] checkedStates;
    
    /**
     * The card chosen by the latest tap, or pre-selected by setItems. getSelectedCard returns it,
     * and the listener receives it after each tap.
     */
    private CardInfo selectedCard;
    
    /**
     * Optional callback for tap-driven selection. While it is null, taps only update the adapter's
     * own state.
     */
    private OnCardSelectListener listener;
    
    public BankCardAdapter(Context context) {
        super(context);
    }
    
    /**
     * Binds one row from the card at this position, reusing the holder cached in the view's tag
     * when convertView is recycled. Visibility is set in both branches of most checks because a
     * recycled row still carries the previous card's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        BankCardHolder holder;
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_list_item_extra1, null);
            holder = new BankCardHolder();
            holder.cardContainer = convertView.findViewById(R.id.bankcard_choose_layout);
            holder.checkBoxAlt = (CheckBox)convertView.findViewById(R.id.bankcard_alt_checkbox);
            holder.bankName = (TextView)convertView.findViewById(R.id.bankcard_name);
            holder.cardTypeLabel = (TextView)convertView.findViewById(R.id.bank_card_card_type);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.bankcard_checkbox);
            holder.numberTail = (TextView)convertView.findViewById(R.id.bankcard_number);
            holder.promptView = (TextViewFixTouch)convertView.findViewById(R.id.bank_card_merchant_prompt);
            holder.statusView = (TextViewFixTouch)convertView.findViewById(R.id.bank_card_status);
            holder.emptyView = convertView.findViewById(R.id.bankcard_empty);
            holder.iconView = convertView.findViewById(R.id.bankcard_icon);
            holder.holderName = (TextView)convertView.findViewById(R.id.bank_card_holder_name);
            
            // Storing the holder in the tag lets later binds of this view skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (BankCardHolder)convertView.getTag();
        }
        
        final CardInfo card = getItem(position);
        
        // A card with an empty id or the id "-1" is drawn as the placeholder. The bank and number
        // views are bound only for real cards.
        if (!TextUtils.isEmpty(card.getId()) && !card.getId().equals("-1")) {
            
            holder.cardContainer.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            
            bindBankInfo(holder.bankName, holder.cardTypeLabel, card);
            
            bindNumberTail(holder.numberTail, card);
        } else {
            holder.cardContainer.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        }
        
        String prompt = card.getCardPrompt();
        
        // INVISIBLE rather than GONE keeps the prompt's space in the row when there is no text.
        if (!TextUtils.isEmpty(prompt)) {
            holder.promptView.setVisibility(View.VISIBLE);
            holder.promptView.setTextViewHTML(prompt);
        } else {
            holder.promptView.setVisibility(View.INVISIBLE);
        }
        
        // The status line needs both a bank and a non-empty status description. getBank() is
        // tested first, so a card without a bank takes the hidden branch.
        if (card.getBank() != null && !TextUtils.isEmpty(card.getBank().getStatusDesc())) {
            
            String status = card.getBank().getStatusDesc();
            
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setTextViewHTML(status);
            
        } else {
            holder.statusView.setFocusable(false);
            holder.statusView.setMovementMethod(null);
            holder.statusView.setVisibility(View.INVISIBLE);
        }
        
        String holderNameStr = card.getHolderName();
        
        if (!TextUtils.isEmpty(holderNameStr)) {
            holder.holderName.setVisibility(View.VISIBLE);
            holder.holderName.setText(holderNameStr);
        } else {
            holder.holderName.setVisibility(View.INVISIBLE);
        }
        
        // Both check boxes mirror the flag at this position, so position must be below the length
        // of checkedStates.
        if (checkedStates[position]) {
            holder.checkBoxAlt.setChecked(true);
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBoxAlt.setChecked(false);
            holder.checkBox.setChecked(false);
        }
        
        // An inactive card is faded, its alternate box is disabled and its main box is unchecked
        // whatever the flag says. isEnabled also reports it as disabled.
        if (!card.isActive()) {
            ViewUtil.disableWithFade(holder.cardContainer);
            
            holder.checkBoxAlt.setEnabled(false);
            holder.checkBox.setChecked(false);
        } else {
            ViewUtil.enableWithFade(holder.cardContainer);
            
            // The listener captures position and card as final locals, so each rebind replaces it
            // with one tied to the row's current card.
            holder.cardContainer.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // setSingleChecked sets this row's flag, clears the rest and calls
                    // notifyDataSetChanged, so the flag read on the next line reflects the new
                    // choice.
                    setSingleChecked(position);
                    if (checkedStates[position]) {
                        selectedCard = card;
                    } else {
                        selectedCard = null;
                    }
                    if (listener != null) {
                        listener.onCardSelected(selectedCard);
                    }
                }
            });
            holder.checkBoxAlt.setEnabled(true);
        }
        
        // The placeholder gets the same selection handler, so it can be selected and reported just
        // like a card.
        holder.emptyView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                setSingleChecked(position);
                if (checkedStates[position]) {
                    selectedCard = card;
                } else {
                    selectedCard = null;
                }
                if (listener != null) {
                    listener.onCardSelected(selectedCard);
                }
            }
        });
        
        String iconUrl = card.getIconUrl();
        
        // The tag is set before the load starts, even when the URL is empty or null. A callback
        // still running for an earlier URL on this recycled view then sees a mismatch and does
        // nothing.
        holder.iconView.setTag(iconUrl);
        
        if (!TextUtils.isEmpty(iconUrl)) {
            
            // The callback writes to the holder, not the view argument, so it only applies the
            // result while the row still shows this URL.
            ImageLoaderFactory.getImageLoader(2).loadWithCallback(iconUrl, new Converter<String, Bitmap>() {
                
                @Override
                public void onLoadSuccess(Bitmap value, ImageView view, String key) {
                    
                    if (iconUrl.equals(holder.iconView.getTag())) {
                        holder.iconView.setBackground(new BitmapDrawable(value));
                    }
                }
                
                @Override
                public void onLoadFailed(Exception exception, String key) {
                    if (iconUrl.equals(holder.iconView.getTag())) {
                        WebStateHelper.setBackground(holder.iconView, new ColorDrawable(context.getResources().getColor(R.color.default_icon_bg)));
                    }
                }
            });
            
        } else {
            
            // With no icon URL, the default background is applied only while card details are
            // shown. Placeholder rows leave the icon background untouched.
            if (holder.cardContainer.getVisibility() == View.VISIBLE) {
                WebStateHelper.setBackground(holder.iconView, new ColorDrawable(context.getResources().getColor(R.color.default_icon_bg)));
            }
            
        }
        
        return convertView;
    }
    
    /**
     * Lets the list treat inactive cards as disabled items.
     */
    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isActive();
    }
    
    public CardInfo getSelectedCard() {
        return selectedCard;
    }
    
    /**
     * Sets the flag at this position and clears every other flag. The inner test only turns false
     * into true, so tapping the same row again keeps it checked. Example: flags {true,false,false}
     * with position 2 become {false,false,true}. A position outside the array leaves every flag
     * false. A null array skips the flags, but the list is still notified.
     */
    public void setSingleChecked(int position) {
        if (checkedStates != null) {
            int size = checkedStates.length;
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    if (!checkedStates[i]) {
                        checkedStates[i] = !checkedStates[i];
                    }
                } else {
                    checkedStates[i] = false;
                }
            }
            
        }
        notifyDataSetChanged();
    }
    
    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setListener(OnCardSelectListener listener) {
        this.listener = listener;
    }
    
    /**
     * Failures while reading bank data are swallowed and leave the views as they were; a null bank
     * hides the bank name.
     */
    private void bindBankInfo(TextView bankNameView, TextView cardTypeLabelView, CardInfo card) {
        
        try {
            // Because getBank() is null-checked, a card without bank data hides the name instead
            // of throwing.
            String bankName = card.getBank() != null ? card.getBank().getName() : null;
            
            if (TextUtils.isEmpty(bankName)) {
                bankNameView.setVisibility(View.INVISIBLE);
            } else {
                bankNameView.setVisibility(View.VISIBLE);
                bankNameView.setText(bankName);
            }
            
            String cardType = card.getCardType();
            
            if (TextUtils.isEmpty(cardType)) {
                // GONE collapses the label's space, unlike the INVISIBLE used for an empty bank
                // name.
                cardTypeLabelView.setVisibility(View.GONE);
            } else {
                
                cardTypeLabelView.setVisibility(View.VISIBLE);
                
                // This check is always true inside the else branch; card types other than "0" and
                // "1" get "银行卡".
                if (!TextUtils.isEmpty(cardType)) {
                    if (cardType.equals("0")) {
                        cardTypeLabelView.setText("信用卡");
                    } else if (cardType.equals("1")) {
                        cardTypeLabelView.setText("储蓄卡");
                    } else {
                        cardTypeLabelView.setText("银行卡");
                    }
                } else {
                    cardTypeLabelView.setText("银行卡");
                }
            }
        } catch (Exception e) {
            
        }
    }
    
    /**
     * Builds the text "尾号 " followed by the tail and shrinks only the prefix to 45% size. Example:
     * the tail "1234" gives a seven-character string with the span over indices 0 to 3, the three
     * prefix characters. An empty or null tail, or an exception from the getter, leaves the
     * builder empty, and the view is hidden with GONE.
     */
    private void bindNumberTail(TextView numberTailView, CardInfo card) {
        
        StringBuilder builder = new StringBuilder();
        
        try {
            
            String numberTail = card.getNumberTail();
            
            if (!TextUtils.isEmpty(numberTail)) {
                builder.append("尾号 ");
                builder.append(numberTail);
            }
        } catch (Exception e) {
        }
        
        if (builder.length() > 0) {
            SpannableString spannableString = new SpannableString(builder.toString());
            // The span ends at the prefix length, so it stops exactly where the tail begins.
            spannableString.setSpan(new RelativeSizeSpan(0.45f), 0, "尾号 ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numberTailView.setText(spannableString, TextView.BufferType.SPANNABLE);
            numberTailView.setVisibility(View.VISIBLE);
        } else {
            numberTailView.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Views of one inflated row, looked up once and kept in the row's tag.
     */
    class BankCardHolder {
        
        View cardContainer;
        
        CheckBox checkBoxAlt;
        
        CheckBox checkBox;
        
        TextView bankName;
        
        TextView cardTypeLabel;
        
        TextView numberTail;
        
        TextViewFixTouch promptView;
        
        TextViewFixTouch statusView;
        
        View emptyView;
        
        View iconView;
        
        TextView holderName;
    }
    
    /**
     * Receives selectedCard after each tap on an active row or on the placeholder.
     */
    public interface OnCardSelectListener {
        void onCardSelected(CardInfo card);
    }
    
    /**
     * Assigns the items directly and notifies, without calling the base setItems. It rebuilds the
     * flag array to match the count and pre-selects the first active card. Example: items
     * [inactive, active, active] give flags {false,true,false}, with the second item as
     * selectedCard. With no active card every flag stays false. With zero items the array is not
     * rebuilt.
     */
    public void setItems(Group<CardInfo> items) {
        
        this.items = items;
        
        if (getCount() > 0) {
            checkedStates = new boolean[getCount()];
            
            // Pre-select the first active card
            int size = getCount();
            for (int i = 0; i < size; i++) {
                CardInfo card = getItem(i);
                if (card.isActive()) {
                    checkedStates[i] = true;
                    selectedCard = card;
                    break;
                }
            }
            
        }
        
        notifyDataSetChanged();
    }
    
    public void setBanks(Group<Bank> banks) {
        
    }
}

/*
 * Inflates the international-flight dialog layout into this LinearLayout and does nothing else.
 * The child views found in initViews live only in local variables, and setToTmcOrder and setDialog
 * store nothing. TmcOrderCallback declares no methods, so the view shows only what the layout
 * itself defines.
 */
package com.selvavik.utility.ticket;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selvavik.hltmc.R;

public class TmcInterView extends LinearLayout {

    /**
     * Delegates with a default style attribute of 0; there is no Context-only constructor.
     */
    public TmcInterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmcInterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as root attaches the inflated layout as children of this view.
        View view=inflate(getContext(), R.layout.layout_dialog_tmc_international_flight,this);
        TextView titleTxt = (TextView) view.findViewById(R.id.txt_tmc_title);
        TextView descTxt = (TextView) view.findViewById(R.id.txt_tmc_desc);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.layout_container);
        TextView phoneTxt = (TextView) view.findViewById(R.id.txt_phone);
        TextView updateTimeTxt = (TextView) view.findViewById(R.id.txt_updatetime);
        LinearLayout flowContainer = (LinearLayout) view.findViewById(R.id.layout_flow);
        TextView pickTxt = (TextView) view.findViewById(R.id.txt_pick);
        TextView pickDescTxt = (TextView) view.findViewById(R.id.txt_pickdesc);
        TextView backTxt = (TextView) view.findViewById(R.id.txt_back);
        TextView backDescTxt = (TextView) view.findViewById(R.id.txt_backdesc);
    }

    public void setToTmcOrder(TmcOrderCallback callback) {
    }

    public void setDialog(Dialog dialog) {
    }

    public interface TmcOrderCallback {

    }
}

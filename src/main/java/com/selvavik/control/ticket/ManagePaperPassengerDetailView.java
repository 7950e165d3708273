package com.selvavik.control.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.selvavik.control.ManagePassengerDetailView;
import com.selvavik.httpdata.BunkPrice;

/**
 * The passenger form of the paper (credential) page, placed from its layout. When the window first
 * gets focus on a new passenger, the name field takes the keyboard.
 */
public class ManagePaperPassengerDetailView extends ManagePassengerDetailView {
    private boolean focusedOnce;

    public ManagePaperPassengerDetailView(Context context) {
        super(context);
    }

    public ManagePaperPassengerDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPassenger(int operationType, BunkPrice.ps passenger) {
        handlePassenger(operationType, passenger, "");
    }

    public void setWinFocus(boolean hasFocus) {
        if (!hasFocus || focusedOnce || !isAdding()) {
            return;
        }
        focusedOnce = true;
        nameEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

package com.selvavik.utility.recomment.control;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.config.entity.ReasonTag;
import com.peltemex.widget.layout.GridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A reason picker: one checkbox per ReasonTag in a grid, with back and submit buttons. Ticking a
 * box adds its tag to checkedList and unticking removes it, so a caller reads getCheckedList from
 * its confirm listener. Both buttons first dismiss the attached dialog, if any, then call their
 * listener.
 */
public class ReCommentReasonView extends LinearLayout {

    private LayoutInflater inflater;
    private GridLayout tagGrid;

    public ReCommentReasonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Holds tags in the order they were ticked. setReasonList does not clear it, so ticks from an
     * earlier list remain.
     */
    private List<ReasonTag> checkedList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so later ticks keep changing it.
     */
    public List<ReasonTag> getCheckedList() {
        return checkedList;
    }

    private Dialog dialog;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    private OnClickListener cancelListener;
    private OnClickListener confirmListener;

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        cancelListener = onCancelListener;
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        confirmListener = onConfirmListener;
    }

    public void setReasonList(List<ReasonTag> reasonList) {
        // Removes the old boxes first, so each call replaces the grid instead of adding to it.
        tagGrid.removeAllViews();
        for (ReasonTag tag : reasonList) {
            tagGrid.addView(createReasonCheckBox(tag));
        }
    }

    public ReCommentReasonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Kept so createReasonCheckBox can inflate the checkbox layout against the grid.
        inflater = LayoutInflater.from(getContext());
        View view = inflate(getContext(), 2131427763, this);
        TextView titleText = (TextView) view.findViewById(2131297937);
        tagGrid = (GridLayout) view.findViewById(2131296869);
        TextView backText = (TextView) view.findViewById(2131297798);
        TextView submitText = (TextView) view.findViewById(2131297818);
        backText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the cancel listener runs. Either step is skipped
                // when its reference is null.
                if (dialog != null) dialog.dismiss();
                if (cancelListener != null) cancelListener.onClick(view);
            }
        });
        submitText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the back button. The confirm listener runs after dismissal and can
                // still read checkedList.
                if (dialog != null) dialog.dismiss();
                if (confirmListener != null) confirmListener.onClick(view);
            }
        });
    }

    private View createReasonCheckBox(ReasonTag reasonTag) {
        // Inflated with tagGrid as parent to get its layout params, but not attached;
        // setReasonList adds it.
        CheckBox checkBox = (CheckBox) inflater.inflate(2131427761, tagGrid, false);
        checkBox.setText(reasonTag.getReason());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // remove relies on ReasonTag equality and drops only the first match.
                if (b) checkedList.add(reasonTag);
                else checkedList.remove(reasonTag);
            }
        });
        return checkBox;
    }
}

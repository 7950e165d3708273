/*
 * Lays out one chip per remark tag in a flowing layout. Each click resets every chip except the
 * one clicked. The starting selection comes from the "tag" field of a JSON object. getTag reads
 * the selection back, returning the tag of the first selected chip or an empty string.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.widget.layout.FlowLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class RemarkTagListView extends FlowLayout {

    private ArrayList<OptionChip> tagViews = new ArrayList<>();
    private OnTagChangeListener changeListener;

    public RemarkTagListView(Context context) {
        super(context);
    }

    public RemarkTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnTagChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Chips are appended and never cleared, so calling this twice shows both lists. An empty list
     * hides the view and leaves any existing chips in place.
     */
    public void setTags(ArrayList<String> tagList, JSONObject selectTag) {
        String selectValue = JsonUtil.getStringOrEmpty(selectTag, "tag");
        if (tagList == null || tagList.size() == 0) {
            setVisibility(GONE);
            return;
        }

        for (String tag : tagList) {
            OptionChip chip = new OptionChip(getContext(), tag);
            // Only an exact, non-empty match pre-selects a chip.
            if (!TextUtils.isEmpty(selectValue) && TextUtils.equals(selectValue, tag)) {
                chip.setSelected(selectValue);
            }

            chip.setOnItemClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every other chip is reset, and the listener receives the clicked chip's
                    // isSelected value.
                    for (OptionChip chipView : tagViews) {
                        if (chipView == v) {
                            if (changeListener != null) {
                                changeListener.onTagChanged(v.isSelected());
                            }
                        } else {
                            chipView.resetState();
                        }
                    }
                }
            });

            tagViews.add(chip);
            addView(chip);
        }
    }

    /**
     * Overrides View.getTag with a String return type. Calls to getTag on this view return the
     * selected tag instead of any object stored with setTag.
     */
    @Override
    public String getTag() {
        for (OptionChip tagView : tagViews) {
            if (tagView.isSelected()) {
                return tagView.getTag();
            }
        }

        return "";
    }

    public interface OnTagChangeListener {
        void onTagChanged(boolean selected);
    }
}

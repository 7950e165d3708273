/*
 * Feeds a RecyclerView from a list of CalendarDay entries, turning each entry's type into one of
 * four views: an inflated header TextView (1), an inflated item view (2), a month title (3), and a
 * CalendarDayView for day types 4 to 8. Header and item layouts come from setHeaderText and
 * setItemLayout, which must run before those views are created. Day cells report clicks to the
 * listener only for types 5 and 8.
 */
package com.selvavik.control.calendarnew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed directly by adapter position, both when binding and when a day cell is clicked.
     */
    private List<CalendarDay> dates;
    private LayoutInflater inflater;
    /**
     * Applied when a header view is created, not when it is bound, so later setHeaderText calls do
     * not change header views that already exist.
     */
    private String headerText;
    private int textLayoutRes;
    private int itemLayoutRes;
    public interface OnItemClickListener{
        void onItemClick(CalendarDay date, int index);
    }
    /**
     * Set only by the constructor; when null, day cells get no click handler at all.
     */
    private OnItemClickListener listener;

    CalendarAdapter(Context context, List<CalendarDay> dates, OnItemClickListener listener) {
        this.listener = listener;
        this.dates = dates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 4 to 8 fold into one view type so every day state shares the CalendarDayView
        // holder: a day of type 7 gets view type 4.
        CalendarDay day = dates.get(position);
        switch (day.type) {
            case 1:
                return 1;

            case 2:
                return 2;

            case 3:
                // The item is a month header
                return 3;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return 4;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and item holders carry no per-position data, so only day and month holders are
        // bound.
        if (holder instanceof DayViewHolder) {
            final CalendarDay day = dates.get(position);
            DayViewHolder viewHolder = (DayViewHolder) holder;
            viewHolder.bind(day);

        } else if (holder instanceof MonthViewHolder) {
            CalendarDay day = dates.get(position);
            MonthViewHolder viewHolder = (MonthViewHolder) holder;
            viewHolder.bind(day);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1:
                TextView headerText = (TextView) inflater.inflate(textLayoutRes, parent, false);
                headerText.setText(this.headerText);
                // Anonymous subclass because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(headerText) {};
            case 2:
                View itemView = inflater.inflate(itemLayoutRes, parent, false);
                return new RecyclerView.ViewHolder(itemView) {};
            case 3:
                View view = inflater.inflate(2131427558, parent, false);
                return new MonthViewHolder(view);

            case 4:
                // Built in code rather than inflated; DayViewHolder relies on the item view being
                // a CalendarDayView.
                CalendarDayView dayView = new CalendarDayView(parent.getContext());
                return new DayViewHolder(dayView);
        }

        return null;
    }

    public void setHeaderText(int textLayout, String text) {
        this.textLayoutRes = textLayout;
        this.headerText = text;
    }

    void setItemLayout(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    /*************************inner class *****************************/

    /**
     * 日期单元格
     */
    public class DayViewHolder extends RecyclerView.ViewHolder{
        CalendarDayView dayView;

        DayViewHolder(View itemView) {
            super(itemView);
            dayView = (CalendarDayView) itemView;

            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, so it matches where the holder currently
                        // sits.
                        CalendarDay day = dates.get(getAdapterPosition());

                        // Other day types (4, 6, 7) ignore clicks.
                        if (day.type == 5 || day.type == 8) {
                            listener.onItemClick(day, getAdapterPosition());
                        }
                    }
                });
            }

        }

        public void bind(CalendarDay date) {
            dayView.setDateEntity(date);
        }
    }

    /**
     * 月份标题
     */
    public class MonthViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        MonthViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must be a TextView for this cast.
            titleView = (TextView) itemView;
        }

        public void bind(CalendarDay date) {
            // Year and month are printed unpadded, e.g. month 3 appears as 3.
            titleView.setText(String.format("%s年%s月", date.year, date.month));
        }
    }
}

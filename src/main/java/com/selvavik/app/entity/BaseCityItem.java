package com.selvavik.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a city list: a section header or a city. {@code selectState} says how the row
 * reacts to a tap (0, 2 and 4 select a city, 4 is the current city) and {@code viewType} is
 * the row's view type (10 header, 11 city, 12 index letter, 13 recent city).
 */
public class BaseCityItem implements MultiItemEntity {
    public boolean isHeader;
    public int selectState;
    public int viewType;
    private String title;

    public BaseCityItem(boolean isHeader, String title, int selectState, int viewType) {
        this.isHeader = isHeader;
        this.title = title;
        this.selectState = selectState;
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}

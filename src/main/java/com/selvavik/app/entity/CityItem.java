package com.selvavik.app.entity;

/**
 * A row of the domestic city list; a city row carries its city as data. The domestic list reads
 * the tap state as {@code itemType}, so it is kept under that name too.
 */
public class CityItem extends BaseCityItem {
    public int itemType;
    private Object data;

    public CityItem(boolean isHeader, String title, int selectState, int viewType) {
        super(isHeader, title, selectState, viewType);
        this.itemType = selectState;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

package com.selvavik.app.entity;

/**
 * A row of the domestic city list; a city row carries its city as data.
 */
public class CityItem extends BaseCityItem {
    private Object data;

    public CityItem(boolean isHeader, String title, int selectState, int itemType) {
        super(isHeader, title, selectState, itemType);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

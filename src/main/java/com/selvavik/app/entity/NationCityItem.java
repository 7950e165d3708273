package com.selvavik.app.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the international city list. A section header keeps the cities past the first nine
 * as sub items, which the list shows when the section is expanded.
 */
public class NationCityItem<T> extends BaseCityItem {
    private T itemData;
    private List<NationCityItem> subItems = new ArrayList<>();
    private boolean expanded;

    public NationCityItem(boolean isHeader, String title, int selectState, int itemType) {
        super(isHeader, title, selectState, itemType);
    }

    public T getItemData() {
        return itemData;
    }

    public void setItemData(T itemData) {
        this.itemData = itemData;
    }

    public List<NationCityItem> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<NationCityItem> subItems) {
        this.subItems = subItems;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

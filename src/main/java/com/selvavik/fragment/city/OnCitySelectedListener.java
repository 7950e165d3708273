/*
 * Callback that receives the city chosen in a city list fragment.
 */
package com.selvavik.fragment.city;

import com.selvavik.httpdata.SearchCity;

public interface OnCitySelectedListener {
    void onCitySelected(SearchCity cityItem);
}

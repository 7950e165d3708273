/*
 * Declares the stored operations on SearchCity rows: insert one, update one, or list rows that
 * exclude one type, with a second list that also matches an international value.
 */
package com.selvavik.app.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Update;

import com.selvavik.httpdata.SearchCity;

import java.util.List;

@Dao
public interface SearchCityDao {
    @Insert
    long insertCity(SearchCity record);

    @Update
    int updateCity(SearchCity record);

    List<SearchCity> getCitiesExcludingType(String excludeType);

    List<SearchCity> getCitiesExcludingTypeAndInternational(String excludeType, String international);

}

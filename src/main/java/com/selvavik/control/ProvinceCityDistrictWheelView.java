package com.selvavik.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.hb.module.core.entity.general.UpdateInfo.CityData;
import com.hb.module.core.entity.general.UpdateInfo.CityDataInfo;
import com.hb.module.core.entity.general.UpdateInfo.DistrictData;
import com.hb.module.core.entity.general.UpdateInfo.ProvinceData;
import com.hb.module.core.prefs.AppSettings;
import com.selvavik.httpdata.ProvinceCityDistrict;
import com.selvavik.wheel.widget.OnWheelChangedListener;
import com.selvavik.wheel.widget.WheelView;
import com.selvavik.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (province, city, district) over the stored region data, with a confirm button
 * that reports the chosen three and a cancel button. Turning the province wheel refills the cities
 * and districts from their first item; turning the city wheel refills the districts.
 */
public class ProvinceCityDistrictWheelView extends LinearLayout {

    public interface OnSelectCallback {
        void onSelected(ProvinceCityDistrict provinceCityDistrict);

        void onCancel();
    }

    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    private final List<ProvinceData> provinces = new ArrayList<>();
    private final List<CityData> cities = new ArrayList<>();
    private final List<DistrictData> districts = new ArrayList<>();
    private OnSelectCallback callback;

    public ProvinceCityDistrictWheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(HORIZONTAL);
        provinceWheel = addWheel(wheels);
        cityWheel = addWheel(wheels);
        districtWheel = addWheel(wheels);
        addView(wheels);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSelected(getSelected());
                }
            }
        });
        addView(confirm);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        addView(cancel);

        try {
            CityDataInfo info = new Gson().fromJson(AppSettings.getCityDataInfoJson(context), CityDataInfo.class);
            if (info != null && info.getProvinceLists() != null) {
                provinces.addAll(info.getProvinceLists());
            }
        } catch (RuntimeException e) {
            provinces.clear();
        }
        provinceWheel.setViewAdapter(adapterOf(provinces));
        fillCities(0);
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
                fillCities(newValue);
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
                fillDistricts(newValue);
            }
        });
    }

    private WheelView addWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(getContext());
        parent.addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private ArrayWheelAdapter<String> adapterOf(List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object item = items.get(i);
            names[i] = item instanceof ProvinceData ? ((ProvinceData) item).getName()
                    : item instanceof CityData ? ((CityData) item).getName()
                    : item instanceof DistrictData ? ((DistrictData) item).getName() : "";
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), names);
        adapter.setTextSize(18);
        return adapter;
    }

    private void fillCities(int provinceIndex) {
        cities.clear();
        ProvinceData province = provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
        if (province != null && province.getCityLists() != null) {
            cities.addAll(province.getCityLists());
        }
        cityWheel.setViewAdapter(adapterOf(cities));
        fillDistricts(0);
    }

    private void fillDistricts(int cityIndex) {
        districts.clear();
        CityData city = cityIndex < cities.size() ? cities.get(cityIndex) : null;
        if (city != null && city.getDistrictLists() != null) {
            districts.addAll(city.getDistrictLists());
        }
        districtWheel.setViewAdapter(adapterOf(districts));
    }

    /**
     * Preselects from "provinceId,cityId,districtId"; parts that are missing or not found leave the
     * first item of that wheel.
     */
    public void setProvinceCityDistrictIds(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        String[] parts = ids.split(",");
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i) != null && parts[0].equals(provinces.get(i).getId())) {
                provinceWheel.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; parts.length > 1 && i < cities.size(); i++) {
            if (cities.get(i) != null && parts[1].equals(cities.get(i).getId())) {
                cityWheel.setCurrentItem(i);
                break;
            }
        }
        for (int i = 0; parts.length > 2 && i < districts.size(); i++) {
            if (districts.get(i) != null && parts[2].equals(districts.get(i).getId())) {
                districtWheel.setCurrentItem(i);
                break;
            }
        }
    }

    public void setProvinceCityDistrictCallback(OnSelectCallback callback) {
        this.callback = callback;
    }

    /** The current three; a level without data is null. */
    public ProvinceCityDistrict getSelected() {
        ProvinceData province = provinceWheel.getCurrentItem() < provinces.size() ? provinces.get(provinceWheel.getCurrentItem()) : null;
        CityData city = cityWheel.getCurrentItem() < cities.size() ? cities.get(cityWheel.getCurrentItem()) : null;
        DistrictData district = districtWheel.getCurrentItem() < districts.size() ? districts.get(districtWheel.getCurrentItem()) : null;
        return new ProvinceCityDistrict(province, city, district);
    }
}

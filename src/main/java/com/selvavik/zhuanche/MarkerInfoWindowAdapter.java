/*
 * Builds the custom info window shown for a map marker. Each time it inflates a small layout and
 * shows the marker's title with its digits colored.
 */
package com.selvavik.zhuanche;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.peltemex.common.tool.SpanUtils;

public class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter
{

    private Context context;

    public MarkerInfoWindowAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker)
    {
        // A new view is inflated on every call, with no parent.
        View contentView = LayoutInflater.from(context).inflate(R.layout.taxi_persistent_marker_info_window, null);
        TextView textView = contentView.findViewById(R.id.markerContent);
        String content = marker.getTitle();
        textView.setText(SpanUtils.colorDigits(content, Color.parseColor("#B09C7E")));
        return contentView;
    }

    @Override
    public View getInfoContents(Marker marker)
    {
        // Returns null because getInfoWindow always supplies the whole window, so no separate
        // contents view is needed.
        return null;
    }
}

/*
 * Click handler that starts driving navigation in the Baidu map app to the point name and
 * coordinates held by the chooser that created it.
 */
package app.location.choose;

import android.view.View;

import com.hb.module.core.map.location.NavigationUtils;

class BaiduNavListener implements View.OnClickListener {
    final NavigationChooser chooser;

    BaiduNavListener(NavigationChooser navigationChooser) {
        this.chooser = navigationChooser;
    }

    public void onClick(View v) {
        NavigationUtils.navigateToBaidu(chooser.pointName, chooser.lat, chooser.lon, NavigationUtils.convertMode("driving", "com.baidu.BaiduMap"), null, null, null);
    }
}

/*
 * Click handler that starts driving navigation in the Amap app to the chooser's point, passing the
 * app name, the chooser's coordinates and the point name, with the last three arguments null.
 */
package app.location.choose;

import android.view.View;

import com.hb.module.core.map.location.NavigationUtils;
import com.peltemex.common.tool.AppInstallUtil;

class AmapNavListener implements View.OnClickListener {
    final NavigationChooser chooser;

    AmapNavListener(NavigationChooser navigationChooser) {
        this.chooser = navigationChooser;
    }

    public void onClick(View v) {
        NavigationUtils.navigateToAmap(AppInstallUtil.getAppName(), chooser.lat, chooser.lon, "0", NavigationUtils.convertMode("driving", "com.autonavi.minimap"), chooser.pointName, null, null, null);
    }
}

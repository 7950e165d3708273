/*
 * Click handler that offers navigation to one point in whichever map apps can handle it. Amap and
 * Baidu are offered when their packages are installed, and Google when its driving intent
 * resolves. With no option it falls back to navigateToAmapUri with the module's app key; with
 * exactly one it runs that option directly; with two or more it adds a cancel item and shows an
 * action sheet.
 */
package app.location.choose;

import android.content.Intent;
import android.view.View;

import com.hb.module.core.map.location.NavigationUtils;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.item.ItemState;

import java.util.ArrayList;

class NavigationChooser implements View.OnClickListener {
    final LocationChoosePage page;
    final String lat;
    final String lon;
    final String pointName;

    NavigationChooser(LocationChoosePage locationChoosePage, String lat, String lon, String pointName) {
        this.page = locationChoosePage;
        this.lat = lat;
        this.lon = lon;
        this.pointName = pointName;
    }

    public void onClick(View v) {
        ArrayList<ItemState> items = new ArrayList<>();
        if (AppInstallUtil.isAppInstalled(AppContext.getContext(), "com.autonavi.minimap")) {
            ItemState amapItem = new ItemState();
            amapItem.setLabel("用高德地图导航");
            amapItem.setClickListener(new AmapNavListener(this));
            items.add(amapItem);
        }
        if (AppInstallUtil.isAppInstalled(AppContext.getContext(), "com.baidu.BaiduMap")) {
            ItemState bmapItem = new ItemState();
            bmapItem.setLabel("用百度地图导航");
            bmapItem.setClickListener(new BaiduNavListener(this));
            items.add(bmapItem);
        }
        Intent googleIntent = NavigationUtils.buildGoogleIntent(pointName, lat, lon, NavigationUtils.convertMode("driving", "com.google.android.apps.maps"));
        if (AppInstallUtil.isIntentResolvable(AppContext.getContext(), googleIntent)) {
            ItemState googleItem = new ItemState();
            googleItem.setLabel("用谷歌地图导航");
            googleItem.setClickListener(new GoogleNavListener(this, googleIntent));
            items.add(googleItem);
        }
        if (items.size() == 0) {
            NavigationUtils.navigateToAmapUri(pointName, lat, lon, ModuleManager.getInstance().getAppKey(), null, NavigationUtils.convertMode("driving", null));
        } else if (items.size() == 1) {
            // Runs the only listener with a null view, which works because none of the listeners
            // in this package reads the view. For example, when only Baidu is installed the list
            // has one item, so Baidu starts with no sheet.
            items.get(0).getClickListener().onClick(null);
        } else {
            // The cancel item gets no click listener of its own.
            ItemState cancel = new ItemState();
            cancel.setLabel("取消");
            items.add(cancel);
            DialogUtils.showActionSheet(items, "选择地图类型", null);
        }
    }
}

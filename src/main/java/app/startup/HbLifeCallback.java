/*
 * Page observer that drives ad display and refreshes when the app returns after time away, or when
 * a page closes. onPageDuration, for a positive elapsed, broadcasts a wake-up refresh after ten or
 * more whole minutes, marks that a safety verification is needed, and passes the away time to the
 * launch-ad and pop-ad helpers. onPageDestroyed shows a pop ad after a JSNativeWebViewActivity
 * closes, provided an ad click was recorded. onActivityResumed shows a toast and refreshes user
 * info on an io-scheduler thread, throttled by the shared AppDataCenter.lastRefreshTime.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.launchad.AdStateHolder;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.ad.launch.LaunchAdPopUtil;
import com.selvavik.utility.ad.pop.PopAdManager;
import com.selvavik.utility.method.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class HbLifeCallback implements AppManager.PageObserver {

    @Override
    public void onPageDuration(ModulePage page, long elapsed) {
        if (elapsed > 0) {
            LoggerTool.v("HBLifeCallback","后台进入前台");
            // Integer division gives whole minutes. An elapsed of 599999 gives 9, so no broadcast
            // is sent, while 600000 gives 10 and sends it. The launch-ad helper receives these
            // whole minutes, while the pop-ad check below receives the raw elapsed value.
            long minute = elapsed / 60 / 1000;
            if (minute >= 10) {
                LoggerTool.d("HBLifeCallback","超过预设唤醒广播的事件间隔，开始发送唤醒广播");
                Context context = AppContext.getContext();
                IntentUtil.sendBroadcast(context,"com.selvavik.action.wakeuprefresh",(Map) null,(Bundle) null);
            }

            SharedPreferencesHelper.setSafeVerifyNeed(AppContext.getContext(), true);
            LaunchAdPopUtil.handleLaunchAd(page, minute);
            PopAdManager.showIfBackgroundOverdue(page, elapsed);
        }
    }

    @Override
    public void onPageCreated(ModulePage page, Bundle bundle) {
    }

    @Override
    public void onPageShown(ModulePage page) {
    }

    @Override
    public void onPageHidden(ModulePage page) {
    }

    @Override
    public void onPageDestroyed(ModulePage page) {
        // The page is matched by a substring of its class name. isClicked is reset before the ad
        // is shown, so a later web page closing without a new click shows nothing.
        if (page.getClassName().contains("JSNativeWebViewActivity") && AdStateHolder.getInstance().isClicked) {
            AdStateHolder.getInstance().isClicked = false;
            LoggerTool.v("HBLifeCallback","pop ad on after h5");
           PopAdManager.showOnForeground(page);
        }
    }

    @Override
    public void onPageRestoreState(ModulePage page, Bundle bundle) {

    }

    @Override
    public void onPageSaveState(ModulePage page, Bundle bundle) {

    }

    @Override
    public void onActivityResumed(final Activity activity) {
        LoggerTool.v("HBLifeCallback","前台进入后台 " + AppManager.getStackSize());
        // Runs only while the page stack is not empty. The user-info request runs on the
        // Schedulers.io() scheduler.
        if (AppManager.getStackSize() > 0) {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getString(2131624154) + "已经进入后台运行", Toast.LENGTH_LONG).show();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    try {
                        long current = System.currentTimeMillis();
                        // 两分钟内不重复请求
                        if (current - AppDataCenter.lastRefreshTime > 2 * 60 * 1000) {
                            Entity<User> response2 = ApiRequests.fetchUserInfo(AppContext.getContext());
                            // Only a non-null response with code 1 moves lastRefreshTime forward.
                            // A null or failed response leaves it unchanged, so the next resume
                            // past the page-stack check requests again at once.
                            if (response2 != null && response2.getCode() == 1) {
                                // 刷新成功才更新时间
                                AppDataCenter.lastRefreshTime = System.currentTimeMillis();
                            }
                        }
                    } catch (Exception ex) {
                        LoggerTool.e(ex.getMessage());
                    }
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }
}

/*
 * Xiaomi push channel whose register hands two string resources to MiPushClient.registerPush, and
 * whose init only logs. This class never calls retryRegister and reports no result itself.
 */
package app.push.channel;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;
import com.xiaomi.mipush.sdk.MiPushClient;

public class XiaomiPushChannel extends PushChannelBase {

    @Override
    public void init() {
        LoggerTool.d("HBPush", "开始初始化小米推送");
    }

    @Override
    public void register() {
        LoggerTool.d("HBPush", "开始注册小米推送");
        // app id and app key string resources
        MiPushClient.registerPush(AppContext.getContext(), AppContext.getContext().getString(2131623937),
        AppContext.getContext().getString(2131623938));
    }
}

/*
 * Base for push message handlers. setPushData stores the title, msgId and url, setCallback
 * registers a result listener, and subclasses implement handle, which receives the parsed data and
 * may return rows of key/value maps. dispatchUrl either forwards a url to the running app's router
 * or starts a loading activity carrying it. Call setPushData before handle, because subclasses
 * read these fields there.
 */
package app.push.handler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;

import app.core.push.PushDispatcher;

import java.util.List;
import java.util.Map;

public abstract class MessageHandler {

    protected String title;

    protected String msgId;

    protected String url;

    public MessageCallback callback;

    /**
     * Subclasses that override this method call super first so that title, msgId and url are set
     * before they parse their own fields.
     */
    public void setPushData(String title, String msgId, String payload, String ex, String url) {
        this.title = title;
        this.msgId = msgId;
        this.url = url;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    protected void dispatchUrl(Context context, String url) {
        // The app counts as running when AppManager holds the home activity's class name. In that
        // case the url goes straight to PushDispatcher without starting any activity.
        if (AppManager.getInstance().hasClassName(ModuleManager.getInstance().getHomeActivity().getName())) {
            LoggerTool.v("HBPush", "正在运行，转发至路由处理器");
            LoggerTool.d("MessageProcess", "url:" + url);
            PushDispatcher.dispatchMessage(url);
        } else {
            LoggerTool.v("HBPush", "未运行，开始启动Loading");
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(AppInstallUtil.getPackageName(context), "com.selvavik.hb.view.Loading"));
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity
                // context. If the start fails, the exception is only printed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public abstract List<Map<String, String>> handle(String parseData);

    public interface MessageCallback {
        void onResult(boolean success, String title, String message);
    }
}

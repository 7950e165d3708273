/*
 * Handles refresh pushes. setPushData reads a refresh type from the JSON in msgId, and handle acts
 * on it: 1 notifies the trip list to refresh and 2 syncs online-service messages. Any other value
 * does nothing. No callback is invoked, and handle returns null.
 */
package app.push.handler;

import android.content.Context;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.dynamic.DynamicMessageUtil;
import com.selvavik.utility.message.MessageSync;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RefreshMessageHandler extends MessageHandler {

    private int refreshType;

    public RefreshMessageHandler(Context context) {
    }

    /**
     * Looks for "refresh" at the top level first. When that gives -1, it reads "refresh" from the
     * nested "msg" object instead, so {"msg":{"refresh":2}} yields 2.
     */
    private static int parseRefreshType(String raw) {
        JSONObject object = JsonUtil.parseJsonObject(raw);
        int refreshType = JsonUtil.getInt(object, "refresh");
        if (refreshType == -1) {
            JSONObject msg = JsonUtil.getJsonObject(object, "msg");
            refreshType = JsonUtil.getInt(msg, "refresh");
        }
        return refreshType;
    }

    @Override
    public void setPushData(String title, String msgId, String payload, String ex, String url) {
        super.setPushData(title, msgId, payload, ex, url);
        refreshType = parseRefreshType(msgId);
    }

    @Override
    public List<Map<String, String>> handle(String parseData) {
        switch (refreshType) {
            //1刷新订阅
            case 1:
                LoggerTool.v("HBPush", "刷新订阅列表");
                DynamicMessageUtil.notifyTripRefresh();
                break;
            //2在线客服刷新
            case 2:
                MessageSync.syncMessages(true);
                LoggerTool.v("HBPush", "刷新在线客服");
                break;
        }
        return null;
    }
}

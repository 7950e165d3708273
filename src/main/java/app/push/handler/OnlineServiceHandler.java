/*
 * Handles online-service pushes. It reports success immediately and syncs messages. Unless the
 * helpdesk page is already in front, it also opens the online-service start uri, adding the
 * msgchannel value read from msgId when there is one.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.AppManager;
import com.selvavik.utility.message.MessageSync;

import java.util.List;
import java.util.Map;

public class OnlineServiceHandler extends MessageHandler {

    private String msgChannel;

    private Context context;

    public OnlineServiceHandler(Context context) {
        this.context = context;
    }

    @Override
    public void setPushData(String title, String msgId, String payload, String ex, String url) {
        super.setPushData(title, msgId, payload, ex, url);
        // Here msgId holds a JSON string, so the channel is taken from its "msgchannel" field.
        msgChannel = JsonUtil.getJsonString(msgId, "msgchannel");
    }

    @Override
    public List<Map<String, String>> handle(String parseData) {
        if (callback != null) {
            callback.onResult(true, title, parseData);
        }
        // Falls back to "" when there is no current page or its name is empty, so the equals check
        // below never meets null.
        String pageName = (AppManager.getInstance().getCurrentPage() != null
                && !TextUtils.isEmpty(AppManager.getInstance().getCurrentPage().getPageName())) ?
                AppManager.getInstance().getCurrentPage().getPageName() : "";
        MessageSync.syncMessages(true);

        // On the helpdesk page itself no navigation happens, and the sync above still runs. For
        // example, a msgchannel of "abc" makes the uri end in "&msgchannel=abc".
        if (!pageName.equals("HBHelpdeskPage")) {
            String uri;
            if (!TextUtils.isEmpty(msgChannel)) {
                uri = "weixinhbgj://start?type=push_onlineservice_new&msgchannel=" + msgChannel;
            } else {
                uri = "weixinhbgj://start?type=push_onlineservice_new";
            }
            dispatchUrl(context, uri);
        }
        return null;
    }
}

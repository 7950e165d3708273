/*
 * Handles a plain routing push. A non-empty url is sent through dispatchUrl and reported as
 * success. A null or empty url reports failure without any navigation. handle always returns null.
 */
package app.push.handler;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class RouterMessageHandler extends MessageHandler {

    private Context context;

    public RouterMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public List<Map<String, String>> handle(String parseData) {
        if (!TextUtils.isEmpty(url)) {
            dispatchUrl(context, url);
            if (callback != null) {
                callback.onResult(true, title, parseData);
            }
        } else if (callback != null) {
            callback.onResult(false, title, parseData);
        }
        return null;
    }
}

package app.core.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.pushtask.tool.PlatFormType;
import com.selvavik.pushtask.tool.PushTokenStore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.push.channel.HuaweiPushChannel;
import app.push.channel.PushChannelBase;
import app.push.channel.XiaomiPushChannel;
import app.push.handler.AdMessageHandler;
import app.push.handler.MessageHandler;
import app.push.handler.OnlineServiceHandler;
import app.push.handler.RefreshMessageHandler;
import app.push.handler.RouterMessageHandler;
import app.push.handler.TripMessageHandler;
import io.reactivex.schedulers.Schedulers;

/**
 * Receives what the push channels deliver: tokens are stored and announced to Main, messages are
 * handed to the handler of their "type" (content is JSON: "type", route url "u", "ex"). Messages
 * that arrive before the user protocol is agreed are held until {@link #dispatchPendingMessages()}.
 */
public class PushDispatcher {

    private static final String TAG = "HBPush";

    /** Message types carried in the content's "type" field. */
    public static final String TYPE_ROUTER = "1";
    public static final String TYPE_AD = "2";
    public static final String TYPE_TRIP = "3";
    /** Passenger change: refreshed when it arrives, opens its route when tapped. */
    public static final String TYPE_PASSENGER = "4";
    public static final String TYPE_ONLINE_SERVICE = "5";
    public static final String TYPE_REFRESH = "6";

    private static final PushDispatcher instance = new PushDispatcher();

    private final List<String[]> pendingMessages = new ArrayList<>();
    private PushChannelBase channel;

    public static PushDispatcher getInstance() {
        return instance;
    }

    /** Huawei and Honor phones use HMS push, all others Xiaomi push. */
    public static PlatFormType getPlatFormType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return (maker.contains("huawei") || maker.contains("honor")) ? PlatFormType.HW_SYSTEM : PlatFormType.MI_SYSTEM;
    }

    /** The push channel of this phone's platform. */
    public synchronized PushChannelBase getChannel() {
        if (channel == null) {
            channel = getPlatFormType() == PlatFormType.HW_SYSTEM ? new HuaweiPushChannel() : new XiaomiPushChannel();
        }
        return channel;
    }

    public void onRegisterFailed() {
        getChannel().retryRegister();
    }

    /**
     * Stores a new token of the current platform and marks it not yet registered with the server;
     * Main then registers it (event MODULE_MAIN_EVENT_ACTION_WRITE_PUSHTOKEN).
     */
    public static void dispatchToken(String token, PlatFormType type) {
        Context context = AppContext.getContext();
        if (context == null || TextUtils.isEmpty(token)) {
            return;
        }
        if (PushTokenStore.saveToken(context, token, type)) {
            PushTokenStore.saveTokenSuccess(context, false);
            ComponentManager.getInstance().sendEvent("MODULE_MAIN_EVENT_ACTION_WRITE_PUSHTOKEN");
        }
    }

    public static void handleMessage(Context context, String content, String title, String description) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!UserProtocolUtil.isProtocolAgreed()) {
            LoggerTool.d(TAG, "协议未同意，消息暂存");
            synchronized (instance.pendingMessages) {
                instance.pendingMessages.add(new String[]{content, title, description});
            }
            return;
        }
        process(context, content, title, description);
    }

    /** Sends out the messages held until the protocol was agreed. */
    public static void dispatchPendingMessages() {
        List<String[]> messages;
        synchronized (instance.pendingMessages) {
            messages = new ArrayList<>(instance.pendingMessages);
            instance.pendingMessages.clear();
        }
        for (String[] message : messages) {
            process(AppContext.getContext(), message[0], message[1], message[2]);
        }
    }

    /** Opens a push url inside the running app, on the main thread. */
    public static void dispatchMessage(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = AppManager.getInstance().getCurrentActivity();
                ModuleManager.getInstance().canHandleScheme(url, context != null ? context : AppContext.getContext());
            }
        });
    }

    /** The handler for a message type; an unknown type that carries a url is opened as a route. */
    public static MessageHandler createHandler(Context context, String type, String url) {
        if (TYPE_ROUTER.equals(type) || TYPE_PASSENGER.equals(type)) {
            return new RouterMessageHandler(context);
        } else if (TYPE_AD.equals(type)) {
            return new AdMessageHandler(context);
        } else if (TYPE_TRIP.equals(type)) {
            return new TripMessageHandler(context);
        } else if (TYPE_ONLINE_SERVICE.equals(type)) {
            return new OnlineServiceHandler(context);
        } else if (TYPE_REFRESH.equals(type)) {
            return new RefreshMessageHandler(context);
        }
        return TextUtils.isEmpty(url) ? null : new RouterMessageHandler(context);
    }

    private static void process(Context context, final String content, String title, String description) {
        JSONObject json = JsonUtil.parseJsonObject(content);
        if (json == null) {
            LoggerTool.d(TAG, "消息格式错误:" + content);
            return;
        }
        String type = JsonUtil.getStringOrEmpty(json, "type");
        String url = JsonUtil.getStringOrEmpty(json, "u");
        final MessageHandler handler = createHandler(context, type, url);
        if (handler == null) {
            LoggerTool.d(TAG, "无法处理的消息类型:" + type);
            return;
        }
        handler.setPushData(title, content, description, JsonUtil.getStringOrEmpty(json, "ex"), url);
        // Some handlers sync with the server first, so handling runs off the main thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                handler.handle(content);
            }
        });
    }
}

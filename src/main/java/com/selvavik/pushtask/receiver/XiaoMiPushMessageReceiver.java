/*
 * Takes callbacks from the Xiaomi push SDK and passes them on to PushDispatcher; it keeps no state
 * of its own. A successful register command passes its regId as a MI_SYSTEM token, and a failed
 * one reports a registration failure. When a notification arrives it is only checked for one case,
 * a passenger-refresh broadcast. Clicked notifications and pass-through messages go to
 * PushDispatcher.handleMessage with their content, title and description.
 */
package com.selvavik.pushtask.receiver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.push.PushDispatcher;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.pushtask.tool.PlatFormType;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class XiaoMiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        LoggerTool.d("HBPush", "小米推送：command=" + command);
        // Only the register command is handled; any other command is logged and then ignored.
        if (TextUtils.equals("register", command)) {
            //处理返回结果
            if (message.getResultCode() == 0L) {
                LoggerTool.d("HBPush", "小米推送注册成功");
                // The regId stays an empty string when the SDK returns no arguments, so
                // dispatchToken is still called, with "" instead of being skipped.
                String miRegId = "";
                List<String> commandArguments = message.getCommandArguments();
                if (!CollectionUtils.isEmpty(commandArguments)) {
                    miRegId = commandArguments.get(0);
                    LoggerTool.d("HBPush", "小米推送regId=" + miRegId);
                }
                // Tags the token as coming from Xiaomi so the dispatcher can tell it apart from
                // Huawei tokens.
                PushDispatcher.dispatchToken(miRegId, PlatFormType.MI_SYSTEM);
            } else {
                LoggerTool.e("HBPush", "小米推送注册失败");
                PushDispatcher.getInstance().onRegisterFailed();
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (message == null) return;
        LoggerTool.d("HBPush", "通知消息的到达Message Type:" + message.getMessageType());
        LoggerTool.d("HBPush", "通知消息的到达Message Title:" + message.getTitle());
        LoggerTool.d("HBPush", "通知消息的到达Message Content:" + message.getContent());
        LoggerTool.d("HBPush", "通知消息的到达Message Description:" + message.getDescription());

        String extra = message.getContent();
        // The content is expected to be a JSON object; if it is empty, or JsonUtil.parseJsonObject
        // gives null, the method returns without doing anything.
        if (TextUtils.isEmpty(extra)) return;

        JSONObject jsonObject = JsonUtil.parseJsonObject(extra);
        if (jsonObject == null) return;

        String type = JsonUtil.getStringOrEmpty(jsonObject, "type");//消息类型
        String u = JsonUtil.getStringOrEmpty(jsonObject, "u");//路由地址，key为u

        // Example: content {"type":"4","u":<route>} resolves the route, and only a uriKey of
        // "refreshpass" triggers the broadcast. A type of "3", or a missing u, returns with no
        // action.
        if (!TextUtils.isEmpty(type) && type.equals("4") && !TextUtils.isEmpty(u)) {
            RouteInfo routeInfo = UriRouter.getInstance().resolve(new UriRouteRequest(context, u));
            if (routeInfo != null && TextUtils.equals(routeInfo.uriKey, "refreshpass")) {
                // The broadcast has no extras or bundle; the receivers of action_refresh_passenger
                // do their own reloading.
                LoggerTool.d("HBPush", "在用户不点击消息情况下也刷新乘机人");
                //在用户不点击消息情况下也刷新乘机人
                IntentUtil.sendBroadcast(context, "action_refresh_passenger", (Map) null, (Bundle) null);
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LoggerTool.d("HBPush", "通知消息的点击Message Type:" + message.getMessageType());
        LoggerTool.d("HBPush", "通知消息的点击Message Title:" + message.getTitle());
        LoggerTool.d("HBPush", "通知消息的点击Message Content:" + message.getContent());
        LoggerTool.d("HBPush", "通知消息的点击Message Description:" + message.getDescription());

        // Unlike arrival, a click sends the raw content on without parsing it here.
        PushDispatcher.handleMessage(
                context,
                message.getContent(),
                message.getTitle(),
                message.getDescription());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LoggerTool.d("HBPush", "接收透传Message Type:" + message.getMessageType());
        LoggerTool.d("HBPush", "接收透传Message Title:" + message.getTitle());
        LoggerTool.d("HBPush", "接收透传Message Content:" + message.getContent());
        LoggerTool.d("HBPush", "接收透传Message Description:" + message.getDescription());

        String content = message.getContent();
        if (TextUtils.isEmpty(content)) return;
        // The "app" key of the content picks the channel; when it is missing or empty, the channel
        // defaults to "hb".
        String channel = JsonUtil.getJsonString(content, "app");
        if (TextUtils.isEmpty(channel)) {
            channel = "hb";
        }
        // Lowercasing means "GT" and "Gt" are also left out by the check below.
        channel = channel.toLowerCase();
        String title = message.getTitle();
        String description = message.getDescription();

        // app为gt的消息不在此处理
        if (!TextUtils.equals(channel, "gt")) {
            PushDispatcher.handleMessage(context, content, title, description);
        }
    }
}

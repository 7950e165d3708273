/*
 * Lets pages keyed by a bundle URL subscribe to string-typed notifications and post JSON payloads
 * through ComponentManager. register creates a ComponentManager receiver for a type and files it
 * in a static table under the bundle URL, unregistering any earlier receiver of the same type
 * first; unregister and unregisterAll unregister those receivers and prune the table. The send
 * methods wrap a string payload in a ComponentEvent whose action is the bundle URL and post it. A
 * receiver that gets an event parses the payload as JSON and hands it to its ResultCallback under
 * the key "result".
 */
package com.peltemex.weex.util;

import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.componentmanager.lib.ComponentReceiver;
import com.peltemex.module.ModuleConstants;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationHelper {
    /**
     * Bundle URL to receivers, each slot keyed by the hashCode of its notification type, so two
     * types with equal hash codes share one slot and the later registration replaces the earlier.
     */
    private static Map<String, SparseArray<ComponentReceiver>> pendingNotifications = new ConcurrentHashMap<>();
    /**
     * Event parameter key under which the payload string travels, built from the module package
     * name so senders and receivers read the same parameter.
     */
    public final static String notificationExtraKey = ModuleConstants.packageName+".NotificationHelper.INTENT_EXTRA_DATA";
    /**
     *  register notification observer
     * @param bundleUrl  key
     * @param notificationType
     */
    public static void register(@NonNull String bundleUrl, @NonNull String notificationType, ResultCallback callback ){
        SparseArray<ComponentReceiver> listeners = pendingNotifications.get(bundleUrl);
        if (listeners == null) {
            listeners = new SparseArray<ComponentReceiver>();
            pendingNotifications.put(bundleUrl, listeners);
        }
        // Registering a type again first unregisters the old receiver from ComponentManager, so it
        // stops getting events before its table slot is overwritten.
        if (listeners.get(notificationType.hashCode()) != null) {

            ComponentReceiver receiver = listeners.get(notificationType.hashCode());
            ComponentManager.getInstance().unregister(receiver);
        }
        listeners.put(notificationType.hashCode(), createReceiver(notificationType, callback));
    }

    /**
     * send notification
     * @param bundleUrl
     * @param data
     */
    public static void sendNotificationWithData(String bundleUrl, @NonNull String data) {
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }

        // The payload rides as an event parameter and the bundle URL as the action; which
        // receivers get the event is left to ComponentManager.
        ComponentEvent event = ComponentEvent.create(notificationExtraKey,data);
        event.setAction(bundleUrl);
        dispatchMessage(event);
    }
    public static void sendData(String bundleUrl, @NonNull Map data){
        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }

        // An empty map sends null rather than JSON text, so the receiver puts no "result" entry
        // into the map it delivers.
        sendNotificationWithData(bundleUrl,!data.isEmpty()? JsonUtil.mapToJson(data):null);
    }
    public static void sendNotification(String bundleUrl){
        // An empty payload reaches receivers as an empty result map, signalling the event alone.
        sendNotificationWithData(bundleUrl,"");
    }
    /**
     *  unregister notification observer
     * @param bundleUrl  key
     * @param notificationType
     */
    public static void unregister(String bundleUrl,@NonNull String notificationType){
        try {
            if (pendingNotifications == null || pendingNotifications.isEmpty()) {
                return;
            }

            // A type is required in every case; the bundle URL only narrows where it is removed.
            if (TextUtils.isEmpty(notificationType)) {
                return;
            }


            if (TextUtils.isEmpty(notificationType) && TextUtils.isEmpty(bundleUrl) ) {
                return;
            }
            // With a bundle URL only that bundle's slot for this type is dropped, and the bundle
            // entry itself goes once it has no receivers left.
            if (!TextUtils.isEmpty(bundleUrl)) {
                SparseArray<ComponentReceiver> listeners = pendingNotifications.get(bundleUrl);
                if (listeners == null || listeners.size() == 0) {
                    return;
                }
                ComponentReceiver receiver = listeners.get(notificationType.hashCode());
                ComponentManager.getInstance().unregister(receiver);

                listeners.remove(notificationType.hashCode());

                if (listeners.size() == 0) {
                    pendingNotifications.remove(bundleUrl);
                }
            } else {
                // Without a bundle URL the type is removed from every bundle, walking with the
                // iterator so emptied bundles can be deleted during the walk.
                Iterator<Map.Entry<String, SparseArray<ComponentReceiver>>> iterator = pendingNotifications.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, SparseArray<ComponentReceiver>> entry = iterator.next();
                    SparseArray<ComponentReceiver> listeners = entry.getValue();
                    ComponentReceiver receiver = listeners.get(notificationType.hashCode());
                    ComponentManager.getInstance().unregister(receiver);

                    listeners.remove(notificationType.hashCode());
                    if (listeners.size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }catch (Exception e){
            // Exceptions from removal are logged here instead of reaching the caller.
            LoggerTool.e(e.getMessage());
        }
    }

    /**
     *  unregister all notification of bundleUrl
     * @param bundleUrl  key
     */
    public static void unregisterAll( @NonNull String bundleUrl){

        if (pendingNotifications == null || pendingNotifications.isEmpty()  ) {
            return;
        }

        if (TextUtils.isEmpty(bundleUrl)) {
            return;
        }
        SparseArray<ComponentReceiver> listeners = pendingNotifications.get(bundleUrl);
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        // Each receiver of the bundle is unregistered, then the whole entry is dropped in one
        // step, so no per-type removal is needed.
        for(int i=0;i<listeners.size();i++) {
            ComponentReceiver receiver = listeners.valueAt(i);
            ComponentManager.getInstance().unregister(receiver);
        }
        pendingNotifications.remove(bundleUrl);
    }

    private static void dispatchMessage(ComponentEvent event){
        if(event == null){
            return;
        }
        ComponentManager.getInstance().postEvent(event);
    }

    private static ComponentReceiver createReceiver(String notificationType,ResultCallback callback)
    {
        // The receiver is registered under the type's hashCode, the same key the table uses, and
        // the returned handle is what the table stores and later unregisters.
        return  ComponentManager.getInstance().registerReceiver(notificationType.hashCode(),new ComponentEventListener() {

            @Override
            public void onEvent(Message msg, ComponentEvent event) {
                Map<String,Object> result = new HashMap<>();

                // The payload is read back as a String under the shared key; fastjson's JSON.parse
                // turns it into a map, list or scalar, so data {"a":1} becomes result {result: {a:
                // 1}}.
                String data = (String) event.getParam(notificationExtraKey);

                if(event != null && !TextUtils.isEmpty(data)){
                    result.put("result",!TextUtils.isEmpty(data)? JSON.parse(data):null);
                }
                LoggerTool.d(event);
                // The callback gets a map, empty when no payload came, with null as the second
                // argument.
                callback.onStreamResult(result,null);
            }
        },0);
    }
}

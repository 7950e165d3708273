package com.peltemex.componentmanager.router.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.RouteRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the activity a route produced. The request's own ActivityAction goes first, then the
 * registered ones; when none takes the intent it is started directly. Returns 200 when started,
 * 404 when no activity matches, 403 when not allowed, 400 without a context.
 */
public class ActivityLauncher {

    public static final String FIELD_START_ACTIVITY_ACTION = "com.peltemex.componentmanager.router.start_activity_action";
    public static final String FIELD_OPTIONS = "com.peltemex.componentmanager.router.options";

    public static final ActivityLauncher DEFAULT = new ActivityLauncher();

    private final List<ActivityAction> actions = new CopyOnWriteArrayList<>();

    public void addActivityAction(@NonNull ActivityAction action) {
        actions.add(action);
    }

    /**
     * @param internal true keeps an intent without a component inside this app
     */
    public int startActivity(@NonNull RouteRequest request, Context context, @NonNull Intent intent,
                             Integer requestCode, boolean internal) {
        try {
            if (internal && context != null && intent.getComponent() == null) {
                intent.setPackage(context.getPackageName());
            }
            ActivityAction own = request.getField(ActivityAction.class, FIELD_START_ACTIVITY_ACTION);
            if (own != null && own.start(request, intent)) {
                return 200;
            }
            for (ActivityAction action : actions) {
                if (action.start(request, intent)) {
                    return 200;
                }
            }
            if (context == null) {
                return 400;
            }
            Bundle options = request.getField(Bundle.class, FIELD_OPTIONS);
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, options);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent, options);
            }
            return 200;
        } catch (ActivityNotFoundException e) {
            return 404;
        } catch (SecurityException e) {
            return 403;
        }
    }
}

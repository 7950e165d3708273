package com.peltemex.common.permission.checker;

import android.content.Context;
import android.support.v4.app.AppOpsManagerCompat;

/**
 * Like {@link RuntimePermissionChecker}, and the app-op behind each permission must also be
 * allowed, which some vendor systems turn off while the permission still reads as granted.
 */
public class RuntimePermissionCompatChecker extends RuntimePermissionChecker {

    @Override
    public boolean check(Context context, String... permissions) {
        if (!super.check(context, permissions)) {
            return false;
        }
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            if (op != null && AppOpsManagerCompat.noteProxyOpNoThrow(context, op, context.getPackageName())
                    != AppOpsManagerCompat.MODE_ALLOWED) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Shows a confirm dialog only when the last server type is 2; confirming runs a
 * SettingsPermissionRequest for the activity.
 */
package com.selvavik.utility;

import android.app.Activity;
import android.view.View;

import com.hb.module.core.prefs.server.ServerConfigStore;
import com.peltemex.common.permission.request.RequestRunner;
import com.peltemex.module.request.SettingsPermissionRequest;
import com.peltemex.module.tool.dialog.DialogUtils;

public class PromptDialogHelper {
    public static void showPromptDialog(final Activity activity) {
        // Any other server type returns without showing anything.
        if (ServerConfigStore.getLastServerType() == 2) {
          DialogUtils.showConfirmDialog(activity, "", "",
              "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              RequestRunner.of(new SettingsPermissionRequest(activity)).execute();
            }
          });
        }
    }
}

/*
 * Host contract for showing a dialog, displaying a title, reporting a successful special-URL
 * verification and returning a dialog.
 */
package com.selvavik.activity.base;

import android.app.Dialog;

import com.peltemex.module.host.ActivityHost;

public interface SecurityDialogView extends ActivityHost {
        void showDialog(Dialog dialog);
        void displayTitle(String title);
        void onSecurityVerifySuccessBySpecialUrl(String specialUrl);
        Dialog getDialog();
    }

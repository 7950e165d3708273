/*
 * Supplies a page factory whose createPage passes all four arguments straight to
 * WebAlertDialog.newInstance and returns the resulting dialog.
 */
package com.selvavik.activity.base;

import android.app.Activity;

import app.ui.container.WebAlertDialog;
import com.peltemex.module.PageFactory;

public class ActivityDelegate extends PageFactory {

    @Override
    public WebAlertDialog createPage(String s, boolean b, Activity activity, boolean b1) {
        return WebAlertDialog.newInstance(s,b, activity,b1);
    }
}

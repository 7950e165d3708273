/*
 * Receives the tapped button's ButtonInfo and view, plus inherited dialog cancel handling.
 */
package com.peltemex.module.base.dialog;

import android.view.View;

import com.peltemex.module.http.entity.ButtonInfo;

public interface ButtonActionListener extends DialogCallbacks {
    void doAction(ButtonInfo buttonInfo, View v);
}

/*
 * Dialog view that shows a title, a message or a group of buttons, reporting taps to a
 * ButtonActionListener.
 */
package com.peltemex.module.base.dialog;

import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;

public interface ButtonDialogCallback extends DialogView<ButtonActionListener> {
    void showMessage(String message, String trackCategory);

    void showButtons(String msg, String trackCategory, Group<ButtonInfo> buttonInfos);

    void showTitle(String title);
}

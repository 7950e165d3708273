/*
 * Dialog view contract covering cancelability, message text, host context, show and dismiss;
 * AbstractDialogPresenter implements it.
 */
package com.peltemex.module.base.dialog;

import android.content.Context;

import com.peltemex.common.mvp.view.BaseView;

public interface DialogView<T> extends BaseView<T> {
    void setCancelable(boolean cancelable);

    /**
     * 设置消息
     */
    void setMessage(String message);

    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 显示对话框
     */
    void show();

    /**
     * 隐藏对话框
     */
    void dismiss();
}

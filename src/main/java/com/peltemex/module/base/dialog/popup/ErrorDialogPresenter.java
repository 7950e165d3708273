package com.peltemex.module.base.dialog.popup;

import com.peltemex.common.mvp.view.BaseView;

public interface ErrorDialogPresenter<T> extends BaseView<T> {
    /**
     * 显示错误提示信息
     */
    void showError(String message);
}

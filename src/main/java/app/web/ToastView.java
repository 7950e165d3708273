/*
 * Presenter contract that restates showToast for views showing short messages.
 */
package app.web;

import com.peltemex.common.base.presenter.BasePresenter;

public interface ToastView<T> extends BasePresenter<T> {
    @Override
    void showToast(String msg);
}

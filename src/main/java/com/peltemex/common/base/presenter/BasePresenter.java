package com.peltemex.common.base.presenter;

/**
 * A page that is given its presenter (T) and can tell the user a short message.
 */
public interface BasePresenter<T> {

    void showToast(String msg);

    void setPresenter(T presenter);
}

package com.peltemex.common.mvp.view;

/**
 * A view of the MVP pages and dialogs (T: what it shows for): it can tell the user a short message.
 */
public interface BaseView<T> {

    void showToast(String msg);

    /** The callbacks the view reports to. */
    void setCallback(T callback);
}

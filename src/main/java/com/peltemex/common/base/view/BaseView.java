package com.peltemex.common.base.view;

/**
 * Marks the objects a page hands to its view as its presenter (see ToastView.setPresenter); it
 * asks nothing of them.
 */
public interface BaseView {
}

package com.peltemex.common.tool.mvp.base;

/**
 * Base of the stores that keep the user's data.
 */
public abstract class BasePresenter {
}

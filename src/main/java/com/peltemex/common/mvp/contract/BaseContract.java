package com.peltemex.common.mvp.contract;

/**
 * Common root of the contracts between a page's presenter and its view.
 */
public interface BaseContract {
}

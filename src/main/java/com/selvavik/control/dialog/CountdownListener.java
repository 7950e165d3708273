package com.selvavik.control.dialog;

/**
 * Told when a {@link CountdownDialog} runs out (onFinish) or is cancelled by the user (onCancel).
 */
public interface CountdownListener {
    void onFinish();

    void onCancel();
}

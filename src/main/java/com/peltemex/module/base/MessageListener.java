/*
 * Receives a message id and its Bundle; BaseFragment's handler forwards each message here.
 */
package com.peltemex.module.base;

import android.os.Bundle;

public interface MessageListener {
    void onMessage(int id, Bundle data);
}

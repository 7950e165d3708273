/*
 * Receives an activity result as a success flag, the returned Intent and the raw result code.
 */
package com.peltemex.module.host;

import android.content.Intent;

public interface ActivityResultCallback {
    void onResult(boolean success, Intent data, int resultCode);
}

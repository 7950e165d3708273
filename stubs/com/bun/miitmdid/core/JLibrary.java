// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served; its native library reads device identifiers): loading of its native library, which does nothing here.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}

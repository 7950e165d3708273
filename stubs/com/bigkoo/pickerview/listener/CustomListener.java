// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): small working replacement, binds the caller's own header layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

/*
 * Bottom-sheet variant of the JS web screen: setting a theme turns on isBottomSheet, and it uses
 * its own layout.
 */
package com.selvavik.jrpc;

public class BottomSheetWebViewActivity extends JSNativeWebViewActivity {

    @Override
    public void setTheme(int resId) {
        super.setTheme(resId);
        isBottomSheet = true;
    }

    @Override
    public int getContentViewResource() {
        return 2131427437;
    }

}

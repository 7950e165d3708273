// Stand-in for ImmersionBar (com.gyf.barlibrary, not served): small working replacement, the bar settings.
package com.gyf.barlibrary;

public class BarParams {
    public int statusBarColor;
    public float statusBarAlpha;
    public boolean statusBarDarkFont;
    public boolean fullScreen;
    public boolean fits;
    public boolean transparentStatusBar;
    public Integer navigationBarColor;
    public boolean keyboardEnable;
}

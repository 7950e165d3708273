/*
 * Mutable holder for one item's display and behaviour values: a label, a subtitle, a click
 * listener, cancel and confirm button texts, two flags and an extra string. Callers fill it
 * through setters and read it back through getters; nothing is validated or derived. All string
 * fields start as empty strings rather than null, so a getter returns null only after a caller
 * explicitly sets null.
 */
package com.peltemex.module.tool.item;

import android.view.View;

public class ItemState implements ItemContract{

    /**
     * Starts empty so readers can use the value without a null check unless a caller stores null.
     */
    private String label ="";
    private String subtitle ="";
    private View.OnClickListener clickListener;
    private String cancelText="";
    private String confirmText="";
    /**
     * Package-private, so classes in this package can change it without the setter; defaults to
     * false.
     */
    boolean dismissible=false;
    /**
     * Defaults to true, the opposite of dismissible, so a fresh item reports cancelable but not
     * dismissible.
     */
    boolean cancelable=true;
    private String extra = "";

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }


    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}

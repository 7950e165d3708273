/*
 * A plain holder of two texts and enabled/checked flags, defaulting to empty and false.
 */
package com.selvavik.control.pay;

public class OrderFlags {
    public String title = "";
    public String subtitle = "";
    public boolean enabled = false;
    public boolean checked = false;
}

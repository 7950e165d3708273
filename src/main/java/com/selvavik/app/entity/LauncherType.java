package com.selvavik.app.entity;

/**
 * Where a pay or result page was started from: the normal booking flow or an order detail page.
 */
public enum LauncherType {
    Normal, OrderDetail
}

package com.selvavik.app.entity;

/**
 * What is being paid: an ordinary order, a train ticket or a product sold by a native page.
 */
public enum ProductType {
    Normal, TrainTicket, NativeProduct
}

/*
 * Single-method interface whose implementers report an int through dtlType.
 */
package com.selvavik.httpdata.ticket;

public interface TicketMarker {
    int dtlType();
}

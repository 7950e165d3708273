/*
 * Click listener base that carries a TicketPassengerView for subclasses.
 */
package com.selvavik.control.ticket;

import android.view.View;

abstract class PassengerClickListener implements View.OnClickListener {

    TicketPassengerView passengerView;
}

package com.selvavik.control.ticket;

import com.hb.module.core.entity.Entity;
import com.selvavik.httpdata.ticket.TicketOrderCheckIn;
import com.selvavik.utility.observer.ObserverLoading;

/**
 * Stores the check-in response on the trigger's view and then opens seat selection.
 */
class TicketPassengerView$2$1 extends ObserverLoading<Entity<TicketOrderCheckIn>> {
	SeatSelectionTrigger trigger;

	@Override
	public void onNext(Entity<TicketOrderCheckIn> entity) {

		//  开始选座
		trigger.passengerView.checkIn = entity.getData();
		trigger.passengerView.startSeatSelection();
	}
}

package com.selvavik.control.ticket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.utility.method.MultiRefreshObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ticket.cache.TicketDataCenter;

/** Passengers added elsewhere join the stored cabin's list; only the first one is picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketPassengerViewTest {

    @Test
    public void addedPassengersJoinTheCabinList() {
        AppContext.init(RuntimeEnvironment.getApplication());
        CabinPrice cabin = new CabinPrice();
        TicketDataCenter center = TicketDataCenter.getInstance();
        center.setCabinPrice(cabin);
        MultiRefreshObservable observable = center.getRefreshObservable();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            TicketPassengerView view = new TicketPassengerView(activity, null);
            view.onFinishInflate();
            activity.setContentView(view);

            observable.setmActionType(MultiRefreshObservable.ActionType.AddPassenger);
            for (String id : new String[] {"P1", "P2"}) {
                BunkPrice.ps ps = new BunkPrice.ps();
                ps.setPsid(id);
                observable.notifyObservers(ps);
            }
            assertEquals(2, cabin.getPsList().size());
            assertEquals(1, view.getSelectedPassengerList().size());
        } finally {
            observable.deleteObservers();
            center.setCabinPrice(null);
        }
    }
}

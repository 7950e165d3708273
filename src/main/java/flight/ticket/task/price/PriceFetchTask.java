package flight.ticket.task.price;

import android.content.Context;

import com.hb.module.core.entity.Entity;
import com.selvavik.httpdata.ticket.TicketDatePriceBean;
import com.selvavik.network.FlightNetworkApi;
import com.selvavik.utility.method.MultiRefreshObservable;

import app.base.task.async.SafeAsyncTask;
import app.ticket.cache.TicketDataCenter;

/**
 * Prefetches the calendar prices of a route in the background. The caller has marked the cache
 * key (route, date, trip type) as being fetched; a good answer fills it and tells the calendar
 * (RefreshTicketDatePrice), a failed one removes the mark so a later call fetches again.
 */
public class PriceFetchTask extends SafeAsyncTask<Void, Void, Entity<TicketDatePriceBean>> {

    private final String dep;
    private final String arr;
    private final String date;
    private final String tripType;
    private final boolean international;
    private final String tmc;

    /**
     * depAirport and arrAirport are the callers' airport codes; the prices are asked for the
     * cities dep and arr, for date ("" for the whole calendar) and tripType ("OW" or "RT").
     */
    public PriceFetchTask(Context context, String dep, String arr, String depAirport, String arrAirport,
                          String date, String tripType, boolean international, String tmc) {
        super(context, false);
        this.dep = dep;
        this.arr = arr;
        this.date = date;
        this.tripType = tripType;
        this.international = international;
        this.tmc = tmc;
    }

    @Override
    protected Entity<TicketDatePriceBean> doInBackground(Void... params) {
        return international
                ? FlightNetworkApi.getInternationalDatePrice(getDialogContext(), dep, arr, date, tripType, tmc)
                : FlightNetworkApi.getDomesticDatePrice(getDialogContext(), dep, arr, date, tripType, tmc);
    }

    @Override
    protected void onPostExecute(Entity<TicketDatePriceBean> result) {
        super.onPostExecute(result);
        TicketDataCenter center = TicketDataCenter.getInstance();
        if (result != null && result.getCode() == 1 && result.getData() != null) {
            center.putTicket(dep, arr, date, result.getData(), tripType);
            MultiRefreshObservable observable = center.getRefreshObservable();
            observable.setmActionType(MultiRefreshObservable.ActionType.RefreshTicketDatePrice);
            observable.notifyObservers(result.getData());
        } else {
            center.removeTicket(dep, arr, date, tripType);
        }
        executeFinished();
    }
}

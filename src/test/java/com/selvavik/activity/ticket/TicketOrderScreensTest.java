package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.RefundApplySubmit;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens of a flight order opened with the Intents their callers build: the order's passengers,
 * and the page that confirms a refund request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class TicketOrderScreensTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Before
    public void protocolAgreed() {
        UserProtocolPrefs.saveLastAllowVersion("3");
    }

    @Test
    public void passengersPageOfAnOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketOrderPassengerActivity.class);
        intent.putExtra("ticket_order_id", "T100");
        TicketOrderPassengerActivity page = Robolectric.buildActivity(TicketOrderPassengerActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("乘机人", ((TextView) page.getTitleBar().getTitleView()).getText().toString());
    }

    @Test
    public void refundSubmittedShowsTheResultAndClosesOnReturn() {
        RefundApplySubmit result = new RefundApplySubmit();
        result.setTitle("退票申请已提交");
        result.setContent("请留意退款进度");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundTicketSubmitSuccessActivity.class);
        intent.putExtra("refund_apply_submit", result);
        RefundTicketSubmitSuccessActivity page = Robolectric.buildActivity(RefundTicketSubmitSuccessActivity.class, intent).setup().get();

        assertEquals("退票申请已提交", ((TextView) page.findViewById(R.id.flightbooking_process_failure_main_txt)).getText().toString());
        assertEquals("请留意退款进度", ((TextView) page.findViewById(R.id.flightbooking_process_failure_hint_txt)).getText().toString());
        // no pay link: nothing to pay
        assertEquals(View.GONE, page.findViewById(R.id.flight_refund_ticket_pay_btn).getVisibility());

        page.findViewById(R.id.choose_hotel_ticket_type_btn).performClick();
        assertTrue(page.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        boolean refreshed = false;
        for (Intent broadcast : sent) {
            refreshed |= "com.selvavik.action.refund.refresh".equals(broadcast.getAction());
        }
        assertTrue(refreshed);
    }

    @Test
    public void seatSheetWithoutACheckInStillReturnsTheChoice() {
        ArrayList<BunkPrice.ps> passengers = new ArrayList<>();
        BunkPrice.ps passenger = new BunkPrice.ps();
        passenger.setName("张三");
        passengers.add(passenger);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketOrderSeatActivity.class);
        intent.putParcelableArrayListExtra(TicketOrderSeatActivity.EXTRA_PASS, passengers);
        TicketOrderSeatActivity sheet = Robolectric.buildActivity(TicketOrderSeatActivity.class, intent).setup().get();

        sheet.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(sheet.isFinishing());
        Intent result = shadowOf(sheet).getResultIntent();
        assertEquals("", result.getStringExtra(TicketOrderSeatActivity.RESULT_SELECT_LOCATION_CHECKIN));
    }
}

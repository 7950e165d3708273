package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.ticket.cache.TicketDataCenter;

import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.ModuleManager;
import com.selvavik.activity.AddPassengerActivity;
import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.control.ManagePassengerView;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.jrpc.TicketBridgeHandler;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A booking page's "selectPassenger" bridge call opens the passenger picker for a domestic order;
 * the picker lists the server's passengers and the chosen one goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class PassengerSelectBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @Test
    public void selectPassengerOpensThePicker() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("countryType", "domestic");
        assertTrue(new TicketBridgeHandler(page).handle("selectPassenger", param, null));

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AddPassenger.class.getName(), opened.getComponent().getClassName());
        assertEquals("order_domestic", opened.getStringExtra(ManagePassengerView.EXTRA_ORDER_TYPE));

        AddPassenger picker = Robolectric.buildActivity(AddPassenger.class, opened).setup().get();
        assertFalse(picker.isFinishing());
        assertEquals("选择乘机人", ((TextView) picker.getTitleBar().getTitleView()).getText().toString());
    }

    private static final String TWO_PASSENGERS = "<res><hd><code>1</code></hd><bd><data><pslist>"
            + "<ps><psid>P1</psid><name>张三</name><type>ADT</type><myself>1</myself><papers><paper>"
            + "<cdid>C1</cdid><idtype>0</idtype><idcard>110101199001011234</idcard><select>1</select></paper></papers></ps>"
            + "<ps><psid>P2</psid><name>李四</name><type>ADT</type><papers><paper>"
            + "<cdid>C2</cdid><idtype>0</idtype><idcard>110101199001011242</idcard><select>1</select></paper></papers></ps>"
            + "</pslist></data></bd></res>";

    private final Map<String, Object>[] pageAnswer = new Map[1];

    @Before
    public void noPickerOfAnEarlierTestListens() {
        TicketDataCenter.getInstance().getRefreshObservable().deleteObservers();
    }

    /** The page asks for passengers; gives the picker it opened, once its first load has ended. */
    private AddPassenger openPicker(Map<String, Object> param) throws InterruptedException {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        param.put("countryType", "domestic");
        assertTrue(new TicketBridgeHandler(page).handle("selectPassenger", param, new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                pageAnswer[0] = back;
            }
        }));
        AddPassenger picker = Robolectric.buildActivity(AddPassenger.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitForLoad(picker);
        return picker;
    }

    private static void waitForLoad(AddPassenger picker) throws InterruptedException {
        View loading = picker.findViewById(R.id.pb_view);
        for (int i = 0; i < 250 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int listedPassengers(AddPassenger picker) {
        ListView rows = (ListView) picker.findViewById(R.id.lv_passenger);
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void refreshpassReloadsTheListFromTheServer() throws Exception {
        final int[] asked = new int[1];
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("pid=208005&")) {
                    return new MockResponse().setBody("<res><hd><code>1</code></hd></res>");
                }
                // the first load fails
                return new MockResponse().setBody(++asked[0] == 1 ? "<res><hd><code>0</code></hd></res>" : TWO_PASSENGERS);
            }
        });
        AddPassenger picker = openPicker(new HashMap<String, Object>());
        assertEquals(0, listedPassengers(picker));

        assertTrue(ModuleManager.getInstance().canHandleScheme("hlsl://start?type=refreshpass", picker));
        shadowOf(Looper.getMainLooper()).idle();
        waitForLoad(picker);
        assertEquals(2, asked[0]);
        assertEquals(2, listedPassengers(picker));
    }

    @Test
    public void theTappedPassengerReachesThePage() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(TWO_PASSENGERS.replace("<myself>1</myself>", ""));
            }
        });
        AddPassenger picker = openPicker(new HashMap<String, Object>());
        ListView rows = (ListView) picker.findViewById(R.id.lv_passenger);
        // with no "myself" passenger an empty row stands first
        int secondPassengerRow = rows.getHeaderViewsCount() + 2;
        assertEquals("李四", ((BunkPrice.ps) rows.getItemAtPosition(secondPassengerRow)).getName());
        rows.performItemClick(rows.getChildAt(secondPassengerRow - rows.getFirstVisiblePosition()),
                secondPassengerRow, rows.getItemIdAtPosition(secondPassengerRow));
        shadowOf(Looper.getMainLooper()).idle();

        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        List<Map<String, Object>> selected = (List<Map<String, Object>>) ((Map<String, Object>) pageAnswer[0].get("result")).get("allSelectedPassengers");
        assertEquals(1, selected.size());
        assertEquals("P2", selected.get(0).get("psid"));
    }

    @Test
    public void manageOpensTheFrequentPassengerList() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(TWO_PASSENGERS);
            }
        });
        AddPassenger picker = openPicker(new HashMap<String, Object>());
        picker.findViewById(R.id.foot_root_nopserlay).performClick();

        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(AddPassengerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("manage", opened.getStringExtra(ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE));
        AddPassengerActivity list = Robolectric.buildActivity(AddPassengerActivity.class, opened).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.lv_passenger);
        assertEquals(2, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    @Test
    public void longClickDeleteSendsTheDeleteAndTheRowGoes() throws Exception {
        final boolean[] deleted = new boolean[1];
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("pid=41352&")) {
                    deleted[0] = request.getBody().readUtf8().contains("action=delete");
                    return new MockResponse().setBody("<res><hd><code>1</code></hd></res>");
                }
                return new MockResponse().setBody(deleted[0] ? TWO_PASSENGERS.replaceFirst("<ps><psid>P2.*</ps></pslist>", "</pslist>") : TWO_PASSENGERS);
            }
        });
        AddPassenger picker = openPicker(new HashMap<String, Object>());
        ListView rows = (ListView) picker.findViewById(R.id.lv_passenger);
        int secondRow = rows.getHeaderViewsCount() + 1;
        assertEquals("李四", ((BunkPrice.ps) rows.getItemAtPosition(secondRow)).getName());
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, secondRow, secondRow);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.peltemex.module.R.id.tv_cancel).performClick(); // the delete button
        for (int i = 0; i < 250 && listedPassengers(picker) == 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(deleted[0]);
        assertEquals(1, listedPassengers(picker));
        assertEquals("张三", ((BunkPrice.ps) rows.getItemAtPosition(rows.getHeaderViewsCount())).getName());
    }

    @Test
    public void everyPassengerChangeReloadsTheFrequentPassengerList() throws Exception {
        final int[] reloads = new int[1];
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("pid=618012&")) {
                    reloads[0]++;
                }
                return new MockResponse().setBody(TWO_PASSENGERS);
            }
        });
        AddPassenger picker = openPicker(new HashMap<String, Object>());
        picker.findViewById(R.id.foot_root_nopserlay).performClick();
        Robolectric.buildActivity(AddPassengerActivity.class, shadowOf(picker).getNextStartedActivity()).setup();
        for (int change = 1; change <= 2; change++) {
            for (int i = 0; i < 25; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            int before = reloads[0];
            ComponentManager.getInstance().sendEvent("MODULE_TICKET_EVENT_PASSENGER_CHANGE");
            for (int i = 0; i < 250 && reloads[0] == before; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("change " + change, reloads[0] > before);
        }
    }
}

package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.NativeApiHandler;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The "selectInvoiceTitle" and "selectPostAddress" bridge calls open the invoice-title list and
 * the postal-address list with the entries the page handed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class InvoiceAddressBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Before
    public void protocolAgreed() {
        UserProtocolPrefs.saveLastAllowVersion("3");
    }

    private static Intent opened(Activity page, Class<?> screen) {
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void invoiceTitlesAreListedAndGoBackOnReturn() {
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("currentinvoice", "{\"id\":\"2\",\"name\":\"乙公司\"}");
        param.put("allinvoice", "[{\"id\":\"1\",\"name\":\"甲公司\"},{\"id\":\"2\",\"name\":\"乙公司\"}]");
        assertTrue(new NativeApiHandler(page).handle("selectInvoiceTitle", param, null));

        InputInvoiceListActivity list = Robolectric.buildActivity(InputInvoiceListActivity.class,
                opened(page, InputInvoiceListActivity.class)).setup().get();
        assertEquals(2, ((ListView) list.findViewById(R.id.invoice_list)).getAdapter().getCount());

        list.findViewById(R.id.text_titlebar_back).performClick();
        assertTrue(list.isFinishing());
        ShadowActivity shadow = shadowOf(list);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getParcelableArrayListExtra("allInvoice").size());
    }

    @Test
    public void postAddressesAreListedForChoice() {
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("alladdress", "[{\"ctid\":\"7\",\"name\":\"李四\",\"phone\":\"13800000000\",\"address\":\"某路1号\",\"default\":\"1\"}]");
        assertTrue(new NativeApiHandler(page).handle("selectPostAddress", param, null));

        SelectPostAddressActivity list = Robolectric.buildActivity(SelectPostAddressActivity.class,
                opened(page, SelectPostAddressActivity.class)).setup().get();
        assertEquals("选择邮寄地址", ((TextView) list.getTitleBar().getTitleView()).getText().toString());
        ListView listView = (ListView) list.findViewById(R.id.listview);
        assertEquals(1, listView.getAdapter().getCount());
    }

    /** Confirming on the address list opened for a hotel gives the hotel the chosen address. */
    @Test
    public void hotelAddressListGivesBackTheChosenAddress() {
        SelectPostAddressActivity list = Robolectric.buildActivity(SelectPostAddressActivity.class, hotelAddressList()).setup().get();

        list.findViewById(R.id.selectedConfirm).performClick();
        String chosen = shadowOf(list).getResultIntent().getStringExtra("hotel_post_addr");
        assertNotNull(chosen);
        assertTrue(chosen.contains("ctid\":\"7\""));
    }

    /** The hotel's addresses are listed with their default mark and their cities. */
    @Test
    public void hotelAddressesShowTheirDefaultMarkAndCities() {
        SelectPostAddressActivity list = Robolectric.buildActivity(SelectPostAddressActivity.class, hotelAddressList()).setup().get();

        ListView listView = (ListView) list.findViewById(R.id.listview);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_default).getVisibility());
        assertEquals("北京市某路1号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
    }

    /** A hotel address is deleted by the confirming button of the delete dialog. */
    @Test
    public void hotelAddressIsDeletedOnConfirm() {
        SelectPostAddressActivity list = Robolectric.buildActivity(SelectPostAddressActivity.class, hotelAddressList()).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listview);

        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, listView.getAdapter().getCount());
    }

    /** A hotel without addresses yet can add its first one. */
    @Test
    public void hotelWithoutAddressesCanAddTheFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPostAddressActivity.class);
        intent.putExtra("post_addr_type", "select_addr");
        intent.putExtra("from_hotel_type", "from_hotel_operate");
        SelectPostAddressActivity list = Robolectric.buildActivity(SelectPostAddressActivity.class, intent).setup().get();

        list.findViewById(R.id.more_right).performClick();
        opened(list, PostAddressOperateActivity.class);
    }

    private static Intent hotelAddressList() {
        String address = "{\"\":\"1\",\"ctid\":\"7\",\"name\":\"李四\",\"phone\":\"13800000000\",\"address\":\"某路1号\","
                + "\"code\":\"100000\",\"default\":\"1\",\"citys\":\"北京市\",\"cityids\":\"1\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPostAddressActivity.class);
        intent.putExtra("post_addr_type", "select_addr");
        intent.putExtra("from_hotel_type", "from_hotel_operate");
        intent.putExtra("hotel_post_addr_list", address);
        intent.putExtra("hotel_selected_post_addr", address);
        return intent;
    }
}

package com.selvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.JsonContactInfo;
import com.selvavik.jrpc.JsBridgeHandler;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page's "selectContact" bridge call opens the contact picker; asking for up to two contacts
 * shows the confirm button, and confirming with none chosen keeps the picker open. Asking for one
 * shows the phone's contacts, and the one tapped goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class ContactPickBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Before
    public void protocolAgreed() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.grantCameraContactsAndLocationPermissions();
    }

    @Test
    public void selectContactOpensThePickerWhichWantsAChoice() {
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("maxNum", "2");
        assertTrue(new JsBridgeHandler(page).handle("selectContact", param, null));

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SelectContactActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra(SelectContactActivity.INTENT_EXTRA_NUMBER, 0));

        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, opened).setup().get();
        View confirm = picker.findViewById(R.id.btn_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void contactTappedInTheListReturnsToThePage() throws Exception {
        RoboCursor phones = new RoboCursor();
        phones.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER));
        phones.setResults(new Object[][]{{"张三", "+86 138 0000 0001"}, {"李四", "13800000002"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        final List<Object> contacts = new ArrayList<>();
        assertTrue(new JsBridgeHandler(page).handle("selectContact", new HashMap<String, Object>(), new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                contacts.addAll((List<?>) ((Map<?, ?>) back.get("result")).get("contacts"));
            }
        }));
        Intent opened = shadowOf(page).getNextStartedActivity();
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, opened).setup().get();

        // The contacts load in the background, then the list is laid out in its panel.
        ListView list = picker.findViewById(R.id.pinned_header_list);
        for (int i = 0; i < 250 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getChildCount());
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.nick_name)).getText().toString());
        list.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(page).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, contacts.size());
        assertEquals("张三", ((JsonContactInfo) contacts.get(0)).getName());
        assertEquals("13800000001", ((JsonContactInfo) contacts.get(0)).getPhone());
    }

    @Test
    public void tapInSingleSelectReturnsOnlyTheTappedContactNotThePreselectedOne() throws Exception {
        RoboCursor phones = new RoboCursor();
        phones.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER));
        phones.setResults(new Object[][]{{"张三", "13800000001"}, {"李四", "13800000002"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("selectedContacts", "13800000002");
        assertTrue(new JsBridgeHandler(page).handle("selectContact", param, null));
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();

        ListView list = picker.findViewById(R.id.pinned_header_list);
        for (int i = 0; i < 250 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.getChildAt(1).performClick();

        List<?> result = (List<?>) shadowOf(picker).getResultIntent()
                .getSerializableExtra(SelectContactActivity.INTENT_EXTRA_RESULT);
        assertEquals(1, result.size());
        assertEquals("张三", ((JsonContactInfo) result.get(0)).getName());
    }
}

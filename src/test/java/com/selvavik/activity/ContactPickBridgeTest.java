package com.selvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.JsBridgeHandler;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A page's "selectContact" bridge call opens the contact picker; asking for up to two contacts
 * shows the confirm button, and confirming with none chosen keeps the picker open.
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
}

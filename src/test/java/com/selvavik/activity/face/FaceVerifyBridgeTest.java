package com.selvavik.activity.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.NativeApiHandler;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * A page's "startFacePlusPlus" bridge call opens the face check (authtype 0) with the masked name,
 * or the ID-card check (authtype 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class FaceVerifyBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Before
    public void protocolAgreed() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.grantCameraContactsAndLocationPermissions();
    }

    private Intent call(String authType) {
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("authtype", authType);
        param.put("idname", "张三");
        param.put("idnumber", "110101199001011234");
        param.put("businessnumber", "B1");
        assertTrue(new NativeApiHandler(page).handle("startFacePlusPlus", param, null));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    @Test
    public void faceCheckShowsTheMaskedName() {
        Intent opened = call("0");
        assertEquals(PersonalInfoVerifyIntroduceActivity.class.getName(), opened.getComponent().getClassName());
        PersonalInfoVerifyIntroduceActivity intro = Robolectric.buildActivity(PersonalInfoVerifyIntroduceActivity.class, opened).setup().get();
        assertFalse(intro.isFinishing());
        assertTrue(((TextView) intro.findViewById(R.id.info)).getText().toString().contains("*三"));
    }

    @Test
    public void idCardCheckOpensItsPage() {
        Intent opened = call("1");
        assertEquals(CertificateCardVerifyActivity.class.getName(), opened.getComponent().getClassName());
        CertificateCardVerifyActivity check = Robolectric.buildActivity(CertificateCardVerifyActivity.class, opened).setup().get();
        assertFalse(check.isFinishing());
        assertEquals("身份证认证", ((TextView) check.getTitleBar().getTitleView()).getText().toString());
    }
}

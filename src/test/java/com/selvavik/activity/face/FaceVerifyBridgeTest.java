package com.selvavik.activity.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.NativeApiHandler;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A page's "startFacePlusPlus" bridge call opens the face check (authtype 0) with the masked name,
 * or the ID-card check (authtype 1), which photographs both sides of the card and answers the
 * page with the verified card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class FaceVerifyBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    private OrderAuthShareExplainActivity page;
    private final Map<String, Object>[] pageAnswer = new Map[1];

    @Before
    public void protocolAgreed() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.grantCameraContactsAndLocationPermissions();
    }

    private Intent call(String authType) {
        page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("authtype", authType);
        param.put("idname", "张三");
        param.put("idnumber", "110101199001011234");
        param.put("businessnumber", "B1");
        assertTrue(new NativeApiHandler(page).handle("startFacePlusPlus", param, new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                pageAnswer[0] = back;
            }
        }));
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(opened);
        return opened.intent;
    }

    /** The camera app takes a photo into the file the capture asked for, and answers. */
    private static void takePhoto(Activity capturing) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(capturing).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(capturing).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntilFinishing(Activity activity) throws InterruptedException {
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    @Test
    public void idCardCheckUploadsBothPhotosAndAnswersThePage() throws Exception {
        final String[] upload = new String[1];
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("pid=5502&")) {
                    upload[0] = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"result4Front\":0,\"result4Back\":0,"
                            + "\"idname\":\"张三\",\"idno\":\"110101199001011234\",\"serno\":\"S1\"}}}");
                }
                return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}");
            }
        });
        Intent opened = call("1");
        CertificateCardVerifyActivity check = Robolectric.buildActivity(CertificateCardVerifyActivity.class, opened).setup().get();
        check.findViewById(R.id.iv_front).performClick();
        takePhoto(check);
        Thread.sleep(600); // the same screen started again within 500 ms counts as a double tap
        check.findViewById(R.id.iv_back).performClick();
        takePhoto(check);

        Thread.sleep(250); // taps closer than 200 ms count as a double tap
        check.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = null; // the recognised name and number, to confirm
        for (int i = 0; i < 250 && (confirm == null || confirm.findViewById(R.id.btn_confirm) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            confirm = ShadowDialog.getLatestDialog();
        }
        assertTrue(upload[0].contains("name=\"front\"") && upload[0].contains("name=\"back\""));
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitUntilFinishing(check);

        shadowOf(page).receiveResult(opened, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        Map<String, Object> idCard = (Map<String, Object>) ((Map<String, Object>) pageAnswer[0].get("result")).get("idcardinfo");
        assertEquals("110101199001011234", idCard.get("idno"));
    }

    @Test
    public void idCardPhotosOutliveARecreatedScreen() throws Exception {
        ActivityController<CertificateCardVerifyActivity> screen = Robolectric.buildActivity(CertificateCardVerifyActivity.class, call("1")).setup();
        screen.get().findViewById(R.id.iv_front).performClick();
        takePhoto(screen.get());
        Thread.sleep(600); // the same screen started again within 500 ms counts as a double tap
        screen.get().findViewById(R.id.iv_back).performClick();
        takePhoto(screen.get());
        assertTrue(screen.get().findViewById(R.id.btn_submit).isEnabled());

        screen.recreate(); // e.g. the device is turned
        assertTrue(screen.get().findViewById(R.id.btn_submit).isEnabled());
        assertEquals(View.GONE, screen.get().findViewById(R.id.tv_hint_fron).getVisibility());
    }

    @Test
    public void faceCheckTakesThePhotoAndAnswersThePageWithTheVerification() throws Exception {
        final String[] verify = new String[1];
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("pid=5501&")) {
                    verify[0] = request.getBody().readUtf8();
                }
                return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"result\":\"0\",\"msg\":\"通过\",\"bizNo\":\"B1\"}}}");
            }
        });
        Intent opened = call("0");
        PersonalInfoVerifyIntroduceActivity intro = Robolectric.buildActivity(PersonalInfoVerifyIntroduceActivity.class, opened).setup().get();
        intro.findViewById(R.id.next_btn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(intro).getNextStartedActivityForResult();
        shadowOf(intro).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isFinishing()); // no photo, no check
        assertNull(shadowOf(intro).getNextStartedActivityForResult());

        Thread.sleep(600); // the same screen started again within 500 ms counts as a double tap
        intro.findViewById(R.id.next_btn).performClick();
        takePhoto(intro);
        ShadowActivity.IntentForResult check = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LivenessResultActivity.class.getName(), check.intent.getComponent().getClassName());
        LivenessResultActivity result = Robolectric.buildActivity(LivenessResultActivity.class, check.intent).setup().get();
        waitUntilFinishing(result);
        assertTrue(verify[0].contains("name=\"bizNo\"") && verify[0].contains("B1"));
        assertTrue(verify[0].contains(".jpg\"")); // the face photo

        shadowOf(intro).receiveResult(check.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(intro.isFinishing());
        shadowOf(page).receiveResult(opened, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        Map<String, Object> answer = (Map<String, Object>) pageAnswer[0].get("result");
        assertEquals("0", answer.get("result"));
        assertEquals("B1", answer.get("businessnumber"));
    }
}

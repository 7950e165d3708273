package com.selvavik.hb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The scanner as the scanBarcode bridge call opens it: the camera view fills the scan frame and
 * the torch button switches the torch and its icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class ScanQRCodeScreenTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void scannerShowsTheCameraViewAndSwitchesTheTorch() {
        // the device can play the scan beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class)
                .putExtra("isReturnResult", true)
                .putExtra("isNeedHandled", false);
        ScanQRCodeActivity screen = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();

        ViewGroup frame = screen.findViewById(R.id.fl_scanner_container);
        assertEquals(1, frame.getChildCount());
        RemoteView camera = (RemoteView) frame.getChildAt(0);
        assertFalse(camera.getLightStatus());

        ImageView torch = screen.findViewById(R.id.light_iv_marker);
        torch.performClick();
        assertTrue(camera.getLightStatus());
        assertEquals(R.drawable.btn_flash_light, shadowOf(torch.getDrawable()).getCreatedFromResId());
        torch.performClick();
        assertFalse(camera.getLightStatus());
        assertEquals(R.drawable.btn_flash_dark, shadowOf(torch.getDrawable()).getCreatedFromResId());
    }
}

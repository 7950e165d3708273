package com.peltemex.module.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private Activity activity;
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private final PermissionCallbacks.PermissionResultCallback callback = new PermissionCallbacks.PermissionResultCallback() {
        @Override
        public void onGranted(List<String> permissions) {
            granted.addAll(permissions);
        }

        @Override
        public void onDenied(List<String> permissions) {
            denied.addAll(permissions);
        }
    };

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aPermissionAlreadyGrantedIsReportedAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionHelper.hasPermissions(activity, Manifest.permission.CAMERA));

        PermissionHelper.startPermissionRequest(new PermissionRequest(activity, "相机", true, null), "相机", null,
                callback, "", true, Manifest.permission.CAMERA);

        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), granted);
        assertTrue(denied.isEmpty());
    }

    @Test
    public void aPermissionMarkedAlwaysDeniedGoesToTheSystemWithoutThePrompt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertFalse(PermissionHelper.hasPermissions(activity, Manifest.permission.CAMERA));
        PrefsStore.getPrefs("setting_permission_always_denied").putBoolean(Manifest.permission.CAMERA, true).commit();

        PermissionHelper.startPermissionRequest(new PermissionRequest(activity, "相机", true, null), "相机", null,
                callback, "", true, Manifest.permission.CAMERA);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        assertTrue(granted.isEmpty());
    }
}

package com.peltemex.common.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.permission.callback.BasePresenter;
import com.peltemex.common.permission.request.PermissionAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestHandleTest {

    private final List<String> events = new ArrayList<>();

    private RequestHandle handleFor(Activity activity) {
        BasePresenter presenter = new BasePresenter(activity) {
            @Override
            public void startSettings(Intent intent, int requestCode, PermissionAction action) {
                events.add("settings " + requestCode);
                action.skip();
            }
        };
        presenter.setResultCallback(new PermissionCallbacks.PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                events.add("callback granted " + permissions);
            }

            @Override
            public void onDenied(List<String> permissions) {
                events.add("callback denied " + permissions);
            }
        });
        RequestHandle handle = PermissionFactory.createRequestHandle(presenter);
        handle.setOnGranted(new PermissionListener() {
            @Override
            public void onResult(List<String> permissions) {
                events.add("granted " + permissions);
            }
        });
        handle.setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS);
        return handle;
    }

    @Test
    public void grantedPermissionsAreReportedWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS);
        handleFor(Robolectric.buildActivity(Activity.class).get()).request();
        assertEquals(Arrays.asList("granted [android.permission.CAMERA, android.permission.READ_CONTACTS]"), events);
    }

    @Test
    public void comingBackFromSettingsReportsWhatIsStillDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RequestHandle handle = handleFor(Robolectric.buildActivity(Activity.class).get());
        PermissionFactory.createSettingsHandler(handle.getHost()).openSettings(4150, handle);
        assertEquals(Arrays.asList("settings 4150", "callback denied [android.permission.READ_CONTACTS]"), events);
    }
}

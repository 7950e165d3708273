package com.peltemex.common.permission;

import static org.junit.Assert.assertEquals;

import android.Manifest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionUtilsTest {

    @Test
    public void permissionsFoldIntoTheirGroupsOnce() {
        assertEquals(Arrays.asList("LOCATION", "CAMERA", "SEND_SMS"), PermissionUtils.parsePermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.SEND_SMS));
        assertEquals(Arrays.asList("存储"), PermissionUtils.describePermissions(RuntimeEnvironment.getApplication(),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}

package com.selvavik.hb.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.selvavik.hb.HBApplication;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/** A web page's script asks the app's provider for getcver.js and gets the client version
 * the start set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class ClientInfoProviderTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = ServerOnThisMachineRule.clearedAfterTheClass();

    @Test
    public void getcverScriptNamesTheClientVersion() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ParcelFileDescriptor file = resolver.openFileDescriptor(Uri.parse("content://com.selvavik.hltmc.clientinfo/js/getcver.js"), "r");
        InputStream in = new FileInputStream(file.getFileDescriptor());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        assertEquals("function getcver(){ return '5.4.7'; }", out.toString("UTF-8"));
    }
}

package com.peltemex.common.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCipherUtilTest {

    @Test
    public void sessionKeyRoundTripAndWrongKeyGivesEmpty() {
        String key = AesCipherUtil.deriveKey("session-token");
        assertEquals(16, key.length());
        String cipher = AesCipherUtil.encrypt("{\"card\":\"6222\"}", key);
        assertNotEquals("{\"card\":\"6222\"}", cipher);
        assertEquals("{\"card\":\"6222\"}", AesCipherUtil.decrypt(cipher, key));
        assertEquals("", AesCipherUtil.decrypt(cipher, AesCipherUtil.deriveKey("other")));
        assertEquals("", AesCipherUtil.decrypt("not base64 cipher", key));
    }

    @Test
    public void storedValuesUseTheDefaultKey() {
        String stored = DefaultAesCipher.encryptDefault("13800000000");
        assertEquals("13800000000", DefaultAesCipher.decryptDefault(stored));
        assertEquals("13800000000", AesCipherUtil.decrypt(stored, ""));
    }
}

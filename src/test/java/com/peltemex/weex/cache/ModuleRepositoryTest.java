package com.peltemex.weex.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A weex module entry is taken for the client's own version.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleRepositoryTest {

    @Test
    public void moduleVersionsAreMatchedAgainstTheClientVersion() {
        ModuleRepository repository = new ModuleRepository(null);
        String clientVersion = AppConfig.emptyValue;
        try {
            AppConfig.emptyValue = "6.1.0";
            assertTrue(repository.matchesVersionAndPlatform("6.0.0-6.9.9", "android"));
            assertTrue(repository.matchesVersionAndPlatform("6.1.0", ""));
            assertFalse(repository.matchesVersionAndPlatform("5.0.0-5.9.9", "android"));
        } finally {
            AppConfig.emptyValue = clientVersion;
        }
    }
}

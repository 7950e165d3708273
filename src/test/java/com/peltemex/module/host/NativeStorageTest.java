package com.peltemex.module.host;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.peltemex.common.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeStorageTest {

    /** A string set saved in a store reads back as the same set once the store is opened again. */
    @Test
    public void aSavedStringSetReadsBackAfterReopening() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Set<String> cities = new HashSet<String>(Arrays.asList("PEK", "SHA"));
        NativeStorage store = NativeStorage.open("trips");
        store.edit().putStringSet("cities", cities).commit();
        store.close();

        assertEquals(cities, NativeStorage.open("trips").getStringSet("cities", null));
    }
}

package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.http.SettingsStore;

import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.selvavik.testing.InlineRxSchedulersRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first start after install fills the base data from the bundled assets: airlines, cards,
 * provinces, nationalities, round trips and the city database; later starts skip this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupLoaderTest {

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = new InlineRxSchedulersRule();

    @Test
    public void firstLaunchLoadsTheBundledBaseData() {
        assertTrue(AppSettings.shouldInitBaseData(AppContext.getContext()));

        StartupLoader.init();

        assertFalse(AppSettings.shouldInitBaseData(AppContext.getContext()));
        assertTrue(PrefsStore.getString("setting", "planeicon", "").contains("\"simple\":\"CA\""));
        assertTrue(PrefsStore.getString("setting", "card", "").startsWith("1,"));
        assertTrue(AppSettings.getCityDataInfoJson(AppContext.getContext()).contains("110000"));
        assertTrue(AppSettings.getNationalityInfoJson(AppContext.getContext()).contains("CN"));
        assertEquals("1.0", AppSettings.getLabelRoundVersion(AppContext.getContext()));

        CityInfo airport = CityDatabase.getInstance().findAirportByCode("PEK");
        assertNotNull(airport);
        assertEquals("BJS", airport.getCitySanzima());
    }

    @Test
    public void anUpdatedAppTakesTheBundledCityDataVersionAndKeepsItsInterfaceVersion() {
        // the base data of the earlier version is there, with a city data version newer than the
        // bundled 2.1
        AppSettings.setShouldInitBaseData(AppContext.getContext(), false);
        AppSettings.setLabelCityVersion(AppContext.getContext(), "3.0");

        StartupLoader.init();

        assertEquals("2.1", AppSettings.getLabelCityVersion(AppContext.getContext()));
        assertEquals("4.93", SettingsStore.getInterfaceVersion());
    }
}

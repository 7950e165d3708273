package com.selvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hb.module.core.entity.city.CityInfo;

import com.selvavik.activity.base.BaseActivity;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.activity.ticket.SearchCityActivity;
import com.selvavik.activity.ticket.SearchCityActivityForTicketMain;
import com.selvavik.app.entity.CityItem;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.SearchCity;
import com.selvavik.jrpc.NativeApiHandler;
import com.selvavik.jrpc.TicketBridgeHandler;
import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bridge calls that pick a city or an airport open their pickers with the title the page
 * asked for (or the default one); the pickers and the page's city search find the sample cities,
 * and a city tapped in the list goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class CityPickBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Before
    public void protocolAgreed() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.grantCameraContactsAndLocationPermissions();
    }

    private OrderAuthShareExplainActivity page() {
        return Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Activity page, Class<T> screen) {
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        T picker = Robolectric.buildActivity(screen, opened).setup().get();
        assertFalse(picker.isFinishing());
        return picker;
    }

    /** A bridge callback that keeps the result it is given. */
    @SuppressWarnings("unchecked")
    private static ResultCallback keepingResultIn(final Map<String, Object> answer) {
        return new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                answer.putAll((Map<String, Object>) back.get("result"));
            }
        };
    }

    private static String title(BaseActivity screen) {
        return ((TextView) screen.getTitleBar().getTitleView()).getText().toString();
    }

    @Test
    public void nextTripChangeCityOpensTheCityList() {
        OrderAuthShareExplainActivity page = page();
        assertTrue(new TicketBridgeHandler(page).handle("nextTripChangeCity", new HashMap<String, Object>(), null));
        assertEquals("选择城市", title(open(page, SelectCityActivity.class)));
    }

    @Test
    public void tappingACityInTheListReturnsItToThePage() {
        OrderAuthShareExplainActivity page = page();
        Map<String, Object> answer = new HashMap<String, Object>();
        assertTrue(new TicketBridgeHandler(page).handle("nextTripChangeCity", new HashMap<String, Object>(), keepingResultIn(answer)));
        Intent opened = shadowOf(page).peekNextStartedActivity();
        SelectCityActivity picker = open(page, SelectCityActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = picker.findViewById(R.id.city_list_view);
        int shanghai = -1;
        for (int i = 0; i < list.getAdapter().getItemCount() && shanghai < 0; i++) {
            CityItem item = (CityItem) ((BaseQuickAdapter) list.getAdapter()).getItem(i);
            if (!item.isHeader && "上海".equals(item.getTitle())) {
                shanghai = i;
            }
        }
        list.findViewHolderForAdapterPosition(shanghai).itemView.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("上海", answer.get("n"));
        assertEquals("SHA", answer.get("s"));
    }

    @Test
    public void cityTabsOfTheTicketSearchShowTheCitiesAndReturnTheTappedOne() throws Exception {
        OrderAuthShareExplainActivity page = page();
        Map<String, Object> answer = new HashMap<String, Object>();
        assertTrue(new TicketBridgeHandler(page).handle("searchCountryChangeCity", new HashMap<String, Object>(), keepingResultIn(answer)));
        Intent opened = shadowOf(page).peekNextStartedActivity();
        SearchCityActivityForTicketMain picker = open(page, SearchCityActivityForTicketMain.class);

        // The cities load in the background; the domestic tab then lists them in the pager.
        RecyclerView list = null;
        for (int i = 0; i < 250 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = picker.findViewById(R.id.city_list_view);
        }
        assertTrue(picker.findViewById(R.id.view_pager).getHeight() > 0);
        int shanghai = -1;
        for (int i = 0; i < list.getAdapter().getItemCount() && shanghai < 0; i++) {
            CityItem item = (CityItem) ((BaseQuickAdapter) list.getAdapter()).getItem(i);
            if (!item.isHeader && "上海".equals(item.getTitle())) {
                shanghai = i;
            }
        }
        list.scrollToPosition(shanghai);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(shanghai).itemView.performClick();
        shadowOf(page).receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("上海", ((Map<?, ?>) answer.get("dst")).get("n"));
        assertEquals("SHA", ((Map<?, ?>) answer.get("dst")).get("s"));
    }

    @Test
    public void pageCitySearchFindsCitiesByNameAndPinyin() {
        NativeApiHandler nativeApi = new NativeApiHandler(page());
        for (String[] search : new String[][]{{"上海", "上海"}, {"shanghai", "上海"}, {"北京", "北京"}, {"bj", "北京"}}) {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("text", search[0]);
            Map<String, Object> answer = new HashMap<String, Object>();
            assertTrue(nativeApi.handle("searchHBCitys", param, keepingResultIn(answer)));
            List<?> cities = (List<?>) answer.get("array");
            assertEquals(search[0], 1, cities.size());
            assertEquals(search[1], ((Map<?, ?>) cities.get(0)).get("cityname"));
        }
    }

    @Test
    public void citySearchShowsHotCitiesAndFindsShanghaiByPinyin() {
        OrderAuthShareExplainActivity page = page();
        assertTrue(new NativeApiHandler(page).handle("selectHBCity", new HashMap<String, Object>(), null));
        SearchCityActivity search = open(page, SearchCityActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        GridView hot = search.findViewById(R.id.city_grid);
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals("北京", ((CityInfo) hot.getAdapter().getItem(0)).getName());
        ((EditText) search.findViewById(R.id.search_input)).setText("shanghai");
        ListView found = search.findViewById(R.id.search_list_view);
        assertEquals("上海", ((CityInfo) found.getAdapter().getItem(0)).getName());
    }

    @Test
    public void selectCityOpensTheCitySearchWithItsTitle() {
        OrderAuthShareExplainActivity page = page();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("title", "选择目的地");
        assertTrue(new NativeApiHandler(page).handle("selectHBCity", param, null));
        assertEquals("选择目的地", title(open(page, SearchCityActivity.class)));
    }

    @Test
    public void selectAirportOpensTheAirportSearch() {
        OrderAuthShareExplainActivity page = page();
        assertTrue(new NativeApiHandler(page).handle("selectAirport", new HashMap<String, Object>(), null));
        assertEquals("选择机场", title(open(page, AirportSearchActivity.class)));
    }

    @Test
    public void ticketCityPickerOpenedWithoutExtrasReturnsTheChosenCity() {
        SearchCityActivityForTicketMain picker = Robolectric.buildActivity(SearchCityActivityForTicketMain.class).setup().get();
        SearchCity shanghai = new SearchCity();
        shanghai.setName("上海");
        shanghai.setCode("SHA");
        shanghai.setType("4");

        Intent result = picker.buildResultIntent(shanghai);
        assertEquals("上海", result.getStringExtra("city"));
        assertEquals("SHA", result.getStringExtra("sim"));
    }
}

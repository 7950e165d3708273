package com.hb.module.core.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.hb.module.core.entity.general.RoundTrip;
import com.hb.module.core.entity.general.UpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Response entities come back whole from a parcel, as when they are passed between components.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EntityParcelTest {

    private static <T> T throughParcel(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void anEntityParsedFromJsonKeepsItsHeader() {
        Entity entity = new Gson().fromJson("{\"hd\":{\"code\":-3,\"desc\":\"sold out\",\"pid\":\"4028\"}}", Entity.class);

        Entity copy = throughParcel(entity, Entity.CREATOR);

        assertEquals(-3, copy.getCode());
        assertEquals("sold out", copy.getDesc());
        assertEquals("4028", copy.getPid());
    }

    @Test
    public void roundTripsInAnUpdateKeepTheirDayAndType() {
        RoundTrip trip = new RoundTrip();
        trip.setOrgdst("PEKSHA");
        trip.setDay(3);
        trip.setType("1");
        UpdateInfo update = new UpdateInfo();
        update.getListRoundTrips().add(trip);

        RoundTrip copy = throughParcel(update, UpdateInfo.CREATOR).getListRoundTrips().get(0);

        assertEquals("PEKSHA", copy.getOrgdst());
        assertEquals(3, copy.getDay());
        assertEquals("1", copy.getType());
    }
}

package com.selvavik.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.peltemex.componentmanager.core.RootUriHandler;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.host.WebNavigator;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.ticket.INTCabinPrice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A tap on the coupon row opens the coupon picker for the flight the row was bound to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CouponViewTest {

    @Test
    public void thePickerIsToldTheBoundFlight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> opened = new ArrayList<>();
        WebNavigator.setRouter(new RootUriHandler(activity) {
            @Override
            public void startUri(RouteRequest request) {
                opened.add(request.getUri().toString());
            }
        });
        try {
            CouponView coupon = new CouponView(activity, null);
            coupon.onFinishInflate();
            CabinPrice price = new CabinPrice();
            price.setFlightParam("MU5101|PEK|SHA");
            price.setCouponName("立减券");
            coupon.setData(price);

            coupon.performClick();
            assertEquals("[&flightparam=MU5101%7CPEK%7CSHA]", opened.toString());
        } finally {
            WebNavigator.setRouter(null);
        }
    }

    @Test
    public void aFareWithoutCouponDropsTheOneChosenBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CouponView coupon = new CouponView(activity, null);
        coupon.onFinishInflate();
        CabinPrice chosen = new CabinPrice();
        chosen.setSelectCoupon(new CabinPrice.SelectCoupon());
        coupon.setData(chosen);
        coupon.setData(new CabinPrice());
        assertNull(coupon.getSelectCoupon());

        INTCabinPrice.DataBeanX.CouponBean bean = new INTCabinPrice.DataBeanX.CouponBean();
        bean.setSelect(new INTCabinPrice.DataBeanX.CouponBean.SelectBean());
        coupon.setData(bean);
        coupon.setData((INTCabinPrice.DataBeanX.CouponBean) null);
        assertNull(coupon.getJsonSelectCoupon());
    }
}

package com.selvavik.control.ticket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peltemex.componentmanager.core.RootUriHandler;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.host.WebNavigator;
import com.selvavik.httpdata.ticket.TicketOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The order's coupon row: the picker is told the chosen coupon, and an order without one drops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketOrderCouponViewTest {

    @Test
    public void thePickerIsToldTheChosenCoupon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> opened = new ArrayList<>();
        WebNavigator.setRouter(new RootUriHandler(activity) {
            @Override
            public void startUri(RouteRequest request) {
                opened.add(request.getUri().toString());
            }
        });
        try {
            TicketOrderCouponView coupon = new TicketOrderCouponView(activity, null);
            coupon.onFinishInflate();
            TicketOrderInfo.CouponBean bean = new TicketOrderInfo.CouponBean();
            bean.select = new TicketOrderInfo.CouponBean.SelectBean();
            bean.select.id = "88";
            coupon.setData(bean);

            coupon.performClick();
            assertEquals("[&flightparam=&id=88&domestic=1]", opened.toString());
        } finally {
            WebNavigator.setRouter(null);
        }
    }

    @Test
    public void anOrderWithNoCouponNameDropsTheChosenCoupon() {
        TicketOrderCouponView coupon = chosen("88");
        coupon.setData(new TicketOrderInfo.CouponBean());
        assertEquals("", coupon.getSelectCouponId());
    }

    @Test
    public void anOrderWithNoCouponDropsTheChosenCoupon() {
        TicketOrderCouponView coupon = chosen("88");
        coupon.setData(null);
        assertEquals("", coupon.getSelectCouponId());
    }

    private static TicketOrderCouponView chosen(String id) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TicketOrderCouponView coupon = new TicketOrderCouponView(activity, null);
        coupon.onFinishInflate();
        TicketOrderInfo.CouponBean bean = new TicketOrderInfo.CouponBean();
        bean.select = new TicketOrderInfo.CouponBean.SelectBean();
        bean.select.id = id;
        coupon.setData(bean);
        return coupon;
    }
}

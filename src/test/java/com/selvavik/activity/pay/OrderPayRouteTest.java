package com.selvavik.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltemex.module.ModuleManager;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.control.pay.OrderPaymentView;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.PayRemark;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.pay.OrderPayManager;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A page's pay link (scheme hbgjwebpay) asks the server how the order may be paid and then opens
 * the checkout for that order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class OrderPayRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @Test
    public void payLinkOpensTheCheckoutForItsOrder() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().contains("pid=500341")) {
                    return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}");
                }
                return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"data\":{\"sumtotal\":\"100\","
                        + "\"payable\":{\"payway\":[{\"type\":\"alipay\",\"title\":\"支付宝\"}]}}}}}");
            }
        });
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");

        Activity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        assertTrue(ModuleManager.getInstance().canHandleScheme(
                "hbgjwebpay://start?orderid=A1&payorderid=P1&title=机票订单&price=100", page));
        Intent checkout = TestSetup.waitForStartedActivity(page, 500, 20);
        assertNotNull(checkout);
        // Asked before the checkout opened; the requests the app keeps sending after are not waited for.
        boolean asked = false;
        for (RecordedRequest request; !asked && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            asked = request.getBody().readUtf8().contains("payorderid=P1");
        }
        assertTrue(asked);
        assertEquals(OtherProductPayActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("A1", checkout.getStringExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID));
        assertEquals("P1", checkout.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID));

        OtherProductPayActivity pay = Robolectric.buildActivity(OtherProductPayActivity.class, checkout).setup().get();
        assertFalse(pay.isFinishing());
    }

    /** A default Alipay way that a later Baofoo way replaces leaves the Baofoo way selected. */
    @Test
    public void baofooReplacingTheDefaultAlipayIsSelected() {
        PayPattern pattern = new Gson().fromJson("{\"payable\":{\"payway\":[{\"type\":\"alipay\",\"title\":\"支付宝\","
                + "\"default\":\"1\"},{\"type\":\"baofooZfb\",\"title\":\"支付宝\"}]}}", PayPattern.class);
        OrderPayManager.getInstance().applyUnionPayFilter(pattern, "-1", false);
        PayWay way = pattern.getPayable().getPayways().get(0);
        assertEquals("baofooZfb", way.getType());
        assertTrue(way.isDefaultSelected());
    }

    @Test
    public void orderStatusAfterPayingShowsItsTextsInTheDialog() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        Intent checkout = new Intent(RuntimeEnvironment.getApplication(), OtherProductPayActivity.class);
        checkout.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, "A1");
        checkout.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, "P1");
        checkout.putExtra(PayOrderBaseActivity.INTENT_EXTRA_TITLE, "机票订单");
        checkout.putExtra(OrderPayManager.INTENT_EXTRA_PAY_INFO, new PayPattern());
        OtherProductPayActivity pay = Robolectric.buildActivity(OtherProductPayActivity.class, checkout).setup().get();

        OrderStatus status = new Gson().fromJson(
                "{\"approval\":{\"txt_1\":\"待审批\",\"txt_2\":\"审批通过后出票\",\"btn_txt\":\"知道了\"}}", OrderStatus.class);
        pay.onPayResult(status);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title_1);
        assertEquals("待审批", title.getText().toString());
    }

    /** The remark page opened without a remark closes instead of failing. */
    @Test
    public void remarkPageWithoutItsRemarkCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderEditRemarkActivity.class);
        PayOrderEditRemarkActivity remark = Robolectric.buildActivity(PayOrderEditRemarkActivity.class, intent).setup().get();
        assertTrue(remark.isFinishing());
    }

    /** A remark typed on the remark page of a remark with a deadline is counted and goes back to the checkout. */
    @Test
    public void typedRemarkIsCountedAndReturned() {
        PayRemark payRemark = new PayRemark();
        payRemark.setStatus("1");
        payRemark.setMsg("请在截止前填写备注");
        payRemark.setExpiredTime("1893456000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderEditRemarkActivity.class);
        intent.putExtra(PayOrderEditRemarkActivity.EXTRA_REMARK, payRemark);
        PayOrderEditRemarkActivity remark = Robolectric.buildActivity(PayOrderEditRemarkActivity.class, intent).setup().get();

        ((EditText) remark.findViewById(R.id.et_remark_content)).setText("出差");
        assertEquals("2/30", ((TextView) remark.findViewById(R.id.txt_remark_counter)).getText().toString());
        remark.findViewById(R.id.btn_next).performClick();
        assertTrue(Shadows.shadowOf(remark).getResultIntent().getStringExtra(PayOrderEditRemarkActivity.EXTRA_REMARK).contains("出差"));
    }

    /** The pay view bound without a pay pattern builds no consume list instead of failing. */
    @Test
    public void payViewWithoutAPatternBuildsNoConsumeList() {
        OrderPaymentView view = new OrderPaymentView(Robolectric.buildActivity(Activity.class).setup().get());
        view.bindPayPattern(null, 100, null);
        assertNull(view.buildConsumeJson());
    }

    /** The pay view of an order with nothing to pay gives an empty group id, as no pay way is selected. */
    @Test
    public void payViewWithoutASelectedPayWayGivesAnEmptyGroupId() {
        OrderPaymentView view = new OrderPaymentView(Robolectric.buildActivity(Activity.class).setup().get());
        view.bindPayPattern(new PayPattern(), 0, null);
        assertEquals("", view.getGroupPayId());
    }
}

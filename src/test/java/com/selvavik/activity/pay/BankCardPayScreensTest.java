package com.selvavik.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.module.core.entity.user.CardType;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.entity.Group;
import com.selvavik.activity.credential.BankCardCredentialActivity;
import com.selvavik.activity.credential.BindingCardListActivity;
import com.selvavik.activity.credential.CardCache;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.pay.Bank;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.VerifyCardInfoResult;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.selvavik.utility.pay.OrderPayManager;
import com.selvavik.widget.adapter.BankCardAdapter;
import com.talvonia.utility.ShadowHBEncrypt;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Binding a bank card, opened as the ID-binding page opens it: the entered number is checked by
 * the server and the card form opens for the order the server names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class BankCardPayScreensTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @Test
    public void checkedCardNumberOpensTheCardForm() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("<res><hd><code>1</code></hd><bd><card><bankid>B1</bankid>"
                        + "<type>1</type></card><issupported>1</issupported><orderid>O1</orderid>"
                        + "<payorderid>P1</payorderid></bd></res>");
            }
        });
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        // the document types the app keeps from its base data
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("card", "0,身份证,all;1,护照,all").commit();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNewBankCardActivity.class);
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_USERNAME, "张三");
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARDNUMBER, "110101199001011234"); // the ID number
        intent.putExtra(AddNewBankCardActivity.INTENT_EXTRA_LAUNCHER_TYPE, AddNewBankCardActivity.AddBankType.BindingIDCard);
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_BIND_CARD_FLOW, "1");
        AddNewBankCardActivity add = Robolectric.buildActivity(AddNewBankCardActivity.class, intent).setup().get();

        ((EditText) add.findViewById(R.id.bank_card)).setText("6222020200112233445");
        add.findViewById(R.id.email_sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = TestSetup.waitForStartedActivity(add, 250, 20);
        assertNotNull(form);
        // The check was answered before the form opened. The requests are not read to the end:
        // the logged-in user's migration request and the report of its failed parse keep asking
        // each other again while the app runs.
        boolean checked = false;
        for (RecordedRequest request; !checked && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            checked = request.getPath().contains("cardnumber=6222020200112233445");
        }
        assertTrue(checked);
        assertEquals(EditNewBankCardActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("P1", form.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID));
        assertEquals("O1", form.getStringExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID));

        EditNewBankCardActivity edit = Robolectric.buildActivity(EditNewBankCardActivity.class, form).setup().get();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void cardFormOpensBeforeTheDocumentTypesAreKept() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        // no base data yet, so no document types are kept
        VerifyCardInfoResult checked = new VerifyCardInfoResult();
        checked.setCardInfo(new CardInfo());
        checked.setBanks(new Group<Bank>());
        Intent form = new Intent(RuntimeEnvironment.getApplication(), EditNewBankCardActivity.class);
        form.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARD_INFO, checked);

        EditNewBankCardActivity edit = Robolectric.buildActivity(EditNewBankCardActivity.class, form).setup().get();
        assertFalse(edit.isFinishing());
    }

    /** A pay answer of success that carries no data is shown as a failure instead of closing the app. */
    @Test
    public void payAnswerWithoutDataShowsTheFailure() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("pid=500342")
                        ? "{\"res\":{\"\":{\"code\":1,\"desc\":\"暂不支持该卡\"}}}" : "");
            }
        });
        assertEquals("暂不支持该卡", failureShownAfterSubmit());
    }

    /** An order status answer of success that carries no data is shown as a failure instead of closing the app. */
    @Test
    public void statusAnswerWithoutDataShowsTheFailure() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.contains("pid=500342")
                        ? "{\"res\":{\"\":{\"code\":1,\"data\":{\"issupported\":\"1\"}}}}"
                        : path.contains("pid=500344") ? "{\"res\":{\"\":{\"code\":1,\"desc\":\"订单状态未知\"}}}" : "");
            }
        });
        assertEquals("订单状态未知", failureShownAfterSubmit());
    }

    /** Submits the card form of a logged-in user and gives the text of the failure dialog it shows. */
    private String failureShownAfterSubmit() throws Exception {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        VerifyCardInfoResult checked = new VerifyCardInfoResult();
        checked.setCardInfo(new CardInfo());
        checked.setBanks(new Group<Bank>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNewBankCardActivity.class);
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARD_INFO, checked);
        intent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_USERNAME, "张三");
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, "P1");
        EditNewBankCardActivity edit = Robolectric.buildActivity(EditNewBankCardActivity.class, intent).setup().get();

        edit.findViewById(R.id.submit_btn).performClick();
        TextView message = null;
        for (int i = 0; i < 250 && message == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            message = shown != null && shown.isShowing() ? (TextView) shown.findViewById(R.id.tv_prompt) : null;
        }
        assertNotNull(message);
        return message.getText().toString();
    }

    /** A card row reused for another card shows that card's type, not the one shown before. */
    @Test
    public void aReusedCardRowShowsTheTypeOfItsNewCard() {
        Group<CardInfo> cards = new Group<>();
        for (String type : new String[]{"0", "2"}) {
            CardInfo card = new CardInfo();
            card.setId("C" + type);
            card.setCardType(type);
            Bank bank = new Bank();
            bank.setName("招商银行");
            card.setBank(bank);
            cards.add(card);
        }
        BankCardAdapter adapter = new BankCardAdapter(RuntimeEnvironment.getApplication());
        adapter.setItems(cards);
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("银行卡", ((TextView) row.findViewById(R.id.bank_card_card_type)).getText().toString());
    }

    /** A credit card's expiry picked on the card form is the one sent to pay with. */
    @Test
    public void pickedExpiryIsSentToPay() throws Exception {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        CardInfo card = new CardInfo();
        card.setId("C1");
        card.setCardType("0");
        card.setBank(new Bank());
        card.setExpireYear("2030");
        card.setExpireMonth("05");
        PayPattern pattern = new PayPattern();
        pattern.setBanks(new Group<Bank>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlyPayEditBankCardActivity.class);
        intent.putExtra(FlyPayEditBankCardActivity.cardInfoExtra, card);
        intent.putExtra(OrderPayManager.INTENT_EXTRA_PAY_INFO, pattern);
        intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, "1");
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, "P1");
        FlyPayEditBankCardActivity form = Robolectric.buildActivity(FlyPayEditBankCardActivity.class, intent).setup().get();

        // The picker opens on January of this year.
        form.findViewById(R.id.creditCardExpiredDate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.celctI_Diog_Confirm).performClick();
        ((EditText) form.findViewById(R.id.edit_cvv2)).setText("123");
        form.findViewById(R.id.confirm_button).performClick();

        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        JSONObject sent = new JSONObject(pay.getStringExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO));
        assertEquals("01", sent.getString("expiremonth"));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2), sent.getString("expireyear"));
    }

    /** The card form opened without its card closes instead of failing. */
    @Test
    public void cardFormWithoutItsCardCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlyPayEditBankCardActivity.class);
        FlyPayEditBankCardActivity form = Robolectric.buildActivity(FlyPayEditBankCardActivity.class, intent).setup().get();
        assertTrue(form.isFinishing());
    }

    /** The bank card form opened without extras closes instead of failing. */
    @Test
    public void bankCardFormWithoutExtrasCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNewBankCardActivity.class);
        ActivityController<EditNewBankCardActivity> form = Robolectric.buildActivity(EditNewBankCardActivity.class, intent).setup();
        assertTrue(form.get().isFinishing());
        form.destroy();
    }

    /** A verified user whose name is not kept confirms the ID, and it is sent for the card check. */
    @Test
    public void verifiedUserWithoutKeptNameSendsTheIdForTheCardCheck() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        UserProtocolPrefs.saveLastAllowVersion("3");
        User user = TestSetup.logInUser("42");
        user.setAuthentication("2");
        UserPreferences.saveCurrentUser(user);
        CardType idCard = new CardType();
        idCard.setCardID("0");
        idCard.setCardName("身份证");
        idCard.setBankCardAuthSupported(true);
        CardCache.saveCardTypes(new ArrayList<CardType>(Collections.singletonList(idCard)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardCredentialActivity.class);
        intent.putExtra(BindingCardListActivity.EXTRA_CARDINFO, new BankCardsResult());
        BankCardCredentialActivity page = Robolectric.buildActivity(BankCardCredentialActivity.class, intent).setup().get();

        ((EditText) page.findViewById(R.id.edit_card_number)).setText("110101199001011234");
        page.findViewById(R.id.confirm_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        boolean checked = false;
        for (RecordedRequest request; !checked && (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            checked = request.getPath().contains("pid=964&");
        }
        assertTrue(checked);
    }
}

package com.selvavik.hb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.view.user.AccountVerifyActivity;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.hb.view.user.InputIdentifyCode;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.activity.Main;
import com.selvavik.jrpc.JSNativeWebViewActivity;
import com.selvavik.testing.InlineRxSchedulersRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.selvavik.utility.login.AuthManager;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: the protocol dialog, the login
 * screen with its agreement row and WeChat hint dialog, the code screen and the tabs of Main. Each
 * control the code uses must be shown, larger than 0 px, on the screen, and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HBApplication.class, qualifiers = "w360dp-h740dp",
        instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class StartWalkTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = new InlineRxSchedulersRule();

    @Test
    public void everyControlOnTheWayInIsOnTheScreenAndTakesATouch() {
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        Dialog protocol = ShadowDialog.getLatestDialog();
        View dialogRoot = protocol.getWindow().getDecorView();
        assertShown(dialogRoot, R.id.text_view_2, R.id.back_text);
        tap(dialogRoot, R.id.submit_text); // 同意
        assertFalse(protocol.isShowing());

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(HBLoginActivity.class.getName(), next.getComponent().getClassName());
        HBLoginActivity login = Robolectric.buildActivity(HBLoginActivity.class, next).setup().get();
        View screen = login.getWindow().getDecorView();
        assertShown(screen, R.id.verify_phone, R.id.tv_user_agreement_hint, R.id.tv_hotel_user_agreement_hint,
                R.id.tv_corporation_agreement, R.id.tv_other_login);

        tap(screen, R.id.btn_wx_login); // the agreement is not ticked yet: a dialog says so
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        tap(hint.getWindow().getDecorView(), R.id.btn_confirm);
        assertFalse(hint.isShowing());

        tap(screen, R.id.ll_agreement_check);
        assertNotNull(((ImageView) login.findViewById(R.id.iv_agreement_check)).getDrawable());
        assertShown(screen, R.id.iv_agreement_check);

        tap(screen, R.id.tv_user_agreement_hint);
        Activity agreement = Robolectric.buildActivity(JSNativeWebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        tap(agreement.getWindow().getDecorView(), R.id.button_left); // 返回
        assertTrue(agreement.isFinishing());

        tap(screen, R.id.btn_next); // no number yet: the number field takes the focus
        assertTrue(login.findViewById(R.id.verify_phone).hasFocus());

        // the code screen, as the login screen opens it once a code was sent
        Intent codeIntent = new Intent(login, InputIdentifyCode.class)
                .putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, "13812345678")
                .putExtra("Login_Type_Verify", AuthManager.LOGIN_GENERAL_TYPE)
                .putExtra(AccountVerifyActivity.EXTRA_SECONDS, 60);
        InputIdentifyCode code = Robolectric.buildActivity(InputIdentifyCode.class, codeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View codeScreen = code.getWindow().getDecorView();
        assertShown(codeScreen, R.id.tip_title_text, R.id.phone_hint_text, R.id.code_edit_text, R.id.resend_button);
        tap(codeScreen, R.id.status_view); // 关闭
        assertTrue(code.isFinishing());

        // logged in, the login screen hands on to Main and its tabs
        TestSetup.logInUser("42");
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.main_vp_viewpager);
        assertShown(main.getWindow().getDecorView(), R.id.main_vp_viewpager);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tap(main.getWindow().getDecorView(), tabs.getTabAt(i).getCustomView());
            assertEquals(i, pager.getCurrentItem());
        }
    }

    /** Each view is shown, larger than 0 px and wholly on the screen. */
    private static void assertShown(View root, int... ids) {
        for (int id : ids) {
            assertShown(root, root.findViewById(id));
        }
    }

    private static void assertShown(View root, View view) {
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            assertTrue(name + " has no word", ((TextView) view).getText().length() > 0);
        }
        Rect onScreen = new Rect();
        assertTrue(name + " is off the screen", view.getGlobalVisibleRect(onScreen)
                && onScreen.width() == view.getWidth() && onScreen.height() == view.getHeight()
                && onScreen.bottom <= root.getResources().getDisplayMetrics().heightPixels);
    }

    private static void tap(View root, int id) {
        tap(root, root.findViewById(id));
    }

    /** Touches the centre of the view on the screen, as a finger does. */
    private static void tap(View root, View view) {
        assertShown(root, view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

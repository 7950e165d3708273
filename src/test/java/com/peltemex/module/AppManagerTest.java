package com.peltemex.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.host.ModulePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppManagerTest {

    public static class Page extends Activity implements ModulePage {
        @Override public void setPageName(String pageName) {}
        @Override public void setExternalHandler(ReleasableRequestHandler helper) {}
        @Override public String getModuleName() { return ""; }
        @Override public String getPageName() { return getClassName(); }
        @Override public String getClassName() { return getClass().getName(); }
        @Override public Activity getSelfContext() { return this; }
        @Override public String getTMC() { return ""; }
        @Override public void setTMC(String tmc) {}
        @Override public boolean isForceSendTmc() { return false; }
        @Override public void setSendTmc(boolean isSendTmc) {}
    }

    public static class WebPage extends Page {}

    /** The JS bridge keeps the web pages on top and closes the native pages under them, down to the first page. */
    @Test
    public void finishPagesExceptClosesOnlyThePagesNotListed() {
        Page first = Robolectric.buildActivity(Page.class).setup().get();
        Page nativePage = Robolectric.buildActivity(Page.class).setup().get();
        Page webPage = Robolectric.buildActivity(WebPage.class).setup().get();
        // The manager is one per process: pages of earlier tests are set aside for this one.
        AppManager.getInstance().pushPage(first, false);
        Stack<WeakReference<ModulePage>> stack = AppManager.getInstance().getPageStack();
        List<WeakReference<ModulePage>> earlier = new ArrayList<>(stack);
        stack.clear();
        try {
            AppManager.getInstance().pushPage(first, false);
            AppManager.getInstance().pushPage(nativePage, false);
            AppManager.getInstance().pushPage(webPage, false);

            AppManager.getInstance().finishPagesExcept(Collections.singletonList(WebPage.class.getName()), false);

            assertFalse(webPage.isFinishing());
            assertTrue(nativePage.isFinishing());
            assertFalse(first.isFinishing());
        } finally {
            stack.clear();
            stack.addAll(earlier);
            AppManager.getInstance().removePage(first);
        }
    }
}

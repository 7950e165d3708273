package com.peltemex.module.tool.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogQueueTest {

    public static class NoticePage extends Activity {}

    /** A page closed while its dialog shows, then opened again, still gets its next dialog shown. */
    @Test
    public void aPageOpenedAgainShowsItsDialogAfterTheFormerOneClosedWithItsDialogUp() {
        ActivityController<NoticePage> former = Robolectric.buildActivity(NoticePage.class).setup();
        Dialog formerDialog = new Dialog(former.get());
        DialogQueue.getInstance().show(DialogQueue.QueueItem.create().setContext(former.get())
                .setDialog(formerDialog).setDialogId("notice"));
        assertTrue(formerDialog.isShowing());
        former.pause().stop().destroy();

        NoticePage again = Robolectric.buildActivity(NoticePage.class).setup().get();
        Dialog dialog = new Dialog(again);
        DialogQueue.getInstance().show(DialogQueue.QueueItem.create().setContext(again)
                .setDialog(dialog).setDialogId("update"));
        assertTrue(dialog.isShowing());
        dialog.dismiss();
    }
}

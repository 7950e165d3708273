package com.peltemex.module.sharelaunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.share.common.ShareCallbackAdapter;
import com.peltemex.module.share.common.ShareDialog;
import com.peltemex.module.share.model.PlatformCopy;
import com.peltemex.module.share.model.Share;
import com.peltemex.module.share.model.SharePlatform;
import com.selvavik.testing.InlineRxSchedulersRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareLauncherTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingDialog dialog = new RecordingDialog();
    private final List<String> events = new ArrayList<>();

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = InlineRxSchedulersRule.mainThreadToo();

    @Test
    public void aSinglePlatformIsStartedDirectlyWithoutTheDialog() {
        Share share = new Share();
        share.addPlatform(new PlatformCopy().setCopyText("flight CA1234"));

        launcher(share).share();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("flight CA1234", clipboard.getText().toString());
        assertEquals("[start copy, success copy]", events.toString());
        assertEquals(0, dialog.shown);
    }

    @Test
    public void severalPlatformsAreOfferedInTheDialogInSortOrder() {
        Share share = new Share();
        share.addPlatform(new PlatformCopy().setCopyText("text"));
        share.addPlatform(new PlatformCopy());
        SharePlatform first = new ListedPlatform("weixin", -100);
        share.addPlatform(first);

        launcher(share).share();

        assertEquals(1, dialog.shown);
        assertEquals(2, dialog.share.platformList.size());
        assertEquals(first, dialog.share.platformList.get(0));
        assertTrue(events.isEmpty());

        // Starting a platform from the dialog closes it and tells the callbacks.
        dialog.callback.onStart(context, first);
        assertEquals(1, dialog.dismissed);
        assertEquals("[start weixin]", events.toString());
    }

    @Test
    public void dataThatIsNoShareIsNotShared() {
        launcher("plain text").share();
        assertEquals(0, dialog.shown);
        assertNull(dialog.share);
    }

    private ShareLauncher launcher(Object data) {
        ShareLauncher.Builder builder = ShareLauncher.builder();
        builder.setContext(context);
        builder.setData(data);
        builder.setDialog(dialog);
        builder.addCallback(new ShareCallbackAdapter() {
            @Override
            public void onStart(Context c, SharePlatform platform) {
                events.add("start " + platform.getType());
            }

            @Override
            public void onSuccess(Context c, SharePlatform platform) {
                events.add("success " + platform.getType());
            }
        });
        return builder.build();
    }

    /** A shown platform with a given type and sort order; it is never started here. */
    private static class ListedPlatform implements SharePlatform {
        private final String type;
        private final int sortOrder;

        ListedPlatform(String type, int sortOrder) {
            this.type = type;
            this.sortOrder = sortOrder;
        }

        @Override public String getType() { return type; }
        @Override public String getShareTitle() { return type; }
        @Override public String getShareIconUrl() { return ""; }
        @Override public int getShareIconRes() { return 0; }
        @Override public void invoke(Context activity, ShareCallback callback) { }
        @Override public boolean isShow() { return true; }
        @Override public int getSortOrder() { return sortOrder; }
    }

    private static class RecordingDialog implements ShareDialog {
        Share share;
        ShareCallback callback;
        int shown;
        int dismissed;

        @Override
        public void setAnchor(View view) {
        }

        @Override
        public void setShare(Share share) {
            this.share = share;
        }

        @Override
        public void dismiss() {
            dismissed++;
        }

        @Override
        public void setOnShareCallback(ShareCallback shareCallback) {
            callback = shareCallback;
        }

        @Override
        public void show() {
            shown++;
        }
    }
}

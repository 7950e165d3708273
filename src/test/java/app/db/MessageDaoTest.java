package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.message.MessageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The unread count a page asks for one message channel is the count of that channel's unread
 * messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDaoTest {

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        resetInstance();
    }

    @After
    public void tearDown() throws Exception {
        MessageDao.getInstance().close();
        resetInstance();
    }

    /** The DAO is made once per process; each test gets one on its own application's database. */
    private static void resetInstance() throws Exception {
        Field instance = MessageDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static MessageItem message(String id, String channel) {
        MessageItem item = new MessageItem();
        item.setMsgid(id);
        item.setFromSrc("server");
        item.setSessionid("s1");
        item.setChannelCode(channel);
        item.setContent("text " + id);
        item.setCreatetime("20240101120000");
        return item;
    }

    @Test
    public void unreadCountOfAChannelCountsThatChannelsMessages() {
        MessageDao dao = MessageDao.getInstance();
        dao.insertMessages(Arrays.asList(message("m1", "trip"), message("m2", "trip"), message("m3", "helpdesk")));

        assertEquals(2, dao.countUnread("trip"));
        assertEquals(1, dao.countUnread("helpdesk"));
    }

    @Test
    public void aResentMessageDoesNotDropTheNewOnesInItsBatch() {
        MessageDao dao = MessageDao.getInstance();
        dao.insertMessages(Arrays.asList(message("m1", "trip")));
        dao.insertMessages(Arrays.asList(message("m1", "trip"), message("m2", "trip")));

        assertEquals(2, dao.countUnread("trip"));
    }
}

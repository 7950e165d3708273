/*
 * Stores push messages and their channels in a local SQLite database and answers the list, count
 * and update queries the message screens need. A single lazily created instance wraps
 * MessageDbHelper, which creates two tables: messageinfo holds messages keyed by msgid and
 * messagechannelinfo holds channels keyed by code. The two tables are linked by channel_code.
 * Messages travel as string maps, and toContentValues and fromCursor translate those map keys to
 * and from column names. Several methods hold the inherited lock around their transaction, so
 * writes from different threads run one after another. A message's status column starts at '0'
 * (unread), and the mark methods set it to '1' (read).
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.data.db.BasePresenter;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.message.MessageChannels;
import com.selvavik.httpdata.message.MessageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息数据库控制类
 */
public class MessageDao extends BasePresenter<Map<String, String>> {

    /**
     * File name of the SQLite database opened by MessageDbHelper.
     */
    private static String databaseName = "messagedb.db";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MessageDao instance;

    /**
     * Returns the shared instance. A second null check inside the class lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static MessageDao getInstance() {
        if (instance == null) {
            synchronized (MessageDao.class) {
                if (instance == null) {
                    instance = new MessageDao();
                }
            }
        }
        return instance;
    }


    private MessageDao() {
        // Uses the application-wide context, so the helper does not hold on to a short-lived
        // component.
        super(new MessageDbHelper(AppContext.getContext()));
    }


    /**
     * 保存消息数据库帮助类
     */
    public static class MessageDbHelper extends SQLiteOpenHelper {

        MessageDbHelper(Context context) {
            // Schema version 5. A different version stored on the device routes through onUpgrade
            // or onDowngrade.
            super(context, databaseName, null, 5);
            LoggerTool.d("MessageDB", "DataBaseHelper Initializing.");
        }

        /**
         * Creates both tables. A SQLException is only logged, so a failed create leaves the tables
         * missing and later queries fail instead.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                LoggerTool.d("MessageDB", "create table");
                // Status defaults to '0', so a newly inserted message counts as unread until a
                // mark method sets it to '1'. The msgid primary key is what lets insert or ignore
                // skip repeats.
                String sql = "CREATE TABLE IF NOT EXISTS messageinfo (msgid TEXT PRIMARY KEY unique,"
                        + "content TEXT,fromSrc TEXT,channel_code TEXT,sessionid TEXT,"
                        + "status TEXT default '0',createtime TEXT);";
                db.execSQL(sql);
                // One row per channel. msgRcvSwitch 'on' decides whether the channel counts toward
                // the total unread count, and menus holds JSON.
                sql = "CREATE TABLE IF NOT EXISTS messagechannelinfo" +
                        " (code TEXT PRIMARY KEY unique,status TEXT," +
                        "msgRcvSwitch TEXT,menus TEXT,version TEXT," +
                        "name TEXT,icon TEXT);";
                db.execSQL(sql);
            } catch (SQLException e) {
                LoggerTool.e("MessageDB", e.getMessage());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both branches drop and recreate the tables, so any version change deletes all stored
            // messages and channels.
            if (oldVersion == newVersion) {
                return;
            }
            if (oldVersion > newVersion) {
                String sql = "DROP TABLE IF EXISTS messageinfo";
                db.execSQL(sql);
                sql = "DROP TABLE IF EXISTS messagechannelinfo";
                db.execSQL(sql);
                onCreate(db);
            } else {
                LoggerTool.d("MessageDB", "Upgrading database from version " + oldVersion + " to " + newVersion);
                String sql = "DROP TABLE IF EXISTS messageinfo";
                db.execSQL(sql);
                sql = "DROP TABLE IF EXISTS messagechannelinfo";
                db.execSQL(sql);
                onCreate(db);
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Downgrades reuse onUpgrade, whose oldVersion > newVersion branch rebuilds the
            // tables.
            onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * 保存收到的消息列表
     *
     * @param aMessages
     */
    public void insertMessages(List<MessageItem> aMessages) {
        // Returns at once for a null or empty list; the later size check is then always true.
        if (CollectionUtils.isEmpty(aMessages)) {
            return;
        }
        SQLiteDatabase db = getWritableDb();
        if (aMessages.size() > 0) {
            SQLiteStatement stmt = null;
            try {
                // Wraps all rows in one transaction, so the batch is stored all together or not at
                // all.
                db.beginTransaction();
                String sql = "insert or ignore into messageinfo (msgid,fromSrc,sessionid,channel_code," +
                        "content,createtime)  VALUES (?,?,?,?,?,?)";
                // The statement is compiled once and re-bound for each message. Bindings are
                // cleared after each run so no value carries over to the next row. A msgid that is
                // already stored (a message sent again) is skipped, keeping the stored row.
                stmt = db.compileStatement(sql);
                for (MessageItem msg : aMessages) {
                    // bindString throws on null, so a message missing any of these six fields
                    // aborts the loop. Because the success mark is not reached, the whole batch is
                    // then rolled back.
                    stmt.bindString(1, msg.getMsgid());
                    stmt.bindString(2, msg.getFromSrc());
                    stmt.bindString(3, msg.getSessionid());
                    stmt.bindString(4, msg.getChannelCode());
                    stmt.bindString(5, msg.getContent());
                    stmt.bindString(6, msg.getCreatetime());
                    stmt.execute();
                    stmt.clearBindings();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Errors are only logged; the caller gets no signal that nothing was saved.
                LoggerTool.v("pw7", "" + e.getMessage());
            } finally {
                if (stmt != null) {
                    stmt.close();
                }
                // Commits only if setTransactionSuccessful ran; otherwise every row of the batch
                // is discarded.
                db.endTransaction();
            }
        }
    }

    /**
     * 统计某个会话或是全部未读消息
     *
     * @param channelCode
     * @return
     */
    public int countUnread(String channelCode) {
        // Stays 0 if the query fails, so an error reads as "no unread messages".
        int count = 0;
        try {
            lock.lock();
            SQLiteDatabase db = getReadableDb();

            // Without a channel, counts unread messages only in channels whose msgRcvSwitch is
            // 'on'. Messages of switched-off channels, or of channel codes missing from
            // messagechannelinfo, are left out.
            String sql = "status = ?  and channel_code in (select code from messagechannelinfo where msgRcvSwitch = 'on')";
            String[] args = new String[]{"0"};

            // With a channel code, counts that channel's unread messages whatever its switch says.
            if (!TextUtils.isEmpty(channelCode)) {
                sql = "status = ? and channel_code = ?";
                args = new String[]{"0", channelCode};
            }

            Cursor c = db.query("messageinfo", null, sql, args, null, null, null);
            if (c != null) {
                // Counts by fetching the matching rows and reading the cursor size, not with
                // count(*).
                count = c.getCount();
                c.close();
            }
        } catch (Throwable e) {
            LoggerTool.e(e.getMessage());
        } finally {
            // Runs even when the query throws, so the lock is never left held.
            lock.unlock();
        }
        return count;
    }

    /**
     * 标记某个会话的消息为已读状态
     *
     * @param channelCode
     */
    public void markChannelRead(String channelCode) {
        ContentValues cvs = new ContentValues();
        // '1' marks the message as read, the value queryMessages filters on for read messages.
        cvs.put("status", "1");
        update(cvs, "channel_code = ?", new String[]{channelCode});
    }

    /**
     * 标记所有消息为已读状态
     *
     * @param
     */
    public void markAllRead() {
        ContentValues cvs = new ContentValues();
        cvs.put("status", "1");
        // A null where clause matches every row, so every channel's messages become read.
        update(cvs, null, null);
    }

    /**
     * 查询最新消息的创建时间
     *
     * @return
     */
    public String getLatestCreateTime() {
        SQLiteDatabase db = getReadableDb();
        String time = null;
        try {
            // createtime is TEXT, so max compares strings. The result equals the newest time only
            // if all times share one fixed-width format.
            String sql = "select max(createtime) from " + getTableName();
            Cursor c = db.rawQuery(sql, null);
            if (c != null && c.getCount() != 0) {
                if (c.moveToFirst()) {
                    // max over an empty table still returns one row holding NULL, so an empty
                    // table gives null here.
                    time = c.getString(0);
                }
                c.close();
            } else {
                c.close();
            }
        } catch (Exception e) {
            LoggerTool.d(e);
        }
        return time;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    /**
     * 批量更新消息内容
     */
    public boolean replaceMessages(List<Map<String, String>> messages) {
        // Null or empty input returns false without touching the database.
        if (messages == null || messages.size() == 0) {
            return false;
        }
        long start = System.currentTimeMillis();
        // Locked before the try, so the finally block's unlock always pairs with a lock that was
        // taken.
        lock.lock();
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            for (Map<String, String> message : messages) {
                // Map keys follow fromCursor's naming: "msg" carries the new content.
                String msgid = MapUtil.getStringValue(message, "msgid");
                String sessionid = MapUtil.getStringValue(message, "sessionid");
                String content = MapUtil.getStringValue(message, "msg");
                // A row is matched by msgid, or by sessionid when msgid is empty. Entries with
                // neither are skipped.
                this.updateMessageContent(msgid, sessionid, content);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LoggerTool.d(e);
            // Returning here still runs the finally block, which ends the transaction without
            // success, so updates already done in this batch roll back.
            return false;
        } finally {
            db.endTransaction();
            lock.unlock();
            LoggerTool.v("MessageDB", System.currentTimeMillis() - start + " updateT");
        }
        return true;
    }

    /**
     * 保存频道实体
     */
    public boolean replaceChannels(List<MessageChannels> channels) {
        // Null or empty input returns false and keeps the current channels.
        if (channels == null || channels.size() == 0) {
            return false;
        }
        long start = System.currentTimeMillis();
        lock.lock();
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            // Deletes every channel first, so a channel missing from the new list disappears. Its
            // messages stay in messageinfo.
            db.delete("messagechannelinfo", null, null);
            for (MessageChannels model : channels) {
                ContentValues values = new ContentValues();
                values.put("code", model.getCode());
                values.put("icon", model.getIcon());
                // Menus are stored as a JSON string in one TEXT column.
                String menus = JsonUtil.toJson(model.getMenus());
                values.put("menus", menus);
                values.put("msgRcvSwitch", model.getMsgRcvSwitch());
                values.put("name", model.getName());
                values.put("status", model.getStatus());
                values.put("version", model.getVersion());
                // replace overwrites by the code primary key, so if the list has the same code
                // twice, the later entry wins.
                db.replace("messagechannelinfo", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LoggerTool.d(e);
            return false;
        } finally {
            db.endTransaction();
            lock.unlock();
            LoggerTool.v("MessageDB", System.currentTimeMillis() - start + " replaceList");
        }
        return true;
    }

    /**
     * 通过code查询name
     *
     * @param code 服务
     */
    public String getChannelName(String code) {
        // Starts as "", so an exception after the query returns "" while an unknown code returns
        // null.
        SQLiteDatabase db = getReadableDb();
        Cursor c = null;
        String name = "";
        try {
            // Groups by code, so at most one row comes back for the code.
            c = db.query("messagechannelinfo", new String[]{"name"},
                    "code = ?", new String[]{code},
                    "code", null, null);
            if (c == null || c.getCount() == 0) {
                // Returning here still runs the finally block, which closes the cursor.
                return null;
            } else {
                if (c.moveToFirst()) {
                    name = c.getString(0);
                }
                c.close();
            }
        } catch (Exception ex) {
            LoggerTool.d(ex);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return name;
    }

    /**
     * 按消息或是会话更新内容
     *
     * @param contents
     * @param isSession
     */
    public void updateContents(Map<String, String> contents, boolean isSession) {
        // A null map does nothing; each entry is keyed by sessionid or msgid according to
        // isSession.
        SQLiteDatabase db = getWritableDb();
        ContentValues values = new ContentValues();

        if (contents != null) {
            try {
                db.beginTransaction();
                for (Map.Entry<String, String> entry : contents.entrySet()) {

                    // With isSession, one entry rewrites the content of every message in that
                    // session; otherwise only the message with that msgid.
                    if (isSession) {
                        String[] arg = new String[]{entry.getKey()};
                        // The same ContentValues is reused. put replaces the content value, so
                        // each update sends only the current entry's text.
                        values.put("content", entry.getValue());
                        db.update("messageinfo", values, "sessionid = ?", arg);
                    } else {
                        String[] arg = new String[]{entry.getKey()};
                        values.put("content", entry.getValue());
                        db.update("messageinfo", values, "msgid = ?", arg);
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {

            } finally {
                // Any exception was swallowed above, so this ends the transaction without success
                // and all updates of the call roll back.
                db.endTransaction();
            }
        }
    }

    /**
     * 按消息Id或是sessionId删除消息
     *
     * @param ids
     * @param isSession
     */
    public void deleteMessages(String ids, boolean isSession) {
        // Unlike deleteMessagesByIds, this method does not take the lock.
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            // For example, "'a','b'" becomes ["a","b"], and the SQL gets one placeholder per id.
            String[] args = splitIds(ids);
            if (isSession) {
                // Ids go in as bound arguments, never spliced into the SQL; only the "?" list is
                // built from their count.
                String sql = "delete from messageinfo where sessionid in (" + placeholders(args.length) + ")";
                db.execSQL(sql, args);
            } else {
                String sql = "delete from messageinfo where msgid in (" + placeholders(args.length) + ")";
                db.execSQL(sql, args);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LoggerTool.d(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按条件查询消息，按时间降序输出
     *
     * @param length
     * @param startTime null:取最新的，否则:取的时间之前的消息 <
     * @param channelCode 服务code
     * @param isread  null默认读取所有，0未读 1已读
     * @return
     */
    public List<Map<String, String>> queryMessages(String length,
                                                   String startTime,
                                                    String channelCode,
                                                   String isread) {
        // Returns a page of messages as maps, newest first.
        StringBuffer where = new StringBuffer();
        List<Map<String, String>> list = null;
        List<String> sqlargs = null;

        try {
            sqlargs = new ArrayList<String>();
            // Only the filters that are given are joined with "and". With none, the where clause
            // is null and every message matches.
            if (!TextUtils.isEmpty(channelCode)) {
                where.append("channel_code = ?");
                sqlargs.add(channelCode);
            }

            // Keeps only messages strictly older than startTime. Passing the oldest createtime of
            // the last page fetches the next page; the comparison is between strings.
            if (!TextUtils.isEmpty(startTime)) {
                if (where.length() > 0) {
                    where.append(" and ");
                }
                where.append("createtime < ?");
                sqlargs.add(startTime);
            }

            // isread is compared with the status column: "0" unread, "1" read.
            if (!TextUtils.isEmpty(isread)) {
                if (where.length() > 0) {
                    where.append(" and ");
                }
                where.append("status = ?");
                sqlargs.add(isread);
            }
            LoggerTool.d(where.toString());

            if (TextUtils.isEmpty(length)) {
                // An empty length means a limit of 10 rows. The value is passed as the LIMIT text.
                length = "10";
            }

            String[] args = new String[sqlargs.size()];

            for (int i = 0; i < sqlargs.size(); i++) {
                args[i] = sqlargs.get(i);
            }

            // Sorted by createtime descending; rows are turned into maps by fromCursor.
            list = query(null, where.length() > 0 ? where.toString() : null,
                    sqlargs.size() == 0 ? null : args, null, null,
                    "createtime desc", length);

        } catch (Exception e) {
            // A failure returns null, while no matches gives whatever the inherited query returns.
            return null;
        }

        return list;
    }

    /**
     * 更新消息表，根据msgid某条内容数据
     */
    private void updateMessageContent(String msgIds, String sessionIds, String content) {
        // With both ids empty it returns, so it never updates with an empty where clause that
        // would match all rows.
        if (TextUtils.isEmpty(msgIds) && TextUtils.isEmpty(sessionIds)) {
            return;
        }
        SQLiteDatabase db = getWritableDb();
        String where = "";
        String[] args = null;
        // A non-empty msgid takes precedence; sessionid is used only when msgid is empty.
        if (!TextUtils.isEmpty(msgIds)) {
            where = "msgid = ?";
            args = new String[]{msgIds};
        } else if (!TextUtils.isEmpty(sessionIds)) {
            args = new String[]{sessionIds};
            where = "sessionid = ?";
        }

        ContentValues values = new ContentValues();
        values.put("content", content);
        // Writes only the content column; status and other columns stay as they are.
        db.update(getTableName(), values, where, args);
    }

    /**
     * 删除该频道下所有消息
     */
    public boolean deleteChannelMessages(String code) {
        // Returns false if the delete throws, true otherwise, even when no row matched.
        lock.lock();
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            String where = "channel_code= ?";
            String[] args = new String[]{code};
            db.delete(getTableName(), where, args);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LoggerTool.d(e);
            return false;
        } finally {
            db.endTransaction();
            lock.unlock();
        }
        return true;
    }

    /**
     * 删除消息
     */
    public void deleteMessagesByIds(String msgIds, String sessionIds) {
        // msgIds and sessionIds are each optional; any given are deleted in one transaction, and
        // an empty one is skipped.
        long start = System.currentTimeMillis();
        lock.lock();
        SQLiteDatabase db = getWritableDb();
        try {
            db.beginTransaction();
            if (!TextUtils.isEmpty(msgIds)) {
                String[] args = splitIds(msgIds);
                String where = "msgid" + " in (" + placeholders(args.length) + ")";
                db.delete(getTableName(), where, args);
            }
            if (!TextUtils.isEmpty(sessionIds)) {
                String[] args = splitIds(sessionIds);
                String where = "sessionid" + " in (" + placeholders(args.length) + ")";
                db.delete(getTableName(), where, args);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are only logged, so the caller cannot tell whether anything was deleted.
            LoggerTool.d(e);
        } finally {
            db.endTransaction();
            lock.unlock();
            LoggerTool.v("MessageDB", System.currentTimeMillis() - start + " updateT");
        }
    }

    /**
     * 将逗号分隔的id列表（可带单引号）拆分为参数数组
     */
    private static String[] splitIds(String ids) {
        // Splits a comma list whose items may be wrapped in single quotes. Inside quotes, a
        // doubled quote stands for one quote. For example, "'a','b''c', d" gives ["a", "b'c",
        // "d"].
        List<String> out = new ArrayList<String>();
        // Null gives an empty array, so callers build an "in ()" list with no placeholders.
        if (ids == null) {
            return new String[0];
        }
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < ids.length(); i++) {
            char ch = ids.charAt(i);
            if (ch == '\'') {
                // Inside quotes, two quotes in a row add one quote to the value and skip the
                // second quote.
                if (quoted && i + 1 < ids.length() && ids.charAt(i + 1) == '\'') {
                    cur.append(ch);
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (!quoted && ch == ',') {
                out.add(cur.toString());
                cur.setLength(0);
            } else if (!quoted && Character.isWhitespace(ch)) {
                continue;
            } else {
                cur.append(ch);
            }
        }
        // The last item is always added, so "" gives [""] and "a," gives ["a", ""].
        out.add(cur.toString());
        return out.toArray(new String[0]);
    }

    private static String placeholders(int count) {
        // For example, count 3 gives "?,?,?" and count 0 gives "".
        return TextUtils.join(",", Collections.nCopies(count, "?"));
    }

    /**
     * 查询服务列表
     */
    public List<Map<Object, Object>> getChannelList() {
        // Returns an empty list, not null, when the query fails.
        long start = System.currentTimeMillis();
        List<Map<Object, Object>> list = new ArrayList<Map<Object, Object>>();
        SQLiteDatabase db = getReadableDb();
        Cursor c = null;
        try {
            // Lists every channel (left join) with three extra values: cnt, its unread message
            // count; createtime, its newest message time; and content, that newest message's text.
            // SQLite takes a bare msgid next to max from the row holding the max, which is how D
            // finds the newest message. Channels with no messages get cnt 0 and '' from ifnull,
            // and they sort last.
            String sql = "select N.*,ifnull(A.cnt,0) cnt,ifnull(B.createtime,'') createtime," +
                    "ifnull(B.content,'') content from messagechannelinfo " +
                    "N left join (select count(msgid) cnt, channel_code from messageinfo " +
                    "where status='0' GROUP BY channel_code" +
                    ") A on N.code=A.channel_code left join " +
                    "(select D.createtime,D.channel_code,ifnull(M.content,'') content from (" +
                    "select max(createtime) createtime,channel_code,msgid from messageinfo" +
                    " GROUP BY channel_code" +
                    ") D left join messageinfo M on D.msgid=M.msgid) B on " +
                    "N.code=B.channel_code order by B.createtime desc;";
            c = db.rawQuery(sql, null);
            // Checks isClosed before each step so a cursor closed elsewhere ends the loop instead
            // of throwing.
            while (!c.isClosed() && c.moveToNext()) {
                Map<Object, Object> map = new HashMap<Object, Object>();

                String status = c.getString(c.getColumnIndex("status"));
                String msgRcvSwitch = c.getString(c.getColumnIndex("msgRcvSwitch"));
                String code = c.getString(c.getColumnIndex("code"));
                String msg = c.getString(c.getColumnIndex("content"));
                String version = c.getString(c.getColumnIndex("version"));
                // The count is read as a string, so callers get "0" rather than a number.
                String cnt = c.getString(c.getColumnIndex("cnt"));
                String createtime = c.getString(c.getColumnIndex("createtime"));
                String icon = c.getString(c.getColumnIndex("icon"));
                String name = c.getString(c.getColumnIndex("name"));

                map.put("status", status);
                map.put("msgRcvSwitch", msgRcvSwitch);
                map.put("code", code);
                // The message text goes under "msg", the same key fromCursor uses.
                map.put("msg", msg);
                map.put("version", version);
                map.put("cnt", cnt);
                map.put("createtime", createtime);
                map.put("icon", icon);
                map.put("name", name);

                list.add(map);
            }
        } catch (Exception ex) {
            LoggerTool.d(ex);
        } finally {
            // Closes the cursor even if building a map threw.
            closeQuietly(null, c);
            LoggerTool.v("MessageDB", System.currentTimeMillis() - start + " query");
        }
        return list;
    }

    @Override
    public ContentValues toContentValues(Map<String, String> item) {

        // Maps message map keys to columns: "msg" to content, "from" to fromSrc, "channelCode" to
        // channel_code. Status is never included.
        ContentValues values = new ContentValues();

        String msgid = MapUtil.getStringValue(item, "msgid");
        // Empty values are left out, so an update through these values keeps the stored column and
        // an insert uses the column default.
        if (!TextUtils.isEmpty(msgid)) {
            values.put("msgid", msgid);
        }

        String msg = MapUtil.getStringValue(item, "msg");
        if (!TextUtils.isEmpty(msg)) {
            values.put("content", msg);
        }

        String createTime = MapUtil.getStringValue(item, "createtime");
        if (!TextUtils.isEmpty(createTime)) {
            values.put("createtime", createTime);
        }


        String from = MapUtil.getStringValue(item, "from");
        if (!TextUtils.isEmpty(from)) {
            values.put("fromSrc", from);
        }

        String channelCode = MapUtil.getStringValue(item, "channelCode");
        if (!TextUtils.isEmpty(channelCode)) {
            values.put("channel_code", channelCode);
        }

        String sessionId = MapUtil.getStringValue(item, "sessionid");
        if (!TextUtils.isEmpty(sessionId)) {
            values.put("sessionid", sessionId);
        }

        return values;
    }

    @Override
    public Map<String, String> fromCursor(Cursor c) {
        // Reverses toContentValues' key mapping, so a map read here can be passed back to it.
        // Status is not read.
        HashMap<String, String> map = new HashMap<String, String>();

        String msgid = c.getString(c.getColumnIndex("msgid"));
        String msg = c.getString(c.getColumnIndex("content"));
        String from = c.getString(c.getColumnIndex("fromSrc"));
        String createTime = c.getString(c.getColumnIndex("createtime"));
        String sessionId = c.getString(c.getColumnIndex("sessionid"));
        String channelCode = c.getString(c.getColumnIndex("channel_code"));

        map.put("msgid", msgid);
        map.put("msg", msg);
        map.put("createtime", createTime);
        map.put("from", from);
        map.put("sessionid", sessionId);
        map.put("channelCode", channelCode);

        return map;
    }

    @Override
    public String getTableName() {
        // Table name the inherited helpers and several queries above use.
        return "messageinfo";
    }
}

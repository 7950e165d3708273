/*
 * Background handler that turns posted events into stored rows and decides when to upload them.
 * postEvent checks the attributes and sends message 103 carrying eventId, attributes and header
 * attributes. processMessage unpacks that message on the handler's own background thread, and
 * saveEvent writes one JSON blob per event through traceDao. After an insert, an upload is
 * triggered only when the upload interval has passed since the last successful upload and at least
 * minBatchCount rows are stored. loadPendingEvents reads up to queryLimit rows, createTask wraps
 * them in a BatchTask, and logRowCount deletes rows by id; lastUploadTime is the state shared
 * between saving and upload results.
 */
package com.peltemex.module.statistics;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.statistics.Entity.EventUploader;
import com.peltemex.module.statistics.Entity.TraceEntity;
import com.peltemex.module.statistics.Entity.UploadTask;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class EventHandler extends BaseEventHandler {

    /**
     * The default gap between save-triggered uploads is 120000 ms, which is two minutes.
     */
    private long uploadInterval = 2 * 60 * 1000;
    /**
     * Stays zero until the first successful upload, so the first save always passes the interval
     * check.
     */
    private long lastUploadTime = 0;

    /**
     * Number of rows that must be stored before a save triggers an upload; the default is 10.
     */
    protected int minBatchCount = 10;
    /**
     * Largest number of rows read into one batch; the default is 100.
     */
    protected int queryLimit = 100;
    protected EventUploader httpAdapter;

    /**
     * The constructor is private, so instances come only from EventHandlerBuilder.build, which
     * supplies the looper of a freshly started background thread.
     */
    private EventHandler(Looper looper, EventHandlerBuilder eventHandlerBuilder) {
        super(looper);

        // Builder values replace the field defaults; an unset (0) builder value keeps the
        // default.
        if (eventHandlerBuilder.uploadInterval != 0) this.uploadInterval = eventHandlerBuilder.uploadInterval;
        if (eventHandlerBuilder.queryLimit != 0) this.queryLimit = eventHandlerBuilder.queryLimit;
        if (eventHandlerBuilder.minBatchCount != 0) this.minBatchCount = eventHandlerBuilder.minBatchCount;
        this.httpAdapter = eventHandlerBuilder.httpAdapter;
    }

    @Override
    void cleanup() {}

    @Override
    protected void onUploadFinished(boolean success) {
        // A failed upload leaves lastUploadTime unchanged, so the next save may trigger a retry
        // without waiting for the interval.
        if (!success)return;
        lastUploadTime = System.currentTimeMillis();
    }

    /**
     * 就是负责转化成 请求提用时在 trace.save()
     * */
    @Override
    protected void processMessage(Message msg) throws Exception {

        // 103 is the code postEvent uses, and other codes are ignored. The data array holds
        // eventId, attributes and header attributes at indexes 0, 1 and 2.
        if (msg.what == 103){
            LoggerTool.d("Analytics handler received MESSAGE_TAG_EVENT");

            Object[] data = (Object[]) msg.obj;
            String eventId = (String) data[0];
            Map<String, String> attributes = null;
            if (data[1] != null){
                attributes = (Map<String, String>) data[1];
            }
            Map<String, String> mapData = null ;
            if (data[2] != null){
                mapData = (Map<String, String>) data[2];
            }
            saveEvent(eventId,attributes,mapData);
        }
    }


    private void saveEvent(String event, Map<String,String> attributes, Map<String,String> mapData){
        try {
            TraceEntity entity = new TraceEntity();

            JSONObject ev = new JSONObject();

            ev.put("eventId", event);

            // A caller-supplied stime is stored as its string; otherwise the current time in
            // milliseconds is stored as a number.
            if (attributes != null && attributes.containsKey("stime")){
                ev.put("stime", attributes.get("stime"));
            }else {
                ev.put("stime", System.currentTimeMillis());
            }

            if (attributes != null && attributes.containsKey("etime")){
                ev.put("etime", attributes.get("etime"));
            }

            // Header attributes, which StatisticsManager fills with the common params, go under
            // "user".
            if (mapData != null && !mapData.isEmpty()){
                JSONObject object = new JSONObject(mapData);
                ev.put("user", object);
            }
            String startTime = MapUtil.getStringValue(attributes,"stime");
            String endTime = MapUtil.getStringValue(attributes,"etime");
            // The duration bucket is added to the attributes before they are turned into
            // eventAttr, so it appears there. This step writes into the caller's map.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
                String during = formatDuration(startTime,endTime);
                attributes.put("hlo_during",during);
            }

            if (attributes != null && !attributes.isEmpty()){
                JSONObject object = new JSONObject(attributes);
                ev.put("eventAttr",object);
            }

            entity.setEventBlob(ev.toString());

            entity.setCreateTime(System.currentTimeMillis());

            // insert returns the new row id, so a positive value means the row was written.
            long rowCount = traceDao.insert(entity);

            if (rowCount > 0){
                LoggerTool.d("出入数据成功:"+rowCount);
                //离上一次upload时间小于  uploadInterval 不upload
                if (System.currentTimeMillis() - lastUploadTime < uploadInterval)return;

                //数据表条数小于 minBatchCount 时不上传
                if (traceDao.countEvents() < minBatchCount)return;

                // Both checks run only after a successful insert. With the defaults, a save 3
                // minutes after the last successful upload with 12 stored rows triggers an upload,
                // while a save after 1 minute does not.
                triggerUpload(0L);
            }

        } catch (Exception e) {
            LoggerTool.e("AnalyticsHandler",e.getMessage());
        }
    }

    /**
     * Buckets the gap between two millisecond timestamps in seconds, using strict greater-than, so
     * each bound belongs to the lower bucket. For example, 45000 ms is 45 s and gives "30～60秒",
     * and exactly 60000 ms also gives "30～60秒". An end that is not after the start, or a number
     * that does not parse, gives an empty string.
     */
    private String formatDuration(String startTime, String endTime) {
        try {
            long end = Long.parseLong(endTime);
            long start = Long.parseLong(startTime);
            if (end > start){
                float duration = (end - start) / 1000.0F;
                if (duration > 60*60){//大于1小时
                    return "1小时以上";
                }else if (duration > 60*30){
                    return "30～60分钟";
                }else if (duration > 60*15){
                    return "15～30分钟";
                }else if (duration > 60*10){
                    return "10～15分钟";
                }else if (duration > 60*5){
                    return "5～10分钟";
                }else if (duration > 60){
                    return "1～5分钟";
                }else if (duration > 30){
                    return "30～60秒";
                }else if (duration > 8){
                    return "8～30秒";
                }else if (duration > 3){
                    return "3～8秒";
                }else if (duration > 1){
                    return "1～3秒";
                }else {
                    return "小于1秒";
                }
            }
        }catch (Exception e){

        }

        return "";
    }

    /**
     * 从数据库拿到数据 之后调用
     * */
    @Override
    protected UploadTask createTask(TreeMap<Long, Object> entries) {
        // Each batch gets its own BatchTask, which reads httpAdapter from this handler.
        return new BatchTask(this,entries);
    }

    @Override
    protected TreeMap<Long, Object> loadPendingEvents() {
        TreeMap<Long, Object> eventEntries = new TreeMap<>();
        try{
            List<TraceEntity> traceEntities = traceDao.queryEvents(queryLimit);
            // Every row read is uploaded: the rows up to the highest uploaded id are deleted
            // afterwards, so a row left out here would be lost.
            int size = traceEntities == null ? 0 : traceEntities.size();
            for (int i = 0; i < size; i++) {
                TraceEntity entity = traceEntities.get(i);
                String blob = entity.getEventBlob();
                JSONObject object = new JSONObject(blob);
                // Rows are keyed by row id, so the TreeMap orders the batch by id and its last key
                // is the highest id.
                eventEntries.put(entity.getId(),object);
            }
        }catch (Exception e){
            LoggerTool.e("AnalyticsHandler",e.getMessage());
        }
        return eventEntries;
    }

    @Override
    protected void logRowCount(long rowCount) {
        // Passes the given id straight to deleteById; the returned count of deleted rows is only
        // logged.
        int rowCountLong = traceDao.deleteById(rowCount);
        LoggerTool.d("rowCount:"+rowCountLong);
    }

    /**
     * Runs on the caller's thread, and an empty eventId throws IllegalArgumentException. Attribute
     * problems (an empty map, more than 50 entries, empty keys or values) only go to
     * StatisticsManager.reportIllegalArgument, which returns without throwing, so the message is
     * posted anyway. A null map skips its checks.
     */
    public void postEvent(String eventId, Map<String, String> attributes,Map<String,String> headerAttributes) {
        if (TextUtils.isEmpty(eventId)) {
            throw new IllegalArgumentException("event cannot be null or empty");
        }

        if (attributes != null) {
            if (attributes.isEmpty()) {
                StatisticsManager.reportIllegalArgument(IllegalArgumentException.class,
                        "attributes is empty.  Did the caller make an error?");
            }

            if (attributes.size() > 50) {
                StatisticsManager.reportIllegalArgument(IllegalArgumentException.class,
                        String.format("attributes size is %d, exceeding the maximum size of %d.  " +
                                "Did the caller make an error?", attributes.size(), 50));
            }
            for (Map.Entry<String, String> next : attributes.entrySet()) {
                String key = next.getKey();
                String value = next.getValue();
                if (TextUtils.isEmpty(key)) {
                    StatisticsManager
                            .reportIllegalArgument(IllegalArgumentException.class, "attributes cannot contain null or empty keys");
                }
                if (TextUtils.isEmpty(value)) {
                    StatisticsManager.reportIllegalArgument(IllegalArgumentException.class,
                            "attributes cannot contain null or empty values");
                }
            }
        }

        // The header map gets the same checks, with its own messages.
        if (headerAttributes != null) {
            if (headerAttributes.isEmpty()) {
                StatisticsManager.reportIllegalArgument(IllegalArgumentException.class,
                        "headerAttr is empty.  Did the caller make an error?");
            }

            if (headerAttributes.size() > 50) {
                StatisticsManager.reportIllegalArgument(IllegalArgumentException.class,
                        String.format("headerAttr size is %d, exceeding the maximum size of %d.  " +
                                "Did the caller make an error?", headerAttributes.size(), 50));
            }
            for (Map.Entry<String, String> next : headerAttributes.entrySet()) {
                String key = next.getKey();
                String value = next.getValue();
                if (TextUtils.isEmpty(key)) {
                    StatisticsManager
                            .reportIllegalArgument(IllegalArgumentException.class, "headerAttr cannot contain null or empty keys");
                }
                if (TextUtils.isEmpty(value)) {
                    StatisticsManager.reportIllegalArgument(IllegalArgumentException.class,
                            "headerAttr cannot contain null or empty values");
                }
            }
        }

        // The order of the array must match what processMessage reads.
        postEventMessage(obtainMessage(103,new Object[]{eventId,attributes,headerAttributes}));
    }

    /**
     * Fields start at 0, meaning unset; the handler keeps its own defaults for unset fields.
     */
    public static class EventHandlerBuilder {

        private int queryLimit = 0;

        private int minBatchCount = 0;

        private long uploadInterval = 0;

        private EventUploader httpAdapter;

        public EventHandlerBuilder() {

        }

        /**
         * Only 0 is rejected; a negative limit is stored and then replaces the handler's default.
         */
        public EventHandlerBuilder setQueryLimit(int limit){
            if (limit == 0) {
                throw new IllegalArgumentException("count must more than 0.");
            }
            this.queryLimit = limit;

            return this;
        }

        public EventHandlerBuilder setMinBatchCount(int count){
            if (count == 0) {
                throw new IllegalArgumentException("count must more than 0.");
            }
            this.minBatchCount = count;
            return this;
        }

        public EventHandlerBuilder setHttpAdapter(EventUploader adapter){
            if (adapter == null) {
                throw new IllegalArgumentException("httpAdapter must not be null.");
            }
            this.httpAdapter = adapter;
            return this;
        }

        /**
         * Intervals under 120000 ms throw, so the handler's interval is never below the two-minute
         * default.
         */
        public EventHandlerBuilder setUploadInterval(long interval){
            if (interval < 2 * 60 * 1000) {
                throw new IllegalArgumentException("interval must more than 2*60*1000.");
            }
            this.uploadInterval = interval;
            return this;
        }

        /**
         * Starts a new background HandlerThread named "EventHandler" on every call and ties the
         * handler to its looper. getLooper waits until the thread has started its loop.
         */
        public EventHandler build(){
            String name = EventHandler.class.getSimpleName();

            HandlerThread handlerThread = startThread(name);

            EventHandler eventHandler=
                    new EventHandler(handlerThread.getLooper(), this);

            return eventHandler;
        }

        private HandlerThread startThread(String name) {
            HandlerThread thread =
                    new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            return thread;
        }

    }
}

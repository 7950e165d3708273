package com.peltemex.module.statistics;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.statistics.Entity.UploadTask;
import com.peltemex.module.tool.db.TraceDatabase;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.TreeMap;

/**
 * Handler on the statistics thread. Subclasses store events (processMessage) and say how pending
 * events are loaded and uploaded; this class runs one upload at a time: an upload request loads
 * the pending events and starts an UploadTask, whose result (what 4, the highest uploaded row id
 * or 0) comes back here to delete the uploaded rows and end the upload.
 */
public abstract class BaseEventHandler extends Handler {

    /** Starts an upload unless one is running. */
    static final int MESSAGE_UPLOAD = 1;
    /** Sent by UploadTask when it is done; obj is Object[]{Long highestUploadedId}. */
    static final int MESSAGE_UPLOAD_DONE = 4;

    static final String DATABASE_NAME = "statistics_trace.db";

    protected final TraceDao traceDao;

    private boolean uploading;

    protected BaseEventHandler(Looper looper) {
        this(looper, TraceDatabase.getInstance(AppContext.getContext(), DATABASE_NAME).traceDao());
    }

    protected BaseEventHandler(Looper looper, TraceDao traceDao) {
        super(looper);
        this.traceDao = traceDao;
    }

    abstract void cleanup();

    protected abstract void onUploadFinished(boolean success);

    protected abstract void processMessage(Message msg) throws Exception;

    protected abstract UploadTask createTask(TreeMap<Long, Object> entries);

    protected abstract TreeMap<Long, Object> loadPendingEvents();

    /**
     * Called with the highest row id an upload sent, so the rows up to it can be removed.
     */
    protected abstract void logRowCount(long rowCount);

    /**
     * Marks an upload as running; later upload requests are ignored until it reports back.
     */
    void markUploadStarted() {
        uploading = true;
    }

    boolean isUploading() {
        return uploading;
    }

    /**
     * Asks for an upload of the pending events after the given delay.
     */
    protected void triggerUpload(long delayMillis) {
        sendMessageDelayed(obtainMessage(MESSAGE_UPLOAD), Math.max(0L, delayMillis));
    }

    /**
     * Uploads what is pending now, whatever the batch size and interval.
     */
    public void flush() {
        triggerUpload(0L);
    }

    protected void postEventMessage(Message message) {
        sendMessage(message);
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MESSAGE_UPLOAD:
                    startUpload();
                    break;
                case MESSAGE_UPLOAD_DONE:
                    finishUpload(msg);
                    break;
                default:
                    processMessage(msg);
                    break;
            }
        } catch (Exception e) {
            LoggerTool.e("BaseEventHandler", e.getMessage());
        }
    }

    private void startUpload() {
        if (uploading) {
            return;
        }
        TreeMap<Long, Object> entries = loadPendingEvents();
        if (entries == null || entries.isEmpty()) {
            return;
        }
        UploadTask task = createTask(entries);
        // The task marks the upload as started when it is created.
        markUploadStarted();
        task.start();
    }

    private void finishUpload(Message msg) {
        uploading = false;
        long uploadedId = 0L;
        if (msg.obj instanceof Object[] && ((Object[]) msg.obj).length > 0 && ((Object[]) msg.obj)[0] instanceof Long) {
            uploadedId = (Long) ((Object[]) msg.obj)[0];
        }
        if (uploadedId > 0) {
            logRowCount(uploadedId);
        }
        onUploadFinished(uploadedId > 0);
    }
}

/*
 * Uploads one batch of stored events. The constructor takes the id-ordered map of parsed event
 * JSON and the handler's uploader, and marks an upload as started on the handler. upload() sends
 * all values as one JSON array string, in ascending id order. It returns the highest id in the
 * batch when the uploader reports success, and 0 when the map is empty, the upload fails or an
 * exception is thrown.
 */
package com.peltemex.module.statistics;

import com.peltemex.module.statistics.Entity.EventUploader;
import com.peltemex.module.statistics.Entity.UploadTask;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * 异步 - 数据库查询后的处理事件 上传
 * */
public class BatchTask extends UploadTask {

    EventUploader httpAdapter;

    final TreeMap<Long, Object> entries;

    BatchTask(EventHandler handler, TreeMap<Long, Object> entries) {
        super(handler);
        this.entries = entries;
        this.httpAdapter = handler.httpAdapter;

        handler.markUploadStarted();
    }

    @Override
    public long upload() {
        long deletedMaxId = 0;

        try{
            if (!entries.isEmpty()){
                //将entries的value放入JSONArray
                Iterator <Map.Entry<Long, Object>>  iterator = entries.entrySet().iterator();
                JSONArray array = new JSONArray();

                while (iterator.hasNext()) {
                    Map.Entry<Long, Object> next = iterator.next();
                    array.put(next.getValue());
                }

                if (httpAdapter.upload(array.toString())){
                    deletedMaxId = entries.lastKey();
                }
            }
        }catch (Exception e){
            LoggerTool.e(e.getMessage());
        }

        return deletedMaxId;
    }

}

/*
 * Keeps one NativeStorage per app key, held through soft references so the garbage collector may
 * drop unused ones; get opens a new instance when a key's instance was collected, which starts a
 * fresh load from its database file.
 */
package com.peltemex.module.host;

import com.peltemex.module.tool.log.LoggerTool;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class NativeStorageCache {
    private static Map<String,SoftReference<NativeStorage>> instances;
    public  static NativeStorage get(String appKey) {

        // get and closeAll both lock the class, so no storage is opened while all are being
        // closed.
        synchronized(NativeStorageCache.class) {
            if(instances==null){
            instances= new ConcurrentHashMap<String, SoftReference<NativeStorage>>();
            }
            SoftReference<NativeStorage> soft= instances.get(appKey);
            if (soft == null||soft.get()==null) {
                soft=new SoftReference<NativeStorage>(NativeStorage.open(appKey));
                instances.put(appKey, soft);
            }
            return  soft.get();
        }
    }

    // Closes all open storages and empties the cache.
    public static synchronized void closeAll() {
        if(instances!=null){
            try {
            Iterator<Entry<String, SoftReference<NativeStorage>>> iter = instances.entrySet().iterator(); // 获得map的Iterator
            while (iter.hasNext()) {
                Entry<String, SoftReference<NativeStorage>> entry = iter.next();
                SoftReference<NativeStorage> soft=entry.getValue();
                if(soft.get()!=null) {
                    soft.get().close();
                    soft.clear();
                }
            }
        }catch (Exception e){
            LoggerTool.e(e.getMessage());
            }
            // The map is emptied even when a close failed, so the next get opens new instances.
            instances.clear();
        }
    }
}

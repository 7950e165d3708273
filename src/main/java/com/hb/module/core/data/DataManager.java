/*
 * Process-wide registry that maps each business name to its BaseDataManager and is used to load
 * every bundled default at once and to hand remote version numbers to the matching manager. The
 * singleton is created lazily with double-checked locking on a volatile field, while the map
 * itself is a plain HashMap without synchronization.
 */
package com.hb.module.core.data;

import com.hb.module.core.entity.general.DataVersionList;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 对所有业务型的基础数据做统一管理
 * 具体的数据管理最终都交由子case实现
 */
public class DataManager {

    protected static final String DEBUG_TAG = "HBDataManager";
    private static volatile DataManager instance;

    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    private HashMap<String, BaseDataManager> managers = new HashMap<>();

    private DataManager() {
    }

    public void register(BaseDataManager manager) {
        if (manager == null) {
            return;
        }
        // A duplicate business name is ignored, so the first manager registered under a name stays
        // in place.
        if (managers.containsKey(manager.getBizName())) {
            return;
        }
        managers.put(manager.getBizName(), manager);
    }

    /**
     * 加载所有的默认基础数据
     */
    public void loadAllDefaults() {
        LoggerTool.d(DEBUG_TAG, "加载默认基础数据");
        for (Map.Entry<String, BaseDataManager> entry : managers.entrySet()) {
            BaseDataManager item = entry.getValue();
            item.loadDefaultData();
        }
    }

    public void updateVersions(DataVersionList list) {
        // Items whose business name has no registered manager are skipped; each checkUpdate call
        // returns before its update runs.
        for (DataVersionList.DataVersionItem item : list.dataVersionItemList) {
            BaseDataManager manager = managers.get(item.biz);
            if (manager == null) {
                // 不需要更新
                continue;
            }
            manager.checkUpdate(item.version);
        }
    }
}

/*
 * Declares the accessors for a module update record: key, module name, update URL and version can
 * be read and written, while status has only a setter here.
 */
package com.selvavik.httpdata.checkin;

import com.peltemex.module.entity.ButtonEntity;

public interface ModuleUpdateInfo extends ButtonEntity {

    String getKey();
    String getModuleName();
    String getUpdateUrl();
    String getVersion();
    
    void setKey(String key);
    void setModuleName(String name);
    void setStatus(String status);
    void setUpdateUrl(String url);
    void setVersion(String version);
}

/*
 * Contract shared by server group sources: read the current list, or refresh it.
 */
package com.hb.module.core.server;

import com.hb.module.config.entity.ServerGroup;
import com.peltemex.module.entity.Group;

public interface ServerSource {

    // 获取服务器列表
    Group<ServerGroup> getServers();

    // 更新服务器列表
    void updateServers();

}

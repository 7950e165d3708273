/*
 * Callback that receives the server group ServerManager has just made current.
 */
package com.hb.module.core.server;

import com.hb.module.config.entity.ServerGroup;

public interface ServerChangeListener {
    void onServerChanged(ServerGroup serverGroup);

}

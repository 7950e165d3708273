/*
 * Hands out API hosts through a ServerDataSource chosen by server type, and follows server group
 * changes by copying the group's domains into that source. Type 1 uses LocalServerSource, filled
 * from ServerManager's current group; type 2 uses DefaultApiConfig with its own hosts. The type is
 * persisted in ServerConfigStore, and getInstance restores the last saved type on first creation.
 */
package com.hb.module.core.server;

import base.server.type.BasePresenter;

import com.hb.module.config.entity.ServerGroup;
import com.hb.module.core.http.ApiUrlBuilder;
import com.hb.module.core.http.DefaultApiConfig;
import com.hb.module.core.http.LocalServerSource;
import com.hb.module.core.http.ServerDataSource;
import com.hb.module.core.prefs.server.ServerConfigStore;

/**
 * 实时提供服务器地址
 */
public class ServerRouter extends BasePresenter implements ServerChangeListener {
    private static volatile ServerRouter instance;

    private ServerDataSource provider;
    private int type;
    public ServerRouter() {
    }

    public ServerRouter(int type) {
        super(type);
    }
    public static ServerRouter getInstance() {
        if (instance == null) {
            synchronized (ServerRouter.class) {
                if (instance == null) {
                    int type = ServerConfigStore.getLastServerType();
                    instance = new ServerRouter(type);
                }
            }
        }

        return instance;
    }

    /**
     * Creates the singleton with this type, or applies the type to an existing instance so it
     * switches provider.
     */
    public static ServerRouter initWithType(int type) {
        if (instance == null) {
            synchronized (ServerRouter.class) {
                if (instance == null) {
                    instance = new ServerRouter(type);
                }
            }
        }else{
            instance.applyType(type);
        }
        return instance;
    }

    /**
     * 设置并保存服务器类型
     */
    @Override
    public void setType(int type) {
        // A provider is replaced only when it is missing or of another class, so repeating the
        // same type keeps hosts already set on it. Any other type leaves the provider as it is,
        // but the type is still stored and saved.
        switch (type) {
            case 1:
                if (provider == null || !(provider instanceof LocalServerSource)) {
                    provider = new LocalServerSource();
                    onTypeChanged(type);
                }
                break;
            case 2:
                if (provider == null || !(provider instanceof DefaultApiConfig)) {
                    provider = new DefaultApiConfig();
                    onTypeChanged(type);
                }
                break;
            default:
                break;
        }
        // The host override is reapplied on every call, whatever the type.
        ApiUrlBuilder.setOverrideHost(ServerConfigStore.getHostOverride());
        this.type = type;
        // 保存类型
        ServerConfigStore.setLastServerType(this.type);
    }

    /**
     * A LocalServerSource (type 1) has no ticket, check-in or dynamic host of its own: it takes
     * them from the current server group, when there is one. DefaultApiConfig (type 2) keeps the
     * hosts its constructor set.
     */
    private void onTypeChanged(int type) {
        if (type == 1) {
            ServerGroup group = ServerManager.getInstance().getCurrentGroup();
            if (group != null) {
                applyGroup(group);
            }
        }
    }

    public void applyType(int type) {
        this.type = type;
        setType(this.type);
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Without a provider, every lookup yields an empty string rather than null.
     */
    public String getDomain(String api) {
        if (provider != null) {
            return provider.getHostByKey(api);
        }
        return "";
    }

    public void setDomains(String ticketDomain, String checkinDomain, String paymentDomain, String dynamicDomain,
                           String subscribeDomain, String financeDomain, String payDomain) {
        if (provider != null) {
            provider.setHosts(ticketDomain, checkinDomain, paymentDomain, dynamicDomain, subscribeDomain, financeDomain, payDomain);
        }
    }

    /**
     * Maps the group's seven domains onto the provider in setHosts order, with the pay gateway
     * domain as payDomain; it does nothing when no provider is set.
     */
    public void applyGroup(ServerGroup group) {
        setDomains(group.getTicketDomain(), group.getCheckinDomain(), group.getPaymentDomain(), group.getDynamicDomain(),
                group.getSubscribeDomain(), group.getFinanceDomain(), group.getPayGatewayDomain());
    }

    public String getServerName(int serverType){
        if (provider != null) {
            return provider.buildUrl(serverType);
        }
        return "";
    }
    @Override
    public void onServerChanged(ServerGroup serverGroup) {
        if (serverGroup != null) {
            applyGroup(serverGroup);
        }
    }
}

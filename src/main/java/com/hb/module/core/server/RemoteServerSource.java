/*
 * Fetches the remote server configuration, keeps only the server groups whose five service domains
 * all fall under the locally configured legal domains, and stores the result for later reads.
 * updateServers first asks isUpdateNeeded whether the stored config is behind the server data
 * version kept in app settings. If it is, updateServers runs a blocking HTTP request, filters the
 * groups and saves them through ServerConfigStore. getServers reads only from that store, so it
 * returns null until some config has been saved.
 */
package com.hb.module.core.server;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.hb.module.config.entity.ServerConfig;
import com.hb.module.config.entity.ServerGroup;
import com.hb.module.config.server.ServerLocalSource;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.general.DataVersionList;
import com.hb.module.core.http.HttpExecutor;
import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.prefs.server.ServerConfigStore;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.Locale;

public class RemoteServerSource implements ServerSource {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    private static volatile RemoteServerSource instance;
    public RemoteServerSource() {
        init();
    }

    public static RemoteServerSource getInstance() {
        if (instance == null) {
            synchronized (RemoteServerSource.class) {
                if (instance == null) {
                    instance = new RemoteServerSource();
                }
            }
        }
        return instance;
    }

    public void init() {

    }

    /**
     * No data version list or no server version means nothing to compare against, so no fetch
     * happens. A missing stored config or stored version forces a fetch. Otherwise a fetch happens
     * only when compareVersion returns 1 for the server version against the stored one.
     */
    private boolean isUpdateNeeded() {
        DataVersionList dataVersionList = AppSettings.getFlightDataVersionList(AppContext.getContext());
        ServerConfig serverConfig = ServerConfigStore.getServerConfig();
        if (dataVersionList == null) {
            return false;
        } else if (TextUtils.isEmpty(dataVersionList.getServerVersion())) {
            return false;
        } else if (serverConfig == null) {
            return true;
        } else if (TextUtils.isEmpty(serverConfig.getVersion())) {
            return true;
        }
        return AppInstallUtil.compareVersion(dataVersionList.getServerVersion(), serverConfig.getVersion()) == 1;
    }
    @Override
    public Group<ServerGroup> getServers() {
        ServerConfig serverConfig = ServerConfigStore.getServerConfig();
        if (serverConfig != null) {
            return serverConfig.getServerGroups();
        }
        return null;
    }

    @Override
    public void updateServers() {
        if (!isUpdateNeeded()) {
            return;
        }
        // The parser is handed over as result holder, and its result is read only after the
        // blocking executeSync returns.
        AbstractJsonParser<ServerConfig> parser = new DefaultJsonParser<ServerConfig>(new GsonBuilder(), ServerConfig.class);
        RequestConfig.Builder builder = new RequestConfig.Builder();
        builder.addParam("pid", String.valueOf(4050));
        builder.setResultHolder(parser);
        builder.setFields("uid,pid");
        builder.setTag("ticket");
        builder.setUrl("/v3/base/data?");
        HttpExecutor.executeSync(builder);
        Entity<ServerConfig> entity = parser.getResult();
        // Only a response with code 1 and data is used; anything else leaves the stored config
        // untouched.
        if (entity != null && entity.getCode() == 1 && entity.getData() != null) {
            ServerConfig serverConfig = entity.getData();
            boolean resultHasServerGroup = serverConfig.getServerGroups() != null &&
                    serverConfig.getServerGroups().size() > 0;
            // The legal domain list comes from the local source's config, not from the response.
            boolean resultHasLegalServer = ServerLocalSource.getInstance().getServerConfig()!=null&&ServerLocalSource.getInstance().getServerConfig().getLegalServer()!=null;
            ArrayList<String> legalServers = resultHasLegalServer
                    ? ServerLocalSource.getInstance().getServerConfig().getLegalServer() : null;
            // Without groups or without a legal list, the response is saved unfiltered. With both,
            // groups that fail the check are dropped, and an empty list is still saved.
            if (resultHasServerGroup && resultHasLegalServer) {
                Group<ServerGroup> serverGroups = new Group<>();
                for (ServerGroup serverGroup : serverConfig.getServerGroups()) {
                    boolean checkinDomainOk = false;
                    boolean dynamicDomainOk = false;
                    boolean paymentDomainOk = false;
                    boolean ticketDomainOk = false;
                    boolean subscribeDomainOk = false;
                    // The five flags persist across iterations, so each host may match a different
                    // legal entry. The group is added once, as soon as all five are set, and the
                    // break stops the scan. Example: legal [a.com, b.com], checkin on x.a.com and
                    // the other four on b.com: after entry 0 only checkin is set, after entry 1
                    // all five are set and the group is kept.
                    for (int i = 0, len = legalServers.size(); i < len; i++) {
                        try {
                            String checkinDomainHost = Uri.parse(serverGroup.getCheckinDomain()).getHost();
                            if (isHostInDomain(checkinDomainHost, legalServers.get(i))) {
                                checkinDomainOk = true;
                            }
                            String dynamicDomainHost = Uri.parse(serverGroup.getDynamicDomain()).getHost();
                            if (isHostInDomain(dynamicDomainHost, legalServers.get(i))) {
                                dynamicDomainOk = true;
                            }
                            String paymentDomainHost = Uri.parse(serverGroup.getPaymentDomain()).getHost();
                            if (isHostInDomain(paymentDomainHost, legalServers.get(i))) {
                                paymentDomainOk = true;
                            }
                            String ticketDomainHost = Uri.parse(serverGroup.getTicketDomain()).getHost();
                            if (isHostInDomain(ticketDomainHost, legalServers.get(i))) {
                                ticketDomainOk = true;
                            }
                            String subscribeDomainHost = Uri.parse(serverGroup.getSubscribeDomain()).getHost();
                            if (isHostInDomain(subscribeDomainHost, legalServers.get(i))) {
                                subscribeDomainOk = true;
                            }
                            if (checkinDomainOk && dynamicDomainOk && paymentDomainOk && ticketDomainOk && subscribeDomainOk) {
                                serverGroups.add(serverGroup);
                                break;
                            }
                        }catch (Exception e){
                            LoggerTool.e(e.getMessage());
                        }
                    }
                }
                serverConfig.setServerGroups(serverGroups);
            }
            ServerConfigStore.saveServerConfig(serverConfig);
        }
    }

    /**
     * Matches a host against a domain or any subdomain of it, ignoring case; a leading dot and
     * surrounding spaces on the domain are also ignored. Example: host api.Example.com and domain
     * " .example.com" give d = example.com and match by suffix. Host badexample.com does not end
     * with .example.com and fails. Empty input, or a domain that is only a dot, never matches.
     */
    private static boolean isHostInDomain(String host, String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.isEmpty()) {
            return false;
        }
        return h.equals(d) || h.endsWith("." + d);
    }
}

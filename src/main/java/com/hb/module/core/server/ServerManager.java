/*
 * Keeps the merged list of server groups, chooses the current group, and moves to another group
 * when requests fail. updateServers refreshes both sources, then mergeServers appends groups from
 * localSource whose codes are missing from the remoteSource list. selectRecommendedServer asks the
 * backend for a recommended or weighted choice, and switchToNextServer picks a different group;
 * both tell the registered listeners. reportErrorWithUrl filters failures through
 * ServerStrictMode. Guarded by the inProcessing flag, it runs at most one ServerSwitchTask at a
 * time, which switches group, reports the failure, then asks again for a recommendation.
 */
package com.hb.module.core.server;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Preconditions;
import com.hb.module.config.entity.ServerGroup;
import com.hb.module.config.server.ServerLocalSource;
import com.hb.module.config.server.ServerStrictMode;
import com.hb.module.config.server.WeightRoundRobin;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.server.ServerRecommend;
import com.hb.module.core.http.HttpExecutor;
import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.exception.CustomCerException;
import com.peltemex.common.http.model.HttpMethod;
import com.peltemex.common.tool.NetworkUtils;
import com.peltemex.module.entity.Group;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpException;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class ServerManager implements ServerSource {
    private static ServerManager instance;

    /**
     * Created on the first accepted error report and reused afterwards; update replaces its url
     * and code.
     */
    ServerSwitchTask switchTask;

    private ServerSource remoteSource;
    private ServerSource localSource;

    private Group<ServerGroup> serverGroups;
    /**
     * The group whose hosts listeners apply; it stays null when remoteSource has no servers at
     * construction.
     */
    private ServerGroup currentGroup;

    /**
     * Set under the lock when a switch task is submitted and cleared by the task's onFinish or
     * onFailure; while it is true, further error reports are dropped.
     */
    private boolean inProcessing = false;

    public static boolean serverChecking;

    private List<ServerChangeListener> listeners = new ArrayList<>();

    /**
     * checkNotNull throws on a null source. The current group is taken from remoteSource before
     * any merge, so serverGroups is still null at this point.
     */
    private ServerManager(@NonNull ServerSource localSource, @NonNull ServerSource remoteSource) {
        this.localSource = $Gson$Preconditions.checkNotNull(localSource);
        this.remoteSource = $Gson$Preconditions.checkNotNull(remoteSource);
        resetCurrentGroup();
    }

    public static ServerManager getInstance() {
        return createInstance(RemoteServerSource.getInstance(), ServerLocalSource.getInstance());
    }

    /**
     * 发送服务器切换通知
     */
    private void notifyListeners() {
        for (ServerChangeListener listener : listeners) {
            listener.onServerChanged(currentGroup);
        }
    }

    /**
     * Starts from the remoteSource list and appends each local group that has a non-empty code not
     * already present, so the remote entry wins on a duplicate code. Example: remote codes [A, B]
     * and local [B, C, ""] give [A, B, C]. Any exception is swallowed, leaving serverGroups as
     * whatever remoteSource returned.
     */
    private void mergeServers() {
        this.serverGroups = this.remoteSource.getServers();
        try {
            Group<ServerGroup> localServers = localSource.getServers();

            if (localServers != null && localServers.size() != 0) {
                List<String> tempList = new ArrayList<>();
                for (ServerGroup group : serverGroups) {
                    tempList.add(group.getGroupCode());
                }
                for (ServerGroup group : localServers) {
                    String code = group.getGroupCode();
                    if (!TextUtils.isEmpty(code) && !tempList.contains(code)) {
                        serverGroups.add(group);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public ServerGroup getCurrentGroup() {
        return currentGroup;
    }

    /**
     * Leaves the current group unchanged when remoteSource has no servers.
     */
    public void resetCurrentGroup() {
        if (this.remoteSource.getServers() != null && this.remoteSource.getServers().size() > 0) {
            this.currentGroup = this.remoteSource.getServers().get(0);
        }
    }

    /**
     * Resets the weighted picker, makes sure a list and a current group exist, then queries the
     * recommendation endpoint. Every path that reaches the request notifies listeners, including
     * failed responses and caught exceptions, so listeners get the group in use even when it is
     * unchanged.
     */
    public void selectRecommendedServer() {

        WeightRoundRobin.getInstance().reset();

        if (serverGroups == null || serverGroups.size() == 0) {
            updateServers();
        }
        // The first group is the fallback when nothing has been chosen yet.
        if (currentGroup == null) {
            currentGroup = serverGroups.get(0);
        }

        try {
            AbstractJsonParser<ServerRecommend> parser = new DefaultJsonParser<ServerRecommend>(new GsonBuilder(), ServerRecommend.class);
            RequestConfig.Builder builder = new RequestConfig.Builder();
            builder.setTag("ticket");
            builder.setUrl("/v3/base?");
            builder.setResultHolder(parser);
            builder.setFields("uid,pid");

            builder.addParam("pid", String.valueOf(4028));

            HttpExecutor.executeSync(builder);
            if (parser.getResult() == null || parser.getResult().getCode() != 1 || parser.getResult().getData() == null) {
                notifyListeners();
                return;
            }

            ServerRecommend serverRecommend = parser.getResult().getData();

            // With a single group there is nothing to choose, so the recommendation is ignored.
            if (serverGroups.size() == 1) {
                notifyListeners();
                return;
            }

            // A recommended code that matches a known group wins outright; otherwise the available
            // list is intersected with the known groups.
            if (!selectGroupByCode(serverRecommend.getRecommendServerCode())) {
                if (serverRecommend.getAvailableServerList() == null || serverRecommend.getAvailableServerList().size() == 0) {
                    notifyListeners();
                    return;
                }

                ArrayList<ServerGroup> tempServerGroup = new ArrayList<>();
                // Candidates keep the order of serverGroups, and each one takes its scale from the
                // matching response entry before it is weighted.
                for (ServerGroup sg : serverGroups) {
                    for (ServerGroup serverGroup : serverRecommend.getAvailableServerList()) {
                        if (TextUtils.equals(sg.getGroupCode(), serverGroup.getGroupCode())) {
                            sg.setScale(serverGroup.getScale());
                            tempServerGroup.add(sg);
                            break;
                        }
                    }
                }
                if (tempServerGroup.isEmpty()) {
                    notifyListeners();
                    return;
                }
                if (tempServerGroup.size() == 1) {
                    currentGroup = tempServerGroup.get(0);
                } else {
                    // The picker, reset at the top of this method, is re-initialised here with
                    // only the candidates.
                    WeightRoundRobin.getInstance().init(tempServerGroup);
                    currentGroup = WeightRoundRobin.getInstance().getServer();
                    LoggerTool.d("mCurrentServerGroup ："+currentGroup.getGroupCode());
                }

            }

        } catch (Exception e) {

        }
        notifyListeners();
    }

    /**
     * Makes the first group whose code equals groupCode current; an empty code or an empty list
     * selects nothing and returns false.
     */
    private boolean selectGroupByCode(String groupCode) {
        if (serverGroups == null || serverGroups.size() == 0) {
            return false;
        }
        if (!TextUtils.isEmpty(groupCode)) {
            for (ServerGroup serverGroup : serverGroups) {
                if (TextUtils.equals(serverGroup.getGroupCode(), groupCode)) {
                    currentGroup = serverGroup;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Group<ServerGroup> getServers() {
        return serverGroups;
    }

    /**
     * Order matters: both sources refresh before mergeServers reads them.
     */
    @Override
    public void updateServers() {
        this.remoteSource.updateServers();
        this.localSource.updateServers();
        mergeServers();
    }

    /**
     * Decides which exceptions count toward a server switch. SSL failures,
     * IllegalArgumentException and CustomCerException do not; HttpHostConnectException and every
     * other type do.
     */
    private boolean isServerError(final Throwable ex) {
        if (ex instanceof SSLException) {
            return false;
        } else if (ex instanceof HttpHostConnectException) {
            return true;
        } else if (ex instanceof IllegalArgumentException) {
            return false;
        } else return !(ex instanceof CustomCerException);
    }

    /**
     * Picks the first group in list order whose code differs from the current one, so it does not
     * rotate through all groups. Example: with groups A, B, C, current A gives B, and current B or
     * C gives A. A non-null current group is required; with one group or none, nothing changes and
     * no listener is told.
     */
    public void switchToNextServer() {
        synchronized (ServerManager.class) {
            String nextCode = currentGroup.getGroupCode();
            if (serverGroups != null && serverGroups.size() > 1) {
                for (ServerGroup serverGroup : serverGroups) {
                    String code = serverGroup.getGroupCode();
                    if (!TextUtils.equals(nextCode, code)) {
                        currentGroup = serverGroup;
                        LoggerTool.d("mCurrentServerGroup ："+currentGroup.getGroupCode());
                        notifyListeners();
                        break;
                    }
                }
            }
        }
    }


    /**
     * Only the sources from the first call are used; later calls return the existing instance.
     */
    public static ServerManager createInstance(ServerSource localSource, ServerSource remoteSource) {
        if (instance == null) {
            synchronized (ServerManager.class) {
                if (instance == null) {
                    instance = new ServerManager(localSource, remoteSource);
                }
            }
        }

        return instance;
    }

    /**
     * Duplicate registrations are ignored.
     */
    public void addListener(ServerChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    /**
     * Reports only when the request has a URI; otherwise the failure is dropped.
     */
    public void reportError(Throwable ex, String resultCode, HttpRequestBase requestBase) {
        if (requestBase != null && requestBase.getURI() != null) {
            reportErrorWithUrl(ex, resultCode, requestBase.getURI().toString());
        }
    }

    /**
     * 提交上报任务
     *
     * @param ex         失败捕获的异常
     * @param resultCode http请求code码
     * @param url        http Url链接
     */
    public void reportErrorWithUrl(Throwable ex, String resultCode, String url) {
        try {
            synchronized (this) {
                if (inProcessing) {
                    LoggerTool.d("inProcessing test.");
                    return;
                }

                // The switch task's own report request carries this pid, so its failures are
                // ignored and cannot start another switch.
                if (TextUtils.equals(UrlParamUtils.obtainParam("pid", url), String.valueOf(4030))) {
                    return;
                }

                if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                    LoggerTool.d("network is UnAvailable.");
                    return;
                }
                // With an exception, non-server errors stop here and resultCode is replaced by the
                // classified code; without one, the caller's resultCode is kept. Either way the
                // error is recorded before ServerStrictMode.isMatch decides whether to switch.
                if (ex != null) {
                    LoggerTool.d("ex : " + ex.getClass().toString());
                    if (!isServerError(ex)) {
                        LoggerTool.d("exception is not serverError.");
                        return;
                    }
                    ServerStrictMode.getInstance().recordErrorStatus();
                    resultCode = classifyError(ex);
                } else {
                    ServerStrictMode.getInstance().recordErrorStatus();
                }
                if (!ServerStrictMode.getInstance().isMatch()) {
                    LoggerTool.d("ServerStrictMode is not match.");
                    return;
                }
                // The flag is set inside the lock so a concurrent report sees it; the task is
                // created and submitted after the lock is released.
                inProcessing = true;
            }
            LoggerTool.d("inProcessing 1.");
            if (switchTask == null) {
                switchTask = new ServerSwitchTask(url, resultCode);
            } else {
                switchTask.update(url, resultCode);
            }

            TaskExecutor.getInstance().submit(switchTask);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * api状态码分类
     *
     * @param exception 异常
     * @return 状态码string
     */
    private String classifyError(Throwable exception) {
        // Branch order matters. SocketTimeoutException and ConnectTimeoutException are
        // InterruptedIOException subclasses, and those and UnknownHostException are IOException
        // subclasses, so the specific checks must come first. Example: a SocketTimeoutException
        // yields 1000, a plain IOException -10005, and an unlisted runtime exception -1.
        String erroCode = "1000";
        if (exception instanceof SocketTimeoutException) {
            erroCode = "1000";
        } else if ((exception instanceof ConnectTimeoutException)) {
            erroCode = "-10001";
        } else if (exception instanceof TimeoutException) {
            erroCode = "1000";
        } else if (exception instanceof InterruptedIOException) {
            erroCode = "-10003";
        } else if (exception instanceof UnknownHostException) {
            erroCode = "-10004";
        } else if (exception instanceof IOException) {
            erroCode = "-10005";
        } else if (exception instanceof HttpException) {
            erroCode = "-10006";
        } else {
            erroCode = "-1";
        }
        return erroCode;
    }


    /**
     * Background job that moves to another group, reports the failed request, then re-runs the
     * recommendation, which may replace the group just chosen.
     */
    public class ServerSwitchTask implements BackgroundTask<Object> {

        String url = "";
        String resultCode = "";

        public ServerSwitchTask(String requestPath, String responseCode) {
            this.url = requestPath;
            this.resultCode = responseCode;
        }

        public void update(String requestPath, String responseCode) {
            this.url = requestPath;
            this.resultCode = responseCode;
        }

        /**
         * servercode and pid are read from the failed URL and sent as reqcode and reqpid along
         * with the result code; the report's response is parsed but never checked.
         */
        @Override
        public Object doInBackground() {
            switchToNextServer();

            LoggerTool.d("changeServer");
            String reqcode = UrlParamUtils.obtainParam("servercode", url);
            String reqpid = UrlParamUtils.obtainParam("pid", url);

            Map<String, String> params = new HashMap<>();
            params.put("reqcode", reqcode);
            params.put("reqpid", reqpid);
            params.put("rescode", resultCode);

            DefaultJsonParser<BaseData> parser = new DefaultJsonParser<BaseData>(new GsonBuilder(), BaseData.class);
            RequestConfig.Builder builder = new RequestConfig.Builder();
            builder.setMethod(HttpMethod.GET);
            builder.setFields("uid,pid,reqcode,rescode");
            builder.setTag("ticket");
            builder.setUrl("/v3/base?");
            builder.addParam("pid", String.valueOf(4030));
            builder.setParams(params);
            builder.setResultHolder(parser);
            HttpExecutor.executeSync(builder);
            selectRecommendedServer();
            return null;
        }

        /**
         * Clearing the flag in both callbacks lets the next error report start a new switch.
         */
        @Override
        public void onFailure(Exception e) {
            inProcessing = false;
        }

        @Override
        public void onFinish(Object data) {
            inProcessing = false;
        }
    }
}

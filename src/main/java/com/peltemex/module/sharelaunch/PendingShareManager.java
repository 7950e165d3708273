/*
 * Process-wide registry that ties a share request id to the callback waiting for its result, then
 * fires that callback when an OpenSDK BaseResp with the matching transaction arrives. register
 * stores an entry under requestId, and onResponse removes it by resp.transaction, so the id must
 * equal the transaction sent with the request. Context and callback are held weakly, so once
 * either is collected the result is dropped without notice.
 */
package com.peltemex.module.sharelaunch;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.share.model.SharePlatform;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PendingShareManager {

    private static volatile PendingShareManager instance;

    private Map<String,PendingShare> pending = new ConcurrentHashMap<>();

    private PendingShareManager() {}

    /**
     * Double-checked locking on a volatile field creates a single instance even when first called
     * from several threads.
     */
    public static PendingShareManager getInstance() {
        if (instance == null) {
            synchronized (PendingShareManager.class) {
                if (instance == null) {
                    instance = new PendingShareManager();
                }
            }
        }
        return instance;
    }

    public void register(Context context, String requestId, SharePlatform sharePlatform, ShareCallback callback){
        // Invalid input is ignored without error, and a repeated requestId replaces the earlier
        // entry.
        if(TextUtils.isEmpty(requestId)
                || sharePlatform==null || TextUtils.isEmpty(sharePlatform.getType())
                || callback==null){
            return;
        }
        pending.put(requestId,new PendingShare(context,callback,sharePlatform));
    }


    public void onResponse(BaseResp resp){
        if(TextUtils.isEmpty(resp.transaction)){
            return ;
        }
        // Removing rather than reading means each entry is delivered at most once; an unknown or
        // already handled transaction ends here.
        PendingShare pendingShare = pending.remove(resp.transaction);
        if(pendingShare==null){
            return ;
        }
        Context context = pendingShare.contextRef.get();
        ShareCallback callback = pendingShare.callbackRef.get();
        SharePlatform sharePlatform = pendingShare.shareInfo;
        if(context==null
                || callback==null
                || sharePlatform==null){
            return;
        }
        // Only success and user cancel reach the callback; any other errCode leaves it uncalled.
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess(context,sharePlatform);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel(context,sharePlatform);
                break;
        }

    }

    public static class PendingShare{
        WeakReference<ShareCallback> callbackRef;
        WeakReference<Context> contextRef;
        SharePlatform shareInfo;

        public PendingShare(Context context, ShareCallback callback, SharePlatform sharePlatform) {
            this.callbackRef = new WeakReference<>(callback);
            this.contextRef = new WeakReference<>(context);
            this.shareInfo = sharePlatform;
        }
    }
}

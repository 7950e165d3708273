/*
 * Keeps one process-wide connection to an external vision service and hands out its Binder handle.
 * init stores the application context and a listener, then either reports an existing connection
 * at once or binds the service. The ServiceConnection later wraps the binder with
 * IHwVisionService.Stub.asInterface, registers a death recipient and tells the listener. service
 * is volatile and is cleared on disconnect or binder death, so getService can return null before
 * the first connection and after a loss.
 */
package app.vision.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.vision.aidl.IHwVisionService;
import app.vision.base.ConnectionCallback;
import app.vision.log.HwLog;

/**
    基础的 vision 管理类。主要是连接真实 vision服务并返回操作句柄
*/
public class VisionManager {
    
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile VisionManager instance = null;
    private Context context;
    // 主要就是这里连接了真实 vision 服务 HwVisionService
    private volatile IHwVisionService service;

    /**
     * Static and replaced on every init, so only the most recent listener receives callbacks.
     */
    private static ConnectionCallback listener;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            HwLog.info("HwVisionManager", "Vision service connected!");
            service = IHwVisionService.Stub.asInterface(binder);
            
            try {
                // Linking to death makes binderDied clear service if the remote process dies.
                service.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                HwLog.error("HwVisionManager", "Link to death error." + e.getMessage());
            }
            
            notifyConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            notifyDisconnected();
            HwLog.info("HwVisionManager", "service disconnected" + name);
        }
    };
    
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            HwLog.error("HwVisionManager", "binderDied");
            // Reads the volatile field once, so the null check and the unlink act on the same
            // object.
            IHwVisionService current = service;
            if (current != null) {
                current.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            service = null;
        }
    };

    private VisionManager() {
    }

    public static final VisionManager getInstance() {
        if(instance == null)
        {
            synchronized (VisionManager.class)
            {
                if(instance == null)
                    instance = new VisionManager();
            }
        }
        return instance;
    }
    
    public synchronized void init(Context context, ConnectionCallback listener) {
        // Swapping in the application context keeps the long-lived singleton from holding the
        // caller's shorter-lived context.
        if(!(context instanceof Application)){
            context = context.getApplicationContext();
        }
        
        this.context = context;
        VisionManager.listener = listener;

        // When a handle already exists, the listener is told now, because no new
        // onServiceConnected will arrive for it.
        if (service != null) {
            notifyConnected();
        } else {
            bindService();
        }
    }
    
    private synchronized void bindService() {
        Intent intent = new Intent();
        // 绑定真实运行的 app
        intent.setComponent(new ComponentName("com.huawei.hiai", "com.huawei.hiai.vision.hwvisionservice.server.HwVisionService"));
        intent.setPackage(context.getPackageName());

        HwLog.info("HwVisionManager", "to call bindService com.huawei.hiai");
        // BIND_AUTO_CREATE starts the service if needed; the handle arrives asynchronously in
        // onServiceConnected.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
    
    private void notifyConnected() {
        if (listener != null) {
            listener.onServiceConnected();
        }
    }
    
    private void notifyDisconnected() {
        if (listener != null) {
            listener.onServiceDisconnected();
        }
    }
    
    /**
     * Returns null until the connection completes and again after a disconnect or binder death, so
     * callers must check before use.
     */
    public IHwVisionService getService() {
        return this.service;
    }
}

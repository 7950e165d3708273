/*
 * Registers with Huawei push by fetching a token on an RxJava io thread and handing any non-empty
 * token to PushDispatcher, tagged with the Huawei system platform type. When registration fails,
 * the class falls back to the delayed retry in PushChannelBase. init only logs.
 */
package app.push.channel;

import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.pushtask.tool.PlatFormType;

import app.core.push.PushDispatcher;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class HuaweiPushChannel extends PushChannelBase {

    @Override
    public void init() {
        LoggerTool.d("HBPush", "开始初始化华为推送");
    }

    @Override
    public void register() {
        LoggerTool.d("HBPush", "开始注册华为推送");
        // Completable.create moves the blocking getToken call off the caller's thread. The bare
        // subscribe() below attaches no callbacks, so nothing observes completion.
        io.reactivex.Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                try {
                    String token = HmsInstanceId.getInstance(AppContext.getContext()).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        LoggerTool.d("HBPush", "华为推送注册成功");
                        PushDispatcher.dispatchToken(token, PlatFormType.HW_SYSTEM);
                    } else {
                        LoggerTool.d("HBPush", "华为推送注册失败");
                        // An empty token triggers a delayed retry; an exception is logged and
                        // retried the same way.
                        HuaweiPushChannel.this.retryRegister();
                    }
                } catch (Exception ex) {
                    LoggerTool.e(ex.getMessage());
                    HuaweiPushChannel.this.retryRegister();
                }
                // Every path reaches onComplete, because both failure cases are handled inside the
                // try/catch rather than signalled through the emitter.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}

/*
 * Abstract base for push channels. Subclasses implement init and register, and call retryRegister
 * after a failed registration, which calls register again five seconds later until three retries
 * have been made.
 */
package app.push.channel;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import com.peltemex.module.tool.rx.RxObserver;

import java.util.concurrent.TimeUnit;

public abstract class PushChannelBase {

    /**
     * Because the count is static, one count is shared by every PushChannelBase instance and
     * subclass in the process.
     */
    private static int retryCount = 0;

    /**
     * 初始化推送
     */
    public abstract void init();

    /**
     * 注册推送
     */
    public abstract void register();

    /**
     * 重试最多3次
     */
    public void retryRegister() {
        Observable.just(Integer.valueOf(retryCount))
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) {
                        // The filter reads the live static field, not the emitted value. Once the
                        // count reaches 3, the item is dropped and no register call is scheduled.
                        return retryCount < 3;
                    }
                })
                .delay(5L, TimeUnit.SECONDS)
                .subscribe(new RxObserver<Integer>() {

                    @Override
                    public void onNext(Integer v) {
                        PushChannelBase.this.register();
                        // The count goes up only after the delayed register call has been made.
                        // With counts 0, 1 and 2 each retry runs, and a fourth retryRegister call
                        // finds 3 and stops.
                        retryCount++;
                    }
                });
    }
}

/*
 * Static RxJava helpers. countdown emits whole seconds down to zero on the Android main thread.
 * runAction runs a callback once on the io scheduler, wrapped in a Completable that always
 * completes afterwards. installErrorHandler sends errors RxJava cannot deliver anywhere else to
 * CrashReporter, including errors from runAction, since that subscription has no error callback.
 */
package com.peltemex.module.tool.rx;

import com.peltemex.module.tool.exception.CrashReporter;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxHelper {

    /**
     * Example: countdown(3) emits 3, 2, 1, 0 at one-second intervals, starting immediately, then
     * completes.
     */
    public static Observable<Integer> countdown(final int time) {
        int timeFlow = time;
        // Negative input is clamped to 0, so the stream emits a single 0 and completes.
        if (time < 0) {
            timeFlow = 0;
        }
        final int countTime = timeFlow;
        // A zero initial delay makes the first value, countTime itself, arrive right after
        // subscription.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long along) {
                        return countTime - along.intValue();
                    }
                })
                .take(countTime + 1);
    }

    /**
     * Fire-and-forget: nothing is returned, so the caller cannot cancel the work or observe its
     * outcome.
     */
    public static void runAction(CompletableOnSubscribe action) {
        toCompletable(action).subscribe();
    }

    /**
     * Any failure while setting the handler, such as RxJava plugins being locked down, is printed
     * and swallowed so startup continues.
     */
    public static void installErrorHandler() {
        try {
            // 未捕获异常处理
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    CrashReporter.report(throwable, "RxGlobalError");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null action completes immediately. If the action throws, Completable.create turns it into
     * an error signal instead.
     */
    private static io.reactivex.Completable toCompletable(final CompletableOnSubscribe action) {
        return io.reactivex.Completable
                .create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter emitter) throws Exception {
                        if (action != null) {
                            action.subscribe(emitter);
                        }
                        // Called even if the action already completed the emitter; the emitter
                        // ignores signals after the first terminal one.
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io());
    }

}

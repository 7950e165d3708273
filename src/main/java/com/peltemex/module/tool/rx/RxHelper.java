package com.peltemex.module.tool.rx;

import com.peltemex.module.tool.exception.CrashReporter;
import io.reactivex.d_2;
import io.reactivex.k;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxHelper {

    /**
     * Emits time, time-1, ..., 0 once per second, with negative input clamped to 0; time 3 gives
     * 3,2,1,0, which is four items, hence countTime + 1.
     */
    public static k<Integer> countdown(final int time) {
        int timeFlow = time;
        if (time < 0) {
            timeFlow = 0;
        }
        final int countTime = timeFlow;
        return k.a(0L, 1L, TimeUnit.SECONDS)
                .b(io.reactivex.r.b.a_2.a())
                .a(io.reactivex.r.b.a_2.a())
                .c(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long along) {
                        // The tick number counts up from 0, so subtracting it gives the remaining
                        // seconds.
                        return countTime - along.intValue();
                    }
                })
                .a(countTime + 1);
    }

    public static void runAction(d_2 action) {
        toCompletable(action).a();
    }

    /**
     * Sends otherwise unhandled Rx errors to the crash reporter; a failure to install is only
     * printed.
     */
    public static void installErrorHandler() {
        try {
            // 未捕获异常处理
            io.reactivex.x.a_2.a(new Consumer<Throwable>() {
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
     * A null action still completes, since onComplete runs regardless.
     */
    private static io.reactivex.a_2 toCompletable(final d_2 action) {
        return io.reactivex.a_2
                .a(new d_2() {
                    @Override
                    public void a(io.reactivex.b_2 emitter) throws Exception {
                        if (action != null) {
                            action.a(emitter);
                        }
                        emitter.onComplete();
                    }
                })
                .a(io.reactivex.y.a_2.b());
    }

}

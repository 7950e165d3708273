package com.selvavik.testing;

import org.junit.rules.ExternalResource;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the RxJava background work of a test inline on the calling thread (the io scheduler is
 * the trampoline), and restores the schedulers after the test.
 */
public class InlineRxSchedulersRule extends ExternalResource {
    private final boolean mainThreadToo;

    public InlineRxSchedulersRule() {
        this(false);
    }

    private InlineRxSchedulersRule(boolean mainThreadToo) {
        this.mainThreadToo = mainThreadToo;
    }

    /** The same, and RxAndroid's main-thread scheduler is the trampoline too. */
    public static InlineRxSchedulersRule mainThreadToo() {
        return new InlineRxSchedulersRule(true);
    }

    @Override
    protected void before() {
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        if (mainThreadToo) {
            // Only the per-call hook: an init handler would stay in AndroidSchedulers for the rest of
            // the sandbox when this test is the first to use it, and run later tests' main-thread
            // work on their background threads.
            RxAndroidPlugins.setMainThreadSchedulerHandler(new Function<Scheduler, Scheduler>() {
                @Override
                public Scheduler apply(Scheduler scheduler) {
                    return Schedulers.trampoline();
                }
            });
        }
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        if (mainThreadToo) {
            RxAndroidPlugins.reset();
        }
    }
}

package com.peltemex.common.app;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Holds the application context for code that has no Context of its own. The Application calls
 * {@link #init(Context)} from attachBaseContext and again from onCreate; each call replaces the
 * held context.
 */
public class AppContext extends ContextWrapper {

    private static AppContext instance;
    private static Application application;

    /** For subclasses that only carry constants (ModuleConstants); such an instance has no base. */
    protected AppContext() {
        super(null);
    }

    private AppContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // During attachBaseContext the application context is not set yet, so an Application is
        // kept as given.
        Context app = context instanceof Application ? context : context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (app instanceof Application) {
            application = (Application) app;
        }
        instance = new AppContext(app);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance != null ? instance.getBaseContext() : null;
    }

    public static Context get() {
        return getContext();
    }

    public static Application getApplication() {
        return application;
    }
}

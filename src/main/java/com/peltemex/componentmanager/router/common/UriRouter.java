/*
 * Root router that sets up the annotation-based handler, logs every failure through
 * UriErrorHandler, and adds that handler as a child with value 10.
 */
package com.peltemex.componentmanager.router.common;

import android.content.Context;

import com.peltemex.componentmanager.core.RootUriHandler;

public class UriRouter extends RootUriHandler {

    private UriAnnotationHandler handler = new UriAnnotationHandler();

    public UriRouter(Context context) {
        super(context);

        new RouterHelper();

        setGlobalOnCompleteListener(UriErrorHandler.INSTANCE);

        addChildHandler(handler, 10);

    }

    @Override
    public void lazyInit() {
        // Triggers the handler's initializer loading through its stop method.
        handler.stop();
    }

}

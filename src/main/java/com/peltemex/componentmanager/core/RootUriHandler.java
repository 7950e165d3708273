package com.peltemex.componentmanager.core;

import android.content.Context;
import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.component.PriorityList;

import java.util.Iterator;

/**
 * Entry of the route chain: runs its own interceptors, then offers the request to its child
 * handlers in priority order. A request no child completes ends with 404. The end is reported to
 * the request's listener and then to the global one.
 */
public class RootUriHandler extends UriHandler {

    private final Context context;
    private final PriorityList<UriHandler> children = new PriorityList<>(0);
    private OnCompleteListener globalOnCompleteListener;

    public RootUriHandler(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setGlobalOnCompleteListener(OnCompleteListener listener) {
        this.globalOnCompleteListener = listener;
    }

    public RootUriHandler addChildHandler(@NonNull UriHandler handler, int priority) {
        children.addWithPriority(handler, priority);
        return this;
    }

    /**
     * Lets a subclass load its route tables ahead of the first request.
     */
    public void lazyInit() {
    }

    public void startUri(@NonNull final RouteRequest request) {
        handle(request, new InterceptorCallback() {
            @Override
            public void onContinue() {
                onComplete(404);
            }

            @Override
            public void onComplete(int resultCode) {
                complete(request, resultCode);
            }
        });
    }

    private void complete(RouteRequest request, int resultCode) {
        OnCompleteListener listener = request.getOnCompleteListener();
        if (resultCode == 200) {
            if (listener != null) {
                listener.onSuccess(request);
            }
            if (globalOnCompleteListener != null) {
                globalOnCompleteListener.onSuccess(request);
            }
        } else {
            if (listener != null) {
                listener.onError(request, resultCode);
            }
            if (globalOnCompleteListener != null) {
                globalOnCompleteListener.onError(request, resultCode);
            }
        }
    }

    @Override
    protected boolean shouldHandle(@NonNull RouteRequest request) {
        return !children.isEmpty();
    }

    @Override
    protected void handleInternal(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {
        nextChild(children.iterator(), request, callback);
    }

    private void nextChild(final Iterator<UriHandler> iterator, final RouteRequest request,
                           final InterceptorCallback callback) {
        if (!iterator.hasNext()) {
            callback.onContinue();
            return;
        }
        iterator.next().handle(request, new InterceptorCallback() {
            @Override
            public void onContinue() {
                nextChild(iterator, request, callback);
            }

            @Override
            public void onComplete(int resultCode) {
                callback.onComplete(resultCode);
            }
        });
    }
}

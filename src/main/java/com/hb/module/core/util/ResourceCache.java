/*
 * Wraps a CacheStorage with named-resource file, stream, save and remove operations that delegate
 * one-to-one, and owns a RemoteResourceFetcher whose notifications it re-broadcasts to its own
 * observers through ForwardingObserver.
 */
package com.hb.module.core.util;

import android.content.Context;

import com.peltemex.common.tool.storage.CacheStorage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

public class ResourceCache extends Observable {
    private CacheStorage cache;

    private RemoteResourceFetcher fetcher;
    /**
     * An inner class, so its update can call this ResourceCache's protected setChanged and
     * notifyObservers.
     */
    private ForwardingObserver observer = new ForwardingObserver();

    public ResourceCache(CacheStorage cache, Context context) {
        this.cache = cache;
        // The fetcher gets the same cache and context, and the observer is attached in the
        // constructor, before any other code can use the fetcher.
        fetcher = new RemoteResourceFetcher(this.cache, context);
        fetcher.addObserver(observer);
    }

    public File getCacheFile(String resourceName) {
        return cache.fileOf(resourceName);
    }

    public InputStream openStream(String resourceName) throws IOException {
        return cache.openStream(resourceName);
    }

    /**
     * True when a file is stored under the name.
     */
    public boolean contains(String resourceName) {
        File file = cache.fileOf(resourceName);
        // A null from fileOf counts as absent.
        return file != null && file.exists();
    }

    public boolean removeCache(String resourceName) {
        return cache.remove(resourceName);
    }

    public boolean saveStream(String resourceName, InputStream inputStream) {
        return cache.save(resourceName, inputStream);
    }

    public boolean saveStreamWithMode(String resourceName, InputStream inputStream, int mode) {
        return cache.saveWithMode(resourceName, inputStream, mode);
    }

    private class ForwardingObserver implements Observer {
        @Override
        public void update(Observable e, Object o) {
            // setChanged comes first, otherwise Observable would drop the forwarded value.
            setChanged();
            notifyObservers(o);
        }
    }
}

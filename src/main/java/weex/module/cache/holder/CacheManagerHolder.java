package weex.module.cache.holder;

import com.peltemex.weex.cache.CompositeCacheManager;
import com.peltemex.weex.cache.WeexCacheRegistry;

import app.http.StreamLoader;

/**
 * The cache of the app's Weex modules, fetched over HTTP by {@link StreamLoader}; one per process
 * until WeexCacheRegistry.releaseAll.
 */
public class CacheManagerHolder {

    public static final String CACHE_NAME = "weex_modules";

    public static CompositeCacheManager getCacheManager() {
        return WeexCacheRegistry.getInstance().getManager(new StreamLoader(), "", CACHE_NAME, null);
    }
}

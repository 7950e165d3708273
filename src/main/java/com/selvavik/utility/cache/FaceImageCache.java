/*
 * Maps a URL to a file held in a CacheStorage. The URL is percent-encoded into a key, and the
 * storage built in the constructor returns the file for that key.
 */
package com.selvavik.utility.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.storage.AuthReporter;
import com.peltemex.common.tool.storage.CacheStorage;

import java.io.File;
import java.io.IOException;

public class FaceImageCache
{
    private CacheStorage cache;

    public FaceImageCache()
    {
        cache = new AuthReporter("face", "liveness", AppContext.getContext());
    }

    public File getFile(String url) throws IOException
    {
        if (TextUtils.isEmpty(url))
        {
            return null;
        }

        String key = Uri.encode(url);
        return cache.fileOf(key);
    }
}

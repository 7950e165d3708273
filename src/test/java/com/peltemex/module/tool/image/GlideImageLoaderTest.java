package com.peltemex.module.tool.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * loadBitmap keeps images in a folder under the md5 of their url: a cached image is read from
 * there (off the main thread only) without going to the network.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideImageLoaderTest {

    @Test
    public void aCachedImageIsReadFromTheCacheFolderOffTheMainThread() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images-test");
        dir.mkdirs();
        final String url = "https://img.example.com/banner.jpg";
        final GlideImageLoader loader = GlideImageLoader.getInstance();
        assertFalse(loader.isCached(url, dir));

        Bitmap source = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(new File(dir, Md5Util.md5(url) + ".jpg"));
        source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        assertTrue(loader.isCached(url, dir));

        // On the main thread nothing is loaded.
        assertNull(loader.loadBitmap(url, dir));

        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            Bitmap cached = worker.submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    return loader.loadBitmap(url, dir);
                }
            }).get();
            assertNotNull(cached);
            assertEquals(6, cached.getWidth());
            assertEquals(4, cached.getHeight());
        } finally {
            worker.shutdown();
        }
    }
}

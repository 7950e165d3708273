/*
 * Opens a URL as an InputStream by running a blocking HTTP request. Every failure, including a
 * missing body, yields null instead of an exception, so callers must check for null.
 */
package app.http;

import android.support.annotation.WorkerThread;

import com.peltemex.common.net.HttpRequests;
import com.peltemex.module.stream.InputStreamLoader;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class StreamLoader implements InputStreamLoader {
    /**
     * execute() blocks until the response arrives, so this method must not run on the main thread.
     */
    @WorkerThread
    @Override
    public InputStream open(String url) throws IOException {
        try {
            ResponseBody streamBody = HttpRequests.create(url).execute().body();
            if (streamBody != null) {
                // The caller owns this stream; closing it also releases the underlying response.
                return streamBody.byteStream();
            } else {
                return null;
            }
        } catch (Throwable e) {
            LoggerTool.v(e.getMessage());
            return null;
        }
    }
}

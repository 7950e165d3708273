package com.peltemex.common.http.model;

/**
 * How far an upload or download has got; totalSize is -1 when the length is unknown.
 */
public class RequestProgress {
    public long currentSize;
    public long totalSize = -1;

    public RequestProgress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }
}

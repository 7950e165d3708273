/*
 * Extends the request handler contract with reload and release hooks that each implementation must
 * provide.
 */
package com.peltemex.module.bridge;

public interface ReleasableRequestHandler extends RequestHandler {
    void reload();
    void release();
}

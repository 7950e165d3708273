package com.peltemex.annotation.interfaces.router;

/**
 * Turns a url into the route key for the schemes it serves; found through ServiceLoader.
 */
public interface UriKeyConverter {
    String getKey(String url);

    String[] getSchemes();
}

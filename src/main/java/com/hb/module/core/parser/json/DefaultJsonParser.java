/*
 * Concrete parser that keeps AbstractJsonParser's behaviour unchanged, optionally with a
 * caller-supplied GsonBuilder.
 */
package com.hb.module.core.parser.json;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;

public class DefaultJsonParser<T extends Parcelable> extends AbstractJsonParser<T> {

    public DefaultJsonParser(Class<T> clz) {
        super(new GsonBuilder(), clz);
    }

    public DefaultJsonParser(@NonNull GsonBuilder builder, Class<T> clz) {
        super(builder, clz);
    }
}

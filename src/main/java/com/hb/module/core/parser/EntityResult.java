/*
 * Response parser that also exposes its parsed result as a Parcelable-typed Entity.
 */
package com.hb.module.core.parser;

import android.os.Parcelable;

import com.hb.module.core.entity.Entity;

public interface EntityResult<T extends Parcelable> extends ResponseParser {
	Entity<T> getEntity();
}

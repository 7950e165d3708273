/*
 * Source-only annotation with no members; it is gone after compilation.
 */
package com.peltemex.module.share.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
}

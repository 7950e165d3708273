/*
 * Declares an empty annotation type kept only in source and dropped at compile time.
 */
package com.peltemex.common.tool.date;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DateFormatDef {
}

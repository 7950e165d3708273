/*
 * Runtime-visible, class-level annotation, inherited by subclasses, that names a ShareConverter
 * implementation for the annotated type; reflection can read it.
 */
package com.peltemex.module.share.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ShareConvert {

    Class<? extends ShareConverter> converter();
}

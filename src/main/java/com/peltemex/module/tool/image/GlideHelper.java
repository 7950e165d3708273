/*
 * Returns Glide's request manager for a context, cast to the ImageRequestManager type.
 */
package com.peltemex.module.tool.image;

import android.content.Context;
import android.support.annotation.NonNull;

public final class GlideHelper {

    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }
}

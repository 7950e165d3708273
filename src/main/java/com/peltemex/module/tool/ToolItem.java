/*
 * Builds a link span whose click handler opens the name it was given, through AppInstallUtil.open
 * with the same context.
 */
package com.peltemex.module.tool;

import android.content.Context;
import android.view.View;

import com.peltemex.common.tool.AppInstallUtil;

public class ToolItem extends InAppLinkSpan
{

    public ToolItem(final String name, final Context context)
    {
        super(name, context);

        // Assigned after super(...) returns, so this listener replaces any value the superclass
        // constructor put in the inherited clickListener field.
        this.clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppInstallUtil.open(context, name);
            }
        };
    }

}

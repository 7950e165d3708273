/*
 * Group-backed adapter that also takes selection callbacks; it gives the base a null context.
 */
package com.selvavik.widget.adapter;

import com.peltemex.module.entity.ButtonEntity;

public abstract class SelectableAdapter<T extends ButtonEntity> extends GroupAdapter<T> implements Selectable {
    
    protected SelectableAdapter() {
        super(null);
    }
}

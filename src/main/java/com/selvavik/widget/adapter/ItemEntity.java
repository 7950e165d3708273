/*
 * Joins the multi-type item interface with ButtonEntity, so one entity type can serve both kinds
 * of adapter.
 */
package com.selvavik.widget.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peltemex.module.entity.ButtonEntity;

public interface ItemEntity extends MultiItemEntity, ButtonEntity {
    
}

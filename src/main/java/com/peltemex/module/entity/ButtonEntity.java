package com.peltemex.module.entity;

/**
 * Marker for entities that can be shown as items of a list or button group (GroupAdapter,
 * Group-backed lists). Entities with a title expose it through their own getTitle().
 */
public interface ButtonEntity {
}

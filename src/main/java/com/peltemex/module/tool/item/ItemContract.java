/*
 * Empty marker interface; ItemState is the shown type that implements it.
 */
package com.peltemex.module.tool.item;

public interface ItemContract {
}

package com.selvavik.control.dynamic;

/**
 * indexOf must return the position that getItem accepts for the same item.
 */
public interface PickerDataSource<T> {
	
	/** total count **/
    int getCount();

    /** get an item **/
    T getItem(int id);
    
    /** index of an item **/
    int indexOf(T item);
}

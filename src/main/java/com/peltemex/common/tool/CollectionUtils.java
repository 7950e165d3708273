package com.peltemex.common.tool;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    public interface Predicate<T> {
        boolean apply(T t);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The element at index, or null when the list is null or the index is out of range.
     */
    public static <T> T safeGet(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /**
     * A new mutable list of the array's elements; empty for a null array.
     */
    @SafeVarargs
    public static <T> ArrayList<T> toList(T... array) {
        ArrayList<T> list = new ArrayList<>();
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<? extends T> collection, Class<T> type) {
        int size = size(collection);
        T[] array = (T[]) Array.newInstance(type, size);
        return size == 0 ? array : collection.toArray(array);
    }

    /**
     * Keeps, in place, only the elements the predicate accepts.
     */
    public static <T> void filter(Collection<T> collection, Predicate<? super T> predicate) {
        if (collection == null || predicate == null) {
            return;
        }
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            if (!predicate.apply(it.next())) {
                it.remove();
            }
        }
    }
}

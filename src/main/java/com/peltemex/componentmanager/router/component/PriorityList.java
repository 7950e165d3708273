/*
 * Keeps values sorted by an integer priority in ascending order, so index 0 holds the lowest
 * priority. Each value is wrapped with its priority in an entry kept in one backing ArrayList.
 * Every add wraps the value, appends it and re-sorts the whole list. Reads, iteration and removal
 * unwrap entries as they go. Collections.sort is stable, so values with equal priority stay in
 * insertion order. Inserting at an index is refused, and set replaces a value without changing its
 * priority or position.
 */
package com.peltemex.componentmanager.router.component;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.function.Consumer;

public class PriorityList<T> extends AbstractList<T> {
    private static class PriorityEntry<T> {
        T value;
        int priority;

        PriorityEntry(final T value, final int priority) {
            super();
            this.value = value;
            this.priority = priority;
        }

    }

    /**
     * Sorts entries by ascending priority using comparisons only, never subtraction, so priorities
     * near Integer.MIN_VALUE or MAX_VALUE still order correctly.
     */
    private class PriorityComparator implements Comparator<PriorityEntry<T>> {

        @Override
        public int compare(final PriorityEntry<T> lhs, final PriorityEntry<T> rhs) {
            final int lp = lhs.priority;
            final int rp = rhs.priority;
            if (lp > rp) {
                return 1;
            } else if (lp < rp) {
                return -1;
            }
            return 0;
        }

    }

    /**
     * Walks the backing entries and hands out only their values; remove deletes the current entry
     * from the backing list itself, so the list shrinks with it.
     */
    private class PriorityIterator implements Iterator<T> {

        private final ListIterator<PriorityEntry<T>> listIterator;

        public PriorityIterator() {
            this(0);
        }

        public PriorityIterator(final int start) {
            this.listIterator = PriorityList.this.entries.listIterator(start);
        }

        /**
         * Requires API 24 because Consumer and forEachRemaining exist only from there; each
         * remaining entry is unwrapped before the action receives its value.
         */
        @TargetApi(24)
        @Override
        public void forEachRemaining(final Consumer<? super T> action) {
            this.listIterator.forEachRemaining(new Consumer<PriorityEntry<T>>() {
                @Override
                public void accept(PriorityEntry<T> priorityEntry) {
                    action.accept(priorityEntry.value);
                }
            });
        }

        @Override
        public boolean hasNext() {
            return this.listIterator.hasNext();
        }

        @Override
        public T next() {
            return this.listIterator.next().value;
        }

        @Override
        public void remove() {
            this.listIterator.remove();
        }

    }

    private final int defaultPriority;

    private final ArrayList<PriorityEntry<T>> entries = new ArrayList<PriorityList.PriorityEntry<T>>();

    public PriorityList(final int defaultPriority) {
        super();
        this.defaultPriority = defaultPriority;
    }

    @Override
    public boolean add(final T value) {
        return this.addWithPriority(value, this.defaultPriority);
    }

    @Deprecated
    @Override
    public void add(final int location, final T object) {
        //not supported
        throw new UnsupportedOperationException("不支持添加到指定位置");
    }

    /**
     * Example with default priority 0: addWithPriority(a, 5), then add(b), then addWithPriority(c,
     * 5) gives [b, a, c]. b sorts first, and the stable sort keeps a ahead of c. Always returns
     * true, and each call re-sorts the whole list.
     */
    public boolean addWithPriority(final T value, final int priority) {
        final PriorityEntry<T> entry = new PriorityEntry<>(value, priority);
        this.entries.add(entry);
        Collections.sort(this.entries, new PriorityComparator());
        return true;
    }

    @Override
    public T get(final int location) {
        return this.entries.get(location).value;
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return new PriorityIterator();
    }

    /**
     * Matches by identity, not equals, and removes only the first matching entry; an equal but
     * distinct object is left in place and false is returned.
     */
    @Override
    public boolean remove(final Object object) {
        final Iterator<PriorityEntry<T>> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final PriorityEntry<T> next = iterator.next();
            if (next.value == object) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * The entry keeps its old priority and index, so the list stays sorted without a re-sort.
     */
    @Override
    public T set(final int location, final T object) {
        final PriorityEntry<T> entry = this.entries.get(location);
        final T old = entry.value;
        entry.value = object;
        return old;
    }

    @Override
    public int size() {
        return this.entries.size();
    }
}

package com.selvavik.utility.observer;

import android.os.Parcelable;

import com.hb.module.core.entity.Entity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

/**
 * Lets only successful answers through: code 1 with data.
 */
public class EntityTransformer<T extends Parcelable> implements ObservableTransformer<Entity<T>, Entity<T>> {

    @Override
    public ObservableSource<Entity<T>> apply(Observable<Entity<T>> upstream) {
        return upstream.filter(new Predicate<Entity<T>>() {
            @Override
            public boolean test(Entity<T> entity) {
                return isSuccess(entity);
            }
        });
    }

    public static boolean isSuccess(Entity<?> entity) {
        return entity != null && entity.getCode() == 1 && entity.getData() != null;
    }
}

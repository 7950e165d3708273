/*
 * Rx filter that lets through only items that are true, dropping false ones.
 */
package com.peltemex.module.tool.rx;

import io.reactivex.functions.Predicate;

public class BooleanPredicate implements Predicate<Boolean> {

    @Override
    public boolean test(Boolean aBoolean) {
        return aBoolean;
    }
}

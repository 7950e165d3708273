package com.peltemex.common.tool;

public class TypeUtils {

    public static <T> T newInstance(Class<T> type) throws InstantiationException, IllegalAccessException {
        return type.newInstance();
    }
}

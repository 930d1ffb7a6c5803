/*
 * Null-tolerant helpers: a null collection counts as empty with size 0. getSize only forwards to
 * size, so the two always agree.
 */
package com.bellemex.applibrary.util;

import java.util.Collection;

/**
 * <功能描述> 集合工具,null 视为空集合
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int getSize(Collection<?> collection) {
        return size(collection);
    }
}

/*
 * Gives an emptiness test that also accepts null.
 */
package com.talbevo.yangzhou.card.route;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

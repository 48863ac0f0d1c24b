/*
 * Emptiness checks that accept null, plus typed factories for new mutable lists, maps and sets.
 */
package com.belbeza.lucid.mobile.core.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collection helpers. A null collection counts as empty.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        // The null test comes first, so a null collection returns true without isEmpty being
        // called on it.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static <T> List<T> newArrayList() {
        return new ArrayList<T>();
    }

    public static <K, V> Map<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    public static <T> Set<T> newHashSet() {
        return new HashSet<T>();
    }
}

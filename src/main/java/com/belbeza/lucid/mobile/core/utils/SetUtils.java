package com.belbeza.lucid.mobile.core.utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Collection of operations that may be performed on a Set object.
 */
public class SetUtils {

    /**
     * Duplicates collapse and order is not kept, since the result is a HashSet.
     */
    public static <T> Set<T> fromArray(T[] arr) {
        // create new set
        Set<T> set = new HashSet<T>();

        // loop through array
        for (T t : arr) {
            // append
            set.add(t);
        }
        return set;
    }

    public static Set<Integer> fromIntArray(int[] arr) {
        // create new set
        Set<Integer> set = new HashSet<Integer>();

        // loop through array
        for (int t : arr) {
            // append
            set.add(t);
        }
        return set;
    }

    /**
     * @param set the integer set to convert to an array
     * @return the set of integers as a primitive array
     */
    public static int[] toIntArray(Set<Integer> set) {
        // create array of set size
        Integer[] arr = set.toArray(new Integer[set.size()]);
        int[] ari = new int[set.size()];

        // loop through set
        for (int i = 0; i < arr.length; i++) {
            // append
            ari[i] = arr[i];
        }
        return ari;
    }

    public static <T> Set<T> fromCollection(Collection<T> col) {
        return new HashSet<T>(col);
    }

    /**
     * @return The union of two sets: a + b. The result is always a new Set.
     */
    public static <T> Set<T> union(Set<T> a, Set<T> b) {
        Set<T> union = new HashSet<T>(a);
        union.addAll(b);
        return union;
    }

    /**
     * @return The intersection of two sets: a * b. The result is always a new Set.
     */
    public static <T> Set<T> intersection(Set<T> a, Set<T> b) {
        Set<T> intersection = new HashSet<T>(a);
        intersection.retainAll(b);
        return intersection;
    }

    /**
     * @return The complement of two sets: a - b. The result is always a new Set.
     */
    public static <T> Set<T> complement(Set<T> a, Set<T> b) {
        Set<T> complement = new HashSet<T>(a);
        complement.removeAll(b);
        return complement;
    }

    /**
     * @return The difference of two sets: a - b. The result is always a new Set.
     */
    public static <T> Set<T> difference(Set<T> a, Set<T> b) {
        return complement(a, b);
    }

    /**
     * @return The symmetric difference of two sets: a \ b. The result is always a new Set.
     */
    public static <T> Set<T> symDifference(Set<T> a, Set<T> b) {
        // (a ∪ b) minus (a ∩ b). For a = {1,2} and b = {2,3} the result is {1,3}.
        return difference(union(a, b), intersection(a, b));
    }

    /**
     * @return True if every element in element is contained in container.
     */
    public static <T> boolean isSubset(Set<T> element, Set<T> container) {
        // Argument order differs from isSuperset: here the candidate subset comes first.
        return container.containsAll(element);
    }

    /**
     * @return True if every element in element is contained in container.
     */
    public static <T> boolean isSuperset(Set<T> container, Set<T> element) {
        // The container comes first here, the reverse of isSubset, and both return the same
        // containsAll test.
        return container.containsAll(element);
    }
}

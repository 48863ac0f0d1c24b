package com.belbeza.lucid.mobile.core.utils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Set;

/**
 * Collection of operations that may be performed on a BitSet object
 *
 * @see BitSet
 */
public class BitSetUtils {

    /**
     * @param bitset the BitSet for which to retrieve the cardinality
     * @return the number of set bits
     */
    public static final int count(BitSet bitset) {
        int n = 0;
        // Stepping one past each set bit before searching again makes the loop end after the last
        // set bit and never count a bit twice.
        for (int i = bitset.nextSetBit(0); i >= 0; ++i, i = bitset.nextSetBit(i)) {
            ++n;
        }
        return n;
    }

    /**
     * @param bitset the BitSet to check
     * @return true if no bits were set to true
     */
    public static boolean isEmpty(BitSet bitset) {
        // nextSetBit returns -1 only when no bit at or after index 0 is set.
        return bitset.nextSetBit(0) == -1;
    }

    /**
     * @param bitset the BitSet to check
     * @return true if at least one bit is set
     */
    public static boolean isNotEmpty(BitSet bitset) {
        return bitset.nextSetBit(0) != -1;
    }

    /**
     * @param bitset the source BitSet
     * @return the indexes of the BitSet that are set to true
     */
    public static final Set<Integer> set(BitSet bitset) {
        // create new set
        Set<Integer> set = CollectionUtils.newHashSet();
        int i = 0;

        // loop through true bits
        while ((i = bitset.nextSetBit(i)) >= 0) {
            // add index
            set.add(i);
            // Without this step nextSetBit would keep returning the same index and the loop would
            // never end.
            i++;
        }
        return set;
    }

    /**
     * @param bitset the source BitSet
     * @return the bits set to true
     */
    public static final int[] toIntegerArray(BitSet bitset) {
        // create new integer array
        int[] ari = new int[count(bitset)];
        int i = 0;

        // loop through true bits
        for (int index = bitset.nextSetBit(0); index >= 0; index = bitset.nextSetBit(index + 1)) {
            ari[i++] = index;
        }
        return ari;
    }

    /**
     * @param bitset the source BitSet
     * @return the bits set to true
     */
    public static final List<Integer> toIntegerList(BitSet bitset) {
        // create new array list
        final List<Integer> bits = new ArrayList<Integer>(bitset.size());
        int i = 0;

        // loop through true bits
        while ((i = bitset.nextSetBit(i)) >= 0) {
            // add index
            bits.add(i);
            i++;
        }
        return bits;
    }
}

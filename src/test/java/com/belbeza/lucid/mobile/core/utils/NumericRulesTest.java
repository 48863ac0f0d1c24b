/*
 * Checks which strings NumericInputUtils accepts as numbers, comparisons or ranges, and how
 * NumericScoreUtils.compareInput judges a parsed input against an entity's range from min to max.
 */
package com.belbeza.lucid.mobile.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The numeric input grammar and the comparison of an input with an entity's range.
 */
@RunWith(RobolectricTestRunner.class)
public class NumericRulesTest {

    private static boolean matches(double min, double max, String input) {
        return NumericScoreUtils.compareInput(min, max, NumericInputUtils.parseInput(input));
    }

    @Test
    public void onlyNumbersComparisonsAndRangesAreValidInput() {
        for (String valid : new String[] {"5", "2.5", "<3", "<=3", ">3", ">= 3", "2-5", ".5"}) {
            assertTrue(valid, NumericInputUtils.isValidInput(valid));
        }
        // "2-" lacks an upper bound, "=>3" puts the signs in the wrong order, and "1-2-3" has two
        // dashes.
        for (String invalid : new String[] {"", "abc", "5cm", "2-", "<", "=>3", "1-2-3"}) {
            assertFalse(invalid, NumericInputUtils.isValidInput(invalid));
        }
        assertNull(NumericInputUtils.parseInput("abc"));
        NumericInputHolder range = NumericInputUtils.parseInput("2.25-5");
        assertEquals(NumericInputHolder.Method.RANGE, range.getMethod());
        // The lower bound keeps the two decimal places written in "2.25".
        assertEquals(2, range.getLower().getScale());
    }

    @Test
    public void comparisonsTestTheWholeRangeAndIncludeTheirBound() {
        assertTrue(matches(5, 10, "7"));
        assertTrue(matches(5, 10, "10"));
        assertFalse(matches(5, 10, "11"));
        assertTrue(matches(1, 2, "<3"));
        // The whole range 1 to 3 must lie below 3 and its maximum does not, while "<=3" below
        // admits it.
        assertFalse(matches(1, 3, "<3"));
        assertTrue(matches(1, 3, "<=3"));
        assertTrue(matches(4, 6, ">3"));
        assertFalse(matches(3, 6, ">3"));
        assertTrue(matches(3, 6, ">=3"));
    }

    @Test
    public void rangesMatchWhenTheyShareAnyValue() {
        assertTrue(matches(5, 10, "6-8"));
        // Sharing the single value 5 is enough for a range to match.
        assertTrue(matches(5, 10, "2-5"));
        assertTrue(matches(5, 10, "8-12"));
        assertTrue(matches(5, 10, "1-20"));
        assertFalse(matches(5, 10, "1-4"));
        assertFalse(matches(5, 10, "11-12"));
    }
}

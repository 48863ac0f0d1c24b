/*
 * Decides whether an entered numeric query, held in a NumericInputHolder, matches an item's
 * interval from valueMin to valueMax. compareInput picks a helper by the holder's method code, and
 * each helper turns the numbers into BigDecimal and compares them. A single-number query uses the
 * holder's upper value. That is where NumericInputUtils.parseInput puts the number both for a bare
 * value and for an operator form such as ">3". Only a range uses the lower value too.
 */
package com.belbeza.lucid.mobile.core.utils;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder.Method;

import java.math.BigDecimal;

/**
 * Numeric Score Utils
 */
public class NumericScoreUtils {
    /**
     * Example with the interval 2 to 5: "3" matches since 2 <= 3 <= 5, "<5" fails but "<=5"
     * matches, and ">1" matches since 2 > 1.
     */
    public static boolean compareInput(double valueMin, double valueMax, NumericInputHolder holder) {
        boolean match = false;
        // Any method code other than LT to RANGE is compared as an exact match.
        switch (holder.getMethod()) {
            case Method.LT:
                match = compareInputMethodLt(valueMin, valueMax, holder);
                break;
            case Method.LTE:
                match = compareInputMethodLte(valueMin, valueMax, holder);
                break;
            case Method.GT:
                match = compareInputMethodGt(valueMin, valueMax, holder);
                break;
            case Method.GTE:
                match = compareInputMethodGte(valueMin, valueMax, holder);
                break;
            case Method.RANGE:
                match = compareInputMethodRange(valueMin, valueMax, holder);
                break;
            default:
                match = compareInputMethodEq(valueMin, valueMax, holder);
                break;
        }
        return match;
    }

    private static boolean compareInputMethodEq(double valueMin, double valueMax, NumericInputHolder holder) {
        // new BigDecimal(double) keeps the double's exact binary value, so compareTo orders these
        // values as the doubles do. A NaN value, which parseNumericInput returns for text it
        // cannot parse, makes this constructor throw NumberFormatException.
        BigDecimal upperBd = new BigDecimal(holder.getUpper().getValue());
        upperBd.setScale(holder.getUpper().getScale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal minBd = new BigDecimal(valueMin);
        BigDecimal maxBd = new BigDecimal(valueMax);
        return minBd.compareTo(upperBd) <= 0 && maxBd.compareTo(upperBd) >= 0;
    }

    /**
     * Matches only when the whole interval lies below the entry, so only valueMax is tested.
     */
    private static boolean compareInputMethodLt(double valueMin, double valueMax, NumericInputHolder holder) {
        BigDecimal upperBd = new BigDecimal(holder.getUpper().getValue());
        upperBd.setScale(holder.getUpper().getScale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal maxBd = new BigDecimal(valueMax);
        return maxBd.compareTo(upperBd) < 0;
    }

    private static boolean compareInputMethodLte(double valueMin, double valueMax, NumericInputHolder holder) {
        BigDecimal upperBd = new BigDecimal(holder.getUpper().getValue());
        upperBd.setScale(holder.getUpper().getScale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal maxBd = new BigDecimal(valueMax);
        return maxBd.compareTo(upperBd) <= 0;
    }

    /**
     * Matches only when the whole interval lies above the entry, so only valueMin is tested.
     */
    private static boolean compareInputMethodGt(double valueMin, double valueMax, NumericInputHolder holder) {
        BigDecimal upperBd = new BigDecimal(holder.getUpper().getValue());
        upperBd.setScale(holder.getUpper().getScale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal minBd = new BigDecimal(valueMin);
        return minBd.compareTo(upperBd) > 0;
    }

    private static boolean compareInputMethodGte(double valueMin, double valueMax, NumericInputHolder holder) {
        BigDecimal upperBd = new BigDecimal(holder.getUpper().getValue());
        upperBd.setScale(holder.getUpper().getScale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal minBd = new BigDecimal(valueMin);
        return minBd.compareTo(upperBd) >= 0;
    }

    /**
     * Worked with the interval 2 to 5: entry 4-8 fails the first three tests but passes the last,
     * since 2 <= 4 and 5 >= 4. Entry 0-3 passes the second test. Entries 6-8 and 0-1 fail all four
     * tests and return false.
     */
    private static boolean compareInputMethodRange(double valueMin, double valueMax, NumericInputHolder holder) {
        BigDecimal lowerBd = new BigDecimal(holder.getLower().getValue());
        lowerBd.setScale(holder.getLower().getScale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal upperBd = new BigDecimal(holder.getUpper().getValue());
        upperBd.setScale(holder.getUpper().getScale(), BigDecimal.ROUND_HALF_UP);
        BigDecimal minBd = new BigDecimal(valueMin);
        BigDecimal maxBd = new BigDecimal(valueMax);

        // The entered range matches when it shares any value with the interval: it lies inside
        // it, reaches into it across valueMin or across valueMax, or covers it.
        if (minBd.compareTo(lowerBd) <= 0 && maxBd.compareTo(upperBd) >= 0) {
            return true; // between min and max
        } else if (lowerBd.compareTo(minBd) <= 0 && upperBd.compareTo(minBd) >= 0 && upperBd.compareTo(maxBd) <= 0) {
            return true; // overlaps min
        } else if (lowerBd.compareTo(minBd) <= 0 && upperBd.compareTo(maxBd) >= 0) {
            return true; // overlaps min and max
        } else if (minBd.compareTo(lowerBd) <= 0 && maxBd.compareTo(lowerBd) >= 0) {
            return true; // overlaps max
        } else {
            return false;
        }
    }
}

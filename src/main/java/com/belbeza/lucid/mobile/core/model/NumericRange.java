package com.belbeza.lucid.mobile.core.model;

/**
 * The lowest and highest values a numeric feature takes. -1 marks an unset bound.
 */
public class NumericRange {

    private final double min;
    private final double max;

    /**
     * Bounds are kept as given, with no check that min is below max; -1 marks either one unset.
     */
    public NumericRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}

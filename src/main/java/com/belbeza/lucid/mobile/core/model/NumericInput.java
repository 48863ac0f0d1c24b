/*
 * Pairs a double with a scale, the number of decimal places used for display. Equality needs both
 * parts to match, with the double compared by Double.compare. toString renders the number through
 * BigDecimal rounded half up to the scale.
 */
package com.belbeza.lucid.mobile.core.model;

import java.math.BigDecimal;

/**
 * Represents a numeric input.  Each instance has a double and a number of values
 * to the right of the decimal point.
 */
public class NumericInput extends Model{

    private double value = Double.NaN;
    private int scale = 0;

    /**
     * The constructor overwrites the NaN default, so NaN is kept only when passed in explicitly.
     */
    public NumericInput(double value, int scale) {
        this.value = value;
        this.scale = scale;
    }

    public int getScale() {
        return scale;
    }

    public double getValue() {
        return value;
    }

    @Override
    public boolean equals(Object object) {

        if (this == object)
            return true;

        if ((object == null) || !(object instanceof NumericInput))
            return false;

        NumericInput numericInput = (NumericInput) object;
        // Double.compare treats two NaN values as equal and 0.0 and -0.0 as different, unlike ==.
        // Two NaN inputs with the same scale are therefore equal.
        if (Double.compare(numericInput.getValue(), value) != 0)
            return false;

        if (numericInput.getScale() != scale)
            return false;

        return true;
    }

    @Override
    public String toString() {
        // NaN is handled separately because new BigDecimal(Double.NaN) throws
        // NumberFormatException. The BigDecimal holds the exact binary value of the double. For
        // example, 2.675 is stored as 2.67499999… and prints as "2.67" at scale 2, while 3.0 at
        // scale 2 prints "3.00".
        String value = Double.isNaN(this.value) ?
                Double.toString(this.value) :
                new BigDecimal(this.value).setScale(this.scale, BigDecimal.ROUND_HALF_UP).toString();
        return value;
    }
}

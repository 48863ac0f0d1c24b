package com.belbeza.lucid.mobile.core.model;

/**
 * This class stores the current numeric input.  This input can be any one of the supported
 * input methods including lower to upper or =,<,<=,>,>=.
 */
public class NumericInputHolder {

    // The different supported method types.
    public interface Method {
        /**
         * EQ shares the code 0 with NONE, so an EQ holder prints no method symbol and reads as a
         * plain number.
         */
        public byte NONE = 0;
        public byte EQ = 0;
        public byte LT = 1;
        public byte LTE = 2;
        public byte GT = 3;
        public byte GTE = 4;
        public byte RANGE = 5;
    }

    private byte method = Method.NONE;
    private NumericInput lower;
    private NumericInput upper;

    /**
     * With two inputs, the first is the lower bound and the second the upper. With one input, it
     * becomes upper and lower stays null.
     */
    private NumericInputHolder(byte method, NumericInput... inputs) {
        this.method = method;
        if (inputs.length == 2) {
            lower = inputs[0];
            upper = inputs[1];
        } else {
            upper = inputs[0];
        }
    }

    public NumericInput getLower() {
        return lower;
    }

    public NumericInput getUpper() {
        return upper;
    }

    public byte getMethod() {
        return method;
    }

    public String getMethodString() {
        return getMethodString(method);
    }

    /**
     * Holders are equal when their methods and both bounds match. A null lower bound only equals
     * another null lower bound.
     */
    @Override
    public boolean equals(Object object) {

        if (this == object)
            return true;

        if ((object == null) || !(object instanceof NumericInputHolder))
            return false;

        NumericInputHolder inputHolder = (NumericInputHolder) object;
        if ((lower == null) && (inputHolder.lower != null))
            return false;

        if (lower != null && !lower.equals(inputHolder.lower))
            return false;

        if (method != inputHolder.method)
            return false;

        if (!upper.equals(inputHolder.upper))
            return false;

        return true;
    }

    /**
     * The output joins the lower bound, the symbol and the upper bound with spaces, skipping any
     * part that is null or NaN. For example, a range from 2 to 5 at scale 0 prints "2 - 5", and
     * lt(3) prints "< 3".
     */
    @Override
    public String toString(){

        StringBuilder builder = new StringBuilder();

        if ((lower != null) && !Double.isNaN(lower.getValue())) {
            builder.append(lower.toString());
            builder.append(" ");
        }

        if (method != Method.NONE) {
            builder.append(getMethodString(method));
            builder.append(" ");
        }

        if ((upper != null) && !Double.isNaN(upper.getValue())) {
            builder.append(upper.toString());
        }
        return builder.toString();
    }

    /**
     * Creates a NumericInputHolder for the EQ method.
     * @param upper the upper bound.
     * @return the NumericInputHolder for the EQ method and upper bound.
     */
    public static NumericInputHolder eq(NumericInput upper) {
        return new NumericInputHolder(Method.EQ, upper);
    }

    /**
     * Creates a NumericInputHolder for the LT method.
     * @param upper the upper bound.
     * @return the NumericInputHolder for the LT method and upper bound.
     */
    public static NumericInputHolder lt(NumericInput upper) {
        return new NumericInputHolder(Method.LT, upper);
    }

    /**
     * Creates a NumericInputHolder for the LTE method.
     * @param upper the upper bound.
     * @return the NumericInputHolder for the LTE method and upper bound.
     */
    public static NumericInputHolder lte(NumericInput upper) {
        return new NumericInputHolder(Method.LTE, upper);
    }

    /**
     * Creates a NumericInputHolder for the GT method.
     * @param upper the upper bound.
     * @return the NumericInputHolder for the GT method and upper bound.
     */
    public static NumericInputHolder gt(NumericInput upper) {
        return new NumericInputHolder(Method.GT, upper);
    }

    /**
     * Creates a NumericInputHolder for the GTE method.
     * @param upper the upper bound.
     * @return the NumericInputHolder for the GTE method and upper bound.
     */
    public static NumericInputHolder gte(NumericInput upper) {
        return new NumericInputHolder(Method.GTE, upper);
    }

    /**
     * Creates a NumericInputHolder for the RANGE method.
     * @param lower the lower bound.
     * @param upper the upper bound.
     * @return the NumericInputHolder for the RANGE method and both bounds.
     */
    public static NumericInputHolder range(NumericInput lower, NumericInput upper) {
        return new NumericInputHolder(Method.RANGE, lower, upper);
    }

    // Gets the display symbol for the given method.
    public String getMethodString(int method) {
        switch (method) {
            case Method.LT:
                return "<";
            case Method.LTE:
                return "<=";
            case Method.GT:
                return ">";
            case Method.GTE:
                return ">=";
            case Method.RANGE:
                return "-";
            case Method.NONE:
            default:
                return "";
        }
    }
}

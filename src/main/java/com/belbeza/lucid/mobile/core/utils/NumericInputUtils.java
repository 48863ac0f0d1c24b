package com.belbeza.lucid.mobile.core.utils;

import com.belbeza.lucid.mobile.core.model.NumericInput;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder.Method;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Numeric Input Utils
 */
public class NumericInputUtils {

    private interface Patterns {
        public static final String INVALID_CHARS = "[^\\s\\d\\.\\-<>=]+";
        /**
         * Groups: 2 is the lower number, 3 the operator (<, <=, >, >= or -), 4 the upper
         * number. For "5-10", group 2 is "5", group 3 is "-" and group 4 is "10". For a bare ">3",
         * group 2 is null.
         */
        public static final String NUMERIC_INPUT = "((\\d*\\.?\\d+)?\\s{0,1}(<=|>=|<|>|-)\\s{0,1})?(\\d*\\.?\\d+)";
    }

    public static final String LOG_TAG = "NumericInputUtils";

    private static Pattern sPattern = Pattern.compile(Patterns.NUMERIC_INPUT);

    public static boolean isValidInput(String input) {
        L.d(LOG_TAG, "isValidInput: " + input);
        boolean valid = false;

        // check input is provided
        if (StringUtils.isNotEmpty(input)) {
            // check input for invalid chars
            valid = !input.matches(Patterns.INVALID_CHARS);
            if (valid) {
                // validate against regex pattern
                valid = sPattern.matcher(input).matches();
            }
        }
        return valid;
    }

    public static NumericInputHolder parseInput(String input) {
        L.d(LOG_TAG, "parseInput: " + input);
        NumericInputHolder holder = null;
        if (StringUtils.isNotEmpty(input)) {
            // trim input
            input = input.trim();
            // match pattern
            final Matcher matcher = sPattern.matcher(input);
            if (matcher.matches()) {
                // parse upper numeric input
                final NumericInput upper = parseNumericInput(matcher.group(4));
                // get method
                if (matcher.group(1) == null) {
                    // exact method
                    holder = NumericInputHolder.eq(upper);
                } else {
                    // parse lower numeric input
                    final NumericInput lower = parseNumericInput(matcher.group(2));
                    // get method type code
                    final byte method = parseMethod(matcher.group(3));
                    // The codes come from parseMethod, and an unrecognised operator such as "="
                    // gives NONE, so the method returns null.
                    switch (method) {
                        case Method.LT:
                            holder = NumericInputHolder.lt(upper);
                            break;
                        case Method.LTE:
                            holder = NumericInputHolder.lte(upper);
                            break;
                        case Method.GT:
                            holder = NumericInputHolder.gt(upper);
                            break;
                        case Method.GTE:
                            holder = NumericInputHolder.gte(upper);
                            break;
                        case Method.RANGE:
                            holder = NumericInputHolder.range(lower, upper);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return holder;
    }

    public static byte parseMethod(String method) {
        L.d(LOG_TAG, "parseMethod: " + method);
        // NONE means no operator, and unknown operators also give NONE after a warning.
        byte id = Method.NONE;
        // check method provided
        if (StringUtils.isNotEmpty(method)) {
            // trim method
            method = method.trim();
            if ("<".equals(method)) {
                id = Method.LT;
            } else if ("<=".equals(method)) {
                id = Method.LTE;
            } else if (">".equals(method)) {
                id = Method.GT;
            } else if (">=".equals(method)) {
                id = Method.GTE;
            } else if ("-".equalsIgnoreCase(method)) {
                id = Method.RANGE;
            } else {
                // not recognised... log warning
                L.w(LOG_TAG, "unrecognised: " + method);
            }
        }
        return id;
    }

    public static NumericInput parseNumericInput(String val) {
        L.d(LOG_TAG, "parseNumericInput: " + val);
        // NaN with scale 0 is returned for empty or unparsable input, so callers get an object
        // rather than null.
        double value = Double.NaN;
        int scale = 0;
        // check value provided
        if (StringUtils.isNotEmpty(val)) {
            // trim value
            val = val.trim();
            try {
                // parse double value
                value = Double.parseDouble(val);
                // parse scale
                int idx = val.indexOf(".");
                // The digits after the dot set the scale, so ".5" has scale 1. For "2.50" the
                // scale is 4 - 2 = 2.
                if (idx >= 0) {
                    // get decimal places as scale
                    scale = val.length() - (idx + 1);
                    if (scale < 0) {
                        // set back to zero...
                        scale = 0;
                    }
                }
            } catch (NumberFormatException ex) {
                // exception parsing value... log
                L.e(LOG_TAG, "exception parsing input: " + ex.getMessage(), ex);
            }
        }
        return new NumericInput(value, scale);
    }
}

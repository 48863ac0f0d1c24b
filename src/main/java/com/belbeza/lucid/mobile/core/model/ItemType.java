/*
 * Defines byte codes for item kinds and converts between those codes and lower-case names. valueOf
 * and toString are inverses for the three known codes, and anything else maps to UNKNOWN or
 * "unknown".
 */
package com.belbeza.lucid.mobile.core.model;

/**
 * This class stores the current item types in a project database.
 */
public class ItemType {

    public static final byte UNKNOWN = 0;
    public static final byte FEATURE = 1;
    public static final byte STATE = 2;
    public static final byte ENTITY = 3;

    /**
     * Matching ignores case and returns UNKNOWN for null or unrecognised text. For example,
     * "Feature" gives 1 and "plant" gives 0.
     */
    public static byte valueOf(String type) {
        byte value = ItemType.UNKNOWN;

        if (type != null) {
            if ("feature".equalsIgnoreCase(type))
                value = ItemType.FEATURE;
            else if ("state".equalsIgnoreCase(type))
                value = ItemType.STATE;
            else if ("entity".equalsIgnoreCase(type))
                value = ItemType.ENTITY;
        }
        return value;
    }

    /**
     * Any byte outside 1 to 3 falls through to default. For example, 7 returns "unknown".
     */
    public static String toString(byte type) {
        switch (type) {
            case FEATURE:
                return "feature";
            case STATE:
                return "state";
            case ENTITY:
                return "entity";
            case UNKNOWN:
            default:
                return "unknown";
        }
    }
}

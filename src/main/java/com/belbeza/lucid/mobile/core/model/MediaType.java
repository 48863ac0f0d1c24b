package com.belbeza.lucid.mobile.core.model;

/**
 * This class stores the current media types in a project database.
 */
public class MediaType {

    // The different supported media types.
    public static final byte UNKNOWN = 0;
    /**
     * These are stored byte codes. Keep the existing numbers when adding new types.
     */
    public static final byte IMAGE = 1;
    public static final byte TEXT = 2;

    /**
     * Gets the MediaType for the input string.
     * @param typeString the string value to be evaluated.
     * @return the MediaType for the input string.
     */
    public static byte valueOf(String typeString) {

        // A null or unrecognised string stays UNKNOWN. Matching ignores case, so "IMAGE" gives 1.
        byte type = MediaType.UNKNOWN;
        if (typeString != null) {
            if ("image".equalsIgnoreCase(typeString)) {
                type = MediaType.IMAGE;
            } else if ("text".equalsIgnoreCase(typeString)) {
                type = MediaType.TEXT;
            }
        }
        return type;
    }

    /**
     * Any code other than 1 or 2 prints as "unknown".
     */
    public static String toString(byte mediaType) {
        switch (mediaType) {
            case IMAGE:
                return "image";
            case TEXT:
                return "text";
            case UNKNOWN:
            default:
                return "unknown";
        }
    }
}

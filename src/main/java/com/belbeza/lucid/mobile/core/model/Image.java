package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * An image file of an item. The filename is relative to the key's images folder.
 */
public abstract class Image extends Model {

    // Field names.
    public static final String CAPTION_FIELD = "caption";
    /**
     * Column names used by queries; renaming one breaks lookups against the stored tables.
     */
    public static final String FILENAME_FIELD = "filename";
    public static final String POSITION_FIELD = "position";

    // The caption of the image.
    @DatabaseField(columnName = CAPTION_FIELD)
    protected String caption;

    // The file name of the image.
    @DatabaseField(columnName = FILENAME_FIELD)
    protected String filename;

    // The position of the image in the item's list.
    @DatabaseField(columnName = POSITION_FIELD)
    protected int position;

    public String getCaption() {
        return caption;
    }

    /**
     * Relative name; callers join it with the images folder.
     */
    public String getFilename() {
        return filename;
    }
}

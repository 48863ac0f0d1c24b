/*
 * Maps one row of the ORMLite table "state" to an Item whose type is fixed to ItemType.STATE. It
 * adds flags for a fact sheet, images and a thumbnail, the paths to the fact sheet and thumbnail,
 * and an optional feature id. The public constants are the column names the @DatabaseField
 * annotations bind. StateDaoImpl is the DAO ORMLite builds for this table.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.StateDaoImpl;

/**
 * model entity for a state object
 *
 * @see Item
 */
@DatabaseTable(daoClass = StateDaoImpl.class, tableName = "state")
public class State extends Item {

    @SuppressWarnings("unused")
    public static final String HAS_FACT_SHEET_FIELD = "has_fact_sheet";
    public static final String HAS_IMAGES_FIELD = "has_images";
    public static final String FACT_SHEET_PATH_FIELD = "fact_sheet_path";
    @SuppressWarnings("unused")
    public static final String HAS_THUMBNAIL_FIELD = "has_thumbnail";
    @SuppressWarnings("unused")
    public static final String THUMBNAIL_PATH_FIELD = "thumbnail_path";
    @SuppressWarnings("unused")
    public static final String FEATURE_ID_FIELD = "feature_id";

    @DatabaseField(columnName = HAS_FACT_SHEET_FIELD)
    private boolean hasFactSheet;
    @DatabaseField(columnName = HAS_IMAGES_FIELD)
    private boolean hasImages;
    @DatabaseField(columnName = HAS_THUMBNAIL_FIELD)
    private boolean hasThumbnail;
    @DatabaseField(columnName = FACT_SHEET_PATH_FIELD)
    private String factSheetPath;
    @DatabaseField(columnName = THUMBNAIL_PATH_FIELD)
    private String thumbnailPath;
    /**
     * Integer rather than int, so the column can hold null when no feature is linked; the boolean
     * flags instead read false until they are set.
     */
    @DatabaseField(columnName = FEATURE_ID_FIELD)
    private Integer featureId;

    /**
     * ORMLite needs this no-argument constructor to create instances when reading rows; both
     * constructors pass ItemType.STATE to Item, so every State carries that type.
     */
    public State() {
        super(ItemType.STATE);
    }

    /**
     * Sets the name through Item's setter only after the type has been fixed by the super call.
     */
    public State(String name) {
        super(ItemType.STATE);
        setName(name);
    }

    public boolean getHasFactSheet() {
        return hasFactSheet;
    }

    public void setHasFactSheet(boolean hasFactSheet) {
        this.hasFactSheet = hasFactSheet;
    }

    public boolean getHasImages() {
        return hasImages;
    }

    public void setHasImages(boolean hasImages) {
        this.hasImages = hasImages;
    }

    public boolean getHasThumbnail() {
        return hasThumbnail;
    }

    public void setHasThumbnail(boolean hasThumbnail) {
        this.hasThumbnail = hasThumbnail;
    }

    public String getFactSheetPath() {
        return factSheetPath;
    }

    public void setFactSheetPath(String factSheetPath) {
        this.factSheetPath = factSheetPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public Integer getFeatureId() {
        return featureId;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    @Override
    public String toString() {
        // Builds a one-line summary such as
        // State[id=4,name=Alpha,hasFactSheet=true,hasImages=false,hasThumbnail=false,featureId=null];
        // the two path fields are left out, and a null featureId prints as null.
        String attrs = "";
        attrs += ("id=" + getId());
        attrs += (",name=" + getName());
        attrs += (",hasFactSheet=" + hasFactSheet);
        attrs += (",hasImages=" + hasImages);
        attrs += (",hasThumbnail=" + hasThumbnail);
        attrs += (",featureId=" + featureId);
        return "State[" + attrs + "]";
    }
}

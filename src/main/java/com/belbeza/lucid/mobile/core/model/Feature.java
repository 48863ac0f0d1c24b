package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.FeatureDaoImpl;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

/**
 * Maps this class to the "feature" table. The constructor fixes the item type to ItemType.FEATURE.
 */
@DatabaseTable(tableName = "feature", daoClass = FeatureDaoImpl.class)
public class Feature extends Item {

    // Field names.
    public static final String FEATURE_TYPE_FIELD = "feature_type";
    /**
     * These column names must match the feature table and the DAO queries that filter on them.
     */
    public static final String INCLUDE_IN_BEST_FIELD = "include_in_best";
    public static final String LIST_NAME_FIELD = "list_name";
    public static final String UNITS_FIELD = "units";
    public static final String HAS_FACT_SHEET_FIELD = "has_fact_sheet";
    public static final String HAS_IMAGES_FIELD = "has_images";
    public static final String HAS_THUMBNAIL_FIELD = "has_thumbnail";
    public static final String FACT_SHEET_PATH_FIELD = "fact_sheet_path";
    public static final String THUMBNAIL_PATH_FIELD = "thumbnail_path";
    public static final String GROUP_ID_FIELD = "group_id";

    // The type of this feature.
    @DatabaseField(columnName = FEATURE_TYPE_FIELD)
    private byte featureType = 0;

    // The boolean value that is whether this feature should be included in
    // the best table.
    @DatabaseField(columnName = INCLUDE_IN_BEST_FIELD)
    private boolean includeInBest;

    // The shortened name for this feature.
    @DatabaseField(columnName = LIST_NAME_FIELD)
    private String listName;

    // The units used to describe the numerical results for this item.
    @DatabaseField(columnName = UNITS_FIELD)
    private String units;

    // The boolean value that if true the feature has a fact sheet file.
    @DatabaseField(columnName = HAS_FACT_SHEET_FIELD)
    private boolean hasFactSheet;

    // The boolean value that if true the feature has images.
    @DatabaseField(columnName = HAS_IMAGES_FIELD)
    private boolean hasImages;

    // The boolean value that if true the feature has a thumbnail.
    @DatabaseField(columnName = HAS_THUMBNAIL_FIELD)
    private boolean hasThumbnail;

    // The path to the fact sheet for this feature.
    @DatabaseField(columnName = FACT_SHEET_PATH_FIELD)
    private String factSheetPath;

    // The path to the thumbnail for this feature.
    @DatabaseField(columnName = THUMBNAIL_PATH_FIELD)
    private String thumbnailPath;

    // The id for the group that this feature belongs to.
    @DatabaseField(columnName = GROUP_ID_FIELD)
    private int groupId = -1;

    /**
     * Only the item type is set here. The other fields keep their defaults until they are loaded
     * from the table or set by a caller.
     */
    public Feature() {
        super(ItemType.FEATURE);
    }

    public byte getFeatureType() {
        return featureType;
    }

    public void setFeatureType(byte featureType) {
        this.featureType = featureType;
    }

    public boolean getIncludeInBest() {
        return includeInBest;
    }

    public void setIncludeInBest(boolean includeInBest) {
        this.includeInBest = includeInBest;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * This is false for both a null list name and an empty one. Use it before preferring the list
     * name over the full name.
     */
    public boolean hasListName() {
        return StringUtils.isNotEmpty(listName);
    }

    /**
     * The two paths are left out. The output looks like
     * "Feature[id=4,name=Colour,featureType=0,...,groupId=-1]".
     */
    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        String id = "id=" + getId();
        String name = ",name=" + getName();
        String featureType = ",featureType=" + this.featureType;
        String includeInBest = ",includeInBest=" + this.includeInBest;
        String listName = ",listName=" + this.listName;
        String units = ",units=" + this.units;
        String hasFactSheet = ",hasFactSheet=" + this.hasFactSheet;
        String hasImages = ",hasImages=" + this.hasImages;
        String hasThumbnail = ",hasThumbnail=" + this.hasThumbnail;
        String groupId = ",groupId=" + this.groupId;

        builder.append(Feature.class.getSimpleName()).append("[")
                .append(id)
                .append(name)
                .append(featureType)
                .append(includeInBest)
                .append(listName)
                .append(units)
                .append(hasFactSheet)
                .append(hasImages)
                .append(hasThumbnail)
                .append(groupId)
                .append("]");

        return builder.toString();
    }
}

/*
 * Maps a row of the entity table onto Item, and both constructors pass ItemType.ENTITY to the
 * superclass. An entity carries an alternate name, a byte type code, three flags saying whether a
 * fact sheet, images or a thumbnail exist, paths for the fact sheet and thumbnail, and a parent
 * id. The flags and paths are stored separately, and no code here keeps them in step. hasOtherName
 * and toString only read the stored fields.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.EntityDaoImpl;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

/**
 * The daoClass attribute makes ORMLite create EntityDaoImpl as the DAO for this table.
 */
@DatabaseTable(tableName = "entity", daoClass = EntityDaoImpl.class)
public class Entity extends Item {

    // Field names.
    public static final String ENTITY_TYPE_FIELD = "entity_type";
    public static final String OTHER_NAME_FIELD = "other_name";
    public static final String HAS_FACT_SHEET_FIELD = "has_fact_sheet";
    public static final String HAS_IMAGES_FIELD = "has_images";
    public static final String HAS_THUMBNAIL_FIELD = "has_thumbnail";
    public static final String FACT_SHEET_PATH_FIELD = "fact_sheet_path";
    public static final String THUMBNAIL_PATH_FIELD = "thumbnail_path";
    /**
     * Each constant is the columnName of the matching annotated field below, so renaming a
     * constant renames the stored column. The parentId field starts at -1, so an entity whose
     * parent was never set is stored with -1, not 0.
     */
    public static final String PARENT_ID_FIELD = "parent_id";

    // The other name used to identify this entity.
    @DatabaseField(columnName = OTHER_NAME_FIELD)
    private String otherName;

    // The type of this entity.
    @DatabaseField(columnName = ENTITY_TYPE_FIELD)
    private byte entityType = 0;

    // The boolean value that if true the entity has a fact sheet file.
    @DatabaseField(columnName = HAS_FACT_SHEET_FIELD)
    private boolean hasFactSheet;

    // The boolean value that if true the entity has images.
    @DatabaseField(columnName = HAS_IMAGES_FIELD)
    private boolean hasImages;

    // The boolean value that if true the entity has a thumbnail.
    @DatabaseField(columnName = HAS_THUMBNAIL_FIELD)
    private boolean hasThumbnail;

    // The path to the fact sheet for this entity.
    @DatabaseField(columnName = FACT_SHEET_PATH_FIELD)
    private String factSheetPath;

    // The path to the thumbnail for this entity.
    @DatabaseField(columnName = THUMBNAIL_PATH_FIELD)
    private String thumbnailPath;

    // The column field that contains the id of this entity's parent entity.
    @DatabaseField(columnName = PARENT_ID_FIELD)
    private int parentId = -1;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows it reads. This one also
     * tags the object with ItemType.ENTITY.
     */
    public Entity() {
        super(ItemType.ENTITY);
    }

    /**
     * Sets the type first through super, then stores the name through Item's setName.
     */
    public Entity(String name){
        super(ItemType.ENTITY);
        setName(name);
    }

    public byte getEntityType() {
        return entityType;
    }

    public void setEntityType(byte entityType) {
        this.entityType = entityType;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    /**
     * Reports only the stored flag. Setting factSheetPath does not change it, so callers must set
     * both.
     */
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

    /**
     * Like the other flags, this is independent of thumbnailPath and must be set on its own.
     */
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

    public int getParentId() {
        return parentId;
    }

    /**
     * Use -1 to mean no parent was set, matching the field's default.
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Delegates the test on otherName to StringUtils.isNotEmpty and does not compare the string
     * here.
     */
    public boolean hasOtherName() {
        return StringUtils.isNotEmpty(otherName);
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        // The fact sheet and thumbnail paths are left out of this summary, so only the three flags
        // appear in log output.
        String id = "id=" + getId();
        String name = ",name=" + getName();
        String entityType = ",entityType=" + this.entityType;
        String otherName = ",otherName=" + this.otherName;
        String hasFactSheet = ",hasFactSheet=" + this.hasFactSheet;
        String hasImages = ",hasImages=" + this.hasImages;
        String hasThumbnail = ",hasThumbnail=" + this.hasThumbnail;
        // Prints -1 when no parent id was ever set.
        String parentId = ",parentId=" + this.parentId;

        builder.append(Entity.class.getSimpleName()).append("[")
                .append(id)
                .append(name)
                .append(entityType)
                .append(otherName)
                .append(hasFactSheet)
                .append(hasImages)
                .append(hasThumbnail)
                .append(parentId)
                .append("]");

        return builder.toString();
    }
}

/*
 * Maps a row of the feature_image table onto Image, adding a foreign reference to the owning
 * Feature, whose id ORMLite stores in the feature_id column. toString follows the same pattern as
 * the entity image, printing -1 when no feature is attached.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.FeatureImageDaoImpl;

/**
 * Feature image that extends the image class.
 */
@DatabaseTable(tableName = "feature_image", daoClass = FeatureImageDaoImpl.class)
public class FeatureImage extends Image {

    // Field names.
    public static final String FEATURE_ID_FIELD = "feature_id";

    // The column field that contains the id of the image's feature.
    @DatabaseField(columnName = FEATURE_ID_FIELD, foreign = true)
    private Feature feature;

    /**
     * An ORMLite-loaded Feature here normally has only its id populated. Refresh it through its
     * DAO before reading its name or other fields.
     */
    public Feature getFeature() {
        return feature;
    }

    public void setFeature(Feature parent) {
        this.feature = parent;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        String id = "id=" + getId();
        String caption = ",caption=" + this.caption;
        String filename = ",filename=" + this.filename;
        String position = ",position=" + this.position;
        // Falls back to -1 when feature is null, so logging an unattached image does not throw.
        String parentId = ",feature_id=" + ((this.feature != null) ? this.feature.getId() : -1);

        builder.append(FeatureImage.class.getSimpleName()).append("[")
                .append(id)
                .append(caption)
                .append(filename)
                .append(position)
                .append(parentId)
                .append("]");

        return builder.toString();
    }
}

/*
 * Maps a row of the scoping_score table linking an entity id and a feature id with a byte value,
 * which is ABSENT or NOT_SCOPED. It extends Model directly, not Score, and keeps its own value
 * field. The fields are protected, so subclasses can read them without the getters.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.ScopingScoreDaoImpl;

/**
 * The daoClass attribute makes ORMLite create ScopingScoreDaoImpl as the DAO for this table.
 */
@DatabaseTable(tableName = "scoping_score", daoClass = ScopingScoreDaoImpl.class)
public class ScopingScore extends Model {

    // Field names.
    public static final String ENTITY_ID_FIELD = "entity_id";
    public static final String FEATURE_ID_FIELD = "feature_id";
    public static final String VALUE_FIELD = "value";

    // The possible values.
    public static final byte ABSENT = 0;
    /**
     * These two codes are plain bytes. The value field starts at ABSENT (0), so a new scoring
     * reads as absent until setValue is called.
     */
    public static final byte NOT_SCOPED = 1;

    // The column field that contains the id of the scoring's entity.
    @DatabaseField(columnName = ENTITY_ID_FIELD)
    protected Integer entityId;

    // The column field that contains the id of the scoring's feature.
    @DatabaseField(columnName = FEATURE_ID_FIELD)
    protected Integer featureId;

    // The column field that contains the value of the scoring.
    @DatabaseField(columnName = VALUE_FIELD)
    protected byte value = ABSENT;

    /**
     * The ids are nullable Integers, not foreign objects, so callers resolve the entity and
     * feature by id.
     */
    public Integer getEntityId() {
        return entityId;
    }

    public void setEntityId(Integer entityId) {
        this.entityId = entityId;
    }

    public Integer getFeatureId() {
        return featureId;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Any byte is stored as given. Nothing limits the value to ABSENT or NOT_SCOPED.
     */
    public void setValue(byte value) {
        this.value = value;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        String id = "id=" + getId();
        String entityId = ",entityId=" + this.entityId;
        String featureId = ",featureId=" + this.featureId;
        // Null ids print as "null". The value prints as its number, 0 or 1, not as a constant
        // name.
        String scopingValue = ",value=" + this.value;

        builder.append(ScopingScore.class.getSimpleName()).append("[")
                .append(id)
                .append(entityId)
                .append(featureId)
                .append(scopingValue)
                .append("]");

        return builder.toString();
    }
}

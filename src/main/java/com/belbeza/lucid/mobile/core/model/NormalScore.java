/*
 * Maps a row of the normal_score table onto Score, which supplies the value and entity id, and
 * adds state and feature id columns. The ids are stored as plain nullable Integers, not as foreign
 * objects, so ORMLite loads no related State or Feature. Callers look those up by id themselves.
 * toString combines the inherited and local fields into one line.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.NormalScoreDaoImpl;

@DatabaseTable(tableName = "normal_score", daoClass = NormalScoreDaoImpl.class)
public class NormalScore extends Score {

    // Field names.
    public static final String STATE_ID_FIELD = "state_id";
    /**
     * Each constant is the columnName used in the matching annotation, and the same names can be
     * used to build queries on this table.
     */
    public static final String FEATURE_ID_FIELD = "feature_id";

    // The column field that contains the id of the score's state.
    @DatabaseField(columnName = STATE_ID_FIELD)
    private Integer stateId;

    // The column field that contains the id of the score's feature.
    @DatabaseField(columnName = FEATURE_ID_FIELD)
    private Integer featureId;

    /**
     * May return null when the column holds no value or the setter was never called.
     */
    public Integer getFeatureId() {
        return featureId;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    /**
     * getValue and getEntityId come from Score. The local ids print as "null" when unset, not -1.
     */
    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        String id = "id=" + getId();
        String value = ",value=" + getValue();
        String entityId = ",entityId=" + getEntityId();
        String featureId = ",featureId=" + this.featureId;
        String stateId = ",stateId=" + this.stateId;

        builder.append(NormalScore.class.getSimpleName()).append("[")
                .append(id)
                .append(value)
                .append(entityId)
                .append(featureId)
                .append(stateId)
                .append("]");

        return builder.toString();
    }
}

/*
 * Maps one row of the dependency_score table through ORMLite annotations, linking a state id and a
 * feature id with a byte value taken from the nested DependencyScoreValue constants. The public
 * column-name constants are used both by the annotations and by any query code that needs the same
 * column names.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.DependencyScoreDaoImpl;

@DatabaseTable(tableName = "dependency_score", daoClass = DependencyScoreDaoImpl.class)
public class DependencyScore extends Model {

    /**
     * The codes are 0, 1 and 2. The value field starts at ABSENT, so a score reads as absent until
     * setValue is called.
     */
    public interface DependencyScoreValue {
        public byte ABSENT = 0;
        public byte NEGATIVE = 1;
        public byte POSITIVE = 2;
    }

    public static final String STATE_ID_FIELD = "state_id";
    public static final String FEATURE_ID_FIELD = "feature_id";
    public static final String VALUE_FIELD = "value";

    @DatabaseField(columnName = STATE_ID_FIELD)
    protected Integer stateId;

    @DatabaseField(columnName = FEATURE_ID_FIELD)
    protected Integer featureId;

    @DatabaseField(columnName = VALUE_FIELD)
    protected byte value = DependencyScoreValue.ABSENT;

    public Integer getStateId() {
        return stateId;
    }

    /**
     * State and feature ids are boxed Integers, so either can be null, for example when the column
     * is null or the setter has not been called.
     */
    public void setStateId(Integer stateId) {
        this.stateId = stateId;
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
     * Any byte is accepted here; nothing limits the value to the three DependencyScoreValue codes.
     */
    public void setValue(byte value) {
        this.value = value;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        String id = "id=" + getId();
        // String concatenation prints a null id as "null", so toString does not throw on an unset
        // row.
        String stateId = ",stateId=" + this.stateId;
        String featureId = ",featureId=" + this.featureId;
        String value = ",value=" + this.value;

        builder.append(DependencyScore.class.getSimpleName()).append("[")
                .append(id)
                .append(stateId)
                .append(featureId)
                .append(value)
                .append("]");

        return builder.toString();
    }
}

/*
 * Maps a row of the numeric_score table onto Score, adding a feature id and four doubles. These
 * are an outer minimum, a normal minimum, a normal maximum and an outer maximum. Values are stored
 * exactly as set, and no code here checks that they are ordered. toString prints the inherited
 * value and entity id, then the feature id and the four bounds under the short column labels.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.NumericScoreDaoImpl;

/**
 * The daoClass attribute makes ORMLite create NumericScoreDaoImpl as the DAO for this table.
 */
@DatabaseTable(tableName = "numeric_score", daoClass = NumericScoreDaoImpl.class)
public class NumericScore extends Score {

    // Field names.
    public static final String FEATURE_ID_FIELD = "feature_id";
    /**
     * The columns use short names while the fields are spelled out. The annotations link them:
     * outsideMin to o_min, normalMin to n_min, normalMax to n_max and outsideMax to o_max.
     */
    public static final String O_MIN_FIELD = "o_min";
    public static final String N_MIN_FIELD = "n_min";
    public static final String N_MAX_FIELD = "n_max";
    public static final String O_MAX_FIELD = "o_max";

    // The column field that contains the id of the score's feature.
    @DatabaseField(columnName = FEATURE_ID_FIELD)
    private Integer featureId;

    // The outside minimum value.
    @DatabaseField(columnName = O_MIN_FIELD)
    private double outsideMin;

    // The minimum normal value.
    @DatabaseField(columnName = N_MIN_FIELD)
    private double normalMin;

    // The maximum normal value.
    @DatabaseField(columnName = N_MAX_FIELD)
    private double normalMax;

    // The outside maximum value.
    @DatabaseField(columnName = O_MAX_FIELD)
    private double outsideMax;

    /**
     * A boxed Integer that can be null. Unlike the bounds, it has no default.
     */
    public Integer getFeatureId() {
        return featureId;
    }

    public void setFeatureId(Integer featureId) {
        this.featureId = featureId;
    }

    /**
     * The bounds are primitive doubles, so an unset bound reads as 0.0, not null.
     */
    public double getOutsideMin() {
        return outsideMin;
    }

    /**
     * Accepts any double, including NaN. Nothing here keeps outsideMin ≤ normalMin ≤ normalMax ≤
     * outsideMax, so callers that rely on that order must keep it themselves.
     */
    public void setOutsideMin(double outsideMin) {
        this.outsideMin = outsideMin;
    }

    public double getNormalMin() {
        return normalMin;
    }

    /**
     * Like the other setters, this stores the value without checking it against the other bounds.
     */
    public void setNormalMin(double normalMin) {
        this.normalMin = normalMin;
    }

    public double getNormalMax() {
        return normalMax;
    }

    public void setNormalMax(double normalMax) {
        this.normalMax = normalMax;
    }

    public double getOutsideMax() {
        return outsideMax;
    }

    /**
     * The outer maximum can be set below normalMax without any error.
     */
    public void setOutsideMax(double outsideMax) {
        this.outsideMax = outsideMax;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        String id = "id=" + getId();
        // getValue and getEntityId come from Score, so their format depends on that class.
        String value = ",value=" + getValue();
        String entityId = ",entityId=" + getEntityId();
        String featureId = ",featureId=" + this.featureId;
        // The labels use the short column names, such as oMin for outsideMin, so log lines match
        // the table columns.
        String oMin = ",oMin=" + this.outsideMin;
        String nMin = ",nMin=" + this.normalMin;
        String nMax = ",nMax=" + this.normalMax;
        String oMax = ",oMax=" + this.outsideMax;

        builder.append(NumericScore.class.getSimpleName()).append("[")
                .append(id)
                .append(value)
                .append(entityId)
                .append(featureId)
                .append(oMin)
                .append(nMin)
                .append(nMax)
                .append(oMax)
                .append("]");

        return builder.toString();
    }
}

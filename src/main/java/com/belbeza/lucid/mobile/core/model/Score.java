package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * A score of one entity. The value is the byte code stored in the table.
 */
public abstract class Score extends Model {

    // Field names.
    public static final String ENTITY_ID_FIELD = "entity_id";
    public static final String VALUE_FIELD = "value";

    // The column field that contains the id of the score's entity.
    @DatabaseField(columnName = ENTITY_ID_FIELD)
    private Integer entityId;

    // The score code.
    @DatabaseField(columnName = VALUE_FIELD)
    private byte value;

    public Integer getEntityId() {
        return entityId;
    }

    /**
     * The raw stored code, not a numeric score.
     */
    public byte getValue() {
        return value;
    }
}

package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Base of every table row and value object. Each table keys its rows by the "_id" column.
 */
public abstract class Model {

    // Field names.
    public static final String ID_FIELD = "_id";

    // The row id.
    @DatabaseField(columnName = ID_FIELD, id = true)
    private Integer id;

    /**
     * Null for an object not yet stored.
     */
    public Integer getId() {
        return id;
    }
}

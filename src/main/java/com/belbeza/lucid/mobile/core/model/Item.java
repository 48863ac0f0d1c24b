package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * A named entity, feature or state. The item type is one of the ItemType codes and is fixed by the
 * subclass.
 */
public abstract class Item extends Model {

    // Field names.
    public static final String NAME_FIELD = "name";

    // The name of this item.
    @DatabaseField(columnName = NAME_FIELD)
    private String name;

    // The ItemType code of this item.
    private final byte itemType;

    /**
     * Each subclass passes its own ItemType code, so the type cannot change after construction.
     */
    protected Item(byte itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

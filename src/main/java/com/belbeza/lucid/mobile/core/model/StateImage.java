/*
 * Maps one row of the ORMLite table "state_image": an Image linked to the State it belongs to.
 */
package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.StateImageDaoImpl;

/**
 * model entity for an image holding details containing an associated state object
 *
 * @see Image
 */
@DatabaseTable(daoClass = StateImageDaoImpl.class, tableName = "state_image")
public class StateImage extends Image {

    public static final String STATE_ID_FIELD = "state_id";

    /**
     * With foreign = true ORMLite stores only the State's id in the state_id column, and a loaded
     * image gets a State holding just that id.
     */
    @DatabaseField(columnName = STATE_ID_FIELD, foreign = true)
    private State state;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        String attrs = "";
        attrs += ("id=" + getId());
        attrs += (",caption=" + caption);
        attrs += (",filename=" + filename);
        attrs += (",position=" + position);
        // -1 stands for an image with no State attached.
        attrs += (",state_id=" + (state != null ? state.getId().intValue() : -1));
        return "StateImage[" + attrs + "]";
    }
}

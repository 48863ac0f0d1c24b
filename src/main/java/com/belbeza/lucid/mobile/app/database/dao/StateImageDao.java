/*
 * Declares a lookup of the image rows stored for one state id.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.StateImage;

import java.sql.SQLException;
import java.util.List;

public interface StateImageDao extends Dao<StateImage, Integer> {

    List<StateImage> getImagesForState(int stateId) throws SQLException;

}

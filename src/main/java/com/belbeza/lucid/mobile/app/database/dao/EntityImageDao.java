/*
 * Adds one lookup to ORMLite's Dao for entity images: all images belonging to a given entity id.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.EntityImage;

import java.sql.SQLException;
import java.util.List;

public interface EntityImageDao extends Dao<EntityImage, Integer> {

    List<EntityImage> getImagesForEntity(final int entityId) throws SQLException;
}

/*
 * Implements the entity image lookup on ORMLite's BaseDaoImpl as a single equality query on the
 * entity id column.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.core.model.EntityImage;

import java.sql.SQLException;
import java.util.List;

public class EntityImageDaoImpl extends BaseDaoImpl<EntityImage, Integer> implements EntityImageDao {

    /**
     * Without a connection source, ORMLite requires one to be set, and initialize called, before
     * this DAO runs queries.
     */
    public EntityImageDaoImpl(Class<EntityImage> dataClass) throws SQLException {
        super(dataClass);
    }

    public EntityImageDaoImpl(ConnectionSource connectionSource, Class<EntityImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public EntityImageDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<EntityImage> tableConfig)
            throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public List<EntityImage> getImagesForEntity(int entityId) throws SQLException {
        // Unlike most lookups in these DAOs, this one passes SQLException to the caller instead of
        // wrapping it.
        return queryForEq(EntityImage.ENTITY_ID_FIELD, entityId);
    }
}

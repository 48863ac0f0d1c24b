/*
 * Reads state image rows through ORMLite, adding only a lookup by state id on top of the inherited
 * DAO methods.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.core.model.StateImage;

import java.sql.SQLException;
import java.util.List;

public class StateImageDaoImpl extends BaseDaoImpl<StateImage, Integer> implements StateImageDao {

    public StateImageDaoImpl(Class<StateImage> dataClass) throws SQLException {
        super(dataClass);
    }

    public StateImageDaoImpl(ConnectionSource connectionSource, Class<StateImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public StateImageDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<StateImage> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Matches on the state id column alone. Unlike most lookups here, SQLException reaches the
     * caller unwrapped, and no matches give an empty list.
     */
    @Override
    public List<StateImage> getImagesForState(int stateId) throws SQLException {
        return queryForEq(StateImage.STATE_ID_FIELD, stateId);
    }

}

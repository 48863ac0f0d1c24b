/*
 * Implements the feature image lookup on ORMLite's BaseDaoImpl as one equality query on the
 * feature id column.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.core.model.FeatureImage;

import java.sql.SQLException;
import java.util.List;

public class FeatureImageDaoImpl extends BaseDaoImpl<FeatureImage, Integer> implements FeatureImageDao {

    /**
     * This constructor leaves out the connection source, which ORMLite requires to be set,
     * followed by initialize, before queries run.
     */
    public FeatureImageDaoImpl(Class<FeatureImage> dataClass) throws SQLException {
        super(dataClass);
    }

    public FeatureImageDaoImpl(ConnectionSource connectionSource, Class<FeatureImage> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public FeatureImageDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<FeatureImage> tableConfig)
            throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public List<FeatureImage> getImagesForFeature(int featureId){
        try {
            // Wraps SQLException in DataAccessException to match the interface, whose method
            // declares no checked exception; a feature with no images yields an empty list.
            return queryForEq(FeatureImage.FEATURE_ID_FIELD, featureId);
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }
}

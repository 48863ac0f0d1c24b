/*
 * Reads scoping score rows as plain integer id lists through raw ORMLite queries. Each method
 * selects one column with DISTINCT, maps each row to an Integer with IntRowMapper, closes the raw
 * results in finally, and passes any SQLException to the caller unchanged.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.dao.support.IntRowMapper;
import com.belbeza.lucid.mobile.core.model.ScopingScore;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.List;

public class ScopingScoreDaoImpl extends BaseDaoImpl<ScopingScore, Integer> implements ScopingScoreDao {

    /**
     * Leaves the connection source unset; setConnectionSource and initialize must run before
     * querying.
     */
    public ScopingScoreDaoImpl(Class<ScopingScore> dataClass) throws SQLException {
        super(dataClass);
    }

    public ScopingScoreDaoImpl(ConnectionSource connectionSource, Class<ScopingScore> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public ScopingScoreDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<ScopingScore> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * Scans the whole table; each feature id with at least one row appears once, in whatever order
     * the database returns.
     */
    @Override
    public List<Integer> getScopedFeatureIds() throws SQLException {
        GenericRawResults<Integer> rawResults = null;
        try {
            QueryBuilder<ScopingScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(ScopingScore.FEATURE_ID_FIELD);
            queryBuilder.distinct();

            rawResults = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());

            return rawResults.getResults();
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

    /**
     * Returns each entity id that has a row for featureId, once each; a feature with no rows gives
     * an empty list.
     */
    @Override
    public List<Integer> getNotScopedEntityIds(int featureId) throws SQLException {
        GenericRawResults<Integer> rawResults = null;

        try {
            QueryBuilder<ScopingScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(ScopingScore.ENTITY_ID_FIELD);

            queryBuilder.where().eq(ScopingScore.FEATURE_ID_FIELD, featureId);
            queryBuilder.distinct();

            rawResults = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());

            return rawResults.getResults();
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

}

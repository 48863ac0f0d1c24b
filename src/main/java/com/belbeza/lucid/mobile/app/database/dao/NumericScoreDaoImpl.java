/*
 * Queries numeric score rows by feature id and entity id through ORMLite. Both score lookups
 * return mapped rows sorted by entity id ascending and rethrow SQLException as the unchecked
 * DataAccessException. The entity id lookup instead runs a raw distinct query, maps each row to an
 * Integer and lets SQLException propagate.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.app.database.dao.support.IntRowMapper;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class NumericScoreDaoImpl extends BaseDaoImpl<NumericScore, Integer> implements NumericScoreDao {

    /**
     * Leaves the connection source unset; ORMLite needs setConnectionSource and initialize before
     * this DAO can query.
     */
    public NumericScoreDaoImpl(Class<NumericScore> dataClass) throws SQLException {
        super(dataClass);
    }

    public NumericScoreDaoImpl(ConnectionSource connectionSource, Class<NumericScore> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public NumericScoreDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<NumericScore> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public List<NumericScore> getScores(int featureId, int entityId) throws SQLException {
        try {
            QueryBuilder<NumericScore, Integer> queryBuilder = queryBuilder();

            queryBuilder.where()
                    .eq(NumericScore.FEATURE_ID_FIELD, featureId)
                    .and().eq(NumericScore.ENTITY_ID_FIELD, entityId);

            queryBuilder.orderBy(NumericScore.ENTITY_ID_FIELD, true);

            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Sorting by entity id keeps all rows for one entity next to each other in the returned list.
     */
    @Override
    public List<NumericScore> getScores(int featureId, Set<Integer> entityIds) throws SQLException {
        try {
            QueryBuilder<NumericScore, Integer> queryBuilder = queryBuilder();

            queryBuilder.where()
                    .eq(NumericScore.FEATURE_ID_FIELD, featureId)
                    .and().in(NumericScore.ENTITY_ID_FIELD, entityIds);

            queryBuilder.orderBy(NumericScore.ENTITY_ID_FIELD, true);

            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Returns each entity id that has at least one row for the feature once, smallest first, or an
     * empty list when the feature has no rows.
     */
    @Override
    public List<Integer> getEntityIdsByFeatureId(int featureId) throws SQLException {
        GenericRawResults<Integer> rawResults = null;

        try {
            QueryBuilder<NumericScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(NumericScore.ENTITY_ID_FIELD);

            queryBuilder.where()
                    .eq(NumericScore.FEATURE_ID_FIELD, featureId);

            queryBuilder.orderBy(NumericScore.ENTITY_ID_FIELD, true);
            queryBuilder.distinct();

            // IntRowMapper turns the single selected column of each row into an Integer; the raw
            // results are closed in finally after getResults has read them all.
            rawResults = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());

            return rawResults.getResults();
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

}

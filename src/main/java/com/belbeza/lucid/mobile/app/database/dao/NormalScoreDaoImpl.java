/*
 * Reads score rows through ORMLite and returns them as model objects or as an id map. Each query
 * is built fresh from the DAO's query builder and filters on the feature, state and entity id
 * columns. It then runs either as a prepared query that maps whole rows, or as a raw query whose
 * string columns are parsed by hand. Most methods turn SQLException into the unchecked
 * DataAccessException, but the mask method lets it propagate.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.core.lang.MappedList;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class NormalScoreDaoImpl extends BaseDaoImpl<NormalScore, Integer> implements NormalScoreDao {

    /**
     * Leaves the DAO without a connection source, so ORMLite needs setConnectionSource and
     * initialize called before any query runs.
     */
    public NormalScoreDaoImpl(Class<NormalScore> dataClass) throws SQLException {
        super(dataClass);
    }

    public NormalScoreDaoImpl(ConnectionSource connectionSource, Class<NormalScore> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public NormalScoreDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<NormalScore> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public List<NormalScore> getByFeatureIdEntityId(int featureId, int entityId) {
        try {
            QueryBuilder<NormalScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq(NormalScore.FEATURE_ID_FIELD, featureId)
                    .and().eq(NormalScore.ENTITY_ID_FIELD, entityId);

            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<NormalScore> getByStateId(int stateId) {
        try {
            return queryForEq(NormalScore.STATE_ID_FIELD, stateId);
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Returns only the first row matching both the state and the entity, or null when none
     * matches; any further matching rows are ignored.
     */
    @Override
    public NormalScore getByStateId(int stateId, int entityId) {
        try {
            QueryBuilder<NormalScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq(NormalScore.STATE_ID_FIELD, stateId)
                    .and().eq(NormalScore.ENTITY_ID_FIELD, entityId);

            return queryForFirst(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<NormalScore> getByStateId(int stateId, Set<Integer> entityIds) {
        try {
            QueryBuilder<NormalScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq(NormalScore.STATE_ID_FIELD, stateId)
                    .and().in(NormalScore.ENTITY_ID_FIELD, entityIds);

            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Keeps only rows whose value shares at least one bit with mask, and records each as a state
     * id to entity id pair. SQLException is not wrapped here, so callers see the checked
     * exception.
     */
    @Override
    public MappedList<Integer> getByFeatureIdWithMask(int featureId, int mask, Set<Integer> entityIds) throws SQLException {
        MappedList<Integer> results = null;
        GenericRawResults<String[]> rawResults = null;

        try {
            QueryBuilder<NormalScore, Integer> queryBuilder = queryBuilder();
            // The selected column order fixes the raw row layout read below: index 0 is state id,
            // 1 is entity id and 2 is value.
            queryBuilder.selectColumns(NormalScore.STATE_ID_FIELD, NormalScore.ENTITY_ID_FIELD,
                    NormalScore.VALUE_FIELD);

            queryBuilder.where()
                    .eq(NormalScore.FEATURE_ID_FIELD, featureId)
                    .and().in(NormalScore.ENTITY_ID_FIELD, entityIds);

            rawResults = queryRaw(queryBuilder.prepareStatementString());

            results = new MappedList<Integer>();

            for (String[] targetColumnResults : rawResults) {
                // A null or non-numeric value column throws NumberFormatException and ends the
                // loop. Example: value 6 with mask 4 gives 4, so the row is kept; value 2 with
                // mask 4 gives 0, so it is skipped.
                int targetScore = Integer.parseInt(targetColumnResults[2]);

                if ((targetScore & mask) != 0) {
                    int stateId = Integer.valueOf(targetColumnResults[0]);
                    int entityId = Integer.valueOf(targetColumnResults[1]);

                    //noinspection unchecked
                    results.put(stateId, entityId);
                }
            }
        } finally {
            // Closes the raw results in every case, including when parsing throws partway through
            // the rows.
            IOUtils.closeQuietly(rawResults);
        }

        return results;
    }
}

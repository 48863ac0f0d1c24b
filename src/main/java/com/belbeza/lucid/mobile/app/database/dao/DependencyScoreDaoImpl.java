/*
 * Implements the dependency score queries on ORMLite's BaseDaoImpl, building each query with a
 * QueryBuilder over the state_id, value and feature_id columns. Row and count queries convert
 * SQLException into DataAccessException, which must be unchecked because those methods declare no
 * checked exception. getFeatureIds lets SQLException reach the caller, reads ids through a raw
 * query, and closes that query in a finally block.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.app.database.dao.support.IntRowMapper;
import com.belbeza.lucid.mobile.core.model.DependencyScore;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class DependencyScoreDaoImpl extends BaseDaoImpl<DependencyScore, Integer> implements DependencyScoreDao {

    /**
     * Column names used in the where clauses; they have to match the column names of the
     * DependencyScore table.
     */
    private static final String FEATURE_ID = "feature_id";
    private static final String STATE_ID = "state_id";
    private static final String VALUE = "value";

    /**
     * Built without a connection source; under ORMLite's rules such a DAO needs one set, and
     * initialize called, before any query runs.
     */
    public DependencyScoreDaoImpl(Class<DependencyScore> dataClass) throws SQLException {
        super(dataClass);
    }

    public DependencyScoreDaoImpl(ConnectionSource connectionSource, Class<DependencyScore> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public DependencyScoreDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<DependencyScore> tableConfig)
            throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public long countByStateId(int stateId) {
        try {
            QueryBuilder<DependencyScore, Integer> queryBuilder = queryBuilder();
            // setCountOf turns the select into a COUNT(*) query, which countOf runs. Example: rows
            // for state 5 with values 1, 1 and 2 give 3 here, and 2 from countByStateId(5, 1).
            queryBuilder.setCountOf(true)
                    .where()
                    .eq(STATE_ID, stateId);
            return countOf(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public long countByStateId(int stateId, byte value) {
        try {
            QueryBuilder<DependencyScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.setCountOf(true)
                    .where()
                    .eq(STATE_ID, stateId)
                    .and()
                    .eq(VALUE, value);
            return countOf(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public long countByValue(byte value) {
        try {
            QueryBuilder<DependencyScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.setCountOf(true)
                    .where()
                    .eq(VALUE, value);
            return countOf(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<DependencyScore> getByStateId(int stateId) {
        try {
            // queryForEq loads whole rows whose state_id equals the argument; when nothing
            // matches, the list is empty.
            return queryForEq(STATE_ID, stateId);
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<DependencyScore> getByStateId(int stateId, byte value) {
        try {
            QueryBuilder<DependencyScore, Integer> queryBuilder = queryBuilder();
            queryBuilder.where()
                    .eq(STATE_ID, stateId)
                    .and()
                    .eq(VALUE, value);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<DependencyScore> getByStateIds(Set<Integer> stateIds) {
        try {
            QueryBuilder<DependencyScore, Integer> queryBuilder = queryBuilder();
            // Matches rows whose state_id is any member of the set; each row has one state_id, so
            // no row is returned twice.
            queryBuilder.where()
                    .in(STATE_ID, stateIds);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<DependencyScore> getByStateIds(Set<Integer> stateIds, byte value) {
        try {
            QueryBuilder<DependencyScore, Integer> queryBuilder = queryBuilder();
            // Applies the same filter as the single-state version, but over a set of states; the
            // order of the two conditions does not change the result.
            queryBuilder.where()
                    .eq(VALUE, value)
                    .and()
                    .in(STATE_ID, stateIds);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Selects the ids of the features that depend on the state with the given dependency value.
     */
    @Override
    public List<Integer> getFeatureIds(int stateId, byte value) throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<DependencyScore, Integer> queryBuilder = queryBuilder();
            // Only feature_id is selected, so each raw row has a single column for the row mapper
            // to read.
            queryBuilder.selectColumns(FEATURE_ID);
            // Plain int and byte values, unlike a SelectArg, are written into the statement text,
            // so the raw query below needs no bound arguments.
            queryBuilder.where()
                    .eq(STATE_ID, stateId)
                    .and()
                    .eq(VALUE, value);
            // need to configure the row-mapper to translate the results into feature_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            // getResults reads every row into a list before the finally block closes the results.
            return results.getResults();
        }
        finally {
            // Runs on success and on failure and releases the raw results; results is still null
            // here if building or running the query threw.
            IOUtils.closeQuietly(results);
        }
    }
}

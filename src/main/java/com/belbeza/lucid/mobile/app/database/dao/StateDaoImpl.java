/*
 * Looks up states and their ids through ORMLite, filtering on the state id and feature id columns.
 * Whole-row lookups run prepared queries and turn SQLException into the unchecked
 * DataAccessException. Single-column lookups run raw queries, read strings or use IntRowMapper for
 * integers, close the raw results in finally, and let SQLException propagate. Single-state lookups
 * return null when no state has the id, except hasFactSheet, which returns false.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.app.database.dao.support.IntRowMapper;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class StateDaoImpl extends BaseDaoImpl<State, Integer> implements StateDao {

    public StateDaoImpl(ConnectionSource connectionSource, Class<State> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public StateDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<State> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    /**
     * queryForId matches on the id column, so an unknown state id gives null rather than an
     * exception.
     */
    @Override
    public State getState(int stateId) {
        try {
            return queryForId(stateId);
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public String getStateName(int stateId) throws SQLException {
        GenericRawResults<String[]> rawResults = null;
        try {
            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(State.NAME_FIELD);
            queryBuilder.where().eq(State.ID_FIELD, stateId);

            rawResults = queryRaw(queryBuilder.prepareStatementString());

            // The first row's only column is name, since only that column was selected; with no
            // row the name is null.
            String[] result = rawResults.getFirstResult();
            return result != null ? result[0] : null;
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

    /**
     * Returns every mapped state of the feature, or an empty list when it has none.
     */
    @Override
    public List<State> getStatesForFeature(int featureId) {
        try {
            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq(State.FEATURE_ID_FIELD, featureId);

            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Returns only states that belong to the feature and whose id is in stateIds; ids of states
     * from other features are dropped.
     */
    @Override
    public List<State> getStatesForFeature(int featureId, Set<Integer> stateIds) {
        try {
            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq(State.FEATURE_ID_FIELD, featureId).and().in(State.ID_FIELD, stateIds);
            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Returns the feature id of the state, or null when no state has that id.
     */
    @Override
    public Integer getFeatureId(int stateId) throws SQLException {
        GenericRawResults<Integer> rawResults = null;

        try {
            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(State.FEATURE_ID_FIELD);
            queryBuilder.where().eq(State.ID_FIELD, stateId);

            rawResults = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());

            return rawResults.getFirstResult();
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

    /**
     * Lists the id of every state, with no filter and in database order.
     */
    @Override
    public List<Integer> getStateIds() throws SQLException {
        GenericRawResults<Integer> rawResults = null;
        try {
            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(State.ID_FIELD);

            rawResults = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());

            return rawResults.getResults();
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

    /**
     * Lists the ids of the states whose feature id equals featureId, or an empty list when the
     * feature has none.
     */
    @Override
    public List<Integer> getStateIdsForFeature(int featureId) throws SQLException {
        GenericRawResults<Integer> rawResults = null;
        try {
            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(State.ID_FIELD);
            queryBuilder.where().eq(State.FEATURE_ID_FIELD, featureId);

            rawResults = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());

            return rawResults.getResults();
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

    /**
     * Uses the state's own feature id as a subquery, so the result includes stateId itself.
     * Example: if state 7 belongs to feature 3, whose states are 7, 8 and 9, the result is 7, 8
     * and 9; an unknown state id gives an empty list.
     */
    @Override
    public List<Integer> getSiblingStateIds(int stateId) throws SQLException {
        GenericRawResults<Integer> rawResults = null;
        try {
            QueryBuilder<State, Integer> subquery = queryBuilder();
            subquery.selectColumns(State.FEATURE_ID_FIELD);
            subquery.where().eq(State.ID_FIELD, stateId);

            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(State.ID_FIELD);
            // The subquery is embedded in the outer statement, so both run as one SQL query.
            queryBuilder.where().in(State.FEATURE_ID_FIELD, subquery);

            rawResults = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());

            return rawResults.getResults();
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

    /**
     * Reads the flag as raw text instead of a mapped boolean, so the result depends only on the
     * stored string.
     */
    @Override
    public Boolean hasFactSheet(int stateId) throws SQLException {
        GenericRawResults<String[]> rawResults = null;
        try {
            QueryBuilder<State, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(State.HAS_FACT_SHEET_FIELD);
            queryBuilder.where().eq(State.ID_FIELD, stateId);

            rawResults = queryRaw(queryBuilder.prepareStatementString());

            String[] results = rawResults.getFirstResult();

            // Any stored text other than "1", such as "true", counts as false, as does a missing
            // row.
            return results != null && "1".equalsIgnoreCase(results[0]);
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

}

/*
 * Answers feature lookups through ORMLite. Whole Feature rows come from QueryBuilder or built-in
 * queries, while id lists, name and type run the builder's SQL as raw queries over one selected
 * column. Methods that return Feature objects, and getGroupId, convert SQLException into
 * DataAccessException. The raw-query methods let it propagate and close their results in a finally
 * block.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.app.database.dao.support.IntRowMapper;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class FeatureDaoImpl extends BaseDaoImpl<Feature, Integer> implements FeatureDao {

    public FeatureDaoImpl(ConnectionSource connectionSource, Class<Feature> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public FeatureDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<Feature> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public Feature getFeature(int featureId) {
        try {
            // Returns null when no feature has this id, as ORMLite's queryForId does for a missing
            // row.
            return queryForId(featureId);
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Feature> getFeatures() {
        try {
            // Loads every feature row into memory in one query.
            return queryForAll();
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Feature> getFeatures(Set<Integer> featureIds) {
        try {
            QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            queryBuilder.where()
                    .in(Feature.ID_FIELD, featureIds);
            // Matches features whose id is any member of the set; ids that have no feature are
            // simply absent from the result.
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Feature> getFeatures(int groupId) {
        try {
            QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            queryBuilder.where().eq(Feature.GROUP_ID_FIELD, groupId);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Feature> getFeatures(int groupId, Set<Integer> featureIds) {
        try {
            QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            // Both conditions apply, so the set narrows the group instead of widening it. Example:
            // group 3 holds features 10, 11 and 12; with ids {11, 20}, only feature 11 is
            // returned.
            queryBuilder.where()
                    .eq(Feature.GROUP_ID_FIELD, groupId)
                    .and()
                    .in(Feature.ID_FIELD, featureIds);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Integer> getFeatureIds() throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            // Selecting only the id column leaves one value per raw row for the row mapper.
            queryBuilder.selectColumns(Feature.ID_FIELD);
            // need to configure the row-mapper to translate the results into feature_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            return results.getResults();
        }
        finally {
            // Releases the raw results whether reading succeeded or threw; results stays null if
            // the query failed before queryRaw returned.
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public List<Integer> getFeatureIdsByGroupId(int groupId) throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Feature.ID_FIELD);
            queryBuilder.where().eq(Feature.GROUP_ID_FIELD, groupId);
            // need to configure the row-mapper to translate the results into feature_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            return results.getResults();
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public List<Integer> getFeatureIdsByType(byte featureType) throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Feature.ID_FIELD);
            // The byte type value is written into the statement text, so queryRaw needs no bound
            // arguments.
            queryBuilder.where().eq(Feature.FEATURE_TYPE_FIELD, featureType);
            // need to configure the row-mapper to translate the results into feature_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            return results.getResults();
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public List<Integer> getBestFeatureIds() throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Feature.ID_FIELD);
            queryBuilder.where().eq(Feature.INCLUDE_IN_BEST_FIELD, true);
            // This is the only id query here with an ordering: ids come back ascending, such as 4,
            // 9, 15, while the other id lists follow whatever order the database returns.
            queryBuilder.orderBy(Feature.ID_FIELD, true);
            // need to configure the row-mapper to translate the results into feature_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            return results.getResults();
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public String getFeatureName(int featureId) throws SQLException {
        GenericRawResults<String[]> results = null;
        try {
            final QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Feature.NAME_FIELD);
            queryBuilder.where().eq(Feature.ID_FIELD, featureId);
            // With no row mapper, each raw row is a String array holding the selected column.
            results = queryRaw(queryBuilder.prepareStatementString());
            String[] result = results.getFirstResult();
            // Only the first row is read; an unknown id yields no row and therefore a null name.
            return result != null ? result[0] : null;
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public byte getFeatureType(int featureId) throws SQLException {
        GenericRawResults<String[]> results = null;
        try {
            final QueryBuilder<Feature, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Feature.FEATURE_TYPE_FIELD);
            queryBuilder.where().eq(Feature.ID_FIELD, featureId);
            results = queryRaw(queryBuilder.prepareStatementString());
            // Expects an existing feature: the type column arrives as text and Byte.valueOf parses
            // it, so it must lie between -128 and 127; for example, "2" becomes 2.
            String[] result = results.getFirstResult();
            return Byte.valueOf(result[0]);
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    /**
     * Loads the whole Feature through getFeature and reads its group id, so a database failure
     * surfaces as DataAccessException; the feature id must name an existing feature.
     */
    @Override public int getGroupId(int featureId) throws SQLException {
        final Feature feature = getFeature(featureId);
        return feature.getGroupId();
    }
}

/*
 * Answers entity lookups through ORMLite. Whole Entity rows come from QueryBuilder or built-in
 * queries, while the id, name and parent lookups run the builder's SQL as raw queries and read
 * single columns. Entity-returning methods convert SQLException into DataAccessException; the
 * raw-query methods let SQLException propagate and close their results in a finally block. Name
 * and fact sheet path values go in as bound arguments rather than as text.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.app.database.dao.support.IntRowMapper;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class EntityDaoImpl extends BaseDaoImpl<Entity, Integer> implements EntityDao {

    public EntityDaoImpl(ConnectionSource connectionSource, Class<Entity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public EntityDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<Entity> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public Entity getEntity(int entityId) {
        try {
            // queryForId returns null when no entity has this id, so callers must handle a null
            // result.
            return queryForId(entityId);
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Entity> getEntities() {
        try {
            // Loads every entity row into memory at once.
            return queryForAll();
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Entity> getEntities(Set<Integer> entityIds) {
        try {
            QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            queryBuilder.where()
                    .in(Entity.ID_FIELD, entityIds);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Entity> getEntities(Set<Integer> entityIds, byte entityType) {
        try {
            QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            // Both conditions must hold, so an entity whose id is in the set but whose type
            // differs is left out. Example: ids {1, 2} with type 3 return only those of entities 1
            // and 2 that have type 3.
            queryBuilder.where()
                    .in(Entity.ID_FIELD, entityIds)
                    .and()
                    .eq(Entity.ENTITY_TYPE_FIELD, entityType);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Entity> getEntitiesByParentId(Integer parentId) {
        try {
            QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            // Uses the same eq filter as getEntityIdsByParentId but returns whole Entity rows
            // instead of ids.
            queryBuilder.where().eq(Entity.PARENT_ID_FIELD, parentId);
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Entity> getByName(String name) throws SQLException {
        try {
            final QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            // SelectArg binds the name as a statement parameter instead of writing it into the
            // SQL, so quotes or other special characters in the name need no escaping.
            queryBuilder.where().eq(Entity.NAME_FIELD, new SelectArg(name));
            return query(queryBuilder.prepare());
        }
        catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    @Override
    public List<Integer> getEntityIds() throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            // Selecting only the id column leaves one value per raw row for the row mapper.
            queryBuilder.selectColumns(Entity.ID_FIELD);
            // need to configure the row-mapper to translate the results into entity_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            return results.getResults();
        }
        finally {
            // Closing in finally releases the raw results on both success and failure; results is
            // still null if the query threw before queryRaw returned.
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public List<Integer> getEntityIdsByParentId(Integer parentId) throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Entity.ID_FIELD);
            // The Integer parent id value is written straight into the statement text, so queryRaw
            // gets no bound arguments.
            queryBuilder.where().eq(Entity.PARENT_ID_FIELD, parentId);
            // need to configure the row-mapper to translate the results into entity_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            return results.getResults();
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public List<Integer> getEntityIdsByType(byte entityType) throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Entity.ID_FIELD);
            queryBuilder.where().eq(Entity.ENTITY_TYPE_FIELD, entityType);
            // need to configure the row-mapper to translate the results into entity_ids
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper());
            return results.getResults();
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public List<Integer> getEntityIdsByFactSheetPath(String factSheetPath) throws SQLException {
        GenericRawResults<Integer> results = null;
        try {
            final QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Entity.ID_FIELD);
            queryBuilder.where().eq(Entity.FACT_SHEET_PATH_FIELD, new SelectArg(factSheetPath));
            // need to configure the row-mapper to translate the results into entity_ids; the path
            // fills the placeholder of the SelectArg
            results = queryRaw(queryBuilder.prepareStatementString(), new IntRowMapper(), factSheetPath);
            return results.getResults();
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public String getEntityName(int entityId) throws SQLException {
        GenericRawResults<String[]> results = null;
        try {
            final QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Entity.NAME_FIELD);
            queryBuilder.where().eq(Entity.ID_FIELD, entityId);
            // Without a row mapper, queryRaw returns each row as a String array with one element
            // per selected column.
            results = queryRaw(queryBuilder.prepareStatementString());
            // getFirstResult reads only the first row; when no row matches it is null, so an
            // unknown id yields a null name.
            String[] result = results.getFirstResult();
            return result != null ? result[0] : null;
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }

    @Override
    public int getParentId(int entityId) throws SQLException {
        GenericRawResults<String[]> results = null;
        try {
            final QueryBuilder<Entity, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(Entity.PARENT_ID_FIELD);
            queryBuilder.where().eq(Entity.ID_FIELD, entityId);
            // Expects an existing entity with a parent id: the parent column arrives as text and
            // Integer.valueOf parses it, so "12" becomes 12.
            results = queryRaw(queryBuilder.prepareStatementString());
            String[] result = results.getFirstResult();
            return Integer.valueOf(result[0]);
        }
        finally {
            IOUtils.closeQuietly(results);
        }
    }
}

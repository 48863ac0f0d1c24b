package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.Entity;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Query methods for entities; ids are matched against the _id column.
 */
public interface EntityDao extends Dao<Entity, Integer> {
    Entity getEntity(int entityId);

    List<Entity> getEntities();

    List<Entity> getEntities(Set<Integer> entityIds);

    /**
     * @param entityIds a list of entity Ids
     * @param entityType entity type
     */
    List<Entity> getEntities(Set<Integer> entityIds, byte entityType);

    /**
     * Returns all entities for given parent Id
     */
    List<Entity> getEntitiesByParentId(Integer parentId);

    /**
     * Declares SQLException, though the implementation wraps it in DataAccessException.
     */
    List<Entity> getByName(String name) throws SQLException;

    List<Integer> getEntityIds() throws SQLException;

    List<Integer> getEntityIdsByParentId(Integer parentId) throws SQLException;

    /**
     * @return Entity Ids for given type
     */
    List<Integer> getEntityIdsByType(byte entityType) throws SQLException;

    List<Integer> getEntityIdsByFactSheetPath(String factSheetPath) throws SQLException;
    /**
     * Both lookups expect the entity to exist and fail when it does not.
     */
    String getEntityName(int entityId) throws SQLException;

    int getParentId(int entityId) throws SQLException;

}

/*
 * Declares queries on dependency score rows keyed by state id, optionally filtered by a byte
 * value, returning whole rows, matching feature ids or row counts; getFeatureIds alone declares
 * SQLException.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.DependencyScore;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public interface DependencyScoreDao extends Dao<DependencyScore, Integer> {
    List<DependencyScore> getByStateId(int stateId);

    List<DependencyScore> getByStateIds(Set<Integer> stateIds);

    List<DependencyScore> getByStateId(int stateId, byte value);

    List<DependencyScore> getByStateIds(Set<Integer> stateIds, byte value);

    List<Integer> getFeatureIds(int stateId, byte value) throws SQLException;

    long countByStateId(int stateId);

    long countByStateId(int stateId, byte value);

    long countByValue(byte value);
}

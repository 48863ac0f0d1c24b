/*
 * Declares score lookups by feature id for one entity or a set of entities, and the distinct
 * entity ids that have scores for a feature.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.NumericScore;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public interface NumericScoreDao extends Dao<NumericScore, Integer> {

    List<NumericScore> getScores(int featureId, int entityId) throws SQLException;

    List<NumericScore> getScores(int featureId, Set<Integer> entityIds) throws SQLException;

    List<Integer> getEntityIdsByFeatureId(int featureId) throws SQLException;

}

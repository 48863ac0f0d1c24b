/*
 * Declares two id lookups over scoping scores: every distinct feature id, and the distinct entity
 * ids stored for one feature.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.ScopingScore;

import java.sql.SQLException;
import java.util.List;

public interface ScopingScoreDao extends Dao<ScopingScore, Integer> {

    List<Integer> getScopedFeatureIds() throws SQLException;

    List<Integer> getNotScopedEntityIds(int featureId) throws SQLException;

}

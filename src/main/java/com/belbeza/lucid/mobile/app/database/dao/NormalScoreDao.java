/*
 * Declares queries on normal score rows by state id alone, with one entity, or with a set of
 * entities, and by feature and entity; only the masked feature query declares SQLException.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.lang.MappedList;
import com.belbeza.lucid.mobile.core.model.NormalScore;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public interface NormalScoreDao extends Dao<NormalScore, Integer> {
    /**
     * Returns a single score for the state and entity pair rather than a list.
     */
    NormalScore getByStateId(final int stateId, final int entityId);

    List<NormalScore> getByStateId(final int stateId);

    List<NormalScore> getByStateId(final int stateId, final Set<Integer> entityIds);

    List<NormalScore> getByFeatureIdEntityId(final int featureId, final int entityId);

    MappedList<Integer> getByFeatureIdWithMask(final int featureId, final int scoreMask, final Set<Integer> entityIds)
            throws SQLException;
}

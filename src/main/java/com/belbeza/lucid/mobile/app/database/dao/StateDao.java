/*
 * Declares lookups on states: one state or its name by id, all state ids, the states or ids
 * belonging to a feature, the states sharing a feature with a given state, its feature id, and its
 * fact sheet flag.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.State;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public interface StateDao extends Dao<State, Integer> {

    State getState(int stateId);

    String getStateName(int stateId) throws SQLException;

    List<Integer> getStateIds() throws SQLException;

    List<State> getStatesForFeature(int featureId);

    List<Integer> getStateIdsForFeature(int featureId) throws SQLException;

    List<State> getStatesForFeature(int featureId, Set<Integer> stateIds);

    List<Integer> getSiblingStateIds(int stateId) throws SQLException;

    Integer getFeatureId(int stateId) throws SQLException;

    Boolean hasFactSheet(int stateId) throws SQLException;

}

package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.Feature;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Query methods for features; the group lookups use the group_id column and id lookups use _id.
 */
public interface FeatureDao extends Dao<Feature, Integer> {
    Feature getFeature(int featureId);

    List<Feature> getFeatures();

    List<Feature> getFeatures(Set<Integer> featureIds);

    /**
     * @param groupId feature group id
     * @return all features for given group id
     */
    List<Feature> getFeatures(int groupId);

    /**
     * @param groupId feature group id
     * @return features for given group id, limited to the given feature ids
     */
    List<Feature> getFeatures(int groupId, Set<Integer> featureIds);

    List<Integer> getFeatureIds() throws SQLException;

    /**
     * @param groupId feature group id
     * @return all feature ids for given group id
     */
    List<Integer> getFeatureIdsByGroupId(int groupId) throws SQLException;

    /**
     * @return feature ids for given feature type
     */
    List<Integer> getFeatureIdsByType(byte featureType) throws SQLException;

    /**
     * @return feature ids for all best characters
     */
    List<Integer> getBestFeatureIds() throws SQLException;

    /**
     * These single-value lookups expect the feature to exist.
     */
    String getFeatureName(int featureId) throws SQLException;

    byte getFeatureType(int featureId) throws SQLException;

    int getGroupId(int featureId) throws SQLException;
}

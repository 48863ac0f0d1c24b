/*
 * Extends ORMLite's Dao for feature images with one lookup of all images for a feature id.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.FeatureImage;

import java.util.List;

public interface FeatureImageDao extends Dao<FeatureImage, Integer> {

    List<FeatureImage> getImagesForFeature(final int featureId);
}

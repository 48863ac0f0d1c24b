/*
 * Looks up the feature that a state belongs to via the state DAO, and returns -1 when the query
 * fails with an SQLException.
 */
package com.belbeza.lucid.mobile.app.utils;

import java.sql.SQLException;

public class ItemUtils {


    public static int getFeatureId(int stateId) {
        int featureId = -1;

        try {
            featureId = DatabaseUtils.getDatabaseHelper().getStateDao().getFeatureId(stateId);

        } catch (SQLException e) {
            // ignore
        }

        return featureId;
    }
}

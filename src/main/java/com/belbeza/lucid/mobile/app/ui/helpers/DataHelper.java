/*
 * Looks up whether a feature, state or entity, chosen by item type and id, is flagged as having a
 * fact sheet. The lookup reads through the shared database helper held by the LucidPlayer
 * singleton.
 */
package com.belbeza.lucid.mobile.app.ui.helpers;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.model.ItemType;

import java.sql.SQLException;

public class DataHelper {

    public static boolean hasFactSheet(byte itemType, int itemId) {

        // Stays false when the item type is not one of the three handled, or when the DAO lookup
        // throws SQLException, which is swallowed.
        boolean hasFactSheet = false;

        try {
            switch (itemType) {
                case ItemType.FEATURE:
                    hasFactSheet = getHelper().getFeatureDao().getFeature(itemId).getHasFactSheet();
                    break;

                case ItemType.STATE:
                    hasFactSheet = getHelper().getStateDao().getState(itemId).getHasFactSheet();
                    break;

                case ItemType.ENTITY:
                    hasFactSheet = getHelper().getEntityDao().getEntity(itemId).getHasFactSheet();
                    break;
            }

        } catch (SQLException e) {
        }

        return hasFactSheet;
    }

    private static DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

}

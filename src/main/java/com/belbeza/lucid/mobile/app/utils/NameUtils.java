package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.core.model.Entity;

import java.sql.SQLException;

public class NameUtils {

    /**
     * Falls back to "entity:<id>" only on SQLException; whatever the DAO returns otherwise,
     * including null, is passed through.
     */
    public static String getEntityName(int entityId) {
        // Looks up and returns the name of the entity whose ID equals the specified value.
        try {
            return DatabaseUtils.getDatabaseHelper().getEntityDao().getEntityName(entityId);
        } catch (SQLException ex) {
            return "entity:" + entityId;
        }
    }

    /**
     * Falls back to "entity:<id>" when the entity is missing or the lookup fails.
     */
    public static String getEntityDisplayName(int entityId) {
        // Looks up and returns the display name of the entity whose ID equals the specified value.
        try {
            Entity entity = DatabaseUtils.getDatabaseHelper().getEntityDao().getEntity(entityId);
            if (entity != null) {
                return getEntityDisplayName(entity);
            }
        } catch (SQLException ex) {
            // ignore
        }

        return "entity:" + entityId;
    }

    /**
     * For example, name "Oak" with other name "Quercus" gives "Oak (Quercus)".
     */
    public static String getEntityDisplayName(Entity entity) {
        StringBuilder buffer = new StringBuilder(entity.getName());
        if (entity.hasOtherName()) {
            buffer.append(" (");
            buffer.append(entity.getOtherName());
            buffer.append(")");
        }

        return buffer.toString();
    }

    /**
     * Only the other name is wrapped in <i> tags, for HTML rendering.
     */
    public static String getEntityDisplayNameItalicised(Entity entity) {
        StringBuilder buffer = new StringBuilder(entity.getName());
        if (entity.hasOtherName()) {
            buffer.append(" (<i>");
            buffer.append(entity.getOtherName());
            buffer.append("</i>)");
        }

        return buffer.toString();
    }

    public static String getFeatureName(int featureId) {
        // Looks up and returns the name of the feature whose ID equals the specified value.
        try {
            return DatabaseUtils.getDatabaseHelper().getFeatureDao().getFeatureName(featureId);
        } catch (SQLException ex) {
            return "feature:" + featureId;
        }

    }

    public static String getStateName(int stateId) {
        // Looks up and returns the name of the state whose ID equals the specified value.
        try {
            return DatabaseUtils.getDatabaseHelper().getStateDao().getStateName(stateId);
        } catch (SQLException ex) {
            return "state:" + stateId;
        }
    }

}

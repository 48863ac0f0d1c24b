/*
 * Standalone entry point, run outside the app, that has ORMLite's config utility write the table
 * configuration file ormlite_config.txt.
 */
package com.belbeza.lucid.mobile.app.database;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

    public static void main(String[] args) throws SQLException, IOException {

        // Write configuration file.
        DatabaseConfigUtil.writeConfigFile("ormlite_config.txt");
    }
}

/*
 * Gives access to the prebuilt key database through one ORMLite DAO per model type: entities,
 * features, states, their images, several score kinds and the search index. The asset-copying base
 * class opens the file and handles its version, so onCreate and onUpgrade here only log. Each
 * getter fetches its DAO from ORMLite on first use, casts it to the matching DAO class and keeps
 * it in a field. Later calls on the same helper return that same object.
 */
package com.belbeza.lucid.mobile.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.belbeza.lucid.mobile.app.database.dao.DependencyScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.EntityDao;
import com.belbeza.lucid.mobile.app.database.dao.EntityImageDao;
import com.belbeza.lucid.mobile.app.database.dao.FeatureDao;
import com.belbeza.lucid.mobile.app.database.dao.FeatureImageDao;
import com.belbeza.lucid.mobile.app.database.dao.NormalScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.NumericScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.ScopingScoreDao;
import com.belbeza.lucid.mobile.app.database.dao.SearchIndexDao;
import com.belbeza.lucid.mobile.app.database.dao.StateDao;
import com.belbeza.lucid.mobile.app.database.dao.StateImageDao;
import com.belbeza.lucid.mobile.core.model.DependencyScore;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.FeatureImage;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.model.ScopingScore;
import com.belbeza.lucid.mobile.core.model.SearchIndex;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.model.StateImage;
import com.belbeza.lucid.mobile.core.utils.L;

import java.sql.SQLException;

public class DatabaseHelper extends AssetDatabaseHelper {

    private final String LOG_TAG = DatabaseHelper.class.getSimpleName();

    /**
     * Passes a null cursor factory, so SQLite's default cursors are used.
     */
    public DatabaseHelper(Context context, String databaseName, int databaseVersion) {

        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

        L.d(LOG_TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        L.d(LOG_TAG, "onUpgrade");
    }

    /**
     * Null until the first getEntityDao call; if getDao throws SQLException, the field stays null
     * and the next call tries again.
     */
    private EntityDao entityDao = null;
    public EntityDao getEntityDao() throws SQLException {

        // The cast succeeds only when the DAO that ORMLite builds for Entity is an EntityDao; any
        // other DAO type throws ClassCastException.
        if (entityDao == null)
            entityDao = (EntityDao) getDao(Entity.class);

        return entityDao;
    }

    /**
     * Entity images have their own model class and DAO, separate from the entities themselves.
     */
    private EntityImageDao entityImageDao = null;
    public EntityImageDao getEntityImageDao() throws SQLException {

        if (entityImageDao == null)
            entityImageDao = (EntityImageDao) getDao(EntityImage.class);

        return entityImageDao;
    }

    private FeatureDao featureDao = null;
    public FeatureDao getFeatureDao() throws SQLException {

        // getDao comes from the ORMLite open helper, which builds the DAO over this helper's
        // connection source.
        if (featureDao == null)
            featureDao = (FeatureDao) getDao(Feature.class);

        return featureDao;
    }

    /**
     * Feature images and, further down, state images are fetched the same lazy way.
     */
    private FeatureImageDao featureImageDao = null;
    public FeatureImageDao getFeatureImageDao() throws SQLException {

        if (featureImageDao == null)
            featureImageDao = (FeatureImageDao) getDao(FeatureImage.class);

        return featureImageDao;
    }

    /**
     * Normal, numeric, dependency and scoping scores each have their own model class and DAO,
     * fetched in the same way.
     */
    private NormalScoreDao normalScoreDao = null;
    public NormalScoreDao getNormalScoreDao() throws SQLException {

        if (normalScoreDao == null)
            normalScoreDao = (NormalScoreDao) getDao(NormalScore.class);

        return normalScoreDao;
    }

    private NumericScoreDao numericScoreDao = null;
    public NumericScoreDao getNumericScoreDao() throws SQLException {

        if (numericScoreDao == null)
            numericScoreDao = (NumericScoreDao) getDao(NumericScore.class);

        return numericScoreDao;
    }

    private DependencyScoreDao dependencyScoreDao = null;
    public DependencyScoreDao getDependencyScoreDao() throws SQLException {

        if (dependencyScoreDao == null)
            dependencyScoreDao = (DependencyScoreDao) getDao(DependencyScore.class);

        return dependencyScoreDao;
    }

    private ScopingScoreDao scopingScoreDao = null;
    public ScopingScoreDao getScopingScoreDao() throws SQLException {

        if (scopingScoreDao == null)
            scopingScoreDao = (ScopingScoreDao) getDao(ScopingScore.class);

        return scopingScoreDao;
    }

    private SearchIndexDao searchIndexDao = null;
    public SearchIndexDao getSearchIndexDao() throws SQLException {

        if (searchIndexDao == null)
            searchIndexDao = (SearchIndexDao) getDao(SearchIndex.class);

        return searchIndexDao;
    }

    private StateDao stateDao = null;
    /**
     * Because the caching is per field, a new helper instance, such as one the manager creates
     * after a helper is no longer open, fetches its own DAOs.
     */
    public StateDao getStateDao() throws SQLException {

        if (stateDao == null)
            stateDao = (StateDao) getDao(State.class);

        return stateDao;
    }

    private StateImageDao stateImageDao = null;
    public StateImageDao getStateImageDao() throws SQLException {

        if (stateImageDao == null)
            stateImageDao = (StateImageDao) getDao(StateImage.class);

        return stateImageDao;
    }
}

package com.belbeza.lucid.mobile.app.views.discarded;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter for the discarded entity list; it filters every entity id in the database by the
 * player key's discarded state and hands the result to the view.
 */
public class DiscardedPresenter implements DiscardedContract.Presenter {

    // View
    private DiscardedContract.View mView;

    /**
     * Constructor
     * @param view The view
     */
    public DiscardedPresenter(DiscardedContract.View view) {
        mView = view;
        // Registers itself with the view here, so the view can call back as soon as construction
        // returns.
        mView.setPresenter(this);
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        Timber.d("dispose...");
    }

    /** {@inheritDoc} */
    @Override
    public void getDiscardedEntities() {
        Timber.d("getDiscardedEntities...");
        List<Integer> entityIds = new ArrayList<>();

        // Get entity ids
        try {
            // One key lookup per entity id; the list keeps the order returned by the DAO.
            for (int entityId: getHelper().getEntityDao().getEntityIds()) {
                if (isDiscarded(entityId)) {
                    entityIds.add(entityId);
                }
            }
            // Called even when nothing is discarded, so the view receives an empty list rather
            // than no callback.
            mView.onDiscardedEntities(entityIds);
        } catch (SQLException e) {
            // On a database failure the view gets only the error; a partly built list is never
            // delivered.
            mView.onError(e);
        }
    }

    /**
     * Get shared database helper
     * @return The database helper
     */
    private static DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    /**
     * Get whether an entity id is discarded
     * @param entityId The entity id
     * @return true if discarded; otherwise false
     */
    private static boolean isDiscarded(int entityId) {
        return LucidPlayer.getInstance().getPlayerKey().isEntityDiscarded(entityId);
    }

}

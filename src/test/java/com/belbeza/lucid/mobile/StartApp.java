/*
 * Launches the app under Robolectric and prints what the main screen shows: its title, page index
 * and drawer entries, the visible feature list and the remaining entities. The app is closed at
 * the end. Nothing is asserted, so the test fails only if a step throws.
 */
package com.belbeza.lucid.mobile;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.app.AppStart;
import com.belbeza.lucid.mobile.app.tools.ExpandableListFragment;
import com.belbeza.lucid.mobile.app.ui.EntitiesRemainingFragment;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.Feature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric from its launcher and prints what the main screen shows:
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = AppStart.launch();
        System.out.println("title: " + main.getSupportActionBar().getTitle());
        System.out.println("page: " + main.getPageIndex());
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Each drawer row is built afresh through getView; a row without a text1 view prints
            // as dashes.
            TextView text = (TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.text1);
            System.out.println("drawer: " + (text == null ? "----" : text.getText()));
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only a feature fragment whose user-visible hint is set is read, so feature fragments
            // not marked visible are skipped.
            if (fragment instanceof ExpandableListFragment && fragment.getUserVisibleHint()) {
                ExpandableListAdapter features = ((ExpandableListFragment) fragment).getListView().getExpandableListAdapter();
                for (int i = 0; i < features.getGroupCount(); i++) {
                    System.out.println("feature: " + ((Feature) features.getGroup(i)).getName());
                }
            } else if (fragment instanceof EntitiesRemainingFragment) {
                Adapter entities = ((EntitiesRemainingFragment) fragment).getListView().getAdapter();
                for (int i = 0; i < entities.getCount(); i++) {
                    Object item = entities.getItem(i);
                    // Rows that are not entities print through their own string form.
                    System.out.println("entity: " + (item instanceof Entity ? ((Entity) item).getName() : item));
                }
            }
        }
        // Runs only if every step above succeeds, since an exception ends the test before this
        // line.
        AppStart.close();
    }
}

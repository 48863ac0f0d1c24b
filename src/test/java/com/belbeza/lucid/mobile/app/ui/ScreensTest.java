/*
 * Opens the secondary screens (discarded list, differences, history, content pages and selections)
 * from the drawer or menus of a launched main screen, then checks what they show and what they do
 * to the shared PlayerKey. Each test picks up the started intent with AppStart.follow, and the
 * support AlertDialogs that dialog fragments show are driven by tag through clickDialogButton. One
 * test swaps the AsyncTask executor for a list so background work can be held back until after the
 * screen is recreated.
 */
package com.belbeza.lucid.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.AppStart;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.app.views.content.ContentActivity;
import com.belbeza.lucid.mobile.app.views.discarded.DiscardedActivity;
import com.belbeza.lucid.mobile.app.views.selected.SelectedActivity;
import com.belbeza.lucid.mobile.core.PlayerKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Discarded list, differences, history, content pages and the selections screen, as the drawer
 * and the menus open them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The main screen from AppStart.launch; every screen here is opened from it.
     */
    private MainActivity main;
    /**
     * The PlayerKey the app reads; selections made through it decide what each screen lists.
     */
    private PlayerKey key;

    @Before
    public void start() {
        main = AppStart.launch();
        // Takes the welcome intent so the next AppStart.follow(main, ...) sees the screen each
        // test opens.
        shadowOf(main).getNextStartedActivity();
        key = LucidPlayer.getInstance().getPlayerKey();
    }

    @After
    public void close() {
        AppStart.close();
    }

    /**
     * Finds the dialog fragment by tag, clicks the given support AlertDialog button and idles so
     * the result is applied before the asserts.
     */
    private static void clickDialogButton(FragmentActivity activity, String tag, int button) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        AppStart.idle();
    }

    @Test
    public void discardedListShowsTheDiscardedEntitiesAndTheirImages() {
        // Selecting Bark's "smooth" state discards 4 entities, which the title and the row count
        // both show.
        key.selectState(8);
        AppStart.drawerAction(main, "Entities discarded");
        DiscardedActivity discarded = AppStart.follow(main, DiscardedActivity.class);
        assertEquals("Discarded (4)", discarded.getTitle());
        RecyclerView rows = AppStart.laidOut(discarded, R.id.recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        View oakThumbnail = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View thumbnail = rows.getChildAt(i).findViewById(R.id.thumbnail);
            // The oak's thumbnail is found by its item id stored under the R.id.item_id tag key;
            // only laid-out rows are searched.
            if (thumbnail != null && Integer.valueOf(1).equals(thumbnail.getTag(R.id.item_id))) {
                oakThumbnail = thumbnail;
            }
        }
        // Clicking it opens the image grid, which holds the oak's two images.
        oakThumbnail.performClick();
        ImageGalleryActivity gallery = AppStart.follow(discarded, ImageGalleryActivity.class);
        assertEquals(2, AppStart.laidOut(gallery, R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void differencesCompareTheCheckedEntities() {
        AppStart.drawerAction(main, "Differences");
        Activity list = AppStart.follow(main, DifferencesListActivity.class);
        // Dismisses the alert the list shows on opening, so the rows can be clicked.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ListView entities = (ListView) list.findViewById(android.R.id.list);
        // Clicks the first three rows, marking them for comparison; all three ids are then sent
        // under "_entities".
        for (int position = 0; position < 3; position++) {
            entities.performItemClick(entities.getAdapter().getView(position, null, entities), position,
                    entities.getAdapter().getItemId(position));
        }
        list.findViewById(R.id.calculate_button).performClick();
        AppStart.idle();
        Activity differences = AppStart.follow(list, DifferencesActivity.class);
        assertEquals(3, differences.getIntent().getIntegerArrayListExtra("_entities").size());
        WebView webView = (WebView) differences.findViewById(R.id.web_view);
        // The comparison is loaded as HTML data whose base URL is the shared resources folder.
        assertEquals("file:///android_asset/resources/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void differencesBeingPreparedWhenTheScreenTurnsLeaveNoProgressDialog() {
        AppStart.drawerAction(main, "Differences");
        Activity list = AppStart.follow(main, DifferencesListActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Calculates with no rows clicked; whatever the next screen starts in the background is
        // held in the list rather than run.
        list.findViewById(R.id.calculate_button).performClick();
        AppStart.idle();
        List<Runnable> preparing = new ArrayList<>();
        // Every AsyncTask now queues its work here instead of running; AppStart.launch installs
        // the inline executor again for the next test.
        ShadowPausedAsyncTask.overrideExecutor(preparing::add);
        ActivityController<DifferencesActivity> differences =
                Robolectric.buildActivity(DifferencesActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        assertTrue(!preparing.isEmpty());
        // Recreating stands for a screen turn; the queued work only finishes after it.
        DifferencesActivity turned = differences.recreate().get();
        AppStart.idle();
        // Runs a copy, so work queued while these run neither alters the list being walked nor
        // runs in this pass.
        new ArrayList<>(preparing).forEach(Runnable::run);
        AppStart.idle();
        // The recreated screen must not be left showing the progress dialog once preparation ends.
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("dialog_progress"));
    }

    @Test
    public void differencesWithOneEntityShowTheError() {
        // After state 10 is selected, calculating shows the dialog_error fragment on the list
        // screen instead of starting the differences screen.
        key.selectState(10);
        AppStart.drawerAction(main, "Differences");
        DifferencesListActivity list = AppStart.follow(main, DifferencesListActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        list.findViewById(R.id.calculate_button).performClick();
        AppStart.idle();
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("dialog_error"));
    }

    @Test
    public void historySavesRestoresAndDeletesSessions() {
        key.selectState(2);
        AppStart.drawerAction(main, "History");
        HistoryActivity history = AppStart.follow(main, HistoryActivity.class);
        // Saves two sessions, both with state 2 selected, one named "walk" and one with an empty
        // name that is listed as "Untitled session" at position 0.
        for (String name : new String[] {"walk", ""}) {
            history.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_session));
            AppStart.idle();
            DialogFragment input = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("input_dialog");
            ((EditText) input.getDialog().findViewById(R.id.edit_text)).setText(name);
            clickDialogButton(history, "input_dialog", AlertDialog.BUTTON_POSITIVE);
        }
        ListView sessions = (ListView) history.findViewById(android.R.id.list);
        assertEquals(2, sessions.getAdapter().getCount());
        TextView untitled = (TextView) sessions.getAdapter().getView(0, null, sessions).findViewById(R.id.name_text_view);
        assertEquals("Untitled session", untitled.getText().toString());

        // Restarts the key so the restore is what brings back the selection; either session leaves
        // the 2 entities state 2 allows.
        key.restartKey();
        // The click passes no row view; the list uses position and id 1.
        sessions.performItemClick(null, 1, 1);
        AppStart.idle();
        clickDialogButton(history, "confirm_dialog", AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, key.getEntitiesRemainingCount());
        history.onBackPressed();
        Intent result = shadowOf(history).getResultIntent();
        // Leaving after a restore reports it to the caller through the result intent.
        assertTrue(result.getBooleanExtra("_restored_session", false));

        // Deletes the session at position 1 through its trash icon and confirms, leaving one.
        sessions.getAdapter().getView(1, null, sessions).findViewById(R.id.trash_icon).performClick();
        AppStart.idle();
        clickDialogButton(history, "confirm_dialog", AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, sessions.getAdapter().getCount());
    }

    @Test
    public void contentPagesShowTheKeyPages() {
        // Each pair is a drawer label and the name of the key's HTML page it loads.
        String[][] pages = {{"About", "about"}, {"Glossary", "glossary"}, {"How to use", "howto"}, {"Terms of use", "terms"}};
        for (String[] page : pages) {
            AppStart.drawerAction(main, page[0]);
            ContentActivity content = AppStart.follow(main, ContentActivity.class);
            assertEquals(page[0], content.getTitle());
            WebView webView = ((WebViewFragment) content.getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container)).getWebView();
            // The content screen shows the page in its WebViewFragment, loaded from the key's
            // asset folder.
            assertEquals("file:///android_asset/samplekey/" + page[1] + ".html", shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void selectionsScreenListsAndChangesTheSelections() {
        // Both states belong to one feature, so the selections screen lists a single row with two
        // states under it.
        key.selectState(8);
        key.selectState(9);
        main.setPageIndex(MainActivity.PAGE_SELECTIONS);
        AppStart.idle();
        // Opens the selections screen through the menu handler directly, with a menu item built by
        // hand.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_selected));
        SelectedActivity selected = AppStart.follow(main, SelectedActivity.class);
        assertEquals("Selections", selected.getTitle());
        RecyclerView rows = AppStart.laidOut(selected, R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // Clicking the row expands it, so the list is laid out again before its child states are
        // read.
        rows = AppStart.laidOut(selected, R.id.recycler_view);
        android.view.ViewGroup states = (android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.child_layout);
        assertEquals(2, states.getChildCount());
        // Unchecking the first state unselects state 8 and keeps state 9.
        states.getChildAt(0).findViewById(R.id.check_box).performClick();
        AppStart.idle();
        assertTrue(!key.isStateSelected(8));
        assertTrue(key.isStateSelected(9));
    }
}

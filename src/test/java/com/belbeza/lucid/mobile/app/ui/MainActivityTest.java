/*
 * Drives the main screen of the sample key under Robolectric: the feature list, the entities and
 * selections pages, the bottom navigation, the drawer, dialogs and the options menu. After each
 * action the tests check both the views and the shared PlayerKey, whose counts and selections the
 * screen must mirror. Helpers measure and lay out the expandable feature list before every lookup,
 * because its rows exist as child views only after layout, and turn feature and state names into
 * flat list positions. Dialog buttons are clicked on the dialog a fragment holds under a known
 * tag, and the main looper is idled after each click so posted work has run before the asserts.
 */
package com.belbeza.lucid.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.AppStart;
import com.belbeza.lucid.mobile.app.adapter.FeatureListAdapter;
import com.belbeza.lucid.mobile.app.config.Prefs;
import com.belbeza.lucid.mobile.app.helpers.SnackbarHelper;
import com.belbeza.lucid.mobile.app.views.selected.SelectedActivity;
import com.belbeza.lucid.mobile.app.views.welcome.WelcomeActivity;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.State;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What the main screen does, started from the launcher on the sample key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The main screen from AppStart.launch; its welcome intent is left in place for the start
     * tests to read.
     */
    private MainActivity main;
    /**
     * The PlayerKey the app reads, used both to check the screen's effect and to select states
     * without the UI.
     */
    private PlayerKey key;

    @Before
    public void start() {
        main = AppStart.launch();
        key = LucidPlayer.getInstance().getPlayerKey();
    }

    @After
    public void close() {
        // Resets the database helper, app events and Glide after every test.
        AppStart.close();
    }

    /**
     * Measures with exact 480 by 2000 specs and lays the list out, so getChildAt can reach rows
     * down to that height; callers fetch it again after any change to the rows.
     */
    private ExpandableListView featureList() {
        ExpandableListView list = AppStart.fragment(main, FeaturesAvailableFragment.class).getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Linear search over the adapter's Feature groups by name; callers also use it as an existence
     * check, since it throws when the group is absent.
     */
    private int groupPosition(String name) {
        FeatureListAdapter adapter = (FeatureListAdapter) featureList().getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (name.equals(((Feature) adapter.getGroup(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError("no group " + name);
    }

    private void clickGroup(String name) {
        ExpandableListView list = featureList();
        // Packs the group index and converts it to a flat position among the visible rows, which
        // is what getChildAt and performItemClick expect; this holds because the list is laid out
        // from its top.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition(name)));
        list.performItemClick(list.getChildAt(flat), flat, 0);
        AppStart.idle();
    }

    /**
     * Expands the group, lays the list out again so its child rows exist, then clicks the first
     * matching child; throws when none matches.
     */
    private void clickChild(String group, String child) {
        ExpandableListView list = featureList();
        int groupPosition = groupPosition(group);
        list.expandGroup(groupPosition);
        // expandGroup adds rows that exist only after another layout pass, so the list is measured
        // and laid out again here.
        list = featureList();
        FeatureListAdapter adapter = (FeatureListAdapter) list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getChildrenCount(groupPosition); i++) {
            Object item = adapter.getChild(groupPosition, i);
            // A null adapter child matches whatever name is given; this is how clickChild("Leaf
            // length", null) reaches the numeric feature's row.
            if (item == null || child.equals(((State) item).getName())) {
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, i));
                list.performItemClick(list.getChildAt(flat), flat, 0);
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no child " + child);
    }

    private String title() {
        // The page title lives in the support action bar, with the item count in brackets.
        return main.getSupportActionBar().getTitle().toString();
    }

    /**
     * Finds the dialog fragment by tag in the activity's fragment manager, clicks the positive
     * action of its MaterialDialog and idles so the result is applied.
     */
    private void positive(String tag) {
        MaterialDialog dialog = (MaterialDialog) ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.idle();
    }

    @Test
    public void startOpensTheKeyWithTheWarningAndTheWelcome() {
        // Launching opens the key, shows the features page first with all 6 features counted, and
        // starts the welcome page with the key's content path.
        assertTrue(key.isInit());
        assertEquals(MainActivity.PAGE_FEATURES, main.getPageIndex());
        assertEquals("Features (6)", title());
        Intent welcome = shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("samplekey/welcome.html", welcome.getStringExtra("_content_path"));
        // OK on the warning shows the welcome notification
        positive("warning_dialog");
        assertTrue(com.belbeza.lucid.mobile.app.helpers.SnackbarHelper.isShown());
    }

    @Test
    public void welcomePageShowsAndCanBeHidden() {
        // Follows the welcome intent left from launch, since this test's setup does not consume
        // it.
        WelcomeActivity welcome = AppStart.follow(main, WelcomeActivity.class);
        WebView webView = (WebView) welcome.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/samplekey/welcome.html", shadowOf(webView).getLastLoadedUrl());
        ((CheckBox) welcome.findViewById(R.id.check_box)).setChecked(true);
        welcome.onBackPressed();
        // Checking the box and leaving by back saves the hide-welcome preference.
        assertTrue(Prefs.instance().getHideWelcomeMessage());
    }

    @Test
    public void pagesAndBottomNavigationStayInStep() {
        BottomNavigationView navigation = (BottomNavigationView) main.findViewById(R.id.bottom_navigation);
        navigation.setSelectedItemId(R.id.page_entities);
        AppStart.idle();
        assertEquals(MainActivity.PAGE_ENTITIES, main.getPageIndex());
        assertEquals("Remaining (8)", title());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(MainActivity.PAGE_SELECTIONS);
        AppStart.idle();
        assertEquals("Selections (0)", title());
        assertTrue(navigation.getMenu().findItem(R.id.page_selections).isChecked());
    }

    @Test
    public void browsingGoesIntoAndOutOfACategory() {
        // Clicking a category group replaces the list with its features, so "Leaf type" is found
        // only inside Leaves and "Bark" only back at the top level.
        clickGroup("Leaves");
        assertEquals("Leaves", title());
        groupPosition("Leaf type");
        main.onBackPressed();
        AppStart.idle();
        groupPosition("Bark");
        assertEquals("Features (6)", title());
    }

    @Test
    public void selectingAndUnselectingAStateUpdatesTheListsAndCounts() {
        // Selecting Bark's "smooth" state (id 8) leaves 4 of the 8 entities; clicking it again
        // unselects it and all 8 come back.
        clickChild("Bark", "smooth");
        assertTrue(key.isStateSelected(8));
        assertEquals(4, key.getEntitiesRemainingCount());
        main.setPageIndex(MainActivity.PAGE_ENTITIES);
        AppStart.idle();
        assertEquals("Remaining (4)", title());
        ListView entities = AppStart.fragment(main, EntitiesRemainingFragment.class).getListView();
        assertEquals(4, entities.getAdapter().getCount());
        main.setPageIndex(MainActivity.PAGE_FEATURES);
        AppStart.idle();
        clickChild("Bark", "smooth");
        assertFalse(key.isStateSelected(8));
        assertEquals(8, key.getEntitiesRemainingCount());
    }

    @Test
    public void unselectingAStateWithDependentsAsksAndUnselectsThem() {
        // Toothed (state 6) is selected after broad leaves; unselecting broad asks for
        // confirmation, and on OK the dependent state goes too, along with state 1, and all 8
        // entities remain.
        clickGroup("Leaves");
        clickChild("Leaf type", "broad");
        clickChild("Leaf margin", "toothed");
        assertTrue(key.isStateSelected(6));
        clickChild("Leaf type", "broad");
        positive("confirm_dialog");
        assertFalse(key.isStateSelected(6));
        assertFalse(key.isStateSelected(1));
        assertEquals(8, key.getEntitiesRemainingCount());
    }

    @Test
    public void numericValuesAreEnteredRefusedAndCleared() {
        clickGroup("Leaves");
        // The numeric feature opens an input dialog instead of toggling a state; the range "2-5"
        // is accepted and leaves 5 entities.
        clickChild("Leaf length", null);
        NumericInputDialog dialog = (NumericInputDialog) main.getSupportFragmentManager().findFragmentByTag("numeric_input");
        ((TextView) dialog.getDialog().findViewById(R.id.edit_text)).setText("2-5");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertEquals(5, key.getEntitiesRemainingCount());

        // Text that is not a number is refused: the count stays at 5 and the features fragment
        // shows its error dialog.
        clickChild("Leaf length", null);
        dialog = (NumericInputDialog) main.getSupportFragmentManager().findFragmentByTag("numeric_input");
        ((TextView) dialog.getDialog().findViewById(R.id.edit_text)).setText("abc");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertEquals(5, key.getEntitiesRemainingCount());
        FeaturesAvailableFragment features = AppStart.fragment(main, FeaturesAvailableFragment.class);
        assertNotNull(features.getChildFragmentManager().findFragmentByTag("error_dialog"));

        // A hand-built menu item carries no menu info, so getMenuInfo is overridden to point at
        // the Leaf length group with id 6, the feature isFeatureSelected checks below.
        final long packed = ExpandableListView.getPackedPositionForGroup(groupPosition("Leaf length"));
        features.onContextItemSelected(new RoboMenuItem(R.id.menu_clear_numeric_input) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new ExpandableListView.ExpandableListContextMenuInfo(null, packed, 6);
            }
        });
        AppStart.idle();
        assertFalse(key.isFeatureSelected(6));
        assertEquals(8, key.getEntitiesRemainingCount());
    }

    @Test
    public void groupedEntitiesAreTintedAndARecycledRowLosesTheTint() {
        main.setPageIndex(MainActivity.PAGE_ENTITIES);
        AppStart.idle();
        ListView entities = AppStart.fragment(main, EntitiesRemainingFragment.class).getListView();
        int pine = -1;
        int oak = -1;
        for (int i = 0; i < entities.getAdapter().getCount(); i++) {
            long id = entities.getAdapter().getItemId(i);
            pine = id == 6 ? i : pine;
            oak = id == 1 ? i : oak;
        }
        View row = entities.getAdapter().getView(pine, null, entities);
        assertNotNull(row.findViewById(R.id.row_layout).getBackground().getColorFilter());
        // Passing the tinted row back in as convertView is what makes it a recycled row.
        row = entities.getAdapter().getView(oak, row, entities);
        assertNull(row.findViewById(R.id.row_layout).getBackground().getColorFilter());
    }

    /**
     * Runs "Find best" from the drawer, accepts its prompt, which is a framework AlertDialog
     * rather than a support one, and returns the snackbar text it shows.
     */
    private String findBest() {
        AppStart.drawerAction(main, "Find best");
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        return ((TextView) SnackbarHelper.getSnackbar().getView().findViewById(android.support.design.R.id.snackbar_text))
                .getText().toString();
    }

    @Test
    public void findBestStartsOverOnceTheSelectionsScreenChangedThem() {
        String atStart = findBest();
        key.selectState(2);
        assertEquals("Best feature: Cones", findBest());

        // the selections screen covers the main screen, which misses the events meanwhile
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pauses the main screen so the selection change happens while it is covered, as on a
        // device.
        instrumentation.callActivityOnPause(main);
        main.doSelected();
        SelectedActivity selected = AppStart.follow(main, SelectedActivity.class);
        // The first selected row holds state 2; clicking its check box unselects it.
        AppStart.laidOut(selected, R.id.recycler_view).getChildAt(0).findViewById(R.id.check_box).performClick();
        AppStart.idle();
        assertFalse(key.isStateSelected(2));
        selected.finish();
        // Hands the selections screen's result code and intent to the main screen as
        // onActivityResult would, before it resumes.
        shadowOf(main).receiveResult(new Intent(main, SelectedActivity.class),
                shadowOf(selected).getResultCode(), shadowOf(selected).getResultIntent());
        instrumentation.callActivityOnResume(main);

        assertEquals(atStart, findBest());
    }

    @Test
    public void searchFiltersTheRemainingEntitiesByName() {
        main.setPageIndex(MainActivity.PAGE_ENTITIES);
        AppStart.idle();
        MenuItem search = shadowOf(main).getOptionsMenu().findItem(R.id.action_search);
        // The search view is present only once the item is expanded; submitting "pine" leaves one
        // remaining entity.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("pine", true);
        AppStart.idle();
        ListView entities = AppStart.fragment(main, EntitiesRemainingFragment.class).getListView();
        assertEquals(1, entities.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void customSearchSendsTheRemainingIdsOnceSomethingIsDiscarded() {
        main.setPageIndex(MainActivity.PAGE_ENTITIES);
        AppStart.idle();
        // Takes the welcome intent so the next one read is the custom search.
        shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getOptionsMenu().findItem(R.id.action_search));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_custom_search));
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals("lucidmobile.intent.action.CUSTOM_SEARCH", all.getAction());
        // With nothing discarded the custom search sends no ids; once state 2 is selected it sends
        // the ids of the remaining entities, 6 and 7.
        assertFalse(all.hasExtra("_item_ids"));
        key.selectState(2);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_custom_search));
        assertEquals(java.util.Arrays.asList(6, 7), shadowOf(main).getNextStartedActivity().getIntegerArrayListExtra("_item_ids"));
    }

    @Test
    public void drawerStatusRowsSwitchThePage() {
        // The drawer's status rows move the pager to the matching page.
        AppStart.drawerAction(main, "Entities remaining");
        assertEquals(MainActivity.PAGE_ENTITIES, main.getPageIndex());
        AppStart.drawerAction(main, "Features selected");
        assertEquals(MainActivity.PAGE_SELECTIONS, main.getPageIndex());
    }

    @Test
    public void restartAsksThenClearsTheSelections() {
        // After a restart confirmed on the dialog, the selection made here is gone and all 8
        // entities remain.
        key.selectState(2);
        AppStart.drawerAction(main, "Restart");
        positive("confirm_dialog");
        assertEquals(8, key.getEntitiesRemainingCount());
    }

    @Test
    public void homeAsksBeforeLeavingTheKey() {
        // Confirming Home closes the key and finishes the main screen.
        AppStart.drawerAction(main, "Home");
        positive("confirm_dialog");
        assertFalse(key.isInit());
        assertTrue(main.isFinishing());
    }

    @Test
    public void findBestPromptsThenShowsTheBestFeature() {
        // With nothing selected, the best feature is the Leaf length feature under Leaves, and the
        // features page stays current.
        assertEquals("Best feature: Leaves > Leaf length", findBest());
        assertEquals(MainActivity.PAGE_FEATURES, main.getPageIndex());
        assertTrue(SnackbarHelper.isShown());
    }

    @Test
    public void reportsAndTutorialStartTheirIntents() {
        // Takes the welcome intent so each following read gets the intent from this test's own
        // click.
        shadowOf(main).getNextStartedActivity();
        main.setPageIndex(MainActivity.PAGE_ENTITIES);
        AppStart.idle();
        AppStart.fragment(main, EntitiesRemainingFragment.class).getView().findViewById(R.id.report_button).performClick();
        assertEquals("lucidmobile.intent.action.REPORT", shadowOf(main).getNextStartedActivity().getAction());
        AppStart.drawerAction(main, "Reports");
        assertEquals("lucidmobile.intent.action.REPORT_LIST", shadowOf(main).getNextStartedActivity().getAction());
        AppStart.drawerAction(main, "Tutorial");
        Intent tutorial = shadowOf(main).getNextStartedActivity();
        assertEquals("lucidmobile.intent.action.TUTORIAL", tutorial.getAction());
        assertEquals("tutorial.html", tutorial.getStringExtra("_filename"));
        // No extra activity was started beyond the three checked.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

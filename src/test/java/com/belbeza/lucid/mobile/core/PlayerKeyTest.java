/*
 * Runs the key engine through LucidPlayer on the sample key and checks which entities remain and
 * which features are offered as states, numeric inputs and key options change, along with restart,
 * best-feature ranking, differences, saved sessions and database lookups. Before each test the
 * class registers itself for five event names and only then opens the key, so the events log
 * starts with init_key. After each test it unregisters and closes the samplekey database helper.
 * Besides selectState, tests change the key through reopen and enter.
 */
package com.belbeza.lucid.mobile.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.database.DatabaseManager;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.core.event.AppEvent;
import com.belbeza.lucid.mobile.core.event.AppEventListener;
import com.belbeza.lucid.mobile.core.event.AppEventManager;
import com.belbeza.lucid.mobile.core.history.History;
import com.belbeza.lucid.mobile.core.utils.HistoryUtils;
import com.belbeza.lucid.mobile.core.utils.NumericInputUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the engine does on the sample key (src/main/sql/samplekey.sql), opened as the app does it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerKeyTest implements AppEventListener {

    /**
     * Only these names are recorded; any other event the engine fires stays out of the log.
     */
    private static final String[] EVENTS = {"init_key", "restart_key", "entities_discarded",
            "entities_restored", "restore_session"};

    private final List<String> events = new ArrayList<>();
    private PlayerKey key;

    @Before
    public void openKey() {
        for (String event : EVENTS) {
            AppEventManager.instance().registerListener(event, this);
        }
        // Registration comes first so the init_key fired here is caught.
        LucidPlayer.getInstance().initKey();
        key = LucidPlayer.getInstance().getPlayerKey();
    }

    @After
    public void closeKey() {
        AppEventManager.instance().unregisterListener(this);
        // Releases the samplekey database helper so it is not left open into the next test.
        DatabaseManager.closeHelper("samplekey");
    }

    @Override
    public void onEvent(String name, AppEvent event) {
        // Selecting state 2 discards six of the eight entities, so the log gets
        // "entities_discarded 6"; an event without a value is logged as its bare name.
        events.add(name + (event.getValue() == null ? "" : " " + event.getValue()));
    }

    private static Set<Integer> ids(Integer... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /**
     * Sets the options on the selected Key and opens it again through initKey; tests go on calling
     * the key field afterwards.
     */
    private void reopen(boolean allowMisints, boolean retainUncerts, int matchingType) {
        Key selected = LucidPlayer.getInstance().getSelectedKey();
        selected.setAllowMisints(allowMisints);
        selected.setRetainUncerts(retainUncerts);
        selected.setMatchingType(matchingType);
        LucidPlayer.getInstance().initKey(selected);
    }

    private void enter(int featureId, String text) {
        // Invalid text fails here with the text as the message, before parseInput can hand
        // selectFeature a null.
        assertTrue(text, NumericInputUtils.isValidInput(text));
        key.selectFeature(featureId, NumericInputUtils.parseInput(text));
    }

    @Test
    public void openingTheKeyHidesDependentAndScopedFeatures() {
        assertTrue(key.isInit());
        assertEquals(Arrays.asList("init_key"), events);
        assertEquals(ids(1, 2, 3, 4, 5, 6, 7, 8), key.getEntitiesRemainingIdSet());
        // 4 waits for broad leaves (positive dependency), 8 does not apply to the pine (scope)
        assertEquals(ids(1, 2, 3, 5, 6, 7), key.getFeaturesAvailableIdSet());
    }

    @Test
    public void selectingAndUnselectingAStateDiscardsAndRestoresEntities() {
        key.selectState(2);
        assertEquals(ids(6, 7), key.getEntitiesRemainingIdSet());
        assertEquals(ids(1, 2, 3, 4, 5, 8), key.getEntitiesDiscardedIdSet());
        key.unselectState(2);
        assertEquals(8, key.getEntitiesRemainingCount());
        assertEquals(Arrays.asList("init_key", "entities_discarded 6", "entities_restored 6"), events);
    }

    @Test
    public void numericValuesAndRangesNarrowTheEntities() {
        // 2-5 reaches the normal range of beech, birch and pine, the outside range of the oak
        // and the uncertain yew; the sycamore and ash ranges lie wholly above it
        enter(6, "2-5");
        assertEquals(ids(1, 2, 3, 6, 7), key.getEntitiesRemainingIdSet());
        // a range reaching past an entity's maximum still overlaps it: oak 7-12, beech up to 12
        enter(6, "11-13");
        assertEquals(ids(1, 2, 4, 7), key.getEntitiesRemainingIdSet());
        // A comparison must hold across an entity's whole range, so under "<3" only 7 is left.
        enter(6, "<3");
        assertEquals(ids(7), key.getEntitiesRemainingIdSet());
        // Each call replaces the input on feature 6 rather than narrowing the last result: "12"
        // after "<3" brings back 1, 2, 4 and 7.
        enter(6, "12");
        assertEquals(ids(1, 2, 4, 7), key.getEntitiesRemainingIdSet());
        key.unselectFeature(6);
        assertEquals(8, key.getEntitiesRemainingCount());
        assertFalse(key.isFeatureSelected(6));
    }

    @Test
    public void matchingAnyOrAllSelectedStates() {
        key.selectState(8);
        key.selectState(9);
        // With any-state matching an entity stays if it has either state, so only 8 goes.
        assertEquals(ids(1, 2, 3, 4, 5, 6, 7), key.getEntitiesRemainingIdSet());
        reopen(true, true, PlayerKey.MatchingType.ALL_STATES);
        key.selectState(8);
        key.selectState(9);
        // only sycamore (rare smooth) and ash (misinterpreted rare smooth) have both barks
        assertEquals(ids(4, 5), key.getEntitiesRemainingIdSet());
    }

    @Test
    public void misinterpretationsAndUncertaintiesFollowTheKeyOptions() {
        // Under the opening options 7 survives state 1 and then state 9; with both options off
        // below, state 1 discards it, so it stays only through a misinterpreted or uncertain
        // score.
        key.selectState(1);
        assertTrue(key.isEntityRemaining(7));
        key.selectState(9);
        assertEquals(ids(1, 4, 5, 7), key.getEntitiesRemainingIdSet());
        reopen(false, false, PlayerKey.MatchingType.ANY_STATE);
        key.selectState(1);
        assertEquals(ids(1, 2, 3, 4, 5), key.getEntitiesRemainingIdSet());
        key.selectState(9);
        assertEquals(ids(1, 4, 5), key.getEntitiesRemainingIdSet());
    }

    @Test
    public void aDependentFeatureShowsOnlyAfterItsControllingState() {
        key.selectState(1);
        Set<Integer> available = key.getFeaturesAvailableIdSet();
        assertTrue(available.contains(4));
        assertFalse(available.contains(7));
        // State 6 is selected as a dependent of state 1; dependents are unselected before the
        // controlling state 1, after which feature 4 hides and 7 returns.
        key.selectState(6);
        assertTrue(key.hasSelectedDependents(1));
        key.unselectState(6);
        key.unselectState(1);
        available = key.getFeaturesAvailableIdSet();
        assertFalse(available.contains(4));
        assertTrue(available.contains(7));
    }

    @Test
    public void aScopedFeatureStaysHiddenWhileAnEntityItDoesNotApplyToRemains() {
        // Feature 8 does not apply to entity 6, the pine, so it stays hidden until state 1
        // discards the pine.
        key.selectState(4);
        assertTrue(key.isEntityRemaining(6));
        assertFalse(key.getFeaturesAvailableIdSet().contains(8));
        key.selectState(1);
        assertFalse(key.isEntityRemaining(6));
        assertTrue(key.getFeaturesAvailableIdSet().contains(8));
    }

    @Test
    public void restartRestoresEverything() {
        key.selectState(2);
        key.restartKey();
        assertEquals(8, key.getEntitiesRemainingCount());
        assertTrue(key.getSelectedStateIdSet().isEmpty());
        assertTrue(key.getSession().getEvents().isEmpty());
        assertEquals("restart_key", events.get(events.size() - 1));
    }

    @Test
    public void findBestRanksTheAvailableUnselectedBestFeatures() {
        List<Integer> best = key.findBest();
        // Compared as a set, so rank order is not checked; feature 1 is available yet not among
        // the best, and the hidden 4 and 8 are left out.
        assertEquals(ids(2, 3, 5, 6, 7), new HashSet<>(best));
        key.selectState(1);
        best = key.findBest();
        assertFalse(best.contains(2));
        assertTrue(best.contains(8));
        key.selectState(13);
        key.selectState(11);
        key.selectState(7);
        // one entity left: nothing to split
        assertEquals(ids(1), key.getEntitiesRemainingIdSet());
        assertTrue(key.findBest().isEmpty());
    }

    @Test
    public void differencesListTheFeaturesThatSeparateTheEntities() {
        assertEquals(ids(2, 7), new HashSet<>(key.differences(ids(1, 6))));
        assertEquals(ids(3, 5), new HashSet<>(key.differences(ids(1, 4))));
    }

    @Test
    public void aSavedSessionIsReplayedByRestoreSession() {
        // One state and one numeric input make the two session events restoreSession must replay.
        key.selectState(1);
        enter(6, "2-5");
        Set<Integer> remaining = key.getEntitiesRemainingIdSet();
        History session = key.getSession();
        session.setName("walk");
        session.setTime(42L);
        // Written and read back under the same name, samplekey_42, across a restart that empties
        // the session.
        assertTrue(HistoryUtils.writeToStorage("samplekey_42", session));

        key.restartKey();
        History saved = HistoryUtils.readFromStorage("samplekey_42");
        assertEquals("walk", saved.getName());
        key.restoreSession(saved);
        assertEquals(remaining, key.getEntitiesRemainingIdSet());
        // Restoring brings back the parsed numeric input itself, not only the entities it left.
        assertEquals(NumericInputUtils.parseInput("2-5"), key.getFeatureInput(6));
        assertEquals(2, key.getSession().getEvents().size());
        assertEquals("restore_session", events.get(events.size() - 1));
    }

    @Test
    public void lookupsTakeNamesWithQuotesAndAnswerForMissingRows() throws Exception {
        DatabaseHelper data = LucidPlayer.getInstance().getDatabaseHelper();
        assertEquals(1, data.getEntityDao().getByName("Quercus robur").size());
        // Names are matched as given: an apostrophe in a name or fact sheet path gives an empty
        // list rather than an error, and id 99, absent from the sample key, gives null and false.
        assertTrue(data.getEntityDao().getByName("Lawson's cypress").isEmpty());
        assertEquals(Arrays.asList(2), data.getEntityDao().getEntityIdsByFactSheetPath("fagus_sylvatica.html"));
        assertTrue(data.getEntityDao().getEntityIdsByFactSheetPath("o'brien.html").isEmpty());
        assertEquals("broad", data.getStateDao().getStateName(1));
        assertNull(data.getStateDao().getStateName(99));
        assertTrue(data.getStateDao().hasFactSheet(1));
        assertFalse(data.getStateDao().hasFactSheet(99));
    }
}

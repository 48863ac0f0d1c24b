/*
 * Tracks one run of an interactive identification key: the feature, state and entity ids loaded
 * from the database, the user's current selections, and the sets of remaining and discarded
 * entities and available features that follow from them. initKey must run first, because restart
 * copies the loaded id sets into the working sets. restartKey and restoreSession then reset that
 * working state and rebuild dependency and scope filtering. Each select or unselect call adjusts
 * per-entity counters in andOr and matches; reportMatches compares those counters with the
 * selection totals to move entities between remaining and discarded, and dependency and scope
 * checks then hide or reveal features. findBest and differences rank available features by a sum
 * of squared group sizes over their total, lowest first, and results are announced through
 * AppEventManager.
 */
package com.belbeza.lucid.mobile.core;

import android.util.SparseArray;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.event.AppEvent;
import com.belbeza.lucid.mobile.core.event.AppEventManager;
import com.belbeza.lucid.mobile.core.history.History;
import com.belbeza.lucid.mobile.core.history.HistoryEvent;
import com.belbeza.lucid.mobile.core.lang.MappedList;
import com.belbeza.lucid.mobile.core.lang.Matrix;
import com.belbeza.lucid.mobile.core.model.DependencyScore;
import com.belbeza.lucid.mobile.core.model.DependencyScore.DependencyScoreValue;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.model.ScopingScore;
import com.belbeza.lucid.mobile.core.utils.BitSetUtils;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.NumericInputUtils;
import com.belbeza.lucid.mobile.core.utils.NumericScoreUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayerKey
{
	private static final String LOG_TAG = "PlayerKey";

	/**
	 * Columns of the per-entity matches matrix. CHARS_COL counts the distinct selected features an
	 * entity matched and STATES_COL counts matching selections. RARES_COL and COMMONS_COL split
	 * those selections by translated value 2 and 1.
	 */
	private static final int CHARS_COL = 1;
	private static final int STATES_COL = 2;
	private static final int RARES_COL = 3;
	private static final int COMMONS_COL = 4;
	/**
	 * Columns of the per-feature dependencies matrix. NEG_COUNT_COL and POS_COUNT_COL count the
	 * currently selected controlling states of each kind, and POS_TOTAL_COL counts the positive
	 * dependency rows loaded by initDependencies; isDepFeatureRemaining reads all three.
	 */
	private static final int NEG_COUNT_COL = 1;
	private static final int POS_COUNT_COL = 2;
	private static final int POS_TOTAL_COL = 3;
	private static final int RARE_SCORES_COL = 2;
	private static final int COMMON_SCORES_COL = 1;

	/**
	 * Values for matchingType. Once anything is selected, reportMatches discards every entity if
	 * matchingType holds neither value.
	 */
	public static interface MatchingType
	{
		byte ANY_STATE = 0;
		byte ALL_STATES = 1;
	}

	private Matrix<Integer, Integer> matchValues;

	private final boolean inheritMatches;

	private final boolean useMatchValues;

	private BitSet featuresIdSet;

	private BitSet statesIdSet;

	private boolean allowMisints = true;

	private boolean retainUncerts = true;

	private int matchingType = 0;

	private BitSet entitiesIdSet;

	private BitSet groupingFeaturesIdSet;

	private BitSet groupingEntitiesIdSet;

	/**
	 * Features offered to the user. removeFeatureAvailable and addFeatureAvailable keep parent
	 * groups in step, so a group stays set while any of its children is set.
	 */
	private BitSet featuresAvailableIdSet;

	/**
	 * Features hidden because their dependency counts fail isDepFeatureRemaining. initDependencies
	 * fills it, and the dependent-state methods move features in and out of it.
	 */
	private BitSet featuresDiscardedIdSet;

	/**
	 * Scoped features currently hidden, either because initScopes marked them at the start or
	 * because some remaining entity has a NOT_SCOPED entry for them.
	 */
	private BitSet featuresUnscopedIdSet;

	private BitSet entitiesRemainingIdSet;

	private BitSet entitiesDiscardedIdSet;

	private BitSet selectedFeaturesIdSet;

	private BitSet selectedStatesIdSet;

	private BitSet scopedFeaturesIdSet;

	/**
	 * Numeric input per selected feature. getTranslatedNumericScoreValue reads it, so it must
	 * still hold the old input whenever a backward match runs.
	 */
	private SparseArray<NumericInputHolder> featureInputMap;

	/**
	 * Unlike the selected sets, the chosen sets are only ever set by selections and cleared by
	 * restart, so they keep everything picked since the last restart, even after an unselect.
	 */
	private BitSet featuresChosenIdSet;

	private BitSet statesChosenIdSet;

	/** used to count user selections by feature and entity */
	private Matrix<Integer, Integer> andOr;

	/** used for generating the match scores for each entity remaining */
	private Matrix<Integer, Integer> matches;

	private Matrix<Integer, Integer> dependencies;

	/**
	 * Per-feature rows of entity ids marked NOT_SCOPED, loaded lazily by initScopes(int). restart
	 * leaves this matrix intact, so its rows stay cached until closeKey.
	 */
	private Matrix<Integer, Integer> scopes;

	/**
	 * Cache of getEntityParentId lookups, including -1 for failed ones; only closeKey clears it.
	 */
	private SparseArray<Integer> entityParentIds;

	private History session;

	/**
	 * Compared against the CHARS_COL and STATES_COL counters in reportMatches. A selected numeric
	 * feature adds one to both this count and numStatesSelected.
	 */
	private int numFeaturesSelected = 0;

	private int numStatesSelected = 0;

	private boolean init = false;

	public boolean getAllowMisints()
	{
		return allowMisints;
	}

	public void setAllowMisints(boolean allowMisints)
	{
		this.allowMisints = allowMisints;
	}

	public boolean getRetainUncerts()
	{
		return retainUncerts;
	}

	public void setRetainUncerts(boolean retainUncerts)
	{
		this.retainUncerts = retainUncerts;
	}

	public int getMatchingType()
	{
		return matchingType;
	}

	public void setMatchingType(int matchingType)
	{
		this.matchingType = matchingType;
	}

	public PlayerKey()
	{
		inheritMatches = false;
		useMatchValues = false;
		featuresIdSet = new BitSet();
		statesIdSet = new BitSet();
		entitiesIdSet = new BitSet();
		groupingFeaturesIdSet = new BitSet();
		groupingEntitiesIdSet = new BitSet();
		featuresAvailableIdSet = new BitSet();
		featuresDiscardedIdSet = new BitSet();
		featuresUnscopedIdSet = new BitSet();
		entitiesRemainingIdSet = new BitSet();
		entitiesDiscardedIdSet = new BitSet();
		selectedFeaturesIdSet = new BitSet();
		selectedStatesIdSet = new BitSet();
		scopedFeaturesIdSet = new BitSet();
		featureInputMap = new SparseArray<NumericInputHolder>();
		featuresChosenIdSet = new BitSet();
		statesChosenIdSet = new BitSet();
		andOr = new Matrix<Integer, Integer>();
		matches = new Matrix<Integer, Integer>();
		dependencies = new Matrix<Integer, Integer>();
		scopes = new Matrix<Integer, Integer>();
		entityParentIds = new SparseArray<Integer>();
		session = new History();
	}

	/**
	 * Clears the loaded id sets and caches that restart leaves alone, then resets the working
	 * state. The finally block marks the key uninitialised even if restart throws.
	 */
	public void closeKey()
	{
		try
		{
			featuresIdSet.clear();
			statesIdSet.clear();
			entitiesIdSet.clear();
			groupingFeaturesIdSet.clear();
			groupingEntitiesIdSet.clear();
			scopedFeaturesIdSet.clear();
			scopes.clear();
			entityParentIds.clear();
			restart();
		}
		finally
		{
			init = false;
		}
	}

	public void initKey()
	{
		L.i(LOG_TAG, "initKey, entered.");
		try
		{
			L.d(LOG_TAG, "allowMisints: " + allowMisints);
			L.d(LOG_TAG, "retainUncerts: " + retainUncerts);
			L.d(LOG_TAG, "matchingType: " + matchingType);
			// Loading ids must come before restart, which copies featuresIdSet and entitiesIdSet
			// into the available and remaining sets.
			fillItemIdSets();
			restart();
			// initDependencies runs after restart because restart empties the dependencies matrix
			// and refills the available set that initDependencies then trims.
			initDependencies();
			// Scopes are set up after dependencies, so that features already discarded by a
			// dependency are not also marked unscoped.
			if (!scopedFeaturesIdSet.isEmpty())
			{
				initScopes();
			}
			Runtime rt = Runtime.getRuntime();
			L.d(LOG_TAG, "initKey, memory: " + rt.freeMemory() + "/"
					+ rt.totalMemory());
			fireEvent(new AppEvent(AppEvent.INIT_KEY));
		}
		finally
		{
			// init is set even after a failed load, since fillItemIdSets and initDependencies log
			// database errors rather than throw them.
			init = true;
		}
	}

	public boolean isInit()
	{
		return init;
	}

	public History getSession()
	{
		return session;
	}

	private void addSessionEvent(byte eventType, int itemId)
	{
		session.addEvent(new HistoryEvent(eventType, itemId));
	}

	private void addSessionEvent(byte eventType, int itemId, String value)
	{
		session.addEvent(new HistoryEvent(eventType, itemId, value));
	}

	/**
	 * Replays a recorded history against a freshly reset key. restart also clears this key's own
	 * session, and the replayed selections record fresh events into it when history is enabled.
	 */
	public void restoreSession(History session)
	{
		L.d(LOG_TAG, "restoreSession: " + session);
		try
		{
			restart();
			initDependencies();
			if (!scopedFeaturesIdSet.isEmpty())
			{
				initScopes();
			}
			// The replay runs between disableEvents and enableEvents. The finally block re-enables
			// events and fires one RESTORE_SESSION event even if a replayed step throws.
			AppEventManager.instance().disableEvents();
			List<HistoryEvent> events = session.getEvents();
			if (CollectionUtils.isNotEmpty(events))
			{
				for (HistoryEvent event : events)
				{
					// 3: feature selected, 4: feature unselected,
					// 1: state selected, 2: state unselected
					if (3 == event.getEventType())
					{
						// Feature events carry the numeric input as text, which is the form
						// selectFeature records with input.toString().
						NumericInputHolder input = NumericInputUtils
								.parseInput(event.getValue());
						selectFeature(event.getItemId(), input);
					}
					else if (4 == event.getEventType())
					{
						unselectFeature(event.getItemId());
					}
					else if (1 == event.getEventType())
					{
						selectState(event.getItemId());
					}
					else if (2 == event.getEventType())
					{
						unselectState(event.getItemId());
					}
				}
			}
		}
		finally
		{
			AppEventManager.instance().enableEvents();
			fireEvent(new AppEvent(AppEvent.RESTORE_SESSION));
		}
	}

	/**
	 * Resets selections and rebuilds dependency and scope filtering from the id sets already
	 * loaded, without reading ids from the database again.
	 */
	public void restartKey()
	{
		L.d(LOG_TAG, "restartKey, entered");
		try
		{
			restart();
			initDependencies();
			if (!scopedFeaturesIdSet.isEmpty())
			{
				initScopes();
			}
		}
		finally
		{
			fireEvent(new AppEvent(AppEvent.RESTART_KEY));
		}
	}

	/**
	 * Ids are only ever added here; closeKey is what empties these sets. A failed query leaves the
	 * sets after it unfilled, with only a log entry.
	 */
	private void fillItemIdSets()
	{
		L.d(LOG_TAG, "fillItemIdSets, entered");
		DatabaseHelper helper = getHelper();
		try
		{
			for (int id : helper.getFeatureDao().getFeatureIds())
			{
				featuresIdSet.set(id);
			}
			for (int id : helper.getStateDao().getStateIds())
			{
				statesIdSet.set(id);
			}
			for (int id : helper.getEntityDao().getEntityIds())
			{
				entitiesIdSet.set(id);
			}
			for (int id : helper.getFeatureDao().getFeatureIdsByType(
					(byte) 3))
			{
				groupingFeaturesIdSet.set(id);
			}
			for (int id : helper.getEntityDao().getEntityIdsByType(
					(byte) 2))
			{
				groupingEntitiesIdSet.set(id);
			}
			for (int id : helper.getScopingScoreDao().getScopedFeatureIds())
			{
				scopedFeaturesIdSet.set(id);
			}
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "error during initKey: " + e.getMessage(), e);
		}
	}

	/**
	 * Resets every working set and counter to the start of a run: all features available, all
	 * entities remaining, nothing selected or chosen. The loaded id sets, the scopes cache and the
	 * parent cache are kept.
	 */
	private void restart()
	{
		L.d(LOG_TAG, "restart, entered");
		featuresAvailableIdSet.clear();
		featuresAvailableIdSet.or(featuresIdSet);
		featuresDiscardedIdSet.clear();
		featuresUnscopedIdSet.clear();
		entitiesRemainingIdSet.clear();
		entitiesRemainingIdSet.or(entitiesIdSet);
		entitiesDiscardedIdSet.clear();
		andOr.clear();
		matches.clear();
		dependencies.clear();
		selectedFeaturesIdSet.clear();
		selectedStatesIdSet.clear();
		featureInputMap.clear();
		numFeaturesSelected = 0;
		numStatesSelected = 0;
		featuresChosenIdSet.clear();
		statesChosenIdSet.clear();
		if (session != null)
		{
			session.clear();
		}
	}

	/**
	 * Each positive dependency row raises POS_TOTAL_COL for its feature and discards that feature.
	 * A feature that depends positively on a state therefore stays hidden until
	 * selectPosDependentState raises its POS_COUNT_COL.
	 */
	private void initDependencies()
	{
		L.d(LOG_TAG, "initDependencies, entered");
		try
		{
			List<DependencyScore> dependencies = getHelper()
					.getDependencyScoreDao().getByStateIds(
							BitSetUtils.set(statesIdSet), DependencyScoreValue.POSITIVE);
			for (DependencyScore score : dependencies)
			{
				int featureId = score.getFeatureId();
				this.dependencies.increment(featureId, POS_TOTAL_COL);
				if (!featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.set(featureId);
					if (featuresAvailableIdSet.get(featureId))
					{
						removeFeatureAvailable(featureId);
					}
				}
			}
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "error during initDependencies: " + e.getMessage(), e);
		}
	}

	/**
	 * Marks every scoped feature that is not already discarded as unscoped and unavailable.
	 * checkScopes later reveals those whose scope is met by the remaining entities.
	 */
	private void initScopes()
	{
		L.d(LOG_TAG, "initScopes, entered");
		for (int featureId = scopedFeaturesIdSet
				.nextSetBit(0); featureId >= 0; featureId = scopedFeaturesIdSet
						.nextSetBit(featureId + 1))
		{
			if (!featuresDiscardedIdSet.get(featureId)
					&& !featuresUnscopedIdSet.get(featureId))
			{
				featuresUnscopedIdSet.set(featureId);
				if (featuresAvailableIdSet.get(featureId))
				{
					removeFeatureAvailable(featureId);
				}
			}
		}
	}

	/**
	 * Loads one feature's NOT_SCOPED entity ids into its scopes row; checkScopes calls it only for
	 * features that have no row yet. On a database error nothing is added and the error is only
	 * logged.
	 */
	private void initScopes(int featureId)
	{
		L.d(LOG_TAG, "initScopes: " + featureId);
		try
		{
			List<Integer> entityIds = getHelper().getScopingScoreDao()
					.getNotScopedEntityIds(featureId);
			for (int entityId : entityIds)
			{
				scopes.put(featureId, entityId, ScopingScore.NOT_SCOPED);
			}
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "error during initScopes: " + e.getMessage(), e);
		}
	}

	public void selectFeature(int featureId, NumericInputHolder input)
	{
		L.d(LOG_TAG, "selectFeature, featureId: " + featureId + ", input: "
				+ input);
		try
		{
			// Re-selecting a feature replaces its input, so the backward match must run first,
			// while featureInputMap still holds the old input, to take the old contributions out
			// of the counters. Only a first selection raises the counts.
			if (selectedFeaturesIdSet.get(featureId))
			{
				calculateBackwardMatch(featureId);
			}
			else
			{
				selectedFeaturesIdSet.set(featureId);
				numFeaturesSelected++;
				// numStatesSelected also rises here, so that under ALL_STATES a numeric feature
				// counts as one matched state, matching the single STATES_COL increment each
				// entity gets per match.
				numStatesSelected++;
			}
			featuresChosenIdSet.set(featureId);
			featureInputMap.put(featureId, input);
			calculateForwardMatch(featureId);
			// true makes reportMatches fire ENTITIES_DISCARDED on a tie between the restored and
			// discarded counts.
			reportMatches(true);
			if (!scopedFeaturesIdSet.isEmpty())
			{
				checkScopes();
			}
			// With history enabled, input must be non-null, because its text is recorded in the
			// event.
			if (LucidPlayerConfig.enableHistory())
			{
				addSessionEvent((byte) 3, featureId, input.toString());
			}
		}
		finally
		{
			fireEvent(new AppEvent(AppEvent.FEATURE_SELECTED, featureId));
		}
	}

	/**
	 * Selecting a state also selects its feature if needed, so ANY_STATE compares against the
	 * number of features touched by any kind of selection.
	 */
	public void selectState(int stateId)
	{
		L.d(LOG_TAG, "selectState, stateId: " + stateId);
		try
		{
			if (!selectedStatesIdSet.get(stateId))
			{
				selectedStatesIdSet.set(stateId);
				numStatesSelected++;
			}
			int featureId = getStateFeatureId(stateId);
			if (!selectedFeaturesIdSet.get(featureId))
			{
				selectedFeaturesIdSet.set(featureId);
				numFeaturesSelected++;
			}
			featuresChosenIdSet.set(featureId);
			statesChosenIdSet.set(stateId);
			calculateStateForwardMatch(featureId, stateId);
			reportMatches(true);
			// Dependency changes run after the entity update. They only change which features are
			// offered, never the entity counters.
			selectDependantState(stateId);
			if (!scopedFeaturesIdSet.isEmpty())
			{
				// Scopes are checked last because they depend on the entities remaining after this
				// selection and on the features just discarded by dependencies.
				checkScopes();
			}
			if (LucidPlayerConfig.enableHistory())
			{
				addSessionEvent((byte) 1, stateId);
			}
		}
		finally
		{
			fireEvent(new AppEvent(AppEvent.STATE_SELECTED, stateId));
		}
	}

	public void unselectFeature(int featureId)
	{
		L.d(LOG_TAG, "unselectFeature, featureId: " + featureId);
		try
		{
			// Unselecting a feature that is not selected returns early, but the finally block
			// still fires the event.
			if (!selectedFeaturesIdSet.get(featureId))
			{
				L.w(LOG_TAG, "feature not in selected features set...");
				return;
			}
			selectedFeaturesIdSet.clear(featureId);
			numFeaturesSelected--;
			numStatesSelected--;
			// The backward match must run before featureInputMap.remove, because
			// getTranslatedNumericScoreValue returns 0 without an input and the match would then
			// take nothing out of the counters.
			calculateBackwardMatch(featureId);
			featureInputMap.remove(featureId);
			reportMatches(false);
			if (!scopedFeaturesIdSet.isEmpty())
			{
				checkScopes();
			}
			if (LucidPlayerConfig.enableHistory())
			{
				addSessionEvent((byte) 4, featureId);
			}
		}
		finally
		{
			fireEvent(new AppEvent(AppEvent.FEATURE_SELECTED, featureId));
		}
	}

	public void unselectState(int stateId)
	{
		L.d(LOG_TAG, "unselectState, stateId: " + stateId);
		try
		{
			// Unselecting a state that is not selected returns early, but the finally block still
			// fires STATE_SELECTED.
			if (!selectedStatesIdSet.get(stateId))
			{
				L.w(LOG_TAG, "unselectState(): state not in selection set!");
				return;
			}
			selectedStatesIdSet.clear(stateId);
			numStatesSelected--;
			int featureId = getStateFeatureId(stateId);
			if (selectedFeaturesIdSet.get(featureId))
			{
				// The feature stays selected while any other of its states is selected; stateId
				// was cleared above, so it is not counted. Example: with states 10 and 11 of one
				// feature selected, unselecting 10 leaves count 1 and the feature selected.
				List<Integer> otherStateIds = getStateIdsForFeature(featureId);
				int count = 0;
				for (Integer otherStateId : otherStateIds)
				{
					if (selectedStatesIdSet.get(otherStateId))
					{
						count++;
					}
				}
				if (count == 0)
				{
					selectedFeaturesIdSet.clear(featureId);
					numFeaturesSelected--;
				}
			}
			calculateStateBackwardMatch(featureId, stateId);
			// false makes reportMatches fire ENTITIES_RESTORED on a tie.
			reportMatches(false);
			unselectDependantState(stateId);
			if (!scopedFeaturesIdSet.isEmpty())
			{
				checkScopes();
			}
			if (LucidPlayerConfig.enableHistory())
			{
				addSessionEvent((byte) 2, stateId);
			}
		}
		finally
		{
			fireEvent(new AppEvent(AppEvent.STATE_SELECTED, stateId));
		}
	}

	/**
	 * Returns 1 when the input falls in a normal range, 2 when it only falls
	 * in an outside range, 0 otherwise.
	 */
	private byte getTranslatedNumericScoreValue(int featureId, int entityId)
	{
		NumericInputHolder input = featureInputMap.get(featureId);
		if (input == null)
		{
			return 0;
		}
		// An input whose upper value is NaN matches nothing, so every entity gets 0 for it.
		if (Double.isNaN(input.getUpper().getValue()))
		{
			return 0;
		}
		// A value-4 score under retainUncerts returns 1 without checking any range, and a
		// normal-range hit returns at once. An outside-range hit only sets 2, and the scan
		// continues in case a later score hits a normal range. Example: scores [outside hit,
		// normal hit] give 1; an outside hit alone gives 2.
		byte result = 0;
		try
		{
			List<NumericScore> numScores = getHelper().getNumericScoreDao()
					.getScores(featureId, entityId);
			for (NumericScore score : numScores)
			{
				if (score.getValue() == 1
						|| (allowMisints && score.getValue() == 8))
				{
					if (NumericScoreUtils.compareInput(score.getNormalMin(),
							score.getNormalMax(), input))
					{
						return 1;
					}
					else if (NumericScoreUtils.compareInput(
							score.getOutsideMin(), score.getOutsideMax(),
							input))
					{
						result = 2;
					}
				}
				else if (retainUncerts && score.getValue() == 4)
				{
					return 1;
				}
			}
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception during selectFeature: " + e.getMessage(),
					e);
			return 0;
		}
		return result;
	}

	private void calculateForwardMatch(int featureId)
	{
		L.d(LOG_TAG, "calculateForwardMatch, featureId: " + featureId);
		try
		{
			// Only entities with numeric scores for the feature are visited. The rest get no
			// increment and so fall behind numFeaturesSelected in reportMatches.
			List<Integer> entityIds = getHelper().getNumericScoreDao()
					.getEntityIdsByFeatureId(featureId);
			for (int entityId : entityIds)
			{
				byte value = getTranslatedNumericScoreValue(featureId, entityId);
				if (value == 1 || value == 2)
				{
					incrementMatches(featureId, entityId, value);
				}
			}
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception during selectState: " + e.getMessage(), e);
		}
	}

	private void calculateStateForwardMatch(int featureId, int stateId)
	{
		L.d(LOG_TAG, "calculateStateForwardMatch(): stateId: " + stateId);
		try
		{
			// Each normal score of the state is translated under the current flags. A score whose
			// translated value is neither 1 nor 2 adds nothing.
			List<NormalScore> scores = getHelper().getNormalScoreDao()
					.getByStateId(stateId);
			for (NormalScore score : scores)
			{
				byte value = getTranslatedNormalScoreValue(score.getValue());
				if (value == 1 || value == 2)
				{
					incrementMatches(featureId, score.getEntityId(), value);
				}
			}
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception during selectState: " + e.getMessage(), e);
		}
	}

	/**
	 * andOr counts, per entity and feature, how many selections matched; CHARS_COL rises only on
	 * the first, so it counts distinct features. Example: if entity 7 matches two selected states
	 * of feature 5, andOr(7,5) becomes 2, CHARS_COL 1 and STATES_COL 2.
	 */
	private void incrementMatches(int featureId, int entityId, byte value)
	{
		// increment number of times this feature was selected for this entity
		int res = andOr.increment(entityId, featureId);
		// if first time, increment number of selected features where entity has values
		if (res == 1)
		{
			matches.increment(entityId, CHARS_COL);
		}
		// increment selected state count
		matches.increment(entityId, STATES_COL);
		// increment common/rare count by score value
		if (value == 1)
		{
			matches.increment(entityId, COMMONS_COL);
		}
		else if (value == 2)
		{
			matches.increment(entityId, RARES_COL);
		}
	}

	/**
	 * Mirrors calculateForwardMatch by recomputing values from the current input. It only undoes
	 * the right amounts if the input and flags are the same as when the forward match ran.
	 */
	private void calculateBackwardMatch(int featureId)
	{
		L.d(LOG_TAG, "calculateBackwardMatch, featureId: " + featureId);
		try
		{
			List<Integer> entityIds = getHelper().getNumericScoreDao()
					.getEntityIdsByFeatureId(featureId);
			for (int entityId : entityIds)
			{
				byte value = getTranslatedNumericScoreValue(featureId, entityId);
				if (value == 1 || value == 2)
				{
					decrementMatches(featureId, entityId, value);
				}
			}
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception during unselectFeature: " + e.getMessage(),
					e);
		}
	}

	private void calculateStateBackwardMatch(int featureId, int stateId)
	{
		L.d(LOG_TAG, "calculateStateBackwardMatch, stateId: " + stateId);
		try
		{
			List<NormalScore> scores = getHelper().getNormalScoreDao()
					.getByStateId(stateId);
			for (NormalScore score : scores)
			{
				byte value = getTranslatedNormalScoreValue(score.getValue());
				if (value == 1 || value == 2)
				{
					decrementMatches(featureId, score.getEntityId(), value);
				}
			}
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception during unselectState: " + e.getMessage(), e);
		}
	}

	/**
	 * The guard makes this a no-op when nothing was counted for this entity and feature, so
	 * undoing an unmatched selection cannot push the counters below zero. CHARS_COL drops only
	 * when the last matching selection of the feature is removed.
	 */
	private void decrementMatches(int featureId, int entityId, byte value)
	{
		int res = andOr.get(entityId, featureId);
		if (res <= 0)
		{
			return;
		}
		res = andOr.decrement(entityId, featureId);
		if (res == 0)
		{
			// decrement feature count
			matches.decrement(entityId, CHARS_COL);
		}
		// decrement selected state count
		matches.decrement(entityId, STATES_COL);
		// decrement common/rare count by score value
		if (value == 1)
		{
			matches.decrement(entityId, COMMONS_COL);
		}
		else if (value == 2)
		{
			matches.decrement(entityId, RARES_COL);
		}
	}

	/**
	 * With no selections, every entity remains. Under ANY_STATE an entity remains only if
	 * CHARS_COL equals numFeaturesSelected; under ALL_STATES only if STATES_COL equals
	 * numStatesSelected. Example: two features selected through three states; an entity matching
	 * both features through two of the states remains under ANY_STATE but not under ALL_STATES.
	 */
	private void reportMatches(boolean restored)
	{
		L.d(LOG_TAG, "reportMatches, entered");
		boolean hasSelected = numFeaturesSelected > 0 || numStatesSelected > 0;
		int numRestored = 0;
		int numDiscarded = 0;
		for (int entityId = entitiesIdSet
				.nextSetBit(0); entityId >= 0; entityId = entitiesIdSet
						.nextSetBit(entityId + 1))
		{
			boolean remaining = true;
			if (hasSelected)
			{
				if (matchingType == MatchingType.ANY_STATE)
				{
					if (matches.get(entityId,
							CHARS_COL) != numFeaturesSelected)
					{
						remaining = false;
					}
				}
				else if (matchingType == MatchingType.ALL_STATES)
				{
					if (matches.get(entityId,
							STATES_COL) != numStatesSelected)
					{
						remaining = false;
					}
				}
				else
				{
					remaining = false;
				}
			}
			if (remaining)
			{
				if (!entitiesRemainingIdSet.get(entityId))
				{
					entitiesRemainingIdSet.set(entityId);
					entitiesDiscardedIdSet.clear(entityId);
					numRestored++;
				}
			}
			else
			{
				if (entitiesRemainingIdSet.get(entityId))
				{
					entitiesRemainingIdSet.clear(entityId);
					entitiesDiscardedIdSet.set(entityId);
					numDiscarded++;
				}
			}
		}
		// Only one event fires, carrying the larger count, and restored picks the winner on a tie.
		// A selection that changes nothing therefore fires ENTITIES_DISCARDED with 0.
		if (restored)
		{
			if (numRestored > numDiscarded)
			{
				fireEvent(new AppEvent(AppEvent.ENTITIES_RESTORED, numRestored));
			}
			else
			{
				fireEvent(new AppEvent(AppEvent.ENTITIES_DISCARDED, numDiscarded));
			}
		}
		else
		{
			if (numDiscarded > numRestored)
			{
				fireEvent(new AppEvent(AppEvent.ENTITIES_DISCARDED, numDiscarded));
			}
			else
			{
				fireEvent(new AppEvent(AppEvent.ENTITIES_RESTORED, numRestored));
			}
		}
	}

	/**
	 * Negative and positive dependencies are handled separately, each only when the state has at
	 * least one row of that kind.
	 */
	private void selectDependantState(int stateId)
	{
		DatabaseHelper helper = getHelper();
		try
		{
			long negs = helper.getDependencyScoreDao().countByStateId(stateId,
					DependencyScoreValue.NEGATIVE);
			if (negs > 0)
			{
				selectNegDependentState(stateId);
			}
			long poss = helper.getDependencyScoreDao().countByStateId(stateId,
					DependencyScoreValue.POSITIVE);
			if (poss > 0)
			{
				selectPosDependentState(stateId);
			}
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
	}

	/**
	 * Raises NEG_COUNT_COL for every feature negatively dependent on the state, so such a feature
	 * stays discarded while any of its negative controlling states is selected.
	 */
	private void selectNegDependentState(int stateId)
	{
		L.d(LOG_TAG, "selectNegDependentState, stateId: " + stateId);
		int discardedCount = 0;
		int restoredCount = 0;
		List<Integer> featureIds = getDependentFeatureIds(stateId, DependencyScoreValue.NEGATIVE);
		for (int featureId : featureIds)
		{
			dependencies.increment(featureId, NEG_COUNT_COL);
			boolean remaining = isDepFeatureRemaining(featureId);
			if (!remaining)
			{
				if (!featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.set(featureId);
					if (featuresAvailableIdSet.get(featureId))
					{
						removeFeatureAvailable(featureId);
					}
					discardedCount++;
				}
			}
			else if (featuresDiscardedIdSet.get(featureId))
			{
				featuresDiscardedIdSet.clear(featureId);
				if (!featuresAvailableIdSet.get(featureId))
				{
					addFeatureAvailable(featureId);
				}
				restoredCount++;
			}
		}
		if (discardedCount > 0 || restoredCount > 0)
		{
			fireEvent(new AppEvent(AppEvent.FEATURES_CHANGED));
		}
	}

	/**
	 * Raises POS_COUNT_COL, which restores a feature hidden by initDependencies once
	 * isDepFeatureRemaining sees a positive count and no negative one.
	 */
	private void selectPosDependentState(int stateId)
	{
		L.d(LOG_TAG, "selectPosDependentState, stateId: " + stateId);
		int discardedCount = 0;
		int restoredCount = 0;
		List<Integer> featureIds = getDependentFeatureIds(stateId, DependencyScoreValue.POSITIVE);
		for (int featureId : featureIds)
		{
			dependencies.increment(featureId, POS_COUNT_COL);
			boolean remaining = isDepFeatureRemaining(featureId);
			if (remaining)
			{
				if (featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.clear(featureId);
					if (!featuresAvailableIdSet.get(featureId))
					{
						addFeatureAvailable(featureId);
					}
					restoredCount++;
				}
			}
			else
			{
				if (!featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.set(featureId);
					if (featuresAvailableIdSet.get(featureId))
					{
						removeFeatureAvailable(featureId);
					}
					discardedCount++;
				}
			}
		}
		if (discardedCount > 0 || restoredCount > 0)
		{
			fireEvent(new AppEvent(AppEvent.FEATURES_CHANGED));
		}
	}

	private void unselectDependantState(int stateId)
	{
		DatabaseHelper helper = getHelper();
		try
		{
			long negs = helper.getDependencyScoreDao().countByStateId(stateId,
					DependencyScoreValue.NEGATIVE);
			if (negs > 0)
			{
				unselectNegDependentState(stateId);
			}
			long poss = helper.getDependencyScoreDao().countByStateId(stateId,
					DependencyScoreValue.POSITIVE);
			if (poss > 0)
			{
				unselectPosDependentState(stateId);
			}
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
	}

	private void unselectNegDependentState(int stateId)
	{
		L.d(LOG_TAG, "unselectPositiveDependentState, stateId: " + stateId);
		int discardedCount = 0;
		int restoredCount = 0;
		List<Integer> featureIds = getDependentFeatureIds(stateId, DependencyScoreValue.NEGATIVE);
		for (int featureId : featureIds)
		{
			// Counts are only lowered while above zero, so unselecting a state more often than it
			// was selected cannot make them negative.
			if (dependencies.get(featureId, NEG_COUNT_COL) > 0)
			{
				dependencies.decrement(featureId, NEG_COUNT_COL);
			}
			boolean remaining = isDepFeatureRemaining(featureId);
			if (remaining)
			{
				if (featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.clear(featureId);
					if (!featuresAvailableIdSet.get(featureId))
					{
						addFeatureAvailable(featureId);
					}
					restoredCount++;
				}
			}
			else
			{
				if (!featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.set(featureId);
					if (featuresAvailableIdSet.get(featureId))
					{
						removeFeatureAvailable(featureId);
					}
					discardedCount++;
				}
			}
		}
		if (discardedCount > 0 || restoredCount > 0)
		{
			fireEvent(new AppEvent(AppEvent.FEATURES_CHANGED));
		}
	}

	private void unselectPosDependentState(int stateId)
	{
		L.d(LOG_TAG, "unselectPosDependentState, stateId: " + stateId);
		int discardedCount = 0;
		int restoredCount = 0;
		List<Integer> featureIds = getDependentFeatureIds(stateId, DependencyScoreValue.POSITIVE);
		for (int featureId : featureIds)
		{
			if (dependencies.get(featureId, POS_COUNT_COL) > 0)
			{
				dependencies.decrement(featureId, POS_COUNT_COL);
			}
			boolean remaining = isDepFeatureRemaining(featureId);
			if (!remaining)
			{
				if (!featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.set(featureId);
					if (featuresAvailableIdSet.get(featureId))
					{
						removeFeatureAvailable(featureId);
					}
					discardedCount++;
				}
			}
			else
			{
				if (featuresDiscardedIdSet.get(featureId))
				{
					featuresDiscardedIdSet.clear(featureId);
					if (!featuresAvailableIdSet.get(featureId))
					{
						addFeatureAvailable(featureId);
					}
					restoredCount++;
				}
			}
		}
		if (discardedCount > 0 || restoredCount > 0)
		{
			fireEvent(new AppEvent(AppEvent.FEATURES_CHANGED));
		}
	}

	/**
	 * A feature remains only when no negative controlling state is selected and, if it has
	 * positive dependencies at all, at least one positive controlling state is selected. Example:
	 * POS_TOTAL 2 with POS_COUNT 0 gives false; once one positive state is selected, POS_COUNT 1
	 * gives true, unless NEG_COUNT is above zero.
	 */
	private boolean isDepFeatureRemaining(int depFeatureId)
	{
		boolean remaining = dependencies.get(depFeatureId,
				NEG_COUNT_COL) == 0;
		if (remaining)
		{
			int posTotal = dependencies.get(depFeatureId, POS_TOTAL_COL);
			if (posTotal > 0)
			{
				int posCount = dependencies.get(depFeatureId, POS_COUNT_COL);
				remaining = posCount > 0;
			}
		}
		return remaining;
	}

	/**
	 * A database error gives an empty list, so the callers change nothing.
	 */
	private List<Integer> getDependentFeatureIds(int stateId,
			byte value)
	{
		try
		{
			return getHelper().getDependencyScoreDao().getFeatureIds(stateId,
					value);
		}
		catch (SQLException e)
		{
			// no dependent features on error
		}
		return new ArrayList<Integer>();
	}

	/**
	 * Discarded features are skipped, and a selected feature always counts as scoped. For an
	 * unselected feature, the loop stops at the first remaining entity with a NOT_SCOPED entry and
	 * marks the feature unscoped; if no remaining entity has such an entry, the feature ends
	 * scoped.
	 */
	private void checkScopes()
	{
		L.d(LOG_TAG, "checkScopes, entered");
		int unscopedCount = 0;
		int scopedCount = 0;
		for (int featureId = scopedFeaturesIdSet
				.nextSetBit(0); featureId >= 0; featureId = scopedFeaturesIdSet
						.nextSetBit(featureId + 1))
		{
			if (!featuresDiscardedIdSet.get(featureId))
			{
				if (!scopes.hasRow(featureId))
				{
					initScopes(featureId);
				}
				boolean isScopeUnknown = featuresUnscopedIdSet.get(featureId);
				// with no entities remaining, the previous state is kept
				boolean unscoped = isScopeUnknown;
				boolean featureSelected = isFeatureSelected(featureId);
				if (!featureSelected)
				{
					for (int entityId = entitiesRemainingIdSet
							.nextSetBit(0); entityId >= 0; entityId = entitiesRemainingIdSet
									.nextSetBit(entityId + 1))
					{
						Integer isScoped = scopes.get(featureId, entityId);
						if (isScoped == ScopingScore.NOT_SCOPED)
						{
							unscoped = true;
							break;
						}
						unscoped = false;
					}
				}
				else
				{
					unscoped = false;
				}
				// Only changes of state are counted, so FEATURES_CHANGED fires only when at least
				// one feature moved.
				if (unscoped)
				{
					if (!isScopeUnknown)
					{
						featuresUnscopedIdSet.set(featureId);
						if (featuresAvailableIdSet.get(featureId))
						{
							removeFeatureAvailable(featureId);
						}
						unscopedCount++;
					}
				}
				else
				{
					if (isScopeUnknown)
					{
						featuresUnscopedIdSet.clear(featureId);
						if (!featuresAvailableIdSet.get(featureId))
						{
							addFeatureAvailable(featureId);
						}
						scopedCount++;
					}
				}
			}
		}
		if (unscopedCount > 0 || scopedCount > 0)
		{
			fireEvent(new AppEvent(AppEvent.FEATURES_CHANGED));
		}
	}

	/**
	 * Setting a feature also sets its parent groups up the chain. The walk stops at the first
	 * parent already available, or at an id of zero or below, such as the -1 that
	 * getFeatureParentId returns on error.
	 */
	private void addFeatureAvailable(int featureId)
	{
		featuresAvailableIdSet.set(featureId);
		int parentId = getFeatureParentId(featureId);
		while (parentId > 0)
		{
			if (featuresAvailableIdSet.get(parentId))
			{
				break;
			}
			featuresAvailableIdSet.set(parentId);
			parentId = getFeatureParentId(parentId);
		}
	}

	/**
	 * Walks up from the feature, clearing each parent that no longer has an available child. The
	 * walk stops at a parent already unavailable or one that still has an available child, so a
	 * group disappears only when all its children have.
	 */
	private void removeFeatureAvailable(int featureId)
	{
		featuresAvailableIdSet.clear(featureId);
		int parentId = getFeatureParentId(featureId);
		while (parentId > 0)
		{
			if (!featuresAvailableIdSet.get(parentId))
			{
				break;
			}
			boolean hasSub = false;
			List<Integer> subIds = getFeatureChildIds(parentId);
			for (int subId : subIds)
			{
				if (featuresAvailableIdSet.get(subId))
				{
					hasSub = true;
					break;
				}
			}
			if (hasSub)
			{
				break;
			}
			featuresAvailableIdSet.clear(parentId);
			parentId = getFeatureParentId(parentId);
		}
	}

	/**
	 * For each available best feature, asks whether the given entities differ on it (2) or agree
	 * (1). Only differing features get a best value, and they come back sorted by it, lowest
	 * first. Unlike findBest, selected features are not skipped. Any failure returns an empty
	 * list.
	 */
	public List<Integer> differences(Set<Integer> entityIds)
	{
		L.d(LOG_TAG, "differences, entered");
		DatabaseHelper helper = getHelper();
		try
		{
			@SuppressWarnings("unchecked")
			final Map<Integer, Double> bestMap = CollectionUtils.newHashMap();
			List<Integer> bestIds = helper.getFeatureDao().getBestFeatureIds();
			for (int featureId : bestIds)
			{
				if (!featuresAvailableIdSet.get(featureId))
				{
					continue;
				}
				byte type = helper.getFeatureDao().getFeatureType(featureId);
				// Types other than 1 and 2 leave diff at -1 and are skipped.
				int diff = -1;
				if (type == 2)
				{
					diff = calculateNumericDifference(featureId, entityIds);
				}
				else if (type == 1)
				{
					diff = calculateNormalDifference(featureId, entityIds);
				}
				if (diff == 2)
				{
					double bestValue = Double.NaN;
					if (type == 2)
					{
						bestValue = calculateNumericBestValue(featureId,
								entityIds);
					}
					else if (type == 1)
					{
						bestValue = calculateNormalBestValue(featureId,
								entityIds);
					}
					if (!Double.isNaN(bestValue))
					{
						bestMap.put(featureId, bestValue);
					}
				}
			}
			List<Integer> bestList = new ArrayList<Integer>(bestMap.keySet());
			Collections.sort(bestList, new Comparator<Integer>()
			{

				public int compare(Integer o1, Integer o2)
				{
					return Double.compare(bestMap.get(o1), bestMap.get(o2));
				}
			});
			return bestList;
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception calculating differences: " + e.getMessage(),
					e);
		}
		return new ArrayList<Integer>();
	}

	/**
	 * Returns 2 as soon as a state is scored for some but not all of the entities, or its
	 * translated values differ among them; states scored for none are ignored. Example: for
	 * entities {1,2}, a state scored only for entity 1 gives 2. Returns 1 if no state tells the
	 * entities apart, and 0 on error.
	 */
	private int calculateNormalDifference(int featureId, Set<Integer> entityIds)
	{
		L.d(LOG_TAG, "calculateNormalDifference, featureId: " + featureId);
		DatabaseHelper helper = getHelper();
		try
		{
			List<Integer> stateIds = helper.getStateDao().getStateIdsForFeature(
					featureId);
			for (int stateId : stateIds)
			{
				List<NormalScore> scores = helper.getNormalScoreDao()
						.getByStateId(stateId, entityIds);
				if (scores.size() == 0)
				{
					continue;
				}
				else if (scores.size() != entityIds.size())
				{
					return 2;
				}
				byte modValue = getTranslatedNormalScoreValue(
						scores.get(0).getValue());
				for (int i = 1; i < scores.size(); i++)
				{
					byte nextValue = getTranslatedNormalScoreValue(
							scores.get(i).getValue());
					if (nextValue != modValue)
					{
						return 2;
					}
				}
			}
			return 1;
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return 0;
	}

	/**
	 * Having no scores at all counts as agreement (1), and a score count different from the entity
	 * count counts as a difference (2). Otherwise the translated raw values are compared.
	 */
	private int calculateNumericDifference(int featureId,
			Set<Integer> entityIds)
	{
		L.d(LOG_TAG, "calculateNumericDifference, featureId: " + featureId);
		try
		{
			List<NumericScore> scores = getHelper()
					.getNumericScoreDao().getScores(featureId, entityIds);
			if (scores.size() == 0)
			{
				return 1;
			}
			else if (scores.size() != entityIds.size())
			{
				return 2;
			}
			byte modValue = getTranslatedNumericScoreValue(
					scores.get(0).getValue());
			for (int i = 1; i < scores.size(); i++)
			{
				byte nextValue = getTranslatedNumericScoreValue(
						scores.get(i).getValue());
				if (nextValue != modValue)
				{
					return 2;
				}
			}
			return 1;
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return 0;
	}

	/**
	 * With one remaining entity or none there is nothing to separate, so the list is empty.
	 * Selected features keep a NaN value and are left out. The rest are sorted ascending, and an
	 * even split scores lower than a lopsided one.
	 */
	public List<Integer> findBest()
	{
		L.d(LOG_TAG, "findBest, entered");
		DatabaseHelper helper = getHelper();
		try
		{
			@SuppressWarnings("unchecked")
			final Map<Integer, Double> bestMap = CollectionUtils
					.newHashMap();
			Set<Integer> entityIds = BitSetUtils.set(entitiesRemainingIdSet);
			if (entityIds.size() <= 1)
			{
				return new ArrayList<Integer>();
			}
			List<Integer> bestIds = helper.getFeatureDao().getBestFeatureIds();
			for (int featureId : bestIds)
			{
				if (!featuresAvailableIdSet.get(featureId))
				{
					continue;
				}
				double bestValue = Double.NaN;
				if (!selectedFeaturesIdSet.get(featureId))
				{
					byte type = helper.getFeatureDao()
							.getFeatureType(featureId);
					if (type == 2)
					{
						bestValue = calculateNumericBestValue(featureId,
								entityIds);
					}
					else if (type == 1)
					{
						bestValue = calculateNormalBestValue(featureId,
								entityIds);
					}
				}
				if (!Double.isNaN(bestValue))
				{
					bestMap.put(featureId, bestValue);
				}
			}
			List<Integer> bestIdsList = new ArrayList<Integer>(bestMap.keySet());
			Collections.sort(bestIdsList, new Comparator<Integer>()
			{

				public int compare(Integer o1, Integer o2)
				{
					return bestMap.get(o1).compareTo(bestMap.get(o2));
				}
			});
			L.d(LOG_TAG, "findBest, bestIds: " + bestIdsList);
			return bestIdsList;
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception calculating best: " + e.getMessage(), e);
		}
		return new ArrayList<Integer>();
	}

	/**
	 * Counts, per state, the entities whose score passes the mask and adds every entity with no
	 * passing score to each state's count. Returns the sum of squared counts over their total.
	 * Example: with 4 entities, states A {1,2} and B {3} and entity 4 unscored, counts become 3
	 * and 2, giving 13/5 = 2.6; with entity 4 in B, counts 2 and 2 give 8/4 = 2.
	 */
	private double calculateNormalBestValue(int featureId,
			Set<Integer> entityIds)
	{
		L.v(LOG_TAG, "calculateNormalBestValue, featureId: " + featureId);
		DatabaseHelper helper = getHelper();
		try
		{
			int matchMask = getNormalScoreMask();
			MappedList<Integer> byStateMap = helper.getNormalScoreDao()
					.getByFeatureIdWithMask(featureId, matchMask, entityIds);
			if (byStateMap.size() == 0)
			{
				return Double.NaN;
			}
			List<Integer> stateIds = helper.getStateDao().getStateIdsForFeature(
					featureId);
			int[] counts = new int[stateIds.size()];
			Set<Integer> matches = CollectionUtils.newHashSet();
			for (int i = 0; i < stateIds.size(); i++)
			{
				List<Integer> entities = byStateMap.get(stateIds.get(i));
				counts[i] = entities.size();
				matches.addAll(entities);
			}
			int missingCount = entityIds.size() - matches.size();
			double total = 0;
			double sumSquares = 0.0;
			for (int i = 0; i < stateIds.size(); i++)
			{
				counts[i] += missingCount;
				total += counts[i];
				sumSquares += Math.pow(counts[i], 2);
			}
			// With no states for the feature the total is 0, and 0/0 gives NaN, so the callers
			// leave the feature out.
			return sumSquares / total;
		}
		catch (Exception e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return Double.NaN;
	}

	/**
	 * Collects every outside min and max of the valid scores as bounds and counts, for each bound
	 * but the last, the entities whose outside range contains it. Entities without a valid score
	 * are added to every count, and the result is the sum of squares over the total, as in the
	 * normal case.
	 */
	private double calculateNumericBestValue(int featureId,
			Set<Integer> entityIds)
	{
		L.v(LOG_TAG, "calculateNumericBestValue, featureId: " + featureId);
		try
		{
			Set<Double> boundSet = new HashSet<Double>();
			double max = -1;
			List<NumericScore> scores = getHelper().getNumericScoreDao()
					.getScores(featureId, entityIds);
			if (CollectionUtils.isEmpty(scores))
			{
				return Double.NaN;
			}
			for (NumericScore score : scores)
			{
				if (getValidNumericScoreSet(score.getValue()))
				{
					double min = score.getOutsideMin();
					double entityMax = score.getOutsideMax();
					boundSet.add(min);
					boundSet.add(entityMax);
					if (entityMax > max)
					{
						max = entityMax;
					}
				}
			}
			if (boundSet.size() > 0)
			{
				// counts has one slot fewer than bounds. The extra bound above every max makes the
				// inner loop break before it reaches that last index.
				boundSet.add(max + 1);
			}
			List<Double> bounds = new ArrayList<Double>(boundSet);
			Collections.sort(bounds);
			int bSize = bounds.size();
			int cSize = bSize > 0 ? bSize - 1 : 0;
			int[] counts = new int[cSize];
			Set<Integer> matches = CollectionUtils.newHashSet();
			for (NumericScore score : scores)
			{
				if (getValidNumericScoreSet(score.getValue()))
				{
					double min = score.getOutsideMin();
					double entityMax = score.getOutsideMax();
					// Example: ranges [0,10] and [5,20] give bounds 0, 5, 10, 20 and 21. The first
					// range counts at 0, 5 and 10 and the second at 5, 10 and 20, so counts are 1,
					// 2, 2, 1 and the value is 10/6, about 1.67.
					for (int i = 0; i < bSize - 1; i++)
					{
						if (min == bounds.get(i))
						{
							counts[i]++;
							for (int j = i + 1; j < bSize; j++)
							{
								if (bounds.get(j) > entityMax)
								{
									break;
								}
								counts[j]++;
							}
							break;
						}
					}
					matches.add(score.getEntityId());
				}
			}
			int missingCount = entityIds.size() - matches.size();
			double total = 0.0;
			double sumSquares = 0.0;
			for (int i = 0; i < cSize; i++)
			{
				counts[i] += missingCount;
				total += counts[i];
				sumSquares += Math.pow(counts[i], 2);
			}
			// With no valid score, counts is empty, total is 0 and the result is NaN.
			return sumSquares / total;
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return Double.NaN;
	}

	/**
	 * Looks up each entity once and caches the answer, including -1 when the query fails, so a
	 * failed lookup is not retried until closeKey.
	 */
	private int getEntityParentId(int entityId)
	{
		Integer parentId = entityParentIds.get(entityId);
		if (parentId == null)
		{
			parentId = -1;
			try
			{
				parentId = getHelper().getEntityDao()
						.getParentId(entityId);
			}
			catch (SQLException e)
			{
				L.e(LOG_TAG, "exception: " + e.getMessage(), e);
			}
			entityParentIds.put(entityId, parentId);
		}
		return parentId;
	}

	/**
	 * The -1 returned on error ends the parent walks in addFeatureAvailable and
	 * removeFeatureAvailable.
	 */
	private int getFeatureParentId(int featureId)
	{
		try
		{
			return getHelper().getFeatureDao().getGroupId(
					featureId);
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return -1;
	}

	private List<Integer> getFeatureChildIds(int parentId)
	{
		try
		{
			return getHelper().getFeatureDao()
					.getFeatureIdsByGroupId(parentId);
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return new ArrayList<Integer>();
	}

	private int getStateFeatureId(int stateId)
	{
		try
		{
			return getHelper().getStateDao().getFeatureId(stateId);
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return -1;
	}

	private List<Integer> getStateIdsForFeature(int featureId)
	{
		try
		{
			return getHelper().getStateDao()
					.getStateIdsForFeature(featureId);
		}
		catch (SQLException e)
		{
			L.e(LOG_TAG, "exception: " + e.getMessage(), e);
		}
		return CollectionUtils.newArrayList();
	}

	/**
	 * True when the translated normal value is 1 or 2, the two values the match calculations
	 * count.
	 */
	private boolean getValidNormalScoreSet(byte value)
	{
		byte modValue = getTranslatedNormalScoreValue(value);
		return modValue == 1 || modValue == 2;
	}

	/**
	 * Maps raw normal score values under the flags: 4 becomes 1 with retainUncerts, and 8 becomes
	 * 1 and 16 becomes 2 with allowMisints. Any other value passes through unchanged, so a caller
	 * testing for 1 or 2 only keeps it if it was already 1 or 2.
	 */
	private byte getTranslatedNormalScoreValue(byte origValue)
	{
		byte modValue = origValue;
		if (retainUncerts && modValue == 4)
		{
			modValue = 1;
		}
		else if (allowMisints && modValue == 8)
		{
			modValue = 1;
		}
		else if (allowMisints && modValue == 16)
		{
			modValue = 2;
		}
		return modValue;
	}

	/**
	 * Only a translated value of 1 counts, so calculateNumericBestValue uses raw 1, and raw 8 as
	 * well when allowMisints is set.
	 */
	private boolean getValidNumericScoreSet(byte value)
	{
		byte modValue = getTranslatedNumericScoreValue(value);
		return modValue == 1;
	}

	/**
	 * This one-argument overload works on a raw score value, unlike the two-argument one, which
	 * tests the selected input against score ranges.
	 */
	private byte getTranslatedNumericScoreValue(byte origValue)
	{
		byte modValue = origValue;
		if (allowMisints && modValue == 8)
		{
			modValue = 1;
		}
		return modValue;
	}

	/**
	 * Builds the raw-value mask for normal score queries: base 3, plus 4 with retainUncerts, plus
	 * 0x18 (8 | 16) with allowMisints. These are the same raw values that
	 * getTranslatedNormalScoreValue turns into 1 or 2 under those flags.
	 */
	private int getNormalScoreMask()
	{
		int mask = 3;
		if (retainUncerts)
		{
			mask |= 4;
		}
		if (allowMisints)
		{
			mask |= 0x18;
		}
		return mask;
	}

	public NumericInputHolder getFeatureInput(int featureId)
	{
		return featureInputMap.get(featureId);
	}

	public boolean isFeatureSelected(int featureId)
	{
		return selectedFeaturesIdSet.get(featureId);
	}

	public boolean isStateSelected(int stateId)
	{
		return selectedStatesIdSet.get(stateId);
	}

	public boolean isEntityRemaining(int entityId)
	{
		return entitiesRemainingIdSet.get(entityId);
	}

	public boolean isEntityDiscarded(int entityId)
	{
		return entitiesDiscardedIdSet.get(entityId);
	}

	public boolean hasGroupingEntities()
	{
		return BitSetUtils.isNotEmpty(groupingEntitiesIdSet);
	}

	/**
	 * True when any feature that depends positively on the state is selected; a database error
	 * counts as none.
	 */
	public boolean hasSelectedDependents(int stateId)
	{
		List<Integer> depFeatIds = getDependentFeatureIds(stateId, DependencyScoreValue.POSITIVE);
		for (int selectableId : depFeatIds)
		{
			if (isFeatureSelected(selectableId))
			{
				return true;
			}
		}
		return false;
	}

	protected void fireEvent(AppEvent event)
	{
		AppEventManager.instance().fireEvent(event);
	}

	public Set<Integer> getEntitiesIdSet()
	{
		return BitSetUtils.set(entitiesIdSet);
	}

	public Set<Integer> getEntitiesRemainingIdSet()
	{
		return getEntitiesRemainingIdSet(false);
	}

	/**
	 * With resolveParents, each remaining entity's parent is added too when it is a grouping
	 * entity, so the set can be larger than getEntitiesRemainingCount.
	 */
	public Set<Integer> getEntitiesRemainingIdSet(boolean resolveParents)
	{
		Set<Integer> entityIds = new HashSet<Integer>();
		for (int entityId = entitiesRemainingIdSet
				.nextSetBit(0); entityId > 0; entityId = entitiesRemainingIdSet
						.nextSetBit(entityId + 1))
		{
			entityIds.add(entityId);
			if (resolveParents)
			{
				int parentId = getEntityParentId(entityId);
				if (parentId > 0 && groupingEntitiesIdSet.get(parentId))
				{
					entityIds.add(parentId);
				}
			}
		}
		return entityIds;
	}

	public Set<Integer> getEntitiesDiscardedIdSet()
	{
		return BitSetUtils.set(entitiesDiscardedIdSet);
	}

	public Set<Integer> getFeaturesAvailableIdSet()
	{
		return BitSetUtils.set(featuresAvailableIdSet);
	}

	public Set<Integer> getSelectedStateIdSet()
	{
		return BitSetUtils.set(selectedStatesIdSet);
	}

	public Set<Integer> getSelectedFeatureIdSet()
	{
		return BitSetUtils.set(selectedFeaturesIdSet);
	}

	public Set<Integer> getFeaturesChosenIdSet()
	{
		return BitSetUtils.set(featuresChosenIdSet);
	}

	public Set<Integer> getStatesChosenIdSet()
	{
		return BitSetUtils.set(statesChosenIdSet);
	}

	public int getFeaturesAvailableCount()
	{
		return BitSetUtils.count(featuresAvailableIdSet);
	}

	public int getFeaturesSelectedCount()
	{
		return BitSetUtils.count(selectedFeaturesIdSet);
	}

	public int getEntitiesRemainingCount()
	{
		return BitSetUtils.count(entitiesRemainingIdSet);
	}

	public int getEntitiesDiscardedCount()
	{
		return BitSetUtils.count(entitiesDiscardedIdSet);
	}

	public int getStateCount()
	{
		return BitSetUtils.count(statesIdSet);
	}

	/**
	 * Every database access goes through the helper of the LucidPlayer singleton, which is fetched
	 * on each call.
	 */
	private DatabaseHelper getHelper()
	{
		return LucidPlayer.getInstance().getDatabaseHelper();
	}

}

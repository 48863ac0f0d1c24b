/*
 * Works out why one entity was discarded by the current key: for each selected feature it looks up
 * the entity's scores and sorts the feature into a discarding list or a non-matching list, then
 * passes both lists to the view. calculate starts a WhyDiscardedTask. The task copies the key's
 * matching options when it is built, runs the database lookups in doInBackground, and reports on
 * the main thread through onPostExecute or onCancelled. Multistate features (type 1) and numeric
 * features (type 2) follow separate rules. Any exception during the check ends in onError.
 */
package com.belbeza.lucid.mobile.app.views.why_discarded;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.PlayerKey.MatchingType;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.utils.NumericScoreUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class WhyDiscardedPresenter implements WhyDiscardedContract.Presenter {

	private final WhyDiscardedContract.View mView;

	public WhyDiscardedPresenter(WhyDiscardedContract.View view) {
		this.mView = view;
		// Registers itself so the view can call calculate and dispose on it.
		mView.setPresenter(this);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void calculate(int entityId) {
		Timber.d("calculate: %s", entityId);

		// Each call builds a new task with its own result lists, so two calls never share or mix
		// results.
		new WhyDiscardedTask(entityId).execute();
	}

	@SuppressLint("StaticFieldLeak")
	private class WhyDiscardedTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Filled only by whyDiscarded in the background and read in onFinished after it returns;
		 * each feature id lands in at most one of the two lists.
		 */
		private List<Integer> discardingIds = new ArrayList<>();
		private List<Integer> nonMatchingIds = new ArrayList<>();

		private final int entityId;

		private final boolean allowMisints;
		private final boolean retainUncerts;
		private final int matchingType;

		/**
		 * Runs on the thread that calls calculate and reads the key's options once, so the whole
		 * check uses one setting even if the key changes meanwhile.
		 */
		private WhyDiscardedTask(int entityId) {
			this.entityId = entityId;

			this.matchingType = getKey().getMatchingType();
			this.retainUncerts = getKey().getRetainUncerts();
			this.allowMisints = getKey().getAllowMisints();
		}

		@Override
		protected Boolean doInBackground(Void... voids) {
			// Any exception from the lookups gives false, which onFinished reports as onError, so
			// partly filled lists are not delivered.
			try {
				whyDiscarded();
				return true;
			} catch (Exception e) {
				Timber.e(e, "Exception: %s", e.getMessage());
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean success) {
			onFinished(success);
		}

		@Override
		protected void onCancelled(Boolean success) {
			// A cancelled task reports an error whatever result it carries.
			onFinished(false);
		}

		private void onFinished(Boolean success) {
			Timber.d("onFinished: %b", success);
			if (success) {
				mView.onResults(discardingIds, nonMatchingIds);
			} else {
				mView.onError(new Exception());
			}
		}

		private void whyDiscarded() throws Exception {

			for (Integer id : getKey().getSelectedFeatureIdSet()) {
				byte featureType = getHelper().getFeatureDao().getFeatureType(id);

				// Type 3 is skipped here, and any type other than 1 or 2 also falls through
				// unchecked.
				if (featureType == 3) {
					continue;
				}
				if (featureType == 1) {
					checkMultistateFeature(id);
				} else if (featureType == 2) {
					checkNumericFeature(id);
				}
			}
		}

		/**
		 * With ANY_STATE matching, one matching selected state is enough: the feature discards only
		 * if no selected state matches, and counts as non-matching when some match and some don't.
		 * With ALL_STATES matching, any non-matching selected state discards.
		 */
		private void checkMultistateFeature(int featureId) throws Exception {

			Timber.d("checkMultistateFeature: %d", featureId);

			// Counts selected states that fail under ANY_STATE; ALL_STATES never increments it.
			int numOtherMatching = 0;
			// 0 = undecided, 1 = matching, 2 = discarding
			int eliminator = 0;

			List<Integer> availableStateIds = getHelper().getStateDao().getStateIdsForFeature(featureId);
			for (Integer stateId : availableStateIds) {

				// selected state - only interested on this
				if (getKey().isStateSelected(stateId)) {

					NormalScore normalScore = getHelper().getNormalScoreDao().getByStateId(stateId, entityId);
					if (normalScore != null) {
						if (isMatchingScore(normalScore.getValue())) {
							// With ANY_STATE a match always overrides an earlier discard; with
							// ALL_STATES it only settles an undecided feature, so a prior discard
							// stands.
							if ((matchingType == MatchingType.ANY_STATE)
									|| (MatchingType.ALL_STATES == matchingType && eliminator == 0)) {
								eliminator = 1;
							}
						} else {
							if (matchingType == MatchingType.ANY_STATE) {
								if (eliminator == 0) {
									eliminator = 2;
								}
								numOtherMatching++;
							} else if (MatchingType.ALL_STATES == matchingType) {
								eliminator = 2;
							}
						}
					} else {
						// A selected state with no score for this entity is handled exactly like a
						// non-matching score.
						if (matchingType == MatchingType.ANY_STATE) {
							if (eliminator == 0) {
								eliminator = 2;
							}
							numOtherMatching++;
						} else if (MatchingType.ALL_STATES == matchingType) {
							eliminator = 2;
						}
					}
				}
			}

			// Example with ANY_STATE: selected state A scored 1 and state B unscored give
			// eliminator 1 and numOtherMatching 1 in either order, so the feature is non-matching;
			// with ALL_STATES the same pair discards. A feature with no selected states stays 0
			// and lands in neither list.
			if (eliminator == 1) {
				if (numOtherMatching > 0) {
					if (matchingType == MatchingType.ANY_STATE) {
						nonMatchingIds.add(featureId);
					}
				}
			} else if (eliminator == 2) {
				discardingIds.add(featureId);
			}
		}

		private void checkNumericFeature(int featureId) throws Exception {
			Timber.d("checkNumericFeature: %d", featureId);

			// 0 = no range matched, 1 = normal range matched, 2 = outside range matched
			int match = 0;

			NumericInputHolder input = getKey().getFeatureInput(featureId);
			// Without a numeric input for the feature there is nothing to compare, so the feature
			// is never reported.
			if (input == null) {
				return;
			}

			List<NumericScore> scores = getHelper().getNumericScoreDao().getScores(featureId, entityId);
			for (NumericScore score : scores) {

				int value = score.getValue();
				// Only value 1, value 8 when allowMisints is set, and value 4 when retainUncerts
				// is set can change match; any other value leaves it as it was.
				if (value == 1) {

					if (NumericScoreUtils.compareInput(score.getNormalMin(), score.getNormalMax(), input)) {
						match = 1;
					} else if (NumericScoreUtils.compareInput(score.getOutsideMin(), score.getOutsideMax(), input)) {
						match = 2;
					}

				} else if (allowMisints && (value == 8)) {

					if (NumericScoreUtils.compareInput(score.getNormalMin(), score.getNormalMax(), input)) {
						match = 1;
					} else if (NumericScoreUtils.compareInput(score.getOutsideMin(), score.getOutsideMax(), input)) {
						match = 2;
					}

				} else if (retainUncerts && (value == 4)) {
					match = 1;
				}

				// A normal-bounds hit ends the search; an outside-bounds hit (2) is kept, but a
				// later score may still raise it to 1.
				if (match == 1) {
					break;
				}
			}

			// Only a feature with no hit at all discards; an outside-bounds hit does not. An empty
			// score list also discards, as does a single score of 1 whose normal and outside
			// bounds compareInput both rejects.
			if (match == 0) {
				discardingIds.add(featureId);
			}
		}

		/**
		 * Common (1) and rare (2) scores match, as in PlayerKey. Scores 8 and 16 count as
		 * matching only when misinterpretations are allowed, and 4 only when uncertainties are
		 * retained; any other value never matches.
		 */
		private boolean isMatchingScore(int value) {
			switch (value) {
				case 1:
				case 2:
					return true;

				case 4:
					return retainUncerts;

				case 8:
				case 16:
					return allowMisints;
			}
			return false;
		}
	}

	/**
	 * Fetched from the app singleton on every call rather than kept in a field.
	 */
	private static DatabaseHelper getHelper() {
		return LucidPlayer.getInstance().getDatabaseHelper();
	}

	private static PlayerKey getKey() {
		return LucidPlayer.getInstance().getPlayerKey();
	}
}

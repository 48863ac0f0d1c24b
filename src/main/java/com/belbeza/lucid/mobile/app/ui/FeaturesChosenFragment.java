/*
 * Shows the features the player key has chosen as an expandable list and lets the user change
 * their states and numeric values. When the fragment resumes or its page becomes visible,
 * refreshData reads the chosen feature ids from the player key, queries those features on a
 * background task and passes them to the adapter. Child clicks either toggle a state (feature type
 * 1) or open a numeric input dialog (feature type 2). Each change runs in its own task, and the
 * task's listener redraws the list. Unselecting a state that has selected dependents can first ask
 * the user through a confirm dialog, whose answer comes back through onActivityResult.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.bumptech.glide.Glide;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.adapter.FeatureListAdapter;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.dialogs.ConfirmDialog;
import com.belbeza.lucid.mobile.app.dialogs.DialogConstants;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.FeatureSelectionListener;
import com.belbeza.lucid.mobile.app.listener.ItemClickListener;
import com.belbeza.lucid.mobile.app.listener.NumericInputListener;
import com.belbeza.lucid.mobile.app.listener.StateSelectionListener;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.listener.ThumbnailClickListener;
import com.belbeza.lucid.mobile.app.tasks.SelectFeatureTask;
import com.belbeza.lucid.mobile.app.tasks.SelectStateTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectDependenciesTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectFeatureTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectStateTask;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.tools.LucidExpandableListFragment;
import com.belbeza.lucid.mobile.app.ui.helpers.ImageGalleryHelper;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.NumericInputUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Fragment for chosen Feature's.
 *
 */

public class FeaturesChosenFragment extends LucidExpandableListFragment implements Constants,
		BackButtonPressedListener, FeatureSelectionListener, StateSelectionListener, NumericInputListener,
		ThumbnailClickListener {

	private static final String LOG_TAG = FeaturesChosenFragment.class.getSimpleName();

	/**
	 * Created in onActivityCreated; task callbacks, click handlers and refreshes all use it, so
	 * they rely on that step having run.
	 */
	private FeatureListAdapter mListAdapter;
	/**
	 * Set only when the host activity implements ItemClickListener; otherwise it stays null and
	 * fact sheets are never opened from this list.
	 */
	private ItemClickListener mItemClickListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof ItemClickListener) {
			mItemClickListener = (ItemClickListener) activity;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final ExpandableListView listView = getListView();

		// No default expand arrow, no item focus and no list choice mode, because whether a state
		// is selected is read from the player key, not from the list.
		listView.setGroupIndicator(null);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ExpandableListView.CHOICE_MODE_NONE);
		listView.setCacheColorHint(0);

		// Glide is bound to this fragment's lifecycle, and LIST_FEATURES_CHOSEN tells the adapter
		// which list it is drawing; the fragment then registers itself for feature, state and
		// thumbnail callbacks.
		mListAdapter = new FeatureListAdapter(getActivity(), Glide.with(this), LIST_FEATURES_CHOSEN);
		mListAdapter.setFeatureSelectionListener(this);
		mListAdapter.setStateSelectionListener(this);
		mListAdapter.setThumbnailClickListener(this);
        mListAdapter.setInListView(true);

		setListAdapter(mListAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Timber.d("onActivityResult, request: %d result: %d", requestCode, resultCode);

		// DIALOG_UNSELECT_DEPS is the request code the confirm dialog is given in
		// confirmUnselectDependents, so only that dialog's result is handled here.
		if (DIALOG_UNSELECT_DEPS == requestCode) {
			// The state id comes back as the string put under ARG_DATA; a missing extra or
			// non-numeric text throws here.
			final int stateId = Integer.valueOf(data.getSerializableExtra(DialogConstants.ARG_DATA).toString());

			// A state id of -1 is logged and dropped before any task runs.
			if (stateId == -1) {
				L.w(LOG_TAG, "invalid stateId: " + stateId);
				return;
			}
			// Yes unselects the dependents and then the state; No, or any other result code,
			// unselects only the state itself.
			if (Activity.RESULT_OK == resultCode) {
				unselectDependencies(stateId);
			}
			else {
				unselectState(stateId);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.features_chosen_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.feature_list_fragment, container, false);
	}

	@Override
	public boolean onBackButtonPressed() {
		// Returning false means this fragment does not consume the back press.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, because the chosen features may have changed while the fragment
		// was not in front.
		refreshData();
	}

	@Override
	public void setMenuVisibility(boolean isVisible) {
		super.setMenuVisibility(isVisible);
		Timber.d("setMenuVisibility: %b", isVisible);

		// The pager calls this when this page becomes current; the view check skips reloading
		// before onActivityCreated has created the adapter.
		if (isVisible && null != getView()) {
			refreshData();
		}
	}

	@Override
	public boolean onGroupLongItemClick(ExpandableListView parent, View v, int groupPosition, long id) {
		L.d(LOG_TAG, "onGroupLongItemClick, pos: " + groupPosition + ", id: " + id);

		// Opens the fact sheet only when the feature has one and a listener exists; returning true
		// consumes the long click.
		final Feature feature = (Feature) mListAdapter.getGroup(groupPosition);

		if (null != feature && feature.getHasFactSheet() && null != mItemClickListener) {
			mItemClickListener.onItemClicked(ItemType.FEATURE, feature.getId());
			return true;
		}
		return false;
	}

	@Override
	public boolean onGroupItemClick(ExpandableListView parent, View v, int groupPosition, long id) {
		L.d(LOG_TAG, "onGroupItemClick(): gpos: " + groupPosition + ", id: " + id);

		// Every path returns false, so the group click is never reported as handled here.
		final Feature feature = (Feature) mListAdapter.getGroup(groupPosition);

		if (null != feature) {
			if (2 == feature.getFeatureType()) {
			}
			else if (1 == feature.getFeatureType()) {
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		L.d(LOG_TAG, "onChildItemClick(): gpos: " + groupPosition + ", cpos: " + childPosition + ", id: " + id);

		final Feature feature = (Feature) mListAdapter.getGroup(groupPosition);

		// For type 1 each child is a State and a click flips it, e.g. a selected state leads to
		// onStateSelected(id, false). For type 2 only the child at position 0 reacts, by opening
		// the numeric dialog; other children return false.
		if (feature.getFeatureType() == 1) {
			final State state = (State) mListAdapter.getChild(groupPosition, childPosition);
			final boolean selected = isStateSelected(state.getId());

			onStateSelected(state.getId(), !selected);
			return true;
		}
		else if (feature.getFeatureType() == 2 && childPosition == 0) {
			onFeatureSelected(feature.getId());
			return true;
		}
		return false;
	}

	@Override
	public void onThumbnailClicked(byte type, int itemId) {
		// Without a click listener the images open instead of the fact sheet.
		if (LucidPlayerConfig.thumbnailsOpenFactsheets() && hasFactSheet(type, itemId) && null != mItemClickListener) {
			mItemClickListener.onItemClicked(type, itemId);
		}
		else {
			openImageViewer(type, itemId);
		}
	}

	private void openImageViewer(byte type, int itemId) {
		ImageGalleryHelper.openImageGallery(getActivity(), type, itemId);
	}

	@Override
	public void onNumericInput(final int featureId, final String input) {
		// Blank input clears the feature's value. Non-blank but invalid input is ignored with no
		// change. Valid input is parsed into a NumericInputHolder and stored through
		// SelectFeatureTask.
		if (StringUtils.isNotBlank(input)) {
			if (NumericInputUtils.isValidInput(input)) {
				final NumericInputHolder inputValue = NumericInputUtils.parseInput(input);

				final SelectFeatureTask selectFeatureTask = new SelectFeatureTask(getActivity(), featureId, inputValue);
				selectFeatureTask.setTaskListener(new TaskListener() {
					@Override
					public void onTaskResult(boolean result) {
						mListAdapter.notifyDataSetChanged();
					}
				});
				selectFeatureTask.execute();
			}
		}
		else {
			final UnselectFeatureTask unselectFeatureTask = new UnselectFeatureTask(getActivity(), featureId);
			unselectFeatureTask.setTaskListener(new TaskListener() {
				@Override
				public void onTaskResult(boolean result) {
					mListAdapter.notifyDataSetChanged();
				}
			});
			unselectFeatureTask.execute();
		}
	}

	@Override
	public void onFeatureSelected(int featureId) {
		L.d(LOG_TAG, "onFeatureSelected, featureId: " + featureId);

		// The dialog reports its text back through onNumericInput for this feature id.
		final NumericInputDialog dialog = NumericInputDialog.newInstance(featureId);
		dialog.setNumericInputListener(this);
		dialog.show(getFragmentManager(), "numeric_input");
	}

	@Override
	public void onStateSelected(final int stateId, final boolean isSelected) {
		L.d(LOG_TAG, "onStateSelected, stateId: " + stateId + ", selected: " + isSelected);

		// Selecting needs one task. Unselecting has three paths: a state with no selected
		// dependents is unselected directly; otherwise the user is asked, or, when the config
		// turns confirmation off, the dependents and then the state are unselected.
		if (isSelected) {
			final SelectStateTask selectStateTask = new SelectStateTask(stateId);
			selectStateTask.setTaskListener(new TaskListener() {
				@Override
				public void onTaskResult(boolean result) {
					mListAdapter.notifyDataSetChanged();
				}
			});
			selectStateTask.execute();
		}
		else {
			if (getPlayerKey().hasSelectedDependents(stateId)) {
				if (LucidPlayerConfig.confirmUnselectDependents()) {
					confirmUnselectDependents(stateId);
				}
				else {
					unselectDependencies(stateId);
				}
			}
			else {
				unselectState(stateId);
			}
		}
	}

	/**
	 * Not cancelable, so the user must answer and onActivityResult always receives
	 * DIALOG_UNSELECT_DEPS with the state id.
	 */
	private void confirmUnselectDependents(final int stateId) {
		final Bundle args = new Bundle();
		args.putString(DialogConstants.ARG_TITLE, getString(R.string.title_unselect_state));
		args.putString(DialogConstants.ARG_MESSAGE, getString(R.string.confirm_unselect_deps_message));
		args.putString(DialogConstants.ARG_MESSAGE_2, getString(R.string.confirm_unselect_deps_message_2));
		args.putString(DialogConstants.ARG_POSITIVE_TEXT, getString(R.string.button_yes));
		args.putString(DialogConstants.ARG_NEGATIVE_TEXT, getString(R.string.button_no));
		args.putBoolean(DialogConstants.ARG_CANCELABLE, false);
		args.putInt(DialogConstants.ARG_REQUEST_CODE, DIALOG_UNSELECT_DEPS);
		// The id travels as a string and onActivityResult parses it back, e.g. 42 becomes "42" and
		// then 42 again.
		args.putSerializable(DialogConstants.ARG_DATA, Integer.toString(stateId));

		final ConfirmDialog dialog = new ConfirmDialog();
		// The target fragment and request code route the dialog's answer to onActivityResult here.
		dialog.setTargetFragment(this, DIALOG_UNSELECT_DEPS);
		dialog.setArguments(args);
		dialog.show(getFragmentManager(), "confirm_dialog");
	}

	private void unselectDependencies(final int stateId) {
		// Dependents are removed first, and the state is unselected in the callback whatever the
		// task's result was. The list is redrawn by unselectState's listener, not here.
		final UnselectDependenciesTask depsTask = new UnselectDependenciesTask(stateId);
		depsTask.setTaskListener(new TaskListener() {
			@Override
			public void onTaskResult(boolean result) {
				unselectState(stateId);
			}
		});
		depsTask.execute();
	}

	private void unselectState(int stateId) {
		final UnselectStateTask unselectStateTask = new UnselectStateTask(stateId);
		unselectStateTask.setTaskListener(new TaskListener() {
			@Override
			public void onTaskResult(boolean result) {
				mListAdapter.notifyDataSetChanged();
			}
		});
		unselectStateTask.execute();
	}

	public void collapseAll() {
		// Posting to the UI thread lets this be called from any thread; the view check covers a
		// fragment whose view is already gone.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null == getView()) {
					L.w(LOG_TAG, "null view?");
					return;
				}
				final ExpandableListView listView = getListView();
				// The group count is read when the Runnable runs, so it matches the data shown at
				// that moment.
				final int count = listView.getExpandableListAdapter().getGroupCount();

				for (int i = 0; i < count; i++) {
					listView.collapseGroup(i);
				}
			}
		});
	}

	private void refreshData() {
		L.d(LOG_TAG, "refreshData...");

		// AsyncTask.execute has to be called on the UI thread, so the call is posted there.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new LoadFeatureDataTask().execute();
			}
		});
	}

	/**
	 * Returns null when the query fails, after logging it; the adapter then shows no rows.
	 */
	private List<Feature> getFeatures() {
		// Only features whose ids are in the player key's chosen set are queried.
		final Set<Integer> featuresChosen = getPlayerKey().getFeaturesChosenIdSet();
		List<Feature> data = null;

		try {
			data = getHelper().getFeatureDao().getFeatures(featuresChosen);
		}
		catch (SQLException e) {
			L.e(LOG_TAG, "Exception: " + e.getMessage(), e);
		}
		return data;
	}

	/**
	 * The query runs off the UI thread; onPostExecute runs on the UI thread, where it swaps the
	 * adapter data and redraws the list.
	 */
	private class LoadFeatureDataTask extends AsyncTask<Void, Void, List<Feature>> {

		@Override
		protected List<Feature> doInBackground(Void... params) {
			return getFeatures();
		}

		@Override
		protected void onPostExecute(List<Feature> data) {
			mListAdapter.setFeatureData(data);
			mListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}

	@Override
	public LucidActivity getLucidActivity() {
		// Assumes the host activity is a LucidActivity; getPlayerKey and every selection check
		// depend on this cast.
		return (LucidActivity) getActivity();
	}

	@Override
	public PlayerKey getPlayerKey() {
		return getLucidActivity().getPlayerKey();
	}

	/**
	 * A SQLException yields false, so the thumbnail click falls back to the image viewer.
	 */
	private boolean hasFactSheet(byte type, int itemId) {
		try {
			// Any type other than a state is looked up as a feature.
			if (type == ItemType.STATE) {
				final State state = getHelper().getStateDao().getState(itemId);
				return state.getHasFactSheet();
			}
			else {
				final Feature feature = getHelper().getFeatureDao().getFeature(itemId);
				return feature.getHasFactSheet();
			}
		}
		catch (SQLException e) {
			return false;
		}
	}

	private boolean isStateSelected(int stateId) {
		// Read fresh from the player key on each click, so the toggle always inverts the current
		// selection.
		return getPlayerKey().isStateSelected(stateId);
	}
}

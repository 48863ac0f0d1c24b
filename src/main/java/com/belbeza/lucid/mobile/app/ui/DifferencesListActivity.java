package com.belbeza.lucid.mobile.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.config.Prefs;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.dialogs.DialogConstants;
import com.belbeza.lucid.mobile.app.dialogs.ErrorDialog;
import com.belbeza.lucid.mobile.app.dialogs.ProgressDialog;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.utils.SpannableUtils;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * DifferencesListActivity display a list of species for the user to select
 * and determine their differences. 
 */
public class DifferencesListActivity extends LucidActivity implements Constants {
	private final String LOG_TAG = DifferencesListActivity.class.getSimpleName();
	
	// error types
	private static final int ERROR_MINIMUM = 1;
	private static final int ERROR_NODIFFS = 2;
	
	private DifferencesListAdapter mListAdapter;
	private Button mCalculateButton;
	private ListView mListView;
	private Set<Integer> mSelectedIds;
	private DifferencesTask mTask;
	private CharSequence mTitle;
	
	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.differences_list);

		// activity title can be set in passed extras
		Bundle extras = getIntent().getExtras();
		// Assumes the launching intent carries extras; a missing or empty title falls back to the
		// standard differences title.
		mTitle = extras.getString(EXTRAS_TITLE);
		if (StringUtils.isEmpty(mTitle)) {
			mTitle = getResources().getString(R.string.differences);
		}
	
		// create list adapter
		mListAdapter = new DifferencesListAdapter(this);
		mListAdapter.setEntities(getEntities());
		
		// grab reference to list view and set up stuff
		mListView = (ListView)findViewById(android.R.id.list);
		mListView.setAdapter(mListAdapter);
		mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mListView.setEmptyView(findViewById(android.R.id.empty));
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View v, int position, long id) {
				return onListItemLongClick(adapterView, v, position, id);
			}
        });    
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				onListItemClick(adapterView, view, position, id);
			}
        }); 
		
		// set up the calculate button
		mCalculateButton = (Button)findViewById(R.id.calculate_button);
		mCalculateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onButtonClick(v);
			}
		});

		// create hash set for selected items
		mSelectedIds = new HashSet<Integer>();
		
		// set up the action bar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle(mTitle);
		
		// should we show a help message?
		if (getIntent().getBooleanExtra(INTENTS_HELP_ON_START, false)) { 
			// The extra is removed so the help prompt is not shown again when the activity is
			// recreated with the same intent.
			getIntent().removeExtra(INTENTS_HELP_ON_START);
			showHelpMessage();
		}
	}
	
	/**
	 * Handles action bar item clicks
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            return true;	
        }
        return super.onOptionsItemSelected(item);
    }
	
	///////////////////////////////////////////////////////////////////////////
	// Event Handlers
	///////////////////////////////////////////////////////////////////////////
	
	private void onButtonClick(View v) {
		switch (v.getId()) {
			case R.id.calculate_button:
				L.d(LOG_TAG, "calculate differences...");

				// require at least 2 entities...
				if ((mSelectedIds.size() < 2) && (mListAdapter.getCount() < 2)) {
					showError(getString(R.string.differences_error_minimum));
					return;
				}

    			// start async task to calculate differences
    			DifferencesTask task = new DifferencesTask(DifferencesListActivity.this);
    			task.mEntityIds = getEntityIds();
    			task.execute();
				break;
		}
	}
	
	/**
	 * Handles click events on the list view
	 * 
	 * @param adapterView
	 * @param view
	 * @param position
	 * @param id
	 */
	private void onListItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		L.d(LOG_TAG, "onListItemClick, position: " + position + ", id: " + id);

		// grab checked state
		boolean checked = mListView.getCheckedItemPositions().get(position);
		// Ids are stored as Integer, so a long entity id is narrowed with intValue; an
		// out-of-range position yields id 0 from the adapter.
		Long entityId = mListAdapter.getItemId(position);
		
		if (checked) {
			mSelectedIds.add(entityId.intValue());
		} else {
			mSelectedIds.remove(entityId.intValue());
		}

		updateButtonText(mSelectedIds.size());
	}
	
	/**
	 * Handles long click events on the list view
	 * 
	 * @param adapterView
	 * @param view
	 * @param position
	 * @param id
	 */
	private boolean onListItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Long clicks are consumed so they do not toggle the row's checked state.
		L.d(LOG_TAG, "onListItemClick, position: " + position + ", id: " + id);
		return true;
	}

	/**
	 * Handles the differences result
	 * 
	 * @param result
	 * @param featureIds
	 */
	private void onDifferences(Boolean result, List<Integer> featureIds) {
		L.d(LOG_TAG, "onDifferences, result: " + result);

		if (result) {
			// do we have differences?
			if (featureIds.size() == 0) {
				showError(getString(R.string.differences_error_nodiffs));
				return;
			}

			// build entities list
			ArrayList<Integer> entityList = new ArrayList<Integer>();
			// getEntityIds is evaluated again here rather than reusing the task's set, so the ids
			// sent on are those of the current selection when the result arrives.
			entityList.addAll(getEntityIds());
			// Entities are sorted by id before passing on; features keep the order the calculation
			// returned.
			Collections.sort(entityList);
			L.d(LOG_TAG, "entities: " + entityList);
			
			// build features list
			ArrayList<Integer> featureList = new ArrayList<Integer>();
			featureList.addAll(featureIds);
			L.d(LOG_TAG, "features: " + featureList);
	
			// show the differences
			Intent intent = new Intent(this, DifferencesActivity.class);
    		intent.putExtra(EXTRAS_TITLE, getString(R.string.differences));
			intent.putIntegerArrayListExtra(EXTRAS_ENTITIES, entityList);
			intent.putIntegerArrayListExtra(EXTRAS_FEATURES, featureList);
			startActivity(intent);
		} else {
			showError(getString(R.string.differences_error_calculating));
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Helper classes
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * An AsyncTask for the calculating differences between entities.
	 * 
	 */
	private class DifferencesTask extends AsyncTask<Void, Void, Boolean> {
		private final Object lock = new Object();
		private Context mContext;
		private Set<Integer> mEntityIds;
		private List<Integer> mFeatureIds;
		private boolean mFinished;
		
		public DifferencesTask(Context context) {
			mContext = context;
		}
		
		/**
		 * doInBackground
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			return calculateDifferences();
		}

		/**
		 * onPreExecute
		 */
		@Override
		protected void onPreExecute() {
			showProgressDialog(DifferencesListActivity.this.getString(R.string.differences_status_calculating));
		}
		
		/**
		 * onPostExecute
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			L.d(LOG_TAG, "onPostExecute...");
			onFinished(result, mFeatureIds);
		}
		
		/**
		 * onCancelled
		 */
		@Override
		protected void onCancelled(Boolean result) {
			L.d(LOG_TAG, "onCancelled...");
			// A cancelled task reports failure with no feature ids, so onDifferences takes its
			// error branch and never reads the null list.
			onFinished(false, null);
		}
		
		/**
		 * Called if the task finishes.
		 * 
		 * @param result
		 * @param featureIds
		 */
		private void onFinished(Boolean result, List<Integer> featureIds) {
			Timber.d("onResult: %b", result);
			// Setting the finished flag and dismissing the dialog happen together under the lock
			// so both change as one step.
			synchronized (lock) {
				mFinished = true;
				dismissProgressDialog();
			}

			// handle the differences result
			onDifferences(result, featureIds);
		}
		
		/**
		 * Calculate differences between the specified entities.
		 * 
		 * @return
		 */
		private Boolean calculateDifferences() {
			// attempt to calculate differences
			try {
				// Runs on the background thread; any exception, not only database errors, turns
				// into a false result and the calculating error message.
				mFeatureIds = LucidPlayer.getInstance().getPlayerKey().differences(mEntityIds);
			} catch (Exception e) {
				L.e(LOG_TAG, "Exception: " + e.getMessage(), e);
				return false;
			}
			
			// a-ok!
			return true;
		}
		
		/**
		 * Displays a progress dialog with the specified message.
		 * 
		 * @param message
		 */
		private void showProgressDialog(String message) {
			Timber.d("showProgressDialog: %s", message);
			Bundle args = new Bundle();
			args.putString(DialogConstants.ARG_TITLE, getString(R.string.dialog_please_wait));
			args.putString(DialogConstants.ARG_MESSAGE, message);
			
			ProgressDialog dialog = new ProgressDialog();
			dialog.setArguments(args);
			// Tagged so dismissProgressDialog can find it later through the fragment manager.
			dialog.show(getSupportFragmentManager(), "dialog_progress");
		}
		
		/**
		 * Dismisses any progress dialog showing
		 */
		private void dismissProgressDialog() {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog_progress");
			// Nothing is shown if the dialog was already dismissed or never added.
			if (fragment != null) {
				((DialogFragment)fragment).dismiss();
			}
		}
	}
	
	/**
	 * List adapter showing the entities available for selection.
	 */
	public class DifferencesListAdapter extends BaseAdapter  {
		private LayoutInflater mInflater;
		private List<Entity> mEntities;
		
		/**
		 * Constructor
		 * 
		 * @param context
		 */
		public DifferencesListAdapter(Context context) {
			mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * Assigns entities to the adapter.
		 *   
		 * @param entities
		 */
		public void setEntities(List<Entity> entities) {
			mEntities = entities;
		}
		
		///////////////////////////////////////////////////////////////////////////
		// ListAdapter Interface
		///////////////////////////////////////////////////////////////////////////

		@Override
		public int getCount() {
			return (mEntities != null)? mEntities.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Out-of-range positions return null here and id 0 from getItemId rather than
			// throwing.
			return ((position >= 0) && (position < getCount()))? mEntities.get(position) : null;
		}

		/**
		 * Returns the item identifier.
		 */
		@Override
		public long getItemId(int position) {
			return ((position >= 0) && (position < getCount()))? mEntities.get(position).getId() : 0;
		}

		/**
		 * Builds a list view for the specified row.
		 * 
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// if we don't have a view, so we'll need to make one.
			if (view == null) {
				view = newEntityView(parent);
			}

			// bind view
			bindEntityView(view, mEntities.get(position));
			return view;
		}
		
		///////////////////////////////////////////////////////////////////////////
		// Helper Methods
		///////////////////////////////////////////////////////////////////////////
		
		/**
		 * Creates and returns a new view for entity rows.
		 */
		private View newEntityView(ViewGroup parent) {
			return mInflater.inflate(R.layout.differences_list_row, parent, false);
		}
		
		/**
		 * Binds an entity to the specified view.
		 */
		private void bindEntityView(View view, Entity entity) {
			// retrieve views
			TextView txtName = (TextView)view.findViewById(R.id.name);
			TextView txtOtherName  = (TextView)view.findViewById(R.id.other_name);
			
			// set names
			if (LucidPlayerConfig.italiciseNames()) {
				txtName.setText(SpannableUtils.getItalicisedName(entity.getName()));
			} else {
				txtName.setText(entity.getName());
			}
				
			// set other name (if available)
			if (StringUtils.isNotBlank(entity.getOtherName())) {
				if (LucidPlayerConfig.italiciseOtherNames()) {
					txtOtherName.setText(SpannableUtils.getItalicisedName(entity.getOtherName()));
				} else {
					txtOtherName.setText(entity.getOtherName());
				}
				txtOtherName.setVisibility(View.VISIBLE);
			} else {
				txtOtherName.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Display help dialog
	 */
	public void showHelpMessage() {
		// only show if configured to do so and user didn't hide message before... 
		if (!LucidPlayerConfig.showDifferencesMessage() || Prefs.instance().getHideDifferencesMessage()) {
			return;
		}
		
		// inflate dialog view
		final View view = View.inflate(this, R.layout.dialog_prompt_user, null);
		TextView textView = (TextView)view.findViewById(R.id.text_view);
		textView.setText(R.string.confirm_differences_message);
		
		// dialog builder
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.differences);
		builder.setView(view);
		
		// ok button
		builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				CheckBox checkBox = (CheckBox)view.findViewById(R.id.check_box);
				if (checkBox != null) {
					// The hide preference is written only when OK is pressed, and only if the
					// layout contains the check box.
					Prefs.instance().setHideDifferencesMessage(checkBox.isChecked());
				}
			}
		});

		builder.create().show();
	}
	
	/**
	 * Shows the specified error message text
	 */
	private void showError(String message) {
		Timber.d("showError: %s", message);
		
		// bundle up error message arguments
		Bundle args = new Bundle();
		args.putString(DialogConstants.ARG_TITLE,  getString(R.string.differences));
		args.putString(DialogConstants.ARG_MESSAGE, message);
		args.putString(DialogConstants.ARG_POSITIVE_TEXT, getString(R.string.button_ok));
		
		// show error message dialog
		ErrorDialog dialog = new ErrorDialog();
		dialog.setArguments(args);		
		dialog.show(getSupportFragmentManager(), "dialog_error");
	}
	
	/**
	 * Updates the calculate button text based on the number of species selected.
	 * 
	 * @param count
	 */
	private void updateButtonText(int count) {
		L.d(LOG_TAG, "updateButtonText, count: " + count);
		
		// The count is shown only for a partial selection of at least two; selecting one row, or
		// every row, shows the plain label because the whole remaining set is compared either way.
		if ((count > 1) && (count < mListAdapter.getCount())) {
			mCalculateButton.setText(getString(R.string.differences_calculate_count, count));
		} else {
			mCalculateButton.setText(R.string.differences_calculate);
		}
	}
	
	/**
	 * Returns the set of entity ids to use for differences.  If species selected,
	 * then selected ids returned.  Otherwise remaining ids returned.
	 * 
	 * @return
	 */
	private Set<Integer> getEntityIds() {
		// Two or more checked ids win; with zero or one checked, every remaining entity of the
		// current key state is compared. The selection is copied so later list clicks cannot
		// change a set a running task is reading.
		return (mSelectedIds.size() >= 2)? new HashSet<Integer>(mSelectedIds)
										 : getPlayerKey().getEntitiesRemainingIdSet();
	}
	
	/**
	 * Returns a list of entities
	 * 
	 * @return
	 */
	private List<Entity> getEntities() {
		// retrieve entities remaining from current playerkey state
		Set<Integer> entityIds = getPlayerKey().getEntitiesRemainingIdSet();
		
		// get entities from database
		List<Entity> entities = null;
		try {
			// If the query throws, the exception is logged and null is returned; the adapter
			// treats a null list as empty, so the empty view shows.
			entities = getHelper().getEntityDao().getEntities(entityIds, (byte) 0);
		} catch (SQLException e) {
			L.e(LOG_TAG, "Exception: " + e.getMessage(), e);
		}
		
		return entities;
	}
}

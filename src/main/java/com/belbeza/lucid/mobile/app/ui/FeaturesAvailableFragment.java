package com.belbeza.lucid.mobile.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.belbeza.lucid.mobile.app.dialogs.ErrorDialog;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.FeatureSelectionListener;
import com.belbeza.lucid.mobile.app.listener.ItemClickListener;
import com.belbeza.lucid.mobile.app.listener.MediaClickListener;
import com.belbeza.lucid.mobile.app.listener.NumericInputListener;
import com.belbeza.lucid.mobile.app.listener.StateSelectionListener;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.listener.ThumbnailClickListener;
import com.belbeza.lucid.mobile.app.tasks.SelectFeatureTask;
import com.belbeza.lucid.mobile.app.tasks.SelectStateTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectDependenciesTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectFeatureTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectStateTask;
import com.belbeza.lucid.mobile.app.tools.LucidExpandableListFragment;
import com.belbeza.lucid.mobile.app.ui.helpers.ImageGalleryHelper;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.core.event.AppEvent;
import com.belbeza.lucid.mobile.core.event.AppEventListener;
import com.belbeza.lucid.mobile.core.event.AppEventManager;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.model.MediaType;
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
 * Shows the features available at one level of the feature tree. The adapter's parent id is the
 * current level, with -1 meaning the top level. Below the top level, the parent feature itself is
 * listed first so that tapping it goes back up.
 */
public class FeaturesAvailableFragment extends LucidExpandableListFragment
                                       implements Constants, AppEventListener,
                                                  BackButtonPressedListener, 
                                                  FeatureSelectionListener,
                                                  StateSelectionListener, 
                                                  NumericInputListener,
                                                  MediaClickListener, 
                                                  ThumbnailClickListener {
	
	/**
	 * Tag used for all L logging in this fragment.
	 */
	private final String LOG_TAG = FeaturesAvailableFragment.class.getSimpleName();
	
	private FeatureListAdapter mListAdapter;
	/**
	 * Stays null when the host activity does not implement ItemClickListener, so every fact sheet
	 * open checks it first.
	 */
	private ItemClickListener mItemClickListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Needed so that onCreateOptionsMenu is called for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.features_available_menu, menu);
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		//init activity listeners
		if(context instanceof ItemClickListener) {
			mItemClickListener = (ItemClickListener) context;
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		//get listView
        ExpandableListView expListView = getListView();
        
        //setup groups and children
        expListView.setGroupIndicator(null);
        expListView.setItemsCanFocus(false);
        expListView.setChoiceMode(ExpandableListView.CHOICE_MODE_NONE);
        // A cache color hint of 0 keeps the list background from flickering while scrolling.
        expListView.setCacheColorHint(0);
        
    	//init list/media adapter
    	mListAdapter = new FeatureListAdapter(getActivity(), 
    										  Glide.with(this), LIST_FEATURES_AVAILABLE);
    	mListAdapter.setFeatureSelectionListener(this);
    	mListAdapter.setStateSelectionListener(this);
    	mListAdapter.setMediaClickListener(this);
    	mListAdapter.setThumbnailClickListener(this);
    	
    	// Starts at the top level unless a level was saved in onSaveInstanceState under
    	// "_group_id".
    	int parentId = -1;
    	
    	if(savedInstanceState != null) {
    		parentId = savedInstanceState.getInt(EXTRAS_GROUP_ID, -1);
    	}
        
        //assign adapter
        setListAdapter(mListAdapter);
        
        //register context menu
        registerForContextMenu(expListView);
        
        //load feature groups
        setGroupId(parentId);
	}
	
	@Override
	public void onResume() {
		L.d(LOG_TAG, "onResume...");
		
		super.onResume();
		
		//register listener(s)
		AppEventManager.instance().registerListener(AppEvent.INIT_KEY, this);
		// Every key registered here is dropped together in onPause, which unregisters this
		// listener from all keys.
		AppEventManager.instance().registerListener(AppEvent.RESTART_KEY, this);
        AppEventManager.instance().registerListener(AppEvent.FEATURES_CHANGED, this);
        AppEventManager.instance().registerListener(AppEvent.RESTORE_SESSION, this);
        
        //populate features list
        refreshData();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    
	    //unregister listener(s)
        AppEventManager.instance().unregisterListener(this);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saves the current level so onActivityCreated can reopen the same level after the
		// fragment is recreated.
		outState.putInt(EXTRAS_GROUP_ID, mListAdapter.getParentId());
	}
	
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        
        Timber.d("setMenuVisibility: %b", visible);
        
        // The menu visibility can change before the view exists. Loading is skipped until then,
        // and onResume covers that first load.
        if(visible && getView() != null) {
        	//refresh features list
        	refreshData();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.feature_list_fragment, container, false);
    	    			
        return view;
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Timber.d("onActivityResult, request: %d result: %d", requestCode, resultCode);
		
		// DIALOG_UNSELECT_DEPS is the request code that confirmUnselectDependents gives the confirm
		// dialog. The ARG_DATA extra comes back as the state id written as a string, so it is
		// parsed back to an int here.
		if(DIALOG_UNSELECT_DEPS == requestCode) {
			int stateId = Integer.valueOf(data.getSerializableExtra(DialogConstants.ARG_DATA).toString());
			
			if(stateId == -1) {
				L.w(LOG_TAG, "invalid stateId: " + stateId);
				return;
			}
			
			// Confirming unselects the dependent states and then the state. Any other result still
			// unselects the state itself but leaves its dependents selected.
			switch(resultCode) {
				case Activity.RESULT_OK:
					unselectDependencies(stateId);
				break;
				
				default:
					unselectState(stateId);
			}
		}
	}
    
    @Override
    public boolean onBackButtonPressed() {
    		// The parent id is -1 only at the top level.
    		int parentId = mListAdapter.getParentId();
    		
    		// Below the top level, Back moves up to the group that contains the current parent. At
    		// the top level, Back is left to the activity.
    		if(parentId != -1) {
    			setGroupId(getFeatureGroupId(parentId));
    			
    			//handled
    			return true;
    		}
    		
    		//not handled
    		return false;
    }
    
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		// Both positions stay -1 when the long press is on neither a group nor a child.
		int groupPos = -1;
		int childPos = -1;
		
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;

		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		
		if(type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
		} else if(type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
		}
		
		L.d(LOG_TAG, "onCreateContextMenu, gpos: " + groupPos + ", cpos: " + childPos);
		
		Feature feature = (Feature) mListAdapter.getGroup(groupPos);
		
		// A child position means a state row, and only simple features (type 1) have state
		// children that can open a fact sheet.
		if(childPos >= 0) {
			//simple feature
			if(feature != null && feature.getFeatureType() == 1) {
				//get state 
		        State state = (State) mListAdapter.getChild(groupPos, childPos);
		        
		        if(state != null && state.getHasFactSheet()) {
					//inflate context menu
					getActivity().getMenuInflater().inflate(R.menu.feature_state_menu, menu);
				}
	        }
		} else {
			if(feature != null) {
				if(feature.getHasFactSheet()) {
					//inflate context menu
					getActivity().getMenuInflater().inflate(R.menu.feature_menu, menu);
				}
				
				//numeric feature
				if(feature.getFeatureType() == 2) {
					//inflate context menu
					getActivity().getMenuInflater().inflate(R.menu.feature_numeric_menu, menu);
				}
			}
		}
		
		// A header is only set when at least one menu was inflated, so items with no actions show
		// no menu.
		if(menu.size() > 0) {
			//add menu header
			menu.setHeaderTitle(R.string.features_available);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int groupPos = -1;
		int childPos = -1;

		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		
		if(type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
		} else if(type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
		}
		
		L.d(LOG_TAG, "onContextItemSelected, gpos: " + groupPos + ", cpos: " + childPos);
		
		//get feature
		Feature feature = (Feature) mListAdapter.getGroup(groupPos);
		
		// A stale or missing group is reported as handled so that no default action runs.
		if(feature == null) {
			L.w(LOG_TAG, "null feature for gpos: " + groupPos);
			return true;
		}
		
		// Item type 2 opens a state fact sheet and item type 1 opens a feature fact sheet. The
		// same codes are used in hasFactSheet.
		if(item.getItemId() == R.id.menu_open_factsheet) {
			if(childPos >= 0 && feature.getFeatureType() == 1) { //state
		        //get state 
		        State state = (State) mListAdapter.getChild(groupPos, childPos);
		        
				if(state != null && state.getHasFactSheet() && mItemClickListener != null) {
					//open state factsheet
					mItemClickListener.onItemClicked(ItemType.STATE, state.getId());
					
					//handled
					return true;
				}
			} else { //feature
				if(feature.getHasFactSheet() && mItemClickListener != null) {
					//open feature factsheet
					mItemClickListener.onItemClicked(ItemType.FEATURE, feature.getId());
					
					//handled
					return true;
				}
			}
		} else if(item.getItemId() == R.id.menu_clear_numeric_input
				  && feature.getFeatureType() == 2) {			
			//clear input
			onNumericInput(feature.getId(), "");
		}
		
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onGroupItemClick(ExpandableListView parent, View v, int groupPosition, long id) {
		L.d(LOG_TAG, "onGroupItemClick, gpos: " + groupPosition + ", id: " + id);
		
		//get feature
		Feature feature = (Feature) mListAdapter.getGroup(groupPosition);
		
		if(feature == null) {
			//not handled
			return false;
		}
		
		switch(feature.getFeatureType()) {
			// Type 3 is a category. Tapping the parent row shown at index 0 moves up to its group,
			// and tapping any other category moves down into it.
			case 3: //category
				int parentId = mListAdapter.getParentId();
			
				if(feature.getId().intValue() == parentId) {
					//up..
					onGroupSelected(feature.getGroupId());
				} else {
					//down..
					onGroupSelected(feature.getId());
				}
				
				//handled
				return true;
			
			default:
				//numeric input handled by onChildItemClick()...
			break;
		}
		
		//not handled
		return false;
	}

	@Override
	public boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		L.d(LOG_TAG, "onChildItemClick, gpos: " + groupPosition + ", cpos: " + childPosition + ", id: " + id);
		
		//get feature
		Feature feature = (Feature) mListAdapter.getGroup(groupPosition);
		
		// Simple features toggle the tapped state. Numeric features open the input dialog only
		// from their first child row.
		if(feature.getFeatureType() == 1) {
			//get state 
			State state = (State) mListAdapter.getChild(groupPosition, childPosition);
			
			//check if state is selected
			boolean selected = isStateSelected(state.getId());
			
			//invert state selection
			onStateSelected(state.getId(), !selected);
			
			//handled
			return true;
		} else if(feature.getFeatureType() == 2
				  && childPosition == 0) { //numeric input click
		
			//prompt for input
			onFeatureSelected(feature.getId());
		
			//handled
			return true;
		}

		//not handled
		return false;
	}

	/* (non-Javadoc)
	 * @see com.belbeza.lucid.mobile.app.listener.MediaClickListener#onMediaClicked(byte, byte, int)
	 */
	@Override
	public void onMediaClicked(byte mediaType, byte itemType, int itemId) {
		// Only text media opens a fact sheet, and only when the item has one. Other media clicks
		// do nothing here.
		if(mediaType == MediaType.TEXT 
				&& hasFactSheet(itemType, itemId) && mItemClickListener != null) {
			//open item factsheet
			mItemClickListener.onItemClicked(itemType, itemId);
		}
	}

	/* (non-Javadoc)
	 * @see com.belbeza.lucid.mobile.app.listener.ThumbnailClickListener#onThumbnailClicked(byte, int)
	 */
	@Override
	public void onThumbnailClicked(byte itemType, int itemId) {
		// When thumbnails are configured to open fact sheets but the item has none, the image
		// viewer opens instead. With a fact sheet but no listener, nothing opens.
		if(LucidPlayerConfig.thumbnailsOpenFactsheets()
				&& hasFactSheet(itemType, itemId)) {
			
			if(mItemClickListener != null) {
				//open item factsheet
				mItemClickListener.onItemClicked(itemType, itemId);
			}
		} else {
			openImageViewer(itemType, itemId);
		}
	}
	
	/**
	 * Open image viewer.
	 * 
	 * @param itemType The type of item (feature or state)
	 * @param itemId The ID of item
	 */
	private void openImageViewer(byte itemType, int itemId) {
		//display item image viewer
		ImageGalleryHelper.openImageGallery(getActivity(), itemType, itemId);
	}

	/**
	 * Method called when user selects either a feature or the parent.
	 * Displays the specified group.
	 * 
	 * @param groupId The feature to use as parent
	 */
	public void onGroupSelected(int groupId) {
		L.d(LOG_TAG, "onGroupSelected, groupId: " + groupId);
		
		//set group id
		setGroupId(groupId);
	}
	
	@Override
	public void onNumericInput(int featureId, String input) {
		//validate input
		if(StringUtils.isNotBlank(input)) {
			// Blank input clears the selection. Non-blank input must be valid before it is parsed,
			// otherwise an error dialog is shown.
			if(NumericInputUtils.isValidInput(input)) {
				NumericInputHolder inputValue = NumericInputUtils.parseInput(input);
				
				if(isFeatureSelected(featureId)) {
					//check if input value is the same
					if(inputValue.equals(getPlayerKey().getFeatureInput(featureId))) {
						return;
					}
				}
				
				//select/update feature selection
				SelectFeatureTask selectFeatureTask = 
						new SelectFeatureTask(getActivity(), featureId, inputValue);
				selectFeatureTask.setTaskListener(new TaskListener() {
					@Override
					public void onTaskResult(boolean result) {
						// The selection changes in the task, so the list is only redrawn after the
						// task reports back.
						mListAdapter.notifyDataSetChanged();
					}
				});
				
				selectFeatureTask.execute();
			} else {
				Bundle args = new Bundle();
				args.putString(DialogConstants.ARG_MESSAGE,  
						ResourceUtils.getString("error_invalid_numeric_input"));
				args.putString(DialogConstants.ARG_MESSAGE_2, 
						ResourceUtils.getString("error_invalid_numeric_input_2"));
				
				ErrorDialog dlg = new ErrorDialog();
				dlg.setArguments(args);
				dlg.show(getChildFragmentManager(), "error_dialog");
			}
		} else {
			//check if feature is selected
			if(isFeatureSelected(featureId)) {
				//unselect feature when cleared
				UnselectFeatureTask unselectFeatureTask = new UnselectFeatureTask(getActivity(), featureId);
				unselectFeatureTask.setTaskListener(new TaskListener() {
					@Override
					public void onTaskResult(boolean result) {
						mListAdapter.notifyDataSetChanged();
					}
				});
				
				unselectFeatureTask.execute();
			}
		}
	}

	@Override
	public void onFeatureSelected(int featureId) {
		L.d(LOG_TAG, "onFeatureSelected, featureId: " + featureId);
		
		//prompt for numeric input
		NumericInputDialog inputDlg = NumericInputDialog.newInstance(featureId);
		inputDlg.setNumericInputListener(this);
		// The dialog reports back through onNumericInput.
		inputDlg.show(getFragmentManager(), "numeric_input");
	}
	
	@Override
	public void onStateSelected(int stateId, boolean selected) {
		L.d(LOG_TAG, "onStateSelected, stateId: " + stateId + ", selected: " + selected);
		
		if(selected) { //select state
			SelectStateTask selectStateTask = new SelectStateTask(stateId);
			selectStateTask.setTaskListener(new TaskListener() {
				@Override
				public void onTaskResult(boolean result) {
					mListAdapter.notifyDataSetChanged();
				}
			});
			selectStateTask.execute();
		} else { //unselect state
			//check if state has selected dependencies
			if(getPlayerKey().hasSelectedDependents(stateId)) {
				//check if user wants to confirm unselecting dependent states
				if(LucidPlayerConfig.confirmUnselectDependents()) {
					//confirm unselect with user before proceeding
					confirmUnselectDependents(stateId);
				} else {
					//unselect dependent states, then the state
					unselectDependencies(stateId);
				}
			} else {
				//unselect state
				unselectState(stateId);
			}
		}
	}
	
	/**
	 * Confirm with user to unselect dependent states when the specified state
	 * is unselected.
	 * 
	 * @param stateId The selected state Id
	 */
	private void confirmUnselectDependents(int stateId) {
		Bundle args = new Bundle();
		args.putString(DialogConstants.ARG_TITLE,  
				getString(R.string.title_unselect_state));
		args.putString(DialogConstants.ARG_MESSAGE, 
				getString(R.string.confirm_unselect_deps_message));
		args.putString(DialogConstants.ARG_MESSAGE_2, 
				getString(R.string.confirm_unselect_deps_message_2));
		args.putString(DialogConstants.ARG_POSITIVE_TEXT, getString(R.string.button_yes));
		args.putString(DialogConstants.ARG_NEGATIVE_TEXT, getString(R.string.button_no));
		args.putBoolean(DialogConstants.ARG_CANCELABLE, false);
		
		//pass along request code
		args.putInt(DialogConstants.ARG_REQUEST_CODE, DIALOG_UNSELECT_DEPS);
		
		//pass along target id
		args.putSerializable(DialogConstants.ARG_DATA, Integer.toString(stateId));
		
		ConfirmDialog confirmDlg = new ConfirmDialog();
		confirmDlg.setTargetFragment(this, DIALOG_UNSELECT_DEPS);
		confirmDlg.setArguments(args);
		confirmDlg.show(getFragmentManager(), "confirm_dialog");
	}
	
	/**
	 * Unselect dependent states when the specified state is unselected.
	 * 
	 * @param stateId The selected state Id
	 */
	private void unselectDependencies(int stateId) {
		//unselect dependencies
		UnselectDependenciesTask unselectDepTask = new UnselectDependenciesTask(stateId);
		// The state is unselected only after the dependents task finishes, so the dependents
		// always go first. The adapter is refreshed by unselectState.
		unselectDepTask.setTaskListener(new TaskListener() {
			@Override
			public void onTaskResult(boolean result) {
				//unselect state
				unselectState(stateId);
			}
		});
		
		unselectDepTask.execute();
	}
	
	/**
	 * Unselect the specified state.
	 * 
	 * @param stateId The state Id to unselect
	 */
	private void unselectState(int stateId) {
		//unselect state
		UnselectStateTask unselectStateTask = new UnselectStateTask(stateId);
		unselectStateTask.setTaskListener(new TaskListener() {
			@Override
			public void onTaskResult(boolean result) {
				mListAdapter.notifyDataSetChanged();
			}
		});
		
		unselectStateTask.execute();
	}

	@Override
	public void onEvent(String eventKey, AppEvent event) {
		boolean restartLoader = false;
		
		// Init, restart and restore all return the list to the top level.
		if(AppEvent.INIT_KEY.equals(eventKey) 
				|| AppEvent.RESTART_KEY.equals(eventKey)
					|| AppEvent.RESTORE_SESSION.equals(eventKey)) {
			
			//check if at top of features list
			if(mListAdapter.getParentId() == -1) {
				//collapse all features/states
				collapseAll();
			}
			
			//reset to top-level
			setGroupId(-1);
		} else if(AppEvent.FEATURES_CHANGED.equals(eventKey)) { //update parent page name
			MainActivity activity = (MainActivity) getActivity();
			// The number of available features may have changed, so the page title and the list
			// are both refreshed.
			activity.updatePageTitle(1);
			
			restartLoader = true;
		} 
		
		if(restartLoader) {
			//update feature data
			L.d(LOG_TAG, "onEvent, key: " + eventKey + " - restarting loader..");
			
			refreshData();
		}
	}
	
	/**
	 * Set the group id. Initialize and restart the data
	 * loader.
	 * 
	 * @param groupId The ID of the group to display
	 */
	private void setGroupId(int groupId) {
		L.d(LOG_TAG, "setGroupId: " + groupId);
		
		//assign parent id
		mListAdapter.setParentId(groupId);
		
		//get parent feature name
		String featureName = "";
		
		// The top level has no parent feature, so its page title is left empty.
		if(groupId != -1) {
			featureName = NameUtils.getFeatureName(groupId);
		}
		
		//update parent page name
		MainActivity activity = (MainActivity) getActivity();
		activity.setPageTitle(1, featureName);
		
		//initialize/reinitialize data loader
		refreshData();
		
		//reset scroll to top of current page
		scrollToTop();
	}
	
	/**
	 * Set the group id. Initialize and restart the data
	 * loader and scroll to the feature located in the
	 * group
	 * 
	 * @param groupId The ID of the group to display
	 */
	private void setGroupIdAndScrollToFeature(final int groupId, final int featureId) {
		L.d(LOG_TAG, "setGroupId: " + groupId + ",featureId: "+ featureId);
		
		//assign parent id
		mListAdapter.setParentId(groupId);
		
		//get parent feature name
		String featureName = "";
		
		if(groupId != -1) {
			featureName = NameUtils.getFeatureName(groupId);
		}
		
		//update parent page name
		MainActivity activity = (MainActivity) getActivity();
		activity.setPageTitle(1, featureName);
		
		//initialize/reinitialize data loader asynchronously on the UI thread
		getActivity().runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				// Scrolls only after the new level has loaded and been set on the adapter, so the
				// feature's position can be found.
				LoadFeatureDataTask loadDataTask = new LoadFeatureDataTask(new TaskListener() {
					@Override
					public void onTaskResult(boolean result) {
						scrollToFeature(featureId);
					}
				});
				
				loadDataTask.execute();
			}
		});
	}
	
	private void refreshData() {
		L.d(LOG_TAG, "refreshData...");
		
		//initialize/reinitialize data loader asynchronously on the UI thread
		getActivity().runOnUiThread(new Runnable() {
			@Override
		    public void run() {
				new LoadFeatureDataTask().execute();
			}
		});
	}
	
	/**
	 * Scroll to the top of the current feature list.
	 */
	private void scrollToTop() {
		L.d(LOG_TAG, "scrollToTop...");
		
		getActivity().runOnUiThread(new Runnable() {
			@Override
	        public void run() {
				if(getView() == null) {
					return;
				}
				
				//scroll to top of current page
				ExpandableListView expListView = getListView();
				// Moves to the first row after any header view.
				expListView.setSelectionAfterHeaderView();
			}
		});
	}
	
	/**
	 * Get a list of features.
	 * 
	 * @return The list of features
	 */
	private List<Feature> getFeatures() {	    
		//get available features
		Set<Integer> availableFeatures = getPlayerKey().getFeaturesAvailableIdSet();
		
		//get current group id
		int parentId = mListAdapter.getParentId();
	    
        List<Feature> features = null;
        
		try {
			// Lists the children of the current level that are also in the available set. On
			// SQLException this returns null, and null is passed on to the adapter.
			features = getHelper().getFeatureDao().getFeatures(parentId, availableFeatures);
			
			//add parent feature (category) if not at the top-level
			if(parentId != -1) {
				// Puts the parent at index 0, which onGroupItemClick relies on to tell the up row
				// from the rows that go down.
				features.add(0, getHelper().getFeatureDao().getFeature(parentId));
			}
		} catch (SQLException ignore) { }
		
		return features;
	}
	
	/**
	 * Check if the specified feature has been marked as selected/true.
	 * 
	 * @param featureId The feature to check selected state
	 * @return True if selected, false if not
	 */
	private boolean isFeatureSelected(int featureId) {		
		return getPlayerKey().isFeatureSelected(featureId);
	}
	
	/**
	 * Check if the specified state has been marked as selected/true.
	 * 
	 * @param stateId The state ID to check selected state
	 * @return True if selected, false if not
	 */
	private boolean isStateSelected(int stateId) {		
		return getPlayerKey().isStateSelected(stateId);
	}
	
	/**
	 * Collapse all expandable groups/features.
	 */
	public void collapseAll() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
	        public void run() {
				if(getView() == null) {
					L.w(LOG_TAG, "null view?");
					return;
				}
				
				//get list view
				ExpandableListView list = getListView();
				
				//collapse all features
				int groupCount = list.getExpandableListAdapter().getGroupCount();
				
				// Collapses every group in the current data, one by one.
				for(int groupPos=0; groupPos < groupCount; groupPos++) {
					list.collapseGroup(groupPos);
				}
			}
		});
	}
	
	/**
	 * Expand and scroll to the specified feature.
	 * 
	 * @param featureId The feature to scroll to
	 */
	public void expandAndScrollToFeature(final int featureId) {
		L.d(LOG_TAG, "expandAndScrollToFeature: " + featureId);
		
		// Without a view there is no list to scroll in.
		if(getView() == null) {
			L.w(LOG_TAG, "null view?");
			return;
		}
		
		//get feature group id
		int groupId = getFeatureGroupId(featureId);
		
		//check if group id has changed
		if(groupId != mListAdapter.getParentId()) {
			//set group id and scroll to feature
			setGroupIdAndScrollToFeature(groupId, featureId);
		} else {
			//scroll to feature
			scrollToFeature(featureId);
		}
	}
	
	/**
	 * Scroll to current feature.
	 * 
	 * @param featureId The feature to scroll to
	 */
	private void scrollToFeature(final int featureId) {
		
		//scroll to feature on the UI thread
		getActivity().runOnUiThread(new Runnable() {
			@Override
	        public void run() {
				int groupPos = getGroupPosition(featureId);
				L.d(LOG_TAG, "groupPos: " + groupPos);
				
				// -1 means the feature is not among the loaded groups, for example when it is not
				// available.
				if(groupPos == -1) {
					L.w(LOG_TAG, "unable to locate feature in current group, groupPos: " + groupPos);
					return;
				}
				
				//get list view
				ExpandableListView list = getListView();
				
				//get feature type
				byte featureType = getFeatureType(featureId);
				
				// Only simple and numeric features have children. A type of 0 from a failed lookup
				// is not expanded.
				if(1 == featureType
						|| 2 == featureType) { //expand simple and numeric features
					L.d(LOG_TAG, "expanding feature, groupPos: " + groupPos);
					list.expandGroup(groupPos);
				}
				
				//get flat position
				int flatPos = list.getFlatListPosition(
								ExpandableListView.getPackedPositionForGroup(groupPos));
				L.d(LOG_TAG, "flatPos: " + flatPos);
				
				//scroll to group
				list.setSelectionFromTop(flatPos, 0);
			}
		});
	}

	/**
	 * Get the group position for the specified feature relative
	 * to the current group.
	 * 
	 * @param featureId The feature to get group position for
	 * @return The group position or -1 if not found
	 */
	private int getGroupPosition(int featureId) {
		int groupPos = -1;
		
		//get list view
		ExpandableListView list = getListView();
		
		//get feature position
		int groupCount = list.getExpandableListAdapter().getGroupCount();
		
		for(int i=0; i < groupCount; i++) {
			//get group id
			long groupId = list.getExpandableListAdapter().getGroupId(i);
			
			// This relies on the adapter returning feature ids as group ids.
			if(groupId == featureId) {
				groupPos = i;
				break;
			}
		}
		
		return groupPos;
	}

    /**
     * Get the feature type for specified Id.
     * 
     * @param featureId The feature Id
     * @return The feature type or 0 if not found
     */
    private byte getFeatureType(int featureId) {
        // Stays 0 when the lookup fails.
        byte featureType = 0;
        
        try {
            featureType = getHelper().getFeatureDao().getFeatureType(featureId);
        } catch (SQLException e) { }
        
        return featureType;
    }
	
	/**
	 * Get the enclosing feature group id for the specified feature id.
	 * 
	 * @param featureId The feature ID to get group for
	 * @return The feature group id or -1 if not found
	 */
	private int getFeatureGroupId(int featureId) {
		// -1 is also the top-level id, so a failed lookup shows the top level.
		int groupId = -1;
		
		try {
			groupId = getHelper().getFeatureDao().getGroupId(featureId);
		} catch (SQLException ignore) { }
		
		return groupId;
	}
	
	/**
	 * Check if the specified item (feature or state) has a fact sheet.
	 * 
	 * @param itemType The type of item (feature or state)
	 * @param itemId The ID of item
	 * @return True if the item has a fact sheet, false if not
	 */
	private boolean hasFactSheet(byte itemType, int itemId) {
		try {
			// Any type other than a state is treated as a feature. Returns false on SQLException.
			if(itemType == ItemType.STATE) {
				//state
				State state = getHelper().getStateDao().getState(itemId);
				
				return state.getHasFactSheet();
			} else {
				//feature
				Feature feature = getHelper().getFeatureDao().getFeature(itemId);
				
				return feature.getHasFactSheet();
			}
		} catch (SQLException ignore) { }
		
		return false;
	}
	
	/**
	 * Background task to load feature data.
	 */
	private class LoadFeatureDataTask extends AsyncTask<Void, Void, List<Feature>> {
		
		private TaskListener listener;
		
		/**
		 * Init task.
		 */
		public LoadFeatureDataTask() { }
		
		/**
         * Init task.
         */
        public LoadFeatureDataTask(TaskListener listener) {
            // Optional callback, run after the loaded data has been applied.
            this.listener = listener;
        }
		
		@Override
		protected List<Feature> doInBackground(Void... params) {
			// Runs on a background thread and only reads the database, without touching views.
			return getFeatures();
		}
		
		@Override
		protected void onPostExecute(List<Feature> result) {
			//update feature data
			mListAdapter.setFeatureData(result);
			mListAdapter.notifyDataSetChanged();
			
			if(listener != null) {
                listener.onTaskResult(true);
            }
		}
	}
}

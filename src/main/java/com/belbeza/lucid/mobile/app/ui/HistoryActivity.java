/*
 * Lists saved play sessions for the selected key, lets the user save the player's current session
 * under a name, restore a session or delete one, and reports back whether a restore happened.
 * Sessions are read through HistoryUtils under storage keys made of the selected key name, an
 * underscore and the session time, and are sorted newest first into mSessions, which the inner
 * adapter renders row by row. Each user action first opens a HistoryConfirmDialog or
 * HistoryInputDialog tagged with a type code. The dialog calls back onConfirm or onTextInput,
 * which dispatch by that code to the method that writes or deletes storage and then reloads the
 * list. The RESTORE_SESSION event listener is registered only between onResume and onPause.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.helpers.SnackbarHelper;
import com.belbeza.lucid.mobile.app.tasks.RestoreSessionTask;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.core.event.AppEvent;
import com.belbeza.lucid.mobile.core.event.AppEventListener;
import com.belbeza.lucid.mobile.core.event.AppEventManager;
import com.belbeza.lucid.mobile.core.history.History;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;
import com.belbeza.lucid.mobile.core.utils.HistoryUtils;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Implements both dialog listener interfaces because the dialogs cast their host activity in
 * onAttach to report their results back here.
 */
public class HistoryActivity extends LucidActivity
	implements Constants, AppEventListener, HistoryConfirmDialog.ConfirmListener,
	HistoryInputDialog.InputListener {

	private final String LOG_TAG = HistoryActivity.class.getSimpleName();

	/**
	 * Type codes put into each dialog's "type" argument and echoed back unchanged by the dialog
	 * callbacks; they must stay distinct, and a dialog that receives none reports -1, which falls
	 * to the warning branch.
	 */
	private static final byte DELETE_SESSION = 1;
	private static final byte RESTORE_SESSION = 2;
	private static final byte SAVE_SESSION = 3;
	private static final byte REMOVE_OLD_SESSIONS = 4;

	/**
	 * Always true here, so every onResume reloads the sessions from storage.
	 */
	private final boolean mRefreshOnResume = true;
	/**
	 * Set once a RESTORE_SESSION event arrives and never reset; setActivityResult returns it to
	 * the caller.
	 */
	private boolean mRestoredSession = false;

	private String mTitle;
	private View mSnackbarLayout;
	private ListView mListView;
	private HistoryListAdapter mListAdapter;
	private DateFormat mDateFormat;
	/**
	 * Null until the first refreshData in onResume, and the adapter counts it as empty until then.
	 * The row positions passed to the dialogs index into this list.
	 */
	private List<History> mSessions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);

		// LONG date with SHORT time in the default locale, shared by every row's time label.
		mDateFormat = DateFormat.getDateTimeInstance(
			DateFormat.LONG, DateFormat.SHORT);

		mListAdapter = new HistoryListAdapter();

		mListView = (ListView) findViewById(android.R.id.list);
		mListView.setAdapter(mListAdapter);
		mListView.setEmptyView(findViewById(android.R.id.empty));
		mListView.setItemsCanFocus(false);
		mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		mListView.setCacheColorHint(Color.TRANSPARENT);

		// A row tap only asks for confirmation; the restore itself starts from onConfirm.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				L.d(LOG_TAG, "onItemClick: " + position);
				onRestoreSession(position);
			}
		});

		mSnackbarLayout = findViewById(R.id.snackbarLayout);

		// The title comes from the launching intent's extras and falls back to the generic history
		// string when it is missing or empty.
		Bundle bundle = getIntent().getExtras();
		mTitle = bundle.getString(EXTRAS_TITLE);
		if (StringUtils.isEmpty(mTitle)) {
			mTitle = getString(R.string.history);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.history_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		L.d(LOG_TAG, "onOptionsItemSelected, itemId: " + itemId);

		if (itemId == R.id.action_save_session) {
			doSaveSession();
			return true;

		} else if (itemId == android.R.id.home) {
			setActivityResult();
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so events that arrive while the activity is
		// paused are not seen.
		AppEventManager.instance().registerListener(
			AppEvent.RESTORE_SESSION, this);

		if (mRefreshOnResume) {
			refreshData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		AppEventManager.instance().unregisterListener(this);
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives the restored flag; the up button in onOptionsItemSelected does the same.
		setActivityResult();
		super.onBackPressed();
	}

	@Override
	public void onEvent(String eventType, AppEvent appEvent) {
		if (AppEvent.RESTORE_SESSION.equals(eventType)) {
			mRestoredSession = true;
			// The message embeds the player key's remaining entity count and is posted to the UI
			// thread through showToastMessage.
			int entitiesRemainingCount = getPlayerKey()
				.getEntitiesRemainingCount();
			String message = ResourceUtils.getString(
				"status_session_restored_remaining", entitiesRemainingCount);
			showToastMessage(message);
		}
	}

	/**
	 * Confirm listener callback method.
	 */
	@Override
	public void onConfirm(int type, int position) {
		// SAVE_SESSION arrives here only from the empty-session warning in doSaveSession;
		// confirming it moves on to the name prompt instead of saving.
		if (type == DELETE_SESSION) {
			deleteSession(position);
		} else if (type == RESTORE_SESSION) {
			restoreSession(position);
		} else if (type == SAVE_SESSION) {
			onSaveSession();
		} else if (type == REMOVE_OLD_SESSIONS) {
			removeOldSessions(true);
		} else {
			L.w(LOG_TAG, "unrecognised eventType: " + type);
		}
	}

	/**
	 * Input listener callback method.
	 */
	@Override
	public void onTextInput(int type, String textInput) {
		// Any text is saved, including an empty string; an empty name is later shown as untitled.
		if (type == SAVE_SESSION) {
			saveSession(textInput);
		} else {
			L.w(LOG_TAG, "unrecognised eventType: " + type);
		}
	}

	/**
	 * RESULT_OK is sent whether or not a restore happened; the caller tells the two cases apart by
	 * the boolean extra.
	 */
	private void setActivityResult() {
		Intent intent = new Intent();
		intent.putExtra(EXTRAS_RESTORED_SESSION, mRestoredSession);
		setResult(RESULT_OK, intent);
	}

	private void doSaveSession() {
		History playerSession = LucidPlayer.getInstance().getPlayerKey().getSession();
		// A session with events goes straight to the name prompt; an empty one first shows a
		// warning whose Continue button reaches onSaveSession through onConfirm.
		if (!CollectionUtils.isEmpty(playerSession.getEvents())) {
			onSaveSession();
			return;
		}

		String features = getString(R.string.features).toLowerCase();
		String entities = getString(R.string.entities).toLowerCase();

		Bundle args = new Bundle();
		args.putString("title", getString(R.string.history_save_session));
		args.putString("message", getString(
			R.string.history_save_session_empty_message, features, entities));
		args.putString("message_2", getString(
			R.string.history_save_session_empty_message_2));
		args.putString("posButton", getString(R.string.button_continue));
		// No position is set, so the dialog echoes -1, which onConfirm ignores for this type.
		args.putInt("type", SAVE_SESSION);

		HistoryConfirmDialog dialog = new HistoryConfirmDialog();
		dialog.setArguments(args);
		dialog.show(getSupportFragmentManager(), "confirm_dialog");
	}

	/**
	 * Shows a delete session confirmation dialog.
	 */
	private void onDeleteSession(int position) {
		History session = mSessions.get(position);

		Bundle args = new Bundle();
		args.putString("title", getString(R.string.history_delete_session));
		args.putString("message", getString(R.string.history_delete_session_message));
		// The session is passed as a Serializable so the dialog can show its name and time; the
		// position is what comes back to identify it.
		args.putSerializable("session", session);
		args.putString("posButton", getString(R.string.button_delete));
		args.putInt("position", position);
		args.putInt("type", DELETE_SESSION);

		HistoryConfirmDialog dialog = new HistoryConfirmDialog();
		dialog.setArguments(args);
		dialog.show(getSupportFragmentManager(), "confirm_dialog");
	}

	/**
	 * Shows a restore session confirmation dialog.
	 */
	private void onRestoreSession(int position) {
		History session = mSessions.get(position);

		Bundle args = new Bundle();
		args.putString("title", getString(R.string.history_restore_session));
		args.putString("message", getString(R.string.history_restore_session_message));
		args.putSerializable("session", session);
		args.putString("posButton", getString(R.string.button_restore));
		args.putInt("position", position);
		args.putInt("type", RESTORE_SESSION);

		HistoryConfirmDialog dialog = new HistoryConfirmDialog();
		dialog.setArguments(args);
		dialog.show(getSupportFragmentManager(), "confirm_dialog");
	}

	/**
	 * Shows a save session dialog.
	 */
	private void onSaveSession() {
		Bundle args = new Bundle();
		args.putString("title", getString(R.string.history_save_session));
		args.putString("posButton", getString(R.string.button_save));
		args.putInt("type", SAVE_SESSION);

		HistoryInputDialog dialog = new HistoryInputDialog();
		dialog.setArguments(args);

		// Keeps the same fragment instance across configuration changes such as rotation.
		dialog.setRetainInstance(true);

		dialog.show(getSupportFragmentManager(), "input_dialog");
	}

	/**
	 * Restores a session.
	 */
	private void restoreSession(int position) {
		History session = mSessions.get(position);
		L.d(LOG_TAG, "restoreSession, session: " + session);

		// Runs asynchronously; onEvent reacts to any RESTORE_SESSION event received while the
		// activity is resumed.
		new RestoreSessionTask(this, session).execute();
	}

	/**
	 * Deletes a session.
	 */
	private void deleteSession(int position) {
		History session = mSessions.get(position);
		L.d(LOG_TAG, "deleteSession, session: " + session);

		// The key is rebuilt from the selected key name and the session time, the same way
		// saveSession builds it. The list is reloaded only when storage reports success.
		if (HistoryUtils.deleteFromStorage(getSessionKey(session))) {
			refreshData();
		}
	}

	/**
	 * Saves a session.
	 */
	private void saveSession(String name) {
		History playerSession = LucidPlayer.getInstance().getPlayerKey().getSession();
		// The save time is both the storage key suffix and the row id: with key name "trees" and
		// time 1500 the key is "trees_1500", so saves made in different milliseconds never
		// overwrite each other.
		playerSession.setTime(System.currentTimeMillis());
		playerSession.setName(name);
		// The key version is stored so that checkSessions can later spot sessions saved under an
		// older version of the key.
		playerSession.setKeyVersion(LucidPlayer.getInstance()
			.getSelectedKey().getVersion());

		L.d(LOG_TAG, "saveSession, session: " + playerSession);

		if (HistoryUtils.writeToStorage(getSessionKey(playerSession), playerSession)) {
			refreshData();
		}
	}

	/**
	 * The order matters: the list is reloaded before checkSessions inspects it, and the adapter is
	 * notified last, after any silent removal.
	 */
	private void refreshData() {
		mSessions = getSessions();
		checkSessions();
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	private void checkSessions() {
		boolean found = false;
		int keyVersion = LucidPlayer.getInstance().getSelectedKey().getVersion();
		// A session counts as old when it carries a version other than -1 that is lower than the
		// selected key's. With version 3 selected, sessions at 2 are old, while those at 3 or -1
		// are kept. The scan stops at the first old session.
		for (History session : mSessions) {
			if (session.getKeyVersion() != -1
				&& session.getKeyVersion() < keyVersion) {
				found = true;
				break;
			}
		}

		if (found) {
			// Nothing happens unless configuration enables removal. It then either asks through
			// REMOVE_OLD_SESSIONS or removes at once without notifying, because refreshData
			// notifies right after.
			if (LucidPlayerConfig.historyRemoveOldSessions()) {
				if (LucidPlayerConfig.historyConfirmRemoveOldSessions()) {
					Bundle args = new Bundle();
					args.putString("title", getString(R.string.history_remove_old_sessions));
					args.putString("message", getString(R.string.history_remove_old_sessions_message));
					args.putString("message_2", getString(R.string.history_remove_old_sessions_message_2));
					args.putString("posButton", getString(R.string.button_remove));
					args.putInt("type", REMOVE_OLD_SESSIONS);

					HistoryConfirmDialog dialog = new HistoryConfirmDialog();
					dialog.setArguments(args);
					dialog.show(getSupportFragmentManager(), "confirm_dialog");

				} else {
					removeOldSessions(false);
				}
			}
		}
	}

	private void removeOldSessions(boolean updateAdapter) {
		int keyVersion = LucidPlayer.getInstance().getSelectedKey().getVersion();
		// Iterates over a copy because entries are removed from mSessions inside the loop, which
		// would otherwise throw ConcurrentModificationException. Deletion results are not checked,
		// and each old entry leaves the list either way.
		for (History session : new ArrayList<>(mSessions)) {
			if (session.getKeyVersion() != -1
				&& session.getKeyVersion() < keyVersion) {
				HistoryUtils.deleteFromStorage(getSessionKey(session));
				mSessions.remove(session);
			}
		}

		// True when reached from the confirm dialog, where refreshData has already notified and
		// the list has since shrunk.
		if (updateAdapter) {
			if (mListAdapter != null) {
				mListAdapter.notifyDataSetChanged();
			}
		}
	}

	private List<History> getSessions() {
		List<History> sessions = new ArrayList<>();

		// Only keys for the currently selected key name are listed, so switching keys shows a
		// different set of sessions.
		for (String key : HistoryUtils.listStorageKeys(
			LucidPlayer.getInstance().getSelectedKeyName())) {
			History session = HistoryUtils.readFromStorage(key);
			L.d(LOG_TAG, "session: " + session);
			sessions.add(session);
		}

		// With asc false the sort runs by time descending: times 100, 300 and 200 become 300, 200
		// and 100. Long.compareTo avoids the overflow that subtracting the times could cause.
		final Boolean asc = false;
		Collections.sort(sessions, new Comparator<History>() {
			public int compare(History s1, History s2) {
				if (asc) {
					return Long.valueOf(s1.getTime()).compareTo(s2.getTime());
				} else {
					return Long.valueOf(s2.getTime()).compareTo(s1.getTime());
				}
			}
		});

		return sessions;
	}

	/**
	 * Writing, deleting and bulk removal all use this derivation, so each one addresses the single
	 * entry for a key name and time.
	 */
	private String getSessionKey(History session) {
		return LucidPlayer.getInstance().getSelectedKeyName()
			.concat("_").concat(String.valueOf(session.getTime()));
	}

	private void showToastMessage(String message) {
		showToastMessage(message, true);
	}

	private void showToastMessage(final String message, final boolean longDuration) {
		// runOnUiThread lets the snackbar be shown even when the caller is off the main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int duration = (longDuration ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
				SnackbarHelper.show(SnackbarHelper.make(mSnackbarLayout, message, duration));
			}
		});
	}

	// =============================================================================================
	// HistoryListAdapter Class
	// =============================================================================================

	private static class ViewHolder {
		TextView nameTextView;
		TextView timeTextView;
		ImageView trashIcon;
	}

	/**
	 * Reads mSessions directly, so the adapter must be notified after every change to that list.
	 */
	private class HistoryListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return (mSessions != null ? mSessions.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			return mSessions.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The session time serves as the row id and is also the storage key suffix.
			History session = mSessions.get(position);
			return session.getTime();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows already carry their ViewHolder tag, so only new rows are inflated and
			// tagged.
			if (convertView == null) {
				convertView = newHistoryView(parent);
			}
			bindHistoryView(position, convertView);
			return convertView;
		}

		private void bindHistoryView(int position, View view) {
			History session = mSessions.get(position);

			ViewHolder viewHolder = (ViewHolder) view.getTag();

			if (StringUtils.isNotEmpty(session.getName())) {
				viewHolder.nameTextView.setText(session.getName());
			} else {
				viewHolder.nameTextView.setText(getString(
					R.string.history_session_untitled));
			}

			String timeStr = mDateFormat.format(new Date(session.getTime()));
			viewHolder.timeTextView.setText(timeStr);

			// The position is stored on the icon at every bind, so a recycled row's icon points at
			// its current row and not the one it was created for.
			viewHolder.trashIcon.setOnClickListener(new TrashIconClickListener());
			viewHolder.trashIcon.setTag(R.id.position, position);
		}

		private View newHistoryView(ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.history_list_row, parent, false);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.nameTextView = (TextView) view.findViewById(R.id.name_text_view);
			viewHolder.timeTextView = (TextView) view.findViewById(R.id.time_text_view);
			viewHolder.trashIcon = (ImageView) view.findViewById(R.id.trash_icon);
			view.setTag(viewHolder);

			return view;
		}
	}

	private class TrashIconClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			int position = (Integer) view.getTag(R.id.position);
			// The tag holds the bound row index, and the INVALID_POSITION guard only skips the -1
			// case.
			if (position != AdapterView.INVALID_POSITION) {
				onDeleteSession(position);
			}
		}
	}
}

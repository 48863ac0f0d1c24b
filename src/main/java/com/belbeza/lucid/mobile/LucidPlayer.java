/*
 * Holds process-wide state for the app as an Android Application: a static reference to itself set
 * in onCreate, the key list parsed from the keys.xml asset, the selected key and one PlayerKey
 * engine. Static accessors throw IllegalStateException until onCreate has run. initKey picks a
 * key, pushes its matching settings into PlayerKey, initialises it and stores the key id in
 * private preferences, which getSelectedKey reads back lazily. Each feature check except the
 * factsheet one requires both the resource flag from LucidPlayerConfig and the selected key's own
 * flag.
 */
package com.belbeza.lucid.mobile;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belbeza.lucid.mobile.app.analytics.AnalyticsWrapper;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.database.DatabaseManager;
import com.belbeza.lucid.mobile.app.expansion.XAPKFile;
import com.belbeza.lucid.mobile.app.io.SaxKeysParser;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.model.keys.Keys;
import com.belbeza.lucid.mobile.core.PlayerKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import timber.log.Timber;

public class LucidPlayer extends Application implements Constants {
	
	public static final String VIEW_INDEX = "view_index";
	
	/**
	 * Set only in onCreate; until then checkInstance makes getInstance and getContext throw.
	 */
	private static LucidPlayer instance;
	
	// loaded from assets in onCreate
	private Keys keys;
	
	private static final String PREFS_NAME = "LucidPrefs";
	
	private static final String PREFS_SELECTED_KEY = "selected_key";

	/**
	 * Filled lazily from preferences by getSelectedKey, or set directly by initKey.
	 */
	private Key selectedKey;
	
	private PlayerKey playerKey;
	
	public static LucidPlayer getInstance() {
		checkInstance();
		return instance;
	}
	
	public static Context getContext() {
		checkInstance();
		return instance.getApplicationContext();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before anything else so that later calls reaching the static getContext,
		// including LucidPlayerConfig lookups, find the instance.
		instance = this;
		
		if (playerKey == null) {
			Timber.d("Initialising playerKey...");
			playerKey = new PlayerKey();
		}
		// Null when opening or parsing keys.xml throws IOException; every key accessor that calls
		// checkKeys then throws IllegalStateException.
		keys = loadKeysFromAssets();
	}

	public PlayerKey getPlayerKey() {
		if (playerKey == null) {
			throw new IllegalStateException("null playerKey");
		}		
		return playerKey;
	}

	public AnalyticsWrapper getAnalytics() {
		throw new IllegalStateException("not implemented...");
	}
	
	public String getAppPublicKey() {
		return "";
	}
	
	public byte[] getAppSalt() {
		return new byte[] {};
	}
	
	public boolean getAppNeedsLicense() {
		return false;
	}
	
	public XAPKFile[] getXAPKFiles() {
		return new XAPKFile[] {};
	}

	public static String getActionPrefix() {
		return "lucidmobile";
	}
	
	public DatabaseHelper getDatabaseHelper() {
		return getDatabaseHelper(getContext());
	}
	
	/**
	 * The helper depends on the selected key's name and version, so after initKey switches keys
	 * the next call gets that key's database.
	 */
	private DatabaseHelper getDatabaseHelper(Context context) {
		return DatabaseManager.getHelper(
				context, 
				getSelectedKey().getName(), 
				getSelectedKey().getVersion());
	}

	public List<Key> getKeys() {
		checkKeys();
		return keys.getKeys();
	}
	
	public int getKeyCount() {
		checkKeys();
		return keys.getCount();
	}

	public Key getKeyById(int id) {
		checkKeys();
		return keys.getKey(id);
	}
	
	public Key getKeyByName(String name) {
		checkKeys();
		// Case-insensitive linear scan returning the first match, or null if none; name must not
		// be null because equalsIgnoreCase is called on it.
		for (Key k : keys.getKeys()) {
			if (name.equalsIgnoreCase(k.getName())) {
				return k;
			}
		}
		return null;
	}
	
	public void initKey() {
		Timber.d("initKey, entered..");
		// With one key, index 0 is used and preferences are skipped; with more, the stored id
		// (default 1) decides. An empty list makes get(0) throw IndexOutOfBoundsException.
		initKey(
				(getKeyCount() > 1) // don't bother reading preference if only one key
					? readSelectedKey() 
					: getKeys().get(0));
    }
	
	public void initKey(Key selectedKey) {
		Timber.d("initKey, key: " + selectedKey);
		this.selectedKey = selectedKey;
		// The field is set before the try and the id is saved in finally, so a key stays selected
		// and persisted even if PlayerKey setup throws.
		try {
			PlayerKey playerKey = getPlayerKey();
			// An already initialised engine is closed first, and the three settings are applied
			// before initKey so the new key starts with them.
			if (playerKey.isInit()) {
				playerKey.closeKey();
			}
			playerKey.setAllowMisints(selectedKey.getAllowMisints());
			playerKey.setRetainUncerts(selectedKey.getRetainUncerts());
			playerKey.setMatchingType(selectedKey.getMatchingType());
			playerKey.initKey();
		} finally {
			saveSelectedKey(selectedKey);
		}
    }
	
	public Key getSelectedKey() {
		if (selectedKey == null) {
			selectedKey = readSelectedKey();
		}
		return selectedKey;
	}
	
	public String getSelectedKeyName() {
		return getSelectedKey().getName();
	}
	
	public boolean isAboutEnabled() {
		// first test code config to see if the feature is enabled for all keys
		if (LucidPlayerConfig.enableAbout()) {
			// then test the setting of the selected key
			return getSelectedKey().getEnableAbout();
		}
		return false;
	}

	/**
	 * Same pattern as isAboutEnabled: the key's flag is read only when the resource flag is on.
	 */
	public boolean isBestEnabled() {
		if (LucidPlayerConfig.enableBest()) {
			return getSelectedKey().getEnableBest();
		}
		return false;
	}
	
	public boolean isDifferencesEnabled() {
		if (LucidPlayerConfig.enableDifferences()) {
			return getSelectedKey().getEnableDifferences();
		}
		return false;
	}
	
	public boolean isGlossaryEnabled() {
		if (LucidPlayerConfig.enableGlossary()) {
			return getSelectedKey().getEnableGlossary();
		}
		return false;
	}	

	public boolean isHistoryEnabled() {
		if (LucidPlayerConfig.enableHistory()) {
			return getSelectedKey().getEnableHistory();
		}
		return false;
	}
	
	public boolean isHowtoEnabled() {
		if (LucidPlayerConfig.enableHowto()) {
			return getSelectedKey().getEnableHowto();
		}
		return false;
	}
	
	/**
	 * Only the resource flag counts here; the selected key is not consulted.
	 */
	public boolean isShareFactsheetEnabled() {
		if (LucidPlayerConfig.enableShareFactsheet()) {
			return true;
		}
		return false;
	}
	
	public boolean isReportingEnabled() {
		if (LucidPlayerConfig.enableReporting()) {
			return getSelectedKey().getEnableReporting();
		}
		return false;
	}
	
	public boolean isTermsEnabled() {
		if (LucidPlayerConfig.enableTerms()) {
			return getSelectedKey().getEnableTerms();
		}
		return false;
	}
	
	public boolean isTutorialEnabled() {
		if (LucidPlayerConfig.enableTutorial()) {
			return getSelectedKey().getEnableTutorial();
		}
		return false;
	}
	
	private Key readSelectedKey() {
		// Id 1 is the default when nothing is stored; keys is used without checkKeys, so a null
		// key list gives a NullPointerException.
		int keyId = getLucidPreferences().getInt(PREFS_SELECTED_KEY, 1);
		return keys.getKey(keyId);
	}
	
	private void saveSelectedKey(Key key) {
		SharedPreferences.Editor e = getLucidPreferences().edit();
		e.putInt(PREFS_SELECTED_KEY, key.getId());
		// commit writes the preference synchronously before returning.
		e.commit();
	}

	private SharedPreferences getLucidPreferences() {
		return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	}
    
	private Keys loadKeysFromAssets() {
		Timber.d("loadKeysFromAssets...");
		try (InputStream in = getAssets().open("keys.xml")) {
			Keys keys = new SaxKeysParser().parseKeys(in);
			Timber.v("keys: %s", keys);
			return keys;
		} catch (IOException e) {
			Timber.w(e, "Exception parsing keys: %s", e.getMessage());
			return null;
		}
	}
	
    private static void checkInstance() {
		if (instance == null) {
			throw new IllegalStateException("null instance");
		}
	}
    
    private void checkKeys() {
    	if (keys == null) {
    		throw new IllegalStateException("null keys, keys.xml not found?");
    	}
    }
}

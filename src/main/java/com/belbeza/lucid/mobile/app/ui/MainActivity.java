/*
 * Hosts the main screen of a key session: a three-page ViewPager of selections, available features
 * and remaining entities, kept in step with a bottom navigation bar, plus a navigation drawer of
 * status counts and actions. Taps from the drawer, the options menu and the pages lead into do*
 * methods that start other activities, show confirm dialogs or run FindBestTask and
 * RestartKeyTask. Results come back through onActivityResult, onDialogResult and app events, which
 * are received only between onResume and onPause. Several of these results reset the find-best
 * cycle held in mBestList and mBestPos. A restart can be deferred through mNeedsRestart until the
 * next onResume. The pager adapter hands back weak references to its fragments, which are used for
 * back handling, scrolling and collapsing.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.actions.AboutAction;
import com.belbeza.lucid.mobile.app.actions.GlossaryAction;
import com.belbeza.lucid.mobile.app.actions.HowToAction;
import com.belbeza.lucid.mobile.app.actions.SettingsAction;
import com.belbeza.lucid.mobile.app.actions.TermsAction;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.config.Prefs;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.dialogs.ConfirmDialog;
import com.belbeza.lucid.mobile.app.dialogs.DialogConstants;
import com.belbeza.lucid.mobile.app.dialogs.ErrorDialog;
import com.belbeza.lucid.mobile.app.dialogs.WarningDialog;
import com.belbeza.lucid.mobile.app.drawer.ActionDrawerItem;
import com.belbeza.lucid.mobile.app.drawer.DividerDrawerItem;
import com.belbeza.lucid.mobile.app.drawer.DrawerItem;
import com.belbeza.lucid.mobile.app.drawer.DrawerItemType;
import com.belbeza.lucid.mobile.app.drawer.DrawerListAdapter;
import com.belbeza.lucid.mobile.app.drawer.HeaderDrawerItem;
import com.belbeza.lucid.mobile.app.drawer.ViewDrawerItem;
import com.belbeza.lucid.mobile.app.helpers.IntentHelper;
import com.belbeza.lucid.mobile.app.helpers.SnackbarHelper;
import com.belbeza.lucid.mobile.app.listener.BackButtonPressedListener;
import com.belbeza.lucid.mobile.app.listener.DialogListener;
import com.belbeza.lucid.mobile.app.listener.ItemClickListener;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.tasks.FindBestTask;
import com.belbeza.lucid.mobile.app.tasks.RestartKeyTask;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.utils.ItemUtils;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.app.utils.ResourceUtils;
import com.belbeza.lucid.mobile.app.views.discarded.DiscardedActivity;
import com.belbeza.lucid.mobile.app.views.selected.SelectedActivity;
import com.belbeza.lucid.mobile.app.views.welcome.WelcomeActivity;
import com.belbeza.lucid.mobile.core.event.AppEvent;
import com.belbeza.lucid.mobile.core.event.AppEventListener;
import com.belbeza.lucid.mobile.core.event.AppEventManager;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Receives feature and state taps from the pages as ItemClickListener, key events as
 * AppEventListener, and answers from ConfirmDialog, ErrorDialog and WarningDialog as
 * DialogListener, each told apart by a request code.
 */
public class MainActivity extends LucidActivity implements 
        Constants, ItemClickListener, AppEventListener, DialogListener {
    
    private final String LOG_TAG = MainActivity.class.getSimpleName();
    
    /**
     * Pager positions. NavigationAdapter, onBackPressed and the item order of the bottom
     * navigation menu all rely on these values. PAGE_COUNT is both the adapter size and the basis
     * of the off-screen page limit.
     */
    public static final int PAGE_SELECTIONS = 0;
    public static final int PAGE_FEATURES   = 1;
    public static final int PAGE_ENTITIES   = 2;
    public static final int PAGE_COUNT      = 3;
    
    /**
     * Drawer view indexes use a numbering separate from the pages. getPageFromViewIndex maps 0 to
     * PAGE_FEATURES, 1 to PAGE_SELECTIONS and 2 to PAGE_ENTITIES, while 3 (discarded) has no page
     * and opens DiscardedActivity instead.
     */
    public static final int VIEW_FEATURES_AVAILABLE = 0;
    public static final int VIEW_FEATURES_SELECTED  = 1;
    public static final int VIEW_ENTITIES_REMAINING = 2;
    public static final int VIEW_ENTITIES_DISCARDED = 3;
    
    private DrawerLayout            mDrawerLayout;
    private ActionBarDrawerToggle   mDrawerToggle;
    private ListView                mDrawerList;
    private DrawerListAdapter       mDrawerAdapter;

    private View                    mSnackbarLayout;

    private BottomNavigationView    mBottomNavigation;
    
    private NavigationAdapter       mNavAdapter;
    private ViewPager               mViewPager;
    
    /**
     * Page shown on start when no saved page applies, and the target of back presses and restarts.
     * LucidPlayerConfig.DEFAULT_VIEW_INDEX can replace it in onCreate.
     */
    private int mDefaultPage = PAGE_FEATURES;
    /**
     * Last page reported by MainPageChangeListener. It is compared there so that the options menu
     * is rebuilt only on a real page change.
     */
    private int mCurrentPage = 0;

    /**
     * Titles set through setPageTitle, keyed by page position. A non-empty entry overrides the
     * computed count title in getPageTitle.
     */
    private SparseArray<String>     mPageTitles;
    
    private CharSequence            mTitle;

    /**
     * Set by the start intent or by a settings result. onResume then restarts the key, and
     * onRestartKey clears the flag.
     */
    private boolean mNeedsRestart;
    
    /**
     * Find-best cycle: the feature ids returned by FindBestTask and the index of the one last
     * shown. A null list means the next find-best recomputes it. resetBest clears all three
     * fields.
     */
    private List<Integer>   mBestList;
    private int             mBestPos;
    private boolean         mInFindBest;
    
    
    /**
     * Set in NavigationAdapter.instantiateItem. A weak reference does not keep a fragment alive
     * once the FragmentManager drops it, so get() may return null.
     */
    private WeakReference<FeaturesChosenFragment>    mSelectionsFragmentRef;
    private WeakReference<FeaturesAvailableFragment> mFeaturesFragmentRef;
    private WeakReference<EntitiesRemainingFragment> mEntitiesFragmentRef;

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        mSnackbarLayout = findViewById(R.id.snackbarLayout);

        mPageTitles = new SparseArray<String>();
        
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        mBottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // The bottom bar only drives the pager; page changes flow back to the bar through
        // MainPageChangeListener. mViewPager is read when an item is tapped, after onCreate has
        // assigned it below. Unknown item ids return false, so the bar does not show them as
        // selected.
        mBottomNavigation.setOnNavigationItemSelectedListener(
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    if (item.getItemId() == R.id.page_features) {
                        mViewPager.setCurrentItem(PAGE_FEATURES);
                    } else if (item.getItemId() == R.id.page_entities) {
                        mViewPager.setCurrentItem(PAGE_ENTITIES);
                    } else if (item.getItemId() == R.id.page_selections) {
                        mViewPager.setCurrentItem(PAGE_SELECTIONS);
                    } else {
                        return false;
                    }
                    return true;
                }
            }
        );

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // With three pages, a limit of PAGE_COUNT - 1 (2) keeps every page's fragment attached
        // whichever page is current, so switching pages does not tear fragments down.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        mNavAdapter = new NavigationAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mNavAdapter);
        
        mViewPager.addOnPageChangeListener(new MainPageChangeListener());
        
        // Drawer rows are a header, the four status views with live counts, a divider, and then
        // action rows added only when the key or the config enables them. Each action name string
        // must match a branch in DrawerListListener.
        mDrawerAdapter = new DrawerListAdapter(this);
        mDrawerAdapter.add(new MainHeaderDrawerItem(getString(R.string.menu_status)));
        mDrawerAdapter.add(new MainViewDrawerItem(VIEW_FEATURES_AVAILABLE, null, null));
        mDrawerAdapter.add(new MainViewDrawerItem(VIEW_FEATURES_SELECTED, null, null));
        mDrawerAdapter.add(new MainViewDrawerItem(VIEW_ENTITIES_REMAINING, null, null));
        mDrawerAdapter.add(new MainViewDrawerItem(VIEW_ENTITIES_DISCARDED, null, null));
        mDrawerAdapter.add(new DividerDrawerItem());
        if (LucidPlayerConfig.enableHome()) {
            mDrawerAdapter.add(new ActionDrawerItem("home", R.drawable.ic_home_black_24dp, R.string.home));
        }
        mDrawerAdapter.add(new ActionDrawerItem("restart", R.drawable.ic_refresh_black_24dp, R.string.restart));
        if (LucidPlayer.getInstance().isBestEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("find_best", R.drawable.ic_find_best2, R.string.find_best));
        }
        if (LucidPlayer.getInstance().isDifferencesEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("differences", R.drawable.ic_list_black_24dp, R.string.differences));
        }
        if (LucidPlayer.getInstance().isGlossaryEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("glossary", R.drawable.ic_glossary, R.string.glossary));
        }
        if (LucidPlayer.getInstance().isHistoryEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("history", R.drawable.ic_history_black_24dp, R.string.history));
        }
        if (LucidPlayer.getInstance().isHowtoEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("howto", R.drawable.ic_help_outline_black_24dp, R.string.howto));
        }
        if (LucidPlayer.getInstance().isReportingEnabled() && LucidPlayerConfig.reportListFromNavDrawer()) {
            mDrawerAdapter.add(new ActionDrawerItem("reports", R.drawable.ic_report_black_24dp, R.string.reports));
        }
        if (LucidPlayer.getInstance().isTermsEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("terms", R.drawable.ic_glossary, R.string.terms));
        }
        if (LucidPlayer.getInstance().isTutorialEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("tutorial", R.drawable.ic_help_outline_black_24dp, R.string.tutorial));
        }
        if (LucidPlayerConfig.enableSettings()) {
            mDrawerAdapter.add(new ActionDrawerItem("settings", R.drawable.ic_settings_black_24dp, R.string.settings));
        }
        if (LucidPlayer.getInstance().isAboutEnabled()) {
            mDrawerAdapter.add(new ActionDrawerItem("about", R.drawable.ic_info_outline_black_24dp, R.string.about));
        }

        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerList.setAdapter(mDrawerAdapter);
        mDrawerList.setOnItemClickListener(new DrawerListListener());
        mDrawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        
        // Home-as-up shows the drawer indicator that mDrawerToggle drives once syncState runs in
        // onPostCreate.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        
        // The toggle listens to the drawer to animate the indicator, and onOptionsItemSelected
        // hands the home button to it first.
        mDrawerToggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        
        // restore the page from saved state
        int newPage = -1;
        // A saved view index that maps to no page, such as VIEW_ENTITIES_DISCARDED, gives -1, and
        // the default page is used instead. When both are present, the saved page takes precedence
        // over the default.
        if (savedInstanceState != null) {
            newPage = getPageFromViewIndex(savedInstanceState.getInt("savedView"));
        }
        
        // handle default page
        int defaultViewIndex = LucidPlayerConfig.DEFAULT_VIEW_INDEX;
        // A value of -1 in config keeps PAGE_FEATURES. A view index such as VIEW_FEATURES_SELECTED
        // (1) makes PAGE_SELECTIONS (0) the page used for start, back and restart.
        if (defaultViewIndex != -1) {
            mDefaultPage = getPageFromViewIndex(defaultViewIndex);
        }
        mViewPager.setCurrentItem(newPage != -1 ? newPage : mDefaultPage);

        // handle explicit show with message
        if (getIntent().getBooleanExtra(INTENTS_ON_START, false)) {
            // Each start flag is removed once read, so the same intent does not repeat the
            // warning, key init or welcome step. The warning dialog's OK answer comes back as
            // DIALOG_WARNING and then shows the welcome notification.
            getIntent().removeExtra(INTENTS_ON_START);
            if (LucidPlayerConfig.showWarningMessage()) {
                doShowWarningMessage();
            }
        }
        
        // handle select key on start
        if (getIntent().getBooleanExtra(INTENTS_INIT_ON_START, false)) {
            getIntent().removeExtra(INTENTS_INIT_ON_START);
            // A key id extra selects that key; without one, the no-argument LucidPlayer.initKey is
            // used. Restart is false on both paths, so the key is not restarted on start.
            int keyId = getIntent().getIntExtra(EXTRAS_KEY_ID, -1);
            if (keyId != -1) {
                initKey(LucidPlayer.getInstance().getKeyById(keyId), false); 
            } else {
                initKey(false);
            }
        }

        // show welcome message after warning message
        if (getIntent().getBooleanExtra(INTENTS_WELCOME_ON_START, false)) {
            getIntent().removeExtra(INTENTS_WELCOME_ON_START);
            // The welcome activity takes precedence. The indefinite snackbar notification is shown
            // only when the welcome message is turned off in config.
            if (LucidPlayerConfig.showWelcomeMessage()) {
                doShowWelcomeMessage();
            } else if (LucidPlayerConfig.showWelcomeNotification()) {
                doShowWelcomeNotification();
            }
        }

        // restart requested by the caller
        if (getIntent().getBooleanExtra(EXTRAS_NEEDS_RESTART, false)) {
            // Only the flag is set here. The restart itself runs in onResume, after the check for
            // an uninitialised key.
            getIntent().removeExtra(EXTRAS_NEEDS_RESTART);
            mNeedsRestart = true;
        }

        // Starting with no find-best list makes the first find-best run FindBestTask.
        resetBest();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Listeners are registered only while the activity is resumed. onPause unregisters this
        // activity from every event, so events raised while another activity is in front produce
        // no snackbar here.
        AppEventManager.instance().registerListener(AppEvent.INIT_KEY, this);
        AppEventManager.instance().registerListener(AppEvent.RESTART_KEY, this);
        AppEventManager.instance().registerListener(AppEvent.STATE_SELECTED, this);
        AppEventManager.instance().registerListener(AppEvent.FEATURE_SELECTED, this);
        AppEventManager.instance().registerListener(AppEvent.ENTITIES_DISCARDED, this);
        AppEventManager.instance().registerListener(AppEvent.ENTITIES_RESTORED, this);
        
        // An uninitialised key takes priority over a pending restart. The error dialog's result
        // (DIALOG_WARNING_RESTART) inits and restarts together, and it leaves mNeedsRestart set
        // until onRestartKey clears it.
        if (!getPlayerKey().isInit()) {
            doInitAndRestartKey();
        } else if (mNeedsRestart) {
            restartKey();
        }
        // Drawer rows compute their names and counts when drawn, so this refreshes them with any
        // key changes made while the activity was paused.
        mDrawerAdapter.notifyDataSetChanged();

        if (Analytics.enabled()) {
            LucidPlayer.getInstance().getAnalytics().setCurrentScreen(this, Analytics.Screens.MAIN);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();

        AppEventManager.instance().unregisterListener(this);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu tap, including the drawer toggle, first dismisses the current snackbar.
        if (SnackbarHelper.isShown()) {
            SnackbarHelper.dismiss();
        }
        
        // The toggle claims the home button to open or close the drawer, so the items below only
        // see the other menu entries.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
          return true;
        }
        
        int itemId = item.getItemId();
        L.d(LOG_TAG, "onOptionsItemSelected, itemId: " + itemId);
        if (itemId == R.id.action_restart) {
            doRestart();
            return true;
        } else if (itemId == R.id.action_find_best) {
            doFindBest();
            return true;
        } else if (itemId == R.id.action_custom_search) {
            doCustomSearch();
            return true;
        } else if (itemId == R.id.action_selected) {
            doSelected();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the saved instance state is restored, so the drawer indicator matches the
        // restored open or closed state.
        mDrawerToggle.syncState();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in stages: close the drawer, let the current page's fragment consume the
        // press, return to the default page, and, only on the default page, leave the key through
        // doBackPressed.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
            
        } else {
            int index = mViewPager.getCurrentItem();
            
            Fragment fragment = null;
            switch (index) {
                case PAGE_SELECTIONS: 
                    fragment = mSelectionsFragmentRef.get();
                    break;
                case PAGE_FEATURES: 
                    fragment = mFeaturesFragmentRef.get();
                    break;
                case PAGE_ENTITIES: 
                    fragment = mEntitiesFragmentRef.get();
                    break;
            }
            // instanceof is false for null, so a page whose fragment is gone, or is not a
            // BackButtonPressedListener, skips this step.
            if (fragment instanceof BackButtonPressedListener) {
                if (((BackButtonPressedListener) fragment).onBackButtonPressed()) {
                    return;
                }
            }
    
            // Example: pressing back on the entities page with the features page as default
            // scrolls to features; a second press then asks to leave the key.
            if (index != mDefaultPage) {
                mViewPager.setCurrentItem(mDefaultPage, true);
                
            } else {
                doBackPressed();
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity request codes: REQUEST_FEATURE is treated as a feature selection result,
        // REQUEST_HISTORY comes from history (doHistory), and REQUEST_SETTINGS comes from settings.
        // The same numbers mean different things in onDialogResult.
        if (requestCode == REQUEST_FEATURE) {
            // A selection made in FeatureActivity or SelectedActivity drops the find-best list, so
            // the next find-best recomputes it against the new selections.
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra(EXTRAS_FEATURE_SELECTED, false)) {
                    resetBest();
                }
            }
        } else if (requestCode == REQUEST_HISTORY) {
            // A restored session changes the key state, so find-best starts over.
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra(EXTRAS_RESTORED_SESSION, false)) {
                    onRestoreSession();
                }
            }
        } else if (requestCode == REQUEST_SETTINGS) {
            if (resultCode == RESULT_OK) {
                if (data.getBooleanExtra(EXTRAS_NEEDS_RESTART, false)) {
                    L.d(LOG_TAG, "onActivityResult, settings needsRestart...");
                    // The restart is deferred to onResume, which Android calls after this result
                    // is delivered.
                    mNeedsRestart = true;
                }
            }
        }
    }
    
    @Override
    public void onDialogResult(int requestCode, int resultCode, Serializable results) {
        Timber.d("onDialogResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        // Dialog request codes cover the back-press and restart confirmations, the start warning,
        // and the uninitialised-key error.
        if (requestCode == DIALOG_BACK_PRESSED) {
            if (resultCode == RESULT_OK) {
                // Calls the parent's back handling directly rather than this class's staged
                // override, so the page and fragment steps do not run again.
                getPlayerKey().closeKey();
                super.onBackPressed();
            }
        } else if (requestCode == DIALOG_RESTART_KEY) {
            if (resultCode == RESULT_OK) {
                restartKey();
            }
        } else if (requestCode == DIALOG_WARNING) {
            if (resultCode == RESULT_OK) {
                if (LucidPlayerConfig.showWelcomeNotification()) {
                    doShowWelcomeNotification();
                }
            }
        } else if (requestCode == DIALOG_WARNING_RESTART) {
            if (resultCode == RESULT_OK) {
                // Initialises the key and, through initKey's finally block, restarts it even if
                // init throws. onRestartKey then clears mNeedsRestart.
                initKey(true);
            }
        }
    }

    @Override
    public void onItemClicked(byte itemType, int itemId) {
        // Feature taps open FeatureActivity for a result, while state taps open an activity with
        // no result.
        if (itemType == ItemType.FEATURE) {
            if (LucidPlayerConfig.featurePager()) {
                L.w(LOG_TAG, "featurePager not yet implemented");
                
            } else {
                Intent intent = new Intent(this, FeatureActivity.class);
                intent.putExtra(EXTRAS_ITEM_ID, itemId);
                // With featureTitleFromGroup, the feature screen reuses the current page's title,
                // for example the available-features count title.
                if (LucidPlayerConfig.featureTitleFromGroup()) {
                    intent.putExtra(EXTRAS_TITLE, getPageTitle(getPageIndex()));
                }
                // REQUEST_FEATURE: a selection made there comes back as EXTRAS_FEATURE_SELECTED
                startActivityForResult(intent, REQUEST_FEATURE);
            }
            
            if (Analytics.enabled()) {
                Bundle params = new Bundle();
                params.putInt(Analytics.Params.ITEM_ID, itemId);
                // A name is looked up only for positive ids; zero or negative ids are logged with
                // the id alone.
                if (itemId > 0) {
                    params.putString(Analytics.Params.ITEM_NAME, NameUtils.getFeatureName(itemId));
                }
                LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.VIEW_FEATURE, params);
            }
            
        } else if (itemType == ItemType.STATE) {
            if (LucidPlayerConfig.statePager()) {
                Intent intent = new Intent(this, StatePagerActivity.class);
                intent.putExtra(EXTRAS_ITEM_ID, itemId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, StateActivity.class);
                intent.putExtra(EXTRAS_ITEM_ID, itemId);
                startActivity(intent);
            }
            
            if (Analytics.enabled()) {
                // The state's parent feature is logged as well, with its id derived from the state
                // id by ItemUtils.
                int featureId = ItemUtils.getFeatureId(itemId);
                Bundle params = new Bundle();
                params.putInt(Analytics.Params.ITEM_ID, itemId);
                if (itemId > 0) {
                    params.putString(Analytics.Params.ITEM_NAME, NameUtils.getStateName(itemId));
                }
                params.putInt(Analytics.Params.FEATURE_ID, featureId);
                if (featureId > 0) {
                    params.putString(Analytics.Params.FEATURE_NAME, NameUtils.getFeatureName(featureId));
                }
                LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.VIEW_STATE, params);
            }
            
        } else {
            L.w(LOG_TAG, "itemClicked, unexpected itemType: " + itemType);
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onEvent(String eventId, AppEvent eventData) {
        // Only STATE_SELECTED and FEATURE_SELECTED leave this true, so a selection drops the
        // find-best list. INIT_KEY resets it through onInitKey instead, and the restart, discard
        // and restore events keep it.
        boolean resetBest = true;
        if (AppEvent.INIT_KEY.equals(eventId)) {
            resetBest = false;
            onInitKey();
            
        } else if (AppEvent.RESTART_KEY.equals(eventId)) {
            resetBest = false;
            // Reports how many entities remain after the restart, through a formatted resource
            // string.
            showToastMessage(ResourceUtils.getString(
                "status_key_restarted_remaining", getPlayerKey().getEntitiesRemainingCount()));
            
        } else if (AppEvent.STATE_SELECTED.equals(eventId) || AppEvent.FEATURE_SELECTED.equals(eventId)) {
            // no-op
            
        } else if (AppEvent.ENTITIES_DISCARDED.equals(eventId)) {
            resetBest = false;
            // The event value is the number of entities affected. It picks the singular or plural
            // string: a count of 1 uses status_entity_discarded, while 3 uses
            // status_entities_discarded. Both are formatted with the count and the remaining
            // total.
            int count = (Integer) eventData.getValue();
            int remaining = getPlayerKey().getEntitiesRemainingCount();
            showToastMessage(ResourceUtils.getString(
                (count == 1 ? "status_entity_discarded" : "status_entities_discarded"), count, remaining));
                
        } else if (AppEvent.ENTITIES_RESTORED.equals(eventId)) {
            resetBest = false;
            int count = (Integer) eventData.getValue();
            int remaining = getPlayerKey().getEntitiesRemainingCount();
            showToastMessage(ResourceUtils.getString(
                (count == 1 ? "status_entity_restored" : "status_entities_restored"), count, remaining));
            
        } else {
            resetBest = false;
        }
        
        if (resetBest) {
            resetBest();
        }
        // Runs for every event, including unknown ones, so the drawer counts follow the key.
        updateNavDrawer();
    }
    
    private void updateNavDrawer() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDrawerAdapter.notifyDataSetChanged();
            }
        });
    }
    
    private void showToastMessage(String text) {
        // The default duration of 1 maps to Snackbar.LENGTH_LONG.
        showToastMessage(text, 1);
    }
    
    private void showToastMessage(final String text, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The sign of duration picks the bar length: positive gives LENGTH_LONG, negative
                // LENGTH_INDEFINITE and zero LENGTH_SHORT. The welcome notification passes -1 so
                // it stays until dismissed.
                int barDuration = (duration > 0 ? 
                        Snackbar.LENGTH_LONG : (duration < 0 ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_SHORT));
                SnackbarHelper.show(SnackbarHelper.make(mSnackbarLayout, text, barDuration));
            }
        });
    }
    
    public void doDifferences() {
        L.d(LOG_TAG, "doDifferences...");

        // Returns without effect when differences are disabled for the key, even though the drawer
        // row is already left out in that case.
        if (!LucidPlayer.getInstance().isDifferencesEnabled()) {
            return;
        }
        
        String title = getString(R.string.differences);
        Intent intent = new Intent(this, DifferencesListActivity.class);
        intent.putExtra(EXTRAS_TITLE, title);
        intent.putExtra(INTENTS_HELP_ON_START, true);
        startActivity(intent);
        
        if (Analytics.enabled()) {
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.ACTION_DIFFERENCES);
        }
    }

    public void doDiscarded() {
        Timber.d("doDiscarded...");

        Intent intent = new Intent(this, DiscardedActivity.class);
        intent.putExtra(EXTRAS_TITLE, getString(R.string.discarded));
        startActivity(intent);
    }

    public void doSelected() {
        Timber.d("doSelected...");

        Intent intent = new Intent(this, SelectedActivity.class);
        intent.putExtra(EXTRAS_TITLE, getString(R.string.selections));
        // Shares REQUEST_FEATURE with FeatureActivity, so a selection made from the selections
        // list also resets find-best in onActivityResult.
        startActivityForResult(intent, REQUEST_FEATURE);
    }

    public void doFindBest() {
        L.d(LOG_TAG, "doFindBest...");

        // Find-best does nothing when it is disabled, or while mInFindBest is set.
        if (!LucidPlayer.getInstance().isBestEnabled()) {
            return ;
        }
        
        if (mInFindBest) {
            return;
        }
        
        // The prompt keeps appearing until the user ticks its checkbox and presses OK. The
        // checkbox value is stored only on OK, and dismissing the dialog runs no search.
        if (LucidPlayerConfig.showFindBestMessage() && !Prefs.instance().getHideFindBestMessage()) {
            String title = ResourceUtils.getString("title_find_best");
            String message = ResourceUtils.getString("confirm_find_best_message");
            final View view = View.inflate(this, R.layout.dialog_prompt_user, null);
            ((TextView) view.findViewById(R.id.text_view)).setText(message);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setView(view);
            builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CheckBox checkbox = (CheckBox) view.findViewById(R.id.check_box);
                    if (checkbox != null) {
                        Prefs.instance().setHideFindBestMessage(checkbox.isChecked());
                    }
                    findBest();
                }
            });
            builder.create().show();
            
        } else {
            findBest();
        }
    }
    
    public void doHistory() {
        L.d(LOG_TAG, "doHistory...");

        if (!LucidPlayer.getInstance().isHistoryEnabled()) {
            return;
        }
        
        String title = getString(R.string.history);
        Intent intent = new Intent(this, HistoryActivity.class);
        intent.putExtra(EXTRAS_TITLE, title);
        // REQUEST_HISTORY lets onActivityResult reset find-best after a history session is
        // restored.
        startActivityForResult(intent, REQUEST_HISTORY);
        
        if (Analytics.enabled()) {
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.ACTION_HISTORY);
        }
    }

    /**
     * Leaving through home goes through the same exit step as a back press on the default page,
     * including the confirmation when it is enabled.
     */
    public void doHome() {
        L.d(LOG_TAG, "doHome...");

        // note: doBackPressed to force ask before leaving key
        doBackPressed();
        
        if (Analytics.enabled()) {
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.ACTION_HOME);
        }
    }
    
    public void doRestart() {
        L.d(LOG_TAG, "doRestart...");

        // Ignored while find-best is running. Otherwise the key restarts directly, or after a
        // confirmation whose yes returns as DIALOG_RESTART_KEY.
        if (mInFindBest) {
            return;
        }
        
        if (LucidPlayerConfig.confirmKeyRestart()) {
            Bundle bundle = new Bundle();
            bundle.putString(DialogConstants.ARG_TITLE, getString(R.string.title_restart_key));
            bundle.putString(DialogConstants.ARG_MESSAGE, getString(R.string.confirm_restart_key_message));
            bundle.putString(DialogConstants.ARG_POSITIVE_TEXT, getString(R.string.button_yes));
            bundle.putString(DialogConstants.ARG_NEGATIVE_TEXT, getString(R.string.button_no));
            // The restart confirmation cannot be cancelled, so the user must answer yes or no. The
            // exit confirmation at DIALOG_BACK_PRESSED can be cancelled.
            bundle.putBoolean(DialogConstants.ARG_CANCELABLE, false);
            bundle.putInt(DialogConstants.ARG_REQUEST_CODE, DIALOG_RESTART_KEY);
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "confirm_dialog");
            
        } else {
            restartKey();
        }
    }
    
    public void doReports() {
        L.d(LOG_TAG, "doReports...");

        if (!LucidPlayer.getInstance().isReportingEnabled()) {
            return;
        }
        
        // Reports and the tutorial are opened by an implicit intent whose action name comes from
        // config. startActivity throws ActivityNotFoundException if nothing handles that action.
        String action = LucidPlayerConfig.reportListActionName();
        
        Intent intent = new Intent();
        intent.setAction(action);
        startActivity(intent);
    }
    
    public void doTutorial() {
        if (!LucidPlayer.getInstance().isTutorialEnabled()) {
            return;
        }
        
        // An empty tutorial path on the selected key falls back to the tutorial_filename resource.
        String tutorialPath = LucidPlayer.getInstance().getSelectedKey().getTutorialPath();
        if (StringUtils.isEmpty(tutorialPath)) {
            tutorialPath = getString(R.string.tutorial_filename);
        }
        
        Intent intent = new Intent();
        intent.setAction(LucidPlayerConfig.tutorialActionName());
        intent.putExtra(EXTRAS_FILENAME, tutorialPath);
        startActivity(intent);

        if (Analytics.enabled()) {
            Bundle params = new Bundle();
            params.putString(Analytics.Params.CONTENT_PATH, tutorialPath);
            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.ACTION_TUTORIAL, params);
        }
    }

    private void doBackPressed() {
        // With confirmation on, closing the key is left to onDialogResult DIALOG_BACK_PRESSED.
        // Without it, the key is closed before finishing.
        if (LucidPlayerConfig.confirmKeyExit()) {
            // The dialog returns DIALOG_BACK_PRESSED, and only a yes there closes the key and
            // leaves the activity.
            Bundle bundle = new Bundle();
            bundle.putString(DialogConstants.ARG_TITLE, getString(R.string.title_exit_key));
            bundle.putString(DialogConstants.ARG_MESSAGE, getString(R.string.confirm_exit_key_message));
            bundle.putString(DialogConstants.ARG_POSITIVE_TEXT, getString(R.string.button_yes));
            bundle.putString(DialogConstants.ARG_NEGATIVE_TEXT, getString(R.string.button_no));
            bundle.putBoolean(DialogConstants.ARG_CANCELABLE, true);
            bundle.putInt(DialogConstants.ARG_REQUEST_CODE, DIALOG_BACK_PRESSED);
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "confirm_dialog");
            
        } else {
            // close the key
            getPlayerKey().closeKey();

            // The key is closed before the activity's back handling runs.
            super.onBackPressed();
        }
    }
    
    private void doCustomSearch() {
        L.d(LOG_TAG, "doCustomSearch...");

        if (!LucidPlayerConfig.useCustomSearch()) {
            return;
        }

        // Remaining ids are sent, sorted ascending, only when at least one entity has been
        // discarded. With nothing discarded, the extra is left off.
        List<Integer> itemIds = new ArrayList<Integer>();
        if (LucidPlayer.getInstance().getPlayerKey().getEntitiesDiscardedCount() > 0) {
            itemIds.addAll(LucidPlayer.getInstance().getPlayerKey().getEntitiesRemainingIdSet());
            Collections.sort(itemIds);
        }
        
        String action = LucidPlayerConfig.customSearchAction();
        
        Intent intent = new Intent();
        intent.setAction(action);
        if (CollectionUtils.isNotEmpty(itemIds)) {
            // The cast holds because itemIds is created as an ArrayList.
            intent.putIntegerArrayListExtra(EXTRAS_ITEM_IDS, (ArrayList<Integer>) itemIds);
        }
        startActivity(intent);
    }
    
    private void doInitAndRestartKey() {
        L.d(LOG_TAG, "doInitAndRestartKey...");

        // The key state is checked again here. The error dialog has a single button, whose answer,
        // DIALOG_WARNING_RESTART, inits and restarts the key.
        if (!getPlayerKey().isInit()) {
            Bundle bundle = new Bundle();
            bundle.putString(DialogConstants.ARG_TITLE, getString(R.string.warning_restart_required));
            bundle.putString(DialogConstants.ARG_MESSAGE, getString(R.string.warning_restart_required_message));
            bundle.putString(DialogConstants.ARG_POSITIVE_TEXT, getString(R.string.button_restart));    
            bundle.putInt(DialogConstants.ARG_REQUEST_CODE, DIALOG_WARNING_RESTART);
            ErrorDialog dialog = new ErrorDialog();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "dialog_warning_restart");
        }
    }
    
    public void doShowWelcomeMessage() {
        L.d(LOG_TAG, "doShowWelcomeMessage...");

        if (LucidPlayerConfig.showWelcomeMessage()) {
            // A stored preference can hide the welcome screen even when config enables it.
            if (Prefs.instance().getHideWelcomeMessage()) {
                Timber.d("welcome_message hidden by prefs");
                return;
            }
            
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra(android.content.Intent.EXTRA_TITLE, getString(R.string.title_welcome));
            intent.putExtra(EXTRAS_CONTENT_PATH, getString(R.string.welcome_path));
            startActivity(intent);
        }
    }
    
    private void doShowWelcomeNotification() {
        L.d(LOG_TAG, "doShowWelcomeNotification...");

        if (LucidPlayerConfig.showWelcomeNotification()) {
            // A duration of -1 keeps the notification up until it is dismissed or replaced.
            showToastMessage(ResourceUtils.getString("welcome_notification"), -1);
        }
    }

    private void doShowWarningMessage() {
        L.d(LOG_TAG, "doShowWarningMessage...");

        if (LucidPlayerConfig.showWarningMessage()) {
            // The dialog answers through onDialogResult with DIALOG_WARNING.
            WarningDialog.newInstance(DIALOG_WARNING).show(getSupportFragmentManager(), "warning_dialog");
        }
    }
    
    private void findBest() {
        L.d(LOG_TAG, "findBest...");
        
        // The first call after a reset runs FindBestTask and shows its first result. Later calls
        // step through the cached list without recomputing it.
        if (mBestList == null) {
            FindBestTask task = new FindBestTask(this); 
            task.setListener(new FindBestTask.Listener() {
                @Override
                public void onBestResult(List<Integer> bests) {
                    mBestList = bests;
                    // Set to -1 so that nextBest's pre-increment lands on index 0.
                    mBestPos = -1;
                    nextBest();
                }
            });
            task.execute();
            
        } else {
            nextBest();
        }
    }
    
    private void initKey(boolean restartKey) {
        L.d(LOG_TAG, "initKey, restart: " + restartKey);
        try {
            // The finally block runs the restart even when init throws, and the exception still
            // reaches the caller.
            LucidPlayer.getInstance().initKey();
            
        } finally {
            if (restartKey) {
                restartKey();
            }
        }
    }

    private void initKey(Key key, boolean restartKey) {
        L.d(LOG_TAG, "initKey, key: " + key + ", restart: " + restartKey);
        try {
            // Same as initKey(boolean) but for a given key; onCreate passes the key looked up by
            // the id extra.
            LucidPlayer.getInstance().initKey(key);
            
        } finally {
            if (restartKey) {
                restartKey();
            }
        }
    }

    private void nextBest() {
        L.d(LOG_TAG, "nextBest...");
        
        // Best features are shown on the features page, so the pager switches there before
        // scrolling.
        mViewPager.setCurrentItem(PAGE_FEATURES);
        
        // Advances and wraps around. With three results, position 2 becomes 3, which is not below
        // 3, so it returns to 0. An empty list also sets 0, which then fails the bounds check
        // below.
        if (++mBestPos >= mBestList.size()) {
            mBestPos = 0;
        }
        L.d(LOG_TAG, "nextBest, mBestPos: " + mBestPos);
        
        int featureId = -1;
        if (mBestPos < mBestList.size()) {
            featureId = mBestList.get(mBestPos);
        }
        L.d(LOG_TAG, "nextBest, featureId: " + featureId);
        
        // Only positive ids count as a feature. An empty list or a non-positive id shows the
        // no-features dialog instead.
        if (featureId > 0) {
            mFeaturesFragmentRef.get().expandAndScrollToFeature(featureId);
            
            onNextBest(featureId);
            
        } else {
            String title = ResourceUtils.getString("find_best");
            String message = ResourceUtils.getString("find_best_error_no_features");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton(R.string.button_ok, null);
            builder.create().show();
        }
    }
    
    private void onNextBest(int featureId) {
        L.d(LOG_TAG, "onNextBest, featureId: " + featureId);
        // Shows the found feature in a long snackbar, using the group path from
        // getBestFeatureName, and logs it to analytics.
        if (featureId > 0) {
            showToastMessage(ResourceUtils.getString("find_best_result",
                ResourceUtils.getString("feature").toLowerCase(), getBestFeatureName(featureId)));
            
            if (Analytics.enabled()) {
                Bundle params = new Bundle();
                params.putInt(Analytics.Params.ITEM_ID, featureId);
                if (featureId > 0) {
                    params.putString(Analytics.Params.ITEM_NAME, NameUtils.getFeatureName(featureId));
                }
                LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.FIND_BEST, params);
            }
        }
    }

    private void resetBest() {
        L.d(LOG_TAG, "resetBest...");
        // The list is emptied and dropped, and the position returns to -1, so the next find-best
        // builds a fresh list.
        if (mBestList != null) {
            mBestList.clear();
        }
        mBestList = null;
        mBestPos = -1;
        mInFindBest = false;
    }

    private void restartKey() {
        L.d(LOG_TAG, "restartKey...");

        // The key restart runs as a task. onRestartKey follows whatever boolean result the task
        // reports.
        RestartKeyTask task = new RestartKeyTask(this);
        task.setTaskListener(new TaskListener() {
            @Override
            public void onTaskResult(boolean result) {
                onRestartKey();
            }
        });
        task.execute();
    }
    
    /**
     * Runs on the INIT_KEY event, because a list computed for the previous key state no longer
     * applies.
     */
    private void onInitKey() {
        L.d(LOG_TAG, "onInitKey...");
        
        resetBest();
    }

    /**
     * Collapses the features page, returns to the default page and drops the find-best list.
     * mNeedsRestart is cleared in finally, so a failure here does not cause another restart on the
     * next onResume.
     */
    private void onRestartKey() {
        L.d(LOG_TAG, "onRestartKey...");
        
        try {
            mFeaturesFragmentRef.get().collapseAll();
            setPageIndex(mDefaultPage);
            resetBest();
            
        } finally {
            mNeedsRestart = false;
        }
    }
    
    private void onRestoreSession() {
        L.d(LOG_TAG, "onRestoreSession...");
        
        resetBest();
    }
    
    private Key getSelectedKey() {
        return LucidPlayer.getInstance().getSelectedKey();
    }
    
    public int getPageIndex() {
        return mViewPager.getCurrentItem();
    }
    
    /**
     * Callable from any thread, because the page change is made through runOnUiThread.
     */
    public void setPageIndex(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(position);
            }
        });
    }
    
    /**
     * Explicit titles from setPageTitle come first. Otherwise the title is built from the page's
     * count; for example, the features page formats title_features_count with the available count.
     * Unknown positions log a warning and give an empty title.
     */
    public String getPageTitle(int position) {
        Timber.d("getPageTitle: %d", position);
        
        String value = mPageTitles.get(position);
        if (StringUtils.isNotEmpty(value)) {
            Timber.i("using set title: %s", value);
            return value;
        }
        
        String title;
        switch (position) {
            case PAGE_SELECTIONS:
                title = getString(R.string.title_selections_count, getViewCount(VIEW_FEATURES_SELECTED));
                break;
            case PAGE_FEATURES:
                title = getString(R.string.title_features_count, getViewCount(VIEW_FEATURES_AVAILABLE));
                break;
            case PAGE_ENTITIES:
                title = getString(R.string.title_remaining_count, getViewCount(VIEW_ENTITIES_REMAINING));
                break;
            default:
                Timber.w("invalid page index: %d", position);
                title = "";
        }
        return title;
    }
    
    /**
     * Stores the title even for a page that is not showing. It appears once that page is selected,
     * because onPageSelected reads getPageTitle.
     */
    public void setPageTitle(int position, String value) {
        Timber.d("setPageTitle, position: %d, value: %s", position, value);
        mPageTitles.put(position, value);
        updatePageTitle(position);
    }
    
    public void updatePageTitle(final int position) {
        Timber.d("updatePageTitle: %d", position);
        // Only the current page's title is on the toolbar, so other pages need no update now.
        if (getPageIndex() != position) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setTitle(getPageTitle(position));
            }
        });
    }
    
    private class DrawerListListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The try/finally closes the drawer after any row, including the header and the
            // divider, which match neither branch.
            try {
                DrawerItem item = mDrawerAdapter.getItem(position);
                if (item.getViewType() == DrawerItemType.VIEW_TYPE) {
                    int viewIndex = ((ViewDrawerItem) item).getViewIndex();
                    // The discarded view maps to -1, so the pager stays where it is and
                    // DiscardedActivity is started instead.
                    int pageIndex = getPageFromViewIndex(viewIndex);
                    if (pageIndex >= 0 && getPageIndex() != pageIndex) {
                        mViewPager.setCurrentItem(pageIndex);
                    }
                    if (viewIndex == VIEW_ENTITIES_DISCARDED) {
                        IntentHelper.startIntentFromMain(MainActivity.this, 
                            new Intent(MainActivity.this, DiscardedActivity.class));
                    }
                    
                } else if (item.getViewType() == DrawerItemType.ACTION_TYPE) {
                    String actionName = ((ActionDrawerItem) item).getName();
                    L.d(LOG_TAG, "drawer.onItemClick, actionName: " + actionName);

                    // Names are compared ignoring case and must match those given to
                    // ActionDrawerItem in onCreate. An unmatched name does nothing except close
                    // the drawer.
                    if ("restart".equalsIgnoreCase(actionName)) {
                        doRestart();
                        
                    } else if ("find_best".equalsIgnoreCase(actionName)) {
                        doFindBest();
                        
                    } else if ("home".equalsIgnoreCase(actionName)) {
                        doHome();
                        
                    } else if ("about".equalsIgnoreCase(actionName)) {
                        new AboutAction(MainActivity.this).execute();
                        
                    } else if ("differences".equalsIgnoreCase(actionName)) {
                        doDifferences();
                        
                    } else if ("glossary".equalsIgnoreCase(actionName)) {
                        new GlossaryAction(MainActivity.this).execute();
                        
                    } else if ("history".equalsIgnoreCase(actionName)) {
                        doHistory();
                        
                    } else if ("howto".equalsIgnoreCase(actionName)) {
                        new HowToAction(MainActivity.this).execute();
                        
                    } else if ("reports".equalsIgnoreCase(actionName)) {
                        doReports();
                        
                    } else if ("terms".equalsIgnoreCase(actionName)) {
                        new TermsAction(MainActivity.this).execute();
                        
                    } else if ("tutorial".equalsIgnoreCase(actionName)) {
                        doTutorial();
                        
                    } else if ("settings".equalsIgnoreCase(actionName)) {
                        new SettingsAction(MainActivity.this).execute();
                        
                    }
                }
                
            } finally {
                // always close the drawer
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        }
    }
    
    /**
     * The header text follows the selected key's title when displayKeyTitleInStatusBar is on, and
     * is read each time the row is drawn.
     */
    private class MainHeaderDrawerItem extends HeaderDrawerItem {
        public MainHeaderDrawerItem(String name) {
            super(name);
        }

        @Override
        public String getName() {
            return (LucidPlayerConfig.displayKeyTitleInStatusBar() ? 
                    LucidPlayer.getInstance().getSelectedKey().getTitle() : super.getName());
        }
    }
    
    /**
     * The name and count are computed on every call rather than stored, so these overrides ignore
     * the null name and count given to the constructor, and notifyDataSetChanged alone refreshes
     * the counts.
     */
    private class MainViewDrawerItem extends ViewDrawerItem {
        public MainViewDrawerItem(int viewIndex, String name, String count) {
            super(viewIndex, name, count);
        }

        @Override
        public String getName() {
            return getViewName(getViewIndex());
        }
        
        @Override
        public String getCount() {
            return getViewCount(getViewIndex());
        }
    }

    /**
     * Keeps the toolbar title, the options menu and the bottom bar in step with the pager. Scroll
     * callbacks are left empty.
     */
    private class MainPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Timber.d("onPageSelected: %d", position);
            
            // mCurrentPage starts at 0, so selecting page 0 first does not rebuild the menu.
            boolean invalidate = (mCurrentPage != position);
            mCurrentPage = position;

            if (SnackbarHelper.isShown()) {
                SnackbarHelper.dismiss();
            }
            
            setTitle(getPageTitle(position));
            if (invalidate) {
                Timber.d("invalidating menus...");
                supportInvalidateOptionsMenu();
            }

            // Takes the bottom menu item by position, so the menu's item order must match the
            // PAGE_ constants: selections, features, entities.
            MenuItem item = mBottomNavigation.getMenu().getItem(position);
            if (!item.isChecked()) {
                item.setChecked(true);
            }
        }
    }
    
    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for a
     * position; after recreation, it reuses the old fragments instead. References are therefore
     * captured in instantiateItem, which runs in both cases.
     */
    private class NavigationAdapter extends FragmentPagerAdapter {
        public NavigationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
        
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_SELECTIONS:
                    return new FeaturesChosenFragment();
                case PAGE_FEATURES:
                    return new FeaturesAvailableFragment();
                case PAGE_ENTITIES:
                    return new EntitiesRemainingFragment();
            }
            // Only positions 0 to 2 are requested, because getCount returns PAGE_COUNT.
            return null;
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            switch (position) {
                case PAGE_SELECTIONS:
                    mSelectionsFragmentRef = 
                        new WeakReference<FeaturesChosenFragment>((FeaturesChosenFragment) fragment);
                    break;
                case PAGE_FEATURES:
                    mFeaturesFragmentRef = 
                        new WeakReference<FeaturesAvailableFragment>((FeaturesAvailableFragment) fragment);
                    break;
                case PAGE_ENTITIES:
                    mEntitiesFragmentRef = 
                        new WeakReference<EntitiesRemainingFragment>((EntitiesRemainingFragment) fragment);
                    break;
            }
            return fragment;
        }
    }

    private String getViewName(int viewIndex) {
        switch (viewIndex) {
            case VIEW_FEATURES_AVAILABLE: 
                return ResourceUtils.getString("features_available");
            case VIEW_FEATURES_SELECTED:    
                return ResourceUtils.getString("features_selected");
            case VIEW_ENTITIES_REMAINING: 
                return ResourceUtils.getString("entities_remaining");
            case VIEW_ENTITIES_DISCARDED: 
                return getString(R.string.entities_discarded);
        }
        return "";
    }
    
    /**
     * Counts come from the player key. A negative count gives an empty string, while an unknown
     * view index leaves the value at 0 and gives "0".
     */
    private String getViewCount(int viewIndex) {
        int value = 0;
        switch (viewIndex) {
            case VIEW_FEATURES_AVAILABLE: 
                value = getPlayerKey().getFeaturesAvailableCount();
                break;
            case VIEW_FEATURES_SELECTED:    
                value = getPlayerKey().getFeaturesSelectedCount();
                break;
            case VIEW_ENTITIES_REMAINING: 
                value = getPlayerKey().getEntitiesRemainingCount();
                break;
            case VIEW_ENTITIES_DISCARDED: 
                value = getPlayerKey().getEntitiesDiscardedCount();
                break;
        }
        return (value >= 0 ? String.valueOf(value) : "");
    }

    /**
     * Builds a display name: the feature's own list name if it has one, otherwise its name
     * prefixed by each ancestor group's name, stopping at the first ancestor with a list name.
     * Example: Colour in group Flower, inside group Plant with list name Plant parts, gives "Plant
     * parts > Flower > Colour". A database error gives "feature:" followed by the id.
     */
    private String getBestFeatureName(int featureId) {
        try {
            Feature feature = getHelper().getFeatureDao().getFeature(featureId);
            if (feature.hasListName()) {
                return feature.getListName();
            }
            
            if (feature.getGroupId() != -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(feature.getName());
                // The condition checks the group just loaded, so the walk ends at a top-level
                // group (group id -1) or at the first list name.
                while (feature.getGroupId() != -1) {
                    feature = getHelper().getFeatureDao().getFeature(feature.getGroupId());
                    if (feature.hasListName()) {
                        sb.insert(0, feature.getListName().concat(" > "));
                        break;
                    }
                    sb.insert(0, feature.getName().concat(" > "));
                }
                return sb.toString();
                
            } else {
                return feature.getName();
            }
            
        } catch (SQLException e) {
            L.e(LOG_TAG, "exception: " + e.getMessage(), e);
            return "feature:" + featureId;
        }
    }
    
    /**
     * Only three view indexes have pages. VIEW_ENTITIES_DISCARDED and any other value give -1,
     * which onCreate's saved-page path and DrawerListListener treat as no page.
     */
    private int getPageFromViewIndex(int viewIndex) {
        switch (viewIndex) {
            case VIEW_FEATURES_AVAILABLE: 
                return PAGE_FEATURES;
            case VIEW_FEATURES_SELECTED:    
                return PAGE_SELECTIONS;
            case VIEW_ENTITIES_REMAINING: 
                return PAGE_ENTITIES;
        }
        return -1;
    }

}

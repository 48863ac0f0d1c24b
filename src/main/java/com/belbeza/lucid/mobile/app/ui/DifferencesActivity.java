/*
 * Shows how each of a set of entities scores on one feature picked from a spinner, as an HTML page
 * in a WebView. onCreate reads a title, entity ids and feature ids from intent extras, fills the
 * spinner with feature display names and sets up the web view. Each spinner selection starts a
 * DisplayDifferencesTask. The task shows a progress dialog, builds one paragraph per entity in the
 * background from normal or numeric scores, posts the page to the UI thread, and then dismisses
 * the dialog by its tag. The two id lists are filled once in onCreate and then only read by the
 * spinner handler and the task.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.dialogs.DialogConstants;
import com.belbeza.lucid.mobile.app.dialogs.ProgressDialog;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.utils.L;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DifferencesActivity extends LucidActivity implements Constants {

 // ----------------------------------------------------------
 // Constants
 // ----------------------------------------------------------

    private final String LOG_TAG = DifferencesActivity.class.getSimpleName();

 // ----------------------------------------------------------
 // Member variables
 // ----------------------------------------------------------

    private Handler mHandler = new Handler();

    /**
     * Action bar title: the EXTRAS_TITLE extra, or the differences string when that extra is
     * empty.
     */
    private String mTitle;

    /**
     * Entity ids in intent order; each one becomes one paragraph of the page, in this order. When
     * the extra is absent the list stays empty and the page holds only the html and body tags.
     */
    private List<Integer> mEntityIds;
    /**
     * Feature ids in the same order as the spinner entries, so a spinner position is used directly
     * as an index into this list.
     */
    private List<Integer> mFeatureIds;

 // ----------------------------------------------------------
 // Constructors
 // ----------------------------------------------------------

    public DifferencesActivity() {
        super();
    }

 // ----------------------------------------------------------
 // Overriden methods
 // ----------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.differences);

        // Both lists are created before the extras are read, so they are non-null even when an
        // extra is missing or empty.
        mEntityIds = new ArrayList<Integer>();
        mFeatureIds = new ArrayList<Integer>();

        mTitle = getIntent().getStringExtra(EXTRAS_TITLE);
        if (StringUtils.isEmpty(mTitle)) {
            mTitle = getResources().getString(R.string.differences);
        }

        ArrayList<Integer> items = getIntent().getIntegerArrayListExtra(EXTRAS_ENTITIES);
        if (items != null && items.size() > 0) {
            mEntityIds.addAll(items);
        }

        items = getIntent().getIntegerArrayListExtra(EXTRAS_FEATURES);
        if (items != null && items.size() > 0) {
            mFeatureIds.addAll(items);
        }

        // Must run after mFeatureIds is filled, because the spinner entries are built from it.
        initFeaturesSpinner();

        // The web view is configured before any selection can start a task that loads into it.
        initWebView();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(mTitle);

        // Asks for the first feature; the page itself is drawn by the task that the selection
        // listener starts, not by this call.
        getSpinner(R.id.input_features).setSelection(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home (up) button just finishes this activity; any other item goes to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only delegates, so nothing extra is saved; on recreation both lists are rebuilt from the
        // intent in onCreate.
        super.onSaveInstanceState(outState);
    }

 // ----------------------------------------------------------
 // Methods
 // ----------------------------------------------------------

    private void doFinish() {
        L.d(LOG_TAG, "doFinish...");
        finish();
    }

 // ----------------------------------------------------------
 // UI
 // ----------------------------------------------------------

    private void initFeaturesSpinner() {

        ArrayAdapter<String> spinnerAdapter = null;
        // The custom item layout must contain a TextView with id android.R.id.text1, because the
        // adapter writes each name there.
        spinnerAdapter = new ArrayAdapter<String>(DifferencesActivity.this, R.layout.differences_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(R.layout.differences_spinner_dropdown);

        // One entry per feature id, in list order. A failed database lookup still adds a
        // "feature:<id>" entry, so the entry count matches mFeatureIds and positions stay aligned.
        for (Integer featureId : mFeatureIds) {
            String display = getFeatureDisplayName(featureId);
            spinnerAdapter.add(display);
        }

        Spinner spinner = getSpinner(R.id.input_features);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is used; the row id is not.
                onSpinnerSelection(position, id);
            }
            // With nothing selected, the page currently shown is left as it is.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner.setEnabled(true);
    }

    private void initWebView() {

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVisibility(View.VISIBLE);

        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE makes loads skip the cache, so each page is built fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Set Hardware or Software rendering (depending on API level)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // use hardware rendering...
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // use software rendering...
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Called from doInBackground on a worker thread. The load is posted with runOnUiThread because
     * a WebView must be used on the UI thread.
     */
    private void updateWebView(final String data) {

        L.d(LOG_TAG, "updateWebView...");

        runOnUiThread(new Runnable() {
            public void run() {
                WebView webView = (WebView) findViewById(R.id.web_view);
                // The assets "resources/" folder is the base URL, so relative references in the
                // generated HTML resolve against the bundled assets.
                webView.loadDataWithBaseURL(AssetsUtils.getAssetUrl("resources/"), data, MIME_TEXT_HTML, CHARSET_UTF8, null);
            }
        });
    }

    /**
     * Called when the task is completed.
     */
    private void onResult(Boolean result) {
        // Only logs the outcome; true means the page load was posted, false means a failure or a
        // cancellation.
        L.d(LOG_TAG, "onResult, result: " + result);
    }

 // ----------------------------------------------------------
 // EventHandlers
 // ----------------------------------------------------------

    private void onSpinnerSelection(int position, long id){

        L.d(LOG_TAG, "onSpinnerSelection, position: " + position);

        // A new task is created on every selection; tasks already running are not cancelled, and
        // each loads its own page when it finishes.
        DisplayDifferencesTask task = new DisplayDifferencesTask(this);
        // The position indexes mFeatureIds because the adapter was filled from that list in the
        // same order. The id must be set before execute, since onPreExecute reads it.
        task.mFeatureId = mFeatureIds.get(position);
        task.execute();
    }

 // ----------------------------------------------------------
 // DisplayDifferencesTask
 // ----------------------------------------------------------

    private class DisplayDifferencesTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Guards mFinished together with the dialog dismissal in onFinished.
         */
        private final Object lock = new Object();
        private boolean mFinished;
        private static final int DELAY = 500;

        private Context mContext;
        /**
         * Feature whose differences are shown; read by onPreExecute and by the background work.
         */
        private Integer mFeatureId;

        public DisplayDifferencesTask(Context context) {
            mContext = context;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Runs on a worker thread; the result is true only when the page was fully built and
            // its load was posted.
            return prepareDifferences();
        }

        @Override
        protected void onPreExecute () {

            // Runs on the UI thread before the background work starts; the message names the
            // selected feature.
            showProgressDialog(getString(R.string.differences_status_preparing,
                NameUtils.getFeatureName(mFeatureId)));
        }

        private void showProgressDialog(String message) {

            // Any progress dialog already shown under the shared tag is removed first, so at most
            // one is shown by this path.
            Timber.d("showProgressDialog: %s", message);

            // a dialog restored with this activity, or left by an earlier task, is dismissed first
            dismissProgressDialog();

            Bundle parameters = new Bundle();
            parameters.putString(DialogConstants.ARG_TITLE, getString(R.string.dialog_please_wait));
            parameters.putString(DialogConstants.ARG_MESSAGE, message);

            ProgressDialog df = new ProgressDialog();
            df.setArguments(parameters);
            // The "dialog_progress" tag is the key that dismissProgressDialog uses to find this
            // dialog again.
            df.show(getSupportFragmentManager(), "dialog_progress");
        }

        private void dismissProgressDialog() {
            // The lookup is by tag. State loss is allowed, since the task may finish after this
            // activity saved its state or was recreated.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog_progress");
            if (fragment != null) {
                DialogFragment df = (DialogFragment) fragment;
                df.dismissAllowingStateLoss();
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            L.d(LOG_TAG, "onPostExecute...");
            // Runs on the UI thread with the value from doInBackground.
            onFinished(result);
        }

        @Override
        protected void onCancelled(Boolean result) {
            L.d(LOG_TAG, "onCancelled...");
            // A cancelled task always reports false, whatever work was already done.
            onFinished(false);
        }

        private void onFinished(Boolean result) {

            L.d(LOG_TAG, "onResult, result: " + result);

            synchronized (lock) {
                mFinished = true;
                dismissProgressDialog();
            }

            // Called after the dialog is gone, outside the lock.
            onResult(result);
        }

        /**
         * Builds the differences page for the selected feature and loads it into the web view.
         */
        private Boolean prepareDifferences() {

            L.d(LOG_TAG, "prepareDifferences, featureId: " + mFeatureId);
            // Stays false unless every step up to posting the page succeeds. Any exception is
            // logged and false is returned, with no page loaded.
            Boolean result = false;
            StringBuffer sb = null;

            try {

                sb = new StringBuffer();

                // Get the type of the feature
                byte type = getHelper().getFeatureDao().getFeatureType(mFeatureId);

                for (Integer entityId : mEntityIds) {

                    // Each entity gives one block, e.g. two entities give
                    // "<p>name:<br/>desc</p><p>name:<br/>desc</p>".
                    sb.append("<p>");

                    String entityName = getEntityDisplayName(entityId);
                    // The entity name goes into the HTML as it is, so markup from the italicised
                    // form renders. "&#58;" is an encoded colon.
                    sb.append("<span><strong>" + entityName + "</strong>&#58;</span><br/>");

                    String desc = "";
                    // type 2 is a numeric feature
                    if (type == 2) {
                        desc = formatNumericDesc(mFeatureId, entityId);
                    }
                    else {
                        desc = formatNormalDesc(mFeatureId, entityId);
                    }

                    // A formatter returns an empty string when its lookup fails; the indented span
                    // is then left out and only the name shows.
                    if (StringUtils.isNotEmpty(desc)) {
                        sb.append("<span style='padding-left:1em;'>" + desc + "</span>");
                    }

                    sb.append("</p>");
                }

                // wrap with html tags...
                sb.insert(0, "<html><body>");
                sb.append("</body></html>");

                // Update the webview
                updateWebView(sb.toString());

                // Reached only when no exception was thrown above.
                result = true;
            }
            catch (Exception ex) {
                L.e(LOG_TAG, "Exception: " + ex.getMessage(), ex);
            }

            return result;
        }

        private String formatNormalDesc(Integer featureId, Integer entityId) {

            String desc = null;

            try {

                // Keyed by state id, so a state that appears twice keeps its last label.
                // SparseArray iterates in ascending key order, so the output is ordered by state
                // id, not by query order.
                SparseArray<String> scores = new SparseArray<String>();
                List<NormalScore> items = getHelper().getNormalScoreDao().getByFeatureIdEntityId(featureId, entityId);
                for (NormalScore item : items) {

                    byte value = item.getValue();
                    // Value 1 gives the bare state name, 2 adds " (rarely)", 4 adds " (?)", and 8
                    // or 16 add " (by misinterpretation)". Any other value is skipped; if every
                    // row is skipped the result is "(not scored)".
                    switch (value) {

                        case 1:
                            scores.put(item.getStateId(), NameUtils.getStateName(item.getStateId()));
                            break;

                        case 2:
                            scores.put(item.getStateId(), NameUtils.getStateName(item.getStateId()) + " (rarely)");
                            break;

                        case 4:
                            scores.put(item.getStateId(), NameUtils.getStateName(item.getStateId()) + " (?)");
                            break;

                        case 8:
                        case 16:
                            scores.put(item.getStateId(), NameUtils.getStateName(item.getStateId()) + " (by misinterpretation)");
                            break;

                        default:
                            break;
                    }
                }

             if (scores.size()> 0) {

                    StringBuffer sb = new StringBuffer();
                    // Items are joined with ", " and "or " comes before the last one. Three states
                    // A, B, C give "A, B, or C"; two give "A, or B"; one gives just "A".
                    for (int i = 0; i < scores.size(); i++) {

                        int key = scores.keyAt(i);
                        if (i > 0) {
                            sb.append(", ");

                            if ((i + 1) >= scores.size()) {
                                sb.append("or ");
                            }
                        }

                        sb.append(scores.get(key));
                    }

                    desc = sb.toString();
                }
             else {
                    desc = "(not scored)";
                }
            }
            catch (Exception ex) {
                // On failure an empty string is returned, so prepareDifferences leaves out this
                // entity's description.
                desc = "";
                L.e(LOG_TAG, "Exception: " + ex.getMessage(), ex);
            }

            return desc;
        }

        private String formatNumericDesc(Integer featureId, Integer entityId) {

            StringBuffer sb = null;
            String desc = null;

            try {

                List<String> scores = new ArrayList<String>();

                // Get the feature units...
                Feature feature = getHelper().getFeatureDao().getFeature(featureId);

                List<NumericScore> items = getHelper().getNumericScoreDao().getScores(featureId, entityId);
                for (NumericScore item : items) {

                    byte value = item.getValue();
                    // Value 1 gives the range, 4 gives "(?)" with no range, and 8 gives the range
                    // plus " (by misinterpretation)". Other values are skipped.
                    switch (value) {

                        case 1:
                            scores.add(getNumericScoreString(item));
                            break;

                        case 4:
                            scores.add("(?)");
                            break;

                        case 8:
                            scores.add(getNumericScoreString(item) + " (by misinterpretation)");
                            break;

                        default:
                            break;
                    }
                }

                if (scores.size() > 0) {

                    sb = new StringBuffer();
                    // Same joining as formatNormalDesc, but in query order: ranges R1, R2 give
                    // "R1, or R2".
                    for (int i = 0; i < scores.size(); i++) {
                        if (i > 0) {

                            sb.append(", ");

                            if ((i + 1) >= scores.size()) {
                                sb.append("or ");
                            }
                        }

                        sb.append(scores.get(i));
                    }

                    // The units are added once after the whole list, e.g. "2.0-5.0, or 7.0-9.0
                    // mm". Blank units are left out.
                    if (StringUtils.isNotBlank(feature.getUnits())) {
                        sb.append(" " + feature.getUnits());
                    }

                    desc = sb.toString();
                }
                else {
                    // Also the result when every row has a skipped value.
                    desc = "(not scored)";
                }
            }
            catch (Exception ex) {
                desc = "";
                L.e(LOG_TAG, "Exception: " + ex.getMessage(), ex);
            }

            return desc;
        }

        /**
         * The outer bounds are shown only when they differ from the normal ones. outsideMin 1.0,
         * normalMin 2.0, normalMax 5.0 and outsideMax 5.0 give "(1.0-)2.0-5.0"; when both match,
         * the result is just "2.0-5.0".
         */
        private String getNumericScoreString(NumericScore item) {

            StringBuffer sb = new StringBuffer();
            if (Double.compare(item.getOutsideMin(), item.getNormalMin()) != 0) {
                sb.append("(" + item.getOutsideMin() + "-)");
            }

            sb.append(item.getNormalMin());
            sb.append("-");
            sb.append(item.getNormalMax());

            if (Double.compare(item.getNormalMax(), item.getOutsideMax()) != 0) {
                sb.append("(-" + item.getOutsideMax() + ")");
            }

            return sb.toString();
        }
    }

 // ----------------------------------------------------------
 // Helper methods
 // ----------------------------------------------------------

    private String getEntityDisplayName(int entityId) {

        // The config flag chooses the italicised or the plain display name. A database failure
        // gives the fallback "entity:<id>"; that text goes into the page in place of a name.
        String name = null;
        try {
            Entity entity = getHelper().getEntityDao().getEntity(entityId);

            if (LucidPlayerConfig.italiciseOtherNames()) {
                name = NameUtils.getEntityDisplayNameItalicised(entity);
            }
            else {
                name = NameUtils.getEntityDisplayName(entity);
            }
        }
        catch (SQLException ex) {
            L.e(LOG_TAG, "exception: " + ex.getMessage(), ex);
            name = "entity:" + entityId;
        }

        return name;
    }

    private String getFeatureDisplayName(Integer featureId) {

        String name = null;

        try {

            // A list name wins outright. A feature with groupId > 0 gets a path built by walking
            // up its parents. Any other feature uses its plain name.
            Feature feature = getHelper().getFeatureDao().getFeature(featureId);

            if (feature.hasListName()) {
                name = feature.getListName();
            }
            else if (feature.getGroupId() > 0) {

                StringBuilder sb = new StringBuilder();
                sb.append(feature.getName());

                // walk up the groups until the root (-1) or a group with a list name
                while (feature.getGroupId() != -1) {

                    // Each step moves to the parent and prefixes its name. For "Colour" in group
                    // "Petal", whose own groupId is -1, one pass gives "Petal > Colour". If
                    // "Petal" had list name "Petals", that name is used and the walk stops:
                    // "Petals > Colour".
                    feature = getHelper().getFeatureDao().getFeature(feature.getGroupId());
                    if (feature.hasListName()) {
                        sb.insert(0, feature.getListName().concat(" > "));
                        break;
                    }
                    else {
                        sb.insert(0, feature.getName().concat(" > "));
                    }
                }

                name = sb.toString();
            }
            else{
                name = feature.getName();
            }
        }
        catch (SQLException ex) {
            L.e(LOG_TAG, "exception: " + ex.getMessage(), ex);
            // The fallback keeps one spinner entry per feature id, so positions stay aligned with
            // mFeatureIds.
            name = "feature:" + featureId;
        }

        return name;
    }

    private Spinner getSpinner(int id) {
        // The cast assumes the view with this id is a Spinner.
        return (Spinner) findViewById(id);
    }
}

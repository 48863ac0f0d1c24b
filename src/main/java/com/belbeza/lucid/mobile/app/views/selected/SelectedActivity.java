/*
 * Lists the key's chosen features in ascending id order and routes clicks on their rows. A numeric
 * value opens an input dialog, a check box runs a select or unselect task, and any other click
 * opens the item's page. Each task reports back through onTaskResult, which reloads the id list
 * from the key; onResume runs the same reload. Every selection change also sets an OK result,
 * flagged as feature-selected, for the screen that started this one.
 */
package com.belbeza.lucid.mobile.app.views.selected;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.listener.NumericInputListener;
import com.belbeza.lucid.mobile.app.listener.TaskListener;
import com.belbeza.lucid.mobile.app.listener.ViewClickListener;
import com.belbeza.lucid.mobile.app.tasks.SelectFeatureTask;
import com.belbeza.lucid.mobile.app.tasks.SelectStateTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectFeatureTask;
import com.belbeza.lucid.mobile.app.tasks.UnselectStateTask;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.ui.FeatureActivity;
import com.belbeza.lucid.mobile.app.ui.NumericInputDialog;
import com.belbeza.lucid.mobile.app.ui.StateActivity;
import com.belbeza.lucid.mobile.app.ui.StatePagerActivity;
import com.belbeza.lucid.mobile.app.ui.recyclerview.RowExpandListener;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.utils.NumericInputUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chosen features, each expanding to its selected states or its numeric value. A check box
 * selects or unselects its state or clears the value, the value opens the numeric input, and an
 * icon or thumbnail opens the item's page.
 */
public class SelectedActivity extends LucidActivity implements RowExpandListener, ViewClickListener,
        NumericInputListener, TaskListener {

    /**
     * Created in onCreate; onResume and onTaskResult rely on it already being set.
     */
    private SelectionsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra(Extras.EXTRAS_TITLE));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectionsAdapter(this, Glide.with(this));
        mAdapter.setView(recyclerView);
        mAdapter.setRowExpandListener(this);
        mAdapter.setViewClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reuses the task callback as a plain refresh; the result flag is ignored there.
        onTaskResult(true);
    }

    @Override
    public void onTaskResult(boolean result) {
        // The ids are copied into a new list so they can be sorted without touching the key's own
        // collection; for example, chosen ids 7, 2 and 5 show in the order 2, 5, 7.
        List<Integer> featureIds = new ArrayList<>(getPlayerKey().getFeaturesChosenIdSet());
        Collections.sort(featureIds);
        mAdapter.setFeatureIds(featureIds);
    }

    @Override
    public void onRowExpanded(int position) {
        // Rebinding only this row lets it draw its expanded states or value without refreshing the
        // whole list.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onViewClicked(View view) {
        // The type tag stays an Object and is compared through Byte.valueOf, so a missing tag just
        // means "not a feature". The id tag must hold an Integer, because unboxing a null tag
        // throws.
        Object itemType = view.getTag(R.id.item_type);
        int itemId = (Integer) view.getTag(R.id.item_id);
        if (view.getId() == R.id.numeric_input) {
            NumericInputDialog dialog = NumericInputDialog.newInstance(itemId);
            dialog.setNumericInputListener(this);
            dialog.show(getSupportFragmentManager(), "numeric_input");
        } else if (view.getId() == R.id.check_box) {
            // the main screen, paused meanwhile, resets its find-best list on this result
            setResult(RESULT_OK, new Intent().putExtra(Extras.EXTRAS_FEATURE_SELECTED, true));
            // A feature row's check box only unselects, because every listed feature is already
            // chosen. State rows toggle by asking the key whether the state is selected right now.
            if (Byte.valueOf(ItemType.FEATURE).equals(itemType)) {
                unselectFeature(itemId);
            } else if (getPlayerKey().isStateSelected(itemId)) {
                UnselectStateTask task = new UnselectStateTask(itemId);
                task.setTaskListener(this);
                task.execute();
            } else {
                SelectStateTask task = new SelectStateTask(itemId);
                task.setTaskListener(this);
                task.execute();
            }
        } else {
            // Features open their own page; states open either a pager or a single page, depending
            // on the player config.
            Class<?> page = Byte.valueOf(ItemType.FEATURE).equals(itemType) ? FeatureActivity.class
                    : LucidPlayerConfig.statePager() ? StatePagerActivity.class : StateActivity.class;
            startActivity(new Intent(this, page).putExtra(Extras.EXTRAS_ITEM_ID, itemId));
        }
    }

    @Override
    public void onNumericInput(int featureId, String value) {
        setResult(RESULT_OK, new Intent().putExtra(Extras.EXTRAS_FEATURE_SELECTED, true));
        // A blank entry clears the feature by unselecting it. An entry that is neither blank nor
        // valid starts no task, though the OK result above is already set.
        if (StringUtils.isBlank(value)) {
            unselectFeature(featureId);
        } else if (NumericInputUtils.isValidInput(value)) {
            SelectFeatureTask task = new SelectFeatureTask(this, featureId, NumericInputUtils.parseInput(value));
            task.setTaskListener(this);
            task.execute();
        }
    }

    /**
     * Shared by the feature check box and a blank numeric entry; the task's result refreshes the
     * list through onTaskResult.
     */
    private void unselectFeature(int featureId) {
        UnselectFeatureTask task = new UnselectFeatureTask(this, featureId);
        task.setTaskListener(this);
        task.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

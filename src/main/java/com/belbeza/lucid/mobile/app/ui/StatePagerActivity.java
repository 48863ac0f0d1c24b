package com.belbeza.lucid.mobile.app.ui;

import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.utils.L;

import java.sql.SQLException;
import java.util.List;

/**
 * Pages through the states of one feature, starting at the state of the _item_id extra.
 */
public class StatePagerActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return ItemType.STATE;
    }

    @Override
    protected List<Integer> getItemIds(int itemId) {
        try {
            // These are the ids of the states that share a feature with itemId.
            return getHelper().getStateDao().getSiblingStateIds(itemId);
        } catch (SQLException e) {
            L.e("StatePagerActivity", "exception: " + e.getMessage(), e);
            // On failure only the starting state is shown.
            return super.getItemIds(itemId);
        }
    }
}

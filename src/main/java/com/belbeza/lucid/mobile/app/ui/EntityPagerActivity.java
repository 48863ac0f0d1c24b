/*
 * Supplies ItemActivity with the entity ids to page through, taken from the _item_ids intent
 * extra. By default the ids are reordered by entity name, using the default locale's Collator. If
 * the list extra is missing, the base class's single-page list is used instead.
 */
package com.belbeza.lucid.mobile.app.ui;

import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.utils.L;

import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Pages through the entities of the _item_ids extra, sorted by name unless _sort_item_ids is
 * false, starting at _item_id.
 */
public class EntityPagerActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return ItemType.ENTITY;
    }

    @Override
    protected List<Integer> getItemIds(int itemId) {
        ArrayList<Integer> itemIds = getIntent().getIntegerArrayListExtra(Extras.EXTRAS_ITEM_IDS);
        // Without the list extra, only the page of the _item_id extra is shown.
        if (itemIds == null) {
            return super.getItemIds(itemId);
        }
        // Sorting is skipped only when the extra is present and false.
        if (getIntent().getBooleanExtra(Extras.EXTRAS_SORT_ITEM_IDS, true)) {
            try {
                // Passing a HashSet drops repeated ids before the query; after sorting, the list
                // is rebuilt from the entities that came back.
                List<Entity> entities = getHelper().getEntityDao().getEntities(new HashSet<>(itemIds));
                final Collator collator = Collator.getInstance();
                Collections.sort(entities, new Comparator<Entity>() {
                    @Override
                    public int compare(Entity o1, Entity o2) {
                        return collator.compare(o1.getName(), o2.getName());
                    }
                });
                // The same list object is cleared and refilled in name order, so ItemActivity's
                // indexOf finds the start id at its sorted place.
                itemIds.clear();
                for (Entity entity : entities) {
                    itemIds.add(entity.getId());
                }
            } catch (SQLException e) {
                // Only the query can throw here, before the list is cleared, so on failure the ids
                // are returned unsorted in the order they were sent.
                L.e("EntityPagerActivity", "exception: " + e.getMessage(), e);
            }
        }
        return itemIds;
    }
}

/*
 * Shows one feature's page by reporting the feature item type to the ItemActivity pager.
 */
package com.belbeza.lucid.mobile.app.ui;

import com.belbeza.lucid.mobile.core.model.ItemType;

/**
 * One feature's page: extra _item_id.
 */
public class FeatureActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return ItemType.FEATURE;
    }
}

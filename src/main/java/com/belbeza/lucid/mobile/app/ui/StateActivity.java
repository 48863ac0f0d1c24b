/*
 * Shows one state's page by reporting the state item type to the ItemActivity pager.
 */
package com.belbeza.lucid.mobile.app.ui;

import com.belbeza.lucid.mobile.core.model.ItemType;

/**
 * One state's page: extra _item_id.
 */
public class StateActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return ItemType.STATE;
    }
}

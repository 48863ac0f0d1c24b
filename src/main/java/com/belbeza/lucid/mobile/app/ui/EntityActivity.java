/*
 * Shows one entity's page by reporting the entity item type to the ItemActivity pager.
 */
package com.belbeza.lucid.mobile.app.ui;

import com.belbeza.lucid.mobile.core.model.ItemType;

/**
 * One entity's page: extra _item_id.
 */
public class EntityActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return ItemType.ENTITY;
    }
}

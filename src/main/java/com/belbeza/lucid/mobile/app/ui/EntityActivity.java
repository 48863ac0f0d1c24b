package com.belbeza.lucid.mobile.app.ui;

/**
 * One entity's page: extra _item_id.
 */
public class EntityActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return 3;
    }
}

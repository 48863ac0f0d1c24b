package com.belbeza.lucid.mobile.app.ui;

/**
 * One feature's page: extra _item_id.
 */
public class FeatureActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return 1;
    }
}

package com.belbeza.lucid.mobile.app.ui;

/**
 * One state's page: extra _item_id.
 */
public class StateActivity extends ItemActivity {

    @Override
    protected byte getItemType() {
        return 2;
    }
}

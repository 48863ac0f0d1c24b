/*
 * A ViewPager subclass that adds no behavior; its two constructors let it be built in code or
 * inflated from layout XML.
 */
package com.belbeza.lucid.mobile.app.support;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ItemViewPager extends ViewPager {

    public ItemViewPager(Context context) {
        super(context);
    }

    public ItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

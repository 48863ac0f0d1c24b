/*
 * Binds the fragment's pager and counter views by id when ButterKnife.bind is called on the
 * fragment, and clears them again on unbind. The constructor fails if either id is missing or has
 * the wrong view type. unbind works only once: it drops its target reference first and throws on a
 * second call.
 */
package com.belbeza.lucid.mobile.app.views.images.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.lucid.mobile.R;

/**
 * Binding for the image pager fragment
 */
public class ImagePagerFragment_ViewBinding implements Unbinder
{
    private ImagePagerFragment target;

    @UiThread
    public ImagePagerFragment_ViewBinding(ImagePagerFragment target, View source)
    {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ImagePagerFragment target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields are nulled, so a repeated unbind hits the check above.
        this.target = null;

        target.mViewPager = null;
        target.mTextView = null;
    }
}

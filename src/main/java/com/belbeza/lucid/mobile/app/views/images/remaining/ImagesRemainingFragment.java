/*
 * A fragment acting as the view side of the remaining-images contract. It keeps the presenter
 * handed to setPresenter. Its lifecycle methods only call through to Fragment, so the view it
 * returns is whatever the base class returns.
 */
package com.belbeza.lucid.mobile.app.views.images.remaining;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment view for the remaining images.
 */
public class ImagesRemainingFragment extends Fragment implements ImagesRemainingContract.View
{
    private ImagesRemainingContract.Presenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Called from outside to wire in the presenter; each call replaces the stored reference.
     */
    @Override
    public void setPresenter(@NonNull ImagesRemainingContract.Presenter presenter)
    {
        mPresenter = presenter;
    }
}

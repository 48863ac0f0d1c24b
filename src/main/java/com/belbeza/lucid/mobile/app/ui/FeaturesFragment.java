/*
 * Hosts two pages, the available features and the chosen features, in a ViewPager under a two-tab
 * TabLayout. Tabs and pager stay in step both ways: selecting a tab sets the pager item, and the
 * page-change listener moves the tab when the user swipes. The adapter builds each page fragment,
 * and instantiateItem records weak references so the host can reach a live page without keeping it
 * alive. Menu visibility changes are passed on to the current page, which lets the chosen-features
 * page reload when it is shown.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbeza.lucid.mobile.R;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Main fragment holder for multi-paged view 'Features Available/Selected'.
 *
 */

public class FeaturesFragment extends Fragment {
	private final String LOG_TAG = FeaturesFragment.class.getSimpleName();

	/**
	 * These indexes match both the order in which tabs are added in onActivityCreated and the
	 * adapter positions.
	 */
	public static final int PAGE_FEATURES_AVAILABLE = 0;
	public static final int PAGE_FEATURES_SELECTED = 1;

	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private PagerAdapter mPagerAdapter;
	/**
	 * Set in instantiateItem; FragmentStatePagerAdapter can destroy pages, so get() may return
	 * null.
	 */
	private WeakReference<FeaturesAvailableFragment> mFeaturesAvailableRef;
	private WeakReference<FeaturesChosenFragment> mFeaturesSelectedRef;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.features_fragment, container, false);
		// Both views are assigned here and used in onActivityCreated, which runs after
		// onCreateView.
		mTabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
		mViewPager = (ViewPager) v.findViewById(R.id.view_pager);
		return v;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.pager_features_available));
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.pager_features_selected));
		// Only tab selection drives the pager; reselecting or unselecting a tab does nothing.
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				mViewPager.setCurrentItem(tab.getPosition());
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				
			}
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				
			}
		});
		
		// Pager adapter for fragments
		mPagerAdapter = new PagerAdapter(getChildFragmentManager());
		
		mViewPager.setAdapter(mPagerAdapter);
		// Keeps the selected tab in step when the user swipes between pages.
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.features_available_menu, menu);
	}

	public FeaturesAvailableFragment getFeaturesAvailableFragment() {
		// Returns the available-features page as last instantiated, or null once that fragment has
		// been collected.
		return mFeaturesAvailableRef.get();
	}
	
	public void setCurrentPage(int pageId) {
		// Expects one of the PAGE_ constants; the tab follows through the page-change listener.
		mViewPager.setCurrentItem(pageId);
	}
	
	private class PagerAdapter extends FragmentStatePagerAdapter {

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// With getCount fixed at 2, only positions 0 and 1 reach this switch.
			switch (position) {
			case PAGE_FEATURES_AVAILABLE:
				return new FeaturesAvailableFragment();

			case PAGE_FEATURES_SELECTED:
				return new FeaturesChosenFragment();

			default:
				return null;
			}
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {			
	         // The superclass either returns a fragment the manager already holds or calls
	         // getItem, and either way the matching weak reference is updated.
	         Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
	         switch (position) {
	         case PAGE_FEATURES_AVAILABLE:
	        	 mFeaturesAvailableRef = new WeakReference<FeaturesAvailableFragment>((FeaturesAvailableFragment) createdFragment);
	        	 break;
	         
	         case PAGE_FEATURES_SELECTED:
	        	 mFeaturesSelectedRef = new WeakReference<FeaturesChosenFragment>((FeaturesChosenFragment) createdFragment);
	        	 break;
	         
	         default:
	        	 break;
	         }
	         return createdFragment;
		}

		@Override
		public int getCount() {
			// Two pages, one for each tab.
			return 2;
		}
	}
	
	@Override
	public void setMenuVisibility(boolean isVisible) {
		// Passes the change on to whichever page is current, so the chosen-features page reloads
		// when the pager is shown.
		super.setMenuVisibility(isVisible);
		Timber.d("setMenuVisibility: %b", isVisible);
		
		// instantiateItem returns the page the pager is showing.
		if (isVisible()) {
			final Fragment pagerFragment = (Fragment) mPagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
	        if (null != pagerFragment) 
	        	pagerFragment.setMenuVisibility(isVisible);
		}
	}
}

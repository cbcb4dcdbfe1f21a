/*
 * Serves pages straight from the caller's list, so page n is fragments.get(n) and the page count
 * follows the list size.
 */
package com.zenbefen.android.factory.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The given fragments as pages; each page is told when it becomes visible (setUserVisibleHint).
 */
public class ModHarvestStyle6FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    /**
     * The constructor that takes only a FragmentManager is deprecated in AndroidX; it keeps the
     * older visibility-hint behaviour.
     */
    @SuppressWarnings("deprecation")
    public ModHarvestStyle6FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Held as given, not copied.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

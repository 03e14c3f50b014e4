/*
 * Feeds a pager from two parallel lists, one of fragments and one of titles, both filled by
 * addFragment. Each position indexes both lists at once.
 */
package com.tellabex.vmade.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the fragments added to it, each with its title.
 */
public class SectionsPageFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public SectionsPageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so index i names the same page in each.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragment list, which always has the same size as the title
        // list.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}

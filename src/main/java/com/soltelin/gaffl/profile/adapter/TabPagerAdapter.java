/*
 * Supplies fragments and tab titles to a ViewPager from two parallel lists that are filled through
 * addFragment.
 */
package com.soltelin.gaffl.profile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    @Override
    public int getCount() {
        return this.fragments.size();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
    /**
     * Adding to both lists together keeps index i pointing at a matching fragment and title, so
     * getItem and getPageTitle stay in step; pages appear in the order they are added.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }
}

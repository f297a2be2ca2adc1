package com.zaltatra.commonlib.widget.tabstrip;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of one fragment per tab. Position i shows fragments.get(i); its Tab (for the tab
 * strip) is tabs.get(i).
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Tab> tabs;
    private final List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Tab> tabs, List<Fragment> fragments) {
        super(fm);
        this.tabs = tabs;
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

    public Tab getTab(int position) {
        return tabs.get(position);
    }
}

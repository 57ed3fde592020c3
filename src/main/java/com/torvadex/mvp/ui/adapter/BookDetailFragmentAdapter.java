/*
 * Feeds a view pager from a fixed list of fragments and a list of tab titles, matched by position.
 * The page count comes from fragments alone, so titles needs at least as many entries, or
 * getPageTitle throws for the extra positions.
 */
package com.torvadex.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BookDetailFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public BookDetailFragmentAdapter(FragmentManager mFragmentManager, List<String> titles, List<Fragment> fragments) {
        super(mFragmentManager);
        this.titles=titles;
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

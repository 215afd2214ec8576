/*
 * FragmentPagerAdapter backed by two parallel lists that are filled only through addFragment,
 * which appends a fragment and its title together. Index i in each list therefore refers to the
 * same page, and getCount, getItem and getPageTitle all read by that shared index.
 */
package com.norlebex.jiemeng.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    //数据集合，这些数据都由外界赋值
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public PagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    //定义一个添加Fragment和标题的方法
    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, and titles has the same length because
        // addFragment is the only method that adds to either list.
        return fragments.size();
    }

    @NonNull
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

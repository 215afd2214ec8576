/*
 * ViewPager2 adapter that serves fragments from a caller-supplied list. The list is kept by
 * reference, not copied, so later changes to it change what the adapter returns.
 */
package com.norlebex.jiemeng.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class VpAdapter extends FragmentStateAdapter {
    ArrayList<Fragment> fragments;

    public VpAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> mFragments) {
        super(fragmentActivity);

        fragments = mFragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance at this position rather than building a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

/*
 * Backs a FragmentPagerAdapter with a list of fragments, where each page position equals the
 * fragment's insertion order. Add fragments before the pager reads getCount, because addFragment
 * does not call notifyDataSetChanged.
 */
package com.selvavik.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

	   private final List<Fragment> fragments = new ArrayList<Fragment>();

	    public FragmentAdapter(FragmentManager fm) {
	        super(fm);
	    }

	    public void addFragment(Fragment fragment) {
	        fragments.add(fragment);
	    }

	    @Override
	    public int getCount() {
	        return fragments.size();
	    }

	    @Override
	    public Fragment getItem(int position) {
	        return fragments.get(position);
	    }

}

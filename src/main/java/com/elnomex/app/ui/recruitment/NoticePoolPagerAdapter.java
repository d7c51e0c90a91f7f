/*
 * Feeds the owner's fragments and titles arrays to the ViewPager. getCount reports the array
 * length, and the modulo makes any larger position wrap, so position 4 with 3 pages returns
 * fragments[1].
 */
package com.elnomex.app.ui.recruitment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class NoticePoolPagerAdapter extends FragmentPagerAdapter {

    final NoticePoolFragment owner;

    public NoticePoolPagerAdapter(NoticePoolFragment owner, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        return owner.fragments[position % owner.fragments.length];
    }

    @Override
    public int getCount() {
        return owner.fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.titles[position % owner.titles.length];
    }
}

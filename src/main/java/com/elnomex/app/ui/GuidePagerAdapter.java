/*
 * Pager adapter that serves a fixed list of prebuilt views. Each page's view is added to the
 * container when it is instantiated, removed when it is destroyed, and used as its own key object.
 */
package com.elnomex.app.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class GuidePagerAdapter extends PagerAdapter {

    private List          pageViews;
    final GuideActivity guideActivity;

    @Override
    public final int getCount() {
        return pageViews.size();
    }

    public GuidePagerAdapter(GuideActivity guideActivity, List list) {
        this.guideActivity = guideActivity;
        pageViews = list;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // This identity check holds because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup view, int position, Object arg2) {
        // The view is removed by its list position, so the list must not change between
        // instantiating and destroying a page.
        view.removeView((View) pageViews.get(position));
    }

    @Override
    public final Object instantiateItem(ViewGroup view, int position) {
        view.addView((View) pageViews.get(position));
        return pageViews.get(position);
    }
}

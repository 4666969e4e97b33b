/*
 * Supplies a ViewPager with one inflated aerobar page per entry in items, and binds each page
 * through a new AeroBarView. Pages are found again by a position tag. Because every item reports
 * POSITION_NONE, a data-set change makes the pager destroy and rebuild all pages.
 */
package com.zomato.android.zcommons.aerobar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.application.zomato.R;

import java.util.ArrayList;

public final class AeroBarPagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<AeroBarData> items = new ArrayList<>();

    public AeroBarPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AeroBarData data = items.get(position);
        View view;
        // Pages are tagged with their Integer position, so a page still attached for this index is
        // reused and rebound instead of being inflated a second time.
        if (container.findViewWithTag(position) == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.layout_aerobar_item, null);
            view.setTag(position);
            container.addView(view);
        } else {
            view = container.findViewWithTag(position);
        }
        // The second argument is true only when the pager holds more than one item.
        AeroBarView aeroBarView = new AeroBarView(view, getCount() > 1);
        aeroBarView.bindData(data);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}

/*
 * Supplies the two tabs of the booking-history pager: the upcoming-bookings fragment at position 0
 * and the previous-bookings fragment at position 1, each told its kind through a "type" argument,
 * with tab titles taken from string resources. The observer relies on this order when it hands
 * each fragment its list.
 */
package com.zomato.android.book.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.application.zomato.R;
import com.zomato.android.book.fragments.BookingsFragment;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.tabs.TabData;

import java.util.ArrayList;

public final class BookingHistoryAdapter extends FragmentPagerAdapter {
    /**
     * Both fragments are built once in the constructor and returned by getItem, so outside code
     * reaches them through this list to push data.
     */
    public ArrayList<BookingsFragment> fragments = new ArrayList<>(2);
    public ArrayList tabTitles = new ArrayList<>(2);

    public BookingHistoryAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager());
        BookingsFragment bookingsFragment = new BookingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", BookingsFragment.BookingFragmentType.UPCOMING);
        bookingsFragment.setArguments(bundle);
        this.fragments.add(bookingsFragment);
        bookingsFragment = new BookingsFragment();
        bundle = new Bundle();
        bundle.putSerializable("type", BookingsFragment.BookingFragmentType.PREVIOUS);
        bookingsFragment.setArguments(bundle);
        this.fragments.add(bookingsFragment);
        this.tabTitles.add(new TabData(ResourceUtils.getString(R.string.upcoming_booking_small)));
        this.tabTitles.add(new TabData(ResourceUtils.getString(R.string.previous_booking_small)));
    }

    @Override
    public final int getCount() {
        // Fixed at 2 to match the two fragments and two titles added in the constructor; getItem
        // and getPageTitle index those lists directly.
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return ((TabData) this.tabTitles.get(position)).title;
    }
}

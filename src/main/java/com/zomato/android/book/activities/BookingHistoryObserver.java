/*
 * Reacts to each booking-history load result by filling the activity's two tab pages or showing
 * its no-content view. On success it adds the number of received bookings to the activity's
 * offset, creates and attaches the tab adapter on first use, then splits the bookings into
 * upcoming and previous lists for the adapter's first and second fragments. The activity's
 * adapter, offset, viewPager and tabsLayout are state shared with the activity and read or written
 * here, so viewPager and tabsLayout must be set before the first success arrives.
 */
package com.zomato.android.book.activities;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zomato.android.book.adapters.BookingHistoryAdapter;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.BookingHistoryResponse;
import com.zomato.commons.network.Resource;

import java.util.ArrayList;
import java.util.Iterator;

public final class BookingHistoryObserver implements Observer {
    public final BookingHistoryActivity activity;

    public BookingHistoryObserver(BookingHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        if (resource != null) {
            switch (resource.status) {
                case SUCCESS:
                    BookingHistoryResponse bookingHistoryResponse = (BookingHistoryResponse) resource.data;
                    if (bookingHistoryResponse == null) {
                        return;
                    }
                    // The offset grows by the page size, e.g. 10 already loaded plus 5 received
                    // gives 15, so the next request can continue after them; a null or empty list
                    // leaves it unchanged.
                    if (!(bookingHistoryResponse.getBookings() == null || bookingHistoryResponse.getBookings().isEmpty())) {
                        BookingHistoryActivity bookingHistoryActivity = this.activity;
                        bookingHistoryActivity.offset += bookingHistoryResponse.getBookings().size();
                    }
                    // The adapter is created only once; later pages reuse it and just replace each
                    // fragment's data.
                    if (this.activity.adapter == null) {
                        this.activity.adapter = new BookingHistoryAdapter(this.activity);
                        this.activity.viewPager.setAdapter(this.activity.adapter);
                        this.activity.tabsLayout.setupWithViewPager(this.activity.viewPager);
                    }
                    BookingHistoryAdapter bookingHistoryAdapter = this.activity.adapter;
                    ArrayList<BookingDetails> upcomingBookings = new ArrayList<>();
                    ArrayList<BookingDetails> previousBookings = new ArrayList<>();
                    if (!(bookingHistoryResponse.getBookings() == null || bookingHistoryResponse.getBookings().isEmpty())) {
                        Iterator<BookingDetails> it = bookingHistoryResponse.getBookings().iterator();
                        while (it.hasNext()) {
                            BookingDetails bookingDetails = it.next();
                            // A booking counts as previous when its past flag is 1 or its modified
                            // flag is the string "2"; getModifiedFlag must not return null here,
                            // or equals throws.
                            if (bookingDetails.getPastBookingFlag() == 1 || bookingDetails.getModifiedFlag().equals("2")) {
                                previousBookings.add(bookingDetails);
                            } else {
                                upcomingBookings.add(bookingDetails);
                            }
                        }
                    }
                    boolean hasMore = bookingHistoryResponse.getHasMore() == 1;
                    bookingHistoryAdapter.fragments.get(0).setBookingData(upcomingBookings, hasMore, bookingHistoryResponse.getPollingFrequency(), bookingHistoryResponse.getContinuePolling());
                    // Only the upcoming tab receives the polling frequency and continue flag from
                    // the response; the previous tab is passed 0 and false.
                    bookingHistoryAdapter.fragments.get(1).setBookingData(previousBookings, hasMore, 0, false);
                    this.activity.setLoading(View.GONE);
                    return;
                case ERROR:
                    this.activity.setLoading(View.GONE);
                    BookingHistoryActivity.showNoContentView(this.activity);
                    return;
                // Any other status returns without changing the view.
                default:
                    return;
            }
        }
        // A null resource is handled the same way as an error.
        this.activity.setLoading(View.GONE);
        BookingHistoryActivity.showNoContentView(this.activity);
    }
}

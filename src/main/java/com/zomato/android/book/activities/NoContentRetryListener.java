/*
 * Retries loading on the booking-history no-content view: when a network is available it asks the
 * activity to load bookings again and hides that view, and without a network the tap does nothing.
 */
package com.zomato.android.book.activities;

import android.view.View;

import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class NoContentRetryListener implements ClickActionHandler {
    public final BookingHistoryActivity activity;
    public final NoContentView noContentView;

    public NoContentRetryListener(BookingHistoryActivity activity, NoContentView noContentView) {
        this.activity = activity;
        this.noContentView = noContentView;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.loadBookings();
            this.noContentView.setVisibility(View.GONE);
        }
    }
}

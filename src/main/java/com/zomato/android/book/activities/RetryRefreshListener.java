/*
 * Click handler for the no-content view shown when the device is offline after an empty booking
 * result.
 */
package com.zomato.android.book.activities;

import android.view.View;

import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class RetryRefreshListener implements ClickActionHandler {
    public final BookingResultObserver host;
    public final NoContentView noContentView;

    @Override
    public final void onClick(View v) {
        // The booking is resubmitted first, then the no-content view is hidden.
        AddBookingDetails.handleBookClick(this.host.details);
        this.noContentView.setVisibility(View.INVISIBLE);
    }

    public RetryRefreshListener(BookingResultObserver bookingResultObserver, NoContentView noContentView2) {
        this.host = bookingResultObserver;
        this.noContentView = noContentView2;
    }
}

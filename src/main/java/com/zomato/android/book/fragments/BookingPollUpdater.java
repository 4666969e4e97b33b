/*
 * Merges a polled booking-history response into the bookings a BookingsFragment already holds,
 * then asks the fragment to redraw. For each booking in the response it finds the cached booking
 * with the same order id and copies its status, colour, description, polling and permission flags
 * onto that cached object in place. Bookings in the response with no cached match are ignored.
 * After the merge, the response's own polling frequency and continue flag are written to the
 * fragment before refreshBookings is called.
 */
package com.zomato.android.book.fragments;

import com.zomato.android.book.asyncs.PollBooking;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.BookingHistoryResponse;

public final class BookingPollUpdater extends PollBooking {

    public final BookingsFragment bookingsFragment;

    public BookingPollUpdater(BookingsFragment bookingsFragment) {
        this.bookingsFragment = bookingsFragment;
    }

    @Override
    public final void onHistoryLoaded(BookingHistoryResponse response) {
        // A null response, a null list or an empty list leaves the fragment untouched: no field is
        // copied and refreshBookings is not called.
        if (response != null && response.getBookings() != null
                && !response.getBookings().isEmpty()) {

            for (BookingDetails bookingDetails : response.getBookings()) {
                for (BookingDetails cachedBooking : bookingsFragment.bookings) {
                    // Matching uses equals on the cached order id, so that id must not be null.
                    // The break stops at the first match: if two cached entries share an id, only
                    // the earlier one in the list is updated.
                    if (cachedBooking.getOrderId().equals(bookingDetails.getOrderId())) {

                        cachedBooking.setStatus(bookingDetails.getStatus());
                        cachedBooking.setStatusColor(bookingDetails.getStatusColor());
                        cachedBooking.setStatusDescription(bookingDetails.getStatusDescription());
                        cachedBooking.setContinuePolling(bookingDetails.getContinuePolling());
                        cachedBooking.setPollingFrequency(bookingDetails.getPollingFrequency());
                        cachedBooking.setModifiable(bookingDetails.getModifiable());
                        cachedBooking.setModifiedFlag(bookingDetails.getModifiedFlag());
                        cachedBooking.setPastBookingFlag(bookingDetails.getPastBookingFlag());
                        cachedBooking.setCancellable(bookingDetails.getCancellable());
                        break;
                    }
                }
            }

            bookingsFragment.pollingFrequency = response.getPollingFrequency();
            bookingsFragment.continuePolling = response.getContinuePolling();
            bookingsFragment.refreshBookings();
        }
    }
}

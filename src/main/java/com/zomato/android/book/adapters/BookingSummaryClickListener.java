/*
 * Opens the booking summary screen when a booking card is tapped, passing the booking's order id
 * and booking source as extras and starting it for a result with request code 100 from the
 * adapter's activity. Before launching it sets the static BookKitHandler.source to
 * "BookingHistory", which stays set for later readers until something changes it.
 */
package com.zomato.android.book.adapters;

import android.content.Intent;
import android.view.View;

import com.zomato.android.book.init.BookKitHandler;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;

public final class BookingSummaryClickListener implements View.OnClickListener {
    public final BookingDetails details;
    public final BookingHistoryAdapter2.BookingViewHolder holder;

    public BookingSummaryClickListener(BookingHistoryAdapter2.BookingViewHolder bookingViewHolder, BookingDetails bookingDetails) {
        this.holder = bookingViewHolder;
        this.details = bookingDetails;
    }

    @Override
    public final void onClick(View view) {
        BookingHistoryAdapter2 bookingHistoryAdapter2 = this.holder.getAdapter();
        String orderId = this.details.getOrderId();
        String bookingSource = this.details.getBookingSource();
        BookKitHandler.source = "BookingHistory";
        Intent intent = new Intent(bookingHistoryAdapter2.activity, NitroBookingSummaryActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("booking_source", bookingSource);
        bookingHistoryAdapter2.activity.startActivityForResult(intent, 100);
    }
}

/*
 * Opens the booking summary screen when its view is tapped. It reads the booking and restaurant
 * from the rate-booking view model's repository and derives an order id and a source label from
 * them. It then starts NitroBookingSummaryActivity with both as extras. Nothing happens when the
 * view has been detached or the order id is empty.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;

public final class BookingSummaryClickListener implements View.OnClickListener {

    public final RateBookingViewModel viewModel;

    public BookingSummaryClickListener(RateBookingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        // RateBookingViewModel.onDestroy nulls the view, so taps after teardown do nothing.
        if (viewModel.view != null) {
            RateBookingRepository rateBookingRepository = viewModel.repository;
            String orderId = "";
            if (rateBookingRepository.bookingDetails != null
                    && !TextUtils.isEmpty(rateBookingRepository.bookingDetails.getOrderId())) {
                orderId = rateBookingRepository.bookingDetails.getOrderId();
            }

            String bookingSource = "";
            if (rateBookingRepository.restaurant != null) {
                // Only a restaurant that supports Mezzo but not Medio is labelled "Mezzo"; any
                // other restaurant, including one supporting both or neither, is labelled "Medio".
                // With no restaurant the source stays empty and no screen opens.
                if (rateBookingRepository.restaurant.isMezzoSupport() && !rateBookingRepository.restaurant.isMedioSupport()) {
                    bookingSource = "Mezzo";
                } else {
                    bookingSource = "Medio";
                }
            }

            // The cast holds because RateBookingActivity passes itself as the view when it builds
            // the view model.
            Context context = (RateBookingActivity) viewModel.view;
            if (!TextUtils.isEmpty(orderId)) {
                if (bookingSource.equals("Medio")) {
                    Intent openSummaryIntent = new Intent(context, NitroBookingSummaryActivity.class);
                    openSummaryIntent.putExtra("order_id", orderId);
                    openSummaryIntent.putExtra("booking_source", "MEDIO");
                    context.startActivity(openSummaryIntent);
                } else if (bookingSource.equals("Mezzo")) {
                    Intent openSummaryIntent = new Intent(context, NitroBookingSummaryActivity.class);
                    openSummaryIntent.putExtra("order_id", orderId);
                    openSummaryIntent.putExtra("booking_source", "MEZZO");
                    context.startActivity(openSummaryIntent);
                }
            }
        }
    }
}

/*
 * Opens the booking summary screen from the seated flow, passing the current order id and
 * restaurant source as intent extras. It does nothing when the view model has no callback, because
 * the callback is its only route to the activity used to start the new screen.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public final class SummaryClickListener implements View.OnClickListener {
    public final SeatedFlowViewModel viewModel;

    public SummaryClickListener(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }

    @Override
    public final void onClick(View view) {
        String orderIdText;
        String restaurantSource;
        SeatedFlowViewModel.SeatedFlowCallback seatedFlowCallback = this.viewModel.callback;
        if (seatedFlowCallback != null) {
            // A null order id is sent as an empty string, so the extra is always present.
            Integer orderId = this.viewModel.state.orderId;
            String bookingSource = "";
            if (orderId != null) {
                orderIdText = String.valueOf(orderId);
            } else {
                orderIdText = "";
            }
            // booking_source stays empty when no restaurant is loaded; otherwise it is MEDIO or
            // MEZZO in upper case, unlike the lowercase medio or zmezzo tag the repository sends
            // on submit.
            RestaurantCompact restaurantCompact = this.viewModel.state.restaurant;
            if (restaurantCompact != null) {
                if (restaurantCompact.isMedioSupport()) {
                    restaurantSource = "MEDIO";
                } else {
                    restaurantSource = "MEZZO";
                }
                bookingSource = restaurantSource;
            }
            // The view model's callback is cast to SeatedFlowActivityListener, and its activity
            // serves as the context for the intent.
            Context context = ((SeatedFlowActivity.SeatedFlowActivityListener) seatedFlowCallback).activity;
            int i = SeatedFlowActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, NitroBookingSummaryActivity.class);
            intent.putExtra("order_id", orderIdText);
            intent.putExtra("booking_source", bookingSource);
            context.startActivity(intent);
        }
    }
}

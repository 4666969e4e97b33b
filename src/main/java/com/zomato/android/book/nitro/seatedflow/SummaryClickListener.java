package com.zomato.android.book.nitro.seatedflow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * Opens the booking summary for the loaded order.
 */
public final class SummaryClickListener implements View.OnClickListener {
    public final SeatedFlowViewModel viewModel;

    public SummaryClickListener(SeatedFlowViewModel seatedFlowViewModel) {
        this.viewModel = seatedFlowViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        String str2;
        SeatedFlowViewModel.SeatedFlowCallback seatedFlowCallback = this.viewModel.callback;
        // Does nothing when the view model has no activity callback.
        if (seatedFlowCallback != null) {
            Integer num = this.viewModel.state.orderId;
            String str3 = "";
            // With no order id loaded, order_id is passed as "".
            if (num != null) {
                str = String.valueOf(num);
            } else {
                str = str3;
            }
            RestaurantCompact restaurantCompact = this.viewModel.state.restaurant;
            // booking_source is "MEDIO" or "MEZZO" depending on the restaurant, and "" when no
            // restaurant is loaded. These are upper case, unlike the source strings sent by
            // submit.
            if (restaurantCompact != null) {
                if (restaurantCompact.isMedioSupport()) {
                    str2 = "MEDIO";
                } else {
                    str2 = "MEZZO";
                }
                str3 = str2;
            }
            Context context = ((SeatedFlowActivity.SeatedFlowActivityListener) seatedFlowCallback).activity;
            int i = SeatedFlowActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, NitroBookingSummaryActivity.class);
            intent.putExtra("order_id", str);
            intent.putExtra("booking_source", str3);
            context.startActivity(intent);
        }
    }
}

/*
 * Records option 2 on the view model when tapped and notifies the binding; SubmitClickListener
 * treats that option as a no-show with rating 0.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.view.View;

public final class VisitedClickListener implements View.OnClickListener {

    public final RateBookingViewModel viewModel;

    public VisitedClickListener(RateBookingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        viewModel.selectedOption = 2;
        viewModel.notifyPropertyChanged(701);
    }
}

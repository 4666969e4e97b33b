/*
 * Records option 1 on the view model when tapped and notifies the binding; SubmitClickListener
 * sends a rated, non-no-show submission for that option.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.view.View;

public final class NotVisitedClickListener implements View.OnClickListener {

    public final RateBookingViewModel viewModel;

    public NotVisitedClickListener(RateBookingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        viewModel.selectedOption = 1;
        viewModel.notifyPropertyChanged(701);
    }
}

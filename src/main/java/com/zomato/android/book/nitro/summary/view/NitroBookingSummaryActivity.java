/*
 * Builds its BookingSummaryViewModel from the intent extras, binds it to the nitro_booking_summary
 * layout, and gives it a BookingSummaryActivityHost so the view model can open the restaurant
 * page. bindViewModel reads both fields that createViewModel and createBinding store, so it
 * depends on those having run first. A successful cancellation result refetches the booking
 * through the view model's repository. onDestroy detaches the host before the activity goes away.
 */
package com.zomato.android.book.nitro.summary.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.restaurant.RestaurantOpener;
import com.zomato.android.book.databinding.SummaryBinding;
import com.zomato.android.book.nitro.summary.viewmodel.BookingSummaryViewModel;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

/**
 * Shows the summary of one table booking; the intent extras name it (see
 * {@link BookingSummaryViewModel}).
 */
public class NitroBookingSummaryActivity extends ViewModelActivity {
    /** Request code of the cancellation popup; a finished cancellation reloads the booking. */
    public static final int REQUEST_CANCEL_BOOKING = 44;

    public BookingSummaryViewModel viewModel;
    public SummaryBinding binding;

    @Override
    @NonNull
    public final ViewModel createViewModel(Bundle bundle) {
        // With no intent, extras are null and the view model falls back to an empty order id,
        // which makes the repository report an error instead of fetching.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        return viewModel = new BookingSummaryViewModel(extras, new BookingSummaryActivityHost(this));
    }

    @Override
    public final ViewDataBinding createBinding() {
        return binding = DataBindingUtil.setContentView(this, R.layout.nitro_booking_summary);
    }

    @Override
    public final void bindViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupToolbar("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 44 reloads; the null check covers a result delivered when
        // no view model was created.
        if (requestCode == REQUEST_CANCEL_BOOKING && resultCode == RESULT_OK && viewModel != null) {
            viewModel.repository.fetchBookingDetails();
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            // Lets the view model drop its host, so it no longer reaches this activity.
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The summary's way back to this screen.
     */
    public static final class BookingSummaryActivityHost implements BookingSummaryViewModel.SummaryHost {
        public final NitroBookingSummaryActivity activityContext;

        public BookingSummaryActivityHost(NitroBookingSummaryActivity activity) {
            this.activityContext = activity;
        }

        /**
         * Opens the booked restaurant's page.
         */
        @Override
        public void startMenuFlow(int resId, StrippedRestaurantCompact restaurant) {
            // Opens nothing once the screen is finishing or has no view model.
            if (activityContext.isFinishing() || activityContext.viewModel == null) {
                return;
            }
            // The page opened is for the restaurant the repository took from the "res" extra.
            new RestaurantOpener(activityContext, activityContext.viewModel.repository.restaurant).open();
        }
    }
}

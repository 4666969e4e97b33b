/*
 * Hosts the rate-booking screen. The base activity asks it for a view model, built from the launch
 * intent's extras, and for a data binding of the layout, then has it bind one to the other. It
 * passes itself to the view model as the view, and listeners later cast that view back to this
 * activity. On destroy it tells the view model to drop its references.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.book.databinding.RateBookingBinding;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class RateBookingActivity
        extends ViewModelActivity
        implements RateBookingViewModel.RateBookingView {

    public static final int DEFAULT_VALUE = 0;
    public RateBookingViewModel viewModel;
    public RateBookingBinding binding;

    @Override
    @NonNull
    public ViewModel createViewModel(Bundle bundle) {
        // With no intent the extras are null, and the repository then skips loading entirely.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        viewModel = new RateBookingViewModel(extras, this);
        return viewModel;
    }

    @Override
    @NonNull
    public ViewDataBinding createViewDataBinding() {
        binding = (RateBookingBinding) DataBindingUtil.setContentView(this, R.layout.activity_rate_booking);
        return binding;
    }

    @Override
    public void bindViewModel() {
        binding.setRateBooking(viewModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empty title with a chat support action
        setupToolbar(
                "",
                ResourceUtils.getString(R.string.book_chat_support),
                new ChatSupportClickListener(this),
                null,
                null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This lets the view model clear the repository listener and its view, so late network
        // callbacks find nothing to update.
        viewModel.onDestroy();
    }
}

/*
 * Shows the options dialog for a booking when the action timeline entry is tapped. It reads the
 * modifiable and cancellable flags from the parent view model's repository. It adds a Modify
 * option with id 0 and a Cancel option with id 1, each only when its flag is 1, and shows them in
 * an AlertDialog through OptionsAdapter. Picking an option is handled by
 * BookingOptionsDialogListener, which receives the activity and the built dialog.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.app.AlertDialog;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.book.nitro.summary.adapter.DialogOption;
import com.zomato.android.book.nitro.summary.adapter.OptionsAdapter;
import com.zomato.android.book.nitro.summary.view.BookingOptionsDialogListener;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;

public final class BookingSummaryMenuClickListener implements View.OnClickListener {
    public final BookingSummaryViewModel viewModel;

    @Override
    public final void onClick(View view) {
        // Without a host, nothing is shown; with one, repository.bookingDetails is read directly,
        // so it must be non-null.
        BookingSummaryViewModel.SummaryHost host = this.viewModel.host;
        if (host != null) {
            boolean cancellable = true;
            // A flag counts as set only at exactly 1; 0, 2 or any other value leaves the option
            // out. With both flags at 1, the list is Modify then Cancel.
            boolean modifiable = this.viewModel.repository.bookingDetails.getModifiable() == 1;
            if (this.viewModel.repository.bookingDetails.getCancellable() != 1) {
                cancellable = false;
            }
            NitroBookingSummaryActivity activity = ((NitroBookingSummaryActivity.BookingSummaryActivityHost) host).activityContext;
            ArrayList<DialogOption> options = new ArrayList<>(2);
            if (modifiable) {
                options.add(new DialogOption(ResourceUtils.getString(R.string.modify_booking), 0));
            }
            if (cancellable) {
                options.add(new DialogOption(ResourceUtils.getString(R.string.cancel_booking), 1));
            }
            OptionsAdapter optionsAdapter = new OptionsAdapter(activity, 0, options);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // No DialogInterface listener is passed, so item taps go through the adapter's own
            // listener assigned below.
            builder.setAdapter(optionsAdapter, null);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Assigned after create because the listener takes the built dialog instance.
            optionsAdapter.listener = new BookingOptionsDialogListener(activity, dialog);
        }
    }

    public BookingSummaryMenuClickListener(BookingSummaryViewModel bookingSummaryViewModel) {
        this.viewModel = bookingSummaryViewModel;
    }
}

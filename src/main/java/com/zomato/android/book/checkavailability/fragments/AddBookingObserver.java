/*
 * Drives the fragment's booking submit screen from the network resources of an add-booking
 * request. A loading state blocks the screen with the dummy overlay and shows a spinner on the
 * next button. An error shows a dialog that cannot be cancelled, and its OK button, handled by
 * RetryDialogListener, turns both off. A success opens the booking summary screen with the
 * response. When the fragment is modifying a booking, an error or a success also sends a matching
 * modify event through BookingViewModel.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.models.AddBookingResponse;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.android.book.viewmodels.BookingViewModel;
import com.zomato.commons.common.ApplicationContextHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.ui.android.beacon.BeaconUtils;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.utils.Utils;

public final class AddBookingObserver implements Observer {

    public final CheckAvailabilityFragment fragment;

    public AddBookingObserver(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Resource response = (Resource) value;
        // A null resource has no status to switch on, so it counts as a failure: the overlay and
        // the spinner are turned off and a generic error toast is shown.
        if (response == null) {
            fragment.setDummyVisibility(false);
            fragment.nextButton.showProgress(false);
            Utils.showErrorToast(ApplicationContextHolder.getInstance().context);
            return;
        }

        AddBookingResponse data = (AddBookingResponse) response.data;
        switch (response.status) {
            case LOADING:
                fragment.setDummyVisibility(true);
                fragment.nextButton.showProgress(true);
                break;

            case ERROR:
                String msg = null;
                if (data != null) {
                    msg = data.getMessage();
                }

                // The server's message is used first, and the generic try-again text replaces it
                // when the response has no body or an empty message.
                if (TextUtils.isEmpty(msg)) {
                    msg = ResourceUtils.getString(R.string.error_try_again);
                }

                String okTxt = ResourceUtils.getString(R.string.ok);
                ZCustomDialog.ZCustomDialogBuilder builder =
                        new ZCustomDialog.ZCustomDialogBuilder(fragment.getActivity());
                builder.setMessageText(msg);
                builder.setPositiveText(okTxt);
                builder.setButtonListener(new RetryDialogListener(this));
                // Because the dialog cannot be cancelled, the overlay and spinner stay on until OK
                // runs RetryDialogListener.
                builder.show().setCancelable(false);
                // The modify event needs the order id, the restaurant id and the medio flag, so it
                // is sent only when both the booking details and the booking item are present.
                if (fragment.isModify && fragment.bookingDetails != null && fragment.bookingItem != null) {
                    BookingViewModel.sendModifyBookingFailedEvent(fragment.bookingDetails.getOrderId(),
                            Integer.toString(fragment.bookingDetails.getResId()),
                            fragment.bookingItem.isMedioSupport());
                }
                break;

            case SUCCESS:
                // The communicator is told the data has loaded before the summary screen is
                // started.
                if (fragment.activityCommunicator != null) {
                    fragment.activityCommunicator.onDataLoaded();
                }
                if (fragment.isModify && fragment.bookingDetails != null && fragment.bookingItem != null) {
                    BookingViewModel.sendModifyBookingSuccessEvent(fragment.bookingDetails.getOrderId(),
                            Integer.toString(fragment.bookingDetails.getResId()),
                            fragment.bookingItem.isMedioSupport());
                }

                Intent intent = new Intent(BeaconUtils.application, NitroBookingSummaryActivity.class);
                // If a summary activity is already at the top of the task, it is reused rather
                // than a second one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("source", "AddBooking");
                // The from_tr flag is added only when the fragment's extras give "from_tr" as the
                // source.
                if (fragment.extras.containsKey("source") && !TextUtils.isEmpty(fragment.extras.getString("source"))
                        && "from_tr".equals(fragment.extras.getString("source"))) {
                    intent.putExtra("from_tr", true);
                }
                // The summary screen gets the restaurant item, the add-booking response and the
                // modify flag.
                intent.putExtra("res", fragment.bookingItem);
                intent.putExtra("response", data);
                intent.putExtra("modify", fragment.isModify);
                fragment.startActivity(intent);
                if (fragment.activityCommunicator != null) {
                    fragment.activityCommunicator.onSummaryOpened();
                }
                // The static flow data on ZBaseBackActivity is cleared only after the summary
                // screen has been started and the communicator told.
                ZBaseBackActivity.currentFlowData = null;
                break;
        }
    }

}

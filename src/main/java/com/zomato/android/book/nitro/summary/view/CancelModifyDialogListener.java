/*
 * Reaches the summary screen only through the BookingOptionsDialogListener it holds. It keeps the
 * restaurant and booking it was built with, so that a confirm can hand them to
 * CheckAvailabilityActivity as intent extras.
 */
package com.zomato.android.book.nitro.summary.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zomato.android.book.checkavailability.activity.CheckAvailabilityActivity;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * Confirmation of "modify booking": yes opens the availability screen for this booking in modify
 * mode, no only closes the dialog.
 */
public final class CancelModifyDialogListener implements ZCustomDialog.DialogButtonListener {
    public final BookingOptionsDialogListener optionsListener;
    public final RestaurantCompact restaurant;
    public final BookingDetails bookingDetails;

    public CancelModifyDialogListener(BookingOptionsDialogListener optionsListener, RestaurantCompact restaurant, BookingDetails bookingDetails) {
        this.optionsListener = optionsListener;
        this.restaurant = restaurant;
        this.bookingDetails = bookingDetails;
    }

    @Override
    public void onPositiveButtonClicked(@NonNull ZCustomDialog dialog) {
        // Dismissing comes first, so the dialog closes even when the check below stops the new
        // screen from starting.
        dialog.dismiss();
        NitroBookingSummaryActivity activity = optionsListener.activity;
        // A finishing activity must not start another screen, so in that case the confirm does
        // nothing beyond closing the dialog.
        if (activity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The restaurant goes under "res" wrapped in a BookingItemModelData; the "source" value
        // "modify" and the booking under "booking_details" are passed beside it.
        bundle.putSerializable("res", new BookingItemModelData().init(restaurant));
        bundle.putString("source", "modify");
        bundle.putSerializable("booking_details", bookingDetails);
        Intent intent = new Intent(activity, CheckAvailabilityActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onNegativeButtonClicked(@NonNull ZCustomDialog dialog) {
        dialog.dismiss();
    }
}

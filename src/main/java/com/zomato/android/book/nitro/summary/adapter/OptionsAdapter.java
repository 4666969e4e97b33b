/*
 * Renders each DialogOption as a ZListItem row and, on a tap, runs the booking action for its
 * action type against the booking summary screen. Type 0 closes the options dialog and, when the
 * repository has both a restaurant and booking details, shows a modify confirmation dialog and
 * logs an event. Type 1 closes it and, when an order id and cancellation reasons exist, logs an
 * event and may start PopupActivity for a result. Other types do nothing. The click path reaches
 * the dialog, activity and BookingSummaryRepository through the listener, which must be a
 * BookingOptionsDialogListener.
 */
package com.zomato.android.book.nitro.summary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.android.book.activities.PopupActivity;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.view.BookingOptionsDialogListener;
import com.zomato.android.book.nitro.summary.view.CancelModifyDialogListener;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.List;

/**
 * Adapter Class to set values in the options dialog and perform actions on clicking
 * on the dialog options.
 */

public final class OptionsAdapter extends ArrayAdapter<DialogOption> {

    /**
     * getView and the click handler read titles and action types from this field, not through the
     * adapter's getItem.
     */
    public List<DialogOption> items;
    /**
     * A null listener makes every tap a no-op; a non-null one is cast to
     * BookingOptionsDialogListener on click.
     */
    public BookingSummaryActionListener listener;

    public OptionsAdapter(@NonNull Context context, int resource, List<DialogOption> items) {
        super(context, resource, items);
        this.items = items;
    }

    @NonNull
    @Override
    public final View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;

        // Only a missing convertView creates a new ZListItem; the cast below relies on recycled
        // views having been created here too.
        if (view == null) {
            view = new ZListItem(parent.getContext());
        }

        // Padding, title and arrow are set on every bind, so a recycled row shows its current
        // option rather than the one it last held.
        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
        view.setPadding(padding, 0, padding, 0);
        ZListItem zListItem = (ZListItem) view;
        zListItem.setTitleText(items.get(position).title);
        zListItem.setShowRightArrow(false);

        // A new listener replaces the old one on each bind, capturing this bind's position, so a
        // recycled row acts on the option it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so a listener assigned after the adapter is
                // built still takes effect.
                if (listener != null) {
                    int actionType = items.get(position).actionType;
                    BookingOptionsDialogListener optionsListener = (BookingOptionsDialogListener) listener;
                    BookingDetails bookingDetails = null;
                    RestaurantCompact restaurant = null;
                    if (actionType == 0) {
                        // modify booking: ask for confirmation first
                        optionsListener.dialog.dismiss();
                        NitroBookingSummaryActivity activity = optionsListener.activity;
                        BookingSummaryRepository repository = activity.viewModel.repository;
                        RestaurantCompact bookedRestaurant = repository != null ? repository.restaurant : null;
                        if (repository != null) {
                            bookingDetails = repository.bookingDetails;
                        }
                        // Both are needed: the confirmation listener receives them, and the event
                        // uses the order id, restaurant id and provider name.
                        if (bookedRestaurant != null && bookingDetails != null) {
                            ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(activity);
                            builder.setTitle(R.string.modify_booking);
                            builder.setMessage(R.string.modify_confirmation);
                            builder.setPositiveText(R.string.yes);
                            builder.setNegativeText(R.string.no);
                            builder.setButtonListener(new CancelModifyDialogListener(optionsListener, bookedRestaurant, bookingDetails));
                            builder.show();
                            // The event is sent as soon as the confirmation is shown, before the
                            // user picks Yes or No.
                            EventRecord.Builder event = new EventRecord.Builder();
                            event.setCategory("tableRes");
                            event.action = "bookATableModifyClicked";
                            event.orderId = bookingDetails.getOrderId();
                            event.resId = String.valueOf(bookedRestaurant.getId());
                            event.provider = bookingDetails.getBookingProviderName();
                            event.source = "booking_detail_page";
                            event.trigger = "modifyBooking";
                            Jumbo.trackEvent(event.build());
                        }
                    } else if (actionType == 1) {
                        // cancel booking: show the cancellation reasons popup
                        optionsListener.dialog.dismiss();
                        BookingSummaryRepository repository = optionsListener.activity.viewModel.repository;
                        // A null repository or restaurant counts as no medio support, giving
                        // provider "MEZZO" in the event and false in the popup extras.
                        boolean isMedioSupport = repository != null && repository.restaurant != null && repository.restaurant.isMedioSupport();
                        BookingSummaryRepository currentRepository = optionsListener.activity.viewModel.repository;
                        String orderId;
                        // A null repository or order id becomes "", which the check below treats
                        // as nothing to cancel: with a null order id, the tap only closes the
                        // dialog.
                        if (currentRepository == null || (orderId = currentRepository.orderId) == null) {
                            orderId = "";
                        }
                        CancelReasons cancellationReasons;
                        if (currentRepository != null && currentRepository.bookingDetails != null) {
                            cancellationReasons = currentRepository.bookingDetails.getCancellationReasons();
                        } else {
                            cancellationReasons = null;
                        }
                        // An order id and cancellation reasons are both required; otherwise no
                        // event is logged and no popup opens.
                        if (!TextUtils.isEmpty(orderId) && cancellationReasons != null) {
                            BookingSummaryRepository latestRepository = optionsListener.activity.viewModel.repository;
                            if (latestRepository != null) {
                                restaurant = latestRepository.restaurant;
                            }
                            EventRecord.Builder event = new EventRecord.Builder();
                            event.setCategory("tableRes");
                            event.action = "modifyBooking";
                            event.orderId = orderId;
                            // A null restaurant sends an empty restaurant id instead of failing.
                            event.resId = restaurant != null ? String.valueOf(restaurant.getId()) : "";
                            event.provider = isMedioSupport ? "MEDIO" : "MEZZO";
                            Jumbo.trackEvent(event.build());
                            ComponentActivity activity = optionsListener.activity;
                            // When the reasons say no popup is needed, only the event above is
                            // logged and no screen opens.
                            if (cancellationReasons.shouldShowPopup()) {
                                // An IllegalStateException from starting the popup is logged
                                // rather than crashing the click. The result comes back to the
                                // activity under REQUEST_CANCEL_BOOKING.
                                try {
                                    // The popup reads the order id, flow, medio flag and
                                    // serialized reasons from these extras.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("order_id", orderId);
                                    bundle.putInt("flow", 0);
                                    bundle.putBoolean("is_medio_support", isMedioSupport);
                                    bundle.putSerializable("cancel_reasons", cancellationReasons);
                                    Intent intent = new Intent(activity, PopupActivity.class);
                                    intent.putExtras(bundle);
                                    activity.startActivityForResult(intent, NitroBookingSummaryActivity.REQUEST_CANCEL_BOOKING);
                                } catch (IllegalStateException e) {
                                    ExceptionLogger.logException(e);
                                }
                            }
                        }
                    }
                }
            }
        });

        return view;
    }

    public interface BookingSummaryActionListener {
    }
}

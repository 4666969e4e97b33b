/*
 * Handles a tap on the booking summary map. When the parent view model has a host, it logs
 * map-open analytics and then opens the restaurant page with RestaurantOpener. The host is cast to
 * the activity host, whose activity supplies both the booking details for tracking and the Context
 * for opening the page. BookingSummaryActionsViewModel forwards its map, refresh and destroy
 * actions here.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.application.zomato.restaurant.RestaurantOpener;
import com.zomato.android.book.init.BookKitHandler;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

/**
 * Also acts as the ActionListener marker, which the actions view model casts back to this type.
 */
public final class BookingSummaryMapClickListener implements BookingSummaryActionsViewModel.ActionListener {
    /**
     * Parent view model shared with the actions view model, which reads its host and repository
     * through this field.
     */
    public final BookingSummaryViewModel viewModel;

    public final void onMapClicked() {
        BookingSummaryViewModel.SummaryHost host = this.viewModel.host;
        if (host != null) {
            RestaurantCompact restaurant = this.viewModel.repository.restaurant;
            NitroBookingSummaryActivity.BookingSummaryActivityHost bookingSummaryActivityHost = (NitroBookingSummaryActivity.BookingSummaryActivityHost) host;
            // A null activity repository or missing booking details skips both analytics calls but
            // does not stop navigation.
            BookingSummaryRepository repository = bookingSummaryActivityHost.activityContext.viewModel.repository;
            BookingDetails bookingDetails = repository != null ? repository.bookingDetails : null;
            if (bookingDetails != null) {
                // Each tap sends two events: a trackEvent call, and an EventRecord carrying the
                // order id, the restaurant id and the provider name.
                Jumbo.trackEvent("opened_map_page", "booking_detail_page", "map_view", String.valueOf(restaurant.getId()), "button_tap");
                EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
                builder.eventName = "tableRes";
                builder.var1 = "gotoMap";
                builder.var2 = bookingDetails.getOrderId();
                builder.var3 = String.valueOf(restaurant.getId());
                builder.var4 = bookingDetails.getBookingProviderName();
                builder.var5 = "book_maps";
                builder.var6 = "opened_map_page";
                Jumbo.sendEvent(builder.build());
            }
            // Navigation is skipped when the BookKitHandler singleton has no communicator set.
            if (BookKitHandler.instance.communicator != null) {
                NitroBookingSummaryActivity activity = bookingSummaryActivityHost.activityContext;
                if (restaurant != null) {
                    new RestaurantOpener(activity, restaurant).open();
                } else {
                    new RestaurantOpener(activity, restaurant).open();
                }
            }
        }
    }

    public BookingSummaryMapClickListener(BookingSummaryViewModel bookingSummaryViewModel) {
        this.viewModel = bookingSummaryViewModel;
    }
}

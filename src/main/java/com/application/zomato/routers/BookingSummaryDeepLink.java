/*
 * Holds an order id and a booking source; when run, it sets the booking kit's entry source to deep
 * link and asks the router to open the booking summary screen with those values as intent extras.
 */
package com.application.zomato.routers;

import android.content.Intent;

import com.zomato.android.book.init.BookKitHandler;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.ui.android.beacon.BeaconUtils;

public final class BookingSummaryDeepLink implements Runnable {
    public final DeepLinkRouter router;
    public final String orderId;

    public final String bookingSource;

    public BookingSummaryDeepLink(DeepLinkRouter deepLinkRouter, String id, String source) {
        this.router = deepLinkRouter;
        this.orderId = id;
        this.bookingSource = source;
    }

    public final void run() {
        String orderIdExtra = this.orderId;
        String sourceExtra = this.bookingSource;
        // This static field is written on every run, so anything that reads it later sees
        // "deepLink" until other code overwrites it.
        BookKitHandler.entrySource = "deepLink";
        Intent intent = new Intent(BeaconUtils.application, NitroBookingSummaryActivity.class);
        intent.putExtra("order_id", orderIdExtra);
        intent.putExtra("booking_source", sourceExtra);
        intent.putExtra("from_book_webview", false);
        this.router.startIntents(new Intent[]{intent});
    }
}

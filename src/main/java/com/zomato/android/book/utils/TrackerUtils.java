/*
 * Sends table-reservation analytics events through Jumbo. Each method fills an EventRecord builder
 * with the event name "tableRes", an action and the static BookKitHandler.trackingSource. The two
 * booking methods also attach the restaurant id and a provider derived from the item, and the
 * main-page method uses a fixed token for both sub-action and screen name.
 */
package com.zomato.android.book.utils;

import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.init.BookKitHandler;

/**
 * Class to track tracker analytics events
 */
public class TrackerUtils {

    public static void trackBookingEvent(BookingItemModelData i, String identifier, String screenName) {
        // The if below unboxes this value, so the item must report a non-null support flag.
        Boolean isMedio = i.isMedioSupport();
        String mezzo;

        // Medio-supported items report the fixed provider "MEDIO"; only other items send their
        // mezzo provider, which may itself be null.
        if (isMedio) {
            mezzo = "MEDIO";
        } else {
            mezzo = i.getMezzoProvider();
        }

        EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
        builder.eventName = "tableRes";
        builder.action = identifier;
        builder.resId = String.valueOf(i.getId());
        builder.provider = mezzo;
        // trackingSource is a shared static value read at send time, so whatever it holds when the
        // event fires is what gets recorded.
        builder.source = BookKitHandler.trackingSource;
        Jumbo.sendEvent(builder.build(), screenName);
    }

    /**
     * Builds the same record as trackBookingEvent but adds a sub-action alongside the action.
     */
    public static void trackBookingAction(BookingItemModelData i, String action, String subAction, String screenName) {
        Boolean isMedio = i.isMedioSupport();
        String mezzo;

        if (isMedio) {
            mezzo = "MEDIO";
        } else {
            mezzo = i.getMezzoProvider();
        }

        EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
        builder.eventName = "tableRes";
        builder.action = action;
        builder.subAction = subAction;
        builder.resId = String.valueOf(i.getId());
        builder.provider = mezzo;
        builder.source = BookKitHandler.trackingSource;
        Jumbo.sendEvent(builder.build(), screenName);
    }

    public static void trackMainPageEntry() {
        // The one token serves as both the sub-action and the screen name passed to sendEvent; no
        // restaurant id or provider is attached.
        String screenToken = "mainPage";

        EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
        builder.eventName = "tableRes";
        builder.action = "entryButton";
        builder.subAction = screenToken;
        builder.source = BookKitHandler.trackingSource;
        Jumbo.sendEvent(builder.build(), screenToken);
    }

}

/*
 * Header row data for the been-there list: a payment-page header with a title, subtitle and image
 * URL, reported to the list as view type 0.
 */
package com.application.zomato.user.beenThere.model;

import android.os.Parcel;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem;

public class HeaderItemRVData extends PaymentPageHeaderItem implements CustomUserBeenThereData {

    public HeaderItemRVData(String pageTitle) {
        super(pageTitle);
    }
    /**
     * Reads three strings in the order title, subtitle, image URL; a writer must use that same
     * order or the fields shift.
     */
    public HeaderItemRVData(Parcel in) {
        pageTitle = in.readString();
        pageSubtitle = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int getType() {
        return 0;
    }
}

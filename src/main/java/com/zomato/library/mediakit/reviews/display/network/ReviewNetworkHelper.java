/*
 * Creates the ReviewServiceImpl singleton on the first getService call and returns the stored
 * static instance after that.
 */
package com.zomato.library.mediakit.reviews.display.network;

import androidx.annotation.NonNull;

public class ReviewNetworkHelper {
    public static ReviewServiceImpl service;

    @NonNull
    public static ReviewService getService() {
        if (service == null) {
            service = ReviewServiceImpl.Companion.getInstance();
        }

        return service;
    }
}

/*
 * Captures the generic ArrayList<ServerReviewTagResponse> type so Gson can parse a JSON array into
 * that list.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ServerReviewTagListType extends TypeToken<ArrayList<ServerReviewTagResponse>> {

    public ServerReviewTagListType() {
    }
}

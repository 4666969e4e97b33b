/*
 * Gson model for a response whose response JSON key holds an AppConfig, which getResponse returns.
 */
package com.library.zomato.ordering.order.accounts.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.AppConfig;

public class AppConfigResponse {

    @Expose
    @SerializedName("response")
    private AppConfig response;

    public final AppConfig getResponse() {
        return response;
    }
}

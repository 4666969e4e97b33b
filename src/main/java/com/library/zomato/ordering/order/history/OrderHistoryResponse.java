/*
 * Gson model of the order-history reply. Its JSON "response" object becomes a ZTabsCollection,
 * from which the presenter reads the page's containers, hasMore and MQTT channel.
 */
package com.library.zomato.ordering.order.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.ZTabsCollection;

public class OrderHistoryResponse {
    @Expose
    @SerializedName("response")
    private ZTabsCollection tabsCollection;

    public final ZTabsCollection getTabsCollection() {
        return this.tabsCollection;
    }
}

package com.zomato.android.zcommons.aerobar

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.polling.SubscriberChannel
import java.io.Serializable

/**
 * The aerobar API's response: groups of aerobars, the channel for live updates, the local bars,
 * the UI config and the multi-cart flag.
 */
class AerobarApiResponse(
    @SerializedName("aerobars") @Expose val aeroBarList: List<AerobarGroup>? = null,
    @SerializedName("server_timestamp") @Expose val serverTimestamp: Long = 0L,
    @SerializedName("subscriber_channel") @Expose val subscriberChannel: SubscriberChannel? = null,
    @SerializedName("local_aerobar_data") @Expose val localAerobarDataList: List<LocalAerobarData>? = null,
    @SerializedName("config") @Expose val configData: ConfigData? = null,
    @SerializedName("is_multi_cart_aerobar_enabled") @Expose val isMultiCartAeroBarEnabled: Boolean? = null
) : Serializable {

    /**
     * Aerobars of one type, of which at most maxToShow (no cap when null) are shown.
     */
    class AerobarGroup(
        @SerializedName("aerobar_items") @Expose val aerobarItems: List<AerobarItem>? = null,
        @SerializedName("max_to_show") @Expose val maxToShow: Int? = null,
        @SerializedName("aerobar_type") @Expose val aerobarType: String? = null
    ) : Serializable
}

/*
 * Holds the parsed body of an order screen response. Gson fills each property from the snake_case
 * key in its @SerializedName, and any key missing from the JSON leaves the constructor default,
 * which is null for every property except blockerItems and isOfflineData. The var properties can
 * be replaced after parsing; the val ones stay fixed.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class CrystalResponseV2(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("order_details") @Expose val orderDetails: OrderDetailsWrapper? = null,
    @SerializedName("header_data")
    @Expose
    var headerData: HeaderData? = null,
    @SerializedName("sticky_header")
    @Expose
    val stickyHeaderData: HeaderData? = null,
    @SerializedName("timeline_data")
    @Expose
    val timelineData: TimelineDataV2? = null,
    @SerializedName("map_data")
    @Expose
    var mapData: MapData? = null,
    @SerializedName("config_data")
    @Expose
    val stateConfigData: StateConfigData? = null,
    @SerializedName("delivery_bg_data")
    @Expose
    val deliveryBgData: DeliveryBgData? = null,
    @SerializedName("blocker_data")
    @Expose
    val blockerData: BlockerData? = null,
    @SerializedName("blocker_items")
    @Expose
    val blockerItems: List<BlockerItemData> = ArrayList(),
    @SerializedName("items")
    @Expose
    var items: List<SnippetResponseData>? = null,
    @SerializedName("offline_items")
    @Expose
    var offline_items: List<SnippetResponseData>? = null,
    @SerializedName("server_timestamp") @Expose val serverTimestamp: Long? = null,
    @SerializedName("pip_data") @Expose val pipData: PIPData? = null,
    @SerializedName("listings_top_image") @Expose var listingsTopImage: ImageData? = null,
    val isOfflineData: Boolean = false,) : Serializable

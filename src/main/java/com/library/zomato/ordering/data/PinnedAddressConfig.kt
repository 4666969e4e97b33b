/*
 * Configuration for a pinned address section read from JSON, holding title text, a maximum limit,
 * a layout, tooltips, tracking settings and a message for non-deliverable addresses, all null by
 * default.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

data class PinnedAddressConfig(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("max_limit") @Expose val maxLimit: String? = null,
    @SerializedName("layout_config") @Expose val layoutConfig: LayoutData? = null,
    @SerializedName("tooltip_data") @Expose val tooltipData: List<LocationTooltipData>? = null,
    @SerializedName("tracking_config") @Expose val trackingConfig: PinTrackingConfig? = null,
    @SerializedName("non_deliverable_address_error_text") @Expose val nonDeliverableAddressToastText: String? = null
) : Serializable

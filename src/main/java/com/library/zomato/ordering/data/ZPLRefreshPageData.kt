/*
 * Carries a page-refresh request: whether to show a loader and a sub-tab tracking id.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a plain class, not a data class, instances compare by reference.
 */
class ZPLRefreshPageData(@SerializedName("should_show_loader") @Expose val shouldShowLoader: Boolean? = null,
                         @SerializedName("sub_tab_track_id") @Expose val subTabTrackId: String? = null) : Serializable

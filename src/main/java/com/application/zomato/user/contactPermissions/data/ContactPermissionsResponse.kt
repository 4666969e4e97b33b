/*
 * Gson model for the permission screen payload: an optional header, the list of tabs and the tab
 * configuration, each null when absent, with tracking fields inherited from BaseTrackingData.
 */
package com.application.zomato.user.contactPermissions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig

data class ContactPermissionsResponse(
    @Expose @SerializedName("header") val header: GenericBottomSheetData.Header? = null,
    @Expose @SerializedName("tabs") val tabsList: List<TabResponse>? = null,
    @Expose @SerializedName("tab_config") val tabConfig: TabConfig? = null
) : BaseTrackingData()

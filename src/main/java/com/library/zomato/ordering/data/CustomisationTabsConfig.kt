/*
 * Holds the list of customisation tabs from JSON and the id of the selected tab.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomisationTabsConfig(
    @SerializedName("tabs") @Expose val tabs: List<CustomisationTabs>? = null,
    var selectedTabId: String? = null

) : Serializable

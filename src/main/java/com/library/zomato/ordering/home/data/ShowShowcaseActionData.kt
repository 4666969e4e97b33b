package com.library.zomato.ordering.home.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Action payload that opens the showcase screen with the given snippet for the given entity.
 */
data class ShowShowcaseActionData(
    @SerializedName("showcase") @Expose val showcase: SnippetResponseData? = null,
    @SerializedName("entity_id") @Expose val entityId: String? = null
) : Serializable

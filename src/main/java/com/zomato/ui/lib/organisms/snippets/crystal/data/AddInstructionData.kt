package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One instruction the user can type: its identifier, the text typed so far, the params sent
 * back with it and the longest text allowed. Inactive entries are shown but not submitted.
 */
data class AddInstructionData(
    @Expose @SerializedName("identifier") val identifier: String = "",
    @Expose @SerializedName("instruction") var instructionText: String? = null,
    @Expose @SerializedName("postback_params") val postbackParams: String? = null,
    @Expose @SerializedName("max_text_length") var maxTextLength: Int? = null,
    @Expose @SerializedName("is_inactive") val isInactive: Boolean = false
) : BaseSnippetData(), UniversalRvData

/*
 * Gson-mapped model for one credits-strip row, used as list data for the renderer; every field is
 * nullable, so a key missing from the JSON leaves that field null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CreditsStripData(
    @Expose @SerializedName("title") val title: ZTextData? = null,
    @Expose @SerializedName("is_credit_applied") val isCreditApplied: Boolean? = null,
    @Expose @SerializedName("icon_url") val iconURL: String? = null
) : UniversalRvData

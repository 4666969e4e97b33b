/*
 * Gson model for the welcome page response. Every field is nullable and defaults to null, so an
 * absent key stays null. The sanitization poller keeps fetching only while sanitizationPageData is
 * non-null, and a response without it ends the polling.
 */
package com.library.zomato.ordering.dine.welcome.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The dine welcome page response: header, logo, the panels shown as a carousel, a disclaimer, the
 * two buttons and, while the table is being prepared, the sanitization page.
 */
data class DineWelcomePageData(
    @SerializedName("header") @Expose val headerData: HeaderData? = null,
    @SerializedName("logo") @Expose val logo: ImageData? = null,
    @SerializedName("panels") @Expose val panelDataList: List<SnippetResponseData>? = null,
    @SerializedName("disclaimer") @Expose val disclaimerData: DineWelcomeDisclaimerData? = null,
    @SerializedName("primary_button") @Expose val primaryButtonData: ButtonData? = null,
    @SerializedName("secondary_button") @Expose val secondaryButtonData: ButtonData? = null,
    @SerializedName("sanitization_page") @Expose val sanitizationPageData: DineTableSanitizationPageData? = null,
    @SerializedName("blocker_data") @Expose val blockerData: BlockerData? = null
) : Serializable {

    /**
     * Title and subtitle of the welcome page header. Either one may be missing.
     */
    data class HeaderData(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null
    ) : Serializable
}

package com.application.zomato.faq.models

import com.application.zomato.faq.helpers.GenericFaqListDeserializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * The FAQ page. Only a body with success true is shown; otherwise message explains the failure.
 */
class GenericFaqResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("results") @Expose val results: List<GenericFaqListDeserializer.TypeData?>? = null,
    @SerializedName("faqs") @Expose val faqs: List<GenericFaqSnippetData>? = null,
    @SerializedName("toolbar") @Expose val toolbar: GenericFaqToolbarModel? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable

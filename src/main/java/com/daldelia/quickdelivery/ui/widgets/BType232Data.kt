/*
 * Holds the JSON payload for a question widget: a trait, a question, answer options, a footer and
 * the fields shown after success, all mapped by Gson through their serialized names. Every field
 * defaults to null when absent, and selectedAnswerOrder is the only property that can be
 * reassigned after parsing.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType232Data(
    @Expose @SerializedName("trait") val trait: String? = null,
    @Expose @SerializedName("question") val question: String? = null,
    @Expose @SerializedName("answers") val answers: List<Answer?>? = null,
    @Expose @SerializedName("selected_answer_order") var selectedAnswerOrder: Int? = null,
    @Expose @SerializedName("footer_text") val footerText: String? = null,
    @Expose @SerializedName("success_fields") val successFields: SuccessFields? = null
) : BaseWidgetData(){

    /**
     * One option in answers; both the list and each entry in it may be null.
     */
    data class Answer(
        @Expose @SerializedName("order") val order: Int? = null,
        @Expose @SerializedName("text") val text: String? = null,
        @Expose @SerializedName("image") val image: String? = null,
        @Expose @SerializedName("click_action") val clickAction: CalvizoGenericActionData? = null
    )

    data class SuccessFields(
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("subtitle") val subtitle: String? = null,
        @Expose @SerializedName("edit_button_text") val editButtonText: String? = null,
        @Expose @SerializedName("show_cross_button") val showCrossButton: Boolean? = null,
    )
}

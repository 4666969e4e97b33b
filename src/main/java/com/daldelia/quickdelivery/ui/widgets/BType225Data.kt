/*
 * Holds a titled list of question-and-answer pairs for one widget. The property qnas is filled
 * from the JSON key qna.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType225Data(
    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("qna")
    val qnas: List<Qna>?
) : BaseWidgetData() {
    /**
     * Both question and answer are nullable, so an entry can lack either side.
     */
    data class Qna(
        @Expose
        @SerializedName("question")
        val question: String?,

        @Expose
        @SerializedName("answer")
        val answer: String?
    )
}

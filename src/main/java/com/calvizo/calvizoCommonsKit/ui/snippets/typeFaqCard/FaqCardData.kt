/*
 * Gson-mapped model for a FAQ card: an optional title and an optional list of question and answer
 * pairs, each pair kept as Serializable text data for the card view to render.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeFaqCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

data class FaqCardData(
    @SerializedName("title") @Expose val title: ZTextData?,
    @SerializedName("qna") @Expose val qna: List<QnaData>?,
) : UniversalRvData {
    data class QnaData(
        @SerializedName("question") @Expose val question: ZTextData?,
        @SerializedName("answer") @Expose val answer: ZTextData?
    ) : Serializable
}

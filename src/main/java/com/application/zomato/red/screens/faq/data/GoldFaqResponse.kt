/*
 * Gson model of a FAQ page response: a status, the FAQ sections, a tag title, and an optional
 * floating pill and header button.
 */
package com.application.zomato.red.screens.faq.data

import com.application.zomato.red.data.FaqPlanSectionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillWidget

import java.io.Serializable

/**
 * Every field is nullable, and the faqs list may hold null entries, so readers must check both the
 * list and each item.
 */
data class GoldFaqResponse(
    @SerializedName("status")
    @Expose
    var status: String?,

    @SerializedName("faqs")
    @Expose
    var faqs: List<FaqPlanSectionItem?>?,

    @SerializedName("tag_title")
    @Expose
    var title: String?,

    @SerializedName("floating_pill")
    @Expose
    val floatingPillData: FloatingPillWidget? = null,

    @SerializedName("header_button")
    @Expose
    val buttonData: ButtonData? = null

) : Serializable

package com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet

import com.library.zomato.ordering.dine.commons.DinePaymentPendingUserSection
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A "payment pending" card on the dine payment status page: title, subtitle and one button whose
 * click action goes to the page.
 */
data class ZDinePaymentPendingSnippetData(
    val id: Long? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    private val button: ButtonData? = null,
    val bgColor: ColorData? = null,
) : UniversalRvData {

    fun getButtonData(): ButtonData? = button

    companion object {
        fun fromNetworkData(section: DinePaymentPendingUserSection) = ZDinePaymentPendingSnippetData(
            id = section.id,
            title = ZTextData.create(24, section.title),
            subtitle = ZTextData.create(13, section.subtitle),
            button = section.buttonData,
            bgColor = section.bgColor
        )
    }
}

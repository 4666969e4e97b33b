/*
 * One promo card's voucher, with an optional nested card in bottomSheetData and mutable position
 * and mode fields that default to 0 and "".
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class PromoCardData(
    val voucher: Voucher,
val bottomSheetData: PromoCardData? = null
) : BaseTrackingData(), UniversalRvData {
    var position: Int = 0
    var mode: String = ""
}

/*
 * Builds the display model for a dine checkout bill row from the raw bill item. The factory in the
 * companion copies ids, buttons and popup data across unchanged, wraps the plain title and
 * subtitle as styled text, and turns color data into ZColorData. The result is handed to
 * ZDineCheckoutBillItemType1View, which reads it on each bind.
 */
package com.library.zomato.ordering.dine.commons.snippets.checkoutCartBillItemType1

import com.application.zomato.R
import com.library.zomato.ordering.dine.commons.DineCheckoutBillItemType1Data
import com.library.zomato.ordering.dine.commons.DineCheckoutCartPopupData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Several interfaces are combined here so one instance can sit in a recycler list, carry spacing
 * and be found by id; bgRounded is treated as rounded by the view only when it equals 1.
 */
data class ZDineCheckoutBillItemType1Data(
    override val id: String? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val buttonOneData: ButtonData? = null,
    val buttonTwoData: ButtonData? = null,
    val popupData: DineCheckoutCartPopupData? = null,
    val borderColor: ZColorData? = null,
    var bgRounded: Int? = null,
    var bgColor: ZColorData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    var layoutConfigData: LayoutConfigData? = null
) :
    BaseSnippetData(),
    UniversalRvData,
    SpacingConfigurationHolder,
    Identifiable {

    companion object {

        /**
         * Every field comes from billItemType1, except spacingConfiguration and layoutConfigData,
         * which are left at their null defaults.
         */
        fun createFromBillItem(billItemType1: DineCheckoutBillItemType1Data): ZDineCheckoutBillItemType1Data {

            val id = billItemType1.id
            // Title and subtitle are built with the same text type 24, so both rows render in one
            // style; a null source text is still passed to create.
            val title = ZTextData.create(
                type = 24, text = billItemType1.title
            )
            val subtitle = ZTextData.create(
                type = 24,
                text = billItemType1.subtitle
            )
            val buttonOneData = billItemType1.buttonOne
            val buttonTwoData = billItemType1.buttonTwo
            val popupData = billItemType1.popupData
            // A missing border or background color stays null rather than becoming a default
            // color, so the view can tell "not set" apart.
            val borderColor = billItemType1.borderColor?.let {
                ZColorData.createFromColorData(it)
            }
            val bgRounded = billItemType1.bgRounded
            val bgColor = billItemType1.bgColor?.let {
                ZColorData.createFromColorData(it)
            }

            return ZDineCheckoutBillItemType1Data(
                id = id,
                title = title,
                subtitle = subtitle,
                buttonOneData = buttonOneData,
                buttonTwoData = buttonTwoData,
                popupData = popupData,
                borderColor = borderColor,
                bgRounded = bgRounded,
                bgColor = bgColor,
            )
        }
    }
}

/*
 * Holds the content of one invoice details row: an optional title, subtitle and right button, each
 * null by default, plus an optional spacing configuration exposed through
 * SpacingConfigurationHolder.
 */
package com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ZDineInvoiceDetailsData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val rightButton: ButtonData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder {
    companion object
}

/*
 * Chooses the add button text of a BStepper from its count and CTA style, and leaves the button
 * untouched when the host app type is ZOMATO.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.ProductCtaStyles
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

object BStepperHelper {

    @JvmStatic
    fun updateButtonText(stepper: BStepper, data: BCtaData?) {
        if (HostAppProvider.getHostAppType() != HostAppType.ZOMATO) {
            // If the layout has no button_add view, the lookup gives null and nothing changes.
            val buttonAdd = stepper.findViewById<ZIconFontTextView>(R.id.button_add)
            buttonAdd?.let {
                // With no items added, only icon-style CTAs show the plus icon
                val text = if (stepper.count == 0) {
                    // Example: count 0 with atc_icon gives the plus icon glyph; atc_default, any
                    // other style or null data gives empty text; any nonzero count gives the plus
                    // glyph.
                    when (data?.style) {
                        ProductCtaStyles.atc_default -> ""
                        ProductCtaStyles.atc_icon -> ResourceUtils.getString(R.string.icon_font_plus)
                        else -> ""
                    }
                } else {
                    ResourceUtils.getString(R.string.icon_font_plus)
                }

                it.text = text
            }
        }
    }
}

/*
 * Holds display-ready data for the suborder cart button banner. The companion's from builds it
 * from the server banner.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.application.zomato.R
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartButtonBanner
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

class ZDineSuborderCartButtonBanner(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val image: ZImageData? = null,
    val gradientColorData: GradientColorData? = null
) {

    /**
     * Neither the constructor nor from sets this flag, so every new banner starts enabled and
     * callers change it afterwards.
     */
    var isEnabled: Boolean = true

    companion object {

        /**
         * Returns null for a null banner. Otherwise it wraps the title and subtitle with fixed
         * text type codes, colours the subtitle black, gives the image a transparent colour and
         * passes the gradient through unchanged.
         */
        fun from(buttonBanner: DineSuborderCartButtonBanner?): ZDineSuborderCartButtonBanner? {
            if (buttonBanner == null) return null
            return ZDineSuborderCartButtonBanner(
                title = ZTextData.create(
                    34,
                    textData = buttonBanner.title
                ),
                subtitle = ZTextData.create(
                    13,
                    textData = buttonBanner.subtitle,
                    textColor = R.color.sushi_black
                ),
                image = ZImageData.create(
                    buttonBanner.image,
                    R.color.color_transparent
                ),
                gradientColorData = buttonBanner.gradientColorData
            )
        }
    }
}

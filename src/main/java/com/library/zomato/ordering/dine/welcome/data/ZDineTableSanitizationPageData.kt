/*
 * Holds the content of a table sanitization page, converted from the network model into UI-ready
 * text and image data. The poll delay and state button are passed through unchanged.
 */
package com.library.zomato.ordering.dine.welcome.data

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * Every field defaults to null, so partial network data still yields an object. Implementing
 * Serializable lets instances go through Java serialization.
 */
class ZDineTableSanitizationPageData(
    val pollDelay: Long? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val image: ZImageData? = null,
    val stateButton: DineTableStateButton? = null
) : Serializable {

    companion object {
        /**
         * Expects a non-null network object. Only title, subtitle and image are converted, and the
         * image gets a transparent placeholder.
         */
        fun getFromNetworkData(networkData: DineTableSanitizationPageData) =
           ZDineTableSanitizationPageData(
                pollDelay = networkData.pollDelay,
                title = ZTextData.create(26, networkData.title),
                subtitle = ZTextData.create(15, networkData.subtitle),
                image = ZImageData.create(networkData.image, placeholderColor = R.color.color_transparent),
                stateButton = networkData.stateButton
            )
    }
}

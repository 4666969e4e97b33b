/*
 * Holds the UI-side title section of an order-history card and builds it from the server-side
 * container, turning raw title, subtitle and tag data into styled ZTextData and ZTagData.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData

import java.io.Serializable

data class ZOrderHistorySnippetTitleContainer(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val imageData: ImageData? = null,
    val tagData: ZTagData? = null
) : Serializable {
    companion object {
        /**
         * Maps the server-side title container into its UI model; null when no container is given.
         */
        fun from(container: OrderHistorySnippetTitleContainer?): ZOrderHistorySnippetTitleContainer? {
            // A missing server container yields no UI container at all rather than an empty one.
            return if (container == null) {
                null
            } else {
                // Title and subtitle pass different style codes to ZTextData.create, while
                // imageData is passed through as is, without conversion.
                ZOrderHistorySnippetTitleContainer(
                    titleData = ZTextData.create(13, container.titleData),
                    subtitleData = ZTextData.create(34, container.subtitleData),
                    imageData = container.imageData,
                    tagData = ZTagData.create(container.tagData, 0, 0, 0, 1, 0)
                )
            }
        }
    }
}

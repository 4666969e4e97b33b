package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.video.timeDependant.MediaSectionRestaurantModel

/**
 * Turns the full-screen video page's time dependent sections into list rows.
 */
class FullScreenVideoPlayer0Curator {

    companion object {
        /**
         * Appends the "SIMILAR_RES_LIST" section's restaurants to [items] as image-text type 10
         * rows, spaced with ImageTextSnippetSpacing (the page-side spacing beside it). Returns
         * nothing: DataMapper lets it append to the media detail items. A null model adds nothing.
         */
        @JvmStatic
        fun curateImageTextSnippetType10(model: MediaSectionRestaurantModel?, items: MutableList<UniversalRvData>) {
            model?.items?.forEach { row ->
                row.spacingConfiguration = ImageTextSnippetSpacing()
                items.add(row)
            }
        }
    }
}

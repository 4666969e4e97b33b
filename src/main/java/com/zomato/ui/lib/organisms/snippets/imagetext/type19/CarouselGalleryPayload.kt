package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Partial update for one carousel page: the page whose id is itemId gets buttonData as its button.
 */
data class CarouselGalleryPayload(
    val itemId: String? = null,
    val buttonData: ButtonData? = null
)

package com.zomato.ui.lib.utils

import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageData

/**
 * An item showing a progressive (story) image whose loading state can be updated by id.
 */
interface ProgressiveImageProvider {
    val id: String?
    val progressiveImageData: ProgressiveImageData?
}

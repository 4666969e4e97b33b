/*
 * Serializable holder for the preview image, passed to GenericPreviewDialogFragment through its
 * arguments.
 */
package com.library.zomato.ordering.menucart.views.preview

import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class GenericPreviewDialogFragmentData (
    var imageData : ImageData? = null
): Serializable

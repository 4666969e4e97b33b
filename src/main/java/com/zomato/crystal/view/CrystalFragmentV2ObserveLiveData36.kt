package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Sets the blurred timeline image; an image without url or data hides the view.
 */
internal class CrystalFragmentV2ObserveLiveData36(private val fragment: CrystalFragmentV2) : (ImageData?) -> Unit {
    override fun invoke(imageData: ImageData?) = ViewUtils2.setImageData(fragment.blurTimelineImage, imageData)
}

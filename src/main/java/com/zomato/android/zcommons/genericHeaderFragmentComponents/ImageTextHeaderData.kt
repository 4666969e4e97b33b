/*
 * Adapts ImageTextData to the image-and-title shape of ZImageTitleData, building both parts once,
 * at construction.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageTitleData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.headers.ImageTextData

class ImageTextHeaderData(data: ImageTextData) : ZImageTitleData {

    private val zImageData: ZImageData =
        ZImageData.create(
            data.imageData,
            imageDimensionInterface = data.imageData?.url?.let {
                // Height is the extra spacing dimension and width is that times the aspect ratio,
                // which defaults to 1. For example, 32px at ratio 1.5 gives a width of 48. No
                // dimension is passed when the image has no URL.
                SimpleImageDimension(
                    (AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_extra) * (data.imageData?.aspectRatio ?: 1f)).toInt(),
                    AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_extra)
                )
            }
        )

    /**
     * The title uses a fixed size of 22 in white, whatever the incoming text data holds.
     */
    private val zTitleData = ZTextData.create(
        size = 22,
        textData = data.titleData,
        color = R.color.sushi_white
    )

    override fun getZImageData() = zImageData

    override fun getZTitleData() = zTitleData
}

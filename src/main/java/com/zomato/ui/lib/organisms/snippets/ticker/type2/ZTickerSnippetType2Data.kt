/*
 * Converts the Gson model TickerSnippetType2Data into view data for ZTickerSnippetType2. The title
 * becomes a styled ZTextData, items become ZImageData with explicit dimensions, and the button and
 * id pass through unchanged. The secondary constructor does the conversion and copies base
 * tracking data only when the source is non-null.
 */
package com.zomato.ui.lib.organisms.snippets.ticker.type2

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZTitleDataProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The title getter is renamed on the JVM so it does not clash with the explicit getZTitleData()
 * override below.
 */
data class ZTickerSnippetType2Data(
    @get:JvmName("zTitleDataValue") val zTitleData: ZTextData?,
    val tickerImages: List<ZImageData>?,
    val bottomButton: ButtonData?,
    override val id: String? = null
) : BaseSnippetData(), ZTitleDataProvider, Identifiable, UniversalRvData {

    override fun getZTitleData(): ZTextData? = zTitleData

    constructor(data: TickerSnippetType2Data?, singleImageSize: Int, multiImageSize: Int) : this(
        createTitle(data),
        createImages(data, singleImageSize, multiImageSize),
        data?.bottomButton,
        data?.id
    ) {
        data?.let { extractAndSaveBaseTrackingData(it) }
    }

    companion object {

        private fun createTitle(data: TickerSnippetType2Data?): ZTextData? =
            ZTextData.create(22, data?.titleData, defaultTextColor = R.color.sushi_grey_400)

        // Keeps only items with an image url; a single image uses singleImageSize as height, several use multiImageSize
        private fun createImages(data: TickerSnippetType2Data?, singleImageSize: Int, multiImageSize: Int):
            List<ZImageData>? = data?.tickerItems
                ?.filter { tickerItem -> tickerItem?.image?.url != null }
                ?.map { tickerItem ->
                    val dimension = tickerItem?.image?.let { image ->
                        val aspectRatio = image.aspectRatio ?: 1f
                        val imageSize = if (data.tickerItems?.size == 1) singleImageSize else multiImageSize
                        // Width scales the height by the aspect ratio: ratio 2 with a size of 40
                        // gives 80 by 40, and a null ratio gives a square.
                        SimpleImageDimension((aspectRatio * imageSize).toInt(), imageSize)
                    }
                    ZImageData.create(tickerItem?.image, imageDimensionInterface = dimension)
                }
    }
}

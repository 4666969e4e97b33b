/*
 * Display-ready form of the type-24 snippet. The secondary constructor turns a raw
 * V2ImageTextSnippetDataType24 into styled ZTextData and ZImageData. The provider overrides then
 * hand those values to whatever renders them, such as ZV2ImageTextSnippetType24View.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type24

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageDataProvider
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZSubtitleProvider
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZTitleDataProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

data class ZV2ImageTextSnippetDataType24(
        @get:JvmName("zTitleDataValue") val zTitleData: ZTextData,
        @get:JvmName("zSubtitleValue") val zSubtitle: ZTextData,
        @get:JvmName("zImageDataValue") val zImageData: ZImageData
) : BaseSnippetData(), ZTitleDataProvider, ZSubtitleProvider, ZImageDataProvider, UniversalRvData, Marker2{
        constructor(type: V2ImageTextSnippetDataType24?) : this(
                zTitleData = ZTextData.create(34, type?.titleData, textColor = R.color.sushi_grey_900),
                zSubtitle = ZTextData.create(13, type?.subtitleData, textColor = R.color.sushi_grey_600),
                zImageData = ZImageData.create(type?.imageData)
        ) {
                // Base tracking data is copied only from a non-null input.
                type?.let {
                        extractAndSaveBaseTrackingData(it)
                }
        }

        override fun getZTitleData(): ZTextData = zTitleData

        override fun getZSubtitle(): ZTextData = zSubtitle

        override fun getZImageData(): ZImageData = zImageData

        override fun toString(): String {
                return "ZV2ImageTextSnippetDataType24(" +
                        "zTitleData=${zTitleData}, " +
                        "zSubtitle=$zSubtitle, " +
                        "zImageData=$zImageData" +
                        ")"
        }
}

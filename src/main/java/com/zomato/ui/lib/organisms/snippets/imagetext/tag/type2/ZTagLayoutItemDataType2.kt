/*
 * Holds the display-ready data for one type-2 tag, built from the network model by fromNetwork.
 * That method turns the raw text, image and colour fields into their UI types and passes the
 * action and span config through unchanged. It then copies tracking data onto the result, because
 * that data sits in BaseTrackingData and not in the constructor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Data class equality and copy cover only these constructor properties. Tracking state inherited
 * from BaseTrackingData is not part of them.
 */
data class ZTagLayoutItemDataType2(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val imageData: ZImageData? = null,
    val actionItemData: ActionItemData? = null,
    val borderColorData: ZColorData? = null,
    val bgColorData: ZColorData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,

    ): BaseTrackingData(), UniversalRvData, SpanLayoutProvider {

    companion object {

        /**
         * The title and subtitle text get different first arguments to ZTextData.create, 14 and
         * 12. Otherwise each network field maps one to one.
         */
        fun fromNetwork(networkData: TagLayoutItemDataType2): ZTagLayoutItemDataType2 {

            val data = ZTagLayoutItemDataType2(
                titleData = ZTextData.create(14, networkData.titleData),
                subtitleData = ZTextData.create(12, networkData.subtitleData),
                imageData = ZImageData.create(networkData.imageData),
                actionItemData = networkData.actionItemData,
                borderColorData = ZColorData.create(networkData.borderColorData),
                bgColorData = ZColorData.create(networkData.bgColorData),
                spanLayoutConfig = networkData.spanLayoutConfig
            )

            // This runs after construction because the constructor has no tracking parameter.
            // Callers receive the object only once its tracking data is filled.
            data.extractAndSaveBaseTrackingData(networkData)
            return data
        }
    }
}

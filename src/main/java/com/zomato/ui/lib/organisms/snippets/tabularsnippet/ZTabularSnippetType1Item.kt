package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData

import java.io.Serializable

/**
 * Value holder for one title/subtitle pair; both parts are nullable and default to null.
 * Serializable so it can be passed through a Bundle or Intent.
 */
data class ZTabularSnippetType1Item(val titleData: ZTextData? = null, val subtitleData: ZTextData? = null) : Serializable {
    companion object {
        // An item with neither title nor subtitle has nothing to show and maps to null; the
        // subtitle takes the footer's smaller grey style.
        fun fromNetworkData(item: TabularSnippetType1Item?): ZTabularSnippetType1Item? {
            if (item?.titleData == null && item?.subtitleData == null) return null
            return ZTabularSnippetType1Item(
                ZTextData.create(22, item?.titleData),
                ZTextData.create(21, item?.subtitleData, textColor = R.color.sushi_grey_500)
            )
        }
    }
}

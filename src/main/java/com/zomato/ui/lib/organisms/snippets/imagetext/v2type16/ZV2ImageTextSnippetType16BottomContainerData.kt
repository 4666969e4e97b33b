/*
 * Holds the converted bottom-container data: the color, title and icon from the V2 model become
 * their Z types, and the separator is copied as is.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType

import java.io.Serializable

data class ZV2ImageTextSnippetType16BottomContainerData(

    val bgColor: ZColorData? = null,

    val titleData: ZTextData? = null,

    val icon: ZIconData? = null,

    val topSeparator: SnippetConfigSeparatorType? = null

) : Serializable {
    companion object {
        fun fromV2Data(data: V2ImageTextSnippetType16BottomContainerData?) : ZV2ImageTextSnippetType16BottomContainerData? {
            // A null input gives null, not an empty container.
            return data?.run {
                // The title always goes through ZTextData.create with 22, even when null; color
                // and icon stay null if absent.
                ZV2ImageTextSnippetType16BottomContainerData(
                    bgColor = bgColor?.let { ZColorData.create(it) },
                    titleData = ZTextData.create(22, titleData),
                    icon = icon?.let { ZIconData.create(it) },
                    topSeparator = data.topSeparator
                )
            }
        }
    }
}

/*
 * Serializable view data for a type-32 snippet's top container. It is built from a
 * TopContainerData by copying the image, gradient and separator and turning the sticky title into
 * styled text.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import java.io.Serializable

data class ZV3Type32TopContainerData(
    val image: ImageData? = null,
    val stickyTitleData: ZTextData? = null,
    val gradientColorData: GradientColorData? = null,
    val separator: SnippetConfigSeparator? = null,
) : Serializable {
    companion object {
        /**
         * Null input gives null. Otherwise the sticky title goes through ZTextData.create with 44
         * as its first argument and sushi_white as its text colour, while the other fields are
         * copied as they are.
         */
        fun from(data: TopContainerData?) = data?.let {
            ZV3Type32TopContainerData(
                image = it.image,
                stickyTitleData = ZTextData.create(
                    44,
                    data = it.stickyTitleData,
                    textColorId = R.color.sushi_white
                ),
                gradientColorData = it.gradientColorData,
                separator = it.separator
            )

        }
    }
}

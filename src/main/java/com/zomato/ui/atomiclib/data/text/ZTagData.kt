package com.zomato.ui.atomiclib.data.text

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/**
 * A tag ready for a ZTag: its text, its fill and border colors, its gradient and the tag type of
 * the view, and the border's stroke width when a caller sets one. A color resource given to create is used when the server
 * sends no color.
 */
class ZTagData(
    val zTextData: ZTextData,
    val tagColor: ZColorData,
    val borderColor: ZColorData? = null,
    val tagType: Int = DEFAULT_TAG_TYPE,
    val gradientColorData: GradientColorData? = null,
    val layoutConfigData: LayoutConfigData? = null,
    val strokeWidth: Int? = null,
) : Serializable {

    companion object {
        const val DEFAULT_TAG_TYPE = 1
        const val DEFAULT_TEXT_VIEW_TYPE = 12

        @JvmStatic
        @JvmOverloads
        fun create(
            tagData: TagData?,
            tagColorRes: Int = Int.MIN_VALUE,
            textColorRes: Int = Int.MIN_VALUE,
            borderColor: Int = Int.MIN_VALUE,
            tagType: Int = DEFAULT_TAG_TYPE,
            textViewType: Int = DEFAULT_TEXT_VIEW_TYPE,
            layoutConfigData: LayoutConfigData? = null,
            strokeWidth: Int? = null,
            iconColorRes: Int = Int.MIN_VALUE,
        ): ZTagData = ZTagData(
            zTextData = ZTextData.create(textViewType, tagData?.tagText, colorResId = textColorRes,
                iconStartPrimary = iconColorRes, iconEndPrimary = iconColorRes),
            tagColor = ZColorData.create(tagData?.tagColorData, tagColorRes),
            borderColor = if (tagData?.borderColor != null || (borderColor != Int.MIN_VALUE && borderColor != 0)) {
                ZColorData.create(tagData?.borderColor, borderColor)
            } else {
                null
            },
            tagType = tagType,
            gradientColorData = tagData?.gradientColorData,
            layoutConfigData = layoutConfigData,
            strokeWidth = strokeWidth,
        )

        @JvmStatic
        @JvmOverloads
        fun fromTagData(tagData: TagData?, tagColorRes: Int = Int.MIN_VALUE): ZTagData = create(tagData, tagColorRes)
    }
}

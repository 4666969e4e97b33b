/*
 * Adapts styled header texts to the plain-string MenuHeaderData. The text of titleData becomes
 * both title and name, and the text of subtitleData becomes the subtitle, so a null TextData
 * leaves those fields null. All other arguments pass to the parent unchanged.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A menu header that the user can expand or collapse; titleData and subtitleData carry the
 * styled texts, tag the source the section was built for.
 */
class MenuExpandableHeaderData(
    id: String,
    highlightId: String?,
    val titleData: TextData?,
    expanded: Boolean,
    countMap: MutableMap<String, Int>,
    val subtitleData: TextData? = null,
    rightButton: ButtonData? = null,
    sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
    titlePrefixIcon: IconData? = null,
    bgColorData: ColorData? = null,
    itemCount: Int = 0,
    isFavorite: Boolean = false,
    val rightIcon: IconData? = null,
    val tag: String? = null
) : MenuHeaderData(
    title = titleData?.text,
    id = id,
    highlightId = highlightId,
    name = titleData?.text,
    subtitle = subtitleData?.text,
    rightButton = rightButton,
    sectionHeaderColorConfig = sectionHeaderColorConfig,
    titlePrefixIcon = titlePrefixIcon,
    isFavorite = isFavorite,
    expanded = expanded,
    countMap = countMap,
    itemCount = itemCount
) {
    /**
     * bgColor is a mutable field of the parent rather than a constructor parameter, so it can only
     * be set here, after the parent has been built.
     */
    init {
        bgColor = bgColorData
    }
}

package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData

/**
 * Header row of a menu (or of a category shown as a section). highlightId is the id the FAB and
 * the sticky header highlight for this section.
 */
open class MenuHeaderData(
    val title: String?,
    id: String = "",
    val highlightId: String? = id,
    val name: String? = title,
    val subtitle: String? = null,
    val subtitle2: String? = null,
    val rightButton: ButtonData? = null,
    val linkSubtitle: TextData? = null,
    val sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
    val titlePrefixIcon: IconData? = null,
    val isFavorite: Boolean = false,
    val defaultDescColor: Int? = null,
    expanded: Boolean = true,
    countMap: MutableMap<String, Int> = LinkedHashMap(),
    itemCount: Int? = null
) : BaseExpandableHeaderData(id, expanded, countMap, itemCount) {

    var bgColor: ColorData? = null
    var highlightData: SnippetHighlightData? = null

    val menuItemCount: Int
        get() = itemCount ?: countMap.size

    companion object {
        /**
         * Header for a whole menu; null when there is no menu or its header is not to be shown.
         * categoryItemsMap maps the item ids of the menu to their quantities in the cart.
         */
        @JvmStatic
        fun get(
            menu: ZMenu?,
            shouldShowMenuHeader: Boolean,
            categoryItemsMap: Map<String, Int>,
            colorConfig: SectionHeaderColorConfig? = null,
            defaultDescColor: Int? = null,
            shouldShowItemCount: Boolean? = null
        ): MenuHeaderData? {
            if (menu == null || !shouldShowMenuHeader) return null
            return MenuHeaderData(
                title = menu.name,
                id = menu.id ?: "",
                name = menu.name,
                subtitle = menu.description,
                sectionHeaderColorConfig = colorConfig,
                titlePrefixIcon = menu.titlePrefixIcon,
                isFavorite = menu.isFavorite,
                defaultDescColor = defaultDescColor,
                expanded = true,
                countMap = LinkedHashMap(categoryItemsMap),
                itemCount = if (shouldShowItemCount == false) null else categoryItemsMap.size
            )
        }

        /**
         * Header for a category shown as its own section.
         */
        @JvmStatic
        fun getForZMenuCategory(
            category: ZMenuCategory,
            isOpen: Boolean,
            categoryItemsMap: Map<String, Int>,
            colorConfig: SectionHeaderColorConfig? = null,
            defaultDescColor: Int? = null,
            titlePrefixIcon: IconData? = null,
            name: String? = category.name,
            itemCount: Int = categoryItemsMap.size,
            isFavorite: Boolean = false
        ): MenuHeaderData = MenuHeaderData(
            title = name,
            id = category.id ?: "",
            name = name,
            sectionHeaderColorConfig = colorConfig,
            titlePrefixIcon = titlePrefixIcon,
            isFavorite = isFavorite,
            defaultDescColor = defaultDescColor,
            expanded = isOpen,
            countMap = LinkedHashMap(categoryItemsMap),
            itemCount = itemCount
        )
    }
}
